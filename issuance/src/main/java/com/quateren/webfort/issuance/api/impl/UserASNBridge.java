/*
 * Converts user requests to ASN.1 and server replies back into Java objects. The static
 * toASN1Primitive builds a DER sequence with these parts in order: user name, org name, an
 * optional block of user fields with custom attributes, then the additional input map. The caller
 * encodes and sends that sequence. toWFObject reads the reply sequence by position. It fills a
 * UserOutputImpl from the first element and transaction details from the second, and wraps both in
 * a UserResponseImpl. Both directions are purely positional, so element order is the contract with
 * the server.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.common.api.impl.TxnDetailsASNBridge;
import com.quateren.webfort.issuance.api.UserInput;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;

/**
 * An instance is passed to ASN1Parser.decode in UserIssuanceImpl, whose result is cast to the
 * UserResponse that toWFObject builds; encoding goes through the static overload and needs no
 * instance.
 */
public class UserASNBridge extends BaseObjects.WFBridge
{
	/*******
	 * Bridge implementation for user APIs. 
	 *******/
    public ASN1Primitive toASN1Primitive() 
    {
        //No need of implementation here.
        return null;
    }

    /**
     * Returns the DER encoding of the UserRequest Object represented by the given parameters.  
     * 
     * @param userName
     * @param orgName
     * @param userData						Value can be NULL
     * @param additionalInput				Value can be NULL
     */
	public static ASN1Primitive toASN1Primitive(String userName, String orgName, 
			UserInput userData, AdditionalInput additionalInput)
	{
		//Create a vector for creating the sequence.
        ASN1EncodableVector vec = new ASN1EncodableVector();

        // Name goes first and org second, the reverse of the parameter order of the
        // UserIssuanceImpl methods, which pass userName first to match.
        CommonUtil.fillDERUTF8String(userName, vec);
        CommonUtil.fillDERUTF8String(orgName, vec);
        
        // With null userData the whole user block is left out, including the custom-attribute
        // slot, so the additional-input element follows the org name directly; fetch, enable and
        // disable rely on this.
        if (userData != null)
        {
            CommonUtil.fillDERUTF8String(userData.getFirstName(), vec);
            CommonUtil.fillDERUTF8String(userData.getMiddleName(), vec);
            CommonUtil.fillDERUTF8String(userData.getLastName(), vec);
            CommonUtil.fillDERUTF8String(userData.getEmailId(), vec);
            CommonUtil.fillDERUTF8String(userData.getTelephoneNumber(), vec);
            CommonUtil.fillDERUTF8String(userData.getPAM(), vec);
            // A null map writes DER NULL in this slot, while an empty map writes an empty
            // SEQUENCE, so the two cases stay distinct when encoded.
            if(userData.getCustomAttributes() != null)
            {
            	ASN1EncodableVector customAttsVec = new ASN1EncodableVector();
            	
            	// Each entry becomes SEQUENCE { IA5String key, OCTET STRING value }, and all
            	// entries are gathered in one outer SEQUENCE in the map's iteration order; keys
            	// and values must be Strings or the casts throw ClassCastException.
            	Set s = userData.getCustomAttributes().entrySet();
            	Iterator itr=s.iterator();
            	while(itr.hasNext()){
            	    Map.Entry m =(Map.Entry)itr.next();
            	    ASN1EncodableVector customAttVec = new ASN1EncodableVector();
            	    customAttVec.add(new DERIA5String((String) m.getKey()));
            	    
            	    // A null value is sent as a zero-length octet string rather than being
            	    // skipped.
            	    String custAttValue = "";
            	    if (m.getValue() != null)
            	    {
            	    	custAttValue = (String) m.getValue();
            	    }
            	    // getBytes() with no argument uses the platform default charset, whereas
            	    // additional-input values below are encoded as UTF-8.
            	    customAttVec.add(new DEROctetString(custAttValue.getBytes()));
            	    customAttsVec.add(new DERSequence(customAttVec));
            	}
            	
            	vec.add(new DERSequence(customAttsVec));
            }
            else
            {
            	vec.add(DERNull.INSTANCE);
            }
        }
        
        //fill additional input
        if (additionalInput != null)
        {
        	// Uses the same key/value pair layout as custom attributes; a null additionalInput
        	// writes DER NULL so this slot is always present.
        	ASN1EncodableVector additionalInputsVec = new ASN1EncodableVector();
        	
        	Set s = additionalInput.get().entrySet();
        	Iterator itr=s.iterator();
        	while(itr.hasNext()){
        	    Map.Entry m =(Map.Entry)itr.next();
        	    ASN1EncodableVector additionalInputVec = new ASN1EncodableVector();
        	    additionalInputVec.add(new DERIA5String((String) m.getKey()));
        	    // Values must be non-null Strings here; there is no empty-string fallback as there
        	    // is for custom attributes.
        	    additionalInputVec.add(new DEROctetString(((String) m.getValue()).getBytes(StandardCharsets.UTF_8)));
        	    additionalInputsVec.add(new DERSequence(additionalInputVec));
        	}
        	
        	vec.add(new DERSequence(additionalInputsVec));
        }
        else
        {
        	vec.add(DERNull.INSTANCE);
        }
        
        //Return the DERSequence which is the concrete implementation of ASN1Sequence object.
        return new DERSequence(vec);
	}
	
