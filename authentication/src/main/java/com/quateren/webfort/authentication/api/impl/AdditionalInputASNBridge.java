/*
 * Encodes an AdditionalInput map as DER. The result is a SEQUENCE of SEQUENCE { IA5String key,
 * OCTET STRING value } pairs, or a DER NULL when there is no input. Request bridges call the
 * static two-argument form to append this field to their own vector. Both instance conversions
 * return null, so this bridge is used only for encoding.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;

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

class AdditionalInputASNBridge extends BaseObjects.WFBridge {

	public ASN1Primitive toASN1Primitive() {
		return null;
	}

	/**
	 * Wraps the single encoded field in its own outer SEQUENCE, so a null input gives SEQUENCE {
	 * NULL }.
	 */
	public static ASN1Primitive toASN1Primitive(AdditionalInput input) {
		ASN1EncodableVector vec = new ASN1EncodableVector();
		toASN1Primitive(input, vec);
		return new DERSequence(vec);
	}
	
	public static void toASN1Primitive(AdditionalInput input, ASN1EncodableVector vec) {
		if(null != input) {
			ASN1EncodableVector additionalInputsVec = new ASN1EncodableVector();
			// Keys and values must both be Strings, because the casts below throw
			// ClassCastException otherwise. A null value throws NullPointerException at getBytes.
			// Pairs follow the map's iteration order.
			Set set = input.get().entrySet();
			for (Iterator iterator = set.iterator(); iterator.hasNext();) {
				Map.Entry map=(Map.Entry)iterator.next(); 
				ASN1EncodableVector additionalInputVec = new ASN1EncodableVector();
				additionalInputVec.add(new DERIA5String((String)map.getKey()));
				// Values travel as UTF-8 bytes, so a value such as "é" becomes two octets, while
				// keys stay IA5 text.
				additionalInputVec.add(new DEROctetString(((String)map.getValue()).getBytes(StandardCharsets.UTF_8)));
				additionalInputsVec.add(new DERSequence(additionalInputVec));
			}
			vec.add(new DERSequence(additionalInputsVec));
		} else {
			// A null input still takes a slot, as NULL, so later fields in the caller's sequence
			// keep their positions.
			vec.add(DERNull.INSTANCE);
		}
	}
	
	public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
		return null;
	}

}
