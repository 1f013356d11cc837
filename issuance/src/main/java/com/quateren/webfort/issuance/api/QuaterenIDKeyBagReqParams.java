package com.quateren.webfort.issuance.api;

import java.io.Serializable;

/**
 * Represents conditionals for QuaterenID Key Bag Management Operations.
 *  
 */
public abstract class QuaterenIDKeyBagReqParams implements Serializable {

	/**
	 * This class is abstract but declares no abstract methods. Subclasses carry the
	 * operation-specific parameters.
	 */
	private static final long serialVersionUID = -6227957400614064439L;
	/**
	 * The profile name stays null until set. It is package-private, so same-package subclasses can
	 * read it directly.
	 */
	String profileName;

    /**
     * Use this method to set the profile name to for issuance to support multiple profiles
     * @param profileName Name of profile. 
     */
    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }
    /**
     * @return String Profile Name
     */
    public String getProfileName() {
        return profileName;
    }
}
