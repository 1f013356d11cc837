package com.quateren.webfort.stubs;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HexFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;

/**
 * Authentication messages 1001-1081 and 2005. Every answer compares the
 * request with what issuance put in the Store.
 *
 * Password challenges (1011) ask for the characters at a few positions of the
 * password, counted from 1. Question IDs (1022) are bound to the user and the
 * question the first time that question is handed out and stay valid while the
 * question does. A QuaterenID challenge (1032) is good for one verify (1030).
 * Auth tokens are "&lt;TYPE&gt;:" + random hex; ONE_TIME tokens verify once (1001).
 */
class AuthHandler {

	/** Failures in a row that lock a credential. */
	static final int MAX_FAILURES = 3;
	/** Counter steps a verify looks ahead, and the window a synchronize searches. */
	static final int LOOK_AHEAD = 5, SYNC_WINDOW = 100;
	/** Characters a password challenge asks for (fewer if the password is shorter). */
	static final int CHALLENGE_POSITIONS = 3;
	/** AuthTokenType NONE: no token wanted. */
	static final int TOKEN_NONE = 7;

	private final Store store;
	/** Password challenges by ID: key(org, user) and the positions asked, until used. */
	private final Map<String, Object[]> passwordChallenges = new HashMap<String, Object[]>();
	/** QuaterenID challenges issued and not yet used. */
	private final Set<String> signChallenges = new LinkedHashSet<String>();
	/** Question IDs: ID to {org, user, question}, and key(org, user) + "/" + question to ID. */
	private final Map<String, String[]> questionsById = new HashMap<String, String[]>();
	private final Map<String, String> questionIds = new HashMap<String, String>();

	AuthHandler(Store store) {
		this.store = store;
	}

	ASN1Encodable[] handle(int type, ASN1Sequence req) throws Fail {
		switch (type) {
		case 1001:
			return verifyToken(req);
		case 1010:
		case 1046:
			return verifyPassword(req);
		case 1011:
			return passwordChallenge(req);
		case 1022:
			return getQuestions(req);
		case 1023:
			return verifyAnswers(req);
		case 1030:
			return verifySignedChallenge(req);
		case 1032:
			String challenge = Base64.getEncoder().encodeToString(Store.randomBytes(24));
			signChallenges.add(challenge);
			return value(challenge);
		case 1033:
			return value(active(req, Store.QUATERENID).quaterenID);
		case 1040:
			return verifyOtp(req);
		case 1050:
			custom(req, 3);
			return value("CH-" + HexFormat.of().formatHex(Store.randomBytes(16)));
		case 1051:
			return verifyCustom(req);
		case 1060:
			return verifyHotp(req, Store.OATH_OTP);
		case 1061:
			return synchronize(req, Store.OATH_OTP);
		case 1070:
			return verifyHotp(req, Store.QUATEREN_OTP);
		case 1071:
			return synchronize(req, Store.QUATEREN_OTP);
		case 1080:
			return verifyHotp(req, Store.EMV);
		case 1081:
			return synchronize(req, Store.EMV);
		case 2005:
			return value(store.user(required(req, 1, "orgName"), required(req, 0, "userName")).pam);
		default:
			throw new Fail(Fail.PARAMETER_INVALID, "Unknown message type " + type);
		}
	}

	// ---- messages ----

	private ASN1Encodable[] verifyToken(ASN1Sequence req) throws Fail {
		String token = required(req, 0, "authToken");
		String key = store.tokens.get(token);
		Store.User u = key == null ? null : store.users.get(key);
		if (u == null) {
			throw new Fail(Fail.INVALID, "Auth token not issued here");
		}
		if (token.startsWith("ONE_TIME:")) {
			store.tokens.remove(token);
		}
		return new ASN1Encodable[] { Asn.utf8(u.name), Asn.utf8(u.org), Asn.ok() };
	}

	/** 1010 (with or without challenge ID) and 1046: the stored UP password. */
	private ASN1Encodable[] verifyPassword(ASN1Sequence req) throws Fail {
		String user = required(req, 0, "userName"), org = required(req, 1, "orgName");
		String password = required(req, 3, "password");
		Store.Cred c = usable(org, user, Store.UP);
		String expected = c.password == null ? "" : c.password;
		String challengeID = Asn.str(req, 5);
		if (challengeID != null) {
			Object[] challenge = passwordChallenges.remove(challengeID);
			if (challenge == null || !challenge[0].equals(Store.key(org, user))) {
				throw new Fail(Fail.PARAMETER_INVALID, "Unknown or used password challenge");
			}
			StringBuilder sb = new StringBuilder();
			for (int position : (int[]) challenge[1]) {
				sb.append(expected.charAt(position - 1));
			}
			expected = sb.toString();
		}
		outcome(c, password.equals(expected));
		return authResponse(org, user, c, Asn.integer(req, 4, TOKEN_NONE));
	}

