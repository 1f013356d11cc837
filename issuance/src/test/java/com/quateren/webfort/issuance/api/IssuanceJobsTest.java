/*
 * Drives the issuance API through whole lifecycles: users, all seven built-in credential kinds in
 * one list, unsigned attributes of a QuaterenID credential, QnA profile settings, a custom
 * credential named by type, and key bag elements loaded from a PKCS#12 resource. Each test uses a
 * different user name under ORG. Steps run in lifecycle order, and later assertions depend on the
 * state that earlier calls left, such as a credential that is disabled before it is enabled or
 * deleted before the final fetch fails.
 */
package com.quateren.webfort.issuance.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.quateren.webfort.common.api.CredStatus;
import com.quateren.webfort.common.api.CredentialOutput;
import com.quateren.webfort.common.api.UserStatus;
import com.quateren.webfort.common.api.exception.CredentialNotFoundException;
import com.quateren.webfort.common.api.exception.InvalidParamException;
import com.quateren.webfort.common.api.exception.UserNotFoundException;
import com.quateren.webfort.issuance.api.exception.CredentialAlreadyExistsException;
import com.quateren.webfort.issuance.api.exception.UserAlreadyExistsException;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/** Jobs 2-7: users, credentials, QuaterenID attributes, QnA settings, custom credentials, key bag. */
public class IssuanceJobsTest extends StandInTest {

	@Test
	public void users() throws Exception {
		UserInput in = new UserInput();
		in.setFirstName("Alice");
		in.setMiddleName("B");
		in.setLastName("Cooper");
		in.setEmailId("alice@acme.test");
		in.setTelephoneNumber("555-0100");
		in.setPAM("Blue skies");
		// The custom attribute must come back through getCustomAttribute after a fetch.
		in.setCustomAttribute("dept", "R&D");
		assertEquals("alice", Issuance.User.create(ORG, "alice", in, null).getUserDetails().getUserName());

		UserOutput out = Issuance.User.fetch(ORG, "alice", null).getUserDetails();
		// Comparing one list of every field shows all the values at once when any of them differs.
		assertEquals(Arrays.asList("alice", ORG, "Alice", "B", "Cooper", "alice@acme.test", "555-0100", "Blue skies", "R&D"),
				Arrays.asList(out.getUserName(), out.getOrgName(), out.getFirstName(), out.getMiddleName(), out.getLastName(),
						out.getEmailId(), out.getTelephoneNumber(), out.getPAM(), out.getCustomAttribute("dept")));
		// A new user starts as ACTIVE.
		assertEquals(UserStatus.ACTIVE, out.getStatus());

		// Only the email is set, and the last name survives the update, so unset fields of an
		// update input leave stored values alone.
		UserInput change = new UserInput();
		change.setEmailId("alice@new.test");
		out = Issuance.User.update(ORG, "alice", change, null).getUserDetails();
		assertEquals("alice@new.test", out.getEmailId());
		assertEquals("Cooper", out.getLastName());

		// The disable response already reports DISABLED, and the fetch that follows confirms the
		// status was stored.
		assertEquals(UserStatus.DISABLED, Issuance.User.disable(ORG, "alice", null).getUserDetails().getStatus());
		assertEquals(UserStatus.DISABLED, Issuance.User.fetch(ORG, "alice", null).getUserDetails().getStatus());
		assertEquals(UserStatus.ACTIVE, Issuance.User.enable(ORG, "alice", null).getUserDetails().getStatus());

		// Creating an existing name fails, an unknown name fails on fetch, and an empty name is a
		// parameter error.
		assertThrows(UserAlreadyExistsException.class, () -> Issuance.User.create(ORG, "alice", in, null));
		assertThrows(UserNotFoundException.class, () -> Issuance.User.fetch(ORG, "nobody", null));
		assertThrows(InvalidParamException.class, () -> Issuance.User.create(ORG, "", in, null));
	}

