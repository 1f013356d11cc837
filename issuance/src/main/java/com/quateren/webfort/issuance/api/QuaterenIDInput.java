package com.quateren.webfort.issuance.api;

/**
 * Represents a request to create an QuaterenID.
 * 
 * Use this class to create an QuaterenID.
 * 
 * User can pass profile name to
 * {@link CredentialInput#setProfileName} to override the default profile for 
 * credential creation.
 * 
 * <b><dl><dt>API Usage:</dt> <dd>{@link CredentialIssuance#create}</dd></dl></b> 
 */

public class QuaterenIDInput extends CredentialInput {

	private static final long serialVersionUID = 6780284656087908774L;

	/**
	 * The password is non-transient, so it is included when this input is serialized.
	 */
	String password;
    /**
     * The input starts with an empty attribute set, so the getter returns non-null until a null is
     * passed in.
     */
    QuaterenIDAttributes unsignedAttributes = new QuaterenIDAttributes();
    /**
     * This flag defaults to false until setFetchAttributesFlag is called.
     */
    boolean fetchAttributes;
    /**
     * Use this method to set the password to secure the QuaterenID.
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
    /**
     * Use this method to set QuaterenID attributes. Attributes can be added one by one or by
     * constructing {@link QuaterenIDAttributes} and passing it here in a single shot.
     * @param unsignedAttributes {@link QuaterenIDAttributes}
     */
    public void setUnsignedAttributes(QuaterenIDAttributes unsignedAttributes) {
        // This replaces the whole set and keeps the caller's object, so later setAttribute calls
        // on it are seen here.
        this.unsignedAttributes = unsignedAttributes;
    }
    /**
     * @return {@link QuaterenIDAttributes} unsigned attributes
     */
    public QuaterenIDAttributes getUnsignedAttributes() {
        return unsignedAttributes;
    }

    /**
     * Use this method to set the flag for fetching attributes.
     * @param fetchAttribute true to enable fetching attributes, false otherwise
     */
    public void setFetchAttributesFlag(boolean fetchAttribute) {
        fetchAttributes = fetchAttribute;
    }
    /**
     * @return boolean Returns true if fetch attributes flag is enabled, false otherwise
     */
    public boolean getFetchAttributesFlag() {
        return fetchAttributes;
    }
}
