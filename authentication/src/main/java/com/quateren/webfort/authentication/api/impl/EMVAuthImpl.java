/*
 * Exposes EMV OTP verification and synchronization by delegating each request to AuthUtil and
 * bracketing it with a TxnMarker. The marker is created before the call. On success it is ended
 * with the response's transaction details; on each declared checked exception it is ended with
 * that exception, which is then rethrown unchanged. Exceptions not listed in the catch blocks
 * propagate without ending the marker. Both methods take the same user, organization, token type
 * and additional-input parameters and differ only in whether one OTP or an array of OTPs is sent.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthResponse;
import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.authentication.api.EMVAuth;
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
import com.quateren.webfort.common.api.impl.TxnMarker;

public class EMVAuthImpl 
    implements EMVAuth
{

    /**
     * Verifies an EMV OTP for the user.
     */
    public AuthResponse verifyOTP(String usrName, 
                                  String orgName, 
                                  String otp,
                                  AuthTokenType expectedAuthTokenType,
                                  AdditionalInput addnInputObj) 
    throws CredentialNotFoundException, InactiveAccountException,
       AttemptsExhaustedException, InvalidCredException, InvalidParamException,
       SDKNotInitializedException, ServerUnreachableException, TransactionException,
       SDKInternalErrorException
    {
        // The label passed here names this operation in the marker, separate from the synchronize
        // label below.
        TxnMarker txnMarker = new TxnMarker("QuaterenEMVAuthImpl::verifyOTP");
        
        try {
            // A single OTP string is passed through unchanged; building and sending the request is
            // left to AuthUtil.
            AuthResponse authRes = AuthUtil.quaterenEMVVerifyOTP(usrName, orgName, otp, 
                                                              expectedAuthTokenType,
                                                              addnInputObj);
            // Ending the marker before returning closes it with the server's transaction details.
            txnMarker.end(authRes.getTransactionDetails());
            return authRes;            
        } catch (ServerUnreachableException e) {
            txnMarker.end(e);
            throw e;
        } catch (SDKNotInitializedException e) {
            txnMarker.end(e);
            throw e;
        } catch (CredentialNotFoundException e) {
            txnMarker.end(e);
            throw e;
        } catch (AttemptsExhaustedException e) {
            txnMarker.end(e);
            throw e;
        } catch (InvalidCredException e) {
            txnMarker.end(e);
            throw e;
        } catch (InactiveAccountException e) {
            txnMarker.end(e);
            throw e;
        } catch (TransactionException e) {
            txnMarker.end(e);
            throw e;
        } catch (InvalidParamException e) {
            txnMarker.end(e);
            throw e;
        } catch (SDKInternalErrorException e) {
            txnMarker.end(e);
            throw e;
        }
    }

    /**
     * Synchronizes the user's EMV OTP token using the given OTPs.
     */
    public AuthResponse synchronizeOTP(String usrName, 
                                       String orgName, 
                                       String[] otp,
                                       AuthTokenType expectedAuthTokenType,
                                       AdditionalInput addnInputObj) 
    throws CredentialNotFoundException, InactiveAccountException,
       AttemptsExhaustedException, InvalidCredException, InvalidParamException,
       SDKNotInitializedException, ServerUnreachableException, TransactionException,
       SDKInternalErrorException
    {
        // The label differs from verifyOTP so the two operations can be told apart in the marker.
        TxnMarker txnMarker = new TxnMarker("QuaterenEMVAuthImpl::synchronizeOTP");

        try {
            // The whole OTP array is handed to AuthUtil; its length and contents are not checked
            // here.
            AuthResponse authRes = AuthUtil.quaterenEMVSyncOTP(usrName, orgName, otp, 
                                                            expectedAuthTokenType, 
                                                            addnInputObj);
            // The marker ends with the response's transaction details only once AuthUtil has
            // returned.
            txnMarker.end(authRes.getTransactionDetails());
            return authRes;                        
        } catch (ServerUnreachableException e) {
            txnMarker.end(e);
            throw e;
        } catch (SDKNotInitializedException e) {
            txnMarker.end(e);
            throw e;
        } catch (CredentialNotFoundException e) {
            txnMarker.end(e);
            throw e;
        } catch (AttemptsExhaustedException e) {
            txnMarker.end(e);
            throw e;
        } catch (InvalidCredException e) {
            txnMarker.end(e);
            throw e;
        } catch (InactiveAccountException e) {
            txnMarker.end(e);
            throw e;
        } catch (TransactionException e) {
            txnMarker.end(e);
            throw e;
        } catch (InvalidParamException e) {
            txnMarker.end(e);
            throw e;
        } catch (SDKInternalErrorException e) {
            txnMarker.end(e);
            throw e;
        }
    }
}
