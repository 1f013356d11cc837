/*
 * Fixed set of credential kinds, each a shared constant wrapping an int code exposed by
 * getIntValue. The private constructor keeps other code from making new kinds.
 */
package com.quateren.webfort.common.api;

import java.io.Serializable;

public class CredType implements Serializable{
	private static final long serialVersionUID = -5677129272249513462L;
	private int credType;

    private CredType(int credType){
        this.credType = credType;
    }

    /**
     * Codes are not contiguous: NONE is 0, 5 and 6 are unused, and CUSTOM is 100.
     */
    public static final CredType NONE         = new CredType(0);
    public static final CredType USERPASSWORD = new CredType(1);
    public static final CredType QNA          = new CredType(2);
    public static final CredType ARCOTID      = new CredType(3);
    public static final CredType OTP          = new CredType(4);
    public static final CredType OATH_OTP     = new CredType(7);
    public static final CredType QUATEREN_OTP    = new CredType(8);
    public static final CredType EMV    	  = new CredType(9);
    public static final CredType CUSTOM       = new CredType(100);

    public int getIntValue(){
        return credType;
    }
}
