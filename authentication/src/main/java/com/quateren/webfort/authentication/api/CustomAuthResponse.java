package com.quateren.webfort.authentication.api;

import com.quateren.webfort.common.api.CustomOutput;
import com.quateren.webfort.common.api.TransactionDetails;

/**
 * Holds the response to a custom credential verification.
 */
public interface CustomAuthResponse  extends CustomOutput {
 
    
	/**
	 * A method to get the Authentication Token.
     * After successful verification of the credentials,
     * this token will be returned.
     *
     * @return Authentication Token 
     */
	public String getAuthToken();
	
	/**
    * Gets the auth token type of the <code>AuthToken</code>.
    * 
    * @return {@link AuthTokenType}
    */
	public AuthTokenType getAuthTokenType(); 
	
	/** Gets the Transaction Details of the recent API transaction.
     *
     * @return TransactionDetails object that
     * contains transaction information of the recent API transaction. 
     */
	public TransactionDetails getTransactionDetails(); 
}
