/*
 * Builds the ASN.1 body shared by OTP synchronization requests. User, organization and additional
 * input go into a caller-supplied vector first. Then comes a sequence of labelled OTP entries, or
 * a NULL when no array is given, and then the token type as an integer or a NULL. The vector is
 * wrapped in a DER sequence. The instance conversion methods return null, so only the static
 * builder produces output.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

class CommonSyncOTPInputASNBridge extends BaseObjects.WFBridge 
{

    public ASN1Primitive toASN1Primitive() {
        return null;
    }

    /**
     * The caller's vector is appended to in place, so the caller keeps the added elements and also
     * gets them wrapped in the returned sequence.
     */
    public static ASN1Primitive toASN1Primitive(String usr, 
                                                String org, 
                                                String[] otp, 
                                                AuthTokenType tokenType, 
                                                AdditionalInput addnInputObj, 
                                                ASN1EncodableVector vec) 
    {
        UserOrgAdditionalInputASNBridge.toASN1Primitive(usr, org, addnInputObj, vec);
        if(otp != null){
			ASN1EncodableVector otpsVec = new ASN1EncodableVector();
            ASN1EncodableVector otpVec = null; 
            // Each OTP is labelled by its array position: two OTPs yield {"otp.0", bytes} and
            // {"otp.1", bytes} inside one outer sequence.
            for(int i=0;i<otp.length;i++){
                otpVec = new ASN1EncodableVector();
                otpVec.add(new DERIA5String("otp."+ Integer.toString(i)));
                // String.getBytes() uses the platform default charset.
                otpVec.add(new DEROctetString(otp[i].getBytes()));
                otpsVec.add(new DERSequence(otpVec));
            }
            vec.add(new DERSequence(otpsVec));
        }
        else
            vec.add(DERNull.INSTANCE);
        // A NULL here and above keeps every field at a fixed position, whichever inputs are
        // absent.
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
