/*
 * Reads a QuaterenOTP credential output starting at a given index of a decoded ASN.1 sequence. It
 * reads a card string, an optional OTP type and an optional counter offset, then passes the index
 * to CredOutputBaseASNBridge to read the common output fields into the same object. Only the
 * static two-argument toWFObject does any work.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CredOutputBaseASNBridge;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERUTF8String;

/**
 * @hide
 * This class enables to translate the ASN1 sequence to provision output data object.
 *
 */
class QuaterenOTPOutputASNBridge extends BaseObjects.WFBridge {

    public QuaterenOTPOutputASNBridge(){
    }

    public ASN1Primitive toASN1Primitive() {
        return null;
    }

    public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
        return null;
    }

    /**
     * Converts ASN1Sequence to WF Object.
     */
    public static QuaterenOTPOutputImpl toWFObject(ASN1Sequence seq, int index) {
        QuaterenOTPOutputImpl quaterenOTPOutputImpl = new QuaterenOTPOutputImpl();

        Object obj = seq.getObjectAt(index);

        // Get the Card.
        if (obj instanceof DERUTF8String)
            quaterenOTPOutputImpl.setCard((((DERUTF8String) obj).getString()));
        else
            quaterenOTPOutputImpl.setCard(null);

        // The card slot is always consumed, even when it is not a UTF8String and the card is left
        // null.
        index++;

        // Get the Type.
        obj = seq.getObjectAt(index);
        // Type and counter are each optional and move the index forward only when an INTEGER is
        // found. With [UTF8 "c", INTEGER 1, INTEGER 5, …] the base fields start at index 3. If
        // only one INTEGER follows the card, it is read as the type, and the counter keeps its
        // default of 0.
        if (obj instanceof ASN1Integer) {
            quaterenOTPOutputImpl.setType(IssuanceGenericUtil.getQuaterenOTPType(((ASN1Integer) obj).getValue().intValue()));
            index++;
        }
        
        // Get the CounterOffSet.
        obj = seq.getObjectAt(index);
        if (obj instanceof ASN1Integer) {
            quaterenOTPOutputImpl.setCounterOffSet(((ASN1Integer) obj).getValue().intValue());
            index++;
        }

        CredOutputBaseASNBridge credOutputBaseASNBridge = new CredOutputBaseASNBridge();
        credOutputBaseASNBridge.toWFObject(seq, index, quaterenOTPOutputImpl);

        return quaterenOTPOutputImpl;
    }

}
