package com.quateren.webfort.common.api.exception;

public class UserNotFoundException extends ServerException {

	private static final long serialVersionUID = -3664652442861825202L;

	public UserNotFoundException(ServerException e){
        super(1102,e);
    }

}
