/*
 * Builds the DER request for fetching QnA configuration: org name, profile name, optional
 * additional inputs and a fetch-questions flag, in the order the class Javadoc shows. The
 * single-argument methods return null.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;

/**
 * <CODE><PRE>
 *    SEQUENCE {
 *      OrgName UTF8String
 *      ProfileName UTF8String
 *      AdditionalInputs SEQUENCE OF {
 *         AdditionalInput SEQUENCE {
 *           Key IA5String
 *           Value OCTET STRING
 *         }
 *      }
 *      FetchQuestions INTEGER
 *   }
 *  </PRE></CODE>
 */
public class QnAConfigInputASNBridge extends BaseObjects.WFBridge 
{

	public ASN1Primitive toASN1Primitive()
	{
		return null;
	}

	/**
	 * Each parameter maps to exactly one element, so the result always has four; a null string or
	 * a null additional input becomes NULL instead of being dropped, which keeps positions fixed.
	 */
	public ASN1Primitive toASN1Primitive(String orgName, String profileName, AdditionalInput additionalInput, boolean fetchQuestions)
	{
		ASN1EncodableVector vec = new ASN1EncodableVector();

		if (orgName != null)
        {
            vec.add(new DERUTF8String(orgName));
        }
        else
        {
            vec.add(DERNull.INSTANCE);
        }

        if (profileName != null)
        {
            vec.add(new DERUTF8String(profileName));
        }
        else
        {
            vec.add(DERNull.INSTANCE);
        }

        if (additionalInput != null)
        {
            ASN1EncodableVector additionalInputsVec = new ASN1EncodableVector();
        	// Entries appear in the order the map's entry set iterates, one Key/Value SEQUENCE
        	// each; an empty map gives an empty SEQUENCE rather than NULL.
        	Set set = additionalInput.get().entrySet();
            Iterator itr = set.iterator();
        	while(itr.hasNext())
        	{
        		Map.Entry tempEntry = (Map.Entry)itr.next();

                ASN1EncodableVector additionalInputVec = new ASN1EncodableVector();

                // Keys and values are cast to String, so a non-String entry throws
                // ClassCastException, and a null value throws NullPointerException when it is
                // converted to bytes.
                additionalInputVec.add(new DERIA5String((String)tempEntry.getKey()));
                additionalInputVec.add(new DEROctetString(((String)tempEntry.getValue()).getBytes(StandardCharsets.UTF_8)));

                additionalInputsVec.add(new DERSequence(additionalInputVec));
        	}
        	vec.add(new DERSequence(additionalInputsVec));
        }
        else
        {
            vec.add(DERNull.INSTANCE);
        }

    	// The boolean travels as an INTEGER: true is 1, false is 0.
    	vec.add(new ASN1Integer( fetchQuestions?1L:0L ));
    	return new DERSequence(vec);
	}

	public BaseObjects.WFObject toWFObject(ASN1Sequence seq)
	{
		return null;
	}

}
