/*
 * Accumulates millisecond timings for getting, releasing, creating, writing and reading objects,
 * plus pool size snapshots, using -1 to mean "not measured". A timing is either set or added
 * explicitly, or taken from the internal timer: reStartTimer marks a start, and the no-argument
 * add and set methods read the time elapsed since that mark. add folds another instance into this
 * one, and countersInfo renders every value on one line. Nothing here is synchronized.
 */
package com.quateren.webfort.common.pool.util;

public class PerfCounters {
	private long tmToGetObjFromPool = -1;
	private long tmToReleaseObjToPool = -1;
	private long tmToCreateObj = -1;
	private long tmToWrite = -1;
	private long tmToRead = -1;
	
	private long numActive = -1;
	private long numIdle = -1;
	
    /**
     * Not touched by resetCounters, so it keeps rising across resets.
     */
    private long seqNumber = 0;
    
	//Object timer.
	private PerfTimer timer = new PerfTimer();
	private PerfTimer perfTimer = null;
	
	 /**
	  * Starts at -1 and add increments it, so after three adds it reads 2.
	  */
	 private int retryCount = -1;
	 
	public void resetCounters(){
		tmToReleaseObjToPool = -1;
		tmToGetObjFromPool = -1;
		tmToCreateObj = -1;
		tmToWrite = -1;
		tmToRead = -1;
		
		numActive = -1;
		numIdle = -1;		
		
		// A reset clears neither timer nor seqNumber.
		perfTimer = null;
		
		retryCount = -1;
	}

    // -1 means "not measured"; the sum stays -1 only if both sides are unmeasured
    private long sum(long lhs, long rhs){
    	if (lhs == -1 && rhs == -1)
    		return -1;
    	
    	// E.g. sum(-1,5)=5, sum(3,5)=8 and sum(-1,-1)=-1.
    	lhs = (lhs == -1)?0:lhs;
    	rhs = (rhs == -1)?0:rhs;
    	
    	return lhs+rhs;
    }
    
    public void add(PerfCounters rhs){
        this.retryCount++;
        this.tmToGetObjFromPool = sum(this.tmToGetObjFromPool,rhs.tmToGetObjFromPool);
        this.tmToWrite = sum(this.tmToWrite,rhs.tmToWrite);
        this.tmToRead   = sum(tmToRead,rhs.tmToRead);
        this.tmToCreateObj = sum(this.tmToCreateObj,rhs.tmToCreateObj);
        this.tmToReleaseObjToPool = sum(this.tmToReleaseObjToPool,rhs.tmToReleaseObjToPool);
        
        // sum(-1,x) returns x, so pool sizes are replaced by rhs's values instead of being added.
        this.numActive = sum(-1,rhs.numActive);
        this.numIdle =  sum(-1,rhs.numIdle);
        // Takes rhs's timer reference, possibly null.
        perfTimer = rhs.perfTimer;        
    }

    public String countersInfo(){
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("TGC="+tmToGetObjFromPool);
        strBuf.append(" | TRC="+tmToReleaseObjToPool);
        strBuf.append(" | TWR="+tmToWrite);
        strBuf.append(" | TRD="+tmToRead);
        strBuf.append(" | TCR="+tmToCreateObj);
        strBuf.append(" | RTC="+retryCount);
        // NCA carries numIdle and NCB carries numActive.
        strBuf.append(" | NCA="+numIdle);
        strBuf.append(" | NCB="+numActive);
        return strBuf.toString();
    }
        
	public void reStartTimer(){
		timer.start();
	}

	/**
	 * @return Returns the tmToGetObjFromPool.
	 */
	public long getTmToGetObjFromPool() {
		return tmToGetObjFromPool;
	}
	
	/**
	 * @return Returns the tmToCreateObj.
	 */
	public long getTmToCreateObj() {
		return tmToCreateObj;
	}
	
	/**
	 * @return Returns the tmToWrite.
	 */
	public long getTmToWrite() {
		return tmToWrite;
	}
	
	/**
	 * @return Returns the tmToRead.
	 */
	public long getTmToRead() {
		return tmToRead;
	}
	
