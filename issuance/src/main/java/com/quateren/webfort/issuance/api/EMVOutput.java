package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.CredentialOutput;

/**
 * Represents EMV Output returned by SDK.
 * 
 * @see CredentialIssuance#resetCredential(String, String, CredentialInputList, com.quateren.webfort.common.api.AdditionalInput)
 * 
 */
public interface EMVOutput extends CredentialOutput {
    /**
     * Use this method to read EMV card from the EMVOutput object.
     * Client will be sent this EMV card value which will be installed in client.
     * @return card 
     */
    String getCard();

    /**
     * Represents the counter offset used in creating the EMV.
     * @return long
     */ 
    public long getCounterOffSet();
}
