package com.quateren.webfort.authentication.api;

import com.quateren.webfort.authentication.api.exception.AttemptsExhaustedException;
import com.quateren.webfort.authentication.api.exception.InactiveAccountException;
import com.quateren.webfort.authentication.api.exception.InvalidCredException;
import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.exception.CredentialNotFoundException;
import com.quateren.webfort.common.api.exception.InvalidParamException;
import com.quateren.webfort.common.api.exception.SDKInternalErrorException;
import com.quateren.webfort.common.api.exception.SDKNotInitializedException;
import com.quateren.webfort.common.api.exception.ServerUnreachableException;
import com.quateren.webfort.common.api.exception.TransactionException;

/**
 * An interface for EMV OTP Authentication.
 */

public interface EMVAuth {


    /**
     * Verifies an OTP for the given user.
     * 
     * @param userName
     * @param orgName
     * @param otp
     * @param authTokenType Type of the AuthToken.
     * @param addInput	<code>AdditionalInput</code> object holding the parameters involved in this method call.
     * 
     * @return {@link AuthResponse} object that contains information about 
     *         verification of the OTP for the user.
     * 
     * @throws CredentialNotFoundException thrown when the user's OTP 
     *           credential is not found
     * @throws InactiveAccountException thrown when the user's account is not 
     *           active
     * @throws AttemptsExhaustedException thrown when the maximum number of 
     *           authentication attempts has been exhausted
     * @throws InvalidCredException thrown when the authentication encounters an 
     *           invalid credential
     * @throws InvalidParamException thrown when input parameter does not 
     *           conform to the format.
     * @throws SDKNotInitializedException thrown when this method is called 
     *           without initializing Quateren system or before initialization. 
     *           This exception will be thrown when user tries to call any 
     *           other method of this instance if it has been finally released
     * @throws ServerUnreachableException thrown when the system is unable to 
     *           connect with the available set of servers. This might be 
     *           because of network issues.
     * @throws TransactionException thrown when any exception occurs at the 
     *           back end server
     * @throws SDKInternalErrorException thrown when the system encounters any 
     *           internal problem
     * 
     */
    public AuthResponse verifyOTP(String userName, String orgName,
	    String otp, AuthTokenType authTokenType, AdditionalInput addInput)
	    throws CredentialNotFoundException, InactiveAccountException,
	    AttemptsExhaustedException, InvalidCredException,
	    InvalidParamException, SDKNotInitializedException,
	    ServerUnreachableException, TransactionException,
	    SDKInternalErrorException;
    
    /**
     * Synchronizes the OTP of the given user.
     * 
     * @param userName User Name
     * @param orgName  Organization Name
     * @param otps One Time Password (OTP) array. 
     * @param authTokenType Type of the AuthToken.
     * @param addInput	<code>AdditionalInput</code> object holding the parameters involved in this method call.
     * @return {@link AuthResponse} object that contains information about 
     *         OTP synchronization.
     *
     * @throws CredentialNotFoundException thrown when the user's OTP 
     *           credential is not found
     * @throws InactiveAccountException thrown when the user's account is not 
     *           active
     * @throws AttemptsExhaustedException thrown when the maximum number of 
     *           authentication attempts has been exhausted
     * @throws InvalidCredException thrown when the authentication encounters an 
     *           invalid credential
     * @throws InvalidParamException thrown when input parameter does not 
     *           conform to the format.
     * @throws SDKNotInitializedException thrown when this method is called 
     *           without initializing Quateren system or before initialization. 
     *           This exception will be thrown when user tries to call any 
     *           other method of this instance if it has been finally released
     * @throws ServerUnreachableException thrown when the system is unable to 
     *           connect with the available set of servers. This might be 
     *           because of network issues.
     * @throws TransactionException thrown when any exception occurs at the 
     *           back end server
     * @throws SDKInternalErrorException thrown when the system encounters any 
     *           internal problem
     * 
     */
    public AuthResponse synchronizeOTP(String userName, String orgName,
	    String[] otps, AuthTokenType authTokenType, AdditionalInput addInput)
	    throws CredentialNotFoundException, InactiveAccountException,
	    AttemptsExhaustedException, InvalidCredException,
	    InvalidParamException, SDKNotInitializedException,
	    ServerUnreachableException, TransactionException,
	    SDKInternalErrorException;

   
}
