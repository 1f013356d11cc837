/*
 * Rethrows a ServerException as this type with every field copied unchanged, response code
 * included.
 */
package com.quateren.webfort.common.api.exception;

public class TransactionException extends ServerException {

	private static final long serialVersionUID = -3664652442861825202L;

	public TransactionException(ServerException e){
        super(e);
    }

}
