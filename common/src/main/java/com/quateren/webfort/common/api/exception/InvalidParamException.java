package com.quateren.webfort.common.api.exception;

public class InvalidParamException extends ServerException {

	private static final long serialVersionUID = -3664652442861825202L;

	public InvalidParamException(ServerException e){
        super(1050, e);
    }
}
