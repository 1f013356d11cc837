/*
 * Converts a QuaterenDate to and from ASN.1 elements placed inline in a caller's vector or
 * sequence, not as a nested structure. The encoder appends seven elements in a fixed order: a type
 * integer, then year, month, day, hour, minute and second. When there is no date, toASN1NullObj
 * appends seven DERNull placeholders so the element count stays the same. The decoder walks the
 * same order from a given index.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.issuance.api.QuaterenDate;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;

public class QuaterenDateASNBridge extends BaseObjects.WFBridge {


    /**
     * Returns null; encoding is done by the overload that takes a date and a target vector.
     */
    public ASN1Primitive toASN1Primitive() {
        return null;
    }

    public void toASN1Primitive( QuaterenDate quaterenDate, ASN1EncodableVector vec )
    {
        // A null date appends nothing; callers that need fixed positions use toASN1NullObj
        // instead.
        if ( quaterenDate != null  ) {

            // The type is written as its integer value, and the six date and time fields follow as
            // UTF-8 strings of their decimal text, so a month of 7 becomes the string "7".
            vec.add (new ASN1Integer(quaterenDate.getType().getIntValue()));// type
            CommonUtil.fillDERUTF8String( Integer.toString(quaterenDate.getYear()), vec );
            CommonUtil.fillDERUTF8String( Integer.toString(quaterenDate.getMonth()), vec );
            CommonUtil.fillDERUTF8String( Integer.toString(quaterenDate.getDay()), vec );
            CommonUtil.fillDERUTF8String( Integer.toString(quaterenDate.getHour()), vec );
            CommonUtil.fillDERUTF8String( Integer.toString(quaterenDate.getMinute()), vec );
            CommonUtil.fillDERUTF8String( Integer.toString(quaterenDate.getSecond()), vec );
        }
    }

	/**
	 * Seven placeholders match the seven elements the encoder writes for a present date.
	 */
	public static void toASN1NullObj(ASN1EncodableVector vec)
    {
		vec.add (DERNull.INSTANCE);
		vec.add (DERNull.INSTANCE);
		vec.add (DERNull.INSTANCE);
		vec.add (DERNull.INSTANCE);
		vec.add (DERNull.INSTANCE);
		vec.add (DERNull.INSTANCE);
		vec.add (DERNull.INSTANCE);
    }

    public BaseObjects.WFObject toWFObject(ASN1Sequence seq)
    {
        return null;
    }

    public QuaterenDate toWFObject(ASN1Sequence seq, int index)
    {
        QuaterenDate quaterenDate = new QuaterenDate();

        // index is a local copy, so the position reached here is not passed back to the caller.
        Object obj = seq.getObjectAt(index);

        if( obj instanceof ASN1Integer ) {
            int type = ((ASN1Integer)obj).getValue().intValue();
            // Codes 1 to 4 map to the four types, so 3 gives SPECIFIC_DATE; any other integer
            // leaves the type unset but still consumes the element.
            if( 1 == type) {
                quaterenDate.setType( QuaterenDate.Type.CURRENT_DATE );
            }
            else if( 2 == type) {
                quaterenDate.setType( QuaterenDate.Type.FOR_EVER_DATE );
            }
            else if( 3 == type) {
                quaterenDate.setType( QuaterenDate.Type.SPECIFIC_DATE );
            }
            else if( 4 == type) {
                quaterenDate.setType( QuaterenDate.Type.RELATIVE_DATE );
            }
            index++;
        }


        // Each remaining field is read only when its element is an ASN1Integer; otherwise the
        // field keeps its default and index does not move, so the next field checks the same
        // element.
        obj = seq.getObjectAt(index);
		if( obj instanceof ASN1Integer ) {
			quaterenDate.setYear( ((ASN1Integer)obj).getValue().intValue() );
            index++;
		}

        obj = seq.getObjectAt(index);
		if( obj instanceof ASN1Integer ) {
			quaterenDate.setMonth( ((ASN1Integer)obj).getValue().intValue() );
            index++;
		}

        obj = seq.getObjectAt(index);
		if( obj instanceof ASN1Integer ) {
			quaterenDate.setDay( ((ASN1Integer)obj).getValue().intValue() );
            index++;
		}

        obj = seq.getObjectAt(index);
		if( obj instanceof ASN1Integer ) {
			quaterenDate.setHour( ((ASN1Integer)obj).getValue().intValue() );
            index++;
		}

        obj = seq.getObjectAt(index);
		if( obj instanceof ASN1Integer ) {
			quaterenDate.setMinute( ((ASN1Integer)obj).getValue().intValue() );
            index++;
		}

        obj = seq.getObjectAt(index);
		if( obj instanceof ASN1Integer ) {
			quaterenDate.setSecond( ((ASN1Integer)obj).getValue().intValue() );
            index++;
		}


        return quaterenDate;
    }

}
