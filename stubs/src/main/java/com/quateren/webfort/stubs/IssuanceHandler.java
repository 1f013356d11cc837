package com.quateren.webfort.stubs;

import com.quateren.webfort.common.api.impl.CommonUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;

/**
 * Issuance messages: users 2000-2004, credentials 2100-2112 (the credential
 * request of seven kinds, or the 6-element custom credential request), key bag
 * 2113-2115, QnA configuration 3005. Requests are read by the layouts the
 * SDK's bridges write; replies are written in the layouts they read. A key bag
 * element is the first certificate of a P12 opened with its password; its
 * subject and issuer are in RFC 2253 form and its serial number in hex.
 */
class IssuanceHandler {

	/** The stand-in's QnA settings, the same for every org and profile. */
	static final int MIN_QUESTIONS = 2, MAX_QUESTIONS = 5;
	static final String[] QUESTION_BANK = { "What was the name of your first pet?", "In which city were you born?",
			"What was the make of your first car?", "What is the name of your favourite teacher?",
			"What was the name of your first school?" };

	/** The credential kinds in the order of the credential request and of the reply slots. */
	private static final int[] KINDS = { Store.UP, Store.QNA, Store.QUATERENID, Store.OTP, Store.OATH_OTP,
			Store.QUATEREN_OTP, Store.EMV };
	/** Per kind: the index of its flag in the credential request. */
	private static final int[] FLAG = { 3, 28, 57, 84, 108, 134, 159 };
	/** Per kind: the index of its 23 common elements (validity, disable start and end, notes, profile). */
	private static final int[] BASE = { 5, 34, 61, 85, 111, 136, 161 };
	/** QnA block: questions and answers, then the delete, add, change-answer and change-question lists. */
	private static final int QNA_PAIRS = 29, QNA_DELETE = 30, QNA_ADD = 31, QNA_CHANGE_ANSWER = 32, QNA_CHANGE_QUESTION = 33;

	private final Store store;

	IssuanceHandler(Store store) {
		this.store = store;
	}

	ASN1Encodable[] handle(int type, ASN1Sequence req) throws Fail {
		switch (type) {
		case 2000: case 2001: case 2002: case 2003: case 2004:
			return user(type, req);
		case 2100: case 2101: case 2102: case 2103: case 2104:
		case 2105: case 2106: case 2107: case 2108: case 2112:
			return req.size() == 6 ? custom(type, req) : creds(type, req);
		case 2109: case 2110:
			return unsignedAttributes(type, req);
		case 2113: case 2114: case 2115:
			return keyBag(type, req);
		case 3005:
			return qnaConfiguration(req);
		default:
			throw new Fail(Fail.PARAMETER_INVALID, "Unknown message type " + type);
		}
	}

	// ---- users ----

	private ASN1Encodable[] user(int type, ASN1Sequence req) throws Fail {
		String name = Asn.required(Asn.str(req, 0), "userName");
		String org = Asn.required(Asn.str(req, 1), "orgName");
		Store.User u;
		if (type == 2000) {
			if (store.users.containsKey(Store.key(org, name))) {
				throw new Fail(Fail.USER_ALREADY_EXISTS, "User already exists");
			}
			u = new Store.User();
			u.org = org;
			u.name = name;
			setUserData(u, req);
			store.users.put(Store.key(org, name), u);
		} else {
			u = store.user(org, name);
			if (type == 2004) {
				setUserData(u, req);
			} else if (type == 2001) {
				u.status = Store.USER_ACTIVE;
			} else if (type == 2002) {
				u.status = Store.USER_DISABLED;
			}
		}
		// Every field is an omit-if-absent slot: "" stands for a field not set.
		ASN1Encodable user = Asn.sequence(text(u.name), text(u.org), text(u.firstName), text(u.middleName),
				text(u.lastName), text(u.emailId), text(u.telephoneNumber), text(u.pam), Asn.kvSeq(u.customAttributes),
				Asn.integer(u.status));
		return new ASN1Encodable[] { user, Asn.ok() };
	}

