/*
 * Encodes a user-password verification request as a DER sequence; only the static toASN1Primitive
 * does this, and the instance methods return null.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

class UPVerifyPwdInputASNBridge extends BaseObjects.WFBridge
{
    
    public UPVerifyPwdInputASNBridge() {
    }

    public ASN1Primitive toASN1Primitive() {
        return null; // won't be called.
    }

    public static ASN1Primitive toASN1Primitive(final String userName, final String orgName, final String userPwd, final String challengeID,
                                                final AuthTokenType authTokenType, final AdditionalInput addInfo) {
        final ASN1EncodableVector vec = new ASN1EncodableVector();

        // AuthCommonInputASNBridge writes the shared fields first into the same vector, so the
        // challenge ID always ends up as the last element, after them.
        AuthCommonInputASNBridge.toASN1Primitive(userName, orgName, userPwd, authTokenType, addInfo, vec);

        CommonUtil.fillDERUTF8String(challengeID, vec);

        return new DERSequence(vec);
    }

    public BaseObjects.WFObject toWFObject(final ASN1Sequence seq) {
        return null; // won't be called.
    }
}
