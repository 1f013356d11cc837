/*
 * Encodes a question-fetch request as a DER sequence. UserOrgAdditionalInputASNBridge appends the
 * shared user, organization and additional-input fields first, and a single INTEGER flag follows
 * them.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

class GetQuestionsInputASNBridge extends BaseObjects.WFBridge {

    public ASN1Primitive toASN1Primitive() {
        return null;
    }

    public static ASN1Primitive toASN1Primitive(String userName, String orgName,
            AdditionalInput additionalInput, boolean fetchAnswers) {
        ASN1EncodableVector vec = new ASN1EncodableVector();

        UserOrgAdditionalInputASNBridge.toASN1Primitive(userName, orgName,
                additionalInput, vec);

        // The boolean is sent as an INTEGER, 1 for true and 0 for false, placed after all the
        // shared fields.
        vec.add(new ASN1Integer(fetchAnswers ? 1L : 0L));

        return new DERSequence(vec);
    }

    public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
        return null;
    }

}
