/*
 * A mutable holder for a challenge response. QuaterenIDGetChallengeOutputASNBridge fills the
 * challenge string and transaction details through the setters, and callers read them back through
 * the interface getters. Both fields stay null until set. getTransactionDetails returns the stored
 * TransactionDetailsImpl as the interface type.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.QuaterenIDChallengeResponse;
import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;

public class QuaterenIDChallengeResponseImpl extends BaseObjects.WFObject implements
		QuaterenIDChallengeResponse {
	private static final long serialVersionUID = 4076752832754684108L;
    private String chal;
    private TransactionDetailsImpl transactionDetails;

    public String getChallenge() {
        return chal;
    }

    public void setChallenge(String chal) {
        this.chal = chal;
    }

    public TransactionDetails getTransactionDetails() {
        return transactionDetails;
    }

    public void setTransactionDetails(TransactionDetailsImpl transationDetails) {
        this.transactionDetails = transationDetails;
    }

}
