package com.quateren.webfort.authentication.api;

import com.quateren.webfort.common.api.TransactionDetails;

import java.io.Serializable;

/**
 * <code>QuaterenIDResponse</code> holds the Quateren ID of a user.
 */
public interface QuaterenIDResponse
extends Serializable
{
    
    /* A method to get the Quateren ID.
     *
     * @return Returns the Quateren ID string
     */
    
    public String getQuaterenID();
    
    /* A method to get the transaction details.
     * @return <code>TransactionDetails</code> object.
     */
    public TransactionDetails getTransactionDetails();
    
}
