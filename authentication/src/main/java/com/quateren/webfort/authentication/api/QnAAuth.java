package com.quateren.webfort.authentication.api;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Challenge-question authentication. The two verifyAnswers overloads accept either the AuthQnAInfo
 * taken from a QnAResponse or a QnAAnswerList built by the calling application.
 */
public interface QnAAuth {

	/**
	 * Returns the list challenge questions for the passed user name and organization. If there
     * is only one organization defined and creation of challenge questions specified in that 
     * organization, then the <code>orgName</code> can be <code>null</code> or any matching substring of partial
     * organization name. In that case, the reference to the first organization would be used to retrieve
     * the challenge questions. There needs to be a unique challenge questions associated with
     * the <code>userName</code>.
     * <p>
     * However, in case, organization name is not provided in the <code>orgName</code> parameter and if 
     * there exists multiple organization or there is no org in which challenge questions can be created for
     * a user, then this API returns null as a response. It does not return an error.
     * </p>
	 * @param userName the user name whose challenge questions are needed.
	 * @param orgName The partial name of the organization where the user belongs to.
     * @param additionalInput The additional data related to transaction.
	 * @return QnAResponse
     * @throws ServerUnreachableException
     * @throws CredentialNotFoundException
	 */
	QnAResponse getQuestions(String userName, String orgName, AdditionalInput additionalInput)
									throws ServerUnreachableException,
                                           CredentialNotFoundException,
                                           InactiveAccountException,
                                           SDKNotInitializedException,
                                           TransactionException,
                                           InvalidParamException,
                                           SDKInternalErrorException;

	/**
	 * Returns the list challenge questions for the passed user name and organization. If there
     * is only one organization defined and creation of challenge questions specified in that 
     * organization, then the <code>orgName</code> can be <code>null</code> or any matching substring of partial
     * organization name. In that case, the reference to the first organization would be used to retrieve
     * the challenge questions. There needs to be a unique challenge questions associated with
     * the <code>userName</code>.
     * <p>
     * However in case organization name is not provided in the <code>orgName</code> parameter and if 
     * there exists multiple organization or there is no org in which challenge questions can be created for
     * a user, then this API returns null a response. It does not return an error.
     * </p>
	 * @param userName the user name whose challenge questions are needed.
	 * @param orgName The partial name of the organization where the user belongs to.
     * @param additionalInput The additional data related to transaction.
	 * @param forceRefresh if true then the SDK should re-validate the cache before using it.
	 * @return QnAResponse
     * @throws ServerUnreachableException
     * @throws CredentialNotFoundException
	 */
	QnAResponse getQuestions(String userName, String orgName, AdditionalInput additionalInput, boolean forceRefresh)
									throws ServerUnreachableException,
                                           CredentialNotFoundException,
                                           InactiveAccountException,
                                           SDKNotInitializedException,
                                           TransactionException,
                                           InvalidParamException,
                                           SDKInternalErrorException;

	/**
     * Verifies the answers provided by the user against the server and returns an AuthResponse.
     * 
     * @param orgName
     * @param authQnAInfo An object representing the answers provided by the user. The <code>AuthQnAInfo</code>
     *        object should be obtained from the <code>getQnaInfo</code> method of <code>QnAResponse</code>.
     * @param tokenType Specifies whether and what kind of token to be returned.
     * @param additionalInput The additional data related to user.
     * @return AuthResponse
     * @throws ServerUnreachableException
     * @throws CredentialNotFoundException
     * @throws InvalidCredException
     */
    AuthResponse verifyAnswers (String orgName, AuthQnAInfo authQnAInfo,
                                AuthTokenType tokenType, AdditionalInput additionalInput)
                                    throws InvalidCredException,
                                    InvalidParamException,
                                    AttemptsExhaustedException,
                                    SDKNotInitializedException,
                                    ServerUnreachableException,
                                    TransactionException,
                                    CredentialNotFoundException,
                                    InactiveAccountException,
                                    SDKInternalErrorException;
    /**
     * Verifies the answers provided by the user against the server and returns an AuthResponse.
     * 
     * @param orgName
     * @param answerList An object representing the answers provided by the user. The <code>QnAAnswerList</code>
     *        object should be created in the calling application.
     * @param tokenType Specifies whether and what kind of token to be returned.
     * @param additionalInput The additional data related to user.
     * @return AuthResponse
     * @throws ServerUnreachableException
     * @throws CredentialNotFoundException
     * @throws InvalidCredException
     */
    AuthResponse verifyAnswers (String orgName, QnAAnswerList answerList, 
                                AuthTokenType tokenType, AdditionalInput additionalInput)
		                            throws InvalidCredException, 
									InvalidParamException, 
		                            AttemptsExhaustedException, 
		                            SDKNotInitializedException, 
		                            ServerUnreachableException, 
		                            TransactionException,
		                            CredentialNotFoundException,
		                            InactiveAccountException,
		                            SDKInternalErrorException;

    /**
     * A class nested in an interface is implicitly public and static, so callers create it as
     * QnAAuth.QnAAnswerList without any QnAAuth instance. Serializing it requires every QnAAnswer
     * in the list, including its verificationStatus, to be serializable.
     */
    class QnAAnswerList implements Serializable {
        /**
         * The fixed serialVersionUID lets forms serialized earlier still deserialize. Changing it,
         * or making incompatible field changes, breaks that.
         */
        private static final long serialVersionUID = 4399177542838716804L;

        /**
         * The fields are public and not validated, so a null qid, answer or status is stored as
         * given.
         */
        static public class QnAAnswer implements Serializable {
            private static final long serialVersionUID = 5960362355489687272L;
            public String qid;
            public String answer;
            public QnAVerificationStatus verificationStatus;

            /**
             * QnAAnswer constructor.  
             *
             * @param qid question qid
             * @param answer user answer
             * @param verificationStatus answer verification status
             */
            public QnAAnswer(String qid, String answer, QnAVerificationStatus verificationStatus) {
                this.qid           = qid;
                this.answer        = answer;
                this.verificationStatus = verificationStatus;
            }
        }

        /**
         * The list is raw. It holds only QnAAnswer entries as long as entries come through add(),
         * but getList() lets callers insert other types.
         */
        private List answerList;

        /**
         * Starts empty; nothing here requires at least one answer.
         */
        public QnAAnswerList() {
            answerList = new ArrayList();
        }

        /**
         * Duplicates are not checked. Adding the same qid twice keeps both entries, in insertion
         * order.
         */
        public void add(String qid, String answer, QnAVerificationStatus verificationStatus) {
            answerList.add(new QnAAnswer(qid, answer, verificationStatus));
        }

        /**
         * Returns the internal list itself, so changes made by the caller change this object.
         */
        public List getList() {
            return answerList;
        }
    }
}
