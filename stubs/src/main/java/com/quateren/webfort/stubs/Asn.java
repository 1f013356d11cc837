package com.quateren.webfort.stubs;

import com.quateren.webfort.common.api.impl.CommonUtil;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;

/** Reading requests and writing replies in the layouts of the SDK's bridges. */
class Asn {

	private static final AtomicLong txnCounter = new AtomicLong();

	// ---- reading ----

	/** The string at i (UTF8String or IA5String), or null (NULL, absent). */
	static String str(ASN1Sequence seq, int i) {
		if (i >= seq.size()) {
			return null;
		}
		ASN1Encodable obj = seq.getObjectAt(i);
		return obj instanceof ASN1String ? ((ASN1String) obj).getString() : null;
	}

	/** The INTEGER at i, or dflt. */
	static int integer(ASN1Sequence seq, int i, int dflt) {
		if (i >= seq.size()) {
			return dflt;
		}
		ASN1Encodable obj = seq.getObjectAt(i);
		return obj instanceof ASN1Integer ? ((ASN1Integer) obj).getValue().intValue() : dflt;
	}

	/** The SEQUENCE at i, or null. */
	static ASN1Sequence seq(ASN1Sequence seq, int i) {
		if (i >= seq.size()) {
			return null;
		}
		ASN1Encodable obj = seq.getObjectAt(i);
		return obj instanceof ASN1Sequence ? (ASN1Sequence) obj : null;
	}

	/** SEQUENCE OF SEQUENCE { IA5String key, OCTET STRING value } at i, in order; null when absent. */
	static Map<String, byte[]> kv(ASN1Sequence seq, int i) {
		ASN1Sequence list = seq(seq, i);
		if (list == null) {
			return null;
		}
		Map<String, byte[]> map = new LinkedHashMap<String, byte[]>();
		for (int k = 0; k < list.size(); k++) {
			ASN1Sequence pair = (ASN1Sequence) list.getObjectAt(k);
			map.put(str(pair, 0), ASN1OctetString.getInstance(pair.getObjectAt(1)).getOctets());
		}
		return map;
	}

	/** As {@link #kv} with the values decoded as UTF-8 text. */
	static Map<String, String> kvText(ASN1Sequence seq, int i) {
		Map<String, byte[]> raw = kv(seq, i);
		if (raw == null) {
			return null;
		}
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Map.Entry<String, byte[]> e : raw.entrySet()) {
			map.put(e.getKey(), new String(e.getValue(), StandardCharsets.UTF_8));
		}
		return map;
	}

	/** The value, refused with 1050 when missing. */
	static String required(String value, String name) throws Fail {
		if (value == null || value.isEmpty()) {
			throw new Fail(Fail.PARAMETER_INVALID, "Missing " + name);
		}
		return value;
	}

	// ---- writing ----

	static ASN1Encodable utf8(String s) {
		return s == null ? DERNull.INSTANCE : new DERUTF8String(s);
	}

	static ASN1Encodable integer(long v) {
		return new ASN1Integer(v);
	}

	/** A date in the format CommonUtil.convertToDateTime reads, or NULL. */
	static ASN1Encodable date(Calendar c) {
		return c == null ? DERNull.INSTANCE : new DERUTF8String(new SimpleDateFormat(CommonUtil.DATE_TIME_FORMAT).format(c.getTime()));
	}

	/** SEQUENCE OF SEQUENCE { IA5String key, OCTET STRING value (UTF-8) }. */
	static ASN1Encodable kvSeq(Map<String, ?> map) {
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (Map.Entry<String, ?> e : map.entrySet()) {
			Object value = e.getValue();
			byte[] bytes = value instanceof byte[] ? (byte[]) value : String.valueOf(value).getBytes(StandardCharsets.UTF_8);
			v.add(new DERSequence(new ASN1Encodable[] { new DERIA5String(e.getKey()), new DEROctetString(bytes) }));
		}
		return new DERSequence(v);
	}

	/** The 16 elements of the common credential output (CredOutputBaseASNBridge). */
	static void credOutputBase(ASN1EncodableVector v, Store.Base c, int remainingUsageCount) {
		v.add(utf8(c.user));
		v.add(utf8(c.org));
		v.add(integer(c.status()));
		v.add(utf8(c.profileName));
		v.add(integer(1)); // profile version
		v.add(integer(c.failedAttempts));
		v.add(integer(remainingUsageCount));
		v.add(date(c.created));
		v.add(date(c.lastUpdated));
		v.add(date(c.validityStart));
		v.add(date(c.validityEnd));
		v.add(date(c.disableStart));
		v.add(date(c.disableEnd));
		v.add(date(c.lastFailed));
		v.add(date(c.lastSuccess));
		v.add(kvSeq(c.notes));
	}

	static ASN1Encodable sequence(ASN1Encodable... elements) {
		return new DERSequence(elements);
	}

	/** The 7-element transaction details. */
	static ASN1Encodable txn(int responseCode, String message) {
		return txn(responseCode, message, null);
	}

	static ASN1Encodable ok() {
		return txn(0, "Success");
	}

	/** The 7-element transaction details, with additional output (values as UTF-8) when not null. */
	static ASN1Encodable txn(int responseCode, String message, Map<String, ?> additionalOutput) {
		return sequence(integer(responseCode), integer(0), utf8(message), utf8("SA-" + txnCounter.incrementAndGet()),
				integer(0), DERNull.INSTANCE, additionalOutput == null ? DERNull.INSTANCE : kvSeq(additionalOutput));
	}
}
