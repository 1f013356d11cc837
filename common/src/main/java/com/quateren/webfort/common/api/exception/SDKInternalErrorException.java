package com.quateren.webfort.common.api.exception;

public class SDKInternalErrorException extends SDKException {

	private static final long serialVersionUID = 5934255827749931429L;

	public SDKInternalErrorException(){
        super(999);
    }

    public SDKInternalErrorException(Throwable e){
        super(999, e);
    }
    
    public SDKInternalErrorException(int reasonCode, Throwable e){
        super(999, reasonCode, e);
    }


    public SDKInternalErrorException(int reasonCode){
        super(999, reasonCode);
    }
}
