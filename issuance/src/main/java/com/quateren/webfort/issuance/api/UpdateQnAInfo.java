package com.quateren.webfort.issuance.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdateQnAInfo implements Serializable {

	private static final long serialVersionUID = -2085030562631888513L;

	/**
	 * The add methods only put QnAPair entries in, but getters return the live lists, so callers
	 * can insert anything.
	 */
	private List deleteList = null;
	private List addList = null;
	private List changeAnswerList = null;
	private List changeQuestionList = null;

	public List getDeleteList() {
		return deleteList;
	}
	public List getAddList() {
		return addList;
	}
	public List getChangeAnswerList() {
		return changeAnswerList;
	}
	public List getChangeQuestionList() {
		return changeQuestionList;
	}
	
	/**
	 * Each list starts empty, so getters never return null.
	 */
	public UpdateQnAInfo(){
		deleteList = new ArrayList();
		addList = new ArrayList();
		changeAnswerList = new ArrayList();
		changeQuestionList = new ArrayList();
	}

	/**
	 * Construction of delete list. These questions are removed
	 * @param question
	 */
	public void addToDeleteList(String question){
		// Only the question is set here.
		QnAPair qnaPair = new QnAPair();
		qnaPair.setQuestion(question);
		// No duplicate check; the same question added twice gives two entries.
		deleteList.add(qnaPair);
	}

	/**
	 * Construction of add list.
	 * Question is added along with its answer.
	 * @param question
	 * @param answer
	 */
	public void addToAddList(String question, String answer){
		QnAPair qnaPair = new QnAPair();
		qnaPair.setQuestion(question);
		qnaPair.setAnswer(answer);
		addList.add(qnaPair);
	}

	/** Construction of change answer list.
	 * @param question
	 * @param answer
	 */
	public void addToChangeAnswerList(String question, String answer){
		QnAPair qnaPair = new QnAPair();
		qnaPair.setQuestion(question);
		qnaPair.setAnswer(answer);
		changeAnswerList.add(qnaPair);
	}

	/**
	 * Construction of change question list.
	 * Old question will be removed, and the new question will be added.
	 * @param question
	 * @param newQuestion
	 */
	public void addToChangeQuestionList(String question, String newQuestion){
		QnAPair qnaPair = new QnAPair();
		qnaPair.setQuestion(question);
		qnaPair.setNewQuestion(newQuestion);
		changeQuestionList.add(qnaPair);
	}
}
