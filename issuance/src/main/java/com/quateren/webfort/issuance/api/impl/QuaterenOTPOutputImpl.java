/*
 * Holds a decoded QuaterenOTP credential output: the card string, the OTP type and the counter
 * offset, over the common fields of CredentialOutputImpl. Each field stays unset until the decoder
 * fills it, so card and type may remain null and the counter 0.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.QuaterenOTPType;
import com.quateren.webfort.common.api.impl.CredentialOutputImpl;
import com.quateren.webfort.issuance.api.QuaterenOTPOutput;

public class QuaterenOTPOutputImpl extends CredentialOutputImpl implements QuaterenOTPOutput {

	private static final long serialVersionUID = 3137241407961652077L;

	String card;
	QuaterenOTPType type;
	long counterOffSet;

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public QuaterenOTPType getType() {
		return type;
	}

	public void setType(QuaterenOTPType type) {
		this.type = type;
	}

	public long getCounterOffSet() {
		return counterOffSet;
	}

	public void setCounterOffSet(long counterOffSet) {
		this.counterOffSet = counterOffSet;
	}
	
}
