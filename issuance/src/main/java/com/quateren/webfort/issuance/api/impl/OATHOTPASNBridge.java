/*
 * Encodes and decodes the OATH OTP input: a token ID, a reuse-token flag, then the common
 * credential input fields handled by CredInputBaseASNBridge. A null input writes null placeholders
 * instead, so the layout keeps its shape.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.issuance.api.OATHOTPInput;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERUTF8String;

class OATHOTPASNBridge extends BaseObjects.WFBridge
{
	@Override
	public ASN1Primitive toASN1Primitive() 
	{
		return null;
	} 
	
	public void toASN1Primitive(OATHOTPInput oathOTPInput, ASN1EncodableVector vec)
	{
		if ( oathOTPInput != null ) 
		{
			CommonUtil.fillDERUTF8String(oathOTPInput.getTokenID(), vec);
			// The reuse flag is written as 1 when set and 0 otherwise.
			vec.add( new ASN1Integer(oathOTPInput.isReuseToken()?1:0));
			CredInputBaseASNBridge credInputBaseASNBridge = new CredInputBaseASNBridge();
			credInputBaseASNBridge.toASN1Primitive(oathOTPInput, vec);
		}
		else 
		{
			toASN1NullObject(vec);
		}
	}
	
	/**
	 * Writes nulls for the token ID and the reuse flag, then lets the base bridge add its own null
	 * placeholders.
	 */
	public static void toASN1NullObject(ASN1EncodableVector vec)
	{
		vec.add(DERNull.INSTANCE);
		vec.add(DERNull.INSTANCE);
		CredInputBaseASNBridge.toASN1Primitive(vec);
	}
	
	@Override
	public BaseObjects.WFObject toWFObject(ASN1Sequence seq) 
	{
		return null;
	}

	/**
	 * Reads from the given index, moving it forward only when an item has the expected type. It
	 * then hands the remaining index to the base bridge, which fills the same object.
	 */
	public OATHOTPInput toWFObject(ASN1Sequence seq, int index) 
	{		
	    OATHOTPInput oathOTPInput = new OATHOTPInput();
		Object obj = seq.getObjectAt(index);
		if ( obj instanceof DERUTF8String ) 
		{
			oathOTPInput.setTokenID(((DERUTF8String)(obj)).getString());
			index++;
		}
		else
		{
			oathOTPInput.setTokenID(null);
		}
		obj = seq.getObjectAt(index);
		if( obj instanceof ASN1Integer)
		{
			int reuseTokenFlag = ((ASN1Integer)(obj)).getValue().intValue();
			// Only the value 1 turns reuse on; 0 or any other integer turns it off.
			if(1 == reuseTokenFlag)
			{
				oathOTPInput.setReUseToken(true);
			}
			else
			{
				oathOTPInput.setReUseToken(false);
			}
			index++;
		}
		CredInputBaseASNBridge credInputBaseASNBridge = new CredInputBaseASNBridge();
		credInputBaseASNBridge.toWFObject(seq, index, oathOTPInput);
		
		return oathOTPInput;

	}
}
