/*
 * Mutable result of an authentication call. It holds the issued token and its type, the days until
 * the credential expires, and transaction details, on top of the credential-output fields
 * inherited from CredentialOutputImpl; AuthResponseASNBridge fills it through the setters.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthResponse;
import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.impl.CredentialOutputImpl;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;

public class AuthResponseImpl extends CredentialOutputImpl implements AuthResponse {

    private static final long serialVersionUID = 1890657087215714437L;

	private String authToken;
    
    /**
     * Stays NONE unless a token type is set, including when the reply carries no type.
     */
    private AuthTokenType authTokenType = AuthTokenType.NONE;
    
    /**
     * Zero when the reply has no expiry value.
     */
    private int daysToExpire;
    
    /**
     * Stored as the implementation type but returned through the TransactionDetails interface.
     */
    private TransactionDetailsImpl transactionDetails;

    public AuthResponseImpl() { }

    public String getAuthToken() {
        return this.authToken;
    }

   
    public void setAuthToken(String authToken){

        this.authToken = authToken;
   }

    public AuthTokenType getAuthTokenType(){
        return this.authTokenType;
    }

    public void setAuthTokenType(AuthTokenType tokenType ){

        this.authTokenType = tokenType;
    }

    public int getDaysLeftToExpire() {
        return this.daysToExpire;
    }

    public void setDaysLeftToExpire(int daysToExpire){

        this.daysToExpire = daysToExpire;

    }
    
    public TransactionDetails getTransactionDetails() {
        return this.transactionDetails;
    }

    public void setTransactionDetails(TransactionDetailsImpl trx ){

        this.transactionDetails = trx;

    } 
    
}
