package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

/**
 * Encodes a token-verify request. The instance toASN1Primitive returns null, so callers must use
 * the static form.
 */
class TokenVerifyInputASNBridge extends BaseObjects.WFBridge {
    
    public TokenVerifyInputASNBridge() {
    }

    public ASN1Primitive toASN1Primitive() {
	// unused
        return null; // won't be called.
    }

    /**
     * Output is one flat sequence. The receiver reads it by position, so the auth token must be
     * written before the additional-input fields.
     */
    public static ASN1Primitive toASN1Primitive(final String authToken, final AdditionalInput additionalInput) {
        final ASN1EncodableVector vec = new ASN1EncodableVector();
	// First item is the auth token
        CommonUtil.fillDERUTF8String(authToken, vec);
	// Second item is the Additional Info
        AdditionalInputASNBridge.toASN1Primitive(additionalInput, vec);
        return new DERSequence(vec);
    }

    public BaseObjects.WFObject toWFObject(final ASN1Sequence seq) {
	// not a requirement
        return null; // won't be called.
    }
}
