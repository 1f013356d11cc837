/*
 * Decodes an EMV credential output starting at a given position inside a larger ASN.1 sequence. It
 * reads the card value, then an optional counter offset, then the shared output fields, which
 * CredOutputBaseASNBridge writes into the same EMVOutputImpl.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CredOutputBaseASNBridge;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERUTF8String;

class EMVOutputASNBridge extends BaseObjects.WFBridge {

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
		return null;
	}

	public static EMVOutputImpl toWFObject(ASN1Sequence seq, int index) {
		EMVOutputImpl emvOutputImpl =  new EMVOutputImpl();

		Object obj = seq.getObjectAt(index);

		if( obj instanceof DERUTF8String ){
			emvOutputImpl.setCard(((DERUTF8String)obj).getString());
		} else {
			emvOutputImpl.setCard(null);
		}
		// The card slot is always consumed, but the counter offset only when it is present. For
		// [UTF8, INTEGER 5, ...] at index 0 the base fields start at 2; for [NULL, UTF8, ...] they
		// start at 1.
		index++;
		
		obj = seq.getObjectAt(index);
		if( obj instanceof ASN1Integer ){
			emvOutputImpl.setCounterOffSet((((ASN1Integer)obj).getValue()).intValue());
			index++;
		}
		
		CredOutputBaseASNBridge.toWFObject(seq, index, emvOutputImpl);
		
		return emvOutputImpl;
	}

}