	/** A list holding all seven kinds; the password and question/answer are given where a kind takes them. */
	private static CredentialInputList allKinds(String password, String question, String answer) {
		CredentialInputList list = new CredentialInputList();
		UPInput up = new UPInput();
		up.setPassword(password);
		up.setProfileName("gold");
		// This note is read back after create, then replaced through resetNotes.
		up.setNote("origin", "branch");
		list.setUPInput(up);
		QnAInput qna = new QnAInput();
		// A single question and answer, so the created QnA output lists just that question.
		qna.setQuestionAnswer(question, answer);
		list.setQnAInput(qna);
		QuaterenIDInput qid = new QuaterenIDInput();
		qid.setPassword(password);
		list.setQuaterenIDInput(qid);
		// OTP takes no settings; its output is a generated value of six to eight digits.
		list.setOTPInput(new OTPInput());
		OATHOTPInput oath = new OATHOTPInput();
		oath.setTokenID("TOKEN-7");
		list.setOATHOTPInput(oath);
		QuaterenOTPInput qotp = new QuaterenOTPInput();
		qotp.setPassword(password);
		list.setQuaterenOTPInput(qotp);
		EMVInput emv = new EMVInput();
		emv.setPassword(password);
		list.setEMVInput(emv);
		return list;
	}

	private static List<CredentialOutput> outputs(CredentialResponse r) {
		// Returns the seven outputs in the order allKinds fills the inputs, so one loop can check
		// every kind.
		CredentialOutputList o = r.getCredentialDetails();
		return Arrays.asList(o.getUPOutput(), o.getQnAOutput(), o.getQuaterenIDOutput(), o.getOTPOutput(),
				o.getOATHOTPOutput(), o.getQuaterenOTPOutput(), o.getEMVOutput());
	}

	private static void assertStatus(CredStatus status, CredentialResponse r) {
		// Stops at the first kind whose status differs; a kind missing from the response gives
		// null, and calling getStatus on it throws.
		for (CredentialOutput out : outputs(r)) {
			assertEquals(status, out.getStatus());
		}
	}

	@Test
	public void credentialsOfEveryKind() throws Exception {
		// The user must exist before any credential can be created for it.
		createUser("bob");
		CredentialInputList all = allKinds("s3cret", "Favourite colour?", "green");
		CredentialResponse created = Issuance.Cred.create(ORG, "bob", all, null);
		assertStatus(CredStatus.ACTIVE, created);
		CredentialOutputList c = created.getCredentialDetails();
		assertEquals("bob", c.getUPOutput().getUserName());
		assertEquals("gold", c.getUPOutput().getProfileName());
		assertEquals("branch", c.getUPOutput().getNotes().get("origin"));
		assertArrayEquals(new String[] { "Favourite colour?" }, c.getQnAOutput().getQuestions());
		// QuaterenID values start with "QID:".
		assertTrue(c.getQuaterenIDOutput().getQuaterenID().startsWith("QID:"));
		assertTrue(c.getOTPOutput().getOTP().matches("[0-9]{6,8}"));
		assertEquals("TOKEN-7", c.getOATHOTPOutput().getTokenID());
		// The card in the transaction's additional output, and the QuaterenOTP and EMV cards, all
		// match "HOTP:" followed by 40 lowercase hex digits.
		assertTrue(created.getTransactionDetails().getAdditionalOutput().getValue("card").matches("HOTP:[0-9a-f]{40}"));
		assertTrue(c.getQuaterenOTPOutput().getCard().matches("HOTP:[0-9a-f]{40}"));
		assertTrue(c.getEMVOutput().getCard().matches("HOTP:[0-9a-f]{40}"));
		// Creating the same kinds again for the same user fails.
		assertThrows(CredentialAlreadyExistsException.class, () -> Issuance.Cred.create(ORG, "bob", all, null));

		String qid = c.getQuaterenIDOutput().getQuaterenID();
		// Fetch returns the QuaterenID from creation, and download returns the EMV card from
		// creation, so neither call produces new values.
		assertEquals(qid, Issuance.Cred.fetch(ORG, "bob", all, null).getCredentialDetails().getQuaterenIDOutput().getQuaterenID());
		CredentialOutputList downloaded = Issuance.Cred.downloadCredential(ORG, "bob", all, null).getCredentialDetails();
		assertEquals(c.getEMVOutput().getCard(), downloaded.getEMVOutput().getCard());

		// A reset with a new password and question replaces the question and yields a new
		// QuaterenID and a new QuaterenOTP card.
		CredentialOutputList reset = Issuance.Cred.resetCredential(ORG, "bob", allKinds("n3w", "Pet?", "Rex"), null)
				.getCredentialDetails();
		assertArrayEquals(new String[] { "Pet?" }, reset.getQnAOutput().getQuestions());
		assertNotEquals(qid, reset.getQuaterenIDOutput().getQuaterenID());
		assertNotEquals(c.getQuaterenOTPOutput().getCard(), reset.getQuaterenOTPOutput().getCard());

		Calendar end = Calendar.getInstance();
		end.set(2031, Calendar.MARCH, 4, 5, 6, 7);
		// Clearing milliseconds leaves a whole-second instant for the getTime comparisons below.
		end.set(Calendar.MILLISECOND, 0);
		// Reuses allKinds with no password; the next two calls are checked only on the OTP
		// validity and the UP note.
		CredentialInputList validity = allKinds(null, "Pet?", "Rex");
		validity.getOTPInput().setValidity(end);
		validity.getUPInput().setNote("origin", "online");
		assertEquals(end.getTime(), Issuance.Cred.resetValidity(ORG, "bob", validity, null).getCredentialDetails()
				.getOTPOutput().getValidityEndTime().getTime());
		assertEquals("online", Issuance.Cred.resetNotes(ORG, "bob", validity, null).getCredentialDetails().getUPOutput()
				.getNotes().get("origin"));

		assertStatus(CredStatus.DISABLED, Issuance.Cred.disable(ORG, "bob", all, null));
		assertStatus(CredStatus.ACTIVE, Issuance.Cred.enable(ORG, "bob", all, null));
		// Reissue gives an EMV card different from the one after the reset.
		CredentialOutputList reissued = Issuance.Cred.reissue(ORG, "bob", all, null).getCredentialDetails();
		assertNotEquals(reset.getEMVOutput().getCard(), reissued.getEMVOutput().getCard());
		assertStatus(CredStatus.DELETED, Issuance.Cred.delete(ORG, "bob", all, null));
		// Once deleted, the credentials are no longer found by fetch.
		assertThrows(CredentialNotFoundException.class, () -> Issuance.Cred.fetch(ORG, "bob", all, null));
	}

