/*
 * Declares password checks for a user in an organization in two forms, plain and with an added
 * challenge ID, plus a call that fetches a password challenge for that user. Both verify calls
 * take the token type wanted and return an AuthResponse.
 */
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
 * An interface for Password Authentication.
 */

public interface PasswordAuth {


    /**
     * Checks the password alone; authTokenType picks which kind of token the AuthResponse carries,
     * and AuthTokenType.NONE asks for none.
     */
    public AuthResponse verifyPassword(String userName, String orgName,
    String password, AuthTokenType authTokenType, AdditionalInput addInput)
    throws CredentialNotFoundException, InactiveAccountException,
    AttemptsExhaustedException, InvalidCredException,
    InvalidParamException, SDKNotInitializedException,
    ServerUnreachableException, TransactionException,
    SDKInternalErrorException;
    
    /**
     * Same check with a challengeID added; its throws list matches the plain overload, so callers
     * can handle both alike.
     */
    public AuthResponse verifyPassword(String userName, String orgName,
            String password, String challengeID, AuthTokenType authTokenType, AdditionalInput addInput)
            throws CredentialNotFoundException, InactiveAccountException,
            AttemptsExhaustedException, InvalidCredException,
            InvalidParamException, SDKNotInitializedException,
            ServerUnreachableException, TransactionException,
            SDKInternalErrorException;
    
    /**
     * Unlike the verify calls, this takes no token type and does not declare
     * AttemptsExhaustedException or InvalidCredException.
     */
    public UPChallengeResponse getPasswordChallenge(String userName, String orgName,
            AdditionalInput addInput)
            throws ServerUnreachableException, CredentialNotFoundException,
            InactiveAccountException, SDKNotInitializedException,
            TransactionException, InvalidParamException,
            SDKInternalErrorException;

   
    
}
