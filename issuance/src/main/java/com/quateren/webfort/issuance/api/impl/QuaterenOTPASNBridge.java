/*
 * Converts a QuaterenOTPInput to and from ASN.1: the password string followed by the common
 * credential input fields, which CredInputBaseASNBridge handles. A null input is written as
 * DERNull followed by the base bridge's static null encoding.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.issuance.api.QuaterenOTPInput;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERUTF8String;

@SuppressWarnings({"rawtypes"})
class QuaterenOTPASNBridge extends BaseObjects.WFBridge {

	public ASN1Primitive toASN1Primitive() {
		return null;
	}

	public void toASN1Primitive(QuaterenOTPInput activationInput, ASN1EncodableVector vec) {
		if(activationInput != null){

			// The password is written first because the reader below expects it before the base
			// fields.
			CommonUtil.fillDERUTF8String(activationInput.getPassword(),vec);
			
			CredInputBaseASNBridge credInputBaseASNBridge = new CredInputBaseASNBridge();
			credInputBaseASNBridge.toASN1Primitive(activationInput,vec);			
		}
		else{
			toASN1NullObject(vec);
		}
		
	}

	public static void toASN1NullObject(ASN1EncodableVector vec) {
		vec.add(DERNull.INSTANCE);
		CredInputBaseASNBridge.toASN1Primitive(vec);
	}

	public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
		return null;
	}

	public QuaterenOTPInput toWFObject(ASN1Sequence seq, int index) {
		QuaterenOTPInput quaterenOTPInput = new QuaterenOTPInput();
		
		Object obj = seq.getObjectAt(index);

		// The index moves past the password only when a UTF8String is found. A slot holding
		// anything else is left in place, so CredInputBaseASNBridge reads it as its first field.
		if (obj instanceof DERUTF8String) {
			quaterenOTPInput.setPassword(((DERUTF8String) obj).getString());
			index++;
		}
		else
			quaterenOTPInput.setPassword(null);

		CredInputBaseASNBridge credInputBaseASNBridge = new CredInputBaseASNBridge();
		credInputBaseASNBridge.toWFObject(seq, index, quaterenOTPInput);
		
		return quaterenOTPInput;
	}

}
