package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.exception.SDKInternalErrorException;
import com.quateren.webfort.common.api.impl.CommonErrorCodes;

import java.util.Vector;

/**
 * Holds data required for create or update QnA credential.
 */
public class QnAInput extends CredentialInput {

	private static final long serialVersionUID = 6335693091681267411L;
	
	Vector qna;
    UpdateQnAInfo updateQnAInfo;
    // On action UpdateQnA and then ResetQA, throw exception
    int operation;
    /**
     * Values of operation. Setting pairs moves it to ACTION_RESET_ALL, updating moves it to
     * ACTION_UPDATE, and neither moves back.
     */
    public static final int ACTION_INTIAL_VALUE = 0;
    public static final int ACTION_RESET_ALL = 1;
    public static final int ACTION_UPDATE = 2;
    boolean throwException = false;

    /**
     * Creates a new <code>QnAInput</code> object.
     */
    public QnAInput() {
        qna = new Vector();
        this.operation = ACTION_INTIAL_VALUE;
    }

    /**
     * Sets the question (for which the user knows the answer) and the answer to the particular question in the QnAInput object.
     * @param question
     *            Question for which the user knows the answer.
     * @param answer
     *            Answer to the above question.
     */
    public void setQuestionAnswer(String question, String answer){
        // After an update, the pair is dropped and only the flag is raised. The caller has to
        // check isThrowException.
        if(operation != ACTION_INTIAL_VALUE && operation != ACTION_RESET_ALL){
            throwException = true;
        }else {
            QnAPair qnaPair = new QnAPair();
            qnaPair.setQuestion(question);
            qnaPair.setAnswer(answer);
            qna.add(qnaPair);
        }
        // Set even when the pair was dropped.
        operation = ACTION_RESET_ALL;
    }

    /**
     * Allows update or change of questions and answers to an already existing QnA credential.
     * <p>
     * If the set question and answer methods were previously called on an existing QnA credential,
     * an
     * <code>SDKInternalErrorException</code> is thrown.
     * </p>
     * @param updateQnAInfo
     *            Contains information used to update a QnA credential like {@link QnAPair }.
     * @throws SDKInternalErrorException
     *             If the set question and answer methods were previously called on an existing QnA
     *             credential.
     */
    public void updateQuestionAnswer(UpdateQnAInfo updateQnAInfo) throws SDKInternalErrorException{
        // Repeated updates are allowed, and the last one replaces the earlier info.
        if(operation != ACTION_INTIAL_VALUE && operation != ACTION_UPDATE){
            throw new SDKInternalErrorException(CommonErrorCodes.REASONCODE_OPERATION_NOT_ALLOWED);
        }
        operation = ACTION_UPDATE;
        this.updateQnAInfo = updateQnAInfo;
    }


    /**
     * @return Returns a list of questions and answers.
     */
    public Vector getQuestionAnswers() {
        // A new Vector each time, so adding to it does not change this input. The pairs themselves
        // are shared.
        return new Vector(this.qna);
    }

    /**
     * @return UpdateQnAInfo Object stored in QnAInput object
     */
    public UpdateQnAInfo getUpdateQnAInfo() {
        return updateQnAInfo;
    }

    /**
     * True once a question and answer were set after an update.
     */
    public boolean isThrowException() {
        return throwException;
    }

}
