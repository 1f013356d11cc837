/*
 * Checks each authentication call against one StrongAuthStandIn server. Every credential is issued
 * through Issuance and then verified through Authentication. Each test creates its own user
 * through user(), so no test relies on another's users or on run order. Besides the success path
 * for each credential kind, the tests cover auth tokens, the lock after repeated wrong values,
 * disabled credentials and verifying a kind that was never issued.
 */
package com.quateren.webfort.authentication.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.quateren.webfort.authentication.api.exception.AttemptsExhaustedException;
import com.quateren.webfort.authentication.api.exception.InactiveAccountException;
import com.quateren.webfort.authentication.api.exception.InvalidCredException;
import com.quateren.webfort.common.api.exception.CredentialNotFoundException;
import com.quateren.webfort.common.api.exception.TransactionException;
import com.quateren.webfort.issuance.api.CredentialInputList;
import com.quateren.webfort.issuance.api.CustomInput;
import com.quateren.webfort.issuance.api.EMVInput;
import com.quateren.webfort.issuance.api.Issuance;
import com.quateren.webfort.issuance.api.OATHOTPInput;
import com.quateren.webfort.issuance.api.OTPInput;
import com.quateren.webfort.issuance.api.QnAInput;
import com.quateren.webfort.issuance.api.QuaterenIDInput;
import com.quateren.webfort.issuance.api.QuaterenOTPInput;
import com.quateren.webfort.issuance.api.UPInput;
import com.quateren.webfort.issuance.api.UserInput;
import com.quateren.webfort.stubs.StrongAuthStandIn;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 8-18 and the failure paths every verify shares, through the stand-in. */
public class AuthenticationJobsTest {

