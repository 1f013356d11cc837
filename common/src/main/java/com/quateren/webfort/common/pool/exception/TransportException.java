package com.quateren.webfort.common.pool.exception;

/**
 * Thrown when the network transport fails: 9 timeout, -2 socket error.
 */
public class TransportException extends QuaterenException {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructors without a code leave getErrorCode at 0, which is neither 9 nor -2.
	 */
	public TransportException(String msg) {
		super(msg);
	}

	public TransportException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public TransportException(int errorCode, String msg, Throwable cause) {
		super(errorCode, msg, cause);
	}
}
