/*
 * Builds the get-challenge request for a custom module. User, organization and additional input
 * are appended to a fresh vector, then the module name is added as a UTF-8 string. The vector is
 * wrapped in a DER sequence. The instance methods return null, so this bridge only encodes through
 * the static method.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

//
// Converts the argument list to an ASN1Primitive object.
//
class ExtGetChallengeInputASNBridge extends BaseObjects.WFBridge //non public class
{

    public ASN1Primitive toASN1Primitive() 
    {
        return null;
    }

    public static ASN1Primitive toASN1Primitive(String usr, 
                                                String org,
                                                String extModName,
                                                AdditionalInput addnInputObj) 
    {
        ASN1EncodableVector vec = new ASN1EncodableVector();                  
        UserOrgAdditionalInputASNBridge.toASN1Primitive(usr, org, addnInputObj, vec);
        // The module name is added after the common fields, so whatever it contributes follows
        // them in the sequence.
        CommonUtil.fillDERUTF8String(extModName, vec);
        return new DERSequence(vec);
    }

    public BaseObjects.WFObject toWFObject(ASN1Sequence seq) 
    {
        return null;
    }
}