	private ASN1Encodable[] passwordChallenge(ASN1Sequence req) throws Fail {
		String user = required(req, 0, "userName"), org = required(req, 1, "orgName");
		Store.Cred c = active(req, Store.UP);
		int length = c.password == null ? 0 : c.password.length();
		List<Integer> all = new ArrayList<Integer>();
		for (int i = 1; i <= length; i++) {
			all.add(i);
		}
		Collections.shuffle(all, Store.random);
		List<Integer> chosen = all.subList(0, Math.min(CHALLENGE_POSITIONS, length));
		Collections.sort(chosen);
		int[] positions = new int[chosen.size()];
		ASN1Encodable[] info = new ASN1Encodable[positions.length + 1];
		String id = "UPC-" + HexFormat.of().formatHex(Store.randomBytes(8));
		info[0] = Asn.utf8(id);
		for (int i = 0; i < positions.length; i++) {
			positions[i] = chosen.get(i);
			info[i + 1] = Asn.integer(positions[i]);
		}
		passwordChallenges.put(id, new Object[] { Store.key(org, user), positions });
		return new ASN1Encodable[] { Asn.sequence(info), Asn.ok() };
	}

	private ASN1Encodable[] getQuestions(ASN1Sequence req) throws Fail {
		String user = required(req, 0, "userName"), org = required(req, 1, "orgName");
		boolean fetchAnswers = Asn.integer(req, 3, 0) == 1;
		Store.Cred c = active(req, Store.QNA);
		List<ASN1Encodable> v = new ArrayList<ASN1Encodable>();
		for (Map.Entry<String, String> qa : c.qna.entrySet()) {
			String bound = Store.key(org, user) + "/" + qa.getKey();
			String id = questionIds.get(bound);
			if (id == null) {
				id = "Q-" + HexFormat.of().formatHex(Store.randomBytes(8));
				questionIds.put(bound, id);
				questionsById.put(id, new String[] { org, user, qa.getKey() });
			}
			ASN1Encodable qid = Asn.utf8(id), question = Asn.utf8(qa.getKey());
			v.add(fetchAnswers ? Asn.sequence(qid, question, Asn.utf8(qa.getValue() == null ? "" : qa.getValue()))
					: Asn.sequence(qid, question));
		}
		v.add(Asn.ok());
		return v.toArray(new ASN1Encodable[0]);
	}

	/** 1023 carries the org only: the user is the one the question IDs are bound to. */
	private ASN1Encodable[] verifyAnswers(ASN1Sequence req) throws Fail {
		String org = required(req, 0, "orgName");
		Map<String, String> answers = Asn.kvText(req, 3);
		if (answers == null || answers.isEmpty()) {
			throw new Fail(Fail.PARAMETER_INVALID, "No answers");
		}
		String user = null;
		for (String id : answers.keySet()) {
			String[] q = questionsById.get(id);
			if (q == null || !q[0].equals(org)) {
				throw new Fail(Fail.INVALID, "Unknown question ID " + id);
			}
			if (user != null && !user.equals(q[1])) {
				throw new Fail(Fail.PARAMETER_INVALID, "Question IDs of different users");
			}
			user = q[1];
		}
		Store.Cred c = usable(org, user, Store.QNA);
		boolean right = true;
		for (Map.Entry<String, String> a : answers.entrySet()) {
			String expected = c.qna.get(questionsById.get(a.getKey())[2]);
			right &= expected != null && expected.equals(a.getValue());
		}
		outcome(c, right);
		return authResponse(org, user, c, Asn.integer(req, 1, TOKEN_NONE));
	}

