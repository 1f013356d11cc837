package com.quateren.webfort.issuance.api;

/**
 * Holds data required for create or update OTP credential
 */
public class OTPInput extends CredentialInput {

	/**
	 * Declares no fields; all data comes from CredentialInput.
	 */
	private static final long serialVersionUID = -1575597478591903492L;

}
