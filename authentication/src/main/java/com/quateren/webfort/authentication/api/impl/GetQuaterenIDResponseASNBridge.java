/*
 * Decodes a server response sequence into a QuaterenIDResponseImpl. The first element, if it is a
 * UTF8String, becomes the ID. The second element holds transaction details, which
 * TxnDetailsASNBridge decodes.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TxnDetailsASNBridge;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;

/**
 * The return type of <code>getQuaterenID</code> api, i.e. <i>
 * QuaterenIDResponse</i>, is encoded as follows:
 * <p>
 * <i>QuaterenIDResponse &nbsp;&nbsp;::= &nbsp;&nbsp;SEQUENCE { ...
 * quaterenID &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;UTF8String,
 * ...}</i>
 */
class GetQuaterenIDResponseASNBridge extends BaseObjects.WFBridge {

    public ASN1Primitive toASN1Primitive() {
        return null;
    }

    public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
        QuaterenIDResponseImpl quaterenIDResponse = new QuaterenIDResponseImpl();

        // Elements are taken strictly by position, ID first and details second;
        // ASN1Sequence.getObjectAt throws if the sequence has fewer than two elements.
        int index = 0;

        Object object = seq.getObjectAt(index++);
        if (object instanceof DERUTF8String) {
            quaterenIDResponse.setQuaterenID(((DERUTF8String) object).getString());
        } else {
            // Any other type in the first slot, such as an ASN.1 NULL, gives a null ID rather than
            // an exception.
            quaterenIDResponse.setQuaterenID(null);
        }

        object = seq.getObjectAt(index++);

        // Nested transaction details arrive as a DLSequence decoded from offset 0. DERNull maps to
        // null, and any other type leaves the details unset.
        if (object instanceof DLSequence) {
            quaterenIDResponse.setTransactionDetails(TxnDetailsASNBridge
                    .toWFObject((DLSequence) object, 0));
        } else if (object instanceof DERNull) {
            quaterenIDResponse.setTransactionDetails(null);
        }

        return quaterenIDResponse;
    }

}
