/*
 * Read-only view of a custom credential's owner, status, timestamps and authentication attempt
 * history. It lacks CredentialOutput's disable window, profile, notes and usage count.
 */
package com.quateren.webfort.common.api;

import java.io.Serializable;
import java.util.Calendar;

public interface  CustomOutput extends Serializable{
    public String getUserName();
    public String getOrgName();
    public CredStatus getStatus();
    public Calendar getCreateTime();
    public Calendar getLastUpdatedTime();
    public Calendar getValidityStartTime();
    public Calendar getValidityEndTime();
    public int getNumberOfFailedAuthAttempts();
    public Calendar getLastFailedAuthAttemptTime();
    public Calendar getLastSuccessAuthAttemptTime();
    
}
