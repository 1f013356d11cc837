/*
 * Holds the decoded reply to a user operation: the user's details and the server's transaction
 * details. UserASNBridge.toWFObject fills both through the setters. The constructor's empty
 * defaults stay in place for any part the decoder does not set.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;
import com.quateren.webfort.issuance.api.UserOutput;
import com.quateren.webfort.issuance.api.UserResponse;

public class UserResponseImpl extends BaseObjects.WFObject implements UserResponse 
{
	private static final long serialVersionUID = -838173251392756003L;
	
	/**
	 * The decoder sets this to null when the reply carries no user sequence, so getUserDetails can
	 * return null even though the constructor starts it non-null.
	 */
	UserOutputImpl userDetails = null;
	/**
	 * Remains the constructor's empty instance if the reply's second element is neither a
	 * DLSequence nor a DER NULL.
	 */
	TransactionDetailsImpl transactionDetails = null;
	
	/*
	 * Constructor: UserResponseImpl object for holding 
	 * the user response object returned by the server.
	 */
	UserResponseImpl()
	{
		userDetails = new UserOutputImpl();
		transactionDetails = new TransactionDetailsImpl();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.quateren.webfort.issuance.api.UserResponse#getUserDetails()
	 */
	public UserOutput getUserDetails() 
	{
		return userDetails;
	}

	public void setUserDetails(UserOutputImpl userDetails) 
	{
		this.userDetails = userDetails;
	}

	/*
	 * (non-Javadoc)
	 * @see com.quateren.webfort.issuance.api.UserResponse#getTransactionDetails()
	 */
	public TransactionDetails getTransactionDetails() 
	{
		return transactionDetails;
	}

	public void setTransactionDetails(TransactionDetailsImpl transactionDetails) 
	{
		this.transactionDetails = transactionDetails;
	}
}
