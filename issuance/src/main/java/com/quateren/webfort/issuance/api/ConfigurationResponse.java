package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.TransactionDetails;

import java.io.Serializable;

/**
 * Represents response returned by SDK.
 * This response holds details of {@link QnAConfiguration}.
 *  
 * <b><dl><dt>API Usage: </dt><dd>{@link CredentialIssuance#fetchQnAConfiguration(String, String, com.quateren.webfort.common.api.AdditionalInput)}</dd></dl></b> 
 */
public interface ConfigurationResponse extends Serializable {
	/**
	 * Returns {@link QnAConfiguration} details from this response.
	 * 
	 * @return QnA Configuration details
	 * @see QnAConfiguration
	 */
	QnAConfiguration getQnAConfiguration();
	/**
	 * Returns transaction details.
	 * 
	 * @return transaction details
	 * @see TransactionDetails
	 */
	TransactionDetails getTransactionDetails();
}
