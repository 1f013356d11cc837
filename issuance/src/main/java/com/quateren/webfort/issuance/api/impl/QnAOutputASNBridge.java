/*
 * Fills a QnAOutputImpl from a sequence at a caller-given index, handling the question list here
 * and leaving the rest to CredOutputBaseASNBridge; the single-argument methods return null.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CredOutputBaseASNBridge;
import com.quateren.webfort.common.util.ASN1Utils;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DLSequence;

/**
 * Reads a QnA credential output: an optional sequence of questions followed
 * by the common credential output fields.
 */
class QnAOutputASNBridge extends BaseObjects.WFBridge
{
	public ASN1Primitive toASN1Primitive()
	{
		return null;
	}

	public BaseObjects.WFObject toWFObject(ASN1Sequence seq)
	{
		return null;
	}

	public static QnAOutputImpl toWFObject(ASN1Sequence seq, int index)
	{
		QnAOutputImpl qnaOutput = new QnAOutputImpl();
		Object obj = seq.getObjectAt(index);
		if (obj instanceof DLSequence)
		{
			// There is one array slot per entry, and an entry whose first item is not an IA5String
			// yields null at its own position, so entries A, (not IA5), C give [A, null, C].
			String[] questions = new String[((DLSequence)obj).size()];
			int j = 0;
			for (int i = 0; i < ((DLSequence)obj).size(); i++)
			{
				Object questionObj = ((DLSequence)obj).getObjectAt(i);
				String key = null;
				Object keyObj = ((DLSequence)questionObj).getObjectAt(0);
				if (keyObj instanceof DERIA5String){
					key = ASN1Utils.toString((DERIA5String)keyObj);
				}
				else{
					key = null;
				}
				questions[j] = key;
				j++;
			}
			qnaOutput.setQuestions(questions);
			// Only a present list consumes a slot; otherwise the base fields are read from the
			// same index and questions stay unset.
			index++;
		}
		
		CredOutputBaseASNBridge credOutputASNBridge = new CredOutputBaseASNBridge();
		credOutputASNBridge.toWFObject(seq, index, qnaOutput);
		return qnaOutput;
	}

}
