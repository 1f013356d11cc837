/*
 * Builds the ASN.1 input sequence shared by authentication requests. It appends the user,
 * organisation and additional-input fields, then the credential string, then the token type to a
 * vector the caller supplies, and wraps that vector in a DER sequence. The instance conversions
 * return null, and only the static method produces output.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;

class AuthCommonInputASNBridge extends BaseObjects.WFBridge {
	public ASN1Primitive toASN1Primitive() {
		return null;
	}
	
	public static ASN1Primitive toASN1Primitive(String userName, String orgName, String credential,
	        AuthTokenType tokenType, AdditionalInput additionalInput,ASN1EncodableVector vec) 
	{
	    UserOrgAdditionalInputASNBridge.toASN1Primitive(userName, orgName, additionalInput,vec);	   
	    CommonUtil.fillDERUTF8String(credential,vec);
	    // A null token type is written as DER NULL, so the field count and positions are the same
	    // either way.
	    if (tokenType != null) {
	        vec.add(new ASN1Integer(tokenType.getIntValue()));
	    } else {
	        vec.add(DERNull.INSTANCE);
	    }
	    
	    return new DERSequence(vec);
	}
	public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
		return null;
	}
}
