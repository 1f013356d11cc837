/*
 * Holds the result of issuing an EMV card credential, the card data string and its counter offset,
 * on top of the common credential output fields, through plain getters and setters.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.CredentialOutputImpl;
import com.quateren.webfort.issuance.api.EMVOutput;

public class EMVOutputImpl extends CredentialOutputImpl  implements EMVOutput{

	private static final long serialVersionUID = 3137241407961652077L;
	
	// Card data
	String card;

	// Counter offset of the card
	long  counterOffSet;
	
	public String getCard() {
		return card;
	}
	
	public void setCard(String card) {
		this.card = card;
	}
	
	public long getCounterOffSet() {
		return counterOffSet;
	}
	
	public void setCounterOffSet(long counterOffSet) {
		this.counterOffSet = counterOffSet;
	}
}
