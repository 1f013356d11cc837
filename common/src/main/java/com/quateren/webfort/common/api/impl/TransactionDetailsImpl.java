/*
 * Holds the outcome of one server transaction, as mutable fields set through setters and read
 * through the TransactionDetails interface: response and reason codes, message, transaction ID,
 * credential type, parameter name and additional output. CommonUtil.getServerException copies
 * every one of these fields into a ServerException.
 */
package com.quateren.webfort.common.api.impl;

import com.quateren.webfort.common.api.AdditionalOutput;
import com.quateren.webfort.common.api.CredType;
import com.quateren.webfort.common.api.TransactionDetails;

import java.io.Serializable;

public class TransactionDetailsImpl implements TransactionDetails, Serializable {

	private static final long serialVersionUID = -4417253960181862410L;

	/**
	 * 0 after a successful verify, as AuthenticationJobsTest checks; CommonUtil compares it with
	 * the common error codes to choose which exception to throw.
	 */
	int responseCode;

	int reasonCode;

	String message;

	String transactionID;

	CredType credType;

	String paramName;

	/**
	 * Typed as the implementation, so the cast back to AdditionalOutputImpl in
	 * CommonUtil.getServerException cannot fail; it stays null unless set.
	 */
	AdditionalOutputImpl additionalOutput;

	public TransactionDetailsImpl() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.TransactionDetails#getResponseCode()
	 */
	public int getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.TransactionDetails#getReasonCode()
	 */
	public int getReasonCode() {
		return reasonCode;
	}
	public void setReasonCode(int reasonCode) {
		this.reasonCode = reasonCode;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.TransactionDetails#getMessage()
	 */
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.TransactionDetails#getTransactionID()
	 */
	public String getTransactionID() {
		return transactionID;
	}
	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	public CredType getCredType() {
		return credType;
	}
	public void setCredType(CredType credType) {
		this.credType = credType;
	}

	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.TransactionDetails#getAdditionalOutput()
	 */
	public AdditionalOutput getAdditionalOutput() {
		return additionalOutput;
	}
	public void setAdditionalOutput(AdditionalOutputImpl additionalOutput) {
		this.additionalOutput = additionalOutput;
	}
}
