package com.quateren.webfort.common.api.impl;

import com.quateren.webfort.common.api.exception.SDKInternalErrorException;
import com.quateren.webfort.common.pool.util.PerfCountersPerThread;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;

public class ASN1Parser {

	/**
	 * Returns null when encoding throws, so callers get no exception for it.
	 */
	public byte[] encode(ASN1Object dataStruct){
		byte[] encodedData = null;
		
		try {
			//Encode the data.
			encodedData = dataStruct.getEncoded();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return encodedData;
	}
	
	public BaseObjects.WFObject decode(byte[] raw, BaseObjects.WFBridge dataStruct) throws SDKInternalErrorException {

		ASN1InputStream asnIS = new ASN1InputStream(raw);	
		BaseObjects.WFObject wfObj = null;
		
		try {
			// The reply is an INTEGER followed by a SEQUENCE, in that order; the integer goes to
			// this thread's counters before the body is decoded.
			ASN1Integer temp = (ASN1Integer) asnIS.readObject();
			int srt = temp.getValue().intValue();
			PerfCountersPerThread.setSRT(srt);

			ASN1Sequence sequence =  (ASN1Sequence) asnIS.readObject();		

			//Decode the received encoded data.
			wfObj = dataStruct.toWFObject(sequence);
			
		} catch (IOException e) {
			// a reply that can't be read is no answer: the caller must not go on with it
			throw new SDKInternalErrorException(e);
		}

		return wfObj;		
	}
}
