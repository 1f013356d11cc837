package com.quateren.webfort.stubs;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Sequence;

/** Issuance messages: users 2000-2004, credentials 2100-2115, QnA configuration 3005. */
class IssuanceHandler {

	private final Store store;

	IssuanceHandler(Store store) {
		this.store = store;
	}

	ASN1Encodable[] handle(int type, ASN1Sequence req) throws Fail {
		throw new Fail(Fail.PARAMETER_INVALID, "Unknown message type " + type);
	}
}
