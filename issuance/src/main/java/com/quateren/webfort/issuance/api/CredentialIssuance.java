package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.exception.CredentialNotFoundException;
import com.quateren.webfort.common.api.exception.InvalidParamException;
import com.quateren.webfort.common.api.exception.SDKInternalErrorException;
import com.quateren.webfort.common.api.exception.SDKNotInitializedException;
import com.quateren.webfort.common.api.exception.ServerUnreachableException;
import com.quateren.webfort.common.api.exception.TransactionException;
import com.quateren.webfort.common.api.exception.UserNotFoundException;
import com.quateren.webfort.issuance.api.exception.CredentialAlreadyExistsException;

/**
 * 
 * Provides interfaces related to issuance/life cycle management of credentials like QuaterenID, QuaterenOTP, QnA, OATHOTP etc.  
 * These APIs can be used to support related credential operations such as creating, fetching, resetting, enabling, disabling, 
 * deleting and reissuing credentials.
 * 
 */
public interface CredentialIssuance {

    /**
     * Use this method to create a credential (QuaterenID, QuaterenOTP, QnA, EMV, OATHOTP) for the user.
     * 
     * <b>API Usage: </b> for {@link CredentialType#ARCOTID} and {@link CredentialType#OTP}
     * 
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param quaterenIDInput {@link CredentialInputList} Credential related inputs
     * @param additionalInput To add additional information {@link AdditionalInput}
     * @return {@link CredentialResponse} Container to get response details of the credentials created
     * @throws InvalidParamException Input validation failed
     * @throws CredentialAlreadyExistsException QuaterenID or QuaterenOTP already exists
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     * 
     */
    CredentialResponse create(String organizationId, String userId, CredentialInputList quaterenIDInput, AdditionalInput additionalInput) throws InvalidParamException, CredentialAlreadyExistsException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;

    /**
     * Use this method to fetch QuaterenId/QuaterenOTP for the user if not created using the {@link QuaterenIDInput#setFetchAttributesFlag(boolean)} feature.
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param quaterenIDInput Container to hold credential attributes and settings 
     * @param additionalInput To add additional information
     * @return {@link CredentialResponse} Container with attribute values for the user
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException QuaterenID not found
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */

