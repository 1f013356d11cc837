/*
 * Builds the request sequence for a custom-module credential. The sequence holds user name,
 * organization name, an additional-input map or DERNull, the credential string, its validity, and
 * last the custom module name. Map entries are encoded as SEQUENCE { IA5String key, UTF-8
 * OctetString value }, and non-String keys or values throw. Decoding is not implemented and
 * returns null.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.issuance.api.CustomInput;

import java.nio.charset.StandardCharsets;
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

public class CustomCredInputASNBridge extends BaseObjects.WFBridge{

	@Override
	public ASN1Primitive toASN1Primitive(){		
		return null;
	}
	
	public ASN1Primitive toASN1Primitive(String userName, String orgName, CustomInput credData, String customModName,AdditionalInput additionalInput){
		
		ASN1EncodableVector vec  = new ASN1EncodableVector();
		
		CommonUtil.fillDERUTF8String(userName, vec);
		
		CommonUtil.fillDERUTF8String(orgName, vec);
		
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

	            vec.add(new DERSequence(additionalInputsVec));        
	        }
	        else
	            vec.add(DERNull.INSTANCE);
		
		// Without credData, two DERNulls fill the credential and validity slots, so the module
		// name always stays in the same position.
		if(credData!=null){
			
			CommonUtil.fillDERUTF8String(credData.getCredential(), vec);
		    
		    // Validity is sent as text in CommonUtil.DATE_TIME_FORMAT. A new SimpleDateFormat is
		    // built on each call, so no formatter instance is shared, and it formats in the JVM's
		    // default time zone.
		    if(credData.getValidity() != null)
		        CommonUtil.fillDERUTF8String(new java.text.SimpleDateFormat(CommonUtil.DATE_TIME_FORMAT).format(credData.getValidity().getTime()), vec);
		    else
		        vec.add(DERNull.INSTANCE);
		}else{
		    vec.add(DERNull.INSTANCE);
		    vec.add(DERNull.INSTANCE);
		}
		
		CommonUtil.fillDERUTF8String(customModName, vec);
		
		return new DERSequence(vec);
	}
	
	public BaseObjects.WFObject toWFObject(ASN1Sequence seq){	    
		return null;
	}
	
}
