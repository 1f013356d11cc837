/*
 * Implements OTP authentication by passing two operations to AuthUtil: checking one OTP, and
 * resynchronizing from a series of OTPs. Each method opens a TxnMarker tagged with the class and
 * method name. On success it closes the marker with the response's transaction details; on failure
 * it closes it with the caught exception. It then returns or rethrows unchanged. The class has no
 * fields, so instances share no state and the two methods do not depend on each other here.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.QuaterenOTPAuth;
import com.quateren.webfort.authentication.api.AuthResponse;
import com.quateren.webfort.authentication.api.AuthTokenType;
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

/**
 * This is the implementation of the QuaterenOTPAuth interface.
 */
public class QuaterenOTPAuthImpl implements QuaterenOTPAuth {
    /*
     * (non-Javadoc)
     *
     * @see com.quateren.webfort.authentication.api.QuaterenOTPAuth#verifyOTP(java.lang.String,
     *      java.lang.String, java.lang.String,
     *      com.quateren.webfort.authentication.api.AuthTokenType,
     * com.quateren.webfort.common.api.AdditionalInput)
     */
    public AuthResponse verifyOTP(String userName, String orgName,
                                    String otp,
                                    AuthTokenType tokenType,
                                    AdditionalInput input) throws CredentialNotFoundException,
                                                            InactiveAccountException,
                                                            AttemptsExhaustedException,
                                                            InvalidCredException,
                                                            InvalidParamException,
                                                            SDKNotInitializedException,
                                                            ServerUnreachableException,
                                                            TransactionException,
                                                            SDKInternalErrorException
    {
        // A fresh local marker is made on each call, so no marker is shared between calls or
        // threads in this class.
        TxnMarker txnMarker = new TxnMarker("QuaterenOTPAuthImpl::verifyOTP");

        try {
            // All five arguments go straight through to AuthUtil.quaterenOTPVerifyOTP. The
            // returned response must not be null, because its transaction details are read before
            // it is returned.
            AuthResponse resp = AuthUtil.quaterenOTPVerifyOTP(userName, orgName, otp, tokenType, input);
            // The marker is closed only after a normal return. Each failure path below closes it
            // with the exception instead.
            txnMarker.end(resp.getTransactionDetails());
            return resp;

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

    /*
     * (non-Javadoc)
     *
     * @see com.quateren.webfort.authentication.api.QuaterenOTPAuth#synchronizeOTP(java.lang.String,
     *      java.lang.String, java.lang.String[],
     *      com.quateren.webfort.authentication.api.AuthTokenType,
     * com.quateren.webfort.common.api.AdditionalInput)
     */
    public AuthResponse synchronizeOTP(String userName, String orgName,
                                        String[] otps, AuthTokenType tokenType,
                                        AdditionalInput input) throws CredentialNotFoundException,
                                                               InactiveAccountException,
                                                               AttemptsExhaustedException,
                                                               InvalidCredException,
                                                               InvalidParamException,
                                                               SDKNotInitializedException,
                                                               ServerUnreachableException,
                                                               TransactionException,
                                                               SDKInternalErrorException
    {
        // Same pattern as verifyOTP, with its own marker name, so the two operations can be told
        // apart in whatever TxnMarker records.
        TxnMarker txnMarker = new TxnMarker("QuaterenOTPAuthImpl::synchronizeOTP");

        try {
            // Sends the whole otps array, not a single code, to AuthUtil.quaterenOTPSyncOTP
            // together with the other four arguments. The response must not be null, since its
            // transaction details close the marker.
            AuthResponse resp = AuthUtil.quaterenOTPSyncOTP(userName, orgName, otps, tokenType, input);
            txnMarker.end(resp.getTransactionDetails());
            return resp;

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
