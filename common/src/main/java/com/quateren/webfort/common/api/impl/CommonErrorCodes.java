/*
 * Integer response and reason codes. CommonErrorMessages joins a response code and a reason code
 * as "response:reason" to find message text, so the same number can mean different things in the
 * two roles.
 */
package com.quateren.webfort.common.api.impl;

public class CommonErrorCodes {
	/**
	 * Every getErrorMessage overload returns the generic text at once for this value, without any
	 * lookup.
	 */
	public static final int RESPONSECODE_SDK_INVALID_REQUEST 		= -1;
	public static final int REASONCODE_NONE = 0;
	public static final int REASONCODE_OPERATION_NOT_ALLOWED = 1;
	
	
	//Configuration file not found 
	public static final int REASONCODE_SDK_CONFIGURATION_FILE_NOT_FOUND = 4;

	//Common
	public static final int RESPONSECODE_SDK_NOT_INITIALIZED  		= 2;
	public static final int RESPONSECODE_SDK_ALREADY_INITIALIZED 	= 3;
	public static final int RESPONSECODE_SERVER_UNREACHABLE			= 5;
	/**
	 * Same number as the unreachable response code; together they form the key "5:5", the timeout
	 * message.
	 */
	public static final int REASONCODE_SERVER_REQ_TIMEOUT 			= 5;

	public static final int RESPONSECODE_SDK_INVALID_CONFIGURATION  = 7;
	public static final int RESPONSECODE_SDK_INTERNAL_ERROR 		= 999;
	/**
	 * Shares 0 with REASONCODE_NONE.
	 */
	public static final int RESPONSECODE_SUCCESS 					= 0;
	public static final int RESPONSECODE_CREDENTIAL_NOT_FOUND 		= 5800;
	public static final int RESPONSECODE_CONFIGURATION_NOT_FOUND 	= 1101;
	public static final int RESPONSECODE_USER_NOT_FOUND 			= 1102;
	public static final int RESPONSECODE_ORG_NOT_FOUND 				= 1100;
	
	public static final int RESPONSECODE_PARAMETER_INVALID		  	= 1050;
}
