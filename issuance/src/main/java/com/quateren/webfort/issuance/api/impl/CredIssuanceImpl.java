/*
 * Runs credential issuance operations as request and reply exchanges with a server. Each public
 * method turns its arguments into an ASN.1 structure through a bridge object, encodes it with
 * ASN1Parser, and sends it with IssuanceAPICommunication.sendReceive under its operation's message
 * type from the constants below. The reply bytes are decoded through a matching output bridge into
 * a CredentialResponse, a ConfigurationResponse or bare TransactionDetails. A TxnMarker named
 * after the operation is opened first and ended with the communication exception, the
 * ServerException, or the successful transaction details. A nonzero response code is turned into a
 * ServerException and handed to a CommonUtil helper chosen per operation, and that choice matches
 * the exceptions each method declares. Every call builds its own marker, parser and bridges, so
 * the static message type constants are the only data shared between calls.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.exception.CredentialNotFoundException;
import com.quateren.webfort.common.api.exception.InvalidParamException;
import com.quateren.webfort.common.api.exception.SDKException;
import com.quateren.webfort.common.api.exception.SDKInternalErrorException;
import com.quateren.webfort.common.api.exception.SDKNotInitializedException;
import com.quateren.webfort.common.api.exception.ServerException;
import com.quateren.webfort.common.api.exception.ServerUnreachableException;
import com.quateren.webfort.common.api.exception.TransactionException;
import com.quateren.webfort.common.api.exception.UserNotFoundException;
import com.quateren.webfort.common.api.impl.ASN1Parser;
import com.quateren.webfort.common.api.impl.CommonErrorCodes;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;
import com.quateren.webfort.common.api.impl.TxnDetailsASNBridge;
import com.quateren.webfort.common.api.impl.TxnMarker;
import com.quateren.webfort.issuance.api.QuaterenIDAttributes;
import com.quateren.webfort.issuance.api.ConfigurationResponse;
import com.quateren.webfort.issuance.api.CredentialInputList;
import com.quateren.webfort.issuance.api.CredentialIssuance;
import com.quateren.webfort.issuance.api.CredentialResponse;
import com.quateren.webfort.issuance.api.exception.CredentialAlreadyExistsException;

/**
 * This class is the implementation of the various credential-related APIs.
 */
public class CredIssuanceImpl implements CredentialIssuance {

    // Message Type delcarations for the messages
    private static int MSGTYPE_CRED_CREATE = 2100;
    /**
     * Each constant is passed as the first argument to IssuanceAPICommunication.sendReceive
     * together with the encoded body. The values are sent exactly as written, and each operation
     * uses its own constant.
     */
    private static int MSGTYPE_CRED_ENABLE = 2101;
    private static int MSGTYPE_CRED_DISABLE = 2102;
    /**
     * All ten credential methods (create, fetch, the three resets, enable, disable, delete,
     * reissue and downloadCredential) build their body the same way with CredInputASNBridge. In
     * the call itself, only the message type shows which operation is meant.
     */
    private static int MSGTYPE_CRED_FETCH = 2103;
    private static int MSGTYPE_CRED_RESET = 2104;
    private static int MSGTYPE_CRED_RESET_VALIDITY = 2105;
    private static int MSGTYPE_CRED_RESET_NOTES = 2106;
    private static int MSGTYPE_CRED_REISSUE = 2107;
    private static int MSGTYPE_CRED_DELETE = 2108;
    /**
     * Used only by setQuaterenIDUnsignedAttributes. Its body is built by
     * QuaterenIDUnsignedAttributesASNBridge instead of the credential input bridge.
     */
    private static int MSGTYPE_AID_SET_UNSIGNED_ATTR = 2109;
    /**
     * deleteQuaterenIDUnsignedAttributes encodes its request with the same bridge as the set
     * operation. This constant is what separates a delete request from a set request on the wire.
     */
    private static int MSGTYPE_AID_DEL_UNSIGNED_ATTR = 2110;
    /**
     * Used by downloadCredential, whose body and reply handling match fetch. Sending
     * MSGTYPE_CRED_FETCH here instead would turn a download into a fetch.
     */
    private static int MSGTYPE_CRED_DOWNLOAD = 2112;
    /**
     * Shared by both fetchQnAConfiguration overloads. The requests they send differ only in the
     * boolean fetchQuestions value that goes into the body.
     */
    private static int MSGTYPE_CRED_CONFIG_FETCH = 3005;

