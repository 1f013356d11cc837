/*
 * Logs a begin line and an end line for one SDK operation, so the two can be matched by the client
 * transaction ID and timed. The constructor calls start, which makes a new ID through
 * PerfCountersPerThread and records the start time. One of the public end overloads then reads
 * that ID back and logs it with the server ID, the codes and the counters gathered in between.
 */
package com.quateren.webfort.common.api.impl;

import com.quateren.webfort.common.api.TransactionDetails;
import com.quateren.webfort.common.api.exception.SDKException;
import com.quateren.webfort.common.api.exception.ServerException;
import com.quateren.webfort.common.pool.util.PerfCountersPerThread;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TxnMarker
{

    static Logger logger = LogManager.getLogger(TxnMarker.class);

	private String methodName="";
	private long startTime = 0;
	private long endTime = 0;

	public TxnMarker( String m )
	{
		methodName = m;
		start();
	}
	
	public void start()
	{
		// Each start makes a new client ID and resets the start time, so after a second start the
		// end line reports only the second run.
		PerfCountersPerThread.generateSDKTxnID(null);
		logger.info("Txn-Begin : OP="+methodName+" | CTxID="+PerfCountersPerThread.getSDKTxnID());

		startTime=System.currentTimeMillis();
	}

	private void end( String txnID, int respCode, int reasonCode)
	{
		endTime=System.currentTimeMillis();

		StringBuffer logMsg = new StringBuffer();
		logMsg.append(" Txn-End : OP="+methodName);
		logMsg.append(" | CTxID="+PerfCountersPerThread.getSDKTxnID());
		logMsg.append(" | STxID="+txnID);
		// TOT is wall-clock milliseconds from start to this call; for example, a start at 1000 and
		// an end at 1250 give TOT=250.
		logMsg.append(" | RC="+respCode + " | REC=" + reasonCode + " | TOT=" + (endTime-startTime) );	
		logMsg.append(" | SRT="+PerfCountersPerThread.getSRT());	
		logMsg.append(" | " + PerfCountersPerThread.getCounters().countersInfo());	
		logger.info(logMsg.toString());
	}

	public void end(TransactionDetails txnDetails)
	{
		end( txnDetails.getTransactionID(),txnDetails.getResponseCode(), txnDetails.getReasonCode());
	}

	public void end(ServerException servExc)
	{
		end( servExc.getTransactionID(), servExc.getResponseCode(), servExc.getReasonCode());
	}

	public void end(SDKException sdkExc)
	{
		// An SDK exception carries no server transaction, so fixed text fills the STxID field.
		end( "SDKEXCEPTION", sdkExc.getResponseCode(), sdkExc.getReasonCode());
	}

}
