/*
 * Carries the outcome of a custom-module authentication: the issued token, its type and the
 * transaction details. These sit on top of the user and account fields inherited from
 * CustomOutputImpl. CustomAuthResponseASNBridge fills it through the setters.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.authentication.api.CustomAuthResponse;
import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.impl.CustomOutputImpl;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;

public class CustomAuthResponseImpl 
    extends CustomOutputImpl
    implements CustomAuthResponse
{
    private static final long serialVersionUID = 1890657087215714437L;

    private String authToken;
    
    /**
     * Starts as NONE, so a response whose token type was never set reads NONE instead of null.
     */
    private AuthTokenType authTokenType = AuthTokenType.NONE;
    
    private TransactionDetailsImpl txnDetailsObj;
            
    
    public java.lang.String getAuthToken() {
        return authToken;
    }
    
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
    
    public AuthTokenType getAuthTokenType() {
        return authTokenType;
    }
    
    public void setAuthTokenType(AuthTokenType authTokenType) {
        this.authTokenType = authTokenType;
    }

    /**
     * Get the Transaction Details object
     * @return TransactionDetails   The transaction details of this response
     */
    public TransactionDetails getTransactionDetails() {
        // Returns the stored implementation through the interface type; null when the server sent
        // a NULL or no details were set.
        return txnDetailsObj;
    }
    
    /**
     * Set the Transaction Detail Object
     * @param txnDetailsObj the transaction details
     */
    public void setTransactionDetails(TransactionDetailsImpl txnDetailsObj) {
        this.txnDetailsObj = txnDetailsObj;
    }
}
