package com.quateren.webfort.authentication.api;

import com.quateren.webfort.common.api.TransactionDetails;

import java.io.Serializable;

/**
 * <code>AuthTokenResponse</code> is a base interface that holds necessary
 * information about the response received for a verify Authentication Token
 * operation.
 * The following information will be returned from this method.
 *<ul style="margin: 0; margin-left:15pt; padding: 0;">
 * <li> <code>USERNAME</code>, the name of the user</li>
 * <li><code>ORGNAME</code>, the name of the organization to which the
 * user belongs</li>
 *</ul>
 */
public interface AuthTokenResponse
    extends Serializable
{
    
    /**
     * Gets the <code>UserName</code> to which the <code>AuthToken</code>
     *  is issued.
     *
     * @return a String containing the userName.
     */
    public String getUserName();
    
    /**
     * Gets the <code>OrgName</code> to which the <code>AuthToken</code>
     * is issued.
     *
     * @return a String containing the orgName.
     */
    public String getOrgName();
    
    /**
     * Gets the Transaction Details of the recent API transaction.
     *
     * @return TransactionDetails that
     * contains transaction information of the recent API transaction. 
     */    
    public TransactionDetails getTransactionDetails();    
}
