package com.quateren.webfort.stubs;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Sequence;

/** Authentication messages 1001-1081 and 2005. */
class AuthHandler {

	private final Store store;

	AuthHandler(Store store) {
		this.store = store;
	}

	ASN1Encodable[] handle(int type, ASN1Sequence req) throws Fail {
		throw new Fail(Fail.PARAMETER_INVALID, "Unknown message type " + type);
	}
}
