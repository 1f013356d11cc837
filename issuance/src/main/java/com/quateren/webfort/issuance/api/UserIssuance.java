package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.exception.InvalidParamException;
import com.quateren.webfort.common.api.exception.SDKInternalErrorException;
import com.quateren.webfort.common.api.exception.SDKNotInitializedException;
import com.quateren.webfort.common.api.exception.ServerUnreachableException;
import com.quateren.webfort.common.api.exception.TransactionException;
import com.quateren.webfort.common.api.exception.UserNotFoundException;
import com.quateren.webfort.issuance.api.exception.UserAlreadyExistsException;

/**
 * Defines APIs used for issuance of Identity users.
 * <p>User may be in the following states.</p>
 * <ul><li>Active state - When user is active.</li>
 * <li>Inactive state - When user is inactive.</li>
 * <li>Disabled state - When user is disabled.</li> </ul>
 *
 */
public interface UserIssuance {

    /**
     * Creates an Identity user in the Identity repository.
     *
     * @param orgName
     *            The organization to which the user belongs. Provide the full name of the organization
     *            (case-sensitive).
     * @param userName
     *            User to be issued.
     * @param userInput
     *            User details to be set for the user.
     * @param additionalInput
     *            Additional operational data.  The data in this parameter is not part of user input, but
     *            guides the
     *            <code>create</code> operation.
     * @return Data of the user created.
     * @throws UserAlreadyExistsException
     *             It is thrown when the user is already created.
     * @throws InvalidParamException
     *             It is thrown when invalid or insufficient parameters are provided.
     * @throws TransactionException
     *             If there is an error in processing the transaction.
     * @throws ServerUnreachableException
     *             If the server is not reachable.
     * @throws SDKNotInitializedException
     *             If the SDK is not initialized.
     * @throws SDKInternalErrorException
     *             If some internal error occurred.
     */
    UserResponse create(String orgName, String userName, UserInput userInput, AdditionalInput additionalInput) throws UserAlreadyExistsException,
			InvalidParamException,
			TransactionException,
			ServerUnreachableException,
			SDKNotInitializedException,
			SDKInternalErrorException;

    /**
     * Fetches the user details in the Identity repository.
     *
     * <p>
     * <strong>Note:</strong> Attributes such as PAM and user status can be fetched.
     * </p>
     *
     * @param orgName
     *            The organization to which the user belongs. Provide the full name of the organization
     *            (case-sensitive).
     * @param userName
     *            User to fetch.
     * @param additionalInput
     *            Additional operational data.  The data in this parameter is not part of user input but
     *            guides the <code>fetch</code> operation. Set the value of
     *            <code>AdditionalInput.INCLUDE_PAM</code> as true while fetching the PAM of the user.
     * @return Data of the user fetched.
     * @throws UserNotFoundException
     *             User is not found.
     * @throws InvalidParamException
     *             It is thrown when invalid or insufficient parameters are provided.
     * @throws TransactionException
     *             If there is an error in processing the transaction.
     * @throws ServerUnreachableException
     *             If the server is not reachable.
     * @throws SDKNotInitializedException
     *             If the SDK is not initialized.
     * @throws SDKInternalErrorException
     *             If some internal error occurred.
     */
    UserResponse fetch(String orgName, String userName, AdditionalInput additionalInput)
			throws UserNotFoundException,
			InvalidParamException,
			TransactionException,
			ServerUnreachableException,
			SDKNotInitializedException,
			SDKInternalErrorException;

    /** 
     * Updates the details of user in the Identity repository.
     * If none of the user details are set in
     * <code>UserInput</code> then only the status of the user can be changed by using the
     * <code>AdditionalInput.set(AdditionalInput.CHANGE_STATUS, USER_STATUS_ENABLE)</code> or
     * <code>AdditionalInput.set(AdditionalInput.CHANGE_STATUS, USER_STATUS_DISABLE)</code> as
     * the
     * <code>additionalInfo</code> parameter. If any of the user details are set in
     * <code>UserInput</code> then only those details can be changed and the status remains
     * unchanged.
     * @param orgName
     *            The organization to which the user belongs. Provide the full name of the organization
     *            (case-sensitive).
     * @param userName
     *            User whose details are to be changed.
     * @param updateUserInput
     *            User details to be set for the user.
     * @param additionalInput
     *            Additional operational data used to change the status of the user. Either
     *            <code>USER_STATUS_ENABLE</code> or
     *            <code>USER_STATUS_DISABLE</code> can be set using this parameter and can be
     *            changed only if none of the user details are set in
     *            <code>UserInput</code>.
     * @return Data of the user updated.
     * @throws UserNotFoundException
     *             User is not found.
     * @throws InvalidParamException
     *             It is thrown when invalid or insufficient parameters are provided.
     * @throws TransactionException
     *             If there is an error in processing the transaction.
     * @throws ServerUnreachableException
     *             If the server is not reachable.
     * @throws SDKNotInitializedException
     *             If the SDK is not initialized.
     * @throws SDKInternalErrorException
     *             If some internal error occurred.
     */
    UserResponse update(String orgName, String userName, UserInput updateUserInput, AdditionalInput additionalInput)
			throws UserNotFoundException,
			InvalidParamException,
			TransactionException,
			ServerUnreachableException,
			SDKNotInitializedException,
			SDKInternalErrorException;

    /** 
     * Enables a user in the Identity repository.
     * @param orgName
     *            The organization to which the user belongs. Provide the full name of the organization
     *            (case-sensitive).
     * @param userName
     *            User to be enabled.
     * @param additionalInput
     *            Additional operational data.
     * @return Data of the user enabled.
     * @throws UserNotFoundException
     *             User is not found.
     * @throws InvalidParamException
     *             It is thrown when invalid or insufficient parameters are provided.
     * @throws TransactionException
     *             If there is an error in processing the transaction.
     * @throws ServerUnreachableException
     *             If the server is not reachable.
     * @throws SDKNotInitializedException
     *             If the SDK is not initialized.
     * @throws SDKInternalErrorException
     *             If some internal error occurred.
     */
    UserResponse enable(String orgName, String userName, AdditionalInput additionalInput) throws UserNotFoundException,
			InvalidParamException,
			TransactionException,
			ServerUnreachableException,
			SDKNotInitializedException,
			SDKInternalErrorException;

    /** 
     * Disables a user in the Identity repository.
     * @param orgName
     *            The organization to which the user belongs. Provide the full name of the organization
     *            (case-sensitive).
     * @param userName
     *            User to be disabled.
     * @param additionalInput
     *            Additional operational data.
     * @return Data of the user disabled.
     * @throws UserNotFoundException
     *             User is not found.
     * @throws InvalidParamException
     *             It is thrown when invalid or insufficient parameters are provided.
     * @throws TransactionException
     *             If there is an error in processing the transaction.
     * @throws ServerUnreachableException
     *             If the server is not reachable.
     * @throws SDKNotInitializedException
     *             If the SDK is not initialized.
     * @throws SDKInternalErrorException
     *             If some internal error occurred.
     */
    UserResponse disable(String orgName, String userName, AdditionalInput additionalInput) throws UserNotFoundException,
			InvalidParamException,
			TransactionException,
			ServerUnreachableException,
			SDKNotInitializedException,
			SDKInternalErrorException;
}
