/*
 * Runs one end-to-end pass against the issuance and authentication services: it creates a user,
 * issues a password and question credentials, then authenticates that user several ways. Both
 * services are initialised before the try block and released in its finally block, so every call
 * in between depends on that setup. The password and the question-answer map are defined once at
 * the top and reused both for issuing credentials and for answering the later challenges.
 */
package com.quateren.webfort.example;

import com.quateren.webfort.authentication.api.AuthQnAInfo;
import com.quateren.webfort.authentication.api.AuthResponse;
import com.quateren.webfort.authentication.api.AuthTokenResponse;
import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.authentication.api.AuthUPInfo;
import com.quateren.webfort.authentication.api.Authentication;
import com.quateren.webfort.authentication.api.exception.InvalidCredException;
import com.quateren.webfort.common.api.CredStatus;
import com.quateren.webfort.common.api.UserStatus;
import com.quateren.webfort.issuance.api.CredentialInputList;
import com.quateren.webfort.issuance.api.CredentialOutputList;
import com.quateren.webfort.issuance.api.Issuance;
import com.quateren.webfort.issuance.api.QnAInput;
import com.quateren.webfort.issuance.api.UPInput;
import com.quateren.webfort.issuance.api.UserInput;
import com.quateren.webfort.issuance.api.UserOutput;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * An application using the SDK: it issues a user with a password and
 * questions, then authenticates that user. The servers are those of the
 * default settings, /properties/webfort.authentication.properties.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		String org = "acme";
		String user = "jdoe";
		String password = "Correct-Horse-7";
		Map<String, String> qna = new HashMap<String, String>();
		qna.put("Name of your first pet?", "Rex");
		qna.put("City you were born in?", "Lyon");

		// The cast to String picks the overload that takes a String, so the null is not ambiguous
		// between overloads.
		Issuance.init((String) null, Locale.getDefault());
		Authentication.init((String) null, Locale.getDefault());
		try {
			UserInput userInput = new UserInput();
			userInput.setFirstName("John");
			userInput.setLastName("Doe");
			userInput.setEmailId("jdoe@acme.example");
			userInput.setPAM("Blue lighthouse");
			UserOutput created = Issuance.User.create(org, user, userInput, null).getUserDetails();
			System.out.println("User created:      " + created.getUserName() + "@" + created.getOrgName() + ", "
					+ created.getFirstName() + " " + created.getLastName() + ", " + created.getEmailId() + ", " + (created.getStatus() == UserStatus.ACTIVE ? "active" : "disabled"));

			CredentialInputList creds = new CredentialInputList();
			UPInput up = new UPInput();
			up.setPassword(password);
			creds.setUPInput(up);
			QnAInput questions = new QnAInput();
			// HashMap iteration order is unspecified, so the questions may be issued in any order.
			for (Map.Entry<String, String> e : qna.entrySet()) {
				questions.setQuestionAnswer(e.getKey(), e.getValue());
			}
			creds.setQnAInput(questions);
			CredentialOutputList issued = Issuance.Cred.create(org, user, creds, null).getCredentialDetails();
			System.out.println("Password issued:   " + (issued.getUPOutput().getStatus() == CredStatus.ACTIVE ? "active" : "not active"));
			System.out.println("Questions issued:  " + (issued.getQnAOutput().getStatus() == CredStatus.ACTIVE ? "active" : "not active")
					+ ", " + issued.getQnAOutput().getQuestions().length + " questions");

			// The challenge asks for only some characters of the password, not the whole password.
			AuthUPInfo challenge = Authentication.Password.getPasswordChallenge(user, org, null).getUPInfo();
			StringBuilder chars = new StringBuilder();
			for (String position : challenge.getPositions()) {
				// The code treats positions as 1-based. For example, positions "1" and "4" take
				// indexes 0 and 3 of "Correct-Horse-7", which builds the response "Cr".
				chars.append(password.charAt(Integer.parseInt(position) - 1));
			}
			System.out.println("Challenge:         positions " + String.join(",", challenge.getPositions()));
			AuthResponse auth = Authentication.Password.verifyPassword(user, org, chars.toString(), challenge.getChallengeID(), AuthTokenType.NATIVE, null);
			System.out.println("Password verified: response " + auth.getTransactionDetails().getResponseCode() + ", token " + auth.getAuthToken());

			// Only InvalidCredException counts as a refusal here; any other exception escapes
			// main.
			try {
				Authentication.Password.verifyPassword(user, org, "wrong-password", AuthTokenType.NONE, null);
				System.out.println("Wrong password:    accepted");
			} catch (InvalidCredException e) {
				System.out.println("Wrong password:    refused, response " + e.getResponseCode());
			}

			AuthQnAInfo asked = Authentication.QnA.getQuestions(user, org, null).getQnaInfo();
			for (int i = 0; i < asked.getNumberOfQuestions(); i++) {
				// A returned question missing from the map would be answered with null.
				asked.answerQuestion(i, qna.get(asked.getQuestion(i)));
			}
			AuthResponse answered = Authentication.QnA.verifyAnswers(org, asked, AuthTokenType.NONE, null);
			System.out.println("Answers verified:  " + asked.getNumberOfQuestions() + " questions, response " + answered.getTransactionDetails().getResponseCode());

			System.out.println("PAM:               " + Authentication.getPAM(user, org, null).getPAM());

			AuthTokenResponse token = Authentication.verifyAuthToken(auth.getAuthToken(), null);
			System.out.println("Token belongs to:  " + token.getUserName() + "@" + token.getOrgName());
		} finally {
			// Releasing happens in the reverse order of the init calls. It runs even when a step
			// above throws.
			Authentication.release(Locale.getDefault());
			Issuance.release(Locale.getDefault());
		}
	}
}
