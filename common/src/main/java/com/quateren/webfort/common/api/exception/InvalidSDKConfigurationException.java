package com.quateren.webfort.common.api.exception;

public class InvalidSDKConfigurationException extends SDKException {

	private static final long serialVersionUID = 5634013643214685580L;

	public InvalidSDKConfigurationException(Throwable e){
        super(7, e);
    }

    public InvalidSDKConfigurationException(int reasonCode){
        super(7, reasonCode);
    }

    public InvalidSDKConfigurationException(int reasonCode, Throwable e){
        super(7, reasonCode, e);
    }
}
