/*
 * Adds the question list to the common credential output of a QnA credential; the array is stored
 * and returned as given, with no copy.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.CredentialOutputImpl;
import com.quateren.webfort.issuance.api.QnAOutput;

public class QnAOutputImpl extends CredentialOutputImpl implements QnAOutput 
{
	private static final long serialVersionUID = -2790375531062264924L;

	String[] questions;
	
	public String[] getQuestions()
	{
		return questions;
	}
	
	public void setQuestions(String[] questions)
	{
		this.questions = questions;
	}

}