    /**
     * Creates a credential for the user in the organization and returns the server's decoded
     * CredentialResponse. It is the only method that picks out one server response code,
     * credential-already-present, and throws CredentialAlreadyExistsException for it. Every other
     * nonzero code goes to CommonUtil.throwUNFCommonExceptions, which fits a throws clause that
     * lists UserNotFoundException but not CredentialNotFoundException.
     */
    @Override
    public CredentialResponse create(String orgName, String userName, CredentialInputList credData, AdditionalInput additionalInput)
                                            throws InvalidParamException, CredentialAlreadyExistsException, TransactionException,
                                            ServerUnreachableException, SDKNotInitializedException, UserNotFoundException,
                                            SDKInternalErrorException {

        // Opened before the body is built, so both the failure paths and the success path below
        // have a marker to end. The literal name ties the transaction to this operation.
        TxnMarker txnMarker = new TxnMarker("create");
        CredentialResponse credentialResponse = null;

        // A new bridge and parser are made on every call, and nothing built here outlives the
        // call. The same ASN1Parser instance both encodes the request and decodes the reply.
        CredInputASNBridge credInputASNBridge = new CredInputASNBridge();
        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            // The bridge takes the user name before the organization name, which is the reverse of
            // this method's parameter order. Swapping them here would put each value in the
            // other's position in the body. Building and encoding the body both happen inside the
            // try, so an SDKException from those steps reaches the same catch as one from the
            // exchange.
            out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_CREATE,
                                                        asn1Parser.encode(credInputASNBridge.toASN1Primitive(	userName,
                                                                                                                orgName,
                                                                                                                credData,
                                                                                                                additionalInput)));

        } catch(SDKException e){
            // The marker is ended with the caught exception before
            // CommonUtil.throwCommunicationExceptions receives it. That way the transaction is
            // closed with the failure that stopped it.
            txnMarker.end(e);
            CommonUtil.throwCommunicationExceptions(e);
        }

        CredentialsOutputASNBridge credOutputASNBridge = new CredentialsOutputASNBridge();
        // out is set only when sendReceive returns normally, and the decode reads it. The output
        // bridge shapes the reply, and the result is cast to CredentialResponse. A decoded object
        // of another type fails that cast with ClassCastException.
        credentialResponse = (CredentialResponse)asn1Parser.decode(out,credOutputASNBridge);
        // Only a response code of zero counts as success. Any other value, including the
        // already-present code, goes down the error branch instead of being returned as a normal
        // response.
        if(credentialResponse.getTransactionDetails().getResponseCode()!= 0) {
            // getServerException takes the concrete TransactionDetailsImpl, so the details from
            // the reply are cast down to it. Details of any other implementation would raise
            // ClassCastException at this line.
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)credentialResponse.getTransactionDetails());
            // The marker is ended with the server exception before any throw, so it is closed
            // whichever exception leaves the method.
            txnMarker.end(servExc);
            // For example, a create for a user who already holds the credential returns this code.
            // The code surfaces as CredentialAlreadyExistsException wrapping servExc instead of
            // passing through the common helper.
            if(servExc.getResponseCode() == IssuanceErrorCodes.RESPONSECODE_CREDENTIAL_ALREADY_PRESENT) {
                throw new CredentialAlreadyExistsException(servExc);
            } else {
                // All other nonzero codes go to throwUNFCommonExceptions, not to the
                // throwUNFCNFCommonExceptions used by the other credential methods.
                CommonUtil.throwUNFCommonExceptions(servExc);
            }
        }
       // Success path: the marker is ended with the reply's transaction details. The whole decoded
       // response, with those details inside it, is returned to the caller.
       txnMarker.end(credentialResponse.getTransactionDetails());        
        return credentialResponse;
    }

    /**
     * This method fetches the credential for the specified user and org name.
     *
     * @param userName The name of the user
     * @param orgName The organization name
     * @param credData The credential data
     * @param additionalInput The additional input for the credential operation
     * @return The credential reponse back from the AS server.
     * @exception InvalidParamException
     * @exception CredentialNotFoundException
     * @exception TransactionException
     * @exception ServerUnreachableException
     * @exception SDKNotInitializedException
     * @exception UserNotFoundException
     * @exception SDKInternalErrorException
     */
    public CredentialResponse fetch(String orgName,
                                    String userName,
                                    CredentialInputList credData,
                                    AdditionalInput additionalInput)
                                            throws InvalidParamException,
                                                   CredentialNotFoundException,
                                                   TransactionException,
                                                   ServerUnreachableException,
                                                   SDKNotInitializedException,
                                                   com.quateren.webfort.common.api.exception.UserNotFoundException,
                                                   com.quateren.webfort.common.api.exception.SDKInternalErrorException{

        // Each method opens its marker as its first step, so a failure while encoding is still
        // recorded under the right operation name.
        TxnMarker txnMarker = new TxnMarker("fetch");
        CredentialResponse credentialResponse = null;

        CredInputASNBridge credInputASNBridge = new CredInputASNBridge();
        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;
        try {
            // The encoding is the same as in create, with the user name before the organization
            // name. MSGTYPE_CRED_FETCH is what changes what the server is asked to do.
            out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_FETCH,
                                                        asn1Parser.encode(credInputASNBridge.toASN1Primitive(	userName,
                                                                                                                orgName,
                                                                                                                credData,
                                                                                                                additionalInput)));
        } catch(com.quateren.webfort.common.api.exception.SDKException e) {
            // Communication failure path, handled the same way as in create. The marker is closed
            // with e, then the CommonUtil helper takes over.
            txnMarker.end(e);
            CommonUtil.throwCommunicationExceptions(e);
        }

        CredentialsOutputASNBridge credOutputASNBridge = new CredentialsOutputASNBridge();
        // When the code is zero, the decoded CredentialResponse is returned as it is, so the
        // caller gets whatever the output bridge placed in it.
        credentialResponse = (CredentialResponse)asn1Parser.decode(out,credOutputASNBridge);

        if(credentialResponse.getTransactionDetails().getResponseCode()!= 0) {
            // Builds a ServerException from the reply's details. The cast to
            // TransactionDetailsImpl assumes the decoder produced that concrete type.
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)credentialResponse.getTransactionDetails());
			txnMarker.end(servExc);
            // Unlike create, every nonzero code, whatever its value, goes straight to
            // throwUNFCNFCommonExceptions. This matches a throws clause that lists both
            // CredentialNotFoundException and UserNotFoundException.
            CommonUtil.throwUNFCNFCommonExceptions(servExc);
        }

	   // Reached only when the response code was zero. The marker records the successful details
	   // before they are returned inside the response.
	   txnMarker.end(credentialResponse.getTransactionDetails());
        return credentialResponse;
    }

    /**
     * This method resets the credential for the specified user and org name.
     *
     * @param userName The name of the user
     * @param orgName The organization name
     * @param credData The credential data
     * @param additionalInput The additional input for the credential operation
     * @return The credential reponse back from the AS server.
     * @exception InvalidParamException
     * @exception CredentialNotFoundException
     * @exception TransactionException
     * @exception ServerUnreachableException
     * @exception SDKNotInitializedException
     * @exception UserNotFoundException
     * @exception SDKInternalErrorException
     */
    public CredentialResponse resetCredential(String orgName,
                                              String userName,
                                              CredentialInputList credData,
                                              AdditionalInput additionalInput)
                                            throws InvalidParamException,
                                                   CredentialNotFoundException,
                                                   TransactionException,
                                                   ServerUnreachableException,
                                                   SDKNotInitializedException,
                                                   com.quateren.webfort.common.api.exception.UserNotFoundException,
                                                   com.quateren.webfort.common.api.exception.SDKInternalErrorException{

        // The marker is opened before the QnA check below, so a request refused by that check is
        // still inside a started transaction.
        TxnMarker txnMarker = new TxnMarker("resetCredential");
        CredentialResponse credentialResponse = null;

        CredInputASNBridge credInputASNBridge = new CredInputASNBridge();
        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;
        try {

             /* The QnA input can request an internal SDK error instead of contacting the server */
            if(credData != null && credData.getQnAInput() != null && credData.getQnAInput().isThrowException()) {
                // The reason code is CommonErrorCodes.REASONCODE_OPERATION_NOT_ALLOWED. The check
                // is null-safe: a null credData or a null QnA input skips it, and the reset is
                // sent as normal.
                throw new SDKInternalErrorException(CommonErrorCodes.REASONCODE_OPERATION_NOT_ALLOWED);
            }

            // Reached only when the QnA input does not ask for the exception. The body is encoded
            // exactly as in fetch, but under MSGTYPE_CRED_RESET.
            out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_RESET,
                                                            asn1Parser.encode(credInputASNBridge.toASN1Primitive(	userName,
                                                                                                                    orgName,
                                                                                                                    credData,
                                                                                                                    additionalInput)));
        } catch(com.quateren.webfort.common.api.exception.SDKException e){
            // Closes the transaction with the communication failure before the CommonUtil helper
            // handles it.
            txnMarker.end(e);
            CommonUtil.throwCommunicationExceptions(e);
        }

        CredentialsOutputASNBridge credOutputASNBridge = new CredentialsOutputASNBridge();
        // The reset reply is decoded into the same CredentialResponse shape as a fetch reply, with
        // the same output bridge.
        credentialResponse = (CredentialResponse)asn1Parser.decode(out,credOutputASNBridge);

        if(credentialResponse.getTransactionDetails().getResponseCode()!= 0) {
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)credentialResponse.getTransactionDetails());
            txnMarker.end(servExc);
            // Nonzero codes use the same helper as fetch, so a reset for a missing user or
            // credential is reported the same way as a fetch for one.
            CommonUtil.throwUNFCNFCommonExceptions(servExc);
        }

        // On success, the marker is ended with the details carried inside the response that is
        // about to be returned.
        txnMarker.end(credentialResponse.getTransactionDetails());
	return credentialResponse;
    }

    /**
     * This method resets the credential validity for the specified user and org name.
     *
     * @param userName The name of the user
     * @param orgName The organization name
     * @param credData The credential data
     * @param additionalInput The additional input for the credential operation
     * @return The credential reponse back from the AS server.
     * @exception InvalidParamException
     * @exception CredentialNotFoundException
     * @exception TransactionException
     * @exception ServerUnreachableException
     * @exception SDKNotInitializedException
     * @exception UserNotFoundException
     * @exception SDKInternalErrorException
     */
    public CredentialResponse resetValidity(String orgName,
                                            String userName,
                                            CredentialInputList credData,
                                            AdditionalInput additionalInput)
                                            throws InvalidParamException,
                                                   CredentialNotFoundException,
                                                   TransactionException,
                                                   ServerUnreachableException,
                                                   SDKNotInitializedException,
                                                   com.quateren.webfort.common.api.exception.UserNotFoundException,
                                                   com.quateren.webfort.common.api.exception.SDKInternalErrorException{

        // Opens the resetValidity transaction. Every exit below ends it exactly once on the normal
        // flow of each branch.
        TxnMarker txnMarker = new TxnMarker("resetValidity");
        CredentialResponse credentialResponse = null;

        CredInputASNBridge credInputASNBridge = new CredInputASNBridge();
        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;
        try {
            // Nothing is added to the body beyond the four arguments. Any new validity has to be
            // carried by credData or additionalInput, since nothing else is encoded.
            out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_RESET_VALIDITY,
                                                            asn1Parser.encode(credInputASNBridge.toASN1Primitive(	userName,
                                                                                                                    orgName,
                                                                                                                    credData,
                                                                                                                    additionalInput)));

        } catch(com.quateren.webfort.common.api.exception.SDKException e) {
            // Communication failures end the marker with the original SDKException, not with a
            // wrapped exception.
            txnMarker.end(e);
            CommonUtil.throwCommunicationExceptions(e);
        }

        CredentialsOutputASNBridge credOutputASNBridge = new CredentialsOutputASNBridge();
        // The reply is decoded the same way as in the other credential methods. The cast to
        // CredentialResponse depends on the output bridge producing that type.
        credentialResponse = (CredentialResponse)asn1Parser.decode(out,credOutputASNBridge);

        if(credentialResponse.getTransactionDetails().getResponseCode()!= 0) {
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)credentialResponse.getTransactionDetails());
            txnMarker.end(servExc);
            // Server errors are handled as in fetch. A not-found user or credential surfaces
            // through throwUNFCNFCommonExceptions.
            CommonUtil.throwUNFCNFCommonExceptions(servExc);
        }
	// Success: the transaction details are recorded on the marker, and the response is returned
	// unchanged.
	txnMarker.end(credentialResponse.getTransactionDetails());
        return credentialResponse;
    }

    /**
     * This method resets the extended info data of the credential for the specified user and org name.
     *
     * @param userName The name of the user
     * @param orgName The organization name
     * @param credData The credential data
     * @param additionalInput The additional input for the credential operation
     * @return The credential reponse back from the AS server.
     * @exception InvalidParamException
     * @exception CredentialNotFoundException
     * @exception TransactionException
     * @exception ServerUnreachableException
     * @exception SDKNotInitializedException
     * @exception UserNotFoundException
     * @exception SDKInternalErrorException
     */
    public CredentialResponse resetNotes(String orgName,
                                         String userName,
                                         CredentialInputList credData,
                                         AdditionalInput additionalInput)
                                            throws InvalidParamException,
                                                   CredentialNotFoundException,
                                                   TransactionException,
                                                   ServerUnreachableException,
                                                   SDKNotInitializedException,
                                                   UserNotFoundException,
                                                   SDKInternalErrorException {
			
        // Opens the resetNotes transaction under its own literal name.
        TxnMarker txnMarker = new TxnMarker("resetNotes");
        CredentialResponse credentialResponse = null;

        CredInputASNBridge credInputASNBridge = new CredInputASNBridge();
        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;
        try {
            // As in resetValidity, the body holds only the four arguments, so the data to reset
            // must already be in credData or additionalInput. Only MSGTYPE_CRED_RESET_NOTES tells
            // this request apart from the other resets.
            out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_RESET_NOTES,
                                                            asn1Parser.encode(credInputASNBridge.toASN1Primitive(	userName,
                                                                                                                    orgName,
                                                                                                                    credData,
                                                                                                                    additionalInput)));
        } catch(SDKException e) {
            // Ends the marker with the failure that stopped the exchange, then passes e to the
            // shared CommonUtil helper.
            txnMarker.end(e);
            CommonUtil.throwCommunicationExceptions(e);
        }

        CredentialsOutputASNBridge credOutputASNBridge = new CredentialsOutputASNBridge();
        // Decoding happens only after a normal return from sendReceive, because that is the only
        // place out is set.
        credentialResponse = (CredentialResponse)asn1Parser.decode(out,credOutputASNBridge);

        if(credentialResponse.getTransactionDetails().getResponseCode()!= 0) {
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)credentialResponse.getTransactionDetails());
            txnMarker.end(servExc);
            // Same error mapping as the other credential updates. The throws clause lists both
            // user-not-found and credential-not-found.
            CommonUtil.throwUNFCNFCommonExceptions(servExc);
        }
	// A zero code reaches this line, and the marker is closed with the successful details.
	txnMarker.end(credentialResponse.getTransactionDetails());
        return credentialResponse;
    }

    /**
     * This method enables the credential for the specified user and org name.
     *
     * @param userName The name of the user
     * @param orgName The organization name
     * @param credData The credential data
     * @param additionalInput The additional input for the credential operation
     * @return The credential reponse back from the AS server.
     * @exception InvalidParamException
     * @exception CredentialNotFoundException
     * @exception TransactionException
     * @exception ServerUnreachableException
     * @exception SDKNotInitializedException
     * @exception UserNotFoundException
     * @exception SDKInternalErrorException
     */
    public CredentialResponse enable(String orgName,
                                     String userName,
                                     CredentialInputList credData,
                                     AdditionalInput additionalInput)
                                            throws InvalidParamException,
                                                   CredentialNotFoundException,
                                                   TransactionException,
                                                   ServerUnreachableException,
                                                   SDKNotInitializedException,
                                                   UserNotFoundException,
                                                   SDKInternalErrorException {
			
        // Opens the enable transaction. The marker is a local, so every call has its own marker
        // and shares none between calls.
        TxnMarker txnMarker = new TxnMarker("enable");
        CredentialResponse credentialResponse = null;

        CredInputASNBridge credInputASNBridge = new CredInputASNBridge();
        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;
        try {
            // The body is encoded exactly as for disable. The only difference between the two
            // requests is MSGTYPE_CRED_ENABLE versus MSGTYPE_CRED_DISABLE.
            out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_ENABLE,
                                                            asn1Parser.encode(credInputASNBridge.toASN1Primitive(	userName,
                                                                                                                    orgName,
                                                                                                                    credData,
                                                                                                                    additionalInput)));
        } catch(SDKException e){
            // Failure while building, encoding or exchanging the request: the marker is ended with
            // e before the helper runs.
            txnMarker.end(e);
            CommonUtil.throwCommunicationExceptions(e);
        }

        CredentialsOutputASNBridge credOutputASNBridge = new CredentialsOutputASNBridge();
        // The server's answer to an enable comes back as a full CredentialResponse, decoded like a
        // fetch reply.
        credentialResponse = (CredentialResponse)asn1Parser.decode(out,credOutputASNBridge);

        if(credentialResponse.getTransactionDetails().getResponseCode()!= 0) {
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)credentialResponse.getTransactionDetails());
            txnMarker.end(servExc);
            // Nonzero codes are handed to throwUNFCNFCommonExceptions after the marker has been
            // closed with servExc.
            CommonUtil.throwUNFCNFCommonExceptions(servExc);
        }

	// On success, the marker records the details and the decoded response is returned.
	txnMarker.end(credentialResponse.getTransactionDetails());
        return credentialResponse;
    }

    /**
     * This method disables the credential for the specified user and org name.
     *
     * @param userName The name of the user
     * @param orgName The organization name
     * @param credData The credential data
     * @param additionalInput The additional input for the credential operation
     * @return The credential reponse back from the AS server.
     * @exception InvalidParamException
     * @exception CredentialNotFoundException
     * @exception TransactionException
     * @exception ServerUnreachableException
     * @exception SDKNotInitializedException
     * @exception UserNotFoundException
     * @exception SDKInternalErrorException
     */
    public CredentialResponse disable(String orgName,
                                      String userName,
                                      CredentialInputList credData,
                                      AdditionalInput additionalInput)
                                            throws InvalidParamException,
                                                   CredentialNotFoundException,
                                                   TransactionException,
                                                   ServerUnreachableException,
                                                   SDKNotInitializedException,
                                                   UserNotFoundException,
                                                   SDKInternalErrorException {
					
        // Opens the disable transaction.
        TxnMarker txnMarker = new TxnMarker("disable");
        CredentialResponse credentialResponse = null;

        CredInputASNBridge credInputASNBridge = new CredInputASNBridge();
        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;
        try {
            // Same argument order as the other credential methods: user, organization, credential
            // data, additional input.
            out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_DISABLE,
                                                        asn1Parser.encode(credInputASNBridge.toASN1Primitive(	userName,
                                                                                                                orgName,
                                                                                                                credData,
                                                                                                                additionalInput)));

        } catch(SDKException e){
            // The marker gets the SDKException itself, before
            // CommonUtil.throwCommunicationExceptions handles it.
            txnMarker.end(e);
            CommonUtil.throwCommunicationExceptions(e);
        }

        CredentialsOutputASNBridge credOutputASNBridge = new CredentialsOutputASNBridge();
        // The reply is decoded with CredentialsOutputASNBridge, so a disable returns the same
        // response type as an enable.
        credentialResponse = (CredentialResponse)asn1Parser.decode(out,credOutputASNBridge);

        if(credentialResponse.getTransactionDetails().getResponseCode()!= 0) {
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)credentialResponse.getTransactionDetails());
            txnMarker.end(servExc);
            // The marker is closed first, then the ServerException goes to the shared helper that
            // also serves enable, delete and reissue.
            CommonUtil.throwUNFCNFCommonExceptions(servExc);
        }
	// Zero response code: the marker ends with success details, and the response is returned.
	txnMarker.end(credentialResponse.getTransactionDetails());
        return credentialResponse;
    }

    /**
     * This method deletes the credential for the specified user and org name.
     *
     * @param userName The name of the user
     * @param orgName The organization name
     * @param credData The credential data
     * @param additionalInput The additional input for the credential operation
     * @return The credential reponse back from the AS server.
     * @exception InvalidParamException
     * @exception CredentialNotFoundException
     * @exception TransactionException
     * @exception ServerUnreachableException
     * @exception SDKNotInitializedException
     * @exception UserNotFoundException
     * @exception SDKInternalErrorException
     */
    public CredentialResponse delete(String orgName,
                                    String userName,
                                    CredentialInputList credData,
                                    AdditionalInput additionalInput)
                                            throws InvalidParamException,
                                                   CredentialNotFoundException,
                                                   TransactionException,
                                                   ServerUnreachableException,
                                                   SDKNotInitializedException,
                                                   UserNotFoundException,
                                                   SDKInternalErrorException {
									
        // Opens the delete transaction.
        TxnMarker txnMarker = new TxnMarker("delete");
        CredentialResponse credentialResponse = null;

        CredInputASNBridge credInputASNBridge = new CredInputASNBridge();
        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;
        try {
            // Which credential is deleted is carried only by the encoded credData and
            // additionalInput; the method adds nothing else to the body.
            out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_DELETE,
                                                            asn1Parser.encode(credInputASNBridge.toASN1Primitive(	userName,
                                                                                                                    orgName,
                                                                                                                    credData,
                                                                                                                    additionalInput)));

        } catch (SDKException e){
            // On a communication failure, the marker is ended with e and the helper takes over,
            // just as in the other credential methods.
            txnMarker.end(e);
            CommonUtil.throwCommunicationExceptions(e);
        }

        CredentialsOutputASNBridge credOutputASNBridge = new CredentialsOutputASNBridge();
        // A delete also returns a full CredentialResponse, decoded by the same output bridge as
        // fetch.
        credentialResponse = (CredentialResponse)asn1Parser.decode(out,credOutputASNBridge);

        if(credentialResponse.getTransactionDetails().getResponseCode()!= 0) {
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)credentialResponse.getTransactionDetails());
            txnMarker.end(servExc);
            // A delete that the server rejects, for example for a user it does not know, reaches
            // the caller through the helper's mapping of servExc.
            CommonUtil.throwUNFCNFCommonExceptions(servExc);
        }
        // Success path: the details of the completed delete are recorded on the marker before
        // returning.
        txnMarker.end(credentialResponse.getTransactionDetails());
        return credentialResponse;
    }

    /**
     * This method reissues the credential for the specified user and org name.
     *
     * @param userName The name of the user
     * @param orgName The organization name
     * @param credData The credential data
     * @param additionalInput The additional input for the credential operation
     * @return The credential reponse back from the AS server.
     * @exception InvalidParamException
     * @exception CredentialNotFoundException
     * @exception TransactionException
     * @exception ServerUnreachableException
     * @exception SDKNotInitializedException
     * @exception UserNotFoundException
     * @exception SDKInternalErrorException
     */
    public CredentialResponse reissue(String orgName,
                                      String userName,
                                      CredentialInputList credData,
                                      AdditionalInput additionalInput)
                                            throws InvalidParamException,
                                                   CredentialNotFoundException,
                                                   TransactionException,
                                                   ServerUnreachableException,
                                                   SDKNotInitializedException,
                                                   UserNotFoundException,
                                                   SDKInternalErrorException {
            	
        // Opens the reissue transaction.
        TxnMarker txnMarker = new TxnMarker("reissue");
        CredentialResponse credentialResponse = null;

        CredInputASNBridge credInputASNBridge = new CredInputASNBridge();
        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;
        try {
            // Encoded like the other credential methods; MSGTYPE_CRED_REISSUE is what marks the
            // request as a reissue.
            out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_REISSUE,
                                                            asn1Parser.encode(credInputASNBridge.toASN1Primitive(	userName,
                                                                                                                    orgName,
                                                                                                                    credData,
                                                                                                                    additionalInput)));
        } catch(SDKException e) {
            // Ends the marker with the caught exception and passes it to CommonUtil for handling.
            txnMarker.end(e);
            CommonUtil.throwCommunicationExceptions(e);
        }

        CredentialsOutputASNBridge credOutputASNBridge = new CredentialsOutputASNBridge();
        // A reissue's result comes back in the same CredentialResponse shape as every other
        // credential operation.
        credentialResponse = (CredentialResponse)asn1Parser.decode(out,credOutputASNBridge);

        if(credentialResponse.getTransactionDetails().getResponseCode()!= 0) {
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)credentialResponse.getTransactionDetails());
            txnMarker.end(servExc);
            // Server errors follow the common mapping, with no special case like the
            // already-present check in create.
            CommonUtil.throwUNFCNFCommonExceptions(servExc);
        }
        // The marker ends with success details, and the reissued response is returned.
        txnMarker.end(credentialResponse.getTransactionDetails());
	return credentialResponse;
    }

    /**
     * This method sets the unsigned attributes of the QuaterenID.
     *
     * @param userName The name of the user
     * @param orgName The organization name
     * @param unsignedAttributes The unsigned attributes to be set.
     * @param additionalInput The additional input for the operation
     * @return The transaction details back from the AS server.
     * @exception InvalidParamException
     * @exception CredentialNotFoundException
     * @exception TransactionException
     * @exception ServerUnreachableException
     * @exception SDKNotInitializedException
     * @exception UserNotFoundException
     * @exception SDKInternalErrorException
     */
    public TransactionDetails setQuaterenIDUnsignedAttributes (String orgName,
                                                            String userName,
                                                            QuaterenIDAttributes unsignedAttributes,
                                                            AdditionalInput additionalInput)
                                                                    throws  InvalidParamException,
                                                                            CredentialNotFoundException,
                                                                            TransactionException,
                                                                            ServerUnreachableException,
                                                                            SDKNotInitializedException,
                                                                            UserNotFoundException,
                                                                            SDKInternalErrorException {
		
        // Returns TransactionDetails instead of a response object, because the reply to this
        // request is decoded as details only.
        TxnMarker txnMarker = new TxnMarker("setQuaterenIDUnsignedAttributes");
        TransactionDetails txnDetails = null;

        // The attribute bridge takes QuaterenIDAttributes in the place where the credential
        // methods pass credData. Otherwise it uses the same user-then-organization order.
        QuaterenIDUnsignedAttributesASNBridge quaterenIDUnsignedAttributesASNBridge = new QuaterenIDUnsignedAttributesASNBridge();
        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;
        try {
            // Sends under MSGTYPE_AID_SET_UNSIGNED_ATTR, with the attributes exactly as the caller
            // supplied them.
            out = IssuanceAPICommunication.sendReceive(MSGTYPE_AID_SET_UNSIGNED_ATTR,
                                                            asn1Parser.encode(quaterenIDUnsignedAttributesASNBridge.toASN1Primitive(	userName,
                                                                                                                                    orgName,
                                                                                                                                    unsignedAttributes,
                                                                                                                                    additionalInput)));

        } catch (SDKException e) {
			// Communication failure: the marker is closed with e before the helper handles it.
			txnMarker.end(e);
            CommonUtil.throwCommunicationExceptions(e);
        }

        TxnDetailsASNBridge txnDetailsASNBridge = new TxnDetailsASNBridge();
        // The reply carries only transaction details. It is decoded through TxnDetailsASNBridge
        // into a TxnDetailsWrapper, and the details are read from the wrapper's transactionDetails
        // field.
        TxnDetailsASNBridge.TxnDetailsWrapper txnDetailsWrapper = (TxnDetailsASNBridge.TxnDetailsWrapper)asn1Parser.decode(out,txnDetailsASNBridge);
        txnDetails = txnDetailsWrapper.transactionDetails;

        // The check reads the details directly, since no response object wraps them here.
        if(txnDetails.getResponseCode()!= 0) {
            // The details are cast to TransactionDetailsImpl so getServerException can build the
            // exception from them.
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)txnDetails);
            txnMarker.end(servExc);
            // Nonzero codes use the same helper as the credential methods; the throws clause lists
            // both not-found exceptions.
            CommonUtil.throwUNFCNFCommonExceptions(servExc);
        }

		// On success, the same details object is recorded on the marker and returned, so the
		// caller sees response code zero.
		txnMarker.end(txnDetails);
        return txnDetails;
    }

    /**
     * This method deletes the unsigned attributes of the QuaterenID.
     *
     * @param userName The name of the user
     * @param orgName The organization name
     * @param unsignedAttributeNames The name of unsigned attributes to be deleted.
     * @param additionalInput The additional input for the operation
     * @return The transaction details back from the AS server.
     * @exception InvalidParamException
     * @exception CredentialNotFoundException
     * @exception TransactionException
     * @exception ServerUnreachableException
     * @exception SDKNotInitializedException
     * @exception UserNotFoundException
     * @exception SDKInternalErrorException
     */
    public TransactionDetails deleteQuaterenIDUnsignedAttributes(	String orgName,
                                                                String userName,
                                                                String[] unsignedAttributeNames,
                                                                AdditionalInput additionalInput)
                                                                        throws  InvalidParamException,
                                                                                CredentialNotFoundException,
                                                                                TransactionException,
                                                                                ServerUnreachableException,
                                                                                SDKNotInitializedException,
                                                                                UserNotFoundException,
                                                                                SDKInternalErrorException{
		
        // Opens the transaction that removes the named unsigned attributes.
        TxnMarker txnMarker = new TxnMarker("deleteQuaterenIDUnsignedAttributes");
        TransactionDetails txnDetails = null;

        QuaterenIDUnsignedAttributesASNBridge quaterenIDUnsignedAttributesASNBridge = new QuaterenIDUnsignedAttributesASNBridge();
        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            // The bridge only accepts a QuaterenIDAttributes, so the names are packed into one,
            // with each name's own bytes as its value. For example, {"a", null, "b"} gives two
            // entries, a and b, and the null is skipped.
            QuaterenIDAttributes tempUnsignedAttributes = new QuaterenIDAttributes();
            // A null array fails at the length read with NullPointerException before anything is
            // sent. An empty array leaves the attribute set empty, and the request is still sent.
            for(int i = 0; i < unsignedAttributeNames.length; i++) {
                if(unsignedAttributeNames[i] != null) {
                    // The value bytes come from String.getBytes, which uses the platform default
                    // charset.
                    tempUnsignedAttributes.setAttribute(unsignedAttributeNames[i],unsignedAttributeNames[i].getBytes());
                }
            }

            // Uses the same bridge and argument order as setQuaterenIDUnsignedAttributes; only
            // MSGTYPE_AID_DEL_UNSIGNED_ATTR marks this request as a deletion.
            out = IssuanceAPICommunication.sendReceive(MSGTYPE_AID_DEL_UNSIGNED_ATTR,
                                                            asn1Parser.encode(quaterenIDUnsignedAttributesASNBridge.toASN1Primitive(	userName,
                                                                                                                                    orgName,
                                                                                                                                    tempUnsignedAttributes,
                                                                                                                                    additionalInput)));
        } catch(SDKException e) {
            // Ends the marker with the communication failure, the same as the set operation.
            txnMarker.end(e);
            CommonUtil.throwCommunicationExceptions(e);
        }

        TxnDetailsASNBridge txnDetailsASNBridge = new TxnDetailsASNBridge();
        // The reply is decoded into a TxnDetailsWrapper exactly as in
        // setQuaterenIDUnsignedAttributes, and only its transactionDetails field is used.
        TxnDetailsASNBridge.TxnDetailsWrapper txnDetailsWrapper = (TxnDetailsASNBridge.TxnDetailsWrapper)asn1Parser.decode(out,txnDetailsASNBridge);
        txnDetails = txnDetailsWrapper.transactionDetails;

        if(txnDetails.getResponseCode()!= 0) {
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)txnDetails);
            txnMarker.end(servExc);
            // A rejected deletion is passed to throwUNFCNFCommonExceptions after the marker has
            // been closed with it.
            CommonUtil.throwUNFCNFCommonExceptions(servExc);
        }
		// On success, the details are recorded and returned; no attribute data comes back to the
		// caller.
		txnMarker.end(txnDetails);
        return txnDetails;
    }

    /**
     * This method fetches the question and answers configuration of the specified organization and profile.
     *
     * @param orgName The organization name
     * @param profileName The profile name.
     * @param additionalInput The additional input for the operation
     * @return The configuration response back from the AS server.
     * @exception InvalidParamException
     * @exception TransactionException
     * @exception ServerUnreachableException
     * @exception SDKNotInitializedException
     * @exception SDKInternalErrorException
     */
    public ConfigurationResponse fetchQnAConfiguration (String orgName,
                                                        String profileName,
                                                        AdditionalInput additionalInput)
                                                            throws  InvalidParamException,
                                                                    TransactionException,
                                                                    ServerUnreachableException,
                                                                    SDKNotInitializedException,
                                                                    SDKInternalErrorException {

        // Uses the same marker name as the four-argument overload, so transactions from the two
        // cannot be told apart by name.
        TxnMarker txnMarker = new TxnMarker("fetchQnAConfiguration");
        ConfigurationResponse configurationResponse = null;

        // The configuration request has its own input bridge that takes no user name; only the
        // organization and profile identify what is fetched.
        QnAConfigInputASNBridge qnaConfigInputASNBridge = new QnAConfigInputASNBridge();
        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;
        try {
            // Passes a fixed false for fetchQuestions, so this call sends the same request as the
            // overload below called with false.
            out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_CONFIG_FETCH,
                                                            asn1Parser.encode(qnaConfigInputASNBridge.toASN1Primitive(	orgName,
                                                                                                                        profileName,
                                                                                                                        additionalInput,
                                                                                                                        false)));
        } catch(SDKException e){
            // Communication failures are handled as in every other method: the marker ends with e,
            // then the CommonUtil helper runs.
            txnMarker.end(e);
            CommonUtil.throwCommunicationExceptions(e);
        }

        QnAConfigOutputASNBridge qnaConfigOutputASNBridge = new QnAConfigOutputASNBridge();
        // The reply is decoded with QnAConfigOutputASNBridge and cast to ConfigurationResponse.
        configurationResponse = (ConfigurationResponse)asn1Parser.decode(out,qnaConfigOutputASNBridge);

       if(configurationResponse.getTransactionDetails().getResponseCode()!= 0) {
           ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)configurationResponse.getTransactionDetails());
           txnMarker.end(servExc);
           // Uses throwCommonExceptions because the throws clause has neither
           // UserNotFoundException nor CredentialNotFoundException, and no user or credential is
           // named in the request.
           CommonUtil.throwCommonExceptions(servExc);
       }
       // On success, the marker records the configuration reply's details and the response is
       // returned.
       txnMarker.end(configurationResponse.getTransactionDetails());
       return configurationResponse;
    }

    /**
         * This method downloads the credential for the specified user and org name.
         *
         * @param userName The name of the user
         * @param orgName The organization name
         * @param credData The credential data
         * @param additionalInput The additional input for the credential operation
         * @return The credential reponse back from the AS server.
         * @exception InvalidParamException
         * @exception CredentialNotFoundException
         * @exception TransactionException
         * @exception ServerUnreachableException
         * @exception SDKNotInitializedException
         * @exception UserNotFoundException
         * @exception SDKInternalErrorException
         */
        public CredentialResponse downloadCredential(String orgName,
                                                     String userName,
                                                     CredentialInputList credData,
                                                     AdditionalInput additionalInput)
                                                            throws InvalidParamException,
                                                                   CredentialNotFoundException,
                                                                   TransactionException,
                                                                   ServerUnreachableException,
                                                                   SDKNotInitializedException,
                                                                   com.quateren.webfort.common.api.exception.UserNotFoundException,
                                                                   com.quateren.webfort.common.api.exception.SDKInternalErrorException {
									
            // Opens the downloadCredential transaction.
            TxnMarker txnMarker = new TxnMarker("downloadCredential");
            CredentialResponse credentialResponse = null;

            CredInputASNBridge credInputASNBridge = new CredInputASNBridge();
            ASN1Parser asn1Parser = new ASN1Parser();
            byte[] out = null;
            try {
                // Builds the same body as fetch. MSGTYPE_CRED_DOWNLOAD is the only difference in
                // the request, and the reply is decoded the same way.
                out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_DOWNLOAD,
                                                            asn1Parser.encode(credInputASNBridge.toASN1Primitive(	userName,
                                                                                                                    orgName,
                                                                                                                    credData,
                                                                                                                    additionalInput)));

            } catch(com.quateren.webfort.common.api.exception.SDKException e){
                // Ends the marker with the caught exception before the CommonUtil helper handles
                // it.
                txnMarker.end(e);
                CommonUtil.throwCommunicationExceptions(e);
            }

            CredentialsOutputASNBridge credOutputASNBridge = new CredentialsOutputASNBridge();
            // The downloaded credential comes back in a CredentialResponse, decoded with the same
            // output bridge as the other credential operations.
            credentialResponse = (CredentialResponse)asn1Parser.decode(out,credOutputASNBridge);
            if(credentialResponse.getTransactionDetails().getResponseCode()!= 0) {
                ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)credentialResponse.getTransactionDetails());
                txnMarker.end(servExc);
                // Rejections are mapped through the same helper as fetch, which fits this method's
                // throws clause.
                CommonUtil.throwUNFCNFCommonExceptions(servExc);
            }

			// Success path: marker ended with the reply's details, and the response is returned.
			txnMarker.end(credentialResponse.getTransactionDetails());
            return credentialResponse;
        }

        /**
         * This method fetches the question answers / questions to presented to the user of specified organization and profile.
         *
         * @param orgName The organization name
         * @param profileName The profile name.
         * @param additionalInput The additional input for the operation
         * @param fetchQuestions Whether the questions are to be fetched as well
         * @return The configuration response back from the AS server.
         * @exception InvalidParamException
         * @exception TransactionException
         * @exception ServerUnreachableException
         * @exception SDKNotInitializedException
         * @exception SDKInternalErrorException
         */
        public ConfigurationResponse fetchQnAConfiguration (String orgName,
                                                            String profileName,
                                                            AdditionalInput additionalInput,
                                                            boolean fetchQuestions)
                                                                throws  InvalidParamException,
                                                                        TransactionException,
                                                                        ServerUnreachableException,
                                                                        SDKNotInitializedException,
                                                                        SDKInternalErrorException {

            // Shares the marker name "fetchQnAConfiguration" with the three-argument overload.
            TxnMarker txnMarker = new TxnMarker("fetchQnAConfiguration");
            ConfigurationResponse configurationResponse = null;

            QnAConfigInputASNBridge qnaConfigInputASNBridge = new QnAConfigInputASNBridge();
            ASN1Parser asn1Parser = new ASN1Parser();
            byte[] out = null;

            try {
                // fetchQuestions goes to the bridge unchanged. With false, the request is
                // identical to the one the three-argument overload sends.
                out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_CONFIG_FETCH,
                                                                asn1Parser.encode(qnaConfigInputASNBridge.toASN1Primitive(	orgName,
                                                                                                                            profileName,
                                                                                                                            additionalInput,
                                                                                                                            fetchQuestions)));
            } catch(SDKException e){
                // Communication failure: the marker records e, and CommonUtil handles it.
                txnMarker.end(e);
                CommonUtil.throwCommunicationExceptions(e);
            }

            QnAConfigOutputASNBridge qnaConfigOutputASNBridge = new QnAConfigOutputASNBridge();
            // The reply is decoded exactly as in the other overload, whatever value fetchQuestions
            // had.
            configurationResponse = (ConfigurationResponse)asn1Parser.decode(out,qnaConfigOutputASNBridge);
            if(configurationResponse.getTransactionDetails().getResponseCode()!= 0) {
                ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)configurationResponse.getTransactionDetails());
                txnMarker.end(servExc);
                // Same error mapping as the three-argument overload: only the common exceptions
                // apply, since no user or credential is involved.
                CommonUtil.throwCommonExceptions(servExc);
            }
            // On a zero response code, the marker records success and the configuration response
            // is returned to the caller.
            txnMarker.end(configurationResponse.getTransactionDetails());
            return configurationResponse;
        }
}
