package com.quateren.webfort.authentication.api;

import com.quateren.webfort.common.api.TransactionDetails;

import java.io.Serializable;

/**
 * <code>QuaterenIDChallengeResponse</code> holds the challenge that has to be
 * signed as a part of Quateren ID Authentication.
 */
public interface QuaterenIDChallengeResponse
extends Serializable
{
    
    /* A method to get the challenge.
     * @return challenge string
     */
    
    public String getChallenge();
    
    /* A method to get the transaction details.
     * @return <code>TransactionDetails</code> object.
     */
    public TransactionDetails getTransactionDetails();
   
}
