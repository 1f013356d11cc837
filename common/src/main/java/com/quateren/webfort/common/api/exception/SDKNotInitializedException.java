package com.quateren.webfort.common.api.exception;

public class SDKNotInitializedException extends SDKException  {

	private static final long serialVersionUID = 5103684076847972810L;

	public SDKNotInitializedException(){
        super(2);
    }
    
     public SDKNotInitializedException(Throwable e){
        super(2,e);
    }
}
