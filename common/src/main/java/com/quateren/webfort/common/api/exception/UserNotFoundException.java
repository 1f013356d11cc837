/*
 * Rethrows a server error with the user-not-found response code, keeping the reason, message,
 * transaction ID and other details of the original.
 */
package com.quateren.webfort.common.api.exception;

import com.quateren.webfort.common.api.impl.CommonErrorCodes;

public class UserNotFoundException extends ServerException {

	private static final long serialVersionUID = -3664652442861825202L;

	public UserNotFoundException(ServerException e){
        super(CommonErrorCodes.RESPONSECODE_USER_NOT_FOUND,e);
    }

}
