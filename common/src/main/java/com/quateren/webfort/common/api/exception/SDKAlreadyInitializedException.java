/*
 * Raised when the SDK is initialized a second time. The reason code stays 0, and the message comes
 * from the response code alone.
 */
package com.quateren.webfort.common.api.exception;

import com.quateren.webfort.common.api.impl.CommonErrorCodes;

public class SDKAlreadyInitializedException extends SDKException{
	private static final long serialVersionUID = 5934255827749931429L;

	public SDKAlreadyInitializedException(){
        super(CommonErrorCodes.RESPONSECODE_SDK_ALREADY_INITIALIZED);
    }
}
