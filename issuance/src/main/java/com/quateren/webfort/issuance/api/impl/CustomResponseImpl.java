/*
 * Holds the two parts of a decoded custom-credential reply, the credential details and the
 * transaction details. The CustomResponse getters expose them, and the package-level setters let
 * CustomCredOutputASNBridge fill them.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.CustomOutput;
import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CustomOutputImpl;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;
import com.quateren.webfort.issuance.api.CustomResponse;

public class CustomResponseImpl extends BaseObjects.WFObject implements CustomResponse {

	private static final long serialVersionUID = -1368269198436113258L;
	
	CustomOutputImpl credOutput = null;
	TransactionDetailsImpl transactionDetails = null;
	
	/**
	 * Starts with empty, non-null parts, so an outer sequence whose elements match no decoding
	 * branch still yields objects. The setters may later replace either part with null.
	 */
	CustomResponseImpl(){
		credOutput = new CustomOutputImpl();
		transactionDetails = new TransactionDetailsImpl();
	}

	/* (non-Javadoc)
	 * @see com.quateren.webfort.issuance.api.CustomResponse#getCredentialDetails()
	 */
	public CustomOutput getCredentialDetails() {
		return credOutput;
	}

	public void setCredentialDetails(CustomOutputImpl credOutput) {
		this.credOutput = credOutput;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.issuance.api.CustomResponse#getTransactionDetails()
	 */
	public TransactionDetails getTransactionDetails() {
		return transactionDetails;
	}

	public void setTransactionDetails(TransactionDetailsImpl transactionDetails) {
		this.transactionDetails = transactionDetails;
	}
}
