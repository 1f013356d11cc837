/*
 * Converts a user/password credential input to and from ASN.1 as one password slot followed by the
 * common credential input fields from CredInputBaseASNBridge. A null input writes a NULL password
 * slot and then the base bridge's null form.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.issuance.api.UPInput;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERUTF8String;

class UPASNBridge extends BaseObjects.WFBridge
{

	public ASN1Primitive toASN1Primitive()
	{
		return null;
	}

	public void toASN1Primitive(UPInput actionInput, ASN1EncodableVector vec)
	{
		if(actionInput != null)
		{
			// The password is written by CommonUtil.fillDERUTF8String ahead of the base fields,
			// which the reader expects at the following position.
			CommonUtil.fillDERUTF8String( actionInput.getPassword() , vec);

			CredInputBaseASNBridge credInputBaseASNBridge = new CredInputBaseASNBridge();
			credInputBaseASNBridge.toASN1Primitive(actionInput, vec);
		}
		else
		{
			toASN1NullObject(vec);
		}
		return;
	}

	public static void toASN1NullObject(ASN1EncodableVector vec)
	{
		vec.add(DERNull.INSTANCE);
		CredInputBaseASNBridge.toASN1Primitive(vec);
		return;
	}

	public BaseObjects.WFObject toWFObject(ASN1Sequence seq)
	{
		return null;
	}

	public UPInput toWFObject(ASN1Sequence seq, int index)
	{
		UPInput actionInput = new UPInput();

        Object passwordObj = seq.getObjectAt(index);
        // Only a UTF8String password consumes the slot; any other element, including NULL, sets
        // the password to null and stays at index for the base reader.
        if (passwordObj instanceof DERUTF8String)
        {
            actionInput.setPassword(  ((DERUTF8String)passwordObj).getString() );
            index++;
        }
        else
        {
        	actionInput.setPassword(null);
        }


		CredInputBaseASNBridge credInputBaseASNBridge = new CredInputBaseASNBridge();
		credInputBaseASNBridge.toWFObject(seq, index, actionInput);
		return actionInput;
	}

}
