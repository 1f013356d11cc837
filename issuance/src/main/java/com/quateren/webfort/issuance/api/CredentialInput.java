package com.quateren.webfort.issuance.api;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Represents credential attributes that need to be added to the credential.
 *  
 */
public abstract class CredentialInput implements Serializable {

    /**
     * Default serial version UID
     */
    private static final long serialVersionUID = 1349971847860824848L;
    /**
     * The logger is static, so it is not part of the serialized state of an input.
     */
    private static Logger logger = LogManager.getLogger(CredentialInput.class);

    Calendar validityEndTime;
    QuaterenDate validityEndTimeEx;
    QuaterenDate disableStartTime;
    QuaterenDate disableEndTime;
    
    /**
     * The constructor always replaces this null with an empty map, so notes is never null after
     * construction.
     */
    Map notes = null;
    String profileName;   
    
    /**
     * This constructor is package-private, so only classes in this package can extend
     * CredentialInput.
     */
    CredentialInput() {
        notes = new HashMap();
    }
    /**
     * Use this method to set the credential validity end time.
     * @param validityEndTime end time for credential validity
     */
    public void setValidity(Calendar validityEndTime) {
        // The Calendar is kept by reference, so changing it later also changes this input's
        // validity.
        this.validityEndTime = validityEndTime;
    }
    /**
     * Returns the credential validity.
     * @return credential validity
     */
    public Calendar getValidity() {
        return validityEndTime;
    }
    /**
     * Use this method to set validity end time extended. This should be of {@link QuaterenDate} type.
     * @param validityEndTimeEx Validity end time
     */
    public void setValidityEx(QuaterenDate validityEndTimeEx) {
        this.validityEndTimeEx = validityEndTimeEx;
    }

    /**
     * Use this method to retrieve validity end time extended. This returns a {@link QuaterenDate} object
     * @return {@link QuaterenDate}
     */
    public QuaterenDate getValidityEx() {
        return validityEndTimeEx;
    }

    /**
     * Use this method to set the credential disable time.
     * @param disableStartTime credential disable start time
     */
    public void setDisableStartTime(QuaterenDate disableStartTime) {
        this.disableStartTime = disableStartTime;
    }

    /**
     * Use this method to get the credential disable time.
     * @return {@link QuaterenDate} disable start time
     */
    public QuaterenDate getDisableStartTime() {
        return disableStartTime;
    }
    /**
     * Use this method to set the credential enable time.
     * @param disableEndTime credential enable time
     */
    public void setDisableEndTime(QuaterenDate disableEndTime) {
        this.disableEndTime = disableEndTime;
    }
    /**
     * Use this method to get the credential enable time.
     * @return {@link QuaterenDate} disable end time
     */
    public QuaterenDate getDisableEndTime() {
        return disableEndTime;
    }

    /**
     * Use this method to add string attributes to the credential.
     * Last value set will be persisted for the duplicate attribute names.
     * @param noteName name of the attribute
     * @param noteValue value of the attribute
     */
    public void setNote(String noteName, String noteValue) {
        // A duplicate name is only logged at debug level. The newer value then replaces the older
        // one.
        if (notes.containsKey(noteName)) {
            logger.debug("Note value with key "+noteName+" is already presnt, so overriding that value with latest value.");
        }
        notes.put(noteName, noteValue);
    }
    /**
     * Returns a copy of the attribute values.
     * @return attributes added to the credential
     */
    public Map getNotes() {
        // The caller gets a new map, so adding or removing entries in it does not change the
        // stored notes.
        return new HashMap(notes);
    }

    /**
     * Use this method to set the profile name for credential creation to support multiple profiles.
     * @param profileName name of the profile 
     */
    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }
    /**
     * @return Profile Name
     */
    public String getProfileName() {
        return profileName;
    }
}
