/*
 * Holds the outcome of a get-questions call: the decoded question set and the transaction details,
 * both filled through setters by QnAResponseASNBridge and read back through the interface getters.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthQnAInfo;
import com.quateren.webfort.authentication.api.QnAResponse;
import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;

public class QnAResponseImpl extends BaseObjects.WFObject implements QnAResponse {
    private static final long serialVersionUID = 9185765751530200145L;

    private AuthQnAInfoImpl qnaInfo;

    private TransactionDetailsImpl transactionDetails;

    public QnAResponseImpl() {
    }

    public AuthQnAInfo getQnaInfo() {
        return qnaInfo;
    }

    /**
     * The setters take the implementation types while the getters expose only the interfaces, so
     * callers work with AuthQnAInfo and TransactionDetails.
     */
    public void setQnaInfo(final AuthQnAInfoImpl qnaInfo) {
        this.qnaInfo = qnaInfo;
    }

    public TransactionDetails getTransactionDetails() {
        return transactionDetails;
    }

    public void setTransactionDetails(final TransactionDetailsImpl transactionDetails) {
        this.transactionDetails = transactionDetails;
    }
    
}
