/*
 * A typesafe set of outcomes for a single challenge-question answer. The constructor is private,
 * so outside code can only use the three constants. Each constant carries the int code that
 * getIntValue returns: 0 for correct, 1 for wrong and 2 for not asked.
 */
package com.quateren.webfort.authentication.api;

import java.io.Serializable;

public class QnAVerificationStatus implements Serializable{
    private static final long serialVersionUID = -2334164521499756174L;

    private int verificationStatus;
    
    private QnAVerificationStatus(int status) {
        verificationStatus = status;
    }
    
    /**
     * User provided correct answer.
     */
    public static final QnAVerificationStatus CORRECT = new QnAVerificationStatus(0); 
    
    /**
     * User provided wrong answer.
     */
    public static final QnAVerificationStatus WRONG = new QnAVerificationStatus(1); 

    /**
     * User was not asked this question.
     */
    public static final QnAVerificationStatus NOT_ASKED = new QnAVerificationStatus(2); 

    public int getIntValue(){
        return verificationStatus;
    }
}
