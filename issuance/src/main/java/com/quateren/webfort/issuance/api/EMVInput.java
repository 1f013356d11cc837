package com.quateren.webfort.issuance.api;

/**
 * Holds data required for create or update EMV credential.
 * 
 * <b><dl><dt>API Usage: </dt><dd>{@link CredentialInput}</dd></dl></b> 
 */
public class EMVInput extends CredentialInput {

	private static final long serialVersionUID = 4381519873604617255L;

    /**
     * Package-private, so classes in this package read it directly. It is stored as given, without
     * checking.
     */
    String password;

    /**
     * Use this method to set the password required to create EMV credential.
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
