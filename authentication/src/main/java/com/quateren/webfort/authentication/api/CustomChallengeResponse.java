package com.quateren.webfort.authentication.api;

import com.quateren.webfort.common.api.TransactionDetails;

import java.io.Serializable;

/**
 * Custom challenge for Custom Authentication.
 * 
 * <br/>
 * Holds the challenge and the transaction details.
 */

public interface CustomChallengeResponse extends Serializable {
    
	/**
	 * The challenge returned by CustomAuth.getChallenge for the given user and credential.
	 */
	public String getChallenge();
    
	public TransactionDetails getTransactionDetails();
}
