package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.CustomChallengeResponse;
import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;

/**
 * Extends WFObject directly rather than CustomOutputImpl as the auth reply does, so none of
 * CustomOutputImpl's fields are inherited.
 */
public class CustomChallengeResponseImpl 
    extends BaseObjects.WFObject
    implements CustomChallengeResponse
{
    /**
     * Changing this value breaks deserializing instances written with the old one.
     */
    private static final long serialVersionUID = 4076752832754684108L;
    
    private String chal;
    
    private TransactionDetailsImpl txnDetailsObj;
    
    /**
     * Gets the Challenge from the challenge response object
     * @return            Returns challenge string in the response object
     */
    public String getChallenge() {
        // Null when the reply's first element was not a UTF8 string.
        return chal;
    }    
    
    /**
     * Sets the Challenge in the challenge response object
     * @param challenge   The challenge string to be set
     */
    public void setChallenge(String challenge) {
        this.chal = challenge;
    }

    /**
     * Get the Transaction Details object
     * @return TransactionDetails   The transaction details of this response
     */
    public TransactionDetails getTransactionDetails() {
        return txnDetailsObj;
    }

    /**
     * Set the Transaction Details
     * @param txnDetailsObj the transaction details
     */
    public void setTransactionDetails(TransactionDetailsImpl txnDetailsObj) {
        this.txnDetailsObj = txnDetailsObj;
    }
}
