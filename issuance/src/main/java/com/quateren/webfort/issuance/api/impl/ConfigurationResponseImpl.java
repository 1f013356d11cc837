/*
 * Holds the result of a configuration request: a question-and-answer configuration and the
 * transaction details. Each is stored as its concrete implementation class and returned through
 * the ConfigurationResponse interface types. Both fields start as null and stay null until their
 * setters run, so callers of the getters must allow for null.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;
import com.quateren.webfort.issuance.api.ConfigurationResponse;
import com.quateren.webfort.issuance.api.QnAConfiguration;

public class ConfigurationResponseImpl extends BaseObjects.WFObject implements ConfigurationResponse  {
    private static final long serialVersionUID = -5047784805791396389L;

    QnAConfigurationImpl qnaConfImpl = null;
    TransactionDetailsImpl transactionDetails = null;
    
    /**
     * @see ConfigurationResponse#getQnAConfiguration()
     */
    public QnAConfiguration getQnAConfiguration() {
        return qnaConfImpl;
    }

    /**
     * Takes the implementation class rather than the interface.
     */
    public void setQnAConfiguration(QnAConfigurationImpl qnaConfImpl) {
        this.qnaConfImpl = qnaConfImpl;
    }
    
    /**
     * @see ConfigurationResponse#getTransactionDetails()
     */
    public TransactionDetails getTransactionDetails() {
        return transactionDetails;
    }

    public void setTransactionDetails(TransactionDetailsImpl transactionDetails) {
        this.transactionDetails = transactionDetails;
    }    
}
