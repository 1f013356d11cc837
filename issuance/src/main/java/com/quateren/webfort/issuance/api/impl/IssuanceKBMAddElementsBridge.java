/*
 * Builds the key-bag add-elements request: the shared fields from IssuanceKBMBridge, followed by
 * one item that holds the P12 entries to add, or a null placeholder when the element set is null.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.issuance.api.QuaterenIDKeyBagElementSet;
import com.quateren.webfort.issuance.api.QuaterenIDKeyBagElementSlection;
import com.quateren.webfort.issuance.api.QuaterenIDKeyBagP12Representation;

import java.util.Vector;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public class IssuanceKBMAddElementsBridge extends IssuanceKBMBridge
{
	public ASN1Primitive toASN1Primitive(String userName, String orgName, String profileName, QuaterenIDKeyBagElementSlection selection, QuaterenIDKeyBagElementSet elementSet, AdditionalInput additionalInput) 
	{
		ASN1EncodableVector vec = new ASN1EncodableVector();
		// Appends the shared fields first, so the element list becomes the last item of the
		// sequence.
		super.toASN1Primitive(userName,orgName,profileName,selection,additionalInput,vec);
		
		if ( elementSet != null )
		{
			Vector p12s = elementSet.getP12s();
			ASN1EncodableVector p12Vec = new ASN1EncodableVector();			
			// Each P12 gives two flat pairs. Two entries encode as (pwd.0, password), (enc.0,
			// encoding), (pwd.1, password), (enc.1, encoding), and the index in each key ties a
			// password to its encoding.
			for ( int i = 0; i < p12s.size() ; i++ )
			{
				ASN1EncodableVector p12pwd = new ASN1EncodableVector();
				p12pwd.add(new DERIA5String("pwd."+Integer.toString(i)));
				// getBytes() with no charset uses the platform default encoding, unlike the UTF-8
				// that the base bridge uses for additional inputs.
				p12pwd.add(new DEROctetString(((QuaterenIDKeyBagP12Representation)p12s.get(i)).getPassword().getBytes()));
				p12Vec.add(new DERSequence(p12pwd));
				ASN1EncodableVector p12enc = new ASN1EncodableVector();
				p12enc.add(new DERIA5String("enc."+Integer.toString(i)));
				p12enc.add(new DEROctetString(((QuaterenIDKeyBagP12Representation)p12s.get(i)).getP12Encoding()));
				p12Vec.add(new DERSequence(p12enc));					
			}
			vec.add(new DERSequence(p12Vec));
		}
		else
		{
			vec.add(DERNull.INSTANCE);
		}		
		return new DERSequence(vec);
	}
}
