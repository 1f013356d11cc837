/*
 * Holds a decoded QuaterenID credential output: the ID string and its unsigned attributes, on top
 * of the common fields inherited from CredentialOutputImpl. The constructor is package-private, so
 * instances are created inside this package, for example by QuaterenIDOutputASNBridge.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.CredentialOutputImpl;
import com.quateren.webfort.issuance.api.QuaterenIDAttributes;
import com.quateren.webfort.issuance.api.QuaterenIDOutput;

public class QuaterenIDOutputImpl extends CredentialOutputImpl implements QuaterenIDOutput {


    private static final long serialVersionUID = -1538559580795077229L;
    QuaterenIDAttributes unsignedAttributes = new QuaterenIDAttributes();
    String quaterenID;
    
    QuaterenIDOutputImpl() {
    }

    public QuaterenIDAttributes getUnsignedAttributes() {
        return unsignedAttributes;
    }

    public void setUnsignedAttributes(QuaterenIDAttributes unsignedAttributes) {
        this.unsignedAttributes = unsignedAttributes;
    }

    public String getQuaterenID() {
        return quaterenID;
    }

    public void setQuaterenID(String quaterenID) {
        this.quaterenID = quaterenID;
    }

}
