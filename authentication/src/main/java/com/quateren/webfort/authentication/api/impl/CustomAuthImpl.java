package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.authentication.api.CustomAuth;
import com.quateren.webfort.authentication.api.CustomAuthResponse;
import com.quateren.webfort.authentication.api.CustomChallengeResponse;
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
import com.quateren.webfort.common.api.impl.TxnMarker;

public class CustomAuthImpl 
    implements CustomAuth
{
    /**
     * Gets the challenge from the custom module on the server.
     * @param     usrName     UserName
     * @param     orgName     Organization Name
     * @param     extModName  Name of the custom module
     * @param     addnInParam Additional Parameters to pass additional inputs that 
     *                        the custom impl would use
     * @return    CustomChallengeResponse Response object from the custom impl, containing 
     * 			  information like the challenge and transaction details
     * @throws    InvalidParamException   Indicates an invalid input parameters
     * @throws    SDKNotInitializedException   Indicates that SDK is not initialized
     * @throws    ServerUnreachableException   Indicates that SDK is unable to communicate with 
     * 			  the configured server
     * @throws    TransactionException
     * @throws    SDKInternalErrorException
     * @throws    CredentialNotFoundException  Indicates that no matching credential was found
     */  
    
    public CustomChallengeResponse getChallenge(String usrName,
                                                String orgName,
                                                String extModName,
                                                AdditionalInput addnInParam)
            throws InvalidParamException, SDKNotInitializedException, ServerUnreachableException,
            TransactionException, SDKInternalErrorException, CredentialNotFoundException
    {
        // The marker is opened before the server call so a failure thrown by AuthUtil is still
        // recorded against "getChallenge".
        TxnMarker txnMarker = new TxnMarker("getChallenge");
        try {
            CustomChallengeResponse challengeResponse = AuthUtil.extGetChallenge(usrName, orgName, extModName, addnInParam);
            // On success the marker ends with the transaction details the server returned, not
            // with an exception.
            txnMarker.end(challengeResponse.getTransactionDetails());
            return challengeResponse;
        } catch (ServerUnreachableException sex) {
            txnMarker.end(sex);
            throw sex;
        } catch (TransactionException trex) {
            txnMarker.end(trex);
            throw trex;            
        } catch (SDKNotInitializedException sdkex) {
            txnMarker.end(sdkex);
            throw sdkex;            
        } catch (InvalidParamException invParamEx) {
	        txnMarker.end(invParamEx);
	        throw invParamEx; 	      
        } catch (SDKInternalErrorException sdkInternalEx) {
	        txnMarker.end(sdkInternalEx);
	        throw sdkInternalEx;            
        } catch (CredentialNotFoundException credNotFound) {
	        txnMarker.end(credNotFound);
	        throw credNotFound;      	                    
        } 
    }
    
    /**
     * Authenticate the User with Custom impl.
     * @param usrName  UserName
     * @param orgName   Organization Name
     * @param credential Credential String representation
     * @param expectedAuthTokenType Type of the authorization token
     * @param extModName Name of the custom module
     * @param addnInputObj Additional Parameters to pass additional inputs that the 
     *                    custom impl would use
     * @return Response of the custom authentication. It contains information like 
     *         Authorization token, Authorization Token Type, user status etc
     * @throws InvalidParamException    
     * @throws SDKNotInitializedException
     * @throws CredentialNotFoundException
     * @throws InactiveAccountException
     * @throws AttemptsExhaustedException
     * @throws InvalidCredException
     * @throws CredReissuedException
     * @throws SDKInternalErrorException
     * @throws ServerUnreachableException
     * @throws TransactionException
     */
    public CustomAuthResponse verifyCredential(String usrName, 
                                               String orgName, 
                                               String extModName,
                                               AuthTokenType expectedAuthTokenType, 
                                               String credential, 
                                               AdditionalInput addnInputObj) 
            throws InactiveAccountException, AttemptsExhaustedException,
                   CredentialNotFoundException, InvalidParamException, 
                   InvalidCredException, CredReissuedException, 
                   SDKNotInitializedException, ServerUnreachableException,
                   TransactionException, SDKInternalErrorException
    {
        // Opened before the call, so every listed failure below is recorded against
        // "verifyCredential".
        TxnMarker txnMarker = new TxnMarker("verifyCredential");
        try {
            // AuthUtil takes the credential before the token type and the module name last, which
            // is not this method's own parameter order. Keep the two orders straight when editing.
            CustomAuthResponse authResponse = AuthUtil.extVerifyPassword(usrName, orgName, 
                                                                        credential, expectedAuthTokenType, 
                                                                        extModName, addnInputObj);
            // Only the success path ends the marker with the server's transaction details. Each
            // catch below ends it with the exception.
            txnMarker.end(authResponse.getTransactionDetails());
            return authResponse;
        } catch (ServerUnreachableException sex) {
            txnMarker.end(sex);
            throw sex;
        } catch (SDKNotInitializedException sdkex) {
            txnMarker.end(sdkex);
            throw sdkex;            
        } catch (CredentialNotFoundException credex) {
            txnMarker.end(credex);
            throw credex;            
        } catch (AttemptsExhaustedException aex) {
            txnMarker.end(aex);
            throw aex;            
        } catch (InvalidCredException incredex) {
            txnMarker.end(incredex);
            throw incredex;            
        } catch (InactiveAccountException inactiveaccex) {
            txnMarker.end(inactiveaccex);
            throw inactiveaccex;            
        } catch (TransactionException trex) {
            txnMarker.end(trex);
            throw trex;            
        } catch (InvalidParamException invParamEx) {
	        txnMarker.end(invParamEx);
	        throw invParamEx; 	               
        } catch (SDKInternalErrorException sdkInternalEx) {
	        txnMarker.end(sdkInternalEx);
	        throw sdkInternalEx;            
        } 
    }    
}
