/*
 * Decodes the ASN.1 reply to a get-questions request into a QnAResponseImpl. Every element except
 * the last is read as a question entry: a DLSequence of UTF-8 strings holding the question ID, the
 * question text and, when fetchAnswers is set, the answer. The last element is the transaction
 * details or a NULL. fetchAnswers must be set before toWFObject is called, because it decides how
 * each entry is read.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TxnDetailsASNBridge;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;

class QnAResponseASNBridge extends BaseObjects.WFBridge {
    
    private boolean fetchAnswers;

    public boolean isFetchAnswers() {
	return fetchAnswers;
    }

    public void setFetchAnswers(boolean fetchAnswers) {
	this.fetchAnswers = fetchAnswers;
    }

    /**
     * Element counts of a question entry without and with an answer; toWFObject only compares its
     * chosen unit size to the three-element value and never checks an entry's actual size.
     */
    public static int QID_QUESTION_UNIT_SIZE = 2;
    public static int QID_QUESTION_ANSWER_UNIT_SIZE = 3;

    public QnAResponseASNBridge() {
    }

    public ASN1Primitive toASN1Primitive() {
	return null; // not a requirement
    }

    public BaseObjects.WFObject toWFObject(final ASN1Sequence seq) {
        final QnAResponseImpl res = new QnAResponseImpl();
        AuthQnAInfoImpl qnaInfo = null;
        List questions = null;
        Object obj = null;
        int unitSize = QID_QUESTION_UNIT_SIZE;

        if(fetchAnswers){
	    unitSize = QID_QUESTION_ANSWER_UNIT_SIZE;
	}

        // With a single element, qnaInfo is created with an empty question list. The trailing
        // getObjectAt(seq.size()-1) needs at least one element, so the input must always hold the
        // transaction slot.
        if(seq.size() > 0){
            qnaInfo = new AuthQnAInfoImpl();
            questions = new ArrayList();
        }
        
        // For example, with fetchAnswers false and three elements, elements 0 and 1 become
        // questions and element 2 is left for the transaction details; elements that are not a
        // DLSequence are skipped.
        for(int i=0; i< seq.size()-1; i++){ //last element passed separately
            obj = seq.getObjectAt(i);
            if(obj instanceof DLSequence){
                final DLSequence qnaObj = (DLSequence)obj;
                final String questionID = ((DERUTF8String)qnaObj.getObjectAt(0)).getString();
                final String question = ((DERUTF8String)qnaObj.getObjectAt(1)).getString();
                String answer = null;

                if(unitSize == QID_QUESTION_ANSWER_UNIT_SIZE){
                    answer = ((DERUTF8String)qnaObj.getObjectAt(2)).getString();
		}

                if(unitSize == QID_QUESTION_ANSWER_UNIT_SIZE){
                    questions.add(new AuthQnAInfoImpl.QuestionAnswer(questionID,question,answer));
		} else {
                    questions.add(new AuthQnAInfoImpl.QuestionAnswer(questionID,question));
		}
            }
        }
        
        if(qnaInfo != null){
            qnaInfo.setQuestions(questions);
        }

        res.setQnaInfo(qnaInfo);
        
        obj = seq.getObjectAt(seq.size()-1);
        
        if(obj instanceof DLSequence){
            res.setTransactionDetails(TxnDetailsASNBridge.toWFObject((DLSequence)obj, 0));
	} else if(obj instanceof DERNull){
            res.setTransactionDetails(null);
	} else {
            res.setTransactionDetails(null); //should not come this path
	}
        
	return res;
    }
    
}
