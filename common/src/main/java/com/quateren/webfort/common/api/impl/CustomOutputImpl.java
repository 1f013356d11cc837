/*
 * Holds a reduced credential view: user, org, status, a few Calendar times and a failed-attempt
 * count. It has no profile, notes, disable window or usage count. The setters store values as
 * given, and the getters return them unchanged. The constructor sets nothing, so every field
 * starts null or 0.
 */
package com.quateren.webfort.common.api.impl;

import com.quateren.webfort.common.api.CredStatus;
import com.quateren.webfort.common.api.CustomOutput;

import java.util.Calendar;

public class CustomOutputImpl extends BaseObjects.WFObject implements
	CustomOutput {

private static final long serialVersionUID = 5095681282833035577L;

String userName;

String orgName;

/**
 * Null until setStatus is called.
 */
CredStatus status;

/**
 * Calendars are stored and returned as the same object, so edits by either side are shared.
 */
Calendar createTime;

/**
 * Kept as lastUpdateTime behind the get/setLastUpdatedTime accessors.
 */
Calendar lastUpdateTime;

Calendar validityStartTime;

Calendar validityEndTime;

Calendar lastFailedAuthAttemptTime;

Calendar lastSuccessAuthAttemptTime;

/**
 * Starts at 0, so an unset count can't be told apart from a real zero.
 */
int numberOfFailedAuthAttempts;

/**
 * Unlike CredentialOutputImpl, sets no defaults and creates no map.
 */
public CustomOutputImpl() {
	super();
}

/* (non-Javadoc)
 * @see com.quateren.webfort.common.api.CredentialOutput#getUserName()
 */
public String getUserName() {
	return userName;
}
/**
 * Any value is accepted, including null.
 */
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
}
