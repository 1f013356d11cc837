package com.quateren.webfort.stubs;

/** A request the stand-in refuses, with the response code it answers. */
class Fail extends Exception {
	private static final long serialVersionUID = 1L;

	static final int PARAMETER_INVALID = 1050;
	static final int USER_NOT_FOUND = 1102;
	static final int USER_ALREADY_EXISTS = 1151;
	static final int ATTEMPTS_EXHAUSTED = 5700;
	static final int EXPIRED = 5704;
	static final int NOT_ACTIVE = 5705;
	static final int INVALID = 5707;
	static final int CREDENTIAL_NOT_FOUND = 5800;
	static final int CREDENTIAL_ALREADY_PRESENT = 5801;

	final int code;

	Fail(int code, String message) {
		super(message);
		this.code = code;
	}
}
