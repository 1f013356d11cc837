package com.quateren.webfort.issuance.api;

/**
 * Holds data required for create or update OATH OTP credential.
 */

public class OATHOTPInput extends CredentialInput {

	private static final long serialVersionUID = 9148351491860080144L;

	/**
	 * String representing tokenID that need to be used during issuance process
	 */
	String tokenID;
	
	/**
	 * Boolean deciding if the token should be re-used or not
	 */
	boolean reUseToken;
	
	/**
	 * Both fields are package-private, so classes in this package can read or set them without
	 * these accessors.
	 */
	public String getTokenID() {
		return tokenID;
	}

	public void setTokenID(String tokenID) {
		this.tokenID = tokenID;
	}

	public boolean isReuseToken() {
		return reUseToken;
	}

	public void setReUseToken(boolean reUseToken) {
		this.reUseToken = reUseToken;
	}
}
