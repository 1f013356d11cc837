/*
 * Plain holder for the per-kind outputs of a credential call, one field for each of the seven
 * credential kinds. Each field is null until set. Getters return the stored reference, and setters
 * replace it without checks. The response decoder fills it in, one kind per response element.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.issuance.api.QuaterenIDOutput;
import com.quateren.webfort.issuance.api.QuaterenOTPOutput;
import com.quateren.webfort.issuance.api.CredentialOutputList;
import com.quateren.webfort.issuance.api.EMVOutput;
import com.quateren.webfort.issuance.api.OATHOTPOutput;
import com.quateren.webfort.issuance.api.OTPOutput;
import com.quateren.webfort.issuance.api.QnAOutput;
import com.quateren.webfort.issuance.api.UPOutput;

public class CredentialOutputListImpl implements CredentialOutputList {

	private static final long serialVersionUID = -1233999986437462010L;
	
	/**
	 * A null field means that kind was absent: either the response held DERNull there, or the
	 * element had an unexpected type and the field was never set.
	 */
	private QuaterenIDOutput quaterenIDOutput;
	
	private QnAOutput qnaOutput;
	
	private OTPOutput otpOutput;
	
	private OATHOTPOutput oathOTPOutput;
	
	private QuaterenOTPOutput quaterenOTPOutput;
	
	private EMVOutput emvOutput;
	
	private UPOutput upOutput;

	public QuaterenIDOutput getQuaterenIDOutput() {
		
		return quaterenIDOutput;
	}

	public void setQuaterenIDOutput(QuaterenIDOutput quaterenIDOutput) {
		
		this.quaterenIDOutput = quaterenIDOutput;
	}

	public QnAOutput getQnAOutput() {
		
		return qnaOutput;
	}

	public void setQnAOutput(QnAOutput qnaOutput) {
		
		this.qnaOutput = qnaOutput;
	}

	public OTPOutput getOTPOutput() {
		
		return otpOutput;
	}

	public void setOTPOutput(OTPOutput otpOutput) {
		
		this.otpOutput = otpOutput;
	}

	public QuaterenOTPOutput getQuaterenOTPOutput() {
		
		return quaterenOTPOutput;
	}

	public void setQuaterenOTPOutput(QuaterenOTPOutput quaterenOTPOutput) {
		
		this.quaterenOTPOutput = quaterenOTPOutput;
	}

	public EMVOutput getEMVOutput() {
		
		return emvOutput;
	}

	public void setEMVOutput(EMVOutput emvOutput) {
		
		this.emvOutput = emvOutput;		
	}

	public UPOutput getUPOutput() {
		
		return upOutput;
	}

	public void setUPOutput(UPOutput upOutput) {
		
		this.upOutput = upOutput;	
	}

	public OATHOTPOutput getOATHOTPOutput() {
		
		return oathOTPOutput;
	}

	public void setOATHOTPOutput(OATHOTPOutput oathOTPOutput) {
		
		this.oathOTPOutput = oathOTPOutput;		
	}
	

}
