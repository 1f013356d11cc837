/*
 * Numeric server response codes for an existing user, a credential that is already present and a
 * failed credential creation, kept as named constants.
 */
package com.quateren.webfort.issuance.api.impl;

public class IssuanceErrorCodes 
{
	public static final int RESPONSECODE_USER_ALREADY_EXISTS                         = 1151;
	public static final int RESPONSECODE_CREDENTIAL_ALREADY_PRESENT                  = 5801;
	public static final int RESPONSECODE_CREDENTIAL_CREATION_FAILED                  = 5802;
}
