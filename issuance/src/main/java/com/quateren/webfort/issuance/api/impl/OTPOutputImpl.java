/*
 * Credential output for an OTP issuance that adds the OTP string to the inherited fields.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.CredentialOutputImpl;
import com.quateren.webfort.issuance.api.OTPOutput;

public class OTPOutputImpl extends CredentialOutputImpl implements OTPOutput 
{
	private static final long serialVersionUID = 8546814135394557877L;

	String otp;
	
	public String getOTP()
	{
		return otp;
	}
	
	public void setOTP(String otp)
	{
		this.otp = otp;
	}

	/**
	 * Reports the inherited remaining usage count.
	 */
	public int getUsageCount()
    {
	    return getRemainingUsageCount();
    }

}
