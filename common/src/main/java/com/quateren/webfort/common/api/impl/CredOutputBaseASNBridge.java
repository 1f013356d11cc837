/*
 * Decodes a credential record from an ASN.1 sequence into a CredentialOutputImpl. Both instance
 * methods return null. The real work is in the static toWFObject, which callers invoke with a
 * start index and a target object. It walks the sequence in a fixed order. String and time fields
 * always take a slot. Integer fields take a slot only when an integer is actually there. A
 * trailing list of notes is optional.
 */
package com.quateren.webfort.common.api.impl;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;

public class CredOutputBaseASNBridge extends BaseObjects.WFBridge {

	public ASN1Primitive toASN1Primitive() 
	{
		return null;
	}
	
	@Override
	public BaseObjects.WFObject toWFObject(ASN1Sequence seq)
	{
		return null;
	}

	/**
	 * Reads from position index onward and writes each value straight into credentialOutput. An
	 * element must exist at every position read, up to and including the notes slot.
	 */
	public static void toWFObject(ASN1Sequence seq,int index,CredentialOutputImpl credentialOutput) {

		// Each string slot is consumed whatever it holds; any element other than a UTF8 string
		// sets the field to null.
		Object obj = seq.getObjectAt(index++);
		if(obj instanceof DERUTF8String){
			credentialOutput.setUserName(((DERUTF8String)obj).getString());
		}else{
			credentialOutput.setUserName(null);
		}
		obj = seq.getObjectAt(index++);
		if(obj instanceof DERUTF8String){
			credentialOutput.setOrgName(((DERUTF8String)obj).getString());
		}else{
			credentialOutput.setOrgName(null);
		}

		// Status is optional: index advances only for an ASN1Integer, otherwise the same slot is
		// reread as the profile name. For example, user, org, profile at positions 0 to 2 leave
		// status unset and take the profile from position 2.
		obj = seq.getObjectAt(index);
		if(obj instanceof ASN1Integer){
			credentialOutput.setStatus(CommonUtil.intToStatus(((ASN1Integer)obj).getValue().intValue()));
			index++;
		}
		obj = seq.getObjectAt(index++);
		if(obj instanceof DERUTF8String){
			credentialOutput.setProfileName(((DERUTF8String)obj).getString());
		}else{
			credentialOutput.setProfileName(null);
		}
		// Profile version, failed-attempt count and remaining usage count follow the same optional
		// rule; a missing one keeps its prior value, such as the -1 usage count.
		obj = seq.getObjectAt(index);
		if(obj instanceof ASN1Integer){
			credentialOutput.setProfileVersion(((ASN1Integer)obj).getValue().intValue());
			index++;
		}

		obj = seq.getObjectAt(index);
		if(obj instanceof ASN1Integer){
			credentialOutput.setNumberOfFailedAuthAttempts(((ASN1Integer)obj).getValue().intValue());
			index++;
		}

		obj = seq.getObjectAt(index);
		if(obj instanceof ASN1Integer){
			credentialOutput.setRemainingUsageCount(((ASN1Integer)obj).getValue().intValue());
			index++;
		}
		
		obj = seq.getObjectAt(index++);
		if(obj instanceof DERUTF8String){
			// Each time slot holds UTF8 text that CommonUtil.convertToDateTime turns into a
			// Calendar.
			credentialOutput.setCreateTime(CommonUtil.convertToDateTime(((DERUTF8String)obj).getString()));
		}else{
			credentialOutput.setCreateTime(null);
		}
		obj = seq.getObjectAt(index++);
		if(obj instanceof DERUTF8String){
			credentialOutput.setLastUpdatedTime(CommonUtil.convertToDateTime(((DERUTF8String)obj).getString()));
		}else{
			credentialOutput.setLastUpdatedTime(null);
		}
		obj = seq.getObjectAt(index++);
		if(obj instanceof DERUTF8String){
			credentialOutput.setValidityStartTime(CommonUtil.convertToDateTime(((DERUTF8String)obj).getString()));
		}else{
			credentialOutput.setValidityStartTime(null);
		}
		obj = seq.getObjectAt(index++);
		if(obj instanceof DERUTF8String){
			credentialOutput.setValidityEndTime(CommonUtil.convertToDateTime(((DERUTF8String)obj).getString()));
		}else{
			credentialOutput.setValidityEndTime(null);
		}

		obj = seq.getObjectAt(index++);
		if(obj instanceof DERUTF8String){
			credentialOutput.setDisableStartTime(CommonUtil.convertToDateTime(((DERUTF8String)obj).getString()));
		}else{
			credentialOutput.setDisableStartTime(null);
		}
		obj = seq.getObjectAt(index++);
		if(obj instanceof DERUTF8String){
			credentialOutput.setDisableEndTime(CommonUtil.convertToDateTime(((DERUTF8String)obj).getString()));
		}else{
			credentialOutput.setDisableEndTime(null);
		}

		obj = seq.getObjectAt(index++);
		if(obj instanceof DERUTF8String){
			credentialOutput.setLastFailedAuthAttemptTime(CommonUtil.convertToDateTime(((DERUTF8String)obj).getString()));
		}else{
			credentialOutput.setLastFailedAuthAttemptTime(null);
		}
		obj = seq.getObjectAt(index++);
		if(obj instanceof DERUTF8String){
			credentialOutput.setLastSuccessAuthAttemptTime(CommonUtil.convertToDateTime(((DERUTF8String)obj).getString()));
		}else{
			credentialOutput.setLastSuccessAuthAttemptTime(null);
		}

		// Each notes element must be a sequence whose item 0 is an IA5String key and item 1 an
		// OctetString value. Other item types become null, a non-sequence element throws
		// ClassCastException, and a repeated key overwrites the earlier entry.
		obj = seq.getObjectAt(index);
		if(obj instanceof DLSequence){
			for(int i=0;i<((DLSequence)obj).size();i++){
				Object notesObj = ((DLSequence)obj).getObjectAt(i);
				String key = null;
				String value = null;
				Object keyObj = ((DLSequence)notesObj).getObjectAt(0);
				if(keyObj instanceof DERIA5String){
					key = ((DERIA5String)keyObj).getString();
				}else{
					key = null;
				}			
				Object valueObj = ((DLSequence)notesObj).getObjectAt(1);
				if(valueObj instanceof DEROctetString){
					value = CommonUtil.getString(((DEROctetString)valueObj));
				}else{
					value = null;
				}
				credentialOutput.getNotes().put(key, value);
			}
			index++;
		}
	}
	
}
