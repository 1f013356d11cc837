/*
 * Signals use of the SDK before it is initialized. It has a fixed response code, a reason of 0 and
 * an optional cause.
 */
package com.quateren.webfort.common.api.exception;

import com.quateren.webfort.common.api.impl.CommonErrorCodes;

public class SDKNotInitializedException extends SDKException  {

	private static final long serialVersionUID = 5103684076847972810L;

	public SDKNotInitializedException(){
        super(CommonErrorCodes.RESPONSECODE_SDK_NOT_INITIALIZED);
    }
    
     public SDKNotInitializedException(Throwable e){
        super(CommonErrorCodes.RESPONSECODE_SDK_NOT_INITIALIZED,e);
    }
}
