/*
 * Decodes a server response sequence into a PAMResponseImpl. The first element, if it is a
 * UTF8String, becomes the PAM text. The second element carries transaction details, which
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
 * The return type of <code>getPAM</code> api, i.e. <i>PAMResponse</i>, is
 * encoded as follows:
 * <p>
 * <i> PAMResponse &nbsp;&nbsp;::= &nbsp;&nbsp;SEQUENCE { ... PAM
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;UTF8String, ...} </i>
 */
class GetPAMOutputASNBridge extends BaseObjects.WFBridge {

    public ASN1Primitive toASN1Primitive() {
        return null;
    }

    public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
        PAMResponseImpl pamResponse = new PAMResponseImpl();

        // Fields are read by position, so the PAM string must come first and the transaction
        // details second.
        int index = 0;

        Object object = seq.getObjectAt(index++);
        if (object instanceof DERUTF8String) {
            pamResponse.setPAM(((DERUTF8String) object).getString());
        } else {
            // A first element that is not a UTF8String gives a null PAM instead of an error.
            pamResponse.setPAM(null);
        }

        object = seq.getObjectAt(index++);

        // A DLSequence is decoded from offset 0 into transaction details. DERNull maps to null,
        // and any other type leaves the details unset.
        if (object instanceof DLSequence) {
            pamResponse.setTransactionDetails(TxnDetailsASNBridge.toWFObject(
                    (DLSequence) object, 0));
        } else if (object instanceof DERNull) {
            pamResponse.setTransactionDetails(null);
        }

        return pamResponse;
    }

}