	@Test
	public void quaterenIDUnsignedAttributes() throws Exception {
		createUser("carol");
		CredentialInputList list = new CredentialInputList();
		QuaterenIDInput qid = new QuaterenIDInput();
		// The same list with this flag is passed to the later fetches that read the unsigned
		// attributes back.
		qid.setFetchAttributesFlag(true);
		list.setQuaterenIDInput(qid);
		Issuance.Cred.create(ORG, "carol", list, null);

		QuaterenIDAttributes attributes = new QuaterenIDAttributes();
		attributes.setAttribute("device", new byte[] { 1, 2, 3 });
		// A response code of 0 marks success.
		assertEquals(0, Issuance.Cred.setQuaterenIDUnsignedAttributes(ORG, "carol", attributes, null).getResponseCode());
		assertArrayEquals(new byte[] { 1, 2, 3 }, Issuance.Cred.fetch(ORG, "carol", list, null).getCredentialDetails()
				.getQuaterenIDOutput().getUnsignedAttributes().getAttributeValue("device"));

		// Attributes are deleted by name; afterwards the value reads as null.
		Issuance.Cred.deleteQuaterenIDUnsignedAttributes(ORG, "carol", new String[] { "device" }, null);
		assertNull(Issuance.Cred.fetch(ORG, "carol", list, null).getCredentialDetails().getQuaterenIDOutput()
				.getUnsignedAttributes().getAttributeValue("device"));
	}

	@Test
	public void qnaConfiguration() throws Exception {
		QnAConfiguration config = Issuance.Cred.fetchQnAConfiguration(ORG, "default", null).getQnAConfiguration();
		assertEquals(Arrays.asList(ORG, "default"), Arrays.asList(config.getOrgName(), config.getProfileName()));
		assertTrue(config.getMinQuestions() > 0 && config.getMaxQuestions() >= config.getMinQuestions());
		// Without the extra flag the questions are not returned.
		assertNull(config.getQuestions());
		// With the flag set to true, the list holds at least maxQuestions questions.
		config = Issuance.Cred.fetchQnAConfiguration(ORG, "default", null, true).getQnAConfiguration();
		assertTrue(config.getQuestions().length >= config.getMaxQuestions());
	}

