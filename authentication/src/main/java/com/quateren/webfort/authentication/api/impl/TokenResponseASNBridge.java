/*
 * Decodes the reply to a token request into an AuthTokenResponseImpl by reading three elements
 * strictly by position: user name, organisation name, then transaction details.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TxnDetailsASNBridge;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;

class TokenResponseASNBridge  extends BaseObjects.WFBridge{
    public TokenResponseASNBridge() {
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return null;
    }

    @Override
    public BaseObjects.WFObject toWFObject(final ASN1Sequence seq) {
        final AuthTokenResponseImpl authTokenResponse = new AuthTokenResponseImpl();
        int index = 0;
        Object obj;
        
        // The post-increment moves index one slot per read; a slot that is not a UTF-8 string,
        // such as a NULL, yields a null name.
        obj = seq.getObjectAt(index++);//userName
        if(obj instanceof DERUTF8String){
            authTokenResponse.setUserName(((DERUTF8String)obj).getString());
        }else{
            authTokenResponse.setUserName(null);
        }
        
        obj = seq.getObjectAt(index++);//orgName
        if(obj instanceof DERUTF8String){
            authTokenResponse.setOrgName(((DERUTF8String)obj).getString());
        }else{
            authTokenResponse.setOrgName(null);
        }
        
        // Unlike the name slots, there is no fallback branch: a value that is neither a DLSequence
        // nor a NULL leaves setTransactionDetails uncalled. Elements after the third are ignored.
        obj = seq.getObjectAt(index++);//transDetails
        if(obj instanceof DLSequence){
            authTokenResponse.setTransactionDetails(TxnDetailsASNBridge.toWFObject((DLSequence)obj, 0));
        }else if(obj instanceof DERNull){
            authTokenResponse.setTransactionDetails(null);
        }

        return authTokenResponse;
    }
    
}