	/** The user data of the 10-element request (create, update): the fields given; those not given are kept. */
	private static void setUserData(Store.User u, ASN1Sequence req) {
		if (req.size() < 10) {
			return;
		}
		u.firstName = given(Asn.str(req, 2), u.firstName);
		u.middleName = given(Asn.str(req, 3), u.middleName);
		u.lastName = given(Asn.str(req, 4), u.lastName);
		u.emailId = given(Asn.str(req, 5), u.emailId);
		u.telephoneNumber = given(Asn.str(req, 6), u.telephoneNumber);
		u.pam = given(Asn.str(req, 7), u.pam);
		Map<String, byte[]> attributes = Asn.kv(req, 8);
		if (attributes != null) {
			for (Map.Entry<String, byte[]> e : attributes.entrySet()) {
				u.customAttributes.put(e.getKey(), new String(e.getValue(), Charset.defaultCharset()));
			}
		}
	}

	// ---- credentials of the seven kinds ----

	private ASN1Encodable[] creds(int type, ASN1Sequence req) throws Fail {
		if (req.size() != 184) {
			throw new Fail(Fail.PARAMETER_INVALID, "Unusable credential request of " + req.size() + " elements");
		}
		String user = Asn.required(Asn.str(req, 0), "userName");
		String org = Asn.required(Asn.str(req, 1), "orgName");
		store.user(org, user);
		List<Integer> present = new ArrayList<Integer>();
		for (int i = 0; i < KINDS.length; i++) {
			if (Asn.integer(req, FLAG[i], 0) == 1) {
				present.add(i);
			}
		}
		if (present.isEmpty()) {
			throw new Fail(Fail.PARAMETER_INVALID, "No credential given");
		}
		// Everything is checked before anything changes.
		for (int i : present) {
			Store.Cred c = store.creds.get(Store.credKey(org, user, KINDS[i]));
			boolean exists = c != null && c.status != Store.DELETED;
			if (type == 2100 && exists) {
				throw new Fail(Fail.CREDENTIAL_ALREADY_PRESENT, "Credential already exists");
			}
			if (type != 2100 && !exists) {
				throw new Fail(Fail.CREDENTIAL_NOT_FOUND, "Credential not found");
			}
			check(type, KINDS[i], c, req);
		}
		ASN1Encodable[] reply = new ASN1Encodable[KINDS.length + 1];
		Arrays.fill(reply, DERNull.INSTANCE);
		Map<String, String> additionalOutput = null;
		for (int i : present) {
			Store.Cred c;
			if (type == 2100) {
				c = new Store.Cred();
				c.org = org;
				c.user = user;
				c.kind = KINDS[i];
				c.profileName = Asn.str(req, BASE[i] + 22);
				setValidity(c, req, BASE[i]);
				setNotes(c, req, BASE[i]);
				setValue(c, req);
				store.creds.put(Store.credKey(org, user, c.kind), c);
			} else {
				c = store.creds.get(Store.credKey(org, user, KINDS[i]));
				change(type, c, req, BASE[i]);
			}
			reply[i] = output(c, req);
			if (c.kind == Store.OATH_OTP && type != 2108) {
				// The OATH output has no slot for the card: it travels in the additional output.
				additionalOutput = Collections.singletonMap("card", c.card);
			}
		}
		reply[KINDS.length] = Asn.txn(0, "Success", additionalOutput);
		return reply;
	}

	/** Refuses a request missing what the operation needs. */
	private static void check(int type, int kind, Store.Cred c, ASN1Sequence req) throws Fail {
		if (type == 2100) {
			if (kind == Store.UP) {
				Asn.required(Asn.str(req, 4), "password");
			} else if (kind == Store.QNA && pairs(req, QNA_PAIRS).isEmpty()) {
				throw new Fail(Fail.PARAMETER_INVALID, "Missing questions and answers");
			} else if (kind == Store.OATH_OTP) {
				Asn.required(Asn.str(req, 109), "tokenID");
			}
		} else if ((type == 2104 || type == 2107) && kind == Store.QNA && pairs(req, QNA_PAIRS).isEmpty()) {
			for (int list : new int[] { QNA_DELETE, QNA_CHANGE_ANSWER, QNA_CHANGE_QUESTION }) {
				for (String question : pairs(req, list).keySet()) {
					if (!c.qna.containsKey(question)) {
						throw new Fail(Fail.PARAMETER_INVALID, "No such question: " + question);
					}
				}
			}
		}
	}

