package com.quateren.webfort.common.pool.exception;

/**
 * A failure inside the transport that is not a network failure. The API layer
 * maps it to SDKInternalErrorException.
 */
public class InternalErrorException extends QuaterenException {
	private static final long serialVersionUID = 1L;

	/**
	 * Carries no error code, so getErrorCode returns 0.
	 */
	public InternalErrorException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
