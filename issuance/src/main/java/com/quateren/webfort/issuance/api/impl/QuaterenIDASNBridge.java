/*
 * Encodes a QuaterenIDInput into ASN.1 elements appended to a caller's vector and decodes it back
 * from a sequence starting at a given index. The order is a password string, then a sequence of
 * unsigned attributes or a DERNull, then a fetch-attributes flag as integer 1 or 0. The common
 * credential input fields written and read by CredInputBaseASNBridge come last. A null input is
 * encoded by toASN1NullObject as three DERNull placeholders plus the base bridge's own
 * placeholders, so the positions after it stay aligned.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.issuance.api.QuaterenIDInput;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;

class QuaterenIDASNBridge extends BaseObjects.WFBridge {

    /**
     * Returns null; encoding is done by the overload that takes the input and a target vector.
     */
    public ASN1Primitive toASN1Primitive() {
        return null;
    }

	@SuppressWarnings("unchecked")
    public void toASN1Primitive( QuaterenIDInput quaterenIDInput, ASN1EncodableVector vec )
    {
        if ( quaterenIDInput != null  ) {

	        CommonUtil.fillDERUTF8String( quaterenIDInput.getPassword(), vec );

            // Both the attribute holder and its map must be non-null for the sequence to be
            // written; otherwise a single DERNull fills the slot.
            if( quaterenIDInput.getUnsignedAttributes() != null &&
                quaterenIDInput.getUnsignedAttributes().getAttributes() != null ) {

                ASN1EncodableVector unsignedAttributesVec = new ASN1EncodableVector();
                Set s = quaterenIDInput.getUnsignedAttributes().getAttributes().entrySet();
                Iterator itr = s.iterator();

                while (itr.hasNext()) {

                    // Each map entry becomes a two-element sequence of an IA5 key and an octet
                    // string; the key is cast to String and the value to byte[], so entries of
                    // other types raise ClassCastException.
                    Map.Entry m = (Map.Entry)itr.next();

                    ASN1EncodableVector unsignedAttributeVec = new ASN1EncodableVector();
                    unsignedAttributeVec.add( new DERIA5String((String)m.getKey()) );
                    unsignedAttributeVec.add( new DEROctetString((byte[])m.getValue()) );
                    unsignedAttributesVec.add(new DERSequence(unsignedAttributeVec));
                }

                vec.add(new DERSequence(unsignedAttributesVec));
            }
            else {
                vec.add (DERNull.INSTANCE);
            }

			// true is written as 1 and false as 0.
			vec.add( new ASN1Integer(quaterenIDInput.getFetchAttributesFlag()?1:0) );

            // The base credential fields go after the three QuaterenID-specific elements.
            CredInputBaseASNBridge credInputBaseASNBridge = new CredInputBaseASNBridge();
	        credInputBaseASNBridge.toASN1Primitive( quaterenIDInput, vec );
        }
         else {
             toASN1NullObject(vec);
          }
	}


    /**
     * Writes one DERNull for each QuaterenID-specific element (password, attributes, flag),
     * followed by the base bridge's placeholders.
     */
    public static void toASN1NullObject(ASN1EncodableVector vec )
    {
		vec.add (DERNull.INSTANCE);
		vec.add (DERNull.INSTANCE);
		vec.add (DERNull.INSTANCE);
		CredInputBaseASNBridge.toASN1Primitive( vec );
    }


    public BaseObjects.WFObject toWFObject(ASN1Sequence seq)
    {
        return null;
    }


    public QuaterenIDInput toWFObject(ASN1Sequence seq, int index)
    {
        QuaterenIDInput quaterenIDInput = new QuaterenIDInput();

		Object obj = seq.getObjectAt(index);

		// The password element is always consumed; any element other than a UTF-8 string yields a
		// null password.
		if( obj instanceof DERUTF8String  ) {
			quaterenIDInput.setPassword( ((DERUTF8String)obj).getString() );
            index++;
		}
        else {
            quaterenIDInput.setPassword(null);
            index++;
        }

        obj = seq.getObjectAt(index);
		if( obj instanceof DERSequence  ) {

            // Each entry must itself be a DERSequence, or the cast fails; a key that is not IA5 or
            // a value that is not an octet string is stored as null.
            for(int i=0; i<((DERSequence)obj).size(); i++) {

                Object customAttObj = ((DERSequence)obj).getObjectAt(i);

		        String key = null;
		        String value = null;

		        Object keyObj = ((DERSequence)customAttObj).getObjectAt(0);

		        if( keyObj instanceof DERIA5String ) {
			        key = ((DERIA5String)keyObj).getString();
		        }
		        else {
			        key = null;
		        }

		        Object valueObj = ((DERSequence)customAttObj).getObjectAt(1);

		        if( valueObj instanceof DEROctetString ) {
			        // CommonUtil.getString turns the octets into text, so the decoded map holds
			        // String values.
			        value = CommonUtil.getString( (DEROctetString)valueObj );
		        }
		        else {
			        value = null;
		        }

		        quaterenIDInput.getUnsignedAttributes().getAttributes().put(key, value);
            }

            index++;
		}
		else if( obj instanceof DERNull ) {
            // A DERNull here means no attributes were sent and is skipped; any other element type
            // is not consumed and is left for the flag check.
            index++;
		}

		obj = seq.getObjectAt(index);
		if( obj instanceof ASN1Integer ) {
			int fetchAttributesFlag = ((ASN1Integer)obj).getValue().intValue();
            // Only 1 sets the flag, and any other integer, such as 0 or 2, clears it; a
            // non-integer element leaves the flag at its default and is not consumed.
            if( 1 == fetchAttributesFlag){
                quaterenIDInput.setFetchAttributesFlag( true );
            }
            else {
                quaterenIDInput.setFetchAttributesFlag(false);
            }
            index++;
        }


        // The base bridge continues from the index reached here and fills the shared fields on the
        // same object.
        CredInputBaseASNBridge credInputBaseASNBridge = new CredInputBaseASNBridge();
        credInputBaseASNBridge.toWFObject(seq, index, quaterenIDInput);
        return quaterenIDInput;
    }

}
