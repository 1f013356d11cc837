/*
 * Decodes the reply to a user-password challenge request into a UPChallengeResponseImpl. The first
 * element holds the challenge: either a DLSequence of a UTF-8 challenge ID followed by integer
 * positions, or a NULL when there is none. The second element holds the transaction details or a
 * NULL. Positions are returned as decimal strings.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TxnDetailsASNBridge;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;

class UPChallengeOutputASNBridge extends BaseObjects.WFBridge {
    
    public UPChallengeOutputASNBridge() {
    }

    public ASN1Primitive toASN1Primitive() {
	// unused
        return null; // won't be called.
    }

    public BaseObjects.WFObject toWFObject(final ASN1Sequence seq) {
        final UPChallengeResponseImpl upChallengeResponse = new UPChallengeResponseImpl();
        AuthUPInfoImpl authUPInfo = null;
        Object obj;
        int index=0;
        
        obj = seq.getObjectAt(index++);
        if(obj instanceof DLSequence){
            final DLSequence upInfoObjSeq = (DLSequence)obj;
            int upInfoObjIndex = 0;
            String[] positions;
            
            authUPInfo = new AuthUPInfoImpl();
            
            obj = upInfoObjSeq.getObjectAt(upInfoObjIndex++);
            if(obj instanceof DERUTF8String){
                authUPInfo.setChallengeID(((DERUTF8String)obj).getString());
            }else{
                authUPInfo.setChallengeID(null);
            }
            
            // One array slot for each element after the challenge ID, so the array has size()-1
            // entries. For example, a sequence ("c7", 2, 5, 9) gives challenge ID "c7" and
            // positions ["2", "5", "9"].
            positions = new String[upInfoObjSeq.size()-upInfoObjIndex];
            int arrayIndex = 0;
            for(int i=upInfoObjIndex; i<upInfoObjSeq.size(); i++){
                // A non-integer entry becomes null rather than being skipped, which keeps each
                // position at the same index it had in the sequence.
                if(upInfoObjSeq.getObjectAt(i) instanceof ASN1Integer){
                    positions[arrayIndex] = ((ASN1Integer) upInfoObjSeq.getObjectAt(i)).getValue().toString();
                }else{
                    positions[arrayIndex] = null;
                }
                arrayIndex++;
            }
            
            authUPInfo.setPositions(positions);
            
        }else if(obj instanceof DERNull){
            authUPInfo = null;
        }else{
            authUPInfo = null;
        }
        
        upChallengeResponse.setUPInfo(authUPInfo);
        
        obj = seq.getObjectAt(index++);//transDetails
        if(obj instanceof DLSequence){
            upChallengeResponse.setTransactionDetails(TxnDetailsASNBridge.toWFObject((DLSequence)obj, 0));
        }else if(obj instanceof DERNull){
            upChallengeResponse.setTransactionDetails(null);
        }else{
            upChallengeResponse.setTransactionDetails(null); //should not come this path
        }
        
        return upChallengeResponse;
    }
    
}
