/*
 * Shared ASN.1 encoding and decoding for key-bag management calls. The add, delete and get bridges
 * create a vector, call the vector-based toASN1Primitive to append the common request fields in a
 * fixed order, then append their own fields and wrap the vector in a sequence. On the reply side,
 * toWFObject reads transaction details and an optional list of certificate details into a
 * QuaterenIDKBMResponseImpl. It returns the index just past what it consumed.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.common.api.impl.TxnDetailsASNBridge;
import com.quateren.webfort.issuance.api.QuaterenIDKeyBagCertDetails;
import com.quateren.webfort.issuance.api.QuaterenIDKeyBagElementSlection;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;

public class IssuanceKBMBridge extends BaseObjects.WFBridge
{
	@Override
	public ASN1Primitive toASN1Primitive() 
	{
		// Produces no encoding; requests are built through the overload that takes a
		// caller-supplied vector.
		return null;
	}
	
	/**
	 * Appends user name, org name, additional inputs or null, profile name, the cert-details flag
	 * and the cert-encoding flag, in that order, which fixes each field's position in the
	 * sequence.
	 */
	public void toASN1Primitive(String userName, String orgName, String profileName, QuaterenIDKeyBagElementSlection selection, AdditionalInput additionalInput, ASN1EncodableVector vec) 
	{

		CommonUtil.fillDERUTF8String(userName, vec);
		CommonUtil.fillDERUTF8String(orgName, vec);
		if ( additionalInput != null )
		{
			ASN1EncodableVector additionalInputsVec = new ASN1EncodableVector();
			Set s=additionalInput.get().entrySet();
			Iterator itr = s.iterator();
			while(itr.hasNext())
			{
				// Each map entry becomes a sequence of an IA5String key and an octet string
				// holding the UTF-8 value; keys and values must be Strings or the casts fail.
				Map.Entry m = (Map.Entry)itr.next();
				ASN1EncodableVector additionalInputVec = new ASN1EncodableVector();
				additionalInputVec.add(new DERIA5String((String)m.getKey()));
				additionalInputVec.add(new DEROctetString(((String)m.getValue()).getBytes(StandardCharsets.UTF_8)));
				additionalInputsVec.add(new DERSequence(additionalInputVec));
			}			
			vec.add(new DERSequence(additionalInputsVec));
		}
		else
		{
			vec.add(DERNull.INSTANCE);
		}
		CommonUtil.fillDERUTF8String(profileName, vec);
		if ( selection != null && selection.getCertDetails() != null )
		{
			// Boolean flags encode as 1 or 0, while an unset flag or a missing selection encodes
			// as null, so unset stays distinct from false.
			vec.add(new ASN1Integer(selection.getCertDetails()?1:0));
		}
		else
		{
			vec.add(DERNull.INSTANCE);
		}
		if ( selection != null && selection.getCertEncoding() != null )
		{
			vec.add(new ASN1Integer(selection.getCertEncoding()?1:0));
		}
		else
		{
			vec.add(DERNull.INSTANCE);
		}
	}

	@Override
	public BaseObjects.WFObject toWFObject(ASN1Sequence seq) 
	{
		QuaterenIDKBMResponseImpl resp = new QuaterenIDKBMResponseImpl();
		toWFObject(seq,resp,true);
		return resp;
	}

	
	/**
	 * Reads item 0 as transaction details, item 1 as the certificate count, then one item per
	 * certificate. With bNeedCers false, the certificate items are still consumed but the list is
	 * dropped. Returns the next unread index: 4 for details, a count of 2 and two certificates, or
	 * 2 when the count is 0 or not an integer.
	 */
	public int toWFObject(ASN1Sequence seq, QuaterenIDKBMResponseImpl resp, boolean bNeedCers )
	{
		
		int nIndex = 0;
		Object obj = null;

		obj = seq.getObjectAt(nIndex++);
		if( obj instanceof DLSequence)
		{
			resp.setTransactionDetails(TxnDetailsASNBridge.toWFObject((DLSequence)obj,0));
		}
		else if(obj instanceof DERNull)
		{
			resp.setTransactionDetails(null);
		}
		else
		{
			resp.setTransactionDetails(null);
		}
		obj = seq.getObjectAt(nIndex++);
		int noCertDetails = 0;
		// A non-integer item here leaves the count at 0, so no certificate items are read.
		if( obj instanceof ASN1Integer)
		{
			noCertDetails = ((ASN1Integer)(obj)).getValue().intValue();
		}		
		if ( noCertDetails > 0 )
		{
			Vector certsAndDetailList = new Vector();
			for ( int i = 0; i < noCertDetails; i++  )
			{
				obj = seq.getObjectAt(nIndex++);
				if ( obj instanceof DLSequence )
				{
					ASN1Sequence certDetailsSeq = (ASN1Sequence)obj;
					QuaterenIDKeyBagCertDetails certDetails = new QuaterenIDKeyBagCertDetails();
					// Certificate fields are read in a fixed order: subject, issuer, serial
					// number, validity begin, validity end, element ID, private-key flag,
					// encoding. A field of the wrong type stays unset, but its slot is still
					// consumed.
					int nElementIndex = 0;
					obj = certDetailsSeq.getObjectAt(nElementIndex++);
					if ( obj instanceof DERUTF8String )
					{
						certDetails.setSubject(((DERUTF8String)(obj)).getString());
					}
					obj = certDetailsSeq.getObjectAt(nElementIndex++);
					if ( obj instanceof DERUTF8String )
					{
						certDetails.setIssuer(((DERUTF8String)(obj)).getString());
					}
					obj = certDetailsSeq.getObjectAt(nElementIndex++);
					if ( obj instanceof DERUTF8String )
					{
						certDetails.setSerialNumber(((DERUTF8String)(obj)).getString());
					}
					obj = certDetailsSeq.getObjectAt(nElementIndex++);
					if ( obj instanceof DERUTF8String )
					{
						certDetails.setValidityBeginTime(CommonUtil.convertToDateTime(((DERUTF8String)(obj)).getString()));
					}
					obj = certDetailsSeq.getObjectAt(nElementIndex++);
					if ( obj instanceof DERUTF8String )
					{
						certDetails.setValidityEndTime(CommonUtil.convertToDateTime(((DERUTF8String)(obj)).getString()));
					}
					obj = certDetailsSeq.getObjectAt(nElementIndex++);
					if ( obj instanceof DERUTF8String )
					{
						certDetails.setElementId(((DERUTF8String)(obj)).getString());
					}
					obj = certDetailsSeq.getObjectAt(nElementIndex++);
					if ( obj instanceof ASN1Integer )
					{
						// Any nonzero value means the certificate has a private key.
						certDetails.setHasPrivateKey(((ASN1Integer)(obj)).getValue().intValue()!=0);
					}
					obj = certDetailsSeq.getObjectAt(nElementIndex++);
					if ( obj instanceof DEROctetString )
					{
						certDetails.setCertEncoding(((DEROctetString)(obj)).getOctets());
					}
					if ( bNeedCers )
					{
						certsAndDetailList.add(certDetails);
					}										
				}
			}
			if ( bNeedCers )
			{
				resp.setQuaterenIDKeyBagCertAndDetails(certsAndDetailList);
			}
		}
		return nIndex;
	}
}
