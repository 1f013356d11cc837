package com.quateren.webfort.stubs;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in's state, in memory for the life of the process. Callers hold
 * the lock of the Store (StrongAuthStandIn.handle does).
 */
class Store {

	/** Credential kinds, numbered as CredType is on the wire. */
	static final int UP = 1, QNA = 2, QUATERENID = 3, OTP = 4, OATH_OTP = 7, QUATEREN_OTP = 8, EMV = 9;

	/** Status values, as CredStatus and UserStatus are on the wire. */
	static final int ACTIVE = 1, LOCKED = 2, DISABLED = 3, DELETED = 4, EXPIRED = 5;
	static final int USER_ACTIVE = 1, USER_DISABLED = 2;

	static class User {
		String org, name;
		String firstName, middleName, lastName, emailId, telephoneNumber, pam;
		Map<String, String> customAttributes = new LinkedHashMap<String, String>();
		int status = USER_ACTIVE;
	}

	/** What every credential keeps. */
	static class Base {
		String org, user;
		int status = ACTIVE;
		String profileName;
		int failedAttempts;
		Calendar created = Calendar.getInstance(), lastUpdated = Calendar.getInstance();
		Calendar validityStart = Calendar.getInstance(), validityEnd, disableStart, disableEnd;
		Calendar lastFailed, lastSuccess;
		Map<String, String> notes = new LinkedHashMap<String, String>();

		/** The status stored, EXPIRED for an active credential past its validity. */
		int status() {
			return status == ACTIVE && validityEnd != null && validityEnd.before(Calendar.getInstance()) ? EXPIRED : status;
		}
	}

	/** An issued credential of one kind. Fields used by that kind only. */
	static class Cred extends Base {
		int kind;
		/** UP, QuaterenID, QuaterenOTP, EMV: the password given at issuance. */
		String password;
		/** QnA: question to answer, in order. */
		Map<String, String> qna = new LinkedHashMap<String, String>();
		/** QuaterenID: the string handed out ("QID:" + Base64(key)) and the key inside it. */
		String quaterenID;
		byte[] key;
		/** QuaterenID unsigned attributes: name to raw value. */
		Map<String, byte[]> attributes = new LinkedHashMap<String, byte[]>();
		/** OTP: the one-time value, null once used. */
		String otp;
		/** OATH, QuaterenOTP, EMV: the card ("HOTP:" + hex seed), the seed and the moving counter. */
		String card;
		byte[] seed;
		long counter;
		/** OATH: the token ID given. */
		String tokenID;
	}

	/** A custom credential, by its type (the module name). */
	static class CustomCred extends Base {
		String type;
		String value;
	}

	final Map<String, User> users = new HashMap<String, User>();
	/** By key(org, user) + "/" + kind. */
	final Map<String, Cred> creds = new HashMap<String, Cred>();
	/** By key(org, user) + "/" + type. */
	final Map<String, CustomCred> customCreds = new HashMap<String, CustomCred>();
	/** A key bag element: the certificate its P12 holds, and whether a private key is beside it. */
	static class KeyBagElement {
		X509Certificate cert;
		boolean privateKey;
		byte[] encoding;
	}

	/** Key bag elements by key(org, user) + "/" + profile: element ID to element. */
	final Map<String, Map<String, KeyBagElement>> keyBags = new HashMap<String, Map<String, KeyBagElement>>();
	/** Auth tokens issued: token to key(org, user). */
	final Map<String, String> tokens = new HashMap<String, String>();

	static final SecureRandom random = new SecureRandom();

	static String key(String org, String user) {
		return org + "/" + user;
	}

	static String credKey(String org, String user, int kind) {
		return key(org, user) + "/" + kind;
	}

	User user(String org, String user) throws Fail {
		User u = users.get(key(org, user));
		if (u == null) {
			throw new Fail(Fail.USER_NOT_FOUND, "User not found");
		}
		return u;
	}

	Cred cred(String org, String user, int kind) throws Fail {
		user(org, user);
		Cred c = creds.get(credKey(org, user, kind));
		if (c == null || c.status == DELETED) {
			throw new Fail(Fail.CREDENTIAL_NOT_FOUND, "Credential not found");
		}
		return c;
	}

	static String randomDigits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	static byte[] randomBytes(int n) {
		byte[] b = new byte[n];
		random.nextBytes(b);
		return b;
	}

	/** HOTP (RFC 4226), six digits. */
	static String hotp(byte[] seed, long counter) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(seed, "HmacSHA1"));
			byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
			int o = h[h.length - 1] & 0xf;
			int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
			return String.format("%06d", bin % 1000000);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
