package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.exception.CredentialNotFoundException;
import com.quateren.webfort.common.api.exception.InvalidParamException;
import com.quateren.webfort.common.api.exception.SDKInternalErrorException;
import com.quateren.webfort.common.api.exception.SDKNotInitializedException;
import com.quateren.webfort.common.api.exception.ServerUnreachableException;
import com.quateren.webfort.common.api.exception.TransactionException;
import com.quateren.webfort.common.api.exception.UserNotFoundException;

import java.util.Vector;

/**
 * Provides methods which help QuaterenID KBM client to do QuaterenID key bag operations.
 * 
 */
public interface QuaterenIDKBMIssuance {

    /**
     * Returns certificates, keys or both of the QuaterenID.
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param quaterenId QuaterenID
     * @param elementSelection Elements which user is interested to get from QuaterenID.
     * @param additionalInput To add additional information
     * @return {@link QuaterenIDKBMResponse} Container to get response details
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException QuaterenID not found
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     * <b>API Usage: </b> For QuaterenID
     */

    QuaterenIDKBMResponse getElements(String organizationId, String userId, String quaterenId,  QuaterenIDKeyBagElementSlection elementSelection, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;


    /**
     * Adds certificates , keys or both to the QuaterenID.
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param quaterenId QuaterenID
     * @param elementSelection Elements which user is interested to get from QuaterenID.
     * @param quaterenIDKeyBagElementSet Elements which client wants to set on QuaterenID.
     * @param additionalInput To add additional information
     * @return {@link QuaterenIDKBMResponse} Container to get response details
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException QuaterenID not found
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     * <b>API Usage: </b> For QuaterenID
     */

    QuaterenIDKBMResponse addElements(String organizationId, String userId, String quaterenId,  QuaterenIDKeyBagElementSlection elementSelection, QuaterenIDKeyBagElementSet quaterenIDKeyBagElementSet, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;

    /**
     * Delete certificates from QuaterenID.
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param quaterenId QuaterenID
     * @param elementIds Element identifiers which need to be deleted from QuaterenID.
     * @param additionalInput To add additional information
     * @return {@link QuaterenIDKBMResponse} Container to get response details
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException QuaterenID not found
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     * <b>API Usage: </b> For QuaterenID
     */

    QuaterenIDKBMResponse deleteElements(String organizationId, String userId, String quaterenId, Vector elementIds, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;


}
