/*
 * Pairs one PKCS#12 encoding with its password. QuaterenIDKeyBagElementSet builds one of these for
 * each setP12 call.
 */
package com.quateren.webfort.issuance.api;

import java.io.Serializable;

/**
 * Represents PKCS#12 files.
 *  
 */
public class QuaterenIDKeyBagP12Representation implements Serializable {

	private static final long serialVersionUID = 8335272137282547383L;

	private byte[] p12Encoding;
    private String password;

	/**
	 * Returns the stored array, not a copy.
	 */
	public byte[] getP12Encoding() {
		return p12Encoding;
	}

	public void setP12Encoding(byte[] p12Encoding) {
		this.p12Encoding = p12Encoding;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
