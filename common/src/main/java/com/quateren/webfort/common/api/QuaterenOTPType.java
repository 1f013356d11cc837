/*
 * Uses the same codes as OATHOTPType, HOTP 1 and TOTP 2, but is a separate type, so a value of one
 * cannot be passed where the other is expected.
 */
package com.quateren.webfort.common.api;

import java.io.Serializable;

public class QuaterenOTPType implements Serializable {
	
	private static final long serialVersionUID = -948332362965165541L;
	private int quaterenOTPType;

    private QuaterenOTPType(int otpType){
        this.quaterenOTPType = otpType;
    }

    public static final QuaterenOTPType HOTP   = new QuaterenOTPType(1);
    public static final QuaterenOTPType TOTP   = new QuaterenOTPType(2);

    public int getIntValue(){
        return quaterenOTPType;
    }
}