	/** Applies an operation other than create to an existing credential. */
	private void change(int type, Store.Cred c, ASN1Sequence req, int base) throws Fail {
		if (type == 2104 || type == 2107) {
			setValue(c, req);
		}
		if (type == 2105 || type == 2107) {
			setValidity(c, req, base);
		}
		if (type == 2106) {
			c.notes.clear();
			setNotes(c, req, base);
		}
		lifecycle(type, c);
	}

	/**
	 * The status changes of an operation on an existing credential: enable,
	 * disable, reset (unlocks), reissue (a new credential), delete.
	 */
	private static void lifecycle(int type, Store.Base c) {
		switch (type) {
		case 2101:
			c.status = Store.ACTIVE;
			c.failedAttempts = 0;
			break;
		case 2102:
			c.status = Store.DISABLED;
			break;
		case 2104:
			c.failedAttempts = 0;
			if (c.status == Store.LOCKED) {
				c.status = Store.ACTIVE;
			}
			break;
		case 2107:
			c.status = Store.ACTIVE;
			c.failedAttempts = 0;
			c.created = Calendar.getInstance();
			break;
		case 2108:
			c.status = Store.DELETED;
			break;
		case 2103: case 2112:
			// fetch, download: no change
			return;
		default:
			break;
		}
		c.lastUpdated = Calendar.getInstance();
	}

	/**
	 * Sets the value of the credential: what the request gives (password,
	 * questions and answers, token ID), and a fresh generated value for the
	 * kinds that have one. A reset without a password makes a random one.
	 */
	private static void setValue(Store.Cred c, ASN1Sequence req) {
		switch (c.kind) {
		case Store.UP:
			String password = Asn.str(req, 4);
			c.password = password != null ? password : Store.randomDigits(12);
			break;
		case Store.QNA:
			Map<String, String> qna = pairs(req, QNA_PAIRS);
			if (!qna.isEmpty()) {
				c.qna.clear();
				c.qna.putAll(qna);
			} else {
				updateQnA(c, req);
			}
			break;
		case Store.QUATERENID:
			c.password = given(Asn.str(req, 58), c.password);
			Map<String, byte[]> attributes = Asn.kv(req, 59);
			if (attributes != null) {
				c.attributes.putAll(attributes);
			}
			c.key = Store.randomBytes(32);
			c.quaterenID = "QID:" + Base64.getEncoder().encodeToString(c.key);
			break;
		case Store.OTP:
			c.otp = Store.randomDigits(6 + Store.random.nextInt(3));
			break;
		case Store.OATH_OTP:
			c.tokenID = given(Asn.str(req, 109), c.tokenID);
			newSeed(c);
			break;
		case Store.QUATEREN_OTP:
			c.password = given(Asn.str(req, 135), c.password);
			newSeed(c);
			break;
		case Store.EMV:
			c.password = given(Asn.str(req, 160), c.password);
			newSeed(c);
			break;
		default:
			break;
		}
	}

	private static void newSeed(Store.Cred c) {
		c.seed = Store.randomBytes(20);
		c.card = "HOTP:" + HexFormat.of().formatHex(c.seed);
		c.counter = 0;
	}

	/** The update lists of the QnA block: delete, add, change answer, change question (new question in the answer). */
	private static void updateQnA(Store.Cred c, ASN1Sequence req) {
		for (String question : pairs(req, QNA_DELETE).keySet()) {
			c.qna.remove(question);
		}
		c.qna.putAll(pairs(req, QNA_ADD));
		c.qna.putAll(pairs(req, QNA_CHANGE_ANSWER));
		Map<String, String> renames = pairs(req, QNA_CHANGE_QUESTION);
		if (!renames.isEmpty()) {
			Map<String, String> renamed = new LinkedHashMap<String, String>();
			for (Map.Entry<String, String> e : c.qna.entrySet()) {
				String question = renames.get(e.getKey());
				renamed.put(question != null ? question : e.getKey(), e.getValue());
			}
			c.qna.clear();
			c.qna.putAll(renamed);
		}
	}

