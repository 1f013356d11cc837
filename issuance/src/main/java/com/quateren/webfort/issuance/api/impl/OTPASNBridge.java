/*
 * Converts an OTP credential input to and from ASN.1 by delegating entirely to
 * CredInputBaseASNBridge, so an OTP input carries no fields beyond the common credential input
 * ones. Encoding appends to a caller-supplied vector, and decoding reads from a caller-given index
 * of an existing sequence.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.issuance.api.OTPInput;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

class OTPASNBridge extends BaseObjects.WFBridge 
{

	public ASN1Primitive toASN1Primitive()
	{
		return null;
	}

	public void toASN1Primitive(OTPInput actionInput, ASN1EncodableVector vec)
	{
		if(actionInput != null)
		{
			CredInputBaseASNBridge credInputBaseASNBridge = new CredInputBaseASNBridge();
			credInputBaseASNBridge.toASN1Primitive(actionInput, vec);
		}
		else
		{
			// A null input is encoded through the base bridge's null form instead of being left
			// out.
			toASN1NullObject(vec);
		}
		return;
	}

	public static void toASN1NullObject(ASN1EncodableVector vec)
	{
		CredInputBaseASNBridge.toASN1Primitive(vec);
		return;
	}

	public BaseObjects.WFObject toWFObject(ASN1Sequence seq)
	{
		return null;
	}

	public OTPInput toWFObject(ASN1Sequence seq, int index)
	{
		OTPInput actionInput = new OTPInput();
		CredInputBaseASNBridge credInputBaseASNBridge = new CredInputBaseASNBridge();
		credInputBaseASNBridge.toWFObject(seq, index, actionInput);
		return actionInput;
	}

}
