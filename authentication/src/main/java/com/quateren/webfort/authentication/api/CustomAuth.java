package com.quateren.webfort.authentication.api;

import com.quateren.webfort.authentication.api.exception.AttemptsExhaustedException;
import com.quateren.webfort.authentication.api.exception.CredReissuedException;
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
 * An interface for Custom credential Authentication.
 */

public interface CustomAuth { 
    
    /**
     * Gets the challenge.
     * 
     * @param userName User Name
     * @param orgName Organization Name
     * @param credentialName Name of the credential.
     * @param addInput 
     *           for the additional input arguments that need to be provided.
     * 
     * @return {@link CustomChallengeResponse} object which contains information about the challenge
     *         for the user.
     */ 
    public CustomChallengeResponse getChallenge(String userName, String orgName, String credentialName,
	    AdditionalInput addInput) throws InvalidParamException,
	    CredentialNotFoundException, SDKNotInitializedException,
	    ServerUnreachableException, TransactionException,
	    SDKInternalErrorException;
   
    /**
     * Verifies a custom credential.
     * 
     * @param userName User Name
     * @param orgName Organization Name
     * @param credentialName Name of the credential.
     * @param authTokenType Type of the Authentication Token expected.
     * @param credential		Credential provided by the user to authenticate
     * @param addInput
     * 			for the additional input arguments that need to be provided.
     */
    public CustomAuthResponse verifyCredential(String userName, String orgName,String credentialName, 
            AuthTokenType authTokenType, String credential, AdditionalInput addInput) throws InactiveAccountException, AttemptsExhaustedException, CredentialNotFoundException, InvalidParamException, InvalidCredException, CredReissuedException, SDKNotInitializedException, ServerUnreachableException, TransactionException, SDKInternalErrorException;
    
}
