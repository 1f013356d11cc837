/*
 * Decodes the QnA configuration response into a ConfigurationResponseImpl that holds a
 * QnAConfigurationImpl and the transaction details. The outer sequence has two positions, read in
 * order. Inside the configuration sequence each field is matched by type and a cursor advances
 * only on a match, so absent fields are tolerated as long as the later ones still line up.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.BaseObjects;
import com.quateren.webfort.common.api.impl.TxnDetailsASNBridge;
import com.quateren.webfort.common.util.ASN1Utils;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSequence;

/**
 * <CODE><PRE>
 * SEQUENCE {
 *   SEQUENCE {
 *     MinQuestions INTEGER
 *     MaxQuestions INTEGER
 *     OrgName UTF8String
 *     ProfileName UTF8String
 *     Questions SEQUENCE OF {
 *       SEQUENCE {
 *         Question IA5String
 *         ...
 *       }
 *     }
 *   }
 *   ErrorInfo TransactionDetailsOutput
 * }
 * </PRE></CODE>
*/
public class QnAConfigOutputASNBridge extends BaseObjects.WFBridge
{

    public ASN1Primitive toASN1Primitive()
    {
        return null;
    }

    /**
     * Expects an outer sequence of at least two elements; getObjectAt throws on a shorter one.
     */
    public BaseObjects.WFObject toWFObject(ASN1Sequence seq)
    {
        ConfigurationResponseImpl configResponse = new ConfigurationResponseImpl();
        QnAConfigurationImpl qnaConfiguration = null;

        int index = 0;

        //QnAConfig SEQUENCE
        Object qnaConfigOuterObj = seq.getObjectAt(index);
        // Only a DLSequence is read as configuration; a NULL or any other type leaves it null in
        // the response.
        if (qnaConfigOuterObj instanceof DLSequence)
        {
            DLSequence qnaConfigInnerSeq = (DLSequence)qnaConfigOuterObj;

            int qnaConfigInnerIndex = 0;

            qnaConfiguration = new QnAConfigurationImpl();

            //MinQuestions INTEGER
            Object qnaConfigInnerObj = qnaConfigInnerSeq.getObjectAt(qnaConfigInnerIndex);
            // When the first element is not an INTEGER the setter is not called and the same
            // element is then tested as MaxQuestions, so a lone leading INTEGER lands in
            // MinQuestions.
            if (qnaConfigInnerObj instanceof ASN1Integer)
            {
                qnaConfiguration.setMinQuestions( ((ASN1Integer)qnaConfigInnerObj).getValue().intValue() );
                qnaConfigInnerIndex++;
            }

            //MaxQuestions INTEGER
            qnaConfigInnerObj = qnaConfigInnerSeq.getObjectAt(qnaConfigInnerIndex);
            if (qnaConfigInnerObj instanceof ASN1Integer)
            {
                qnaConfiguration.setMaxQuestions( ((ASN1Integer)qnaConfigInnerObj).getValue().intValue() );
                qnaConfigInnerIndex++;
            }

            //OrgName UTF8String
            qnaConfigInnerObj = qnaConfigInnerSeq.getObjectAt(qnaConfigInnerIndex);
            // A non-UTF8String here sets the name to null without consuming the element, so that
            // element is tested again as ProfileName.
            if (qnaConfigInnerObj instanceof DERUTF8String)
            {
                qnaConfiguration.setOrgName( ((DERUTF8String)qnaConfigInnerObj).getString() );
                qnaConfigInnerIndex++;
            }
            else
            {
                qnaConfiguration.setOrgName(null);
            }

            //ProfileName UTF8String
            qnaConfigInnerObj = qnaConfigInnerSeq.getObjectAt(qnaConfigInnerIndex);
            if (qnaConfigInnerObj instanceof DERUTF8String)
            {
                qnaConfiguration.setProfileName( ((DERUTF8String)qnaConfigInnerObj).getString() );
                qnaConfigInnerIndex++;
            }
            else
            {
                qnaConfiguration.setProfileName(null);
            }

            //Questions SEQUENCE OF
            qnaConfigInnerObj = qnaConfigInnerSeq.getObjectAt(qnaConfigInnerIndex);
            // An empty or non-sequence element sets questions to null rather than to an empty
            // array.
            if (qnaConfigInnerObj instanceof DLSequence && ((DLSequence)qnaConfigInnerObj).size() != 0)
            {

                // The array is sized to all entries but filled only with those whose first item is
                // an IA5String, packed to the front: entries A, (not IA5), C give [A, C, null].
                String[] questions = new String[((DLSequence) qnaConfigInnerObj).size()];

                int j = 0;
                for (int i = 0; i < ((DLSequence) qnaConfigInnerObj).size(); i++)
                {
                    Object qnaObj = ((DLSequence) qnaConfigInnerObj).getObjectAt(i);

                    String question;

                    // Each entry is cast to DLSequence, so an entry of another type throws
                    // ClassCastException.
                    Object qnaInnerObj = ((DLSequence)qnaObj).getObjectAt(0);
                    if (qnaInnerObj instanceof DERIA5String)
                    {
                        question = ASN1Utils.toString((DERIA5String)qnaInnerObj);
                        questions[j] = question;
                        j++;
                    }

                }

                qnaConfiguration.setQuestions(questions);
                qnaConfigInnerIndex++;
            }
            else
            {
                qnaConfiguration.setQuestions(null);
            }

        }
        else if(qnaConfigOuterObj instanceof DERNull)
        {
            qnaConfiguration = null;
        }
        configResponse.setQnAConfiguration(qnaConfiguration);
        index++;


        //ErrorInfo TransactionDetailsOutput
        Object txnDetailsObj = seq.getObjectAt(index);
        // The details sequence is passed with offset 0, so TxnDetailsASNBridge reads it from its
        // own first element; any type other than a sequence or NULL leaves the details unset.
        if (txnDetailsObj instanceof DLSequence)
        {
            configResponse.setTransactionDetails(TxnDetailsASNBridge.toWFObject((DLSequence)txnDetailsObj, 0));
        }
        else if(txnDetailsObj instanceof DERNull)
        {
            configResponse.setTransactionDetails(null);
        }
        index++;

        return configResponse;

    }

}
