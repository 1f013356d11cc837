/*
 * Decodes a server response sequence into a CustomAuthResponseImpl by reading thirteen positions
 * in order: token, token type, user, organization, status, failed-attempt count, six date-time
 * strings and transaction details. A single running index advances once per position whatever type
 * is found there. A NULL or unexpected element therefore leaves that field null or at its default
 * without shifting the later fields. The instance encoder returns null because this bridge only
 * decodes.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.common.api.impl.TxnDetailsASNBridge;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;

class CustomAuthResponseASNBridge extends BaseObjects.WFBridge 
{

    public ASN1Primitive toASN1Primitive() {
        return null;
    }

    public BaseObjects.WFObject toWFObject(ASN1Sequence seq) {
        CustomAuthResponseImpl authResponse = new CustomAuthResponseImpl();
        // Post-increment reads position 0 first and advances for every field, so reordering the
        // blocks below changes which element each field reads.
        int indexCnt = 0;            
        Object obj = seq.getObjectAt(indexCnt++); 
	    if (obj instanceof DERUTF8String) {
	        authResponse.setAuthToken(((DERUTF8String)obj).getString());
	    } else {
	        authResponse.setAuthToken(null);
	    }        

	    obj = seq.getObjectAt(indexCnt++);
	    // An integer is mapped through AuthUtil.getTokenType. Otherwise a missing token forces
	    // NONE, and a present token keeps the field's initial NONE, so a fresh object ends up NONE
	    // either way.
	    if (obj instanceof ASN1Integer) {
	        authResponse.setAuthTokenType(AuthUtil.getTokenType(((ASN1Integer)obj).getValue().intValue()));
	    } else if (authResponse.getAuthToken() == null) {
	        authResponse.setAuthTokenType(AuthTokenType.NONE);                        
	    }
            
	    obj = seq.getObjectAt(indexCnt++);        	
	    if (obj instanceof DERUTF8String) {
	        authResponse.setUserName(((DERUTF8String)obj).getString());
	    } else {
	        authResponse.setUserName(null);
	    }
            
	    obj = seq.getObjectAt(indexCnt++);
	    if (obj instanceof DERUTF8String) {
	        authResponse.setOrgName(((DERUTF8String)obj).getString());
	    } else {
	        authResponse.setOrgName(null);
	    }
            
	    // Status and failed-attempt count are only set when an integer is present; otherwise they
	    // are left as they were rather than cleared.
	    obj = seq.getObjectAt(indexCnt++);
	    if (obj instanceof ASN1Integer) {
	        authResponse.setStatus(CommonUtil.intToStatus(((ASN1Integer)obj).getValue().intValue()));
	    }
            
	    obj = seq.getObjectAt(indexCnt++);
	    if (obj instanceof ASN1Integer) {
	        authResponse.setNumberOfFailedAuthAttempts(((ASN1Integer)obj).getValue().intValue());
	    }
            
	    obj = seq.getObjectAt(indexCnt++);
	    // The six time fields arrive as UTF-8 strings and are converted by
	    // CommonUtil.convertToDateTime; any non-string element yields null.
	    if (obj instanceof DERUTF8String) {
	        authResponse.setCreateTime(CommonUtil.convertToDateTime(((DERUTF8String)obj).getString()));
	    } else {
	        authResponse.setCreateTime(null);
	    }
         
	    obj = seq.getObjectAt(indexCnt++);
	    if (obj instanceof DERUTF8String) {
	        authResponse.setLastUpdatedTime(CommonUtil.convertToDateTime(((DERUTF8String)obj).getString()));
	    } else {
	        authResponse.setLastUpdatedTime(null);
	    }
            
	    obj = seq.getObjectAt(indexCnt++);
 	    if (obj instanceof DERUTF8String) {
	        authResponse.setValidityStartTime(CommonUtil.convertToDateTime(((DERUTF8String)obj).getString()));
	    } else {
	        authResponse.setValidityStartTime(null);
	    }
            
	    obj = seq.getObjectAt(indexCnt++);
 	    if (obj instanceof DERUTF8String) {
	        authResponse.setValidityEndTime(CommonUtil.convertToDateTime(((DERUTF8String)obj).getString()));
	    } else {
	        authResponse.setValidityEndTime(null);
	    }
            
	    obj = seq.getObjectAt(indexCnt++);
	    if (obj instanceof DERUTF8String) {
	        authResponse.setLastFailedAuthAttemptTime(CommonUtil.convertToDateTime(((DERUTF8String)obj).getString()));
	    } else {
	        authResponse.setLastFailedAuthAttemptTime(null);
	    }            
            
	    obj = seq.getObjectAt(indexCnt++);
	    if (obj instanceof DERUTF8String) {
	        authResponse.setLastSuccessAuthAttemptTime(CommonUtil.convertToDateTime(((DERUTF8String)obj).getString()));
	    } else {
	        authResponse.setLastSuccessAuthAttemptTime(null);
	    }
                        
		// Transaction details are decoded from offset 0 of a DLSequence, and a NULL clears them.
		// Any other element type leaves the field untouched.
		obj = seq.getObjectAt(indexCnt++);
		if (obj instanceof DLSequence) {                        
	        authResponse.setTransactionDetails(TxnDetailsASNBridge.toWFObject((DLSequence)obj, 0));
		} else if (obj instanceof DERNull) {
	        authResponse.setTransactionDetails(null);
		}
            
	    return authResponse;
    }
}