	/** Validity end, disable start and end, where the request gives them (a date "for ever" clears it). */
	private static void setValidity(Store.Base c, ASN1Sequence req, int base) throws Fail {
		if (Asn.integer(req, base, 0) != 0) {
			c.validityEnd = date(req, base);
		}
		if (Asn.integer(req, base + 7, 0) != 0) {
			c.disableStart = date(req, base + 7);
		}
		if (Asn.integer(req, base + 14, 0) != 0) {
			c.disableEnd = date(req, base + 14);
		}
	}

	private static void setNotes(Store.Base c, ASN1Sequence req, int base) {
		Map<String, String> notes = Asn.kvText(req, base + 21);
		if (notes != null) {
			c.notes.putAll(notes);
		}
	}

	/** The reply slot of one credential: its own values, then the common credential output. */
	private static ASN1Encodable output(Store.Cred c, ASN1Sequence req) {
		ASN1EncodableVector v = new ASN1EncodableVector();
		int remainingUsageCount = -1;
		switch (c.kind) {
		case Store.QNA:
			ASN1EncodableVector questions = new ASN1EncodableVector();
			for (String question : c.qna.keySet()) {
				questions.add(Asn.sequence(ia5(question)));
			}
			v.add(new DERSequence(questions));
			break;
		case Store.QUATERENID:
			v.add(Asn.utf8(c.quaterenID));
			// the unsigned attributes when the request asks for them (its fetch-attributes flag)
			v.add(Asn.integer(req, 60, 0) == 1 ? Asn.kvSeq(c.attributes) : Asn.sequence());
			break;
		case Store.OTP:
			v.add(Asn.utf8(c.otp));
			remainingUsageCount = c.otp != null ? 1 : 0;
			break;
		case Store.OATH_OTP:
			if (c.tokenID != null) {
				v.add(Asn.utf8(c.tokenID));
			}
			v.add(Asn.integer(1)); // HOTP
			v.add(Asn.integer(c.counter));
			break;
		case Store.QUATEREN_OTP:
			v.add(Asn.utf8(c.card));
			v.add(Asn.integer(1)); // HOTP
			v.add(Asn.integer(c.counter));
			break;
		case Store.EMV:
			v.add(Asn.utf8(c.card));
			v.add(Asn.integer(c.counter));
			break;
		default:
			break;
		}
		Asn.credOutputBase(v, c, remainingUsageCount);
		return new DERSequence(v);
	}

	// ---- custom credentials ----

	private ASN1Encodable[] custom(int type, ASN1Sequence req) throws Fail {
		String user = Asn.required(Asn.str(req, 0), "userName");
		String org = Asn.required(Asn.str(req, 1), "orgName");
		String value = Asn.str(req, 3);
		Calendar validity = CommonUtil.convertToDateTime(Asn.str(req, 4));
		String credType = Asn.required(Asn.str(req, 5), "credential type");
		if (type == 2106 || type == 2112) {
			throw new Fail(Fail.PARAMETER_INVALID, "Not an operation on custom credentials");
		}
		store.user(org, user);
		String key = Store.key(org, user) + "/" + credType;
		Store.CustomCred c = store.customCreds.get(key);
		boolean exists = c != null && c.status != Store.DELETED;
		if (type == 2100) {
			if (exists) {
				throw new Fail(Fail.CREDENTIAL_ALREADY_PRESENT, "Credential already exists");
			}
			c = new Store.CustomCred();
			c.org = org;
			c.user = user;
			c.type = credType;
			c.value = Asn.required(value, "credential");
			c.validityEnd = validity;
			store.customCreds.put(key, c);
		} else {
			if (!exists) {
				throw new Fail(Fail.CREDENTIAL_NOT_FOUND, "Credential not found");
			}
			if (type == 2104 || type == 2107) {
				c.value = Asn.required(value, "credential");
			}
			if (type == 2105 || type == 2107 && validity != null) {
				c.validityEnd = validity;
			}
			lifecycle(type, c);
		}
		// The dates are omit-if-absent slots: "" stands for a date not set.
		ASN1Encodable output = Asn.sequence(Asn.utf8(c.user), Asn.utf8(c.org), Asn.integer(c.status()),
				Asn.integer(c.failedAttempts), dateText(c.created), dateText(c.lastUpdated), dateText(c.validityStart),
				dateText(c.validityEnd), dateText(c.lastFailed), dateText(c.lastSuccess));
		return new ASN1Encodable[] { output, Asn.ok() };
	}

