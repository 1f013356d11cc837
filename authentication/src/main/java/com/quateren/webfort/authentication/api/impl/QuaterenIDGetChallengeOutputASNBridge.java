/*
 * Decodes a server reply into a QuaterenIDChallengeResponseImpl by position. Element 0 is the
 * challenge as a UTF8String, and element 1 is the transaction details as a sequence or NULL.
 * Encoding is not supported, so toASN1Primitive returns null.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TxnDetailsASNBridge;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;

class QuaterenIDGetChallengeOutputASNBridge extends BaseObjects.WFBridge {

	public QuaterenIDGetChallengeOutputASNBridge() {
		super();
	}

	public ASN1Primitive toASN1Primitive() {
		return null;
	}
	
	public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
        QuaterenIDChallengeResponseImpl quaterenIdChallengeResp = new QuaterenIDChallengeResponseImpl();
        // index advances after each read, so fields are taken strictly in order. A sequence with
        // fewer than two elements makes getObjectAt throw.
        int index = 0;
        Object obj = seq.getObjectAt(index++);
        if (obj instanceof DERUTF8String) {
        	quaterenIdChallengeResp.setChallenge(((DERUTF8String) obj).getString());
        } else {
        	// Any other type in the first slot, such as NULL, leaves the challenge null instead of
        	// failing.
        	quaterenIdChallengeResp.setChallenge(null);
        }
        obj = seq.getObjectAt(index++);
        // If the second element is neither a DLSequence nor NULL, neither branch runs and the
        // details keep their default of null.
        if (obj instanceof DLSequence) {
            quaterenIdChallengeResp
                    .setTransactionDetails(TxnDetailsASNBridge.toWFObject(
                            (DLSequence) obj, 0));
        } else if (obj instanceof DERNull) {
            quaterenIdChallengeResp.setTransactionDetails(null);
        }
        return quaterenIdChallengeResp;
    }
}
