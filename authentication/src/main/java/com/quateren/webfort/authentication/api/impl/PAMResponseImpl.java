/*
 * Holds a user's PAM string and the details of the server transaction that returned it, through
 * plain getters and setters; AuthenticationJobsTest expects the PAM set when the user was created
 * to come back here.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.PAMResponse;
import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;

public class PAMResponseImpl extends BaseObjects.WFObject implements PAMResponse {
	private static final long serialVersionUID = -2154791026571357308L;
    private String pam;
    private TransactionDetailsImpl transactionDetails;

    public String getPAM() {
        return pam;
    }

    public void setPAM(String pam) {
        this.pam = pam;
    }

    public TransactionDetails getTransactionDetails() {
        return transactionDetails;
    }

    /**
     * Takes the implementation type while the getter returns the interface.
     */
    public void setTransactionDetails(TransactionDetailsImpl transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

}
