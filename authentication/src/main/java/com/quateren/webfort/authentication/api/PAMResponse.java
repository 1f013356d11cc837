package com.quateren.webfort.authentication.api;

import com.quateren.webfort.common.api.TransactionDetails;

import java.io.Serializable;

/**
 * <code>PAMResponse</code> is a base interface which holds the PAM and 
 * the transaction details.
 */
public interface PAMResponse
    extends Serializable
{
    
    /**
     * A method to get the PAM.
     * @return PAM string
     */
    
    public String getPAM();

    /**
     * Gets the transaction details.
     * @return TransactionDetails object.
     */
    public TransactionDetails getTransactionDetails();
    
    
}
