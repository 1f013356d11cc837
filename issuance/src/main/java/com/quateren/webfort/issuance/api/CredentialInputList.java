/*
 * Holds up to one input object for each of seven credential kinds, so one argument to
 * CredentialIssuance operations can carry several credential requests at once. Each slot is read
 * and written only through its own getter and setter pair. The class does no validation,
 * defaulting or copying, so the caller decides which slots to fill.
 */
package com.quateren.webfort.issuance.api;

import java.io.Serializable;

/**
 * Represents a composite container to hold credential attributes of different credential types.
 *  
 * <b><dl><dt>API Usage: </dt><dd>{@link CredentialIssuance#create}</dd></dl></b>  
 */
public class CredentialInputList implements Serializable {

    /**
     * Default serial version UID
     */
    private static final long serialVersionUID = 7862075939377003497L;

    /**
     * Every slot starts null and stays null until its setter is called. A later setter call
     * replaces the earlier object, and passing null clears the slot.
     */
    private QuaterenIDInput quaterenIDInput;
    private QnAInput qnaInput;
    private OTPInput otpInput;
    private OATHOTPInput oathOTPinput;
    private QuaterenOTPInput quaterenOTPInput;
    private EMVInput emvInput;
    private UPInput upInput;
    
    /**
     * Getters return the stored object itself, so changes made to it after it was set are still
     * seen through this container.
     */
    public QuaterenIDInput getQuaterenIDInput() {
        return quaterenIDInput;
    }
    public void setQuaterenIDInput(QuaterenIDInput quaterenIDInput) {
        this.quaterenIDInput = quaterenIDInput;
    }
    public QnAInput getQnAInput() {
        return qnaInput;
    }
    public void setQnAInput(QnAInput qnaInput) {
        this.qnaInput = qnaInput;
    }
    public OTPInput getOTPInput() {
        return otpInput;
    }
    public void setOTPInput(OTPInput otpInput) {
        this.otpInput = otpInput;
    }
    
    public OATHOTPInput getOATHOTPInput() {
        return oathOTPinput;
    }
    public void setOATHOTPInput(OATHOTPInput oathOTPinput) {
        this.oathOTPinput = oathOTPinput;
    }

    public QuaterenOTPInput getQuaterenOTPInput() {
        return quaterenOTPInput;
    }
    public void setQuaterenOTPInput(QuaterenOTPInput quaterenOTPInput) {
        this.quaterenOTPInput = quaterenOTPInput;
    }
	public EMVInput getEMVInput() {
		return emvInput;
	}
	public void setEMVInput(EMVInput emvInput) {
		this.emvInput = emvInput;
	}
	
    public UPInput getUPInput() {
        return upInput;
    }
    public void setUPInput(UPInput upInput) {
        this.upInput = upInput;
    }
}
