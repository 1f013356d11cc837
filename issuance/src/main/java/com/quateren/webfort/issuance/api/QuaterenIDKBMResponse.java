package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.TransactionDetails;

import java.io.Serializable;
import java.util.Vector;

/**
 * Represents response returned by SDK for QuaterenID-KBM operations.
 *  
 */
public interface QuaterenIDKBMResponse extends Serializable {

	/**
	 * Returns Vector of QuaterenIDKeyBagCertDetails
	 * 
	 * @return Vector of Quateren KeyBag Certificate Details
	 * @see QuaterenIDKeyBagCertDetails
	 */
	Vector getQuaterenIDKeyBagCertAndDetails();
	
	/**
	 * Returns transaction details.
	 * 
	 * @return transaction details
	 * @see TransactionDetails
	 */
	TransactionDetails getTransactionDetails();

}
