package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.exception.CredentialNotFoundException;
import com.quateren.webfort.common.api.exception.InvalidParamException;
import com.quateren.webfort.common.api.exception.SDKInternalErrorException;
import com.quateren.webfort.common.api.exception.SDKNotInitializedException;
import com.quateren.webfort.common.api.exception.ServerUnreachableException;
import com.quateren.webfort.common.api.exception.TransactionException;
import com.quateren.webfort.common.api.exception.UserNotFoundException;
import com.quateren.webfort.issuance.api.exception.CredentialAlreadyExistsException;

/**
 * Represents Custom credential APIs.
 */
public interface CustomIssuance {
	
    /**
     * This method Create a Custom credential.
     *
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param customInput {@link CustomInput} Container
     * @param customCredentialType Custom credential type
     * @param additionalInput extra {@link AdditionalInput}, custom attributes etc
     * @return {@link CustomResponse} Container to get response details of the CustomCredential created
     * @throws InvalidParamException Input validation failed
     * @throws CredentialAlreadyExistsException If credential already exists.
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */
    CustomResponse create(String organizationId, String userId, CustomInput customInput, String customCredentialType, AdditionalInput additionalInput) throws InvalidParamException, CredentialAlreadyExistsException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;

    /**
     * Fetch a custom credential for a given customCredentialType.
     *
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param customInput {@link CustomInput} Container
     * @param customCredentialType Custom credential type
     * @param additionalInput extra {@link AdditionalInput}, custom attributes etc
     * @return {@link CustomResponse} Container to get response details of the CustomCredential created
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException If credential has not been Issued for the user.
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */
    CustomResponse fetch(String organizationId, String userId, CustomInput customInput, String customCredentialType, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKInternalErrorException, SDKNotInitializedException, UserNotFoundException;

    /**
     * Reset the custom credential for the user.
     *
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param customInput {@link CustomInput} Container
     * @param customCredentialType Custom credential type
     * @param additionalInput extra {@link AdditionalInput}, custom attributes etc
     * @return {@link CustomResponse} Container to get response details of the CustomCredential created
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException If credential has not been Issued for the user.
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */
    CustomResponse resetCredential(String organizationId, String userId, CustomInput customInput, String customCredentialType, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;

    /**
     * Reset the credential validity for the user.
     *
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param customInput {@link CustomInput} Container
     * @param customCredentialType Custom credential type
     * @param additionalInput extra {@link AdditionalInput}, custom attributes etc
     * @return {@link CustomResponse} Container to get response details of the CustomCredential created
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException If credential has not been Issued for the user.
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */
    CustomResponse resetValidity(String organizationId, String userId, CustomInput customInput, String customCredentialType, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;

    /**
     * Enable credential for the user.
     *
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param customInput {@link CustomInput} Container
     * @param customCredentialType Custom credential type
     * @param additionalInput extra {@link AdditionalInput}, custom attributes etc
     * @return {@link CustomResponse} Container to get response details of the CustomCredential created
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException If credential has not been Issued for the user.
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */
    CustomResponse enable(String organizationId, String userId, CustomInput customInput, String customCredentialType, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;

    /**
     * Disable credential for the user.
     *
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param customInput {@link CustomInput} Container
     * @param customCredentialType Custom credential type
     * @param additionalInput extra {@link AdditionalInput}, custom attributes etc
     * @return {@link CustomResponse} Container to get response details of the CustomCredential created
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException If credential has not been Issued for the user.
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */
    CustomResponse disable(String organizationId, String userId, CustomInput customInput, String customCredentialType, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;

    /**
     * Delete a credential for the user.
     *
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param customInput {@link CustomInput} Container
     * @param customCredentialType Custom credential type
     * @param additionalInput extra {@link AdditionalInput}, custom attributes etc
     * @return {@link CustomResponse} Container to get response details of the CustomCredential created
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException If credential has not been Issued for the user.
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */
    CustomResponse delete(String organizationId, String userId, CustomInput customInput, String customCredentialType, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;

    /**
     * Reissue credential for the user.
     *
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param customInput {@link CustomInput} Container
     * @param customCredentialType Custom credential type
     * @param additionalInput extra {@link AdditionalInput}, custom attributes etc
     * @return {@link CustomResponse} Container to get response details of the CustomCredential created
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException If credential has not been Issued for the user.
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */
    CustomResponse reissue(String organizationId, String userId, CustomInput customInput, String customCredentialType, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;

}
