package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

/**
 * Bridge to convert signed data and additional input to an ASN object
 * useful during serialization.
 *
 */
class VerifySignedDataInputASNBridge extends BaseObjects.WFBridge {

    /**
     * Constructor.
     */
    VerifySignedDataInputASNBridge() {
        super();
    }

    /*
     * Instance conversion is not supported; always returns null.
     */
    public ASN1Primitive toASN1Primitive() {

        // Encoding is done through the static toASN1Primitive helper
        return null;
    }

    /**
     * Encodes the signed data and additional input as a sequence.
     *
     * @param signedData the signed data
     * @param additionalInput the additional input
     * @return the encoded sequence
     *
     */
    public static ASN1Primitive toASN1Primitive(String signedData, AdditionalInput additionalInput) {

        // The order is fixed: signed data first, then the additional input; swapping them changes
        // the encoded sequence.
        ASN1EncodableVector vec = new ASN1EncodableVector();

        // add the signed data
        CommonUtil.fillDERUTF8String(signedData, vec);

        // and the additional input
        AdditionalInputASNBridge.toASN1Primitive(additionalInput, vec);

        // DER gives a single fixed encoding, so the same signed data and additional input always
        // yield identical bytes.
        return new DERSequence(vec);
    }

    /*
     * Deserialization is not supported; always returns null.
     */
    public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {

        // Decoding is one-way here: the sequence is ignored and callers always get null.
        return null;
    }
}
