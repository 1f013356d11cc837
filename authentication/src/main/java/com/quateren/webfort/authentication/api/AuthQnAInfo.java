package com.quateren.webfort.authentication.api;

import java.io.Serializable;

/**
 * Holds the questions and the answers given to them as part of QnA
 * Authentication. Answers are set to the <code>AuthQnAInfo</code> object and
 * passed to <code>QnAAuth</code> for verifying the responses. Additionally,
 * the verification status of the answer to each question can be supplied.
 * 
 * The question information is retrieved using the <code>getQuestion</code>
 * method and answered using the <code>answerQuestion</code> method. For
 * providing the verification status of an answer, <code>answerQuestion</code>
 * with a <code>QnAVerificationStatus</code> argument is used.
 */
public interface AuthQnAInfo 
extends Serializable{

	
    /**
     * A method used to get the count of the questions.
     * 
     * @return The count of the questions/answers.
     */
    public int getNumberOfQuestions();
    
    /**
     * A method used to get a QnA question for a given index.
     * 
     * @param index index of the question, starting from <code>0</code>.
     * @return A question.
     */
    public String getQuestion(int index);

    /**
     * A method used to get the answer to the question at a given index.
     * 
     * @param index index of the question, starting from <code>0</code>.
     * @return An answer.
     */

    public String getAnswer(int index);

    /**
     * A method used to set the answer to a question, without a verification
     * status.
     * @param index index of the question
     * @param answer the answer
     */
    public void answerQuestion(int index, String answer);
    
    
    /**
     * A method used to set the answer and the verification status of a question.
     * @param index index of the question
     * @param answer the answer
     * @param verify <code>QnAVerificationStatus</code> specifies if the answer is verified or not.
     * @see QnAVerificationStatus
     */
    public void answerQuestion(int index, String answer, QnAVerificationStatus verify);
    
    /**
     *  A method used to get the question ID of the question at a given index.
     *  @param index index of the question
     *  @return String
     */
    public String getQuestionID(int index);

}
