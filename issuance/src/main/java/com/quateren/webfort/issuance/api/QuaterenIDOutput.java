package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.CredentialOutput;

/**
 * Represents QuaterenID Output returned by SDK.
 * 
 * Create an QuaterenID using {@link CredentialIssuance#create}. On successful creation of
 * an QuaterenID a QuaterenIDOutput object gets returned and can be retrieved from
 * {@link CredentialResponse}.
 * 
 */
public interface QuaterenIDOutput extends CredentialOutput {
    /**
     * Use this method to read QuaterenID from the QuaterenIDOutput object.
     * Client will be sent this QuaterenID value which will be installed in client.
     * @return the QuaterenID
     */
    String getQuaterenID();
    /**
     * Returns QuaterenID Attributes from {@link QuaterenIDAttributes}
     * @return {@link QuaterenIDAttributes}
     */
    public QuaterenIDAttributes getUnsignedAttributes();
}
