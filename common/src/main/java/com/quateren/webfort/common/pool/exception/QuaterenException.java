package com.quateren.webfort.common.pool.exception;

/**
 * Checked exception of the pool and transport layer. The error code tells the
 * API layer what went wrong: 2 not initialised, 3 already initialised,
 * 5 unable to connect to the server.
 */
public class QuaterenException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 when a constructor without a code is used. A 0 therefore does not tell "no code"
	 * apart from code 0.
	 */
	private int errorCode;

	public QuaterenException(String msg) {
		super(msg);
	}

	public QuaterenException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public QuaterenException(int errorCode, String msg) {
		super(msg);
		this.errorCode = errorCode;
	}

	public QuaterenException(int errorCode, String msg, Throwable cause) {
		super(msg, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
