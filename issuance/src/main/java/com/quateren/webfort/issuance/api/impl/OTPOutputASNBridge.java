/*
 * Builds an OTPOutputImpl from a sequence at a caller-given index by consuming one OTP slot and
 * then delegating to CredOutputBaseASNBridge; the single-argument methods return null.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CredOutputBaseASNBridge;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERUTF8String;

/**
 * Reads an OTP credential output: the OTP string followed by the common
 * credential output fields.
 */
class OTPOutputASNBridge extends BaseObjects.WFBridge
{
	public ASN1Primitive toASN1Primitive()
	{
		return null;
	}

	public BaseObjects.WFObject toWFObject(ASN1Sequence seq)
	{
		return null;
	}

	public static OTPOutputImpl toWFObject(ASN1Sequence seq,int index)
	{
		OTPOutputImpl otpOutput = new OTPOutputImpl();
		// The post-increment consumes the OTP slot whatever it holds, so a NULL or other type sets
		// the OTP to null and the base fields are still read from the next position, e.g. index 2
		// puts them at 3.
		Object obj = seq.getObjectAt(index++);
		if (obj instanceof DERUTF8String)
			otpOutput.setOTP( ((DERUTF8String)obj).getString());
		else
			otpOutput.setOTP(null);
		CredOutputBaseASNBridge credOutputASNBridge = new CredOutputBaseASNBridge();
		credOutputASNBridge.toWFObject(seq, index, otpOutput);
		return otpOutput;
	}

}
