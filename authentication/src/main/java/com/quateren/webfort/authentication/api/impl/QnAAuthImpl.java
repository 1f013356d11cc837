/*
 * Implements the question-and-answer authentication calls by handing each one to AuthUtil and
 * wrapping it in a TxnMarker named after the operation. Every method creates its marker first. On
 * success it ends the marker with the transaction details carried by the response and returns that
 * response unchanged. On each checked exception named in the method's throws clause, it ends the
 * marker with that exception and rethrows the same exception, so callers see the original failure.
 * The list-based verifyAnswers first copies the answers into an AuthQnAInfoImpl, so both
 * verifyAnswers variants reach the same AuthUtil call.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthQnAInfo;
import com.quateren.webfort.authentication.api.AuthResponse;
import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.authentication.api.QnAAuth;
import com.quateren.webfort.authentication.api.QnAResponse;
import com.quateren.webfort.authentication.api.exception.AttemptsExhaustedException;
import com.quateren.webfort.authentication.api.exception.InactiveAccountException;
import com.quateren.webfort.authentication.api.exception.InvalidCredException;
import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.exception.CredentialNotFoundException;
import com.quateren.webfort.common.api.exception.InvalidParamException;
import com.quateren.webfort.common.api.exception.SDKInternalErrorException;
import com.quateren.webfort.common.api.exception.SDKNotInitializedException;
import com.quateren.webfort.common.api.exception.ServerUnreachableException;
import com.quateren.webfort.common.api.exception.TransactionException;
import com.quateren.webfort.common.api.impl.TxnMarker;

import java.util.List;

public class QnAAuthImpl implements QnAAuth {

    /**
     * Same path as the four-argument getQuestions, with fetchAnswers passed to
     * AuthUtil.qnaGetQuestions as false.
     */
    public QnAResponse getQuestions(final String userName, final String orgName, final AdditionalInput addInfo) throws ServerUnreachableException, CredentialNotFoundException, InactiveAccountException, SDKNotInitializedException, TransactionException, InvalidParamException, SDKInternalErrorException {
        // Created before the delegated call so that the success path and every caught failure
        // below can end it.
        final TxnMarker txnMarker = new TxnMarker("getQuestions");
        try {
            final QnAResponse resp = AuthUtil.qnaGetQuestions(userName, orgName, addInfo, false);
            // Runs only after qnaGetQuestions returned without throwing, and ties the marker to
            // the transaction details that the response carries.
            txnMarker.end(resp.getTransactionDetails());
            return resp;
	} catch (ServerUnreachableException e) {
            txnMarker.end(e);
            throw e;
	} catch (CredentialNotFoundException e) {
            txnMarker.end(e);
            throw e;
        } catch (InactiveAccountException e) {
            txnMarker.end(e);
            throw e;
	} catch (SDKNotInitializedException e) {
            txnMarker.end(e);
            throw e;
	} catch (TransactionException e) {
            txnMarker.end(e);
            throw e;
	} catch (InvalidParamException e) {
            txnMarker.end(e);
            throw e;
	} catch (SDKInternalErrorException e) {
            txnMarker.end(e);
            throw e;
	}
    }

    /**
     * fetchAnswers is handed to AuthUtil.qnaGetQuestions unchanged, and it is the only difference
     * from the three-argument overload.
     */
    public QnAResponse getQuestions(final String userName, final String orgName, final AdditionalInput addInfo, final boolean fetchAnswers) throws ServerUnreachableException, CredentialNotFoundException, InactiveAccountException, SDKNotInitializedException, TransactionException, InvalidParamException, SDKInternalErrorException {
        final TxnMarker txnMarker = new TxnMarker("getQuestions");
        try {
            final QnAResponse resp = AuthUtil.qnaGetQuestions(userName, orgName, addInfo, fetchAnswers);
            txnMarker.end(resp.getTransactionDetails());
            return resp;
	} catch (ServerUnreachableException e) {
            txnMarker.end(e);
            throw e;
	} catch (CredentialNotFoundException e) {
            txnMarker.end(e);
            throw e;
	} catch (InactiveAccountException e) {
            txnMarker.end(e);
            throw e;
        } catch (SDKNotInitializedException e) {
            txnMarker.end(e);
            throw e;
	} catch (TransactionException e) {
            txnMarker.end(e);
            throw e;
	} catch (InvalidParamException e) {
            txnMarker.end(e);
            throw e;
	} catch (SDKInternalErrorException e) {
            txnMarker.end(e);
            throw e;
	}
    }

    /**
     * Passes qnaInfo as given to AuthUtil.qnaVerifyAnswers; the catch clauses follow the same
     * end-and-rethrow pattern as getQuestions, extended with InvalidCredException and
     * AttemptsExhaustedException from this method's throws clause.
     */
    public AuthResponse verifyAnswers(final String orgName, final AuthQnAInfo qnaInfo, final AuthTokenType authTokenType, final AdditionalInput addInfo) throws InvalidCredException, InvalidParamException, AttemptsExhaustedException, SDKNotInitializedException, ServerUnreachableException, TransactionException, CredentialNotFoundException, InactiveAccountException, SDKInternalErrorException {
        final TxnMarker txnMarker = new TxnMarker("verifyAnswers");

        try {
            final AuthResponse resp = AuthUtil.qnaVerifyAnswers(orgName, qnaInfo, authTokenType, addInfo);
            txnMarker.end(resp.getTransactionDetails());
            return resp;
        } catch (ServerUnreachableException e) {
            txnMarker.end(e);
            throw e;
        } catch(SDKNotInitializedException e) {
            txnMarker.end(e);
            throw e;
        } catch(AttemptsExhaustedException e) {
            txnMarker.end(e);
            throw e;
        } catch (CredentialNotFoundException e) {
            txnMarker.end(e);
            throw e;
        } catch (InvalidCredException e) {
            txnMarker.end(e);
            throw e;
        } catch (InactiveAccountException e) {
            txnMarker.end(e);
            throw e;
        } catch (TransactionException e) {
            txnMarker.end(e);
            throw e;
        } catch (InvalidParamException e) {
            txnMarker.end(e);
            throw e;
        } catch (SDKInternalErrorException e) {
            txnMarker.end(e);
            throw e;
        }
    }

    /**
     * Variant taking a QnAAnswerList: converts it into an AuthQnAInfoImpl and then follows the
     * same path as the AuthQnAInfo overload.
     */
    public AuthResponse verifyAnswers(final String orgName, final QnAAnswerList qnaAnswersList, final AuthTokenType authTokenType, final AdditionalInput addInfo) throws InvalidCredException, InvalidParamException, AttemptsExhaustedException, SDKNotInitializedException, ServerUnreachableException, TransactionException, CredentialNotFoundException, InactiveAccountException, SDKInternalErrorException {
        final TxnMarker txnMarker = new TxnMarker("verifyAnswers");

        try {
            // Built inside the try, after the marker exists, and fresh for each call so answers
            // from separate calls are never mixed.
            final AuthQnAInfoImpl qnaInfo = new AuthQnAInfoImpl();
            // getList returns a raw List, so every element must be a QnAAnswer for the cast in the
            // loop to succeed.
            final List ansList = qnaAnswersList.getList();
            QnAAnswerList.QnAAnswer ans;
            // Copies answers in list order, passing each one's question ID, answer and
            // verification status, for example qid "q1", answer "blue", status null. An empty list
            // makes no answerQuestionByID call, and the empty qnaInfo is still sent.
            for (int index=0; index < ansList.size(); index++) {
                ans = (QnAAnswerList.QnAAnswer) ansList.get(index);
                qnaInfo.answerQuestionByID(ans.qid, ans.answer, ans.verificationStatus);
            }
            final AuthResponse resp = AuthUtil.qnaVerifyAnswers(orgName, qnaInfo, authTokenType, addInfo);

            txnMarker.end(resp.getTransactionDetails());
            return resp;
        } catch (ServerUnreachableException e) {
            txnMarker.end(e);
            throw e;
        } catch(SDKNotInitializedException e) {
            txnMarker.end(e);
            throw e;
        } catch(AttemptsExhaustedException e) {
            txnMarker.end(e);
            throw e;
        } catch (CredentialNotFoundException e) {
            txnMarker.end(e);
            throw e;
        } catch (InvalidCredException e) {
            txnMarker.end(e);
            throw e;
        } catch (InactiveAccountException e) {
            txnMarker.end(e);
            throw e;
        } catch (TransactionException e) {
            txnMarker.end(e);
            throw e;
        } catch (InvalidParamException e) {
            txnMarker.end(e);
            throw e;
        } catch (SDKInternalErrorException e) {
            txnMarker.end(e);
            throw e;
        }
    }
}
