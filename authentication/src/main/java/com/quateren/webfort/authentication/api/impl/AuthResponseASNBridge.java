/*
 * Turns the server's ASN.1 authentication reply into an AuthResponseImpl by reading fields by
 * position: token string, token type, days to expiry, then the credential-output fields handled by
 * CredOutputBaseASNBridge, and finally transaction details from the last element.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CredOutputBaseASNBridge;
import com.quateren.webfort.common.api.impl.TxnDetailsASNBridge;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;

class AuthResponseASNBridge extends BaseObjects.WFBridge {
	public ASN1Primitive toASN1Primitive() {
		return null;
	}
	
	public BaseObjects.WFObject toWFObject(ASN1Sequence seq) 
	{
		AuthResponseImpl authResponse = new AuthResponseImpl();

		int index = 0;
		Object obj = seq.getObjectAt(index++);
		// A first element that is not a string, such as DER NULL, means no token was issued.
		if( obj instanceof DERUTF8String)
	        authResponse.setAuthToken( ((DERUTF8String)obj).getString() );
		else
			authResponse.setAuthToken(null);
			
		obj = seq.getObjectAt(index++);
		
		// When the type is absent but a token exists, the type keeps the response's default.
		if( obj instanceof ASN1Integer){
		    authResponse.setAuthTokenType( AuthUtil.getTokenType(((ASN1Integer)obj).getValue().intValue()) );
		}
		else if( authResponse.getAuthToken() == null )
			authResponse.setAuthTokenType(AuthTokenType.NONE);

		obj = seq.getObjectAt(index++);
		
		if ( obj instanceof ASN1Integer )
            authResponse.setDaysLeftToExpire( ((ASN1Integer)obj).getValue().intValue() ); 
		
		// The shared credential-output fields start at index 3, right after the three fields read
		// above.
		CredOutputBaseASNBridge.toWFObject(seq,index, authResponse );
		
		// Transaction details always come from the last element, whatever the sequence length; DER
		// NULL there means there are none.
		obj = (seq.getObjectAt( seq.size() - 1));
		if( obj instanceof DLSequence){
			authResponse.setTransactionDetails(TxnDetailsASNBridge.toWFObject( (DLSequence)obj , 0 ) );
		} else if ( obj instanceof DERNull ) { 
			authResponse.setTransactionDetails(null) ;
        }

		return authResponse;
	}
	
}
