/*
 * Converts an EMV input to and from a flat run of ASN.1 elements, with the password first and the
 * shared credential-input fields after it, handled by CredInputBaseASNBridge. Encoding appends to
 * a vector the caller owns rather than building its own sequence. A null input is written as
 * placeholders, so later elements keep their positions.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.issuance.api.EMVInput;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERUTF8String;

class EMVASNBridge extends BaseObjects.WFBridge {

	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.impl.BaseObjects.WFBridge#toASN1Primitive()
	 */
	@Override
	public ASN1Primitive toASN1Primitive() {
		return null;
	}

	/**
	 * Appends to vec in place; the order here, password then base fields, matches what toWFObject
	 * reads back.
	 */
	public void toASN1Primitive(EMVInput emvInput, ASN1EncodableVector vec){
		if(emvInput!=null){
			// EMV INPUTS BEGIN
		    CommonUtil.fillDERUTF8String(emvInput.getPassword(),vec);
			// EMV INPUTS END
			
		    CredInputBaseASNBridge credInputBaseASNBridge =  new CredInputBaseASNBridge();
			credInputBaseASNBridge.toASN1Primitive(emvInput, vec);
			
		} else {
			toASN1NullObject(vec);
		}
	}
	
	/**
	 * Fills the vector with null entries in place of an EMV input.
	 *
	 * @param vec
	 */
	public static void toASN1NullObject( ASN1EncodableVector vec ) {
		// One DERNull stands for the password, then the base bridge's static overload appends the
		// base fields' placeholders.
		vec.add(DERNull.INSTANCE); /* PASSWORD Of EMV*/
		CredInputBaseASNBridge.toASN1Primitive(vec);
	}

	
	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.impl.BaseObjects.WFBridge#toWFObject(org.bouncycastle.asn1.ASN1Sequence)
	 */
	@Override
	public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
		return null;
	}

	public EMVInput toWFObject(ASN1Sequence seq, int index) {
		EMVInput emvInput = new EMVInput();
		
		// The password slot is consumed whether it holds a string or a placeholder, so the base
		// fields always start one element after index; for index 3 they are read from 4.
		Object obj = seq.getObjectAt(index);
		
		if( obj instanceof DERUTF8String ) {
			emvInput.setPassword (((DERUTF8String)obj).getString()); index++;
		} else {
			emvInput.setPassword(null);
			index++;
		}
		
		CredInputBaseASNBridge credInputBaseASNBridge =  new CredInputBaseASNBridge();
		credInputBaseASNBridge.toWFObject(seq, index, emvInput);
		
		return emvInput;
	}

}
