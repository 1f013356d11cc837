/*
 * Decodes transaction details from an ASN.1 reply body. The instance toWFObject takes the nested
 * sequence at position 0, decodes it from index 0 and wraps the result in a TxnDetailsWrapper. The
 * static decoder reads codes, message, transaction ID, credential type, parameter name and an
 * optional key/value list in fixed order. Most fields advance the index only when the expected
 * type is present.
 */
package com.quateren.webfort.common.api.impl;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;

public class TxnDetailsASNBridge extends BaseObjects.WFBridge {
	
	/**
	 * Lets the decoded TransactionDetailsImpl travel through the generic WFObject return type.
	 */
	public static class TxnDetailsWrapper extends BaseObjects.WFObject{
		public TransactionDetailsImpl transactionDetails;
	}

	public ASN1Primitive toASN1Primitive() 
	{
		return null;
	}

	public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
		TxnDetailsWrapper txnDetailsWrapper = new TxnDetailsWrapper();
		// Any other element type at position 0 throws ClassCastException.
		ASN1Sequence tmpSeq = (ASN1Sequence) seq.getObjectAt(0);
		txnDetailsWrapper.transactionDetails = toWFObject(tmpSeq,0);
		return txnDetailsWrapper;
	}

	public static TransactionDetailsImpl toWFObject(ASN1Sequence seq,int index) {
		TransactionDetailsImpl transactionDetails = new TransactionDetailsImpl();
		Object obj = seq.getObjectAt(index);
		if(obj instanceof ASN1Integer){
			transactionDetails.setResponseCode(((ASN1Integer)obj).getValue().intValue());
			index++;
		}
		obj = seq.getObjectAt(index);
		if(obj instanceof ASN1Integer){
			transactionDetails.setReasonCode(((ASN1Integer)obj).getValue().intValue());
			index++;
		}
		// Message and transaction ID advance only when present, so a missing one shifts the next
		// string up. With int, int, UTF8 "T1", int, the lone string becomes the message and the
		// transaction ID is null.
		obj = seq.getObjectAt(index);
		if(obj instanceof DERUTF8String){
			transactionDetails.setMessage((((DERUTF8String)obj).getString()));
			index++;
		}else{
			transactionDetails.setMessage(null);
		}
		obj = seq.getObjectAt(index);
		if(obj instanceof DERUTF8String){
			transactionDetails.setTransactionID((((DERUTF8String)obj).getString()));
			index++;
		}else{
			transactionDetails.setTransactionID(null);
		}
		obj = seq.getObjectAt(index);
		if(obj instanceof ASN1Integer){
			transactionDetails.setCredType(CommonUtil.intToCredType(((ASN1Integer)obj).getValue().intValue()));
			index++;
		}
		obj = seq.getObjectAt(index);
		if(obj instanceof DERUTF8String){
			transactionDetails.setParamName((((DERUTF8String)obj).getString()));
		}else{
			transactionDetails.setParamName(null);
		}
		// The parameter-name slot is consumed whatever it holds.
		index++;
		
		obj = seq.getObjectAt(index);
		if(obj instanceof DLSequence){
			// An AdditionalOutputImpl is created only for a non-empty list, so the put in the loop
			// always finds a map. The pairs follow the same key/value typing as credential notes.
			if(((DLSequence)obj).size() > 0){
				transactionDetails.setAdditionalOutput(new AdditionalOutputImpl());
			}
			
			for(int i=0;i<((DLSequence)obj).size();i++){
				Object additionalOutputObj = ((DLSequence)obj).getObjectAt(i);
				String key = null;
				String value = null;
				Object keyObj = ((DLSequence)additionalOutputObj).getObjectAt(0);
				if(keyObj instanceof DERIA5String){
					key = ((DERIA5String)keyObj).getString();
				}else{
					key = null;
				}
				Object valueObj = ((DLSequence)additionalOutputObj).getObjectAt(1);
				if(valueObj instanceof DEROctetString){
					value = CommonUtil.getString((((DEROctetString)valueObj)));
				}else{
					value = null;
				}
				transactionDetails.getAdditionalOutput().get().put(key, value);
			}
		}

		return transactionDetails;
	}
}
