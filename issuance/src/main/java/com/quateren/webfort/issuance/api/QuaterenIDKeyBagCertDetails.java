/*
 * Serializable holder for one certificate's details: its encoding, element id, issuer, serial
 * number, subject, validity window and a private-key flag. Its Javadoc ties it to the Vector
 * returned by QuaterenIDKBMResponse.
 */
package com.quateren.webfort.issuance.api;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A class containing details of respective Cert. 
 */
public class QuaterenIDKeyBagCertDetails implements Serializable {

	private static final long serialVersionUID = -162543941707827196L;
	private byte[] certEncoding;
	private String elementId;
	private String issuer;
	private String serialNumber;
	private String subject;
	private Calendar validityBeginTime;
	private Calendar validityEndTime;
	/**
	 * Starts as false, so a certificate reads as having no private key unless
	 * setHasPrivateKey(true) is called.
	 */
	private boolean bHasPrivateKey = false;
	
	
	public void setHasPrivateKey(boolean bHasPrivateKey) {
		this.bHasPrivateKey = bHasPrivateKey;
	}
	public boolean getHasPrivateKey() {
		return this.bHasPrivateKey;
	}
	/**
	 * Returns the stored array itself, so a caller's changes to it reach this object.
	 */
	public byte[] getCertEncoding() {
		return certEncoding;
	}
	public void setCertEncoding(byte[] certEncoding) {
		this.certEncoding = certEncoding;
	}
	public String getElementId() {
		return elementId;
	}
	public void setElementId(String elementId) {
		this.elementId = elementId;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public String getIssuer() {
		return issuer;
	}
	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	/**
	 * Both validity times are stored as the given Calendar references and are null until set.
	 */
	public Calendar getValidityBeginTime() {
		return validityBeginTime;
	}
	public void setValidityBeginTime(Calendar validityBeginTime) {
		this.validityBeginTime = validityBeginTime;
	}
	public Calendar getValidityEndTime() {
		return validityEndTime;
	}
	public void setValidityEndTime(Calendar validityEndTime) {
		this.validityEndTime = validityEndTime;
	}
}
