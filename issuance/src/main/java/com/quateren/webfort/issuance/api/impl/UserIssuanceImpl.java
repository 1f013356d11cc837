/*
 * Runs the client side of user create, fetch, update, enable and disable, each as one
 * request/reply exchange returning a UserResponse. Every method takes the same steps. It starts a
 * TxnMarker named after the operation, encodes the request with UserASNBridge and ASN1Parser, and
 * exchanges it through IssuanceAPICommunication under that operation's message type. It then
 * decodes the reply and maps a non-zero response code to an exception. Fetch, enable and disable
 * pass null user data, so only names and additional input are sent.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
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
import com.quateren.webfort.issuance.api.UserInput;
import com.quateren.webfort.issuance.api.UserIssuance;
import com.quateren.webfort.issuance.api.UserResponse;
import com.quateren.webfort.issuance.api.exception.UserAlreadyExistsException;

public class UserIssuanceImpl implements UserIssuance
{
	/**
	 * Each public method sends under exactly one of these codes; create and update share a body
	 * layout, as do fetch, enable and disable, so the code is what selects the operation.
	 */
	private static int MSGTYPE_CREATEUSER = 2000;
	private static int MSGTYPE_ENABLEUSER = 2001;
	private static int MSGTYPE_DISABLEUSER = 2002;
	private static int MSGTYPE_FETCHUSER = 2003;
	private static int MSGTYPE_UPDATEUSER = 2004;
	
	/*************
	 * User Operations Class Implementation. 
	 ************/	
	public UserResponse create(String orgName, String userName, UserInput userData, 
			AdditionalInput additionalInput) throws UserAlreadyExistsException, 
			InvalidParamException, TransactionException, ServerUnreachableException, 
			SDKNotInitializedException, SDKInternalErrorException
	{
		// The marker is ended on each exit path below, with the SDKException, the server
		// exception, or the transaction details on success.
		TxnMarker txnMarker = new TxnMarker("create");
		UserASNBridge userASNBridge = new UserASNBridge();
    	ASN1Parser asn1Parser = new ASN1Parser();
		
    	byte[] out = null;
		try
		{
			// UserASNBridge.toASN1Primitive takes userName before orgName, the reverse of this
			// method's own parameter order.
			out = IssuanceAPICommunication.sendReceive(MSGTYPE_CREATEUSER, 
					asn1Parser.encode(UserASNBridge.toASN1Primitive(
							userName, orgName, userData, additionalInput)));
		}
		catch (SDKException e)
		{
			// Ends the marker with the failure before CommonUtil.throwCommunicationExceptions
			// turns the SDKException into one of the declared exceptions.
			txnMarker.end(e);
			CommonUtil.throwCommunicationExceptions(e);
		}
		
		//Convert response back to a java object.
		UserResponse userResp = (UserResponse) asn1Parser.decode(out, userASNBridge);
		
		// Zero means success and the decoded response is returned unchanged. For a non-zero code,
		// create first checks for user-already-exists so it can throw its own exception, then
		// falls back to the shared mapping in throwCommonExceptions.
		if (userResp.getTransactionDetails().getResponseCode() != 0)
		{
			//If the response code != 0, SDKException must be generated.
			ServerException servExc = CommonUtil.getServerException
										((TransactionDetailsImpl)userResp.getTransactionDetails());
			
			//There must be a response code for method specific exceptions.
			txnMarker.end(servExc);
			// 1151: user already exists
			if (servExc.getResponseCode() == IssuanceErrorCodes.RESPONSECODE_USER_ALREADY_EXISTS)
				throw new UserAlreadyExistsException(servExc);
			
			//Common errors
			CommonUtil.throwCommonExceptions(servExc);
		}

		// On success the marker is ended with the server's transaction details rather than an
		// exception.
		txnMarker.end(userResp.getTransactionDetails());
		return userResp;
	}
	
	/**
	 * Sends only names and additional input. Non-zero codes go through throwUNFCommonExceptions,
	 * the mapping shared by the methods that declare UserNotFoundException.
	 */
	public UserResponse fetch(String orgName, String userName, 
			AdditionalInput additionalInput) throws UserNotFoundException, 
			InvalidParamException, TransactionException, ServerUnreachableException, 
			SDKNotInitializedException, SDKInternalErrorException
	{
		TxnMarker txnMarker = new TxnMarker("fetch");

		UserASNBridge userASNBridge = new UserASNBridge();
    	ASN1Parser asn1Parser = new ASN1Parser();
		
    	byte[] out = null;
		try
		{
			out = IssuanceAPICommunication.sendReceive(MSGTYPE_FETCHUSER, 
					asn1Parser.encode(UserASNBridge.toASN1Primitive(
							userName, orgName, null, additionalInput)));
		}
		catch (SDKException e)
		{
			txnMarker.end(e);
			CommonUtil.throwCommunicationExceptions(e);
		}
		
		// The bridge passed to decode supplies the positional reply layout read by
		// UserASNBridge.toWFObject.
		UserResponse userResponse = (UserResponse) asn1Parser.decode(out, userASNBridge);
		
		if (userResponse.getTransactionDetails().getResponseCode() != 0)
		{
			//If the response code != 0, SDKException must be generated.
			ServerException servExc = CommonUtil.getServerException
										((TransactionDetailsImpl)userResponse.getTransactionDetails());
			
			//There must be a response code for method specific exceptions.
			txnMarker.end(servExc);
			
			//Common errors
			CommonUtil.throwUNFCommonExceptions(servExc);
		}

		txnMarker.end(userResponse.getTransactionDetails());
		return userResponse;
	}
	
	/**
	 * Same flow as create under MSGTYPE_UPDATEUSER, with the user block included, but errors use
	 * the same mapping as fetch and there is no already-exists check.
	 */
	public UserResponse update(String orgName, String userName, UserInput userData, 
		AdditionalInput additionalInput) throws UserNotFoundException, 
		InvalidParamException, TransactionException, ServerUnreachableException, 
		SDKNotInitializedException, SDKInternalErrorException
	{
		TxnMarker txnMarker = new TxnMarker("update");
		
		UserASNBridge userASNBridge = new UserASNBridge();
    	ASN1Parser asn1Parser = new ASN1Parser();
		
    	byte[] out = null;
		try
		{
			out = IssuanceAPICommunication.sendReceive(MSGTYPE_UPDATEUSER, 
					asn1Parser.encode(UserASNBridge.toASN1Primitive(
							userName, orgName, userData, additionalInput)));
		}
		catch (SDKException e)
		{
			txnMarker.end(e);
			CommonUtil.throwCommunicationExceptions(e);
		}
		
		UserResponse userResponse = (UserResponse) asn1Parser.decode(out, userASNBridge);
		
		if (userResponse.getTransactionDetails().getResponseCode() != 0)
		{
			//If the response code != 0, SDKException must be generated.
			ServerException servExc = CommonUtil.getServerException
										((TransactionDetailsImpl)userResponse.getTransactionDetails());
			
			//There must be a response code for method specific exceptions.
			txnMarker.end(servExc);
			//Common errors
			CommonUtil.throwUNFCommonExceptions(servExc);
		}

		txnMarker.end(userResponse.getTransactionDetails());
		return userResponse;		
	}

	/**
	 * Identical to disable except for the message type; neither sends user fields.
	 */
	public UserResponse enable(String orgName, String userName,
			AdditionalInput additionalInput) throws UserNotFoundException, 
			InvalidParamException, TransactionException, ServerUnreachableException, 
			SDKNotInitializedException, SDKInternalErrorException
	{
		TxnMarker txnMarker = new TxnMarker("enable");
		UserASNBridge userASNBridge = new UserASNBridge();
    	ASN1Parser asn1Parser = new ASN1Parser();
		
    	byte[] out = null;
		try
		{
			out = IssuanceAPICommunication.sendReceive(MSGTYPE_ENABLEUSER, 
					asn1Parser.encode(UserASNBridge.toASN1Primitive(userName, orgName, 
							null, additionalInput)));
		}
		catch (SDKException e)
		{
			txnMarker.end(e);
			CommonUtil.throwCommunicationExceptions(e);
		}
		
		UserResponse userResponse = (UserResponse) asn1Parser.decode(out, userASNBridge);
		
		if (userResponse.getTransactionDetails().getResponseCode() != 0)
		{
			//If the response code != 0, SDKException must be generated.
			ServerException servExc = CommonUtil.getServerException
										((TransactionDetailsImpl)userResponse.getTransactionDetails());
			
			//There must be a response code for method specific exceptions.
			txnMarker.end(servExc);
			//Common errors
			CommonUtil.throwUNFCommonExceptions(servExc);
		}

		txnMarker.end(userResponse.getTransactionDetails());
		return userResponse;
	}
	
	public UserResponse disable(String orgName, String userName,
		AdditionalInput additionalInput) throws UserNotFoundException, 
		InvalidParamException, TransactionException, ServerUnreachableException, 
		SDKNotInitializedException, SDKInternalErrorException
	{
		TxnMarker txnMarker = new TxnMarker("disable");
		UserASNBridge userASNBridge = new UserASNBridge();
    	ASN1Parser asn1Parser = new ASN1Parser();
		
    	byte[] out = null;
		try
		{
			out = IssuanceAPICommunication.sendReceive(MSGTYPE_DISABLEUSER, 
					asn1Parser.encode(UserASNBridge.toASN1Primitive(userName, 
							orgName, null, additionalInput)));
		}
		catch (SDKException e)
		{
			txnMarker.end(e);
			CommonUtil.throwCommunicationExceptions(e);
		}
		
		UserResponse userResponse = (UserResponse) asn1Parser.decode(out, userASNBridge);
		
		if (userResponse.getTransactionDetails().getResponseCode() != 0)
		{
			//If the response code != 0, SDKException must be generated.
			ServerException servExc = CommonUtil.getServerException
										((TransactionDetailsImpl)userResponse.getTransactionDetails());
			
			//There must be a response code for method specific exceptions.
			txnMarker.end(servExc);
			//Common errors
			CommonUtil.throwUNFCommonExceptions(servExc);
		}

		txnMarker.end(userResponse.getTransactionDetails());
		return userResponse;
	}
}