	// ---- QuaterenID unsigned attributes ----

	private ASN1Encodable[] unsignedAttributes(int type, ASN1Sequence req) throws Fail {
		String user = Asn.required(Asn.str(req, 0), "userName");
		String org = Asn.required(Asn.str(req, 1), "orgName");
		Map<String, byte[]> attributes = Asn.kv(req, 3);
		if (attributes == null) {
			throw new Fail(Fail.PARAMETER_INVALID, "Missing attributes");
		}
		Store.Cred c = store.cred(org, user, Store.QUATERENID);
		if (type == 2109) {
			c.attributes.putAll(attributes);
		} else {
			c.attributes.keySet().removeAll(attributes.keySet());
		}
		c.lastUpdated = Calendar.getInstance();
		return new ASN1Encodable[] { Asn.ok() };
	}

	// ---- key bag ----

	private ASN1Encodable[] keyBag(int type, ASN1Sequence req) throws Fail {
		String user = Asn.required(Asn.str(req, 0), "userName");
		String org = Asn.required(Asn.str(req, 1), "orgName");
		store.user(org, user);
		String profile = Asn.str(req, 3);
		boolean details = Asn.integer(req, 4, 0) == 1;
		boolean encoding = Asn.integer(req, 5, 0) == 1;
		String key = Store.key(org, user) + "/" + profile;
		Map<String, Store.KeyBagElement> bag = store.keyBags.get(key);
		if (bag == null) {
			bag = new LinkedHashMap<String, Store.KeyBagElement>();
			store.keyBags.put(key, bag);
		}
		Map<String, Store.KeyBagElement> listed = bag;
		if (type == 2113) {
			Map<String, byte[]> p12s = Asn.kv(req, 6);
			listed = new LinkedHashMap<String, Store.KeyBagElement>();
			for (int i = 0; p12s != null && p12s.containsKey("enc." + i); i++) {
				byte[] p12 = p12s.get("enc." + i);
				listed.put(elementId(p12), open(p12, p12s.get("pwd." + i)));
			}
			if (listed.isEmpty()) {
				throw new Fail(Fail.PARAMETER_INVALID, "Missing elements");
			}
			bag.putAll(listed);
		} else if (type == 2114) {
			Map<String, byte[]> ids = Asn.kv(req, 6);
			if (ids == null || ids.isEmpty()) {
				throw new Fail(Fail.PARAMETER_INVALID, "Missing element IDs");
			}
			List<String> remove = new ArrayList<String>();
			for (byte[] id : ids.values()) {
				String elementId = new String(id, Charset.defaultCharset());
				if (!bag.containsKey(elementId)) {
					throw new Fail(Fail.CREDENTIAL_NOT_FOUND, "No such element: " + elementId);
				}
				remove.add(elementId);
			}
			bag.keySet().removeAll(remove);
		}
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(Asn.ok());
		v.add(Asn.integer(listed.size()));
		for (Map.Entry<String, Store.KeyBagElement> e : listed.entrySet()) {
			X509Certificate cert = e.getValue().cert;
			ASN1Encodable none = DERNull.INSTANCE;
			v.add(Asn.sequence(details ? Asn.utf8(cert.getSubjectX500Principal().getName()) : none,
					details ? Asn.utf8(cert.getIssuerX500Principal().getName()) : none,
					details ? Asn.utf8(cert.getSerialNumber().toString(16)) : none, details ? date(cert.getNotBefore()) : none,
					details ? date(cert.getNotAfter()) : none, Asn.utf8(e.getKey()), Asn.integer(e.getValue().privateKey ? 1 : 0),
					encoding ? new DEROctetString(e.getValue().encoding) : none));
		}
		return new DERSequence(v).toArray();
	}

