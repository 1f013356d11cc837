package com.quateren.webfort.issuance.api.exception;

import com.quateren.webfort.common.api.exception.ServerException;
import com.quateren.webfort.issuance.api.impl.IssuanceErrorCodes;

/**
 * Thrown when a credential already exists for a user but you try to create
 * the same credential for the user.
 */
public class CredentialAlreadyExistsException extends
        ServerException {
    
    private static final long serialVersionUID = -7963168429958313583L;

    /**
     * Creates a new instance of this class with error code <code>5801</code>.
     * @param e
     *            Nested exception.
     */
    public CredentialAlreadyExistsException(ServerException e) {

        // The code always comes from the constant, never from e. e is passed on along with it.
        super(IssuanceErrorCodes.RESPONSECODE_CREDENTIAL_ALREADY_PRESENT, e);
    }

}