	/**
     * 
     * @param seq						ASN1Sequence
     */
    public BaseObjects.WFObject toWFObject(ASN1Sequence seq) 
    {
    	// Expected reply layout: element 0 is the user block (a sequence or NULL), element 1 the
    	// transaction details.
    	int index = 0;	
    	
    	// The constructor pre-fills both parts with empty objects; the code below replaces the
    	// user part, and it ends null when the reply has no user sequence.
    	UserResponseImpl userResponse = new UserResponseImpl();
    	
    	//Read userOutput
    	Object obj = seq.getObjectAt(index);
    	UserOutputImpl userOutPut = null;
    	// Only a DLSequence is read as user data; DERNull and any other type both give null user
    	// details.
    	if (obj instanceof DLSequence)
    	{
    		DLSequence userObjSeq = (DLSequence) obj;
    		// The index advances only when a field's expected type is found; on a mismatch the
    		// next field examines the same element. Example: [UTF8 "u1", UTF8 "o1", NULL, ...]
    		// gives userName u1 and orgName o1, leaving the index at 2. First name then sees NULL,
    		// and so does every later string field, so all of them stay null.
    		int userObjIndex = 0;
    		
    		userOutPut = new UserOutputImpl();
    		Object userObj = userObjSeq.getObjectAt(userObjIndex);
    		
    		if (userObj instanceof DERUTF8String)
			{
    			userOutPut.setUserName(((DERUTF8String) userObj).getString());
        		userObjIndex++;
			}
    		else
    		{
    			userOutPut.setUserName(null);
    		}
    		userObj = userObjSeq.getObjectAt(userObjIndex);
    		
    		if (userObj instanceof DERUTF8String)
			{
    			userOutPut.setOrgName(((DERUTF8String) userObj).getString());
        		userObjIndex++;
			}
    		else
    		{
    			userOutPut.setOrgName(null);
    		}
    		userObj = userObjSeq.getObjectAt(userObjIndex);
    		
    		if (userObj instanceof DERUTF8String)
			{
    			userOutPut.setFirstName(((DERUTF8String) userObj).getString());
        		userObjIndex++;
			}
    		else
    		{
    			userOutPut.setFirstName(null);
    		}
    		userObj = userObjSeq.getObjectAt(userObjIndex);
    		
    		if (userObj instanceof DERUTF8String)
			{
    			userOutPut.setMiddleName(((DERUTF8String) userObj).getString());
        		userObjIndex++;
			}
    		else
    		{
    			userOutPut.setMiddleName(null);
    		}
    		userObj = userObjSeq.getObjectAt(userObjIndex);
    		
    		if (userObj instanceof DERUTF8String)
			{
    			userOutPut.setLastName(((DERUTF8String) userObj).getString());
        		userObjIndex++;
			}
    		else
    		{
    			userOutPut.setLastName(null);
    		}
    		userObj = userObjSeq.getObjectAt(userObjIndex);
    		
    		if (userObj instanceof DERUTF8String)
			{
    			userOutPut.setEmailId(((DERUTF8String) userObj).getString());
        		userObjIndex++;
			}
    		else
    		{
    			userOutPut.setEmailId(null);
    		}
    		userObj = userObjSeq.getObjectAt(userObjIndex);
    		
    		if (userObj instanceof DERUTF8String)
			{
    			userOutPut.setTelephoneNumber(((DERUTF8String) userObj).getString());
        		userObjIndex++;
			}
    		else
    		{
    			userOutPut.setTelephoneNumber(null);
    		}
    		userObj = userObjSeq.getObjectAt(userObjIndex);
    		
    		if (userObj instanceof DERUTF8String)
			{
    			userOutPut.setPAM(((DERUTF8String) userObj).getString());
        		userObjIndex++;
			}
    		else
    		{
    			userOutPut.setPAM(null);
    		}
    		
    		userObj = userObjSeq.getObjectAt(userObjIndex);
    		
    		// The custom-attribute slot accepts a DLSequence or a DERSequence; entries are copied
    		// into the map only for a DLSequence, but either kind advances the index past the
    		// slot.
    		if (userObj instanceof DLSequence || userObj instanceof DERSequence)
			{
    			if (userObj instanceof DLSequence){
    				for (int i = 0;i < ((DLSequence)userObj).size(); i++){	
		    			Object customAttObj = ((DLSequence)userObj).getObjectAt(i);
		        		
		    			String key = null;
		    			String value = null;
		    			
		    			// Each entry is read as a two-element DLSequence with the key at 0 and the
		    			// value at 1. A key that is not an IA5String, or a value that is not an
		    			// octet string, is stored as null.
		    			Object keyObj = ((DLSequence)customAttObj).getObjectAt(0);
			    		if (keyObj instanceof DERIA5String)
						{
			    			key = ((DERIA5String) keyObj).getString();
						}
			    		else
			    		{
			    			key = null;
			    		}
			    		
			    		Object valueObj = ((DLSequence)customAttObj).getObjectAt(1);
			    		if (valueObj instanceof DEROctetString)
						{
			    			value = CommonUtil.getString((DEROctetString) valueObj);
						}
			    		else
			    		{
			    			value = null;
			    		}
			    		
			    		// Map.put replaces an existing mapping, so a repeated key keeps the value
			    		// of its last entry.
			    		userOutPut.getCustomAttributeMap().put(key, value);
    				}
    			}
	    		userObjIndex++;
			}
    		
    		userObj = userObjSeq.getObjectAt(userObjIndex);
    		// Status is an INTEGER mapped by IssuanceGenericUtil.getUserStatus; any other type
    		// leaves status null and the index unchanged.
    		if (userObj instanceof ASN1Integer)
			{
    			userOutPut.setStatus(IssuanceGenericUtil.getUserStatus(((ASN1Integer) userObj).getValue().intValue()));
    			userObjIndex++;
			}
    		else
    		{
    			userOutPut.setStatus(null);
    		}
    	}
    	else if (obj instanceof DERNull)
    	{
    		userOutPut = null;
    	}
    	else 
    	{
    		userOutPut = null;
    	}
    	
    	userResponse.setUserDetails(userOutPut);
    	index++;
    	
    	//Read transactionDetails
    	obj = seq.getObjectAt(index);
    	// A DLSequence is decoded from offset 0 by TxnDetailsASNBridge, and a DER NULL sets null;
    	// any other type keeps the empty default from the UserResponseImpl constructor.
    	if (obj instanceof DLSequence)
    	{
    		userResponse.setTransactionDetails(TxnDetailsASNBridge.toWFObject((DLSequence)obj, 0));
    	}
    	else if (obj instanceof DERNull)
    	{
    		userResponse.setTransactionDetails(null);
    	}
    	index++;
    	
    	return userResponse;
    }
}
