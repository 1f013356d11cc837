/*
 * Base types for decoding: a WFBridge turns an ASN.1 sequence into a WFObject result.
 */
package com.quateren.webfort.common.api.impl;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;

public class BaseObjects {
	public abstract static class WFObject {
	}
	
	public abstract static class WFBridge extends ASN1Object {
		public abstract WFObject toWFObject(ASN1Sequence seq);
	}
}
