package com.quateren.webfort.common.api.exception;

public class CredentialNotFoundException extends ServerException {

	private static final long serialVersionUID = -3664652442861825202L;

	public CredentialNotFoundException(ServerException e){
        super(5800,e);
    }

}
