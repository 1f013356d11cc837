package com.quateren.webfort.issuance.api.exception;

import com.quateren.webfort.common.api.exception.ServerException;
import com.quateren.webfort.issuance.api.impl.IssuanceErrorCodes;

/**
 * Thrown when you try to create an Identity user that already exists.
 */
public class UserAlreadyExistsException extends
        ServerException {

    private static final long serialVersionUID = -3491749376781951786L;


    /**
     * Creates a new instance of this class with error code <code>1151</code>.
     * @param e
     *            Actual error that caused the problem.
     */
    public UserAlreadyExistsException(ServerException e) {

        // The code always comes from the constant, never from e. e is passed on along with it.
        super(IssuanceErrorCodes.RESPONSECODE_USER_ALREADY_EXISTS, e);
    }
    
}
