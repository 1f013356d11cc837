package com.quateren.webfort.common.pool.exception;

/**
 * Thrown when the pool or socket configuration is missing or invalid.
 */
public class ConfigurationException extends QuaterenException {
	private static final long serialVersionUID = 1L;

	/**
	 * The error code stays 0 with this constructor.
	 */
	public ConfigurationException(String msg) {
		super(msg);
	}

	public ConfigurationException(int errorCode, String msg) {
		super(errorCode, msg);
	}
}
