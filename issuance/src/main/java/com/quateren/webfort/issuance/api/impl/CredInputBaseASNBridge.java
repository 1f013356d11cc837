/*
 * Writes and reads the fields common to every credential input: a validity date, disable start and
 * end times, a notes map and a profile name. The encoder appends to a caller's vector, so it runs
 * as one step inside a larger sequence. The decoder reads from a given position in an existing
 * sequence. Dates go through QuaterenDateASNBridge. The decoder also accepts an optional leading
 * UTF8String validity, which the encoder here never writes.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.issuance.api.QuaterenDate;
import com.quateren.webfort.issuance.api.CredentialInput;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;

class CredInputBaseASNBridge extends BaseObjects.WFBridge{
	
	@Override
	public ASN1Primitive toASN1Primitive(){
		return null;
	}
	
	/**
	 * Exactly one date slot is written for validity. getValidityEx is preferred; otherwise the
	 * plain getValidity value is wrapped in a QuaterenDate; otherwise the date null form is
	 * written.
	 */
	public void toASN1Primitive(CredentialInput credentialInput, ASN1EncodableVector vec){
	    QuaterenDateASNBridge quaterenDateASNBridge = new QuaterenDateASNBridge();
	    
	    if(credentialInput.getValidityEx()!=null)
		    quaterenDateASNBridge.toASN1Primitive(credentialInput.getValidityEx(), vec);
		
		else if(credentialInput.getValidity() != null){
		    
		    QuaterenDate validity = new QuaterenDate(credentialInput.getValidity());
		    
		    quaterenDateASNBridge.toASN1Primitive(validity, vec);
		}
	       
		else
		    QuaterenDateASNBridge.toASN1NullObj(vec);

		if(credentialInput.getDisableStartTime()!=null)
             quaterenDateASNBridge.toASN1Primitive(credentialInput.getDisableStartTime(), vec);
        else
             QuaterenDateASNBridge.toASN1NullObj(vec);
     
        if(credentialInput.getDisableEndTime()!=null)
             quaterenDateASNBridge.toASN1Primitive(credentialInput.getDisableEndTime(), vec);
        else
             QuaterenDateASNBridge.toASN1NullObj(vec);

        // Notes are encoded like additional inputs: one SEQUENCE { IA5String key, UTF-8
        // OctetString value } per entry inside an outer sequence. Java must support UTF-8, so the
        // UnsupportedEncodingException branch does not run, and no entry is dropped.
        if(credentialInput.getNotes()!=null){
            
            ASN1EncodableVector notesVec  = new ASN1EncodableVector();
            
            Set s = credentialInput.getNotes().entrySet();
            Iterator itr = s.iterator();
            while(itr.hasNext()){
                try{
                    Map.Entry m =(Map.Entry) itr.next();
                    ASN1EncodableVector noteVec = new ASN1EncodableVector();

                    noteVec.add( new DERIA5String((String)m.getKey()));
                    noteVec.add( new DEROctetString(((String)m.getValue()).getBytes("UTF-8")));

                    notesVec.add(new DERSequence(noteVec));
                }
                catch(UnsupportedEncodingException e){
                }
            }
            
            vec.add(new DERSequence(notesVec));
        }
        else
            vec.add(DERNull.INSTANCE);
        
        CommonUtil.fillDERUTF8String(credentialInput.getProfileName(), vec); 
	}

	/**
	 * Null form of the common fields: three null dates, then DERNull for notes and for the profile
	 * name. These are the same five slots the instance encoder fills.
	 */
	public static void toASN1Primitive(ASN1EncodableVector vec){		
		QuaterenDateASNBridge.toASN1NullObj(vec);
	    QuaterenDateASNBridge.toASN1NullObj(vec);
	    QuaterenDateASNBridge.toASN1NullObj(vec);
	    vec.add(DERNull.INSTANCE);
	    vec.add(DERNull.INSTANCE);
	}
	
	public BaseObjects.WFObject toWFObject(ASN1Sequence seq){
		return null;
	}
	
	/**
	 * index is a local copy, so advancing it does not change the caller's value; the caller must
	 * work out its own position after this call. Example: with a UTF8String at index 4, the dates
	 * start at 5, 12 and 19, and notes are at 26.
	 */
	public void toWFObject(ASN1Sequence seq, int index, CredentialInput credentialInput){
		
		Object obj = seq.getObjectAt(index);
        
        // A leading UTF8String is taken as a textual validity and consumes one element. Any other
        // type sets validity to null and consumes nothing.
        if(obj instanceof DERUTF8String){
            credentialInput.setValidity(CommonUtil.convertToDateTime(((DERUTF8String)obj).getString()));
            index++;
        }else{
          credentialInput.setValidity(null);  
        }
        
        QuaterenDateASNBridge quaterenDateASNBridge = new QuaterenDateASNBridge();
        
        // each date, or its null form, takes seven elements
        credentialInput.setValidityEx(quaterenDateASNBridge.toWFObject(seq, index));
        index += 7;
        
        credentialInput.setDisableStartTime(quaterenDateASNBridge.toWFObject(seq, index));
        index += 7;
        
        credentialInput.setDisableEndTime(quaterenDateASNBridge.toWFObject(seq, index)); 
        index += 7;
        
        obj = seq.getObjectAt(index);
        
        // Each note element is cast to DERSequence, with key at 0 and value at 1. A key that is
        // not IA5 or a value that is not an OctetString is stored as null. Entries go into the map
        // returned by getNotes, so that map must already exist.
        if(obj instanceof DERSequence){
                
                for(int i=0; i<((DERSequence)obj).size(); i++){              
                    Object customAttObj = ((DERSequence)obj).getObjectAt(i);
                    String key =null; 
                    String value = null;                       
                    
                    Object keyObj = ((DERSequence)customAttObj).getObjectAt(0);
                    if(keyObj instanceof DERIA5String)
                         key = ((DERIA5String)keyObj).getString();
                    else
                        key = null;
                        
                    Object valueObj = ((DERSequence)customAttObj).getObjectAt(1);
                    if(valueObj instanceof DEROctetString)
                         value = CommonUtil.getString((DEROctetString)valueObj);
                    else
                        value = null;
                        
                    credentialInput.getNotes().put(key,value);                        
                    
                }
                // A notes sequence or DERNull consumes one element. Any other type consumes
                // nothing, so that same element is then checked as the profile name.
                index++;
         }
        else if(obj instanceof DERNull)
            index++;
        
        obj = seq.getObjectAt(index);
        
        // The profile name is optional. A non-UTF8String leaves the index unchanged and sets the
        // name to null.
        if(obj instanceof DERUTF8String){
            credentialInput.setProfileName(((DERUTF8String)obj).getString());           
            index++;
        }else{
            credentialInput.setProfileName(null);
        }
        
	}
}
