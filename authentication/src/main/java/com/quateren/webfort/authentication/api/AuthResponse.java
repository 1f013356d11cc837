package com.quateren.webfort.authentication.api;

import com.quateren.webfort.common.api.CredentialOutput;
import com.quateren.webfort.common.api.TransactionDetails;

/**
 * <code>AuthResponse</code> is the base interface that holds necessary
 * information about the response received for the authentication operation.
 * 
 * The following information will be returned for all authentication methods:
 * 
 * <ul style="margin: 0; margin-left:15pt; padding: 0;">
 * <li>the authentication token and its type</li>
 * <li>number of days left to the expiry of the user's credentials</li>
 * <li>the transaction details</li>
 * </ul>
 */
public interface AuthResponse 
extends CredentialOutput{    
 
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
	/**
     * A method to find how many days are left for the expiry
     * of user's credentials.
     * @return Number of days left for the expiry of user's
     *         credentials.
    
    */public int getDaysLeftToExpire();
    /** 
     * Gets the Transaction Details of the recent API transaction.
     *
     * @return {@link TransactionDetails} that
     * contains transaction information of the recent API transaction. 
     */
	public TransactionDetails getTransactionDetails(); 
}
