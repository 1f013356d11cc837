/*
 * Encodes an OATH OTP synchronization request as a DER sequence. Every field, including the OTP
 * array and the token type, is appended by CommonSyncOTPInputASNBridge into one vector.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

class OATHSyncOTPInputASNBridge extends BaseObjects.WFBridge {

    public ASN1Primitive toASN1Primitive() {
        return null;
    }

    public static ASN1Primitive toASN1Primitive(String userName, String orgName,
            String[] otp, AuthTokenType tokenType,
            AdditionalInput additionalInput) {
        ASN1EncodableVector vec = new ASN1EncodableVector();

        // The helper fills vec in place, and the DER sequence keeps the order in which the helper
        // appended the fields.
        CommonSyncOTPInputASNBridge.toASN1Primitive(userName, orgName, otp,
                tokenType, additionalInput, vec);

        return new DERSequence(vec);
    }

    public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
        return null;
    }
}
