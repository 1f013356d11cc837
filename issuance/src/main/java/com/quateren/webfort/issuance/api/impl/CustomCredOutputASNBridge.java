/*
 * Decodes a server reply from ASN.1 into a CustomResponseImpl. Element 0 of the outer sequence
 * holds the credential details as a nested sequence or a null, and element 1 holds the transaction
 * details, which are handed to TxnDetailsASNBridge. The nested credential fields are read in a
 * fixed order. Each field is consumed only when its element has the expected ASN.1 type, so the
 * position moves past present fields and stays put for absent ones.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.common.api.impl.CustomOutputImpl;
import com.quateren.webfort.common.api.impl.TxnDetailsASNBridge;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;

public class CustomCredOutputASNBridge extends BaseObjects.WFBridge {

	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.impl.BaseObjects.WFBridge#toASN1Primitive()
	 */
	@Override
	public ASN1Primitive toASN1Primitive() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.impl.BaseObjects.WFBridge#toWFObject(org.bouncycastle.asn1.ASN1Sequence)
	 */
	@Override
	public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
		int index = 0;
		
		CustomResponseImpl res = new CustomResponseImpl();
		
		CustomOutputImpl credOutput = null;
		Object obj = seq.getObjectAt(index);

		// Any element other than a nested sequence, a DERNull included, leaves the credential
		// details null.
		if( obj instanceof DLSequence ) {
			DLSequence customObjSeq = (DLSequence)obj;
			int customObjIndex = 0;
			
			credOutput = new CustomOutputImpl();
			// customObjIndex moves only when a field matches its expected type, so a missing field
			// leaves the next field to test the same element. For [UTF8 "u", INTEGER 1, ...],
			// userName becomes "u" and the index moves to 1. orgName then finds the INTEGER, is
			// set null and does not advance. status then consumes that INTEGER at position 1.
			Object customObj = customObjSeq.getObjectAt(customObjIndex);
			
			if( customObj instanceof DERUTF8String ){
				credOutput.setUserName(((DERUTF8String)customObj).getString());
				customObjIndex++;
			} else {
				credOutput.setUserName(null);
			}
			
			customObj = customObjSeq.getObjectAt(customObjIndex);
			if( customObj instanceof DERUTF8String ){
				credOutput.setOrgName(((DERUTF8String)customObj).getString());
				customObjIndex++;
			} else {
				credOutput.setOrgName(null);
			}
			
			customObj = customObjSeq.getObjectAt(customObjIndex);
			// Status and the failed-attempt count have no else branch, so when either is absent
			// its setter is not called and the value the new CustomOutputImpl started with
			// remains.
			if( customObj instanceof ASN1Integer ){
				credOutput.setStatus(CommonUtil.intToStatus(((ASN1Integer)customObj).getValue().intValue()));
				customObjIndex++;
			}
			
			customObj = customObjSeq.getObjectAt(customObjIndex);
			if( customObj instanceof ASN1Integer ){
				credOutput.setNumberOfFailedAuthAttempts(((ASN1Integer)customObj).getValue().intValue());
				customObjIndex++;
			}
			
			// The six time fields arrive as UTF-8 strings converted by
			// CommonUtil.convertToDateTime. They come in this order: create, last update, validity
			// start, validity end, last failed attempt, last successful attempt.
			customObj = customObjSeq.getObjectAt(customObjIndex);
			if( customObj instanceof DERUTF8String ){
				credOutput.setCreateTime(CommonUtil.convertToDateTime(((DERUTF8String)customObj).getString()));
				customObjIndex++;
			} else {
				credOutput.setCreateTime(null);
			}
			
			customObj = customObjSeq.getObjectAt(customObjIndex);
			if( customObj instanceof DERUTF8String ){
				credOutput.setLastUpdatedTime(CommonUtil.convertToDateTime(((DERUTF8String)customObj).getString()));
				customObjIndex++;
			} else {
				credOutput.setLastUpdatedTime(null);
			}
			
			customObj = customObjSeq.getObjectAt(customObjIndex);
			if( customObj instanceof DERUTF8String ){
				credOutput.setValidityStartTime(CommonUtil.convertToDateTime(((DERUTF8String)customObj).getString()));
				customObjIndex++;
			} else {
				credOutput.setValidityStartTime(null);
			}
			
			customObj = customObjSeq.getObjectAt(customObjIndex);
			if( customObj instanceof DERUTF8String ){
				credOutput.setValidityEndTime(CommonUtil.convertToDateTime(((DERUTF8String)customObj).getString()));
				customObjIndex++;
			} else {
				credOutput.setValidityEndTime(null);
			}
			
			customObj = customObjSeq.getObjectAt(customObjIndex);
			if( customObj instanceof DERUTF8String ){
				credOutput.setLastFailedAuthAttemptTime(CommonUtil.convertToDateTime(((DERUTF8String)customObj).getString()));
				customObjIndex++;
			} else {
				credOutput.setLastFailedAuthAttemptTime(null);
			}
		
			customObj = customObjSeq.getObjectAt(customObjIndex);
			if( customObj instanceof DERUTF8String ){
				credOutput.setLastSuccessAuthAttemptTime(CommonUtil.convertToDateTime(((DERUTF8String)customObj).getString()));
				customObjIndex++;
			} else {
				credOutput.setLastSuccessAuthAttemptTime(null);
			}
			
		} else if( obj instanceof DERNull ) {
			credOutput = null;
		} else {
			credOutput = null;
		}
		// This replaces the empty CustomOutputImpl made by the CustomResponseImpl constructor,
		// possibly with null.
		res.setCredentialDetails(credOutput);
		index++;
		
		obj = seq.getObjectAt(index);
		// If element 1 is neither a sequence nor a null, neither branch runs, and the response
		// keeps the empty TransactionDetailsImpl its constructor created.
		if( obj instanceof DLSequence ) {
			res.setTransactionDetails(TxnDetailsASNBridge.toWFObject((DLSequence)obj, 0));
		} else if( obj instanceof DERNull ) {
			res.setTransactionDetails(null);
		}
		index++;
		
		return res;
	}
}
