package com.quateren.webfort.authentication.api;

import com.quateren.webfort.common.api.TransactionDetails;

import java.io.Serializable;

/**
 * Serializable result of a user-password challenge lookup. It pairs the challenge info with
 * details of the server call that produced it.
 */
public interface UPChallengeResponse extends Serializable{
	/**
	 * Returns the UP info.
	 * @return AuthUPInfo
	 */
	AuthUPInfo getUPInfo();

    /**
	 * This method returns the transaction details for the server operation.
	 * When an API does a server communication, it returns the details of the server operation in this object.
	 * These fields are very useful in debugging issues reported by the customers.
	 * 
	 * 
	 * @return TransactionDetails object which gives the details of the server operation done
	 */
	TransactionDetails getTransactionDetails();
}
