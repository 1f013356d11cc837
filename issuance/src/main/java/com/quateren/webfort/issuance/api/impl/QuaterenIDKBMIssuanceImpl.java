/*
 * Sends key-bag element requests (get, add and delete) for a user within an organisation and
 * profile, and returns the decoded reply. Each method follows the same steps: open a TxnMarker
 * labelled with its action, build the request with a bridge specific to that action, and
 * DER-encode it with ASN1Parser. The request is exchanged through
 * IssuanceAPICommunication.sendReceive under the action's numeric code, and the reply is decoded
 * with a fresh bridge of the same kind. The marker is then ended with the communication exception,
 * the server error or the final transaction details, depending on which path the call takes.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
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
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;
import com.quateren.webfort.common.api.impl.TxnMarker;
import com.quateren.webfort.issuance.api.QuaterenIDKBMIssuance;
import com.quateren.webfort.issuance.api.QuaterenIDKBMResponse;
import com.quateren.webfort.issuance.api.QuaterenIDKeyBagElementSet;
import com.quateren.webfort.issuance.api.QuaterenIDKeyBagElementSlection;

import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implementation class for the QuaterenIDKBMIssuance interface
 */
public class QuaterenIDKBMIssuanceImpl implements QuaterenIDKBMIssuance {

    /**
     * Codes passed to sendReceive to select the server operation; each one pairs with the
     * TxnMarker label of the same name in the method that uses it.
     */
    private static int AID_KB_ADD_ELEMENTS = 0x0841;
    private static int AID_KB_DEL_ELEMENTS = 0x0842;
    private static int AID_KB_GET_ELEMENTS = 0x0843;

    private static Logger logger = LogManager.getLogger(QuaterenIDKBMIssuanceImpl.class);

    public QuaterenIDKBMResponse getElements(String orgName, String userName, String profileName,
            QuaterenIDKeyBagElementSlection elemTypes, AdditionalInput additionalInput) throws InvalidParamException,
            CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException,
            SDKInternalErrorException, UserNotFoundException {
        // Opened before the request is built, so the marker covers encoding, the exchange and
        // decoding; each exit path below ends it.
        TxnMarker txnMarker = new TxnMarker("AID_KB_GET_ELEMENTS");
        QuaterenIDKBMResponseImpl resp = null;

        IssuanceKBMGetElementsBridge reqBridge = new IssuanceKBMGetElementsBridge();
        ASN1Parser asn1Parser = new ASN1Parser();

        byte[] out = null;

        try {
            // The bridge takes userName before orgName, the reverse of this method's parameter
            // order, so the two are passed in swapped positions. Encoding runs inside the try, but
            // only SDKException is caught, so any other exception from encoding propagates as is.
            out = IssuanceAPICommunication.sendReceive(AID_KB_GET_ELEMENTS, asn1Parser.encode(reqBridge
                    .toASN1Primitive(userName, orgName, profileName, elemTypes, additionalInput)));
        } catch (SDKException e) {
            // The marker is ended with the raw SDKException before the exception is handed to
            // CommonUtil.throwCommunicationExceptions.
            txnMarker.end(e);
            CommonUtil.throwCommunicationExceptions(e);
        }

        IssuanceKBMGetElementsBridge outputASNBridge = new IssuanceKBMGetElementsBridge();
        // The cast depends on the decode returning a QuaterenIDKBMResponseImpl; any other type
        // fails here with ClassCastException.
        resp = (QuaterenIDKBMResponseImpl) asn1Parser.decode(out, outputASNBridge);

        // Check if server returned error.
        if (resp.getTransactionDetails().getResponseCode() != 0) {
            // Only a response code of 0 continues to the success path. Any other code is wrapped
            // in a ServerException built from the returned transaction details, recorded on the
            // marker, and passed to throwUNFCommonExceptions.
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) resp.getTransactionDetails());
            txnMarker.end(servExc);
            CommonUtil.throwUNFCommonExceptions(servExc);
        }

        // On success the marker is closed with the server's transaction details, and the decoded
        // response, including its element vector, is returned.
        txnMarker.end(resp.getTransactionDetails());
        return resp;
    }

    /**
     * Same flow as getElements, except that the request also carries the element set alongside the
     * selection.
     */
    public QuaterenIDKBMResponse addElements(String orgName, String userName, String profileName,
            QuaterenIDKeyBagElementSlection elemSelection, QuaterenIDKeyBagElementSet elementSet,
            AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException,
            TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException,
            UserNotFoundException {
        TxnMarker txnMarker = new TxnMarker("AID_KB_ADD_ELEMENTS");
        QuaterenIDKBMResponseImpl resp = null;

        IssuanceKBMAddElementsBridge reqBridge = new IssuanceKBMAddElementsBridge();
        ASN1Parser asn1Parser = new ASN1Parser();

        byte[] out = null;

        try {
            // As in getElements, userName goes first to the bridge; the element set follows the
            // selection in the encoded request.
            out = IssuanceAPICommunication.sendReceive(AID_KB_ADD_ELEMENTS, asn1Parser.encode(reqBridge
                    .toASN1Primitive(userName, orgName, profileName, elemSelection, elementSet,
                            additionalInput)));
        } catch (SDKException e) {
            txnMarker.end(e);
            CommonUtil.throwCommunicationExceptions(e);
        }

        IssuanceKBMAddElementsBridge respBridge = new IssuanceKBMAddElementsBridge();
        resp = (QuaterenIDKBMResponseImpl) asn1Parser.decode(out, respBridge);

        // Check if server returned error.
        if (resp.getTransactionDetails().getResponseCode() != 0) {
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) resp.getTransactionDetails());
            txnMarker.end(servExc);
            CommonUtil.throwUNFCommonExceptions(servExc);
        }

        txnMarker.end(resp.getTransactionDetails());
        return resp;
    }

    /**
     * Elements to remove are identified by a raw Vector of identifiers rather than a selection
     * object.
     */
    public QuaterenIDKBMResponse deleteElements(String orgName, String userName, String profileName,
            Vector elemIdentifiers, AdditionalInput additionalInput) throws InvalidParamException,
            CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException,
            SDKInternalErrorException, UserNotFoundException {
        TxnMarker txnMarker = new TxnMarker("AID_KB_DEL_ELEMENTS");
        QuaterenIDKBMResponseImpl resp = null;

        IssuanceKBMDelElementsBridge reqBridge = new IssuanceKBMDelElementsBridge();
        ASN1Parser asn1Parser = new ASN1Parser();

        byte[] out = null;

        try {
            // The fourth bridge argument is null, in the position where addElements passes its
            // selection, and the identifier Vector fills the fifth.
            out = IssuanceAPICommunication.sendReceive(AID_KB_DEL_ELEMENTS, asn1Parser.encode(reqBridge
                    .toASN1Primitive(userName, orgName, profileName, null, elemIdentifiers, additionalInput)));
        } catch (SDKException e) {
            txnMarker.end(e);
            CommonUtil.throwCommunicationExceptions(e);
        }

        IssuanceKBMDelElementsBridge outputASNBridge = new IssuanceKBMDelElementsBridge();
        resp = (QuaterenIDKBMResponseImpl) asn1Parser.decode(out, outputASNBridge);

        // Check if server returned error.
        if (resp.getTransactionDetails().getResponseCode() != 0) {
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) resp.getTransactionDetails());
            txnMarker.end(servExc);
            CommonUtil.throwUNFCommonExceptions(servExc);
        }

        // The delete reply is returned in the same response type as get and add, so callers read
        // its transaction details the same way.
        txnMarker.end(resp.getTransactionDetails());
        return resp;
    }

}
