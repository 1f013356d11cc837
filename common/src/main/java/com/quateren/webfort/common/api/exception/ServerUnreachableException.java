package com.quateren.webfort.common.api.exception;

public class ServerUnreachableException extends SDKException{

	private static final long serialVersionUID = 1673387352857459875L;

	public ServerUnreachableException(){
        super(5);
    }

    public ServerUnreachableException(int reasonCode){
        super(5, reasonCode);
    }

    public ServerUnreachableException(int reasonCode, Throwable e){
        super(5, reasonCode, e);
    }


    public ServerUnreachableException(Throwable e){
        super(5, e);
    }

}
