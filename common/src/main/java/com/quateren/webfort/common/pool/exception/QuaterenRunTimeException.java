package com.quateren.webfort.common.pool.exception;

/**
 * Unchecked exception of the pool: 8 no active pool, 9 no connection could be borrowed.
 */
public class QuaterenRunTimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public QuaterenRunTimeException(int errorCode, String msg) {
		// The code is not kept as a field, only put in front of the message: code 8 gives "8:
		// <msg>".
		super(errorCode + ": " + msg);
	}

	public QuaterenRunTimeException(int errorCode, Throwable cause) {
		super(errorCode + ": " + cause, cause);
	}

	public QuaterenRunTimeException(Throwable cause) {
		super(cause);
	}
}
