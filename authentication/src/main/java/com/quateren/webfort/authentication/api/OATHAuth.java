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
 * An interface for OATH OTP Authentication.
 */

public interface OATHAuth {


    /**
     * Verifies an OTP for the given user.
     * 
     * @param userName
     * @param orgName
     * @param otp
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
     * @throws SDKInternalErrorException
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
     * @param userName
     * @param orgName
     * @param otps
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
     * @throws SDKInternalErrorException
     */
    public AuthResponse synchronizeOTP(String userName, String orgName,
            String[] otps, AuthTokenType authTokenType, AdditionalInput addInput)
    throws CredentialNotFoundException, InactiveAccountException,
    AttemptsExhaustedException, InvalidCredException,
    InvalidParamException, SDKNotInitializedException,
    ServerUnreachableException, TransactionException,
    SDKInternalErrorException;

   
}