	@Test
	public void customCredentialLifecycle() throws Exception {
		createUser("dave");
		Calendar end = Calendar.getInstance();
		end.set(2030, Calendar.JANUARY, 2, 3, 4, 5);
		end.set(Calendar.MILLISECOND, 0);
		CustomInput in = new CustomInput();
		in.setCredential("1234");
		in.setValidity(end);
		// "PIN" names the custom credential type, and every call on this credential repeats it.
		CustomResponse created = Issuance.CustomCred.create(ORG, "dave", in, "PIN", null);
		assertEquals(CredStatus.ACTIVE, created.getCredentialDetails().getStatus());
		assertEquals(end.getTime(), created.getCredentialDetails().getValidityEndTime().getTime());
		assertThrows(CredentialAlreadyExistsException.class, () -> Issuance.CustomCred.create(ORG, "dave", in, "PIN", null));

		// Fetch, disable, enable and delete take null in place of the input.
		assertEquals("dave", Issuance.CustomCred.fetch(ORG, "dave", null, "PIN", null).getCredentialDetails().getUserName());
		in.setCredential("5678");
		assertEquals(0, Issuance.CustomCred.resetCredential(ORG, "dave", in, "PIN", null).getTransactionDetails().getResponseCode());
		// The expected end moves one year later, and resetValidity must report that value.
		end.add(Calendar.YEAR, 1);
		assertEquals(end.getTime(), Issuance.CustomCred.resetValidity(ORG, "dave", in, "PIN", null).getCredentialDetails()
				.getValidityEndTime().getTime());
		assertEquals(CredStatus.DISABLED, Issuance.CustomCred.disable(ORG, "dave", null, "PIN", null).getCredentialDetails().getStatus());
		assertEquals(CredStatus.ACTIVE, Issuance.CustomCred.enable(ORG, "dave", null, "PIN", null).getCredentialDetails().getStatus());
		// Reissue leaves the credential ACTIVE.
		assertEquals(CredStatus.ACTIVE, Issuance.CustomCred.reissue(ORG, "dave", in, "PIN", null).getCredentialDetails().getStatus());
		assertEquals(CredStatus.DELETED, Issuance.CustomCred.delete(ORG, "dave", null, "PIN", null).getCredentialDetails().getStatus());
		assertThrows(CredentialNotFoundException.class, () -> Issuance.CustomCred.fetch(ORG, "dave", null, "PIN", null));
	}

	@Test
	public void keyBag() throws Exception {
		createUser("erin");
		// The PKCS#12 bytes are read from test resources and also loaded into a KeyStore, so the
		// certificate can be compared with what the bag returns.
		byte[] p12 = Files.readAllBytes(Paths.get(getClass().getResource("/homer.p12").toURI()));
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		keyStore.load(new ByteArrayInputStream(p12), "changeit".toCharArray());
		X509Certificate cert = (X509Certificate) keyStore.getCertificate("homer");
		QuaterenIDKeyBagElementSlection selection = new QuaterenIDKeyBagElementSlection();
		// Asking for details and encoding makes each returned element carry subject, serial number
		// and DER encoding.
		selection.setCertDetails(true);
		selection.setCertEncoding(true);
		QuaterenIDKeyBagElementSet set = new QuaterenIDKeyBagElementSet();
		set.setP12(p12, "changeit");
		Vector<?> added = Issuance.QuaterenIDKBM.addElements(ORG, "erin", "main", selection, set, null)
				.getQuaterenIDKeyBagCertAndDetails();
		assertEquals(1, added.size());
		QuaterenIDKeyBagCertDetails element = (QuaterenIDKeyBagCertDetails) added.get(0);
		assertEquals("CN=Homer Simpson,O=Globex,C=US", element.getSubject());
		// The serial is compared as BigInteger.toString(16): lowercase hex with no leading zeros.
		assertEquals(cert.getSerialNumber().toString(16), element.getSerialNumber());
		assertArrayEquals(cert.getEncoded(), element.getCertEncoding());

		QuaterenIDKeyBagElementSet wrong = new QuaterenIDKeyBagElementSet();
		wrong.setP12(p12, "wrong");
		// A wrong PKCS#12 password is a parameter error.
		assertThrows(InvalidParamException.class, () -> Issuance.QuaterenIDKBM.addElements(ORG, "erin", "main", selection, wrong, null));

		Vector<?> kept = Issuance.QuaterenIDKBM.getElements(ORG, "erin", "main", selection, null).getQuaterenIDKeyBagCertAndDetails();
		// The stored element keeps the id it got when added, and that id is used to delete it.
		assertEquals(element.getElementId(), ((QuaterenIDKeyBagCertDetails) kept.get(0)).getElementId());
		Issuance.QuaterenIDKBM.deleteElements(ORG, "erin", "main", new Vector<String>(Arrays.asList(element.getElementId())), null);
		assertTrue(Issuance.QuaterenIDKBM.getElements(ORG, "erin", "main", selection, null).getQuaterenIDKeyBagCertAndDetails().isEmpty());
	}
}
