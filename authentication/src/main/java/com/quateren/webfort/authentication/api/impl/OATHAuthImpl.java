package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthResponse;
import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.authentication.api.OATHAuth;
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
 * Implementation of Quateren's OATH authentication module. It provides APIs to
 * verify and synchronize the OATH credentials.
 * <p>
 * The application specifies the type of OATH credential using the
 * <i>authTokenType</i> parameter while performing authentication using this
 * credential.
 * <p>
 * The OTP authentication is done using the <i>verifyOTP</i> method.
 * <p>
 * If the OATH credential becomes out of sync, then the <i>synchronizeOTP</i>
 * method can be used to synchronize using contiguous OTPs passed as an array.
 */
public class OATHAuthImpl implements OATHAuth {

    public OATHAuthImpl() {
    }

    /**
     * Verifies the OTP value for the given user and returns the response.
     * 
     * @param userName
     *            the user name or unique id of the user.
     * @param orgName
     *            the organization name that the user belongs to, or
     *            <code>null</code>.
     * @param otp
     *            the OTP value provided by the user.
     * @param authTokenType
     *            the type of the OATH credential.
     * @param additionalInput
     *            Additional information that the developer might need to pass
     *            to evaluate an authentication transaction.
     * @return <code>AuthResponse</code> object containing the result status
     *         of authentication attempt.
     * @throws CredentialNotFoundException
     *             if the credential is not found in Quateren Server.
     * @throws InactiveAccountException
     *             if the user account is not active.
     * @throws AttemptsExhaustedException
     *             if the user account's credential is not active.
     * @throws InvalidCredException
     *             if the OATH credential verification failed.
     * @throws InvalidParamException
     *             if any of the input parameter value is invalid.
     * @throws SDKNotInitializedException
     *             if the SDK is not initialized.
     * @throws ServerUnreachableException
     *             if the SDK is not able to communicate with the QuaterenID
     *             server.
     * @throws TransactionException
     *             thrown when the server-side processing of an authentication
     *             transaction throws an error.
     * @throws SDKInternalErrorException
     *             if any internal error occurs during the transaction.
     */
    public AuthResponse verifyOTP(String userName, String orgName, String otp,
            AuthTokenType authTokenType, AdditionalInput additionalInput)
            throws CredentialNotFoundException, InactiveAccountException,
            AttemptsExhaustedException, InvalidCredException,
            InvalidParamException, SDKNotInitializedException,
            ServerUnreachableException, TransactionException,
            SDKInternalErrorException {

        // The label carries the class name. OTPAuthImpl uses a bare "verifyOTP", so the two verify
        // paths stay distinguishable in transaction records. Every path below ends the marker once
        // before leaving.
        TxnMarker txnMarker = new TxnMarker("OATHAuthImpl::verifyOTP");

        AuthResponse response;
        try {
            response = AuthUtil.oathVerifyOTP(userName, orgName, otp,
                    authTokenType, additionalInput);
            // The marker is ended only after the server call returns normally, so it records the
            // transaction details the server sent back.
            txnMarker.end(response.getTransactionDetails());

        } catch (ServerUnreachableException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (SDKNotInitializedException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (CredentialNotFoundException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (AttemptsExhaustedException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (InvalidCredException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (InactiveAccountException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (TransactionException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (InvalidParamException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (SDKInternalErrorException ex) {
            txnMarker.end(ex);
            throw ex;
        }
        return response;
    }

    /**
     * Synchronizes the time and the event based OTPs using sequential OTP
     * values passed in the <i>otp</i> array.
     * 
     * @param userName
     *            the user name or unique id of the user.
     * @param orgName
     *            the organization name that the user belongs to, or
     *            <code>null</code>.
     * @param otp
     *            an array of sequentially generated OTP values.
     * @param authTokenType
     *            the type of the OATH credential.
     * @param additionalInput
     *            Additional information that the developer might need to pass
     *            to evaluate an authentication transaction.
     * @return <code>AuthResponse</code> object containing the result status
     *         of authentication attempt.
     * @throws CredentialNotFoundException
     *             if the credential is not found in Quateren Server.
     * @throws InactiveAccountException
     *             if the user account is not active.
     * @throws AttemptsExhaustedException
     *             if the user account's credential is not active.
     * @throws InvalidCredException
     *             if the OATH credential verification failed.
     * @throws InvalidParamException
     *             if any of the input parameter value is invalid.
     * @throws SDKNotInitializedException
     *             if the SDK is not initialized.
     * @throws ServerUnreachableException
     *             if the SDK is not able to communicate with the QuaterenID
     *             server.
     * @throws TransactionException
     *             thrown when the server-side processing of an authentication
     *             transaction throws an error.
     * @throws SDKInternalErrorException
     *             if any internal error occurs during the transaction.
     */
    public AuthResponse synchronizeOTP(String userName, String orgName,
            String[] otp, AuthTokenType authTokenType,
            AdditionalInput additionalInput) throws CredentialNotFoundException,
            InactiveAccountException, AttemptsExhaustedException,
            InvalidCredException, InvalidParamException,
            SDKNotInitializedException, ServerUnreachableException,
            TransactionException, SDKInternalErrorException {

        // The label is distinct from the one used by verifyOTP, so sync attempts can be told apart
        // from plain verifications in transaction records.
        TxnMarker txnMarker = new TxnMarker("OATHAuthImpl::synchronizeOTP");

        AuthResponse response;

        try {

            // The otp array is passed as given. The documented contract is consecutive OTPs in
            // generation order, and nothing here checks their count or order.
            response = AuthUtil.oathSyncOTP(userName, orgName, otp,
                    authTokenType, additionalInput);

            // This runs only after a normal return, so the marker carries the server's transaction
            // details for the sync.
            txnMarker.end(response.getTransactionDetails());

        } catch (ServerUnreachableException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (SDKNotInitializedException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (CredentialNotFoundException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (AttemptsExhaustedException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (InvalidCredException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (InactiveAccountException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (TransactionException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (InvalidParamException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (SDKInternalErrorException ex) {
            txnMarker.end(ex);
            throw ex;
        }
        return response;
    }
}
