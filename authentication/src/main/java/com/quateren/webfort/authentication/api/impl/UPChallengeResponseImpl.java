/*
 * Carries the result of a user-password challenge request: the challenge info and the transaction
 * details, each set by UPChallengeOutputASNBridge and read through the UPChallengeResponse
 * getters.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthUPInfo;
import com.quateren.webfort.authentication.api.UPChallengeResponse;
import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;

public class UPChallengeResponseImpl extends BaseObjects.WFObject implements UPChallengeResponse {

    private static final long serialVersionUID = -3489922052313103501L;
    
    private AuthUPInfoImpl upInfo;
    private TransactionDetailsImpl transactionDetails;
    
    public UPChallengeResponseImpl() {
    }

    public AuthUPInfo getUPInfo() {
        return upInfo;
    }

    /**
     * Accepts null, which UPChallengeOutputASNBridge passes when the reply held no challenge
     * sequence; getUPInfo then returns null.
     */
    public void setUPInfo(final AuthUPInfoImpl upInfo) {
        this.upInfo = upInfo;
    }

    public TransactionDetails getTransactionDetails() {
        return transactionDetails;
    }

    public void setTransactionDetails(final TransactionDetailsImpl transactionDetails) {
        this.transactionDetails = transactionDetails;
    }
}
