/*
 * Local SDK configuration failure with a fixed response code. The caller may add a reason code, a
 * cause or both, and the message is looked up from those codes.
 */
package com.quateren.webfort.common.api.exception;

import com.quateren.webfort.common.api.impl.CommonErrorCodes;

public class InvalidSDKConfigurationException extends SDKException {

	private static final long serialVersionUID = 5634013643214685580L;

	/**
	 * The reason code stays 0 with this constructor.
	 */
	public InvalidSDKConfigurationException(Throwable e){
        super(CommonErrorCodes.RESPONSECODE_SDK_INVALID_CONFIGURATION, e);
    }

    public InvalidSDKConfigurationException(int reasonCode){
        super(CommonErrorCodes.RESPONSECODE_SDK_INVALID_CONFIGURATION, reasonCode);
    }

    public InvalidSDKConfigurationException(int reasonCode, Throwable e){
        super(CommonErrorCodes.RESPONSECODE_SDK_INVALID_CONFIGURATION, reasonCode, e);
    }
}
