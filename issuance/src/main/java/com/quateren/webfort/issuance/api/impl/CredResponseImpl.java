/*
 * Holds the result of a credential call: the decoded credential output list and the transaction
 * details. The constructor is package-private and starts both fields as empty objects. The decoder
 * then replaces them through the setters, which take the concrete Impl types while the getters
 * expose only the interfaces.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;
import com.quateren.webfort.issuance.api.CredentialOutputList;
import com.quateren.webfort.issuance.api.CredentialResponse;

public class CredResponseImpl extends BaseObjects.WFObject implements CredentialResponse{

	private static final long serialVersionUID = -6437551613887321144L;
	
	/**
	 * Package-private, so bridges in this package can read or set it directly.
	 */
	CredentialOutputListImpl credOutput=null;
	
	TransactionDetailsImpl transactionDetails=null;
	
	CredResponseImpl(){
		
		credOutput = new CredentialOutputListImpl();
		
		transactionDetails = new TransactionDetailsImpl();
		
	}

	public CredentialOutputList getCredentialDetails() {
		
		return credOutput;
	}

	public void setCredentialDetails(CredentialOutputListImpl credOutput) {
		
		this.credOutput = credOutput;
	}

	public TransactionDetails getTransactionDetails() {
		
		return transactionDetails;
	}

	/**
	 * Accepts null. The decoder passes null when the response holds DERNull, and
	 * getTransactionDetails then returns null instead of the empty default.
	 */
	public void setTransactionDetails(TransactionDetailsImpl transactionDetails) {
		
		this.transactionDetails = transactionDetails;
	}
}
