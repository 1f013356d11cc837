package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.CustomOutput;
import com.quateren.webfort.common.api.TransactionDetails;

import java.io.Serializable;

/**
 * Represents      response returned by SDK.
 * 
 * This response holds details of {@link CustomOutput} created. 
 * <b><dl><dt>API Usage: </dt><dd>{@link CustomIssuance#create}</dd></dl></b> 
 */
public interface CustomResponse extends Serializable {
	/**
	 * This method returns {@link CustomOutput} generated after successful call to {@link CustomIssuance#create(String, String, CustomInput, String, com.quateren.webfort.common.api.AdditionalInput)}
	 * 
	 * @return CustomOutput details
	 * @see CustomOutput
	 */
	CustomOutput getCredentialDetails();
	/**
	 * Returns transaction details.
	 * 
	 * @return transaction details
	 * @see TransactionDetails
	 */
	TransactionDetails getTransactionDetails();
}
