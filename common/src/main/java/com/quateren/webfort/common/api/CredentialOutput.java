/*
 * Read-only description of one credential: its owning user and organization, its status, and its
 * creation, update, validity and disable times. It also gives failed and successful authentication
 * history, its profile name and version, notes and remaining usage count.
 */
package com.quateren.webfort.common.api;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Map;

public interface  CredentialOutput extends Serializable{
    public String getUserName();
    public String getOrgName();
    /**
     * For known codes, CredStatus.readResolve keeps == against its constants working even after
     * this object is serialized.
     */
    public CredStatus getStatus();
    public Calendar getCreateTime();
    public Calendar getLastUpdatedTime();
    public Calendar getValidityStartTime();
    public Calendar getValidityEndTime();
    public Calendar getDisableStartTime();
    public Calendar getDisableEndTime();
    public int getNumberOfFailedAuthAttempts();
    public Calendar getLastFailedAuthAttemptTime();
    public Calendar getLastSuccessAuthAttemptTime();
    public String getProfileName();
    public int getProfileVersion();
    public Map getNotes();
    public int getRemainingUsageCount();
}
