package com.quateren.webfort.issuance.api;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Represents custom credential Input details.
 * 
 * <b><dl><dt>API Usage: </dt><dd>{@link CustomIssuance}</dd></dl></b> 
 */
public class CustomInput implements Serializable {

	private static final long serialVersionUID = 2619226180271396252L;
	
	/**
	 * These fields are package-private, so classes in this package can read them without the
	 * accessors.
	 */
	Calendar validityEndTime;
    String credential;
    /**
     * Use this method to set the credential validity end time.
     * @param validityEndTime end time for credential validity
     */
    public void setValidity(Calendar validityEndTime) {
        // The Calendar is stored by reference, not copied.
        this.validityEndTime = validityEndTime;
    }
    /**
     * Returns the credential validity.
     * @return credential validity
     */
    public Calendar getValidity() {
        return validityEndTime;
    }
    /**
     * Sets input credential for Issuance.
     * @param credential to be issued
     */
    public void setCredential(String credential){
    	// The credential is a plain, non-transient field, so it is written out whenever this
    	// object is serialized.
    	this.credential = credential;
    }
    /**
     * Returns input credential for Issuance.
     * @return credential to be issued
     */
    public String getCredential(){
    	return this.credential;
    }
}
