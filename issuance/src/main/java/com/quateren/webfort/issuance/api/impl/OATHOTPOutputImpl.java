/*
 * Holds an issued OATH OTP credential's token ID, its HOTP or TOTP type and its counter offset, on
 * top of the common credential output fields.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.OATHOTPType;
import com.quateren.webfort.common.api.impl.CredentialOutputImpl;
import com.quateren.webfort.issuance.api.OATHOTPOutput;

public class OATHOTPOutputImpl extends CredentialOutputImpl implements OATHOTPOutput
{
	private static final long serialVersionUID = 8546814135394557877L;

	// TokenID
	String tokenID;
	
	//Type of the OATH token. 1 = HOTP, 2 = TOTP
	OATHOTPType type; 
	// Counter offset of the token
	long  counterOffSet;
	
	public String getTokenID()
	{
		return tokenID;
	}
	
	public void setTokenID(String tokenID)
	{
		this.tokenID = tokenID;
	}
	
	/**
	 * May be null when the decoded reply carried a type code other than 1 or 2.
	 */
	public OATHOTPType getType()
	{
		return type;
	}
	
	public void setType(OATHOTPType type)
	{
		this.type = type;
	}
	
	public long getCounterOffSet()
	{
		return counterOffSet;
	}
	
	public void setCounterOffSet(long counterOffSet)
	{
		this.counterOffSet = counterOffSet;
	}
}
