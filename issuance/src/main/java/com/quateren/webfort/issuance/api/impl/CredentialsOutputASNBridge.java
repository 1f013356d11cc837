/*
 * Decodes a credential-call response sequence into a CredResponseImpl. Seven credential outputs
 * are read in a fixed order (UP, QnA, QuaterenID, OTP, OATH OTP, Quateren OTP, EMV), followed by
 * transaction details. Each position holds either a DLSequence, which the matching static bridge
 * decodes from index 0, or DERNull for an absent value. Encoding is not implemented here and
 * returns null.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TxnDetailsASNBridge;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DLSequence;

public class CredentialsOutputASNBridge extends BaseObjects.WFBridge {

	@Override
	public ASN1Primitive toASN1Primitive(){		
		return null;
	}
	
    public BaseObjects.WFObject toWFObject(ASN1Sequence seq){

        int index =0;

        CredResponseImpl res = new CredResponseImpl();

        CredentialOutputListImpl credOutput = new CredentialOutputListImpl();

        // The post-increment moves past every element whatever its type, so positions stay fixed.
        // An element of any other type leaves that output null in the new list. A sequence with
        // fewer than eight elements makes getObjectAt throw.
        Object obj = seq.getObjectAt(index++);
        
        // Only DLSequence instances are decoded. A DERSequence is not a DLSequence, so it would be
        // skipped like any other unexpected type.
        if(obj instanceof DLSequence){
            credOutput.setUPOutput(UPOutputASNBridge.toWFObject((DLSequence)obj,0));
        }else if(obj instanceof DERNull){
            credOutput.setUPOutput(null);
        }        
                
        obj = seq.getObjectAt(index++);

        if(obj instanceof DLSequence){
           credOutput.setQnAOutput(QnAOutputASNBridge.toWFObject((DLSequence)obj,0));
        }else if(obj instanceof DERNull){
            credOutput.setQnAOutput(null);
        }
        
        obj = seq.getObjectAt(index++);

        if(obj instanceof DLSequence){
           credOutput.setQuaterenIDOutput(QuaterenIDOutputASNBridge.toWFObject((DLSequence)obj,0));
        }else if(obj instanceof DERNull){
           credOutput.setQuaterenIDOutput(null);
        }
        
        obj = seq.getObjectAt(index++);

        if(obj instanceof DLSequence){
           credOutput.setOTPOutput(OTPOutputASNBridge.toWFObject((DLSequence)obj,0));
        }else if(obj instanceof DERNull){
           credOutput.setOTPOutput(null);
        }
        
        obj = seq.getObjectAt(index++);

        if(obj instanceof DLSequence){
           credOutput.setOATHOTPOutput(OATHOTPOutputASNBridge.toWFObject((DLSequence)obj,0));
        }else if(obj instanceof DERNull){
           credOutput.setOATHOTPOutput(null);
        }
        
        obj = seq.getObjectAt(index++);

        if(obj instanceof DLSequence){
           credOutput.setQuaterenOTPOutput(QuaterenOTPOutputASNBridge.toWFObject((DLSequence)obj,0));
        }else if(obj instanceof DERNull){
           credOutput.setQuaterenOTPOutput(null);
        }
        
        obj = seq.getObjectAt(index++);

        if(obj instanceof DLSequence){
           credOutput.setEMVOutput(EMVOutputASNBridge.toWFObject((DLSequence)obj,0));
        }else if(obj instanceof DERNull){
           credOutput.setEMVOutput(null);
        }

        res.setCredentialDetails(credOutput);

        // The eighth element is the transaction details. DERNull sets them to null. Any other
        // non-DLSequence type keeps the empty TransactionDetailsImpl created by the constructor.
        obj = seq.getObjectAt(index++);

        if(obj instanceof DLSequence){
            res.setTransactionDetails(TxnDetailsASNBridge.toWFObject((DLSequence)obj,0));
        }else if(obj instanceof DERNull){
            res.setTransactionDetails(null);
        }

        return res;

    }
	

}
