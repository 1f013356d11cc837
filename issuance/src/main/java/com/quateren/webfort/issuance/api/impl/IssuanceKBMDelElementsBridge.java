/*
 * Builds the key-bag delete-elements request, which is the shared fields plus the IDs of the
 * elements to remove, and parses its reply without keeping certificate details.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.issuance.api.QuaterenIDKeyBagElementSlection;

import java.util.Vector;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public class IssuanceKBMDelElementsBridge extends IssuanceKBMBridge
{
	public ASN1Primitive toASN1Primitive(String userName, String orgName, String profileName, QuaterenIDKeyBagElementSlection selection, Vector elementIds, AdditionalInput additionalInput) 
	{
		ASN1EncodableVector vec = new ASN1EncodableVector();
		super.toASN1Primitive(userName,orgName,profileName,selection,additionalInput,vec);

		// A null ID list encodes as a null placeholder, while an empty list gives an empty
		// sequence.
		if ( elementIds != null )
		{
			ASN1EncodableVector eidsVec = new ASN1EncodableVector();			
			for ( int i = 0; i < elementIds.size() ; i++ )
			{
				ASN1EncodableVector eidVec = new ASN1EncodableVector();
				// IDs become numbered pairs, so [a, b] encodes as (e.0, a) and (e.1, b). Each ID
				// is cast to String and converted with the platform default charset.
				eidVec.add(new DERIA5String("e."+Integer.toString(i)));
				eidVec.add(new DEROctetString(((String)elementIds.get(i)).getBytes()));
				eidsVec.add(new DERSequence(eidVec));					
			}
			vec.add(new DERSequence(eidsVec));
		}
		else
		{
			vec.add(DERNull.INSTANCE);
		}		
		return new DERSequence(vec);
	}

	@Override
	public BaseObjects.WFObject toWFObject(ASN1Sequence seq) 
	{
		QuaterenIDKBMResponseImpl resp = new QuaterenIDKBMResponseImpl();
		// Passing false still consumes the certificate items but leaves the response's certificate
		// list unset.
		toWFObject(seq,resp,false);
		return resp;
	}	
}
