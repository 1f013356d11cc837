/*
 * Extends the commons-pool GenericObjectPool with timing, a count of connection failures and a
 * state byte. borrowObject and returnObject time each call into the holder's or the thread's
 * PerfCounters. PoolManager raises the failure count on an IOException and asks isFailOverRequired
 * whether to move on. clearPool drops every object and bumps the state, so holders lent earlier
 * carry an older state and are destroyed instead of returned.
 */
package com.quateren.webfort.common.pool;

import com.quateren.webfort.common.pool.config.PoolConfig;
import com.quateren.webfort.common.pool.util.AtomicInteger;
import com.quateren.webfort.common.pool.util.PerfCounters;
import com.quateren.webfort.common.pool.util.PerfCountersPerThread;
import com.quateren.webfort.common.pool.util.PerfTimer;

import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ObjectPool extends GenericObjectPool
{
    static final Logger logger = LogManager.getLogger(ObjectPool.class);

    /**
     * PoolManager stamps this value on each lent holder; only incrementState changes it.
     */
    private byte currState=0;
	private String poolid;
	private PoolableObjectFactory objectFactory;
	public int numPreCreate = 0;
	/**
	 * Number of failures needed before failover; a value of zero or below turns failover off, as
	 * isFailOverRequired shows.
	 */
	public int numConnFailsForFailOvers = 1;
	private AtomicInteger numConnFails = new AtomicInteger();
	
    public ObjectPool(PoolableObjectFactory pf, PoolConfig config ) 
    {
    	super( pf,config);
		poolid = config.getConfigKey();
		this.objectFactory = pf;
		numPreCreate = config.numPreCreate; 
		numConnFailsForFailOvers = config.numConnFailsForFailOver;
    }

    public Object borrowObject() throws Exception
    {
    	PerfTimer timer = new PerfTimer();
    	try 
    	{
    		ObjectHolder objHolder =  (ObjectHolder)super.borrowObject();
    		objHolder.perfCounters.setTmToGetObjFromPool(timer.elapsedTime());
    		// -1 means the object was not freshly created for this borrow
    		if( objHolder.perfCounters.getTmToCreateObj() != -1L )
    		{
    			// A freshly made object shows the connection works, so the failure count goes back
    			// to zero and the pool sizes are recorded.
    			resetNumConnFails();
    			objHolder.perfCounters.setNumBorrowed(super.getNumActive());
    			objHolder.perfCounters.setNumAvailable(super.getNumIdle());
    		}
    		return objHolder;	
		} 
    	catch (Exception e) 
    	{
    		// A failed borrow has no holder, so a separate PerfCounters records the wait and the
    		// pool sizes for this thread before the exception is passed on.
    		PerfCounters perfCounters = new PerfCounters();
			perfCounters.setNumBorrowed (super.getNumActive() );
			perfCounters.setNumAvailable (super.getNumIdle() );
			perfCounters.setTmToGetObjFromPool(timer.elapsedTime());
			PerfCountersPerThread.addCounters(perfCounters);
			throw e;
		}
    }

    public void returnObject( Object obj ) throws Exception
    {
    	ObjectHolder objHolder = (ObjectHolder)obj; 
    	// Counters are cleared before the object goes back, so the next borrower starts from zero;
    	// the finally block adds the release time to the thread's counters even if the return
    	// throws.
    	objHolder.perfCounters.resetCounters();
		PerfTimer timer = new PerfTimer();
		try 
		{
    		super.returnObject( obj );
		} 
    	finally
    	{
    		PerfCountersPerThread.getCounters().addTmToReleaseObjToPool(timer.elapsedTime());
    	}
    }
    
    public void invalidateObject( Object obj ) throws Exception
    {
    	ObjectHolder objHolder = (ObjectHolder)obj; 
    	if( objHolder != null )
    	{
    		objHolder.perfCounters.resetCounters();
    	}
    	super.invalidateObject( obj );
    }
    
    public synchronized void clearPool()
    {
    	int numActive = getNumActive();
    	int numIdle = getNumIdle();

    	if( numActive != 0 || numIdle != 0 )
		{
       		clear();
    		// We need to clear the objects that are borrowed.
    		// The idle ones are removed out during the clear method.
    		for (int idx =0 ; idx < numActive; idx++)
    		{
    			try
    			{
    				// Called once for each object counted as borrowed before clear; exceptions are
    				// swallowed so that every pass runs.
    				invalidateObject(null);
    			}
    			catch (Exception e1)
    			{
    				//do not throw. This needs to processed
    			}
    		}
			numConnFails.reSetVal();
    		// Bumping the state marks every holder lent before this clear as out of date for
    		// PoolManager.
    		incrementState();
		}
     }
    
	public String getPoolid() 
	{
		return poolid;
	}

	public void setPoolid(String poolid) 
	{
		this.poolid = poolid;
	}
	
	public byte getCurrentState()
	{
		return currState;
	}

	public void incrementState()
	{
		currState++;
	}

	public PoolableObjectFactory getObjectFactory() {
		return objectFactory;
	}
	
	public int getNumConnFails()
	{
		return numConnFails.getVal();
	}

	public void incrementNumConnFails()
	{
		numConnFails.incrementAndGet();
	}
	
	public void resetNumConnFails()
	{
		numConnFails.reSetVal();
	}
	
	public boolean isFailOverRequired()
	{
		boolean bRet = false;
		if( numConnFailsForFailOvers > 0 )
		{
			// For example, with a threshold of 3, two failures give false and the third gives
			// true.
			bRet = (numConnFails.getVal() >= numConnFailsForFailOvers);
		}
		return bRet;
	}
}
