package com.quateren.webfort.common.api.impl;

import com.quateren.webfort.common.api.CredStatus;
import com.quateren.webfort.common.api.CredType;
import com.quateren.webfort.common.api.exception.CredentialNotFoundException;
import com.quateren.webfort.common.api.exception.InvalidParamException;
import com.quateren.webfort.common.api.exception.SDKException;
import com.quateren.webfort.common.api.exception.SDKInternalErrorException;
import com.quateren.webfort.common.api.exception.SDKNotInitializedException;
import com.quateren.webfort.common.api.exception.ServerException;
import com.quateren.webfort.common.api.exception.ServerUnreachableException;
import com.quateren.webfort.common.api.exception.TransactionException;
import com.quateren.webfort.common.api.exception.UserNotFoundException;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERUTF8String;

/**
 * Helpers shared by the authentication and issuance implementations: exception
 * mapping, and conversions between ASN.1 values and SDK values.
 */
public class CommonUtil {

	/** Format of the date-time strings exchanged with the server. */
	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Rethrows a communication failure as one of the three exceptions the APIs
	 * declare for it. Always throws.
	 */
	public static void throwCommunicationExceptions(SDKException e)
		throws ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException {
		if (e instanceof ServerUnreachableException) {
			throw (ServerUnreachableException) e;
		}
		if (e instanceof SDKNotInitializedException) {
			throw (SDKNotInitializedException) e;
		}
		if (e instanceof SDKInternalErrorException) {
			throw (SDKInternalErrorException) e;
		}
		// Any other SDKException, such as InvalidSDKConfigurationException, becomes the cause of
		// an internal error.
		throw new SDKInternalErrorException(e);
	}

	/**
	 * Copies every field, so the exception keeps the server's codes, message and transaction ID.
	 * The cast always holds because the field and setter only take AdditionalOutputImpl.
	 */
	public static ServerException getServerException(TransactionDetailsImpl transactionDetails) {
		return new ServerException(transactionDetails.getResponseCode(),
				transactionDetails.getReasonCode(),
				transactionDetails.getMessage(),
				transactionDetails.getTransactionID(),
				transactionDetails.getParamName(),
				transactionDetails.getCredType(),
				(AdditionalOutputImpl) transactionDetails.getAdditionalOutput());
	}

	/**
	 * Maps a server error to InvalidParamException or TransactionException. Always throws.
	 */
	public static void throwCommonExceptions(ServerException e)
		throws InvalidParamException, TransactionException {
		// Every other response code becomes a TransactionException, so no server error goes
		// unthrown.
		if (e.getResponseCode() == CommonErrorCodes.RESPONSECODE_PARAMETER_INVALID) {
			throw new InvalidParamException(e);
		}
		throw new TransactionException(e);
	}

	/**
	 * Maps a server error to UserNotFoundException, or as {@link #throwCommonExceptions}. Always throws.
	 */
	public static void throwUNFCommonExceptions(ServerException e)
		throws UserNotFoundException, InvalidParamException, TransactionException {
		if (e.getResponseCode() == CommonErrorCodes.RESPONSECODE_USER_NOT_FOUND) {
			throw new UserNotFoundException(e);
		}
		throwCommonExceptions(e);
	}

	/**
	 * Maps a server error to UserNotFoundException, CredentialNotFoundException,
	 * or as {@link #throwCommonExceptions}. Always throws.
	 */
	public static void throwUNFCNFCommonExceptions(ServerException e)
		throws UserNotFoundException, CredentialNotFoundException, InvalidParamException, TransactionException {
		if (e.getResponseCode() == CommonErrorCodes.RESPONSECODE_USER_NOT_FOUND) {
			throw new UserNotFoundException(e);
		}
		if (e.getResponseCode() == CommonErrorCodes.RESPONSECODE_CREDENTIAL_NOT_FOUND) {
			throw new CredentialNotFoundException(e);
		}
		throwCommonExceptions(e);
	}

	/**
	 * Adds the string as a UTF8String, or a NULL when it is null.
	 */
	public static void fillDERUTF8String(String str, ASN1EncodableVector vec) {
		// Null becomes an ASN.1 NULL instead of being left out, so the fields after it keep their
		// positions.
		if (str != null) {
			vec.add(new DERUTF8String(str));
		} else {
			vec.add(DERNull.INSTANCE);
		}
	}

	/**
	 * Parses a date-time in {@link #DATE_TIME_FORMAT}.
	 * @return the date-time, or null when the string is null, empty or not in that format
	 */
	public static Calendar convertToDateTime(String dateTime) {
		if (dateTime == null || dateTime.length() == 0) {
			return null;
		}
		Date date = null;
		try {
			// A new formatter per call, because SimpleDateFormat is not thread-safe. Parsing is
			// lenient and uses the default time zone, so month 13 rolls into January of the next
			// year.
			date = new SimpleDateFormat(DATE_TIME_FORMAT).parse(dateTime);
		} catch (ParseException e) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	/**
	 * Decodes the octets as UTF-8.
	 */
	public static String getString(DEROctetString octetString) {
		String ret = null;
		try {
			// Every JVM supports UTF-8, so the catch does not run and ret is set whenever
			// octetString is not null.
			ret = new String(octetString.getOctets(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return ret;
	}

	/**
	 * @return the credential status for the wire value, or null for an unknown value
	 */
	public static CredStatus intToStatus(int status) {
		// Wire values match CredStatus.getIntValue; 6 to 49 and anything else give null.
		CredStatus eStatus = null;
		if (status == 1) {
			eStatus = CredStatus.ACTIVE;
		} else if (status == 2) {
			eStatus = CredStatus.LOCKED;
		} else if (status == 3) {
			eStatus = CredStatus.DISABLED;
		} else if (status == 4) {
			eStatus = CredStatus.DELETED;
		} else if (status == 5) {
			eStatus = CredStatus.EXPIRED;
		} else if (status == 50) {
			eStatus = CredStatus.VERIFIED;
		}
		return eStatus;
	}

	/**
	 * @return the credential type for the wire value, or null for an unknown value
	 */
	public static CredType intToCredType(int credType) {
		// 5, 6 and any other unlisted value give null.
		CredType eType = null;
		if (credType == 0) {
			eType = CredType.NONE;
		} else if (credType == 1) {
			eType = CredType.USERPASSWORD;
		} else if (credType == 2) {
			eType = CredType.QNA;
		} else if (credType == 3) {
			eType = CredType.ARCOTID;
		} else if (credType == 4) {
			eType = CredType.OTP;
		} else if (credType == 7) {
			eType = CredType.OATH_OTP;
		} else if (credType == 8) {
			eType = CredType.QUATEREN_OTP;
		} else if (credType == 9) {
			eType = CredType.EMV;
		} else if (credType == 100) {
			eType = CredType.CUSTOM;
		}
		return eType;
	}
}
