/*
 * Builds the DER request body that carries a user's unsigned QuaterenID attributes. The body is a
 * SEQUENCE of user name, organisation name, the additional-input entries and the attributes. Both
 * map-shaped parts use the same pair layout, each entry a SEQUENCE of IA5String key and OCTET
 * STRING value, and either part is replaced by DERNull when its argument is null. Only the
 * four-argument toASN1Primitive builds anything; the other overrides return null.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.issuance.api.QuaterenIDAttributes;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

/**
 * @hide
 *
 */
public class QuaterenIDUnsignedAttributesASNBridge extends  BaseObjects.WFBridge {

    public QuaterenIDUnsignedAttributesASNBridge() {
    }

    public ASN1Primitive toASN1Primitive() {
        return null;
    }

    public ASN1Primitive toASN1Primitive(String userName, String
                                         orgName,
                                         QuaterenIDAttributes
                                         unsignedAttributes,
                                         AdditionalInput additionalInput)  {
        ASN1EncodableVector vec = new ASN1EncodableVector();

        CommonUtil.fillDERUTF8String(userName, vec);
        CommonUtil.fillDERUTF8String(orgName, vec);


        // A non-null AdditionalInput with no entries still produces an empty SEQUENCE, which a
        // reader can tell apart from the DERNull written for null.
        if(additionalInput!=null)
        {
            ASN1EncodableVector proxyAttributesVectors = new ASN1EncodableVector();

            Set set = additionalInput.get().entrySet();
            Iterator iter = set.iterator();
            Map.Entry map = null;
            while(iter.hasNext()){
                map = (Map.Entry)iter.next();

                ASN1EncodableVector proxyAttributeVector = new ASN1EncodableVector();
                proxyAttributeVector.add(new DERIA5String((String)map.getKey()));
                // Values are cast to String and converted with the platform default charset, so a
                // non-String value fails with ClassCastException. For example, "ab" becomes octets
                // 0x61 0x62 under an ASCII-compatible default.
                proxyAttributeVector.add(new DEROctetString(((String)map.getValue()).getBytes()));
                proxyAttributesVectors.add(new DERSequence(proxyAttributeVector));
            }
            vec.add(new DERSequence(proxyAttributesVectors));

        }
        else
            vec.add(DERNull.INSTANCE);

        if (unsignedAttributes != null) {
            ASN1EncodableVector attarr = new ASN1EncodableVector();
            // Entries are written in the map's iteration order. Keys must be Strings and values
            // byte arrays to pass the casts below; an empty map gives an empty SEQUENCE.
            Set set = unsignedAttributes.getAttributes().entrySet();
            Iterator i = set.iterator();
            Map.Entry me = null;
            while(i.hasNext()){
                me = (Map.Entry)i.next();

                ASN1EncodableVector vector = new ASN1EncodableVector();
                vector.add(new DERIA5String((String)me.getKey()));
                vector.add(new DEROctetString((byte[])me.getValue()));
                attarr.add(new DERSequence(vector));

            }
            vec.add(new DERSequence(attarr));

        }
        else
            vec.add(DERNull.INSTANCE);

        // The field order here is the order the server reads: user, org, proxy attributes,
        // unsigned attributes.
        return new DERSequence(vec);
    }


    public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
        return null;
    }

}
