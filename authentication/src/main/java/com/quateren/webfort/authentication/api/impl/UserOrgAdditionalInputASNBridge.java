package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

/**
 * Bridge to convert a user name, organization name and additional input to an
 * ASN object useful during serialization.
 *
 */
class UserOrgAdditionalInputASNBridge extends BaseObjects.WFBridge {

    /**
     * Constructor.
     */
    UserOrgAdditionalInputASNBridge() {
        super();
    }

    /*
     * Instance conversion is not supported; always returns null.
     */
    public ASN1Primitive toASN1Primitive() {
        // Encoding is done through the static toASN1Primitive helpers
        return null;
    }

    /**
     * Encodes the user name, organization name and additional input as a
     * sequence.
     *
     * @param userName the user name
     * @param orgName the organization name
     * @param additionalInput the additional input
     * @return the encoded sequence
     */
    public static ASN1Primitive toASN1Primitive(String userName, String orgName, AdditionalInput additionalInput) {

        // A fresh vector per call, so the result holds only the items appended below and nothing
        // left from an earlier call.
        ASN1EncodableVector vec = new ASN1EncodableVector();

        // Delegating to the vector overload keeps this sequence and any larger one built from the
        // same items in one order: user name, organization name, then additional input.
        toASN1Primitive(userName, orgName, additionalInput, vec);

        // DER gives a single fixed encoding, so equal inputs always produce identical bytes.
        return new DERSequence(vec);
    }

    /**
     * Appends the user name, organization name and additional input to the
     * given vector.
     *
     * @param userName the user name
     * @param orgName the organization name
     * @param additionalInput the additional input
     * @param vec the vector to append to
     */
    public static void toASN1Primitive(String userName, String orgName, AdditionalInput additionalInput, ASN1EncodableVector vec) {

        // add the user
        CommonUtil.fillDERUTF8String(userName, vec);

        // add the organization
        CommonUtil.fillDERUTF8String(orgName, vec);

        // and the additional input
        AdditionalInputASNBridge.toASN1Primitive(additionalInput, vec);

    }

    /*
     * Deserialization is not supported; always returns null.
     */
    public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
        //no case for deserialization of this object
        return null;
    }
}
