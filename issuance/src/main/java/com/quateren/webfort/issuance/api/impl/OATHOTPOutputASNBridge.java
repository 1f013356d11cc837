/*
 * Decodes an OATH OTP credential output from a sequence, starting at a given index: the token ID,
 * the token type, the counter offset, then the common output fields through
 * CredOutputBaseASNBridge.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CredOutputBaseASNBridge;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERUTF8String;

class OATHOTPOutputASNBridge extends BaseObjects.WFBridge
{
	@Override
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
	 * Each field moves the index forward only when its item has the expected type, so a missing or
	 * null field leaves the next read at the same position.
	 */
	public static OATHOTPOutputImpl toWFObject(ASN1Sequence seq, int index) 
	{		
	    OATHOTPOutputImpl oathOTPOutput = new OATHOTPOutputImpl();
		Object obj = seq.getObjectAt(index);
		if ( obj instanceof DERUTF8String ) 
		{
			oathOTPOutput.setTokenID(((DERUTF8String)(obj)).getString());
			index++;
		} 
		else 
		{
			oathOTPOutput.setTokenID(null);
		}
		obj = seq.getObjectAt(index);
		if( obj instanceof ASN1Integer) 
		{
			// Type codes map through getOATHOTPType, 1 to HOTP and 2 to TOTP; any other code
			// leaves the type null.
			oathOTPOutput.setType(IssuanceGenericUtil.getOATHOTPType(((ASN1Integer)obj).getValue().intValue()));
			index++;
		}
		obj = seq.getObjectAt(index);
		if( obj instanceof ASN1Integer) 
		{
			oathOTPOutput.setCounterOffSet(((ASN1Integer)obj).getValue().intValue());
			index++;
		}
		
		CredOutputBaseASNBridge credOutputBaseASNBridge = new CredOutputBaseASNBridge();
		credOutputBaseASNBridge.toWFObject(seq, index, oathOTPOutput);
		
		return oathOTPOutput;
	}
}
