package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.CredentialOutput;
import com.quateren.webfort.common.api.OATHOTPType;

/**
 * Holds the data for OATH OTP credential output.
 */

public interface OATHOTPOutput extends CredentialOutput {

	/**
	 * @return the tokenID associated with this credential.
	 * 
	 */
	public String getTokenID();
	
	/**
	 * @return the type of token.
	 * 
	 */
	public OATHOTPType getType();
	
	/**
	 * @return the value of counter associated with this OATHOTP credential.
	 * 
	 */
	public long getCounterOffSet();
}
