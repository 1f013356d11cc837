package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.QuaterenOTPType;
import com.quateren.webfort.common.api.CredentialOutput;

/**
 * Represents QuaterenOTP Output returned by SDK.
 * 
 * Create an QuaterenOTP using {@link CredentialIssuance#create}. On successful creation of
 * an QuaterenOTP a QuaterenOTPOutput object gets returned and can be retrieved from
 * {@link CredentialResponse}.
 * 
 */
public interface QuaterenOTPOutput extends CredentialOutput {
    /**
     * Use this method to read QuaterenOTP from the QuaterenOTPOutput object.
     * Client will be sent this QuaterenOTP value which will be installed in client.
     * @return card
     */
    String getCard();
    /**
     * Use this method to read {@link QuaterenOTPType} from the QuaterenOTPOutput object.
     * Client will be sent this QuaterenOTPType value which will be installed in client.
     * @return {@link QuaterenOTPType}
     */
    QuaterenOTPType getType();

    /**
     * Represents the counter offset used in creating the QuaterenOTP.
     * @return long
     */ 
    public long getCounterOffSet();
}
