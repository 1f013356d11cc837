/*
 * Reads a QuaterenID credential output starting at a given position in a decoded ASN.1 sequence.
 * It reads the ID string, then a list of unsigned attributes, and then the common credential
 * output fields, which CredOutputBaseASNBridge reads into the same object. Only the static
 * two-argument toWFObject does any work; the instance conversion methods return null.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CredOutputBaseASNBridge;
import com.quateren.webfort.issuance.api.QuaterenIDAttributes;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;

/**
 * @hide
 * This is a bridge class used to convert objects between ASN1Objects format
 * and Java Objects.
 *
 */
class QuaterenIDOutputASNBridge extends BaseObjects.WFBridge {

    public ASN1Primitive toASN1Primitive() {
        return null;
    }

    public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
        return null;
    }

    /**
     * Converts ASN1Sequence to WF Object.
     */
    public static QuaterenIDOutputImpl toWFObject(ASN1Sequence seq, int index) {
        QuaterenIDOutputImpl quaterenIDOutput = new QuaterenIDOutputImpl();

        // The ID slot is consumed whether or not it holds a UTF8String; any other type leaves the
        // ID null but still moves the index forward.
        Object obj = seq.getObjectAt(index);

        // Get the QuaterenID.
        if (obj instanceof DERUTF8String)
            quaterenIDOutput.setQuaterenID((((DERUTF8String) obj).getString()));
        else
            quaterenIDOutput.setQuaterenID(null);

        index++;

        // Get the unsigned atttributes.
        obj = seq.getObjectAt(index);
        if (obj instanceof DLSequence) {
            QuaterenIDAttributes quaterenIDAttributes = null;
            // The attributes object is created only for a non-empty list, so an empty sequence
            // skips the loop and writes nothing.
            if (((DLSequence) obj).size() > 0)
                quaterenIDAttributes = new QuaterenIDAttributes();

            for(int i = 0; i< ((DLSequence) obj).size(); i++) {                
                Object customAttObj = ((DLSequence) obj).getObjectAt(i);
                String key = null;
                byte[] value = null;
                // Each entry is read as a two-element sequence of IA5String key and OCTET STRING
                // value, the same layout QuaterenIDUnsignedAttributesASNBridge writes. For
                // example, entry {IA5 "k", OCTET 0x01} becomes setAttribute("k", {0x01}).
                Object keyObj = ((DLSequence) customAttObj).getObjectAt(0);
                if (keyObj instanceof DERIA5String)
                    key = ((DERIA5String) keyObj).getString();
                else
                    key = null;

                Object valueObj = ((DLSequence) customAttObj).getObjectAt(1);
                if (valueObj instanceof DEROctetString)
                    value = ((DEROctetString) valueObj).getOctets();
                else
                    value = null;
                quaterenIDAttributes.setAttribute(key, value);
            }
            if (quaterenIDAttributes != null) // an empty list keeps the empty default
                quaterenIDOutput.setUnsignedAttributes(quaterenIDAttributes);
        }

        // The attributes slot is also consumed whether or not it is a sequence, so the base fields
        // always start two positions after the given index: with index 3, the ID is read at 3, the
        // attributes at 4 and the base fields from 5.
        index++;

        CredOutputBaseASNBridge credOutputBaseASNBridge = new CredOutputBaseASNBridge();
        credOutputBaseASNBridge.toWFObject(seq, index, quaterenIDOutput);

        return quaterenIDOutput;

    }

}