	static final String ORG = "org-auth";
	static final AuthTokenType NONE = AuthTokenType.NONE;
	static StrongAuthStandIn standIn;
	/**
	 * Counter behind the user names; it only grows, so each user() call gets a name not used
	 * before in this run: user1, user2 and so on.
	 */
	static int users;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 is passed and the real port is read back with getPort, so both SDK configurations
		// below use the port the server actually took.
		standIn = new StrongAuthStandIn(0).start();
		// Each SDK reads its own key prefix, so the same map shape serves both; both must be
		// initialised before any test runs.
		Authentication.init(settings("authentication.", standIn.getPort()), null);
		Issuance.init(settings("issuance.", standIn.getPort()), null);
	}

	@AfterClass
	public static void stop() throws Exception {
		Authentication.release(null);
		Issuance.release(null);
		standIn.close();
	}

	/**
	 * Only the first server entry, suffix .1, is set and no timeout keys are given; for the prefix
	 * authentication. and port 9600 the map holds authentication.host.1=localhost and
	 * authentication.port.1=9600.
	 */
	static Map<String, String> settings(String prefix, int port) {
		Map<String, String> m = new HashMap<String, String>();
		m.put(prefix + "host.1", "localhost");
		m.put(prefix + "port.1", Integer.toString(port));
		return m;
	}

	/** A new user with a PAM and the credentials given. */
	static String user(CredentialInputList creds) throws Exception {
		// Pre-increment makes the first user user1; the PAM is built from the name so that
		// pamSetAtCreation can predict it.
		String user = "user" + ++users;
		UserInput in = new UserInput();
		in.setPAM("PAM of " + user);
		Issuance.User.create(ORG, user, in, null);
		// A null list creates the user with no credentials; several tests then issue the
		// credential themselves so they can read its output.
		if (creds != null) {
			Issuance.Cred.create(ORG, user, creds, null);
		}
		return user;
	}

	static String userWithPassword(String password) throws Exception {
		UPInput up = new UPInput();
		up.setPassword(password);
		CredentialInputList creds = new CredentialInputList();
		creds.setUPInput(up);
		return user(creds);
	}

	@Test
	public void passwordByChallengeAndWhole() throws Exception {
		String user = userWithPassword("correct-horse");
		AuthUPInfo info = Authentication.Password.getPasswordChallenge(user, ORG, null).getUPInfo();
		StringBuilder chars = new StringBuilder();
		// Positions are 1-based strings: position "3" picks charAt(2), the 'r' of "correct-horse",
		// and the characters are appended in the order the challenge lists them.
		for (String position : info.getPositions()) {
			chars.append("correct-horse".charAt(Integer.parseInt(position) - 1));
		}
		// The partial answer is tied to its challenge by ID; the second call sends the whole
		// password with no challenge and expects response code 0.
		AuthResponse r = Authentication.Password.verifyPassword(user, ORG, chars.toString(), info.getChallengeID(), NONE, null);
		assertEquals(user, r.getUserName());
		assertEquals(0, Authentication.Password.verifyPassword(user, ORG, "correct-horse", NONE, null)
				.getTransactionDetails().getResponseCode());
	}

	@Test
	public void questionsAndAnswers() throws Exception {
		QnAInput qna = new QnAInput();
		qna.setQuestionAnswer("First pet?", "Rex");
		qna.setQuestionAnswer("Home town?", "Ely");
		CredentialInputList creds = new CredentialInputList();
		creds.setQnAInput(qna);
		String user = user(creds);

		// Without the flag the answers come back null; passing true also returns the stored
		// answers, here "Ely" for question 1.
		AuthQnAInfo asked = Authentication.QnA.getQuestions(user, ORG, null).getQnaInfo();
		assertEquals(2, asked.getNumberOfQuestions());
		assertEquals("First pet?", asked.getQuestion(0));
		assertNull(asked.getAnswer(0));
		AuthQnAInfo withAnswers = Authentication.QnA.getQuestions(user, ORG, null, true).getQnaInfo();
		assertEquals("Ely", withAnswers.getAnswer(1));

		// The answers are filled into the same object that was asked, so it still carries the
		// question IDs.
		asked.answerQuestion(0, "Rex");
		asked.answerQuestion(1, "Ely");
		assertEquals(user, Authentication.QnA.verifyAnswers(ORG, asked, NONE, null).getUserName());
		// The list form sends only question 1, marked CORRECT, and the user is still accepted.
		QnAAuth.QnAAnswerList list = new QnAAuth.QnAAnswerList();
		list.add(asked.getQuestionID(1), "Ely", QnAVerificationStatus.CORRECT);
		assertEquals(user, Authentication.QnA.verifyAnswers(ORG, list, NONE, null).getUserName());
	}

	@Test
	public void quaterenIDSignedChallenge() throws Exception {
		QuaterenIDInput qid = new QuaterenIDInput();
		qid.setPassword("qid-pass");
		CredentialInputList creds = new CredentialInputList();
		creds.setQuaterenIDInput(qid);
		String user = user(null);
		String quaterenID = Issuance.Cred.create(ORG, user, creds, null).getCredentialDetails().getQuaterenIDOutput().getQuaterenID();
		assertEquals(quaterenID, Authentication.QuaterenID.getQuaterenID(user, ORG, null).getQuaterenID());

		String challenge = Authentication.QuaterenID.getChallenge(null).getChallenge();
		Mac mac = Mac.getInstance("HmacSHA256");
		// The HMAC-SHA256 key is the Base64 text that follows the "QID:" prefix of the issued
		// QuaterenID. The MAC of the challenge's UTF-8 bytes, Base64-encoded, is the signed
		// answer. The verify call is given no user name, yet the test expects the user back.
		mac.init(new SecretKeySpec(Base64.getDecoder().decode(quaterenID.substring("QID:".length())), "HmacSHA256"));
		String signed = Base64.getEncoder().encodeToString(mac.doFinal(challenge.getBytes(StandardCharsets.UTF_8)));
		assertEquals(user, Authentication.QuaterenID.verifySignedChallenge(ORG, signed, NONE, null).getUserName());
	}

	@Test
	public void otpIssued() throws Exception {
		CredentialInputList creds = new CredentialInputList();
		creds.setOTPInput(new OTPInput());
		String user = user(null);
		String otp = Issuance.Cred.create(ORG, user, creds, null).getCredentialDetails().getOTPOutput().getOTP();
		assertEquals(user, Authentication.OTP.verifyOTP(user, ORG, otp, NONE, null).getUserName());
	}

	@Test
	public void oathVerifyAndSynchronize() throws Exception {
		OATHOTPInput oath = new OATHOTPInput();
		// users + 1 is the number the next user() call will take, so the token ID matches the
		// user: with users at 4, the token is token-5 and the user is user5.
		oath.setTokenID("token-" + (users + 1));
		CredentialInputList creds = new CredentialInputList();
		creds.setOATHOTPInput(oath);
		String user = user(null);
		// the OATH output has no slot for the card: the stand-in gives it in the additional output
		String card = Issuance.Cred.create(ORG, user, creds, null).getTransactionDetails().getAdditionalOutput().getValue("card");
		// The first verify uses the value for 1; the synchronise call then sends the values for 20
		// and 21, a consecutive pair well ahead of it.
		assertEquals(user, Authentication.OATH.verifyOTP(user, ORG, StrongAuthStandIn.hotp(card, 1), NONE, null).getUserName());
		assertEquals(user, Authentication.OATH.synchronizeOTP(user, ORG, new String[] { StrongAuthStandIn.hotp(card, 20), StrongAuthStandIn.hotp(card, 21) }, NONE, null)
				.getUserName());
	}

	@Test
	public void quaterenOTPVerifyAndSynchronize() throws Exception {
		QuaterenOTPInput in = new QuaterenOTPInput();
		in.setPassword("card-pass");
		CredentialInputList creds = new CredentialInputList();
		creds.setQuaterenOTPInput(in);
		String user = user(null);
		String card = Issuance.Cred.create(ORG, user, creds, null).getCredentialDetails().getQuaterenOTPOutput().getCard();
		// Same verify-then-synchronise sequence as the OATH test, but the card is read from the
		// QuaterenOTP output.
		assertEquals(user, Authentication.QuaterenOTP.verifyOTP(user, ORG, StrongAuthStandIn.hotp(card, 1), NONE, null).getUserName());
		assertEquals(user, Authentication.QuaterenOTP.synchronizeOTP(user, ORG, new String[] { StrongAuthStandIn.hotp(card, 20), StrongAuthStandIn.hotp(card, 21) }, NONE, null)
				.getUserName());
	}

	@Test
	public void emvVerifyAndSynchronize() throws Exception {
		EMVInput in = new EMVInput();
		in.setPassword("emv-pass");
		CredentialInputList creds = new CredentialInputList();
		creds.setEMVInput(in);
		String user = user(null);
		String card = Issuance.Cred.create(ORG, user, creds, null).getCredentialDetails().getEMVOutput().getCard();
		assertEquals(user, Authentication.EMV.verifyOTP(user, ORG, StrongAuthStandIn.hotp(card, 1), NONE, null).getUserName());
		assertEquals(user, Authentication.EMV.synchronizeOTP(user, ORG, new String[] { StrongAuthStandIn.hotp(card, 20), StrongAuthStandIn.hotp(card, 21) }, NONE, null)
				.getUserName());
	}

	@Test
	public void customChallengeAndVerify() throws Exception {
		String user = user(null);
		CustomInput in = new CustomInput();
		in.setCredential("4711");
		// The custom credential is issued under the type name "pin", and getChallenge and
		// verifyCredential must pass the same name.
		Issuance.CustomCred.create(ORG, user, in, "pin", null);
		assertNotNull(Authentication.CustomCred.getChallenge(user, ORG, "pin", null).getChallenge());
		CustomAuthResponse r = Authentication.CustomCred.verifyCredential(user, ORG, "pin", NONE, "4711", null);
		assertEquals(user, r.getUserName());
		assertEquals(0, r.getNumberOfFailedAuthAttempts());
	}

	@Test
	public void plainValue() throws Exception {
		String user = userWithPassword("plain-value");
		// PlainCred is checked against the password credential that userWithPassword issued.
		assertEquals(user, Authentication.PlainCred.verifyPlain(user, ORG, "plain-value", NONE, null).getUserName());
	}

	@Test
	public void pamSetAtCreation() throws Exception {
		String user = user(null);
		// user() stores "PAM of " followed by the name, so user7 expects "PAM of user7".
		assertEquals("PAM of " + user, Authentication.getPAM(user, ORG, null).getPAM());
	}

	@Test
	public void tokenFromVerifyVerifiesAndForeignTokenDoesNot() throws Exception {
		String user = userWithPassword("token-pass");
		// NATIVE asks for a token in the response, and verifyAuthToken maps that token back to the
		// user and organisation.
		AuthResponse r = Authentication.Password.verifyPassword(user, ORG, "token-pass", AuthTokenType.NATIVE, null);
		assertEquals(AuthTokenType.NATIVE, r.getAuthTokenType());
		AuthTokenResponse t = Authentication.verifyAuthToken(r.getAuthToken(), null);
		assertEquals(user, t.getUserName());
		assertEquals(ORG, t.getOrgName());
		// A NATIVE-prefixed token that was never issued must fail with response code 5707.
		TransactionException e = assertThrows(TransactionException.class, () -> Authentication.verifyAuthToken("NATIVE:never-issued", null));
		assertEquals(5707, e.getResponseCode());
	}

	@Test
	public void wrongValueThenLocked() throws Exception {
		String user = userWithPassword("right");
		// Two wrong values give InvalidCredException and the third gives
		// AttemptsExhaustedException, so the test expects the lock on the third failure.
		for (int i = 0; i < 2; i++) {
			assertThrows(InvalidCredException.class, () -> Authentication.Password.verifyPassword(user, ORG, "wrong", NONE, null));
		}
		assertThrows(AttemptsExhaustedException.class, () -> Authentication.Password.verifyPassword(user, ORG, "wrong", NONE, null));
	}

	@Test(expected = InactiveAccountException.class)
	public void disabledCredential() throws Exception {
		String user = userWithPassword("pass");
		CredentialInputList creds = new CredentialInputList();
		// The empty UPInput only selects the password credential to disable; it carries no value.
		creds.setUPInput(new UPInput());
		Issuance.Cred.disable(ORG, user, creds, null);
		Authentication.Password.verifyPassword(user, ORG, "pass", NONE, null);
	}

	@Test(expected = CredentialNotFoundException.class)
	public void noneIssued() throws Exception {
		// The user has no credentials at all, so the OTP call must fail with
		// CredentialNotFoundException rather than an invalid-value error.
		Authentication.OTP.verifyOTP(user(null), ORG, "123456", NONE, null);
	}
}