    CredentialResponse fetch(String organizationId, String userId, CredentialInputList quaterenIDInput, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKInternalErrorException, SDKNotInitializedException, UserNotFoundException;


    /**
     * Use this method to download a credential (QuaterenID, QuaterenOTP, QnA) to the client system
     * <br> The QuaterenIDInput object will be  {@link CredentialType#ARCOTID} filled with proper values.
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param quaterenIDInput {@link CredentialInputList} Container to hold credential attributes and settings 
     * @param additionalInput To add additional information
     * @return {@link CredentialResponse} Container to get response details of the credentials downloaded
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException QuaterenID not found
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     * 
     */
    CredentialResponse downloadCredential(String organizationId, String userId, CredentialInputList quaterenIDInput, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;


    /**
     * Use this method to reset an existing credential (QuaterenID, QuaterenOTP, QnA) for the user.
     * 
     * <b>API Usage: </b> for {@link CredentialType#ARCOTID}, {@link CredentialType#OTP} and {@link CredentialType#OATHOTP} and {@link CredentialType#EMV} 
     * 
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param credentials {@link CredentialInputList} Container to hold credential attributes and settings 
     * @param additionalInput To add additional information
     *
     * @return {@link CredentialResponse} if QuaterenID has to be reissued.
     * 
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException QuaterenID not found
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */

    CredentialResponse resetCredential(String organizationId, String userId, CredentialInputList credentials, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;


    /**
     * Reset the credential validity for the user.
     * 
     * <b>API Usage: </b> for {@link CredentialType#ARCOTID} and {@link CredentialType#OTP}
     * 
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param credentials {@link CredentialInputList} Container to hold credential attributes and settings 
     * @param additionalInput To add additional information
     * @return {@link CredentialResponse} if QuaterenID has to be reissued.
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException QuaterenID not found
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */

    CredentialResponse resetValidity(String organizationId, String userId, CredentialInputList credentials, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;

    /**
     * Reset the credential attributes for the user.
     * 
	 * <b>API Usage: </b> for {@link CredentialType#ARCOTID} 
     * 
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param credentials {@link CredentialInputList} Container to hold credential attributes and settings 
     * @param additionalInput To add additional information
     * @return {@link CredentialResponse} if QuaterenID has to be reissued.
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException QuaterenID not found
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */

    CredentialResponse resetNotes(String organizationId, String userId, CredentialInputList credentials, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;

    /**
     * Enable credential for the user.
     * 
     * <b>API Usage: </b> for {@link CredentialType#ARCOTID} and {@link CredentialType#OTP}
     * 
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param credentials {@link CredentialInputList} Container to hold credential attributes and settings 
     * @param additionalInput To add additional information
     * @return {@link CredentialResponse} if QuaterenID has to be reissued.
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException QuaterenID not found
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */

    CredentialResponse enable(String organizationId, String userId, CredentialInputList credentials, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;

    /**
     * Disable credential for the user.
     * 
     * <b>API Usage: </b> for {@link CredentialType#ARCOTID} and {@link CredentialType#OTP}
     * 
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param credentials {@link CredentialInputList} Container to hold credential attributes and settings 
     * @param additionalInput To add additional information
     * @return {@link CredentialResponse} if QuaterenID has to be reissued.
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException QuaterenID not found
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */

    CredentialResponse disable(String organizationId, String userId, CredentialInputList credentials, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;

    /**
     * Delete credential for the user.
     * 
     * <b>API Usage: </b> for {@link CredentialType#ARCOTID} and {@link CredentialType#OTP}
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param credentials {@link CredentialInputList} Container to hold credential attributes and settings 
     * @param additionalInput To add additional information
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException QuaterenID not found
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     * @return {@link CredentialResponse} if QuaterenID has to be reissued.
     */

    CredentialResponse delete(String organizationId, String userId, CredentialInputList credentials, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;

    /**
     * Use this method to reissue the existing QuaterenID credential.
     * <br>This will create a new keypair for the QuaterenID for the user and revokes the existing
     * QuaterenID.
     * 
     * <b>API Usage: </b> for {@link CredentialType#ARCOTID} and {@link CredentialType#OTP}
     * 
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param credentials {@link CredentialInputList} Container to hold credential attributes and settings 
     * @param additionalInput To add additional information
     * @return {@link CredentialResponse} if QuaterenID has to be reissued.
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException QuaterenID not found
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */

    CredentialResponse reissue(String organizationId, String userId, CredentialInputList credentials, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;   

    /**
     * Sets unsigned attributes for the QuaterenID which had been created before.
     * <br> Use {@link #fetch(String, String, CredentialInputList, AdditionalInput)} 
     * to get existing unsigned attributes for QuaterenID.
     * <br> Use {@link #deleteQuaterenIDUnsignedAttributes(String, String, String[], AdditionalInput)} to 
     * delete any unsigned attributes
     * 
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param attributes {@link QuaterenIDAttributes} QuaterenID Attributes
     *                     just the name attribute and the value.
     * @param additionalInput To add additional information                     
     * @return {@link TransactionDetails} Ref No of the transaction
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException QuaterenID not found
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */
    TransactionDetails setQuaterenIDUnsignedAttributes(String organizationId, String userId, QuaterenIDAttributes attributes, AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;

    /**
     * Deletes the unsigned attributes with given names from QuaterenID.
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param attributeName attributes which need to be deleted from QuaterenID.
     * @param additionalInput To add additional information                     
     * @return {@link TransactionDetails} Ref No of the transaction
     * @throws InvalidParamException Input validation failed
     * @throws CredentialNotFoundException QuaterenID not found
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     * @throws UserNotFoundException If user is not found
     */
    TransactionDetails deleteQuaterenIDUnsignedAttributes(String organizationId, String userId, String[] attributeName,AdditionalInput additionalInput) throws InvalidParamException, CredentialNotFoundException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException, UserNotFoundException;


    /**
     * Fetches QnA configuration from server
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param additionalInput To add additional information                     
     * @return {@link ConfigurationResponse} QnA configuration response
     * @throws InvalidParamException Input validation failed
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     */
    ConfigurationResponse fetchQnAConfiguration(String organizationId, String userId, AdditionalInput additionalInput) throws InvalidParamException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException;
	
    /**
     * Fetches QnA configuration from server
     * @param organizationId Organization identifier
     * @param userId User identifier
     * @param additionalInput To add additional information                     
     * @param includeAll if true returns both user and user and admin question list plus also indicates
     *        whether question is user/admin configured
     * @return {@link ConfigurationResponse} QnA configuration response
     * @throws InvalidParamException Input validation failed
     * @throws TransactionException  If transaction failed
     * @throws ServerUnreachableException If IDP cannot be reached
     * @throws SDKNotInitializedException  If SDK life cycle is not complete
     * @throws SDKInternalErrorException  If SDK goes to internal error
     */
    ConfigurationResponse fetchQnAConfiguration(String organizationId, String userId, AdditionalInput additionalInput, boolean includeAll) throws InvalidParamException, TransactionException, ServerUnreachableException, SDKNotInitializedException, SDKInternalErrorException;
}
