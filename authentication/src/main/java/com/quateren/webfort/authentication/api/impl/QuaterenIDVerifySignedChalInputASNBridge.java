/*
 * Builds the DER request for verifying a signed challenge. It is one SEQUENCE holding the
 * organization name, signed challenge, token type and additional input, in that order. Only the
 * static encoder does work; the instance conversions return null.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;

class QuaterenIDVerifySignedChalInputASNBridge extends BaseObjects.WFBridge {

	public QuaterenIDVerifySignedChalInputASNBridge() {
		super();
	}

	public ASN1Primitive toASN1Primitive() {
		return null;
	}

	public static ASN1Primitive toASN1Primitive(String orgName, String signedChalString, AuthTokenType tokenType, AdditionalInput input) {
		ASN1EncodableVector vec = new ASN1EncodableVector();
		// CommonUtil appends each string field into the same vector, which keeps the fixed field
		// order.
		CommonUtil.fillDERUTF8String(orgName, vec);
		CommonUtil.fillDERUTF8String(signedChalString, vec);
		// A missing token type is sent as NULL rather than left out, so the additional input
		// always sits at position three.
		if(null != tokenType) {
            vec.add(new ASN1Integer(tokenType.getIntValue()));
        } else {
            vec.add(DERNull.INSTANCE);
        }
		// Appends the additional-input field last. That field is itself NULL when input is null.
		AdditionalInputASNBridge.toASN1Primitive(input, vec);
		return new DERSequence(vec);
	}
	
	public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
		return null;
	}

}
