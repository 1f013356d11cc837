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
 * An interface for plain value Authentication.
 * @see Authentication#PlainCred
 */

public interface PlainAuth {


    /**
     * Verifies a plain value for the given user.
     * 
     * @param userName
     * @param orgName
     * @param value
     * @param authTokenType
     * @param addInput
     * @throws CredentialNotFoundException
     * @throws InactiveAccountException
     * @throws AttemptsExhaustedException
     * @throws InvalidCredException
     * @throws InvalidParamException
     * @throws SDKNotInitializedException
     * @throws ServerUnreachableException
     * @throws TransactionException
     * @throws AttemptsExhaustedException
     * @throws SDKInternalErrorException
     */
    public AuthResponse verifyPlain(String userName, String orgName,
    String value, AuthTokenType authTokenType, AdditionalInput addInput)
    throws CredentialNotFoundException, InactiveAccountException,
    AttemptsExhaustedException, InvalidCredException,
    InvalidParamException, SDKNotInitializedException, 
    ServerUnreachableException, TransactionException,
    AttemptsExhaustedException, SDKInternalErrorException;

   
}