	/** Opens a P12 with its password (platform charset, as the SDK sends it): its first certificate. */
	private static Store.KeyBagElement open(byte[] p12, byte[] password) throws Fail {
		try {
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			keyStore.load(new ByteArrayInputStream(p12),
					password == null ? null : new String(password, Charset.defaultCharset()).toCharArray());
			for (String alias : Collections.list(keyStore.aliases())) {
				if (keyStore.getCertificate(alias) instanceof X509Certificate cert) {
					Store.KeyBagElement element = new Store.KeyBagElement();
					element.cert = cert;
					element.privateKey = keyStore.isKeyEntry(alias);
					element.encoding = cert.getEncoded();
					return element;
				}
			}
		} catch (GeneralSecurityException | IOException e) {
			throw new Fail(Fail.PARAMETER_INVALID, "P12 does not open: " + e.getMessage());
		}
		throw new Fail(Fail.PARAMETER_INVALID, "P12 holds no certificate");
	}

	private static ASN1Encodable date(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return Asn.date(c);
	}

	/** The element ID: the hex SHA-1 of the element, so the same element is kept once. */
	private static String elementId(byte[] p12) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(p12));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- QnA configuration ----

	private ASN1Encodable[] qnaConfiguration(ASN1Sequence req) throws Fail {
		String org = Asn.required(Asn.str(req, 0), "orgName");
		String profile = Asn.str(req, 1);
		ASN1EncodableVector questions = new ASN1EncodableVector();
		if (Asn.integer(req, 3, 0) == 1) {
			for (String question : QUESTION_BANK) {
				questions.add(Asn.sequence(ia5(question)));
			}
		}
		ASN1Encodable configuration = Asn.sequence(Asn.integer(MIN_QUESTIONS), Asn.integer(MAX_QUESTIONS), text(org),
				text(profile), new DERSequence(questions));
		return new ASN1Encodable[] { configuration, Asn.ok() };
	}

	// ---- reading and writing helpers ----

	private static String given(String value, String current) {
		return value != null ? value : current;
	}

	/** Pairs "q.N" / "a.N" of a QnA list, question to answer, in order; empty when absent. */
	private static Map<String, String> pairs(ASN1Sequence req, int i) {
		Map<String, byte[]> kv = Asn.kv(req, i);
		Map<String, String> pairs = new LinkedHashMap<String, String>();
		for (int n = 0; kv != null && kv.containsKey("q." + n); n++) {
			byte[] answer = kv.get("a." + n);
			pairs.put(new String(kv.get("q." + n), StandardCharsets.UTF_8),
					answer == null ? null : new String(answer, StandardCharsets.UTF_8));
		}
		return pairs;
	}

	/**
	 * A date of the request (QuaterenDateASNBridge): INTEGER type (1 current, 2 for
	 * ever, 3 specific, 4 relative) then year, month (1-based), day, hour, minute,
	 * second as decimal strings. Null when absent or for ever.
	 */
	private static Calendar date(ASN1Sequence req, int i) throws Fail {
		int type = Asn.integer(req, i, 0);
		if (type == 0 || type == 2) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		if (type == 1) {
			return c;
		}
		int[] f = new int[6];
		for (int k = 0; k < 6; k++) {
			String s = Asn.str(req, i + 1 + k);
			f[k] = s == null ? 0 : Integer.parseInt(s);
		}
		if (type == 3) {
			c.clear();
			c.set(f[0], f[1] - 1, f[2], f[3], f[4], f[5]);
		} else if (type == 4) {
			c.add(Calendar.YEAR, f[0]);
			c.add(Calendar.MONTH, f[1]);
			c.add(Calendar.DAY_OF_MONTH, f[2]);
			c.add(Calendar.HOUR_OF_DAY, f[3]);
			c.add(Calendar.MINUTE, f[4]);
			c.add(Calendar.SECOND, f[5]);
		} else {
			throw new Fail(Fail.PARAMETER_INVALID, "Unknown date type " + type);
		}
		return c;
	}

	/** A string for an omit-if-absent slot: "" when null, so the slot is still consumed. */
	private static ASN1Encodable text(String s) {
		return new DERUTF8String(s == null ? "" : s);
	}

	/** A date for an omit-if-absent slot: "" (read back as null) when absent. */
	private static ASN1Encodable dateText(Calendar c) {
		return c == null ? new DERUTF8String("") : Asn.date(c);
	}

	/** An IA5String carrying the UTF-8 bytes of the text, as the SDK decodes these (ASN1Utils). */
	private static ASN1Encodable ia5(String s) {
		return new DERIA5String(new String(s.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1));
	}
}