	/** 1030 carries the org only: the credential is the one whose key signed an open challenge. */
	private ASN1Encodable[] verifySignedChallenge(ASN1Sequence req) throws Fail {
		String org = required(req, 0, "orgName");
		byte[] signed = required(req, 1, "signedChallenge").getBytes(StandardCharsets.UTF_8);
		for (Iterator<String> it = signChallenges.iterator(); it.hasNext();) {
			String challenge = it.next();
			for (Store.Cred c : store.creds.values()) {
				if (c.kind == Store.QUATERENID && c.status != Store.DELETED && org.equals(c.org) && c.key != null
						&& MessageDigest.isEqual(signed, sign(c.key, challenge))) {
					it.remove();
					usable(org, c.user, Store.QUATERENID);
					outcome(c, true);
					return authResponse(org, c.user, c, Asn.integer(req, 2, TOKEN_NONE));
				}
			}
		}
		throw new Fail(Fail.INVALID, "No open challenge signed by a QuaterenID of " + org);
	}

	private ASN1Encodable[] verifyOtp(ASN1Sequence req) throws Fail {
		String user = required(req, 0, "userName"), org = required(req, 1, "orgName");
		String otp = required(req, 3, "otp");
		Store.Cred c = usable(org, user, Store.OTP);
		boolean right = otp.equals(c.otp);
		if (right) {
			c.otp = null;
		}
		outcome(c, right);
		return authResponse(org, user, c, Asn.integer(req, 4, TOKEN_NONE));
	}

	/** HOTP of the seed at the counter, a few steps ahead; moves the counter past the value used. */
	private ASN1Encodable[] verifyHotp(ASN1Sequence req, int kind) throws Fail {
		String user = required(req, 0, "userName"), org = required(req, 1, "orgName");
		String otp = required(req, 3, "otp");
		Store.Cred c = usable(org, user, kind);
		long at = find(c, new String[] { otp }, LOOK_AHEAD);
		if (at >= 0) {
			c.counter = at + 1;
		}
		outcome(c, at >= 0);
		return authResponse(org, user, c, Asn.integer(req, 4, TOKEN_NONE));
	}

	/** Two or more consecutive values within the wider window; moves the counter past them. */
	private ASN1Encodable[] synchronize(ASN1Sequence req, int kind) throws Fail {
		String user = required(req, 0, "userName"), org = required(req, 1, "orgName");
		Map<String, byte[]> given = Asn.kv(req, 3);
		if (given == null || given.size() < 2) {
			throw new Fail(Fail.PARAMETER_INVALID, "Two or more consecutive OTPs needed");
		}
		String[] otps = new String[given.size()];
		for (int i = 0; i < otps.length; i++) {
			byte[] b = given.get("otp." + i);
			if (b == null) {
				throw new Fail(Fail.PARAMETER_INVALID, "otp." + i + " missing");
			}
			otps[i] = new String(b);
		}
		Store.Cred c = usable(org, user, kind);
		long at = find(c, otps, SYNC_WINDOW);
		if (at >= 0) {
			c.counter = at + otps.length;
		}
		outcome(c, at >= 0);
		return authResponse(org, user, c, Asn.integer(req, 4, TOKEN_NONE));
	}

	private ASN1Encodable[] verifyCustom(ASN1Sequence req) throws Fail {
		String user = required(req, 0, "userName"), org = required(req, 1, "orgName");
		String credential = required(req, 3, "credential");
		Store.CustomCred c = custom(req, 5);
		check(org, user, c, true);
		outcome(c, credential.equals(c.value));
		int tokenType = Asn.integer(req, 4, TOKEN_NONE);
		ASN1Encodable[] token = token(org, user, tokenType);
		return new ASN1Encodable[] { token[0], token[1], Asn.utf8(user), Asn.utf8(org), Asn.integer(c.status),
				Asn.integer(c.failedAttempts), Asn.date(c.created), Asn.date(c.lastUpdated), Asn.date(c.validityStart),
				Asn.date(c.validityEnd), Asn.date(c.lastFailed), Asn.date(c.lastSuccess), Asn.ok() };
	}

	// ---- looking up and checking ----

	private static String required(ASN1Sequence req, int i, String name) throws Fail {
		return Asn.required(Asn.str(req, i), name);
	}

	/** The credential of the user [0] and org [1], neither disabled nor expired. */
	private Store.Cred active(ASN1Sequence req, int kind) throws Fail {
		String user = required(req, 0, "userName"), org = required(req, 1, "orgName");
		Store.Cred c = store.cred(org, user, kind);
		check(org, user, c, false);
		return c;
	}

	/** The credential, ready to verify: also not locked. */
	private Store.Cred usable(String org, String user, int kind) throws Fail {
		Store.Cred c = store.cred(org, user, kind);
		check(org, user, c, true);
		return c;
	}

