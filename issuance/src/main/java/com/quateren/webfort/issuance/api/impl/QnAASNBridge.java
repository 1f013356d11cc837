/*
 * Encodes question-and-answer credential input into ASN.1 and decodes part of it back. The encoded
 * layout is five slots followed by the base credential input fields: the current question/answer
 * list, then the delete, add, change-answer and change-question lists from UpdateQnAInfo, each a
 * SEQUENCE or NULL. toASN1NullObject writes the same five slots as NULL, so both paths give the
 * same element count. Decoding reads only the first list and skips the four update slots before
 * handing the rest to CredInputBaseASNBridge.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.issuance.api.QnAInput;
import com.quateren.webfort.issuance.api.QnAPair;
import com.quateren.webfort.issuance.api.UpdateQnAInfo;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Vector;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

class QnAASNBridge extends BaseObjects.WFBridge 
{

	public ASN1Primitive toASN1Primitive()
	{
		return null;
	}

	/**
	 * Appends to vec rather than returning a sequence, so the caller owns the enclosing structure
	 * and where these slots sit within it.
	 */
	public void toASN1Primitive(QnAInput actionInput, ASN1EncodableVector vec)
	{
		if(actionInput != null)
		{
	        

	        // A null list becomes NULL, while a non-null empty list becomes an empty SEQUENCE; the
	        // reader accepts both.
	        if(actionInput.getQuestionAnswers() != null)
	        {
				ASN1EncodableVector qnasVec = new ASN1EncodableVector();
				Vector questionAnswers = actionInput.getQuestionAnswers();
				Iterator itr = questionAnswers.iterator();
				// Numbers the pairs from zero so each question and its answer get matching ids,
				// q.N and a.N.
				int index = 0;
				while(itr.hasNext())
				{
					QnAPair qna = (QnAPair)itr.next();
					try
                    {
                    	String qid = new String( "q." );
    					qid += Integer.toString(index);
    					
    					// Each pair becomes two flat entries rather than one nested pair: for two
    					// pairs the list is SEQUENCE { (q.0, question bytes), (a.0, answer bytes),
    					// (q.1, ...), (a.1, ...) }, with the text as UTF-8 octets under IA5 ids.
    					ASN1EncodableVector qVec = new ASN1EncodableVector();
    					qVec.add(new DERIA5String(qid));
    					qVec.add(new DEROctetString(qna.getQuestion().getBytes("UTF-8")));
    					qnasVec.add(new DERSequence(qVec));
    					
    					
    					String aid = new String( "a." );
    					aid += Integer.toString(index);
    					
                    	ASN1EncodableVector aVec = new ASN1EncodableVector();
    					aVec.add(new DERIA5String(aid));
    					aVec.add(new DEROctetString(qna.getAnswer().getBytes("UTF-8")));
    					qnasVec.add(new DERSequence(aVec));
                    }
                    catch(UnsupportedEncodingException e)
                    {
                    	
                    }
					// UTF-8 is a charset every Java platform supports, so the catch does not run
					// in practice; the counter advances outside it in any case.
					index++;
				}
				// The whole list goes in as one SEQUENCE element, filling the first of the five
				// slots.
				vec.add(new DERSequence(qnasVec));
	        }
	        else
	        {
	        	vec.add(DERNull.INSTANCE);
	        }
	        
	        
	        // The four update slots follow in a fixed order: delete, add, change answer, change
	        // question.
	        UpdateQnAInfo updateQnAInfo = actionInput.getUpdateQnAInfo();
	        if(updateQnAInfo != null)
	        {
	        
		        // Delete entries use the same q.N/a.N id scheme, with ids restarting at zero in
		        // each list.
		        if(updateQnAInfo.getDeleteList() != null)
		        {
					ASN1EncodableVector qnasVec = new ASN1EncodableVector();
					Iterator itr = updateQnAInfo.getDeleteList().iterator();
					int index = 0;
					while(itr.hasNext())
					{
						QnAPair qna = (QnAPair)itr.next();
						try
	                    {
	                    	String qid = new String( "q." );
	    					qid += Integer.toString(index);
	    					
	    					ASN1EncodableVector qVec = new ASN1EncodableVector();
	    					qVec.add(new DERIA5String(qid));
	    					qVec.add(new DEROctetString(qna.getQuestion().getBytes("UTF-8")));
	    					qnasVec.add(new DERSequence(qVec));
	    					
	    					
	    					String aid = new String( "a." );
	    					aid += Integer.toString(index);
	    					
	                    	ASN1EncodableVector aVec = new ASN1EncodableVector();
	    					aVec.add(new DERIA5String(aid));
	    					aVec.add(new DEROctetString(qna.getQuestion().getBytes("UTF-8")));
	    					qnasVec.add(new DERSequence(aVec));
	    					
	                    }
	                    catch(UnsupportedEncodingException e)
	                    {
	                    	
	                    }
						index++;
					}
					vec.add(new DERSequence(qnasVec));
		        }
		        else
		        {
		        	vec.add(DERNull.INSTANCE);
		        }
		        
		        // Add entries carry question and answer text just like the main list.
		        if(updateQnAInfo.getAddList() != null)
		        {
					ASN1EncodableVector qnasVec = new ASN1EncodableVector();
					Iterator itr = updateQnAInfo.getAddList().iterator();
					int index = 0;
					while(itr.hasNext())
					{
						QnAPair qna = (QnAPair)itr.next();
						try
	                    {
	                    	String qid = new String( "q." );
	    					qid += Integer.toString(index);
	    					
	    					ASN1EncodableVector qVec = new ASN1EncodableVector();
	    					qVec.add(new DERIA5String(qid));
	    					qVec.add(new DEROctetString(qna.getQuestion().getBytes("UTF-8")));
	    					qnasVec.add(new DERSequence(qVec));
	    					
	    					
	    					String aid = new String( "a." );
	    					aid += Integer.toString(index);
	    					
	                    	ASN1EncodableVector aVec = new ASN1EncodableVector();
	    					aVec.add(new DERIA5String(aid));
	    					aVec.add(new DEROctetString(qna.getAnswer().getBytes("UTF-8")));
	    					qnasVec.add(new DERSequence(aVec));
	    					
	                    }
	                    catch(UnsupportedEncodingException e)
	                    {
	                    	
	                    }
						index++;
					}
					vec.add(new DERSequence(qnasVec));
		        }
		        else
		        {
		        	vec.add(DERNull.INSTANCE);
		        }
		        
		        // Change-answer entries pair each question with its answer under the same ids.
		        if(updateQnAInfo.getChangeAnswerList() != null)
		        {
					ASN1EncodableVector qnasVec = new ASN1EncodableVector();
					Iterator itr = updateQnAInfo.getChangeAnswerList().iterator();
					int index = 0;
					while(itr.hasNext())
					{
						QnAPair qna = (QnAPair)itr.next();
						try
	                    {
	                    	String qid = new String( "q." );
	    					qid += Integer.toString(index);
	    					
	    					ASN1EncodableVector qVec = new ASN1EncodableVector();
	    					qVec.add(new DERIA5String(qid));
	    					qVec.add(new DEROctetString(qna.getQuestion().getBytes("UTF-8")));
	    					qnasVec.add(new DERSequence(qVec));
	    					
	    					
	    					String aid = new String( "a." );
	    					aid += Integer.toString(index);
	    					
	                    	ASN1EncodableVector aVec = new ASN1EncodableVector();
	    					aVec.add(new DERIA5String(aid));
	    					aVec.add(new DEROctetString(qna.getAnswer().getBytes("UTF-8")));
	    					qnasVec.add(new DERSequence(aVec));
	    					
	                    }
	                    catch(UnsupportedEncodingException e)
	                    {
	                    	
	                    }
						index++;
					}
					vec.add(new DERSequence(qnasVec));
		        }
		        else
		        {
		        	vec.add(DERNull.INSTANCE);
		        }
		        
		        // Change-question entries hold the current question under q.N and the replacement
		        // question under a.N.
		        if(updateQnAInfo.getChangeQuestionList() != null)
		        {
					ASN1EncodableVector qnasVec = new ASN1EncodableVector();
					Iterator itr = updateQnAInfo.getChangeQuestionList().iterator();
					int index = 0;
					while(itr.hasNext())
					{
						QnAPair qna = (QnAPair)itr.next();
						try
	                    {
	                    	String qid = new String( "q." );
	    					qid += Integer.toString(index);
	    					
	    					ASN1EncodableVector qVec = new ASN1EncodableVector();
	    					qVec.add(new DERIA5String(qid));
	    					qVec.add(new DEROctetString(qna.getQuestion().getBytes("UTF-8")));
	    					qnasVec.add(new DERSequence(qVec));
	    					
	    					
	    					String aid = new String( "a." );
	    					aid += Integer.toString(index);
	    					
	                    	ASN1EncodableVector aVec = new ASN1EncodableVector();
	    					aVec.add(new DERIA5String(aid));
	    					aVec.add(new DEROctetString(qna.getNewQuestion().getBytes("UTF-8")));
	    					qnasVec.add(new DERSequence(aVec));
	    					
	                    }
	                    catch(UnsupportedEncodingException e)
	                    {
	                    	
	                    }
						index++;
					}
					vec.add(new DERSequence(qnasVec));
		        }
		        else
		        {
		        		vec.add(DERNull.INSTANCE);
		        }
	        }
	        else
	        {
		        // Without update info, four NULLs keep the base fields at the same offset as when
		        // the lists are present.
		        vec.add(DERNull.INSTANCE);
		        vec.add(DERNull.INSTANCE);
		        vec.add(DERNull.INSTANCE);
		        vec.add(DERNull.INSTANCE);
	        }

	        // The base credential input fields always follow the five QnA slots.
	        CredInputBaseASNBridge credInputBaseASNBridge = new CredInputBaseASNBridge();
			credInputBaseASNBridge.toASN1Primitive(actionInput, vec);
		}
		else
		{
			toASN1NullObject(vec);
		}
		return;
	}

	/**
	 * Writes five NULLs, one for the question list and one for each update list, then the base
	 * bridge's null form, matching the slot count of a filled input.
	 */
	public static void toASN1NullObject(ASN1EncodableVector vec)
	{
		vec.add(DERNull.INSTANCE);
		vec.add(DERNull.INSTANCE);
		vec.add(DERNull.INSTANCE);
		vec.add(DERNull.INSTANCE);
		vec.add(DERNull.INSTANCE);
		CredInputBaseASNBridge.toASN1Primitive(vec);
		return;
	}

	public BaseObjects.WFObject toWFObject(ASN1Sequence seq)
	{
		return null;
	}

	/**
	 * Reads the question list at index into a new QnAInput, then passes the position after the
	 * five QnA slots to the base reader.
	 */
	public QnAInput toWFObject(ASN1Sequence seq, int index)
	{
		QnAInput actionInput = new QnAInput();
		Object obj = seq.getObjectAt(index);
		if (obj instanceof DERSequence)
		{
			// Each element must itself be a DERSequence; any other element throws
			// ClassCastException at the cast below.
			for (int i = 0; i < ((DERSequence)obj).size(); i++) 
			{
				Object qnaObj = ((DERSequence)obj).getObjectAt(i);
				String key = null;
				String value = null;
				Object keyObj = ((DERSequence)qnaObj).getObjectAt(0);
				if (keyObj instanceof DERIA5String)
					key = ((DERIA5String)keyObj).getString();
				else
					key = null;
				// A value that is not an OCTET STRING is passed on as null rather than skipped.
				Object valueObj = ((DERSequence)qnaObj).getObjectAt(1);
				if (valueObj instanceof DEROctetString){
					value = CommonUtil.getString((DEROctetString)valueObj);
				}
				else{
					value = null;
				}
				// Each flat entry is passed on its own, so q.0 and a.0 arrive as separate keys
				// with their texts; the pairs are not regrouped here.
				actionInput.setQuestionAnswer(key, value);
			}
			// A list or a NULL each consume one slot; any other type leaves index in place, so the
			// later offsets start one element earlier.
			index++;
		}
		else if (obj instanceof DERNull)
			index++;
		// the four update lists (delete, add, change answer, change question) are not read back
		index += 4;
		
		// For an input that starts at index 3, the base fields are read from index 8: one list
		// slot plus four skipped update slots.
		CredInputBaseASNBridge credInputBaseASNBridge = new CredInputBaseASNBridge();
		credInputBaseASNBridge.toWFObject(seq, index, actionInput);
		return actionInput;
	}

}
