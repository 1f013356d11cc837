/*
 * Holds the question-and-answer challenge for one authentication as a list of QuestionAnswer
 * entries, each with an ID, question text, answer and status string. processQnAChallenge fills the
 * list by parsing a NUL-separated UTF-8 challenge. Callers then answer entries by index or append
 * entries by ID, and createQnAResponse writes IDs, answers and statuses back in the same
 * NUL-separated form. Answers by index need a list from processQnAChallenge or setQuestions, and
 * the response reflects whatever the list holds when it is built.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthQnAInfo;
import com.quateren.webfort.authentication.api.QnAVerificationStatus;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class AuthQnAInfoImpl implements AuthQnAInfo {

    private static final long serialVersionUID = -881342533502930668L;
    /**
     * Elements are QuestionAnswer objects; the field is null until set, and the index accessors
     * throw if it is still null or the index is out of range.
     */
    private List             questions;
    private int              status;

    public List getQuestions() {
        return questions;
    }

    public void setQuestions(List questions) {
        this.questions = questions;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public int getStatus(){
        return status;
    }

    public int getNumberOfQuestions() {
        if (questions != null)
            return questions.size();
        return 0;
    }

    public String getQuestion(int inx) {
        return ((QuestionAnswer) (questions.get(inx))).getQuestionText();
    }

    public String getAnswer(int inx) {
        return ((QuestionAnswer) (questions.get(inx))).getAnswer();
    }

    public String getQuestionID(int inx) {
        return ((QuestionAnswer) (questions.get(inx))).getQuestionId();
    }

    public void answerQuestion(int inx, String answer) {
        QuestionAnswer q = (QuestionAnswer) (questions.get(inx));
        q.setAnswer(answer);
        questions.set(inx, q);
    }
    
    public void answerQuestion(int inx, String answer,
            QnAVerificationStatus verificationStatus) {
        QuestionAnswer q = (QuestionAnswer) (questions.get(inx));
        q.setAnswer(answer);
        // The status is stored as the decimal text of the verification status's integer value.
        q.setStatus(Integer.toString(verificationStatus.getIntValue()));
        questions.set(inx, q);
    }

    /**
     * Appends a new entry with no question text instead of looking for an existing entry with this
     * ID, so repeated calls with one ID add duplicates; a null status leaves the entry's status
     * null.
     */
    public void answerQuestionByID(String qid, String answer,
            QnAVerificationStatus verificationStatus) {
        if (questions == null) {
            questions = new ArrayList();
        }
        QuestionAnswer q = new QuestionAnswer(qid, null, answer);
        if(null != verificationStatus)
            q.setStatus(Integer.toString(verificationStatus.getIntValue()));
        
        questions.add(q);
    }

    @Override
    public String toString() {
        String out = null;
        out = "Question Count = " + getNumberOfQuestions();

        // Entries whose text cannot be read are skipped silently; the count line always comes
        // first.
        for (int i = 0; i < getNumberOfQuestions(); i++) {
            try {
                out += "\n" + getQuestion(i);
            } catch (Exception e) {
            }
        }
        return out;
    }

	// Builds a NUL-separated buffer: count, then id, answer and status per question
	public byte[] createQnAResponse(){		
		
		// With no questions there is nothing to send, so the method returns null instead of an
		// empty buffer.
		if (questions == null || questions.size()==0) 
			return null ;
		int size = questions.size();		
		ByteBuffer tempBuffer = null;
		int length = 0;
		tempBuffer = encode(Integer.toString(size));
		length = tempBuffer.remaining();
		length++; 		// For the NULL char
		List buffers = new ArrayList();
		buffers.add(tempBuffer);
		// Reserves one NUL terminator for each of the three fields per question; the count's
		// terminator was added above.
		length += (size*3); 		
		for(int i=0;i < size; i++){
			QuestionAnswer answer = (QuestionAnswer)(questions.get(i));
			String temp = answer.getQuestionId();
			tempBuffer = encode(temp);
			length += tempBuffer.remaining();
			buffers.add(tempBuffer);
			temp = answer.getAnswer();
			// An empty or null answer is sent as a single 0 byte, which together with its
			// terminator gives two consecutive NULs.
			if(temp == null || temp.length() == 0)
				tempBuffer = ByteBuffer.wrap(new byte[]{0});
			else
				tempBuffer = encode(temp);
			length += tempBuffer.remaining();
			buffers.add(tempBuffer);
			temp = answer.getStatus();
                        if(temp == null || temp.length() == 0)
                                tempBuffer = ByteBuffer.wrap(new byte[]{0});
                        else
                                tempBuffer = encode(temp);
                        length += tempBuffer.remaining();
                        buffers.add(tempBuffer);
		}
		// Example: q1 answered a and q2 answered b, with no statuses, give
		// "2\0q1\0a\0\0\0q2\0b\0\0\0", which is 16 bytes and matches 2 + 6 + 2*(2+1+1).
		byte[] data = new byte[length];
		ByteBuffer dataBuffer = ByteBuffer.wrap(data);
		int totalBuffers = buffers.size();
		for(int i=0; i < totalBuffers; i++){
			dataBuffer.put((ByteBuffer)buffers.get(i));
			dataBuffer.put((byte)0);
		}
		return data;
	} 
	
	/**
	 * Expects the count as text up to the first NUL, then count units of NUL-terminated fields:
	 * the ID and question text, plus the answer when fetchAnswers is set. The resulting list
	 * replaces any earlier questions, even when the challenge is null or empty.
	 */
	public void processQnAChallenge(byte[] challenge, boolean fetchAnswers){
	    List _questions = new ArrayList();
	    int lastIndex = 0;
	    int unitSize = AuthUtil.QID_QUESTION_UNIT_SIZE;
	    if(fetchAnswers){
	        unitSize = AuthUtil.QID_QUESTION_ANSWER_UNIT_SIZE;
	    }
	
	    if (challenge != null && challenge.length > 0) {
	        List questionTexts = new ArrayList();
	        List questionIDs = new ArrayList();
	        List answerTexts = new ArrayList();
	        
	        int count = 0;		
	        for (int i = 0; i < challenge.length; i++) {
	            if (challenge[i] == 0) {
	                lastIndex = i;
	                break;
	            }
	        }
	        // If the first byte is NUL or there is no NUL at all, lastIndex and count stay 0;
	        // count text that cannot be parsed also leaves count at 0, so no questions are read.
	        if (lastIndex > 0) {
	            String strCnt = decode(challenge, 0, lastIndex);
	            try{
	                count = Integer.parseInt(strCnt);
	            }catch(NumberFormatException e){}
	        }
	
	        lastIndex++;
	        // i numbers the fields from 1 across all units. With three-field units, i%3 is 1 for
	        // an ID, 2 for the text and 0 for an answer; with two-field units, odd i marks an ID.
	        // For example, "1\0q7\0Pet?\0" read without answers gives one entry with ID q7 and
	        // text Pet?.
	        for (int i = 1; i <= (count * unitSize); i++) {
	            // A field with no terminating NUL before the end of the array is not added, which
	            // can leave the lists shorter than count.
	            for (int j = lastIndex; j < challenge.length; j++) {
	                if (challenge[j] == 0) {
	                    if(unitSize == AuthUtil.QID_QUESTION_ANSWER_UNIT_SIZE){
	                        if( (i%3) == 1){
	                            questionIDs.add(decode(challenge, lastIndex, j - lastIndex));
	                        }else if((i%3) == 2){
	                            questionTexts.add(decode(challenge, lastIndex, j - lastIndex));
	                        }else{
	                            answerTexts.add(decode(challenge, lastIndex, j - lastIndex));
	                        }
	                    }else{
	                        if( (i%2) == 1){
	                            questionIDs.add(decode(challenge, lastIndex, j - lastIndex));
	                        }else{
	                            questionTexts.add(decode(challenge, lastIndex, j - lastIndex));
	                        }
	                    }    
	                    lastIndex = j + 1;
	                    break;	
	                }	
	            }
	        }
	        // Entries are built by pairing the lists by index, following the ID list; each ID
	        // needs its matching text, and also its answer when answers are fetched.
	        for (int i = 0; (questionIDs != null && i < questionIDs.size()); i++) {
	            if(unitSize == AuthUtil.QID_QUESTION_ANSWER_UNIT_SIZE){
	                _questions.add(new QuestionAnswer((String) (questionIDs.get(i)), 
	                        (String) (questionTexts.get(i)),(String) (answerTexts.get(i))));
	            }else{
	                _questions.add(new QuestionAnswer((String) (questionIDs.get(i)), 
	                        (String) (questionTexts.get(i))));
	            }
	            
	        }
	    }
	    setQuestions(_questions);
	}

	static private Charset _charSet = Charset.forName("UTF-8");
	
	static ByteBuffer encode(String s){
		return _charSet.encode(s);
	}
	
	static String decode(byte[] data, int offset, int length){
		ByteBuffer buffer = ByteBuffer.wrap(data, offset, length);
		return _charSet.decode(buffer).toString();
	}

    public static class QuestionAnswer implements Serializable {
        private static final long serialVersionUID = 1431343157152480256L;
        private String            questionId;
        private String            questionText;
        private String            answer;
        private String            status;

        public QuestionAnswer(String questionId, String questionText) {
            this.questionId = questionId;
            this.questionText = questionText;
        }

        public QuestionAnswer(String questionId, String questionText,
                String answerText) {
            this.questionId = questionId;
            this.questionText = questionText;
            this.answer = answerText;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getQuestionText() {
            return questionText;
        }

        public String getAnswer() {
            return answer;
        }

        public String getStatus(){
            return this.status;
        }
        
        public void setAnswer(String answer) {
            this.answer = answer;
        }
        
        public void setStatus(String status){
            this.status = status;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setQuestionText(String questionText) {
            this.questionText = questionText;
        }
    }
}
