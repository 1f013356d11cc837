/*
 * Internal SDK failure with a fixed response code. The four constructors take no detail, a cause,
 * a reason code, or both. The reason stays 0 when none is given.
 */
package com.quateren.webfort.common.api.exception;

import com.quateren.webfort.common.api.impl.CommonErrorCodes;

public class SDKInternalErrorException extends SDKException {

	private static final long serialVersionUID = 5934255827749931429L;

	public SDKInternalErrorException(){
        super(CommonErrorCodes.RESPONSECODE_SDK_INTERNAL_ERROR);
    }

    public SDKInternalErrorException(Throwable e){
        super(CommonErrorCodes.RESPONSECODE_SDK_INTERNAL_ERROR, e);
    }
    
    public SDKInternalErrorException(int reasonCode, Throwable e){
        super(CommonErrorCodes.RESPONSECODE_SDK_INTERNAL_ERROR, reasonCode, e);
    }


    public SDKInternalErrorException(int reasonCode){
        super(CommonErrorCodes.RESPONSECODE_SDK_INTERNAL_ERROR, reasonCode);
    }
}
