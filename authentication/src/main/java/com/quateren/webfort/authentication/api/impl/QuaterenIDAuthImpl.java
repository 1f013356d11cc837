/*
 * Implements the QuaterenID flow as three thin wrappers around AuthUtil. getQuaterenID looks up a
 * user's ID, getChallenge asks for a challenge, and verifySignedChallenge sends a signed challenge
 * back for checking. Each call opens a TxnMarker named after the operation. It ends the marker
 * with the response's transaction details on success, or with the caught exception on failure,
 * then returns or rethrows unchanged. The class has no fields, so calls share no state here.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.QuaterenIDAuth;
import com.quateren.webfort.authentication.api.QuaterenIDChallengeResponse;
import com.quateren.webfort.authentication.api.QuaterenIDResponse;
import com.quateren.webfort.authentication.api.AuthResponse;
import com.quateren.webfort.authentication.api.AuthTokenType;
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

/**
 * This class implements QuaterenIDAuth to authenticate QuaterenID.
 */
public class QuaterenIDAuthImpl implements QuaterenIDAuth {

    /**
     * Returns whatever AuthUtil.authGetQuaterenID produces for the user and organization. The
     * marker is ended on success and on each of the seven declared checked exceptions.
     */
    public QuaterenIDResponse getQuaterenID(String userName, String orgName,
            AdditionalInput additionalInput) throws InactiveAccountException,
            CredentialNotFoundException, InvalidParamException, 
            SDKNotInitializedException, ServerUnreachableException,
            TransactionException, SDKInternalErrorException {
        TxnMarker txnMarker = new TxnMarker("getQuaterenID");

        try {
            // AuthUtil must return a non-null response, because its transaction details are read
            // right away to close the marker.
            QuaterenIDResponse resp = AuthUtil.authGetQuaterenID(userName, orgName,
                    additionalInput);
            txnMarker.end(resp.getTransactionDetails());
            return resp;
        } catch (ServerUnreachableException e) {
            txnMarker.end(e);
            throw e;
        } catch (CredentialNotFoundException e) {
            txnMarker.end(e);
            throw e;
        } catch (InactiveAccountException e) {
            txnMarker.end(e);
            throw e;
        } catch (TransactionException e) {
            txnMarker.end(e);
            throw e;
        } catch (SDKNotInitializedException e) {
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
     * Requests a challenge with no user or organization, so only additionalInput is passed along.
     * Account and credential exceptions are not declared here, unlike the other two methods.
     */
    public QuaterenIDChallengeResponse getChallenge(AdditionalInput additionalInput)
            throws ServerUnreachableException, SDKNotInitializedException,
            InvalidParamException, TransactionException,
            SDKInternalErrorException {
        // The marker name is the bare method name, while QuaterenOTPAuthImpl uses class-qualified
        // names.
        TxnMarker txnMarker = new TxnMarker("getChallenge");
        try {
            // The challenge string is read later from the response through getChallenge. The
            // response must not be null, since its transaction details are used on the next line.
            QuaterenIDChallengeResponse resp = AuthUtil.aidGetChallenge(additionalInput);
            txnMarker.end(resp.getTransactionDetails());
            return resp;
        } catch (ServerUnreachableException e) {
            txnMarker.end(e);
            throw e;
        } catch (TransactionException e) {
            txnMarker.end(e);
            throw e;
        } catch (SDKNotInitializedException e) {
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
     * Forwards the organization, signed challenge, requested token type and extra input to
     * AuthUtil and returns its AuthResponse. Compared with getQuaterenID, it also passes through
     * AttemptsExhaustedException, InvalidCredException and CredReissuedException. Each of these
     * ends the marker first.
     */
    public AuthResponse verifySignedChallenge(String orgName, String signedChallenge,
            AuthTokenType tokenType, AdditionalInput additionalInput)
            throws ServerUnreachableException, InvalidParamException,
            CredentialNotFoundException, InactiveAccountException, SDKNotInitializedException,
            AttemptsExhaustedException, InvalidCredException,
            CredReissuedException, TransactionException, SDKInternalErrorException {
        TxnMarker txnMarker = new TxnMarker("verifySignedChallenge");
        try {
            AuthResponse resp = AuthUtil.aidVerifySignedChallenge(orgName, signedChallenge, 
                    tokenType, additionalInput);
            // Transaction details are recorded only after AuthUtil returns normally. Every failure
            // path closes the marker in its own catch.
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
        } catch (CredReissuedException e) {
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
