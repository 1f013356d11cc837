/*
 * Mutable result that holds an authentication token with its type, the user and organisation it
 * belongs to, and optional transaction details; each field is set through its setter and read back
 * unchanged.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthTokenResponse;
import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;

public class AuthTokenResponseImpl extends BaseObjects.WFObject implements
        AuthTokenResponse {

    private static final long serialVersionUID = 7759639929890798466L;

    private String userName;
    
    private String orgName;
  
	private String authToken;
    
    /**
     * Defaults to NONE until a type is set.
     */
    private AuthTokenType authTokenType = AuthTokenType.NONE;
    
    private TransactionDetailsImpl transactionDetails;

    
    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName){

        this.userName = userName;
   }
        
    public String getOrgName() {
        return this.orgName;
    }

    public void setOrgName(String orgName){

        this.orgName = orgName;
   }


    public String getAuthToken() {
        return this.authToken;
    }

    public void setAuthToken(String authToken){
        
        // Copies the string with new String, so passing null throws NullPointerException, unlike
        // the other setters, which accept null.
        this.authToken = new String(authToken);
   }

    public AuthTokenType getAuthTokenType(){
        return this.authTokenType;
    }

    public void setAuthTokenType(AuthTokenType tokenType ){

        this.authTokenType = tokenType;
    }

    public TransactionDetails getTransactionDetails() {
        return this.transactionDetails;
    }

    /**
     * Stored as the implementation type but exposed through the TransactionDetails interface.
     */
    public void setTransactionDetails(TransactionDetailsImpl trx ){

        this.transactionDetails = trx;

    } 

}
