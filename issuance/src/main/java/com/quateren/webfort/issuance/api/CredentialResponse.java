package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.TransactionDetails;

import java.io.Serializable;

/**
 * Represents      response returned by SDK.
 * 
 * This response holds details of {@link CredentialType#ARCOTID},
 * {@link CredentialType#OTP} and {@link CredentialType#QNA} created. 
 * <b><dl><dt>API Usage: </dt><dd>{@link CredentialIssuance#create}</dd></dl></b> 
 *   
 * 
 */
public interface CredentialResponse extends Serializable {
	/**
	 * Returns {@link CredentialOutputList} details from this response.
	 * 
	 * @return Credential details
	 * @see CredentialOutputList
	 */
	CredentialOutputList getCredentialDetails();
	/**
	 * Returns transaction details.
	 * 
	 * @return transaction details
	 * @see TransactionDetails
	 */
	TransactionDetails getTransactionDetails();
}
