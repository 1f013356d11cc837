package com.quateren.webfort.issuance.api;

import java.io.Serializable;

/**
 * Holds a question and its answer of a QnA credential. While changing a
 * question, it also holds the new question.
 */
public class QnAPair implements Serializable {

	private static final long serialVersionUID = -6812794404183502416L;

    /**
     * Package-private, so classes in this package read these directly.
     */
    String question;
    String answer;
    /**
     * Stays null unless set. The javadoc gives it for changing a question.
     */
    String newQuestion;

    /**
     * @return the question
     */
    public String getQuestion() {
        return question;
    }

    /**
     * @param question the question
     */
    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * @return the answer to the question
     */
    public String getAnswer() {
        return answer;
    }

    /**
     * @param answer the answer to the question
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * @return the question that replaces the question
     */
    public String getNewQuestion() {
        return newQuestion;
    }

    /**
     * @param newQuestion the question that replaces the question
     */
    public void setNewQuestion(String newQuestion) {
        this.newQuestion = newQuestion;
    }
}
