/*
 * Encodes a verify-answers request as a DER sequence whose slots have fixed positions:
 * organisation name, token type, the fields appended by AdditionalInputASNBridge, then a sequence
 * of question-ID/answer pairs and a sequence of question-ID/status pairs. An optional slot with no
 * content gets a DER NULL instead of being dropped, so the element count and order are the same
 * for every request. Only the static toASN1Primitive builds the encoding; the instance methods
 * return null.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthQnAInfo;
import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

class QnAVerifyAnsInputASNBridge extends BaseObjects.WFBridge {

    public QnAVerifyAnsInputASNBridge() {
    }

    public ASN1Primitive toASN1Primitive() {
	// unused
	return null; // won't be called.
    }

    /**
     * answeredQuestions is cast to AuthQnAInfoImpl, so it must be that implementation or null;
     * null produces two NULLs for the answer and status slots.
     */
    public static ASN1Primitive toASN1Primitive(final String orgName, final AuthQnAInfo answeredQuestions, final AuthTokenType tokenType, final AdditionalInput additionalInput) {
        final ASN1EncodableVector vec = new ASN1EncodableVector();
        final ASN1EncodableVector qidAnssVec;
        final ASN1EncodableVector qidStatusesVec;
        ASN1EncodableVector qidAnsVec;
        ASN1EncodableVector qidStatusVec;
        boolean isStatusRequired = false;
        boolean isAnswerRequired = false;
        final AuthQnAInfoImpl answers = (AuthQnAInfoImpl)answeredQuestions;
        
        CommonUtil.fillDERUTF8String(orgName, vec);
        
        // Without a token type the slot still takes a NULL, so the elements after it keep their
        // positions.
        if(tokenType != null){
            vec.add(new ASN1Integer(tokenType.getIntValue()));
        } else{
            vec.add(DERNull.INSTANCE);
        }
        
	AdditionalInputASNBridge.toASN1Primitive(additionalInput, vec);

        if(null != answers){
            final List questions = answers.getQuestions();

            if(null != questions && questions.size() != 0){
                
                qidAnssVec = new ASN1EncodableVector();
                qidStatusesVec = new ASN1EncodableVector();
                
                // Each question is checked twice, independently. A non-null answer adds an (IA5
                // ID, UTF-8 octets) pair to the answers, and a non-null status adds a pair to the
                // statuses. For example, Q1 with answer "blue" and no status, plus Q2 with status
                // "ok" and no answer, gives one pair in each list.
                for(int i=0; i < questions.size(); i++){
                    // Fresh inner vectors for each question, so no pair picks up elements from the
                    // previous iteration.
                    qidAnsVec = new ASN1EncodableVector();
                    qidStatusVec = new ASN1EncodableVector();
                    final AuthQnAInfoImpl.QuestionAnswer answer = (AuthQnAInfoImpl.QuestionAnswer)questions.get(i);

                    try {
                        if(answer.getAnswer() != null){
                            isAnswerRequired = true;
                            
                            qidAnsVec.add(new DERIA5String(answer.getQuestionId()));
                            qidAnsVec.add(new DEROctetString(answer.getAnswer().getBytes("UTF-8")));
                            qidAnssVec.add(new DERSequence(qidAnsVec));
                        }

                        if(answer.getStatus() != null){
                            isStatusRequired = true;
                            
                            qidStatusVec.add(new DERIA5String(answer.getQuestionId()));
                            qidStatusVec.add(new DEROctetString(answer.getStatus().getBytes("UTF-8")));
                            qidStatusesVec.add(new DERSequence(qidStatusVec));
                        }
                    } catch(UnsupportedEncodingException uee){
                        // ignore ...UTF-8 not supported ....will not come here
                    }
		}
                
                // The flags, not the vector sizes, choose between a sequence and NULL; if no
                // question had an answer, the answers slot is NULL even though questions exist.
                if(isAnswerRequired){
                    vec.add(new DERSequence(qidAnssVec));
                } else{
                    vec.add(DERNull.INSTANCE); //to be with protocol
                }
                
                if(isStatusRequired){
                    vec.add(new DERSequence(qidStatusesVec));
                } else {
                    vec.add(DERNull.INSTANCE); //to be with protocol
                }

            } else{
                vec.add(DERNull.INSTANCE);
		vec.add(DERNull.INSTANCE);
            }
        } else {
            vec.add(DERNull.INSTANCE);
            vec.add(DERNull.INSTANCE);
        }
        
	return new DERSequence(vec);
    }

    public BaseObjects.WFObject toWFObject(final ASN1Sequence seq) {
	// not a requirement
	return null; // won't be called.
    }
}
