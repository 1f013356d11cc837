/*
 * Creates a UPOutputImpl and lets CredOutputBaseASNBridge fill it straight from the given index;
 * the single-argument methods return null.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CredOutputBaseASNBridge;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * Reads a user/password credential output, which carries only the common
 * credential output fields.
 */
class UPOutputASNBridge extends BaseObjects.WFBridge
{
	public ASN1Primitive toASN1Primitive()
	{
		return null;
	}

	public BaseObjects.WFObject toWFObject(ASN1Sequence seq)
	{
		return null;
	}

	public static UPOutputImpl toWFObject(ASN1Sequence seq, int index)
	{
		UPOutputImpl upOutput = new UPOutputImpl();
		
		CredOutputBaseASNBridge credOutputASNBridge = new CredOutputBaseASNBridge();
		// No slot is consumed before the base fields.
		credOutputASNBridge.toWFObject(seq, index, upOutput);
		return upOutput;
	}

}
