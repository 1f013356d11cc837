/*
 * A mutable holder for a QuaterenID lookup result. The ID string and transaction details are set
 * after construction and read through the QuaterenIDResponse getters, and both are null until
 * their setters run. The details are stored as the implementation type but returned as the
 * TransactionDetails interface.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.QuaterenIDResponse;
import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;

public class QuaterenIDResponseImpl extends BaseObjects.WFObject implements QuaterenIDResponse {
	private static final long serialVersionUID = 4076752832754684108L;
    private String aid;
    private TransactionDetailsImpl transactionDetails;

    public String getQuaterenID() {
        return aid;
    }

    public void setQuaterenID(String aid) {
        this.aid = aid;
    }

    public TransactionDetails getTransactionDetails() {
        return transactionDetails;
    }

    public void setTransactionDetails(TransactionDetailsImpl transationDetails) {
        this.transactionDetails = transationDetails;
    }

}
