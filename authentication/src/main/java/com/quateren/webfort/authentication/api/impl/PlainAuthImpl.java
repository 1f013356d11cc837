package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthResponse;
import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.authentication.api.PlainAuth;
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
 * Implementation of the Quateren's plain or pseudo authentication module that
 * supports verifying the plain-text value with the expected value.
 */
public class PlainAuthImpl implements PlainAuth {

    public PlainAuthImpl() {
    }

    /**
     * Verifies the plain-text credentials provided by the user using the Quateren
     * server.
     * 
     * @param userName
     *            the user name or unique id of the user.
     * @param orgName
     *            the organization name that the user belongs to, or
     *            <code>null</code>.
     * @param password
     *            the password value provided by the user.
     * @param tokenType
     *            the type of the authentication token.
     * @param additionalInput
     *            Additional information that the developer might need to pass
     *            to evaluate an authentication transaction.
     * @return <code>AuthResponse</code> object containing the result status
     *         of authentication attempt.
     * @throws CredentialNotFoundException
     *             if the credential is not found in Quateren Server.
     * @throws InvalidCredException
     *             if the credential verification failed.
     * @throws AttemptsExhaustedException
     *             if the account's credential is not active.
     * @throws InactiveAccountException
     *             if the user account is not active.
     * @throws InvalidParamException
     *             if any of the input parameter value is invalid.
     * @throws SDKNotInitializedException
     *             if the SDK is not initialized.
     * @throws ServerUnreachableException
     *             if the SDK is not able to communicate with the QuaterenID
     *             server.
     * @throws TransactionException
     *             thrown when the server-side processing the transaction throws
     *             an error.
     * @throws SDKInternalErrorException
     *             if any internal error occurs during the transaction.
     */
    public AuthResponse verifyPlain(String userName, String orgName,
            String password, AuthTokenType tokenType,
            AdditionalInput additionalInput) throws CredentialNotFoundException,
            InactiveAccountException, AttemptsExhaustedException,
            InvalidCredException, InvalidParamException,
            SDKNotInitializedException, ServerUnreachableException,
            TransactionException,
            AttemptsExhaustedException, SDKInternalErrorException {

        // The label is the bare method name, and it is the value recorded for this transaction.
        TxnMarker txnMarker = new TxnMarker("verifyPlain");

        AuthResponse response;
        try {

            // Nothing is checked locally. The comparison with the expected value is left entirely
            // to AuthUtil.verifyPlain and the server.
            response = AuthUtil.verifyPlain(userName, orgName, password,
                    tokenType, additionalInput);
            // This runs only on a normal return, so the marker carries the server's transaction
            // details.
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
        } catch (InvalidCredException ex) {
            txnMarker.end(ex);
            throw ex;
        } catch (AttemptsExhaustedException ex) {
            // Keep any subtype's catch above its supertype's, or the code will not compile.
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
