package com.quateren.webfort.issuance.api;

/**
 * Holds data required for create or update UP credential
 */
public class UPInput extends CredentialInput {

	private static final long serialVersionUID = -1870466058064888521L;

    /**
     * Package-private, so classes in this package can read the password without calling
     * getPassword.
     */
    String password;

    /**
     * Sets the value of the password for a credential.
     * @param password
     *            Password to set.
     */
    public void setPassword(String password){
        this.password = password;
    }

    /**
     * @return password stored in UPInput object
     */
    public String getPassword() {
        return password;
    }

}
