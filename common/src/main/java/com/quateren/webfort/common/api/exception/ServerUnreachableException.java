/*
 * Signals that the SDK could not reach the server. The response code is fixed, and the
 * constructors add an optional reason code and cause, with the reason defaulting to 0.
 */
package com.quateren.webfort.common.api.exception;

import com.quateren.webfort.common.api.impl.CommonErrorCodes;

public class ServerUnreachableException extends SDKException{

	private static final long serialVersionUID = 1673387352857459875L;

	public ServerUnreachableException(){
        super(CommonErrorCodes.RESPONSECODE_SERVER_UNREACHABLE);
    }

    public ServerUnreachableException(int reasonCode){
        super(CommonErrorCodes.RESPONSECODE_SERVER_UNREACHABLE, reasonCode);
    }

    public ServerUnreachableException(int reasonCode, Throwable e){
        super(CommonErrorCodes.RESPONSECODE_SERVER_UNREACHABLE, reasonCode, e);
    }


    public ServerUnreachableException(Throwable e){
        super(CommonErrorCodes.RESPONSECODE_SERVER_UNREACHABLE, e);
    }

}
