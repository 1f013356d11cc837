/*
 * Implements the custom-credential issuance operations, one request/response round trip each. The
 * caller's user, org, credential input, module name and additional input are encoded to ASN.1
 * through CustomCredInputASNBridge. They are sent with an operation-specific message type via
 * IssuanceAPICommunication.sendReceive, and the reply is decoded by CustomCredOutputASNBridge into
 * a CustomResponse. A nonzero response code in the decoded transaction details becomes a
 * ServerException and then a typed exception. Every method builds its own bridges, parser and
 * TxnMarker, so calls share no state beyond the static message-type codes.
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
import com.quateren.webfort.issuance.api.CustomInput;
import com.quateren.webfort.issuance.api.CustomIssuance;
import com.quateren.webfort.issuance.api.CustomResponse;
import com.quateren.webfort.issuance.api.exception.CredentialAlreadyExistsException;

public class CustomIssuanceImpl implements CustomIssuance {

	/**
	 * Message-type codes sent to the server to select the operation; each one is used by exactly
	 * one method below.
	 */
	private static int MSGTYPE_CRED_CREATE = 2100;
	private static int MSGTYPE_CRED_ENABLE = 2101;
	private static int MSGTYPE_CRED_DISABLE = 2102;
	private static int MSGTYPE_CRED_FETCH = 2103;
	private static int MSGTYPE_CRED_RESET = 2104;
	private static int MSGTYPE_CRED_RESET_VALIDITY = 2105;
	private static int MSGTYPE_CRED_REISSUE = 2107;
	private static int MSGTYPE_CRED_DELETE = 2108;

	/* (non-Javadoc)
	 * @see com.quateren.webfort.issuance.api.CustomIssuance#create()
	 */
	public CustomResponse create(String orgName, String userName, CustomInput extCred, String extModName, AdditionalInput additionalInput)
		throws InvalidParamException, CredentialAlreadyExistsException, TransactionException, ServerUnreachableException,
		SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException {

		// The marker is labelled with the operation name. Every exit path below ends it before
		// returning or throwing, because a throw leaves the method and no later end call would
		// run.
		TxnMarker txnMarker = new TxnMarker("create");

		CustomCredInputASNBridge customCredInputASNBridge = new CustomCredInputASNBridge();
		ASN1Parser asn1Parser = new ASN1Parser();

		byte[] out = null;
		try {
			// The bridge receives userName before orgName, the reverse of this method's parameter
			// order; the encoded bytes form the request body sent under MSGTYPE_CRED_CREATE.
			out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_CREATE,
					asn1Parser.encode(customCredInputASNBridge.toASN1Primitive(userName, orgName, extCred, extModName, additionalInput)));
		} catch (SDKException e) {
			// A communication failure ends the marker with the SDKException itself, and the
			// exception is then passed to CommonUtil.throwCommunicationExceptions.
			txnMarker.end(e);
			CommonUtil.throwCommunicationExceptions(e);
		}

		CustomCredOutputASNBridge customCredOutputASNBridge = new CustomCredOutputASNBridge();
		// The same parser instance that encoded the request decodes the reply, with the output
		// bridge choosing how the ASN.1 elements map onto a CustomResponseImpl.
		CustomResponse customResponse = (CustomResponse) asn1Parser.decode(out, customCredOutputASNBridge);

		// Zero is the only code treated as success; any other code ends the marker with a
		// ServerException built from the transaction details.
		if (customResponse.getTransactionDetails().getResponseCode() != 0) {
			ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) customResponse.getTransactionDetails());
			txnMarker.end(servExc);
			// Only create gives the already-present code its own exception,
			// CredentialAlreadyExistsException. Every other code goes to throwUNFCommonExceptions,
			// not the throwUNFCNFCommonExceptions used by the other operations.
			if (servExc.getResponseCode() == IssuanceErrorCodes.RESPONSECODE_CREDENTIAL_ALREADY_PRESENT) {
				throw new CredentialAlreadyExistsException(servExc);
			} else {
				CommonUtil.throwUNFCommonExceptions(servExc);
			}
		}
		// On success the marker ends with the transaction details, and the whole decoded response,
		// credential details included, goes back to the caller.
		txnMarker.end(customResponse.getTransactionDetails());
		return customResponse;
	}

	/* (non-Javadoc)
	 * @see com.quateren.webfort.issuance.api.CustomIssuance#fetch()
	 */
	public CustomResponse fetch(String orgName, String userName, CustomInput extCred, String extModName, AdditionalInput additionalInput)
		throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKInternalErrorException, SDKNotInitializedException, UserNotFoundException {

		// fetch follows the create flow with MSGTYPE_CRED_FETCH; the returned response carries
		// whatever credential details the server encoded in element 0 of the reply.
		TxnMarker txnMarker = new TxnMarker("fetch");

		CustomCredInputASNBridge customCredInputASNBridge = new CustomCredInputASNBridge();
		ASN1Parser asn1Parser = new ASN1Parser();

		byte[] out = null;
		try {
			out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_FETCH,
					asn1Parser.encode(customCredInputASNBridge.toASN1Primitive(userName, orgName, extCred, extModName, additionalInput)));
		} catch (SDKException e) {
			txnMarker.end(e);
			CommonUtil.throwCommunicationExceptions(e);
		}

		CustomCredOutputASNBridge customCredOutputASNBridge = new CustomCredOutputASNBridge();
		CustomResponse customResponse = (CustomResponse) asn1Parser.decode(out, customCredOutputASNBridge);

		if (customResponse.getTransactionDetails().getResponseCode() != 0) {
			ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) customResponse.getTransactionDetails());
			txnMarker.end(servExc);
			// Every nonzero code, with no special case, is passed to
			// CommonUtil.throwUNFCNFCommonExceptions. The same mapping serves resetCredential,
			// resetValidity, enable, disable, delete and reissue.
			CommonUtil.throwUNFCNFCommonExceptions(servExc);
		}
		txnMarker.end(customResponse.getTransactionDetails());
		return customResponse;
	}

	/* (non-Javadoc)
	 * @see com.quateren.webfort.issuance.api.CustomIssuance#resetCredential()
	 */
	public CustomResponse resetCredential(String orgName, String userName, CustomInput extCred, String extModName, AdditionalInput additionalInput)
		throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException {

		// resetCredential sends MSGTYPE_CRED_RESET. The request body is built the same way in
		// every method, so the message type is all that tells this request apart from a fetch with
		// the same arguments.
		TxnMarker txnMarker = new TxnMarker("resetCredential");

		CustomCredInputASNBridge customCredInputASNBridge = new CustomCredInputASNBridge();
		ASN1Parser asn1Parser = new ASN1Parser();

		byte[] out = null;
		try {
			out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_RESET,
					asn1Parser.encode(customCredInputASNBridge.toASN1Primitive(userName, orgName, extCred, extModName, additionalInput)));
		} catch (SDKException e) {
			txnMarker.end(e);
			CommonUtil.throwCommunicationExceptions(e);
		}

		CustomCredOutputASNBridge customCredOutputASNBridge = new CustomCredOutputASNBridge();
		CustomResponse customResponse = (CustomResponse) asn1Parser.decode(out, customCredOutputASNBridge);

		if (customResponse.getTransactionDetails().getResponseCode() != 0) {
			ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) customResponse.getTransactionDetails());
			txnMarker.end(servExc);
			CommonUtil.throwUNFCNFCommonExceptions(servExc);
		}
		txnMarker.end(customResponse.getTransactionDetails());
		return customResponse;
	}

	/* (non-Javadoc)
	 * @see com.quateren.webfort.issuance.api.CustomIssuance#resetValidity()
	 */
	public CustomResponse resetValidity(String orgName, String userName, CustomInput extCred, String extModName, AdditionalInput additionalInput)
		throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException {

		// resetValidity uses MSGTYPE_CRED_RESET_VALIDITY, and the decoded response, including any
		// validity start and end times the server returns, is passed back unchanged.
		TxnMarker txnMarker = new TxnMarker("resetValidity");

		CustomCredInputASNBridge customCredInputASNBridge = new CustomCredInputASNBridge();
		ASN1Parser asn1Parser = new ASN1Parser();

		byte[] out = null;
		try {
			out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_RESET_VALIDITY,
					asn1Parser.encode(customCredInputASNBridge.toASN1Primitive(userName, orgName, extCred, extModName, additionalInput)));
		} catch (SDKException e) {
			txnMarker.end(e);
			CommonUtil.throwCommunicationExceptions(e);
		}

		CustomCredOutputASNBridge customCredOutputASNBridge = new CustomCredOutputASNBridge();
		CustomResponse customResponse = (CustomResponse) asn1Parser.decode(out, customCredOutputASNBridge);

		if (customResponse.getTransactionDetails().getResponseCode() != 0) {
			ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) customResponse.getTransactionDetails());
			txnMarker.end(servExc);
			CommonUtil.throwUNFCNFCommonExceptions(servExc);
		}
		txnMarker.end(customResponse.getTransactionDetails());
		return customResponse;
	}

	/* (non-Javadoc)
	 * @see com.quateren.webfort.issuance.api.CustomIssuance#enable()
	 */
	public CustomResponse enable(String orgName, String userName, CustomInput extCred, String extModName, AdditionalInput additionalInput)
		throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException {

		// enable sends MSGTYPE_CRED_ENABLE. The status in the returned credential details is the
		// server's integer as mapped by CommonUtil.intToStatus during decoding.
		TxnMarker txnMarker = new TxnMarker("enable");

		CustomCredInputASNBridge customCredInputASNBridge = new CustomCredInputASNBridge();
		ASN1Parser asn1Parser = new ASN1Parser();

		byte[] out = null;
		try {
			out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_ENABLE,
					asn1Parser.encode(customCredInputASNBridge.toASN1Primitive(userName, orgName, extCred, extModName, additionalInput)));
		} catch (SDKException e) {
			txnMarker.end(e);
			CommonUtil.throwCommunicationExceptions(e);
		}

		CustomCredOutputASNBridge customCredOutputASNBridge = new CustomCredOutputASNBridge();
		CustomResponse customResponse = (CustomResponse) asn1Parser.decode(out, customCredOutputASNBridge);

		if (customResponse.getTransactionDetails().getResponseCode() != 0) {
			ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) customResponse.getTransactionDetails());
			txnMarker.end(servExc);
			CommonUtil.throwUNFCNFCommonExceptions(servExc);
		}
		txnMarker.end(customResponse.getTransactionDetails());
		return customResponse;
	}

	/* (non-Javadoc)
	 * @see com.quateren.webfort.issuance.api.CustomIssuance#disable()
	 */
	public CustomResponse disable(String orgName, String userName, CustomInput extCred, String extModName, AdditionalInput additionalInput)
		throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException {

		// disable mirrors enable with MSGTYPE_CRED_DISABLE. A failure to reach the server ends the
		// marker with the SDKException, which is then passed to
		// CommonUtil.throwCommunicationExceptions.
		TxnMarker txnMarker = new TxnMarker("disable");

		CustomCredInputASNBridge customCredInputASNBridge = new CustomCredInputASNBridge();
		ASN1Parser asn1Parser = new ASN1Parser();

		byte[] out = null;
		try {
			out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_DISABLE,
					asn1Parser.encode(customCredInputASNBridge.toASN1Primitive(userName, orgName, extCred, extModName, additionalInput)));
		} catch (SDKException e) {
			txnMarker.end(e);
			CommonUtil.throwCommunicationExceptions(e);
		}

		CustomCredOutputASNBridge customCredOutputASNBridge = new CustomCredOutputASNBridge();
		CustomResponse customResponse = (CustomResponse) asn1Parser.decode(out, customCredOutputASNBridge);

		if (customResponse.getTransactionDetails().getResponseCode() != 0) {
			ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) customResponse.getTransactionDetails());
			txnMarker.end(servExc);
			CommonUtil.throwUNFCNFCommonExceptions(servExc);
		}
		txnMarker.end(customResponse.getTransactionDetails());
		return customResponse;
	}

	/* (non-Javadoc)
	 * @see com.quateren.webfort.issuance.api.CustomIssuance#delete()
	 */
	public CustomResponse delete(String orgName, String userName, CustomInput extCred, String extModName, AdditionalInput additionalInput)
		throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException {

		// delete sends MSGTYPE_CRED_DELETE and still decodes a full CustomResponse, so the reply
		// is read with the same two-element layout as the other operations.
		TxnMarker txnMarker = new TxnMarker("delete");

		CustomCredInputASNBridge customCredInputASNBridge = new CustomCredInputASNBridge();
		ASN1Parser asn1Parser = new ASN1Parser();

		byte[] out = null;
		try {
			out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_DELETE,
					asn1Parser.encode(customCredInputASNBridge.toASN1Primitive(userName, orgName, extCred, extModName, additionalInput)));
		} catch (SDKException e) {
			txnMarker.end(e);
			CommonUtil.throwCommunicationExceptions(e);
		}

		CustomCredOutputASNBridge customCredOutputASNBridge = new CustomCredOutputASNBridge();
		CustomResponse customResponse = (CustomResponse) asn1Parser.decode(out, customCredOutputASNBridge);

		if (customResponse.getTransactionDetails().getResponseCode() != 0) {
			ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) customResponse.getTransactionDetails());
			txnMarker.end(servExc);
			CommonUtil.throwUNFCNFCommonExceptions(servExc);
		}
		txnMarker.end(customResponse.getTransactionDetails());
		return customResponse;
	}

	/* (non-Javadoc)
	 * @see com.quateren.webfort.issuance.api.CustomIssuance#reissue()
	 */
	public CustomResponse reissue(String orgName, String userName, CustomInput extCred, String extModName, AdditionalInput additionalInput)
		throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException {

		// reissue sends MSGTYPE_CRED_REISSUE; as in every method, a fresh ASN1Parser both encodes
		// the request and decodes the reply.
		TxnMarker txnMarker = new TxnMarker("reissue");

		CustomCredInputASNBridge customCredInputASNBridge = new CustomCredInputASNBridge();
		ASN1Parser asn1Parser = new ASN1Parser();

		byte[] out = null;
		try {
			out = IssuanceAPICommunication.sendReceive(MSGTYPE_CRED_REISSUE,
					asn1Parser.encode(customCredInputASNBridge.toASN1Primitive(userName, orgName, extCred, extModName, additionalInput)));
		} catch (SDKException e) {
			txnMarker.end(e);
			CommonUtil.throwCommunicationExceptions(e);
		}

		CustomCredOutputASNBridge customCredOutputASNBridge = new CustomCredOutputASNBridge();
		CustomResponse customResponse = (CustomResponse) asn1Parser.decode(out, customCredOutputASNBridge);

		// The cast to TransactionDetailsImpl matches the type that setTransactionDetails accepts,
		// which is how the output bridge stores the details.
		if (customResponse.getTransactionDetails().getResponseCode() != 0) {
			ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) customResponse.getTransactionDetails());
			txnMarker.end(servExc);
			CommonUtil.throwUNFCNFCommonExceptions(servExc);
		}
		txnMarker.end(customResponse.getTransactionDetails());
		return customResponse;
	}

}
