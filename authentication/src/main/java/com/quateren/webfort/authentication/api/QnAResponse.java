package com.quateren.webfort.authentication.api;

import com.quateren.webfort.common.api.TransactionDetails;

import java.io.Serializable;

/**
 * Serializable result of a question-and-answer challenge lookup. It pairs the user's challenge
 * info with details of the server call that produced it.
 */
public interface QnAResponse extends Serializable{
	/**
	 * Returns the user Challenge info.
	 * @return AuthQnAInfo
	 */
	AuthQnAInfo getQnaInfo();

    /**
     * This method returns the transaction details for the server operation.
     * When an API does a server communication, it returns the details of the server operation in this object.
     * These fields are very useful in debugging.
     * 
     * 
     * @return TransactionDetails object which gives the details of the server operation done
     */
    TransactionDetails getTransactionDetails();

}
