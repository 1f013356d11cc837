/*
 * Builds the DER sequence for a credential-issue request: user name, organization name, an
 * optional additional-input map, then seven credential kinds in a fixed order (UP, QnA,
 * QuaterenID, OTP, OATH OTP, Quateren OTP, EMV). Each kind gets a presence slot, and then its own
 * bridge writes that kind's fields into the same vector. When a map or the whole credential list
 * is missing, DERNull and each bridge's null form keep the slots in place. Only the four-argument
 * encoder produces output here; the no-argument encoder and toWFObject return null.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.issuance.api.CredentialInputList;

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

public class CredInputASNBridge extends BaseObjects.WFBridge {
	
	/**
	 * Presence flags written as ASN1Integer before each kind's fields: 1 when that input is
	 * non-null, 0 when it is null. They are used only when a credential list was given.
	 */
	private static int CRED_DOESNOT_EXISTS = 0;
	private static int CRED_EXISTS = 1;
	
	@Override
	public ASN1Primitive toASN1Primitive(){
		
		return null;
	}
	
	/**
	 * Element order is fixed: userName, orgName, additional inputs, then seven flag-and-fields
	 * groups. For example, a list with only a UP input gives flags 1,0,0,0,0,0,0, and every kind
	 * still writes its fields.
	 */
	public ASN1Primitive toASN1Primitive(String userName, String orgName, CredentialInputList credData, AdditionalInput additionalInput){
		
		ASN1EncodableVector vec  = new ASN1EncodableVector();
		CommonUtil.fillDERUTF8String(userName, vec);
		CommonUtil.fillDERUTF8String(orgName, vec);
		
		// Each map entry becomes SEQUENCE { IA5String key, OctetString of the value's UTF-8 bytes
		// }, in the map's iteration order. A key or value that is not a String throws
		// ClassCastException, and a null value throws NullPointerException.
		if(additionalInput!=null)
        {
            ASN1EncodableVector additionalInputsVec  = new ASN1EncodableVector();

            Set s = additionalInput.get().entrySet();
            Iterator itr = s.iterator();
            while(itr.hasNext())
            {
                Map.Entry m =(Map.Entry) itr.next();
                ASN1EncodableVector additionalInputVec  = new ASN1EncodableVector();

                additionalInputVec.add( new DERIA5String((String)m.getKey()));
                additionalInputVec.add( new DEROctetString(((String)m.getValue()).getBytes(StandardCharsets.UTF_8)));

                additionalInputsVec.add(new DERSequence(additionalInputVec));
            }

            // The whole map is wrapped in one sequence, so it takes a single slot whatever its
            // size. An empty map gives an empty sequence, not DERNull.
            vec.add(new DERSequence(additionalInputsVec));        
        }
        else
            vec.add(DERNull.INSTANCE);
		// Each bridge is called even when its input is null, so the per-kind bridge decides what
		// to write for an absent credential.
		if(credData!=null)
		{
		    if(credData.getUPInput()!=null)
                vec.add(new ASN1Integer(CRED_EXISTS));
            else
               vec.add(new ASN1Integer(CRED_DOESNOT_EXISTS)); 
                    
		    UPASNBridge upASNBridge = new UPASNBridge();
		    upASNBridge.toASN1Primitive(credData.getUPInput(), vec);
		   
		    if(credData.getQnAInput()!=null)
                vec.add(new ASN1Integer(CRED_EXISTS));
            else
               vec.add(new ASN1Integer(CRED_DOESNOT_EXISTS)); 

		    QnAASNBridge qnaASNBridge = new QnAASNBridge();
		    qnaASNBridge.toASN1Primitive(credData.getQnAInput(), vec);
		
		    if(credData.getQuaterenIDInput()!=null)
                vec.add(new ASN1Integer(CRED_EXISTS));
            else
                vec.add(new ASN1Integer(CRED_DOESNOT_EXISTS)); 
            
		    QuaterenIDASNBridge quaterenIDASNBridge = new QuaterenIDASNBridge();
		    quaterenIDASNBridge.toASN1Primitive(credData.getQuaterenIDInput(), vec);
		    
		    if(credData.getOTPInput()!=null)
                vec.add(new ASN1Integer(CRED_EXISTS));
            else
                vec.add(new ASN1Integer(CRED_DOESNOT_EXISTS)); 
            
		    OTPASNBridge otpASNBridge = new OTPASNBridge();
		    otpASNBridge.toASN1Primitive(credData.getOTPInput(), vec);
		    
		    if(credData.getOATHOTPInput()!=null)
                vec.add(new ASN1Integer(CRED_EXISTS));
            else
                vec.add(new ASN1Integer(CRED_DOESNOT_EXISTS)); 
            
		    OATHOTPASNBridge oathOTPASNBridge = new OATHOTPASNBridge();
		    oathOTPASNBridge.toASN1Primitive(credData.getOATHOTPInput(), vec);
		    
		    if(credData.getQuaterenOTPInput()!=null)
                vec.add(new ASN1Integer(CRED_EXISTS));
            else
                vec.add(new ASN1Integer(CRED_DOESNOT_EXISTS)); 
            
		    QuaterenOTPASNBridge quaterenOTPASNBridge = new QuaterenOTPASNBridge();
		    quaterenOTPASNBridge.toASN1Primitive(credData.getQuaterenOTPInput(), vec);
		    
		    if(credData.getEMVInput()!=null)
                vec.add(new ASN1Integer(CRED_EXISTS));
            else
                vec.add(new ASN1Integer(CRED_DOESNOT_EXISTS)); 
            
		    EMVASNBridge emvASNBridge = new EMVASNBridge();
		    emvASNBridge.toASN1Primitive(credData.getEMVInput(), vec);
		    		   
		}
		else
		{	    
		    // With no credential list, each flag slot holds DERNull instead of the integer 0. Each
		    // kind's static toASN1NullObject then fills that kind's field slots.
		    vec.add(DERNull.INSTANCE);
		    UPASNBridge.toASN1NullObject(vec);
		    
		    vec.add(DERNull.INSTANCE);
		    QnAASNBridge.toASN1NullObject(vec);
		    
		    vec.add(DERNull.INSTANCE);
		    QuaterenIDASNBridge.toASN1NullObject(vec);
		    
		    vec.add(DERNull.INSTANCE);
		    OTPASNBridge.toASN1NullObject(vec);
		    
		    vec.add(DERNull.INSTANCE);
		    OATHOTPASNBridge.toASN1NullObject(vec);
		    
		    vec.add(DERNull.INSTANCE);
		    QuaterenOTPASNBridge.toASN1NullObject(vec);
		    
		    vec.add(DERNull.INSTANCE);
		    EMVASNBridge.toASN1NullObject(vec);
		}
		
		return new DERSequence(vec);
	}
	
	/**
	 * Decoding is not implemented in this bridge; it always returns null.
	 */
	public BaseObjects.WFObject toWFObject(ASN1Sequence seq){		
		return null;
	}
}
