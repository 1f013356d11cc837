package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.TransactionDetails;

import java.io.Serializable;

/**
 * Holds the output of the user level operations such as create user, fetch user, and update user.
 *
 */
public interface UserResponse extends Serializable {

    /**
     * Gets user details of the user.
     *
     * @return
     *             User details.
     */
    public UserOutput getUserDetails();

    /**
     * Gets
     * {@link TransactionDetails }
     *
     * @return
     *             Transaction details of the operation performed on the Identity user.
     */
    public TransactionDetails getTransactionDetails();

}
