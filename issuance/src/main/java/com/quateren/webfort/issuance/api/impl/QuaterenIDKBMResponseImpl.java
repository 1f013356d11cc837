/*
 * Carries the decoded result of a key-bag call: the transaction details that hold the server
 * response code, and a raw Vector of certificate-and-detail entries. The package-private
 * constructor fills both with fresh objects, so a new response has non-null details for the
 * response-code check until a setter replaces them.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;
import com.quateren.webfort.issuance.api.QuaterenIDKBMResponse;

import java.util.Vector;

public class QuaterenIDKBMResponseImpl extends BaseObjects.WFObject implements QuaterenIDKBMResponse {

    private static final long serialVersionUID = 5718615569983483528L;
    TransactionDetailsImpl transactionDetails = null;
    Vector certsAndDetails = null;

    QuaterenIDKBMResponseImpl() {
        certsAndDetails = new Vector();
        transactionDetails = new TransactionDetailsImpl();
    }

    public Vector getQuaterenIDKeyBagCertAndDetails() {
        return certsAndDetails;
    }

    /**
     * Replaces the vector as given; passing null makes the getter return null.
     */
    public void setQuaterenIDKeyBagCertAndDetails(Vector certsAndDetails) {
        this.certsAndDetails = certsAndDetails;
    }

    public TransactionDetails getTransactionDetails() {
        return transactionDetails;
    }

    public void setTransactionDetails(TransactionDetailsImpl transactionDetails) {
        this.transactionDetails = transactionDetails;
    }
}