	/** The custom credential of the user [0] and org [1], of the type at typeIndex. */
	private Store.CustomCred custom(ASN1Sequence req, int typeIndex) throws Fail {
		String user = required(req, 0, "userName"), org = required(req, 1, "orgName");
		String type = required(req, typeIndex, "credential type");
		store.user(org, user);
		Store.CustomCred c = store.customCreds.get(Store.key(org, user) + "/" + type);
		if (c == null || c.status == Store.DELETED) {
			throw new Fail(Fail.CREDENTIAL_NOT_FOUND, "Credential not found");
		}
		return c;
	}

	private void check(String org, String user, Store.Base c, boolean verify) throws Fail {
		Calendar now = Calendar.getInstance();
		boolean inDisablePeriod = c.disableStart != null && !now.before(c.disableStart)
				&& (c.disableEnd == null || now.before(c.disableEnd));
		if (store.user(org, user).status == Store.USER_DISABLED || c.status == Store.DISABLED || inDisablePeriod) {
			throw new Fail(Fail.NOT_ACTIVE, "User or credential disabled");
		}
		if (c.status == Store.EXPIRED || c.validityEnd != null && c.validityEnd.before(now)) {
			throw new Fail(Fail.EXPIRED, "Credential expired");
		}
		if (verify && c.status == Store.LOCKED) {
			throw new Fail(Fail.ATTEMPTS_EXHAUSTED, "Credential locked");
		}
	}

	/** Records a comparison; a wrong value counts, and the third in a row locks. */
	private static void outcome(Store.Base c, boolean right) throws Fail {
		Calendar now = Calendar.getInstance();
		if (right) {
			c.failedAttempts = 0;
			c.lastSuccess = now;
			return;
		}
		c.failedAttempts++;
		c.lastFailed = now;
		if (c.failedAttempts >= MAX_FAILURES) {
			c.status = Store.LOCKED;
			throw new Fail(Fail.ATTEMPTS_EXHAUSTED, "Too many failed attempts, credential locked");
		}
		throw new Fail(Fail.INVALID, "Wrong credential");
	}

	/** The first counter from c.counter, within window, where the values follow one another; or -1. */
	private static long find(Store.Cred c, String[] otps, int window) {
		for (long at = c.counter; at < c.counter + window; at++) {
			int k = 0;
			while (k < otps.length && Store.hotp(c.seed, at + k).equals(otps[k])) {
				k++;
			}
			if (k == otps.length) {
				return at;
			}
		}
		return -1;
	}

	static byte[] sign(byte[] key, String challenge) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			return Base64.getEncoder().encode(mac.doFinal(challenge.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- replies ----

	/** Str+Txn replies (1032, 1033, 1050, 2005). */
	private static ASN1Encodable[] value(String value) {
		return new ASN1Encodable[] { Asn.utf8(value), Asn.ok() };
	}

	/** AuthResponse: token, token type, days left, CredOutputBase, transaction details. */
	private ASN1Encodable[] authResponse(String org, String user, Store.Base c, int tokenType) {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.addAll(token(org, user, tokenType));
		v.add(c.validityEnd == null ? DERNull.INSTANCE
				: Asn.integer((c.validityEnd.getTimeInMillis() - System.currentTimeMillis()) / 86400000L));
		Asn.credOutputBase(v, c, -1);
		v.add(Asn.ok());
		return new DERSequence(v).toArray();
	}

	/** [token, type]: a fresh token unless none was asked for; NULL, NULL otherwise. */
	private ASN1Encodable[] token(String org, String user, int tokenType) {
		if (tokenType == TOKEN_NONE) {
			return new ASN1Encodable[] { DERNull.INSTANCE, DERNull.INSTANCE };
		}
		String token = tokenName(tokenType) + ":" + HexFormat.of().formatHex(Store.randomBytes(16));
		store.tokens.put(token, Store.key(org, user));
		return new ASN1Encodable[] { Asn.utf8(token), Asn.integer(tokenType) };
	}

	private static String tokenName(int tokenType) {
		switch (tokenType) {
		case 0:
			return "DEFAULT";
		case 1:
			return "NATIVE";
		case 2:
			return "ONE_TIME";
		case 3:
			return "SAML11";
		case 4:
			return "SAML20";
		case 100:
			return "CUSTOM";
		default:
			return "TYPE" + tokenType;
		}
	}
}
