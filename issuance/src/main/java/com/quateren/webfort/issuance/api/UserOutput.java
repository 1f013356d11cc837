package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.UserStatus;

import java.io.Serializable;
import java.util.Map;

/**
 * Holds data of a user. This is returned for any user level operation such as:
 * create, fetch and update user.
 * <p>
 * <strong>Note: </strong> PAM is returned while fetching the details of a user.
 */
public interface UserOutput extends Serializable {

    /**
     * Returns the value of an actual custom attribute.
     * @param attributeName
     *            Name of the custom attribute.
     * @return Actual custom attribute value, internal name of custom attribute not returned.
     */
    public String getCustomAttribute(String attributeName);

    /**
     * @return First name of the user.
     */
    public String getFirstName();

    /**
     * @return Middle name of the user.
     */
    public String getMiddleName();

    /**
     * @return Last name of the user.
     */
    public String getLastName();

    /**
     * @return Email ID of the user.
     */
    public String getEmailId();

    /**
     * @return Phone number of the user.
     */
    public String getTelephoneNumber();

    /**
     * @return Plain Authentication Message (PAM).
     */
    public String getPAM();

    /**
     * @return Organization name of the user.
     */
    public String getOrgName();

    /**
     * @return Name of the user.
     */
    public String getUserName();

    /**
     * @return Custom attributes of the user.
     */
    public Map getCustomAttributeMap();

    /**
     * @return Status of the user.
     */
    public UserStatus getStatus();
}
