/*
 * Rethrows a server error with the invalid-parameter response code, keeping the original's
 * parameter name, reason, message and transaction ID.
 */
package com.quateren.webfort.common.api.exception;

import com.quateren.webfort.common.api.impl.CommonErrorCodes;

public class InvalidParamException extends ServerException {

	private static final long serialVersionUID = -3664652442861825202L;

	public InvalidParamException(ServerException e){
        super(CommonErrorCodes.RESPONSECODE_PARAMETER_INVALID, e);
    }
}
