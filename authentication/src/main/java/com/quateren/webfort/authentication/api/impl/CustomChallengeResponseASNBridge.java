/*
 * Decodes a two-element response into a CustomChallengeResponseImpl. Index 0 is the challenge as a
 * UTF-8 string and index 1 the transaction details. A non-string challenge becomes null. The
 * instance encoder returns null, so this bridge only decodes.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TxnDetailsASNBridge;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;

class CustomChallengeResponseASNBridge extends BaseObjects.WFBridge 
{

    public ASN1Primitive toASN1Primitive() {
        return null;
    }

    public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
        CustomChallengeResponseImpl challengeres = new CustomChallengeResponseImpl();

        // Index 0 is the challenge and index 1 the transaction details; the counter moves past
        // each in turn.
        int indexCnt = 0;
            
        Object obj = seq.getObjectAt(indexCnt++);              
        if (obj instanceof DERUTF8String) {
            challengeres.setChallenge(((DERUTF8String)obj).getString());
        } else {
	        challengeres.setChallenge(null);
        }
            
        obj = seq.getObjectAt(indexCnt++);
        // A DLSequence is decoded from offset 0 and a NULL clears the details. Any other element
        // type leaves them unset.
        if (obj instanceof DLSequence) {                        
	        challengeres.setTransactionDetails(TxnDetailsASNBridge.toWFObject((DLSequence)obj, 0));
        } else if (obj instanceof DERNull) {
	        challengeres.setTransactionDetails(null);
        }
                
	    return challengeres;
    }
}
