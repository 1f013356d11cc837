/*
 * Rethrows a server error with the credential-not-found response code, keeping the reason,
 * message, transaction ID and other details of the original.
 */
package com.quateren.webfort.common.api.exception;

import com.quateren.webfort.common.api.impl.CommonErrorCodes;

public class CredentialNotFoundException extends ServerException {

	private static final long serialVersionUID = -3664652442861825202L;

	public CredentialNotFoundException(ServerException e){
        super(CommonErrorCodes.RESPONSECODE_CREDENTIAL_NOT_FOUND,e);
    }

}
