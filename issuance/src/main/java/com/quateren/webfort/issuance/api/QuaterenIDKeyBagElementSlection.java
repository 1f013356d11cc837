/*
 * Records which key bag elements a request selects, using Boolean flags that stay null until set.
 * This lets a caller tell unset apart from false.
 */
package com.quateren.webfort.issuance.api;

import java.io.Serializable;

/**
 * Represents which QuaterenID key bag elements (certificate details, certificate encoding) are selected.
 *  
 */
public class QuaterenIDKeyBagElementSlection implements Serializable {

	private static final long serialVersionUID = -4476360930697254999L;
	private Boolean bCertEncoding;
	private Boolean bCertDetails;

	
	public void setCertEncoding(boolean select) {
		bCertEncoding = new Boolean(select);
	}
	/**
	 * Unboxing an unset flag into a boolean throws NullPointerException.
	 */
	public Boolean getCertEncoding() {
		return bCertEncoding;
	}
	public void setCertDetails(boolean select) {
		bCertDetails = new Boolean(select);
	}
	public Boolean getCertDetails() {
		return bCertDetails;
	}
}
