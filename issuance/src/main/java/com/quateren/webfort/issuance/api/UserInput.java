package com.quateren.webfort.issuance.api;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds the data of a user for create or update user.
 */
public class UserInput implements Serializable {

	private static final long serialVersionUID = -7389402715561238820L;
    /**
     * Static, so it is not part of the serialized form.
     */
    private static Logger logger = LogManager.getLogger(UserInput.class);

    String firstName;
    String middleName;
    String lastName;
    String emailId;
    String telephoneNumber;
    String pam;
    /**
     * The constructor always replaces this null with an empty map.
     */
    Map customAttributes = null;

    /**
     * Creates a new <code>UserInput</code> object.
     */
    public UserInput() {
        customAttributes = new HashMap();
    }

    /**
     * @return First name of the user.
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param firstName First name of the user.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return Middle name of the user.
     */
    public String getMiddleName() {
        return middleName;
    }

    /**
     * @param middleName Middle name of the user.
     */
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     * @return Last name of the user.
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @param lastName Last name of the user.
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return Email ID of the user.
     */
    public String getEmailId() {
        return emailId;
    }

    /**
     * @param emailId Email ID of the user.
     */
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    /**
     * @return Phone number of the user.
     */
    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    /**
     * @param telephoneNumber Phone number of the user.
     */
    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    /**
     * @return Plain Authentication Message (PAM).
     */
    public String getPAM() {
        return pam;
    }

    /**
     * @param pam Plain Authentication Message (PAM).
     */
    public void setPAM(String pam) {
        this.pam = pam;
    }

    /**
     * Use this method to add a custom attribute to the user.
     * Last value set will be persisted for the duplicate attribute names.
     * @param attributeName name of the attribute
     * @param attributeValue value of the attribute
     */
    public void setCustomAttribute(String attributeName, String attributeValue) {
        // A duplicate name replaces the earlier value. Only a debug line records it.
        if (customAttributes.containsKey(attributeName)) {
            logger.debug("Custom attribute value with key "+attributeName+" is already present, so overriding that value with latest value.");
        }
        // HashMap also accepts a null name or value here.
        customAttributes.put(attributeName, attributeValue);
    }

    /**
     * Returns a copy of the custom attributes.
     * @return custom attributes of the user
     */
    public Map getCustomAttributes() {
        // A copy, so changing the returned map does not change this input.
        return new HashMap(customAttributes);
    }
}
