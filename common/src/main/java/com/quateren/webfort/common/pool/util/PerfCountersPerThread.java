/*
 * Keeps PerfCounters per thread in a thread-local map keyed by the thread's active key, so one
 * thread can hold separate counters under different keys. It also holds a per-thread transaction
 * ID string and an int set through setSRT. getCounters returns an unstored new instance when none
 * exists; only addCounters, resetCounters and generateSDKTxnID write into the map. Nothing here
 * removes map entries.
 */
package com.quateren.webfort.common.pool.util;

import com.quateren.webfort.common.pool.config.PoolConfig;

import java.util.HashMap;
import java.util.Map;

public class PerfCountersPerThread{
    protected PerfCountersPerThread() { }
    
    private static ThreadLocal activeKey = new ThreadLocal() {
        protected Object initialValue() {
            // Until setActiveKey is called, a thread's counters live under the key "".
            return "";
        }
    };
    
    private static ThreadLocal data = new ThreadLocal() {
        protected Object initialValue() {
            return new HashMap();
        }
    };
    
    private static ThreadLocal sdkTxnID = new ThreadLocal() {
        protected Object initialValue() {
            return "";
        }
    };
    private static ThreadLocal SRT = new ThreadLocal() {
        protected Object initialValue() {
            return new Integer(-1);
        }
    };
    
    private static Map getMap() {
        return (Map)data.get();
    }
    
    private static Object get() {
    	return getMap().get(getActiveKey());
    }

    private static void setMap(Object obj) {
        Map tmpMap = getMap();
        tmpMap.put(getActiveKey(),obj);
        data.set(tmpMap);
    }

    private static void set(Object obj) {
        setMap(obj);
    }

    public static PerfCounters getCounters() {
        PerfCounters perfCounters =	(PerfCounters) get();
        if(perfCounters == null) {
            // This new instance is not stored, so changes made to it are not kept.
            return new PerfCounters();
        }
        return perfCounters;
    }
    
    private static void putCounters(PerfCounters perfCounters) {
        set(perfCounters);
    }

    public static void addCounters(PerfCounters perfCounters) {
        PerfCounters perf = getCounters();
        // For a key with no stored counters, this starts from a new instance whose retryCount goes
        // from -1 to 0.
        perf.add(perfCounters);
        putCounters(perf);        
    }
    
    public static void resetCounters() {
        PerfCounters perfCounters =	(PerfCounters) get();
        if(perfCounters == null) {
            // Stores a fresh instance so that later getCounters calls return a kept one.
            putCounters(new PerfCounters());
        } else {
            perfCounters.resetCounters();
        }
    }

    public static String getActiveKey() {
        return (String) activeKey.get();
    }

    public static void setActiveKey(String activeKey) {
        PerfCountersPerThread.activeKey.set(activeKey);
    }
    
	/*
	 * Format of the SDK Transaction ID String:
	 * [Prefix]_DID_SeqNum_ThreadID
	 */
	public static void generateSDKTxnID(String txnIdPrefix){
		
		// With prefix "P" this builds "P_<DID>_1_<threadId>"; a null prefix leaves a leading "_".
		StringBuffer strBuf = new StringBuffer();
		
		//Only add the prefix if
		// 1. It is not null.
		
		if(null != txnIdPrefix) {
			strBuf.append(txnIdPrefix);
		}
		strBuf.append("_");
		//append the DID
		strBuf.append(PoolConfig.getSdkDID());
		
		strBuf.append("_");
		
		PerfCounters perfCounters =	getCounters();
		strBuf.append(perfCounters.getNextSeqNumber());
		strBuf.append("_");
		strBuf.append(Thread.currentThread().getId());
        // Storing the counters keeps the sequence increment, so the next call on this key uses 2.
        putCounters(perfCounters);
		sdkTxnID.set(strBuf.toString());
	}
	
	public static String getSDKTxnID(){
		return (String)sdkTxnID.get();
	}
	
    public static void setSRT(int nSvrRespTime){
		if(null != SRT)
			SRT.set(new Integer(nSvrRespTime));
	}
	
    public static int getSRT(){
		
    	// Returns -1 when setSRT has not been called on this thread.
    	if(null != SRT && null != SRT.get() && -1 != (Integer)SRT.get())
    		return (Integer)SRT.get();
    	
    	return -1;
	}

}
