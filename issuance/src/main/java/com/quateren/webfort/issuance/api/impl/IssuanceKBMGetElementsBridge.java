/*
 * Builds the key-bag get-elements request, which carries only the shared fields from
 * IssuanceKBMBridge with nothing appended. The inherited toWFObject parses the reply and keeps
 * certificate details.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.issuance.api.QuaterenIDKeyBagElementSlection;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

public class IssuanceKBMGetElementsBridge extends IssuanceKBMBridge
{
	public ASN1Primitive toASN1Primitive(String userName, String orgName, String profileName, QuaterenIDKeyBagElementSlection selection, AdditionalInput additionalInput) 
	{
		ASN1EncodableVector vec = new ASN1EncodableVector();
		super.toASN1Primitive(userName,orgName,profileName,selection,additionalInput,vec);
		return new DERSequence(vec);
	}
}
