/*
 * Carries a user's details back from issuance calls: names, contact data, PAM, status and custom
 * attributes. The constructor is package-private, so outside code receives instances and does not
 * build them, and setters fill the fields.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.UserStatus;
import com.quateren.webfort.issuance.api.UserOutput;

import java.util.HashMap;
import java.util.Map;

public class UserOutputImpl implements UserOutput 
{
	private static final long serialVersionUID = 1824957323305612877L;

	String userName;
	String orgName;
	String firstName;
	String middleName;
	String lastName;
	String emailId;
	String telephoneNumber;
	String pam;
	Map customAttributeMap;
	UserStatus status;

	UserOutputImpl()
	{
		// The map starts empty, so getCustomAttribute returns null for an unknown name.
		customAttributeMap = new HashMap();
	}

	public String getCustomAttribute(String attributeName)
	{
		// The cast means a non-String value in the raw map throws ClassCastException here.
		return (String) customAttributeMap.get(attributeName);
	}

	public Map getCustomAttributeMap()
	{
		// Returns the live map, not a copy as UserInput.getCustomAttributes does, so a caller's
		// changes show up in later lookups.
		return customAttributeMap;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getOrgName()
	{
		return orgName;
	}

	public void setOrgName(String orgName)
	{
		this.orgName = orgName;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getMiddleName()
	{
		return middleName;
	}

	public void setMiddleName(String middleName)
	{
		this.middleName = middleName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public String getEmailId()
	{
		return emailId;
	}

	public void setEmailId(String emailId)
	{
		this.emailId = emailId;
	}

	public String getTelephoneNumber()
	{
		return telephoneNumber;
	}

	public void setTelephoneNumber(String telephoneNumber)
	{
		this.telephoneNumber = telephoneNumber;
	}

	public String getPAM()
	{
		return pam;
	}

	public void setPAM(String pam)
	{
		this.pam = pam;
	}

	public UserStatus getStatus()
	{
		return status;
	}

	public void setStatus(UserStatus status)
	{
		this.status = status;
	}
}
