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
 * An interface for  Quateren ID Authentication.
 */

public interface QuaterenIDAuth {


    /**
     * A method used to get the challenge for Quateren ID authentication.
     *
     * @param addInput <code>AdditionalInput</code> object holding the parameters involved in this method call.
     *
     * @return <code>QuaterenIDChallengeResponse</code> object which contains the challenge.
     */
    public QuaterenIDChallengeResponse getChallenge(AdditionalInput addInput)
    throws
    InvalidParamException,
    SDKNotInitializedException,
    ServerUnreachableException,
    TransactionException,
    SDKInternalErrorException;
    
  /**
    * A method used to verify a signed challenge.
    *
    * @return <code>AuthResponse</code> object that contains information
    * about the authentication response.
    */
    public AuthResponse verifySignedChallenge(String orgName,
    String signedChallenge, AuthTokenType authTokenType,
    AdditionalInput addInput)
    throws
    InactiveAccountException,
    AttemptsExhaustedException,
    CredentialNotFoundException,
    InvalidParamException,
    InvalidCredException,
    CredReissuedException,
    SDKNotInitializedException,
    ServerUnreachableException,
    TransactionException,
    SDKInternalErrorException;
    
    /**
     * A method used to get the Quateren ID for a given user.
     *
     * @param userName the name of the user
     *
     * @param orgName the name of the organization to which the user belongs
     *
     * @param addInput	<code>AdditionalInput</code> object holding the parameters involved in this method call.
     *  
     * @return <code>QuaterenIDResponse</code> object that contains the Quateren ID
     *         for the user.
     */
    public QuaterenIDResponse getQuaterenID(String userName,
    String orgName, AdditionalInput addInput)
    throws
    InactiveAccountException,
    CredentialNotFoundException,
    InvalidParamException,
    SDKNotInitializedException,
    ServerUnreachableException,
    TransactionException,
    SDKInternalErrorException;
 
}
