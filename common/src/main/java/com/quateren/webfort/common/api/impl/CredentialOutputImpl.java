/*
 * Holds one credential's decoded details: identity, status, profile, counters, a set of Calendar
 * times and a notes map. CredOutputBaseASNBridge fills it through the setters in reply order, and
 * callers read it through the CredentialOutput getters. The constructor starts notes as an empty
 * map and the remaining usage count at -1. Fields the reply omits keep those values or the Java
 * defaults.
 */
package com.quateren.webfort.common.api.impl;

import com.quateren.webfort.common.api.CredStatus;
import com.quateren.webfort.common.api.CredentialOutput;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CredentialOutputImpl extends BaseObjects.WFObject implements
		CredentialOutput {

	private static final long serialVersionUID = 5095681282833035577L;
	
	String userName;
	
	String orgName;
	
	/**
	 * Set from CommonUtil.intToStatus when the reply has an integer in this slot; otherwise it
	 * stays null.
	 */
	CredStatus status;

	/**
	 * Each time field is null when its reply slot held no UTF8 string.
	 */
	Calendar createTime;
	
	/**
	 * Stored as lastUpdateTime but exposed through get/setLastUpdatedTime, which is the name the
	 * decoder calls.
	 */
	Calendar lastUpdateTime;
	
	Calendar validityStartTime;

	Calendar validityEndTime;
	
	Calendar disableStartTime;
	
	Calendar disableEndTime;

	Calendar lastFailedAuthAttemptTime;
	
	Calendar lastSuccessAuthAttemptTime;
	
	String profileName;
	
	/**
	 * Stays 0 when the reply omits it, because the decoder sets it only when an integer is
	 * present; numberOfFailedAuthAttempts behaves the same way.
	 */
	int profileVersion;
	
	int numberOfFailedAuthAttempts;
	
	/**
	 * Notes entries may have null keys or null values, since the decoder stores whatever the pair
	 * parsing yields.
	 */
	Map notes;

	int nRemainingUsageCount;
	
	public CredentialOutputImpl() {
		super();
		this.notes = new HashMap();
		// -1 marks a usage count the reply never supplied; the decoder overwrites it only when an
		// integer is present.
		this.nRemainingUsageCount = -1;
	}
	
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.CredentialOutput#getUserName()
	 */
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.CredentialOutput#getOrgName()
	 */
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.CredentialOutput#getStatus()
	 */
	public CredStatus getStatus() {
		return status;
	}
	public void setStatus(CredStatus status) {
		this.status = status;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.CredentialOutput#getCreateTime()
	 */
	public Calendar getCreateTime() {
		// Returns the stored Calendar object itself, so a caller's changes to it show through this
		// object.
		return createTime;
	}
	public void setCreateTime(Calendar createTime) {
		this.createTime = createTime;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.CredentialOutput#getLastUpdatedTime()
	 */
	public Calendar getLastUpdatedTime() {
		return lastUpdateTime;
	}
	public void setLastUpdatedTime(Calendar lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.CredentialOutput#getValidityStartTime()
	 */
	public Calendar getValidityStartTime() {
		return validityStartTime;
	}
	public void setValidityStartTime(Calendar validityStartTime) {
		this.validityStartTime = validityStartTime;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.CredentialOutput#getValidityEndTime()
	 */
	public Calendar getValidityEndTime() {
		return validityEndTime;
	}
	public void setValidityEndTime(Calendar validityEndTime) {
		this.validityEndTime = validityEndTime;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.CredentialOutput#getNumberOfFailedAuthAttempts()
	 */
    public int getNumberOfFailedAuthAttempts() {
		return numberOfFailedAuthAttempts;
	}
	public void setNumberOfFailedAuthAttempts(int numberOfFailedAuthAttempts) {
		this.numberOfFailedAuthAttempts = numberOfFailedAuthAttempts;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.CredentialOutput#getLastFailedAuthAttemptTime()
	 */
	public Calendar getLastFailedAuthAttemptTime() {
		return lastFailedAuthAttemptTime;
	}
	public void setLastFailedAuthAttemptTime(Calendar lastFailedAuthAttemptTime) {
		this.lastFailedAuthAttemptTime = lastFailedAuthAttemptTime;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.CredentialOutput#getLastSuccessAuthAttemptTime()
	 */
	public Calendar getLastSuccessAuthAttemptTime() {
		return lastSuccessAuthAttemptTime;
	}
	public void setLastSuccessAuthAttemptTime(Calendar lastSuccessAuthAttemptTime) {
		this.lastSuccessAuthAttemptTime = lastSuccessAuthAttemptTime;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.CredentialOutput#getProfileName()
	 */
	public String getProfileName() {
		return profileName;
	}
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.CredentialOutput#getProfileVersion()
	 */
	public int getProfileVersion() {
		return profileVersion;
	}
	public void setProfileVersion(int profileVersion) {
		this.profileVersion = profileVersion;
	}
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.CredentialOutput#getNotes()
	 */
	public Map getNotes() {
		// Live map: the decoder adds entries through this getter, so it must not be null when
		// decoding.
		return notes;
	}
	/**
	 * Replacing notes with null makes a later decode of a reply with notes throw
	 * NullPointerException.
	 */
	public void setNotes(Map notes) {
		this.notes = notes;
	}

	public Calendar getDisableStartTime() {
		return disableStartTime;
	}

	
	public void setDisableStartTime(Calendar disableStartTime) {
		this.disableStartTime = disableStartTime;
	}

	
	public Calendar getDisableEndTime() {
		return disableEndTime;
	}

	
	public void setDisableEndTime(Calendar disableEndTime) {
		this.disableEndTime = disableEndTime;
	}
	
	public void setRemainingUsageCount(int nRemainingUsageCount)
	{
		this.nRemainingUsageCount = nRemainingUsageCount;
	}
	
	public int getRemainingUsageCount()
	{
		return this.nRemainingUsageCount;
	}
}