	/**
	 * @param tmToGetObjFromPool The tmToGetObjFromPool to add.
	 */
	public void addTmToGetObjFromPool(long tmToGetObjFromPool) {
		this.tmToGetObjFromPool = sum(this.tmToGetObjFromPool , tmToGetObjFromPool);
	}
	
	/**
	 * @param tmToReleaseObjToPool The tmToReleaseObjToPool to add.
	 */
	public void addTmToReleaseObjToPool(long tmToReleaseObjToPool) {
		this.tmToReleaseObjToPool = sum(this.tmToReleaseObjToPool, tmToReleaseObjToPool);
	}
	
	/**
	 * @param tmToCreateObj The tmToCreateObj to add.
	 */
	public void addTmToCreateObj(long tmToCreateObj) {
		this.tmToCreateObj = sum(this.tmToCreateObj, tmToCreateObj);
	}
	
	/**
	 * @param tmToWrite The tmToWrite to add.
	 */
	public void addTmToWrite(long tmToWrite) {
		this.tmToWrite = sum(this.tmToWrite,tmToWrite);
	}
	
	/**
	 * @param tmToRead The tmToRead to add.
	 */
	public void addTmToRead(long tmToRead) {
		this.tmToRead = sum(this.tmToRead,tmToRead);
	}

	public void addTmToGetObjFromPool(){
		// The no-argument adds do not restart the timer, so call reStartTimer between phases or
		// each reading also covers the earlier phases.
		tmToGetObjFromPool = sum(tmToGetObjFromPool,timer.elapsedTime());
	}

	public void addTmToCreateObj(){
		tmToCreateObj = sum(tmToCreateObj,timer.elapsedTime());
	}

	public void addTmToWrite(){
		tmToWrite = sum(tmToWrite,timer.elapsedTime());
	}

	public void addTmToRead(){
		tmToRead = sum(tmToRead,timer.elapsedTime());
	}

	public void setTmToGetObjFromPool(long tmToGetObjFromPool) {
		this.tmToGetObjFromPool = tmToGetObjFromPool;
	}
	
	/**
	 * @param tmToCreateObj The tmToCreateObj to set.
	 */
	public void setTmToCreateObj(long tmToCreateObj) {
		this.tmToCreateObj = tmToCreateObj;
	}
	
	/**
	 * @param tmToWrite The tmToWrite to set.
	 */
	public void setTmToWrite(long tmToWrite) {
		this.tmToWrite = tmToWrite;
	}
	
	/**
	 * @param tmToRead The tmToRead to set.
	 */
	public void setTmToRead(long tmToRead) {
		this.tmToRead = tmToRead;
	}

	public void setTmToGetObjFromPool(){
		// Overwrites any earlier value instead of adding to it.
		tmToGetObjFromPool = timer.elapsedTime();
	}

	public void setTmToCreateObj(){
		tmToCreateObj = timer.elapsedTime();
	}

	public void setTmToWrite(){
		tmToWrite = timer.elapsedTime();
	}

	public void setTmToRead(){
		tmToRead = timer.elapsedTime();
	}
	
	/**
	 * @return Returns the perfTimer.
	 */
	public PerfTimer getPerfTimer() {
		return perfTimer;
	}

	/**
	 * @param perfTimer The perfTimer to set.
	 */
	public void setPerfTimer(PerfTimer perfTimer) {
		this.perfTimer = perfTimer;
	}
	
    public long getNumBorrowed() {
        return numActive;
    }

    /**
     * "Borrowed" maps to numActive and "Available" to numIdle; the setters take int but the fields
     * are long.
     */
    public void setNumBorrowed(int numActive) {
        this.numActive = numActive;
    }

    public long getNumAvailable() {
        return numIdle;
    }

    public void setNumAvailable(int numIdle) {
        this.numIdle = numIdle;
    }
    
    /**
     * @return Returns the next sequence number.
     */
    public long getNextSeqNumber() {
        // Pre-increment, so the first call returns 1.
        return ++seqNumber;
    }
}
