/*
 * Two OTP variants, HOTP as code 1 and TOTP as code 2, held as shared constants. The private
 * constructor blocks any other instance in code.
 */
package com.quateren.webfort.common.api;

import java.io.Serializable;

public class OATHOTPType implements Serializable{
	
	private static final long serialVersionUID = 2906996439817836890L;
	private int oathOTPType;

    private OATHOTPType(int otpType){
        this.oathOTPType = otpType;
    }

    public static final OATHOTPType HOTP   = new OATHOTPType(1);
    public static final OATHOTPType TOTP   = new OATHOTPType(2);

    public int getIntValue(){
        return oathOTPType;
    }
}
