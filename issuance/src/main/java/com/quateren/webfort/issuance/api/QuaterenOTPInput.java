package com.quateren.webfort.issuance.api;

/**
 * Represents QuaterenOTP Input details.
 * 
 * <b><dl><dt>API Usage: </dt><dd>{@link CredentialInput}</dd></dl></b> 
 */
public class QuaterenOTPInput extends CredentialInput {

	private static final long serialVersionUID = -5830918927342967339L;
	/**
	 * The password stays null until set. It is non-transient, so it is included whenever this
	 * input is serialized.
	 */
	String password;
    /**
     * Use this method to set the password required to create QuaterenOTP.
     * @param password Password
     */
    public void setPassword(String password) {
        this.password = password;
    }
    /**
     * @return String Password
     */
    public String getPassword() {
        return password;
    }
}
