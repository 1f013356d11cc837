package com.quateren.webfort.common.api.exception;

public class SDKAlreadyInitializedException extends SDKException{
	private static final long serialVersionUID = 5934255827749931429L;

	public SDKAlreadyInitializedException(){
        super(3);
    }
}
