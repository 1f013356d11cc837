/*
 * Keeps several ObjectPools, one per distinct config key, and lends from the pool at the active
 * index, failing over to the next index when that pool cannot supply an object. init builds the
 * pools in array order and maps each index to its key. borrowObject stamps the holder with its
 * pool's ID and state. returnObject and invalidateObject use that stamp to hand the holder back to
 * its pool, or to destroy it if the pool was cleared since. activeSet is read and changed under
 * activeSetLock, while init and clearPools are synchronized on the manager.
 */
package com.quateren.webfort.common.pool;

import com.quateren.webfort.common.pool.config.PoolConfig;
import com.quateren.webfort.common.pool.exception.QuaterenException;
import com.quateren.webfort.common.pool.exception.QuaterenRunTimeException;
import com.quateren.webfort.common.pool.exception.ConfigurationException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import org.apache.commons.pool.PoolUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PoolManager
{
    static Logger logger = LogManager.getLogger(PoolManager.class);

	private HashMap indexToPoolID = new HashMap();
	private final HashMap objectPools = new HashMap();
	private final HashMap poolConfigs = new HashMap();
	private boolean isInited = false; 
	/**
	 * Index of the pool currently lent from; clearPools resets it to 0.
	 */
	private Integer activeSet = new Integer(0);
	// activeSet is replaced on failover, so it can't be the lock that guards it
	private final Object activeSetLock = new Object();
	
    public synchronized void init( PoolConfig[] poolConfigs ) throws ConfigurationException, QuaterenException 
    {
        // Null or empty input throws before anything is built, even when the manager is already
        // initialized.
        if ( poolConfigs == null || poolConfigs.length < 1 )
        {
        	logger.debug("Configuration is not found for building the pool");
        	throw new ConfigurationException("Configuration is not found for building the pool");
        }

    	if( isInited == false )
        {
        	logger.info("\n");
        	logger.info("PoolManager is attempting to initialize with the following configuration : ");
        	try
        	{
        	for( int i=0; i < poolConfigs.length; i++ )
    		{
            	String poolid = poolConfigs[i].getConfigKey();
            	logger.info("------- Start Configuration for Pool with Index[" + (i+1) + "] and Id[" + poolid + "] -------");
            	poolConfigs[i].dump();
            	// Keys must be unique; a duplicate throws, and the catch below drops whatever was
            	// built so far.
            	if( this.poolConfigs.containsKey(poolid) )
            	{
            		logger.warn("Cannot have two pools with same host and port ["+poolid+"]" );
            		throw new ConfigurationException("Cannot have two pools with same host and port ["+poolid+"]" );
            	}
        		this.poolConfigs.put(poolConfigs[i].getConfigKey(), poolConfigs[i]);
        		// The array position sets the failover order: index 0 is active first, then 1, 2
        		// and so on, wrapping round.
        		indexToPoolID.put( new Integer(i), poolid);
    	
        		ObjectFactory factory = poolConfigs[i].createPoolableObjectFactory();
        		factory.init(poolConfigs[i]);
        		ObjectPool pool = new ObjectPool(factory, poolConfigs[i]);
        		objectPools.put(poolConfigs[i].getConfigKey(), pool);
        		// Only index 0, the pool made active first, is pre-filled; a failed prefill leaves
        		// the pool empty but still usable.
        		if( i==0 && poolConfigs[i].numPreCreate > 0 )
        		{
        			try 
        			{        				
        				PoolUtils.prefill(pool,poolConfigs[i].numPreCreate);
					} 
        			catch (Exception e) 
        			{
        				logger.info("Unable to precreate pool because " + e.getMessage() );
						// Just ignore the exception as prefill is not a mandatory thing.
					}
        		}
            	logger.info("------- End Configuration for Pool with Index[" + (i+1) + "] Id[" + poolid + "] -------");
    		}
        	}
        	catch( ConfigurationException | RuntimeException e )
        	{
        		// drop the pools built before the failure, so that init can be tried again
        		clearPools();
        		throw e;
        	}
        	logger.info("PoolManager initializd successfully.");
        	logger.info("\n");
        	isInited = true;
        }
        else
        {
        	// When already initialized, a set whose keys are all known returns quietly, but any
        	// unknown key throws code 3 until clearPools is called.
        	if( this.isNewConfigurationSet( poolConfigs ) )
        	{
        		throw new QuaterenException (3,"Release the pool before rebuilding with new configuration");
        	}
        }
   }
    	
    /**
     * For example, with pools A and B built, [A] gives false and [A, C] gives true; keys missing
     * from the new set are not checked.
     */
    private boolean isNewConfigurationSet( PoolConfig[] poolConfigs )
    {
    	boolean ret = false;
       	for( int i=0; i < poolConfigs.length; i++ )
       	{
       		String poolid = poolConfigs[i].getConfigKey();
       		if( !this.poolConfigs.containsKey(poolid) )
      		{
       			ret = true;
      		}
       	}
    	return ret;
    }
    
    public boolean isInitialized()
    {
    	return isInited;
    }

    public ObjectHolder borrowObject() throws Exception
    {
        try
        {
           	ObjectHolder objHolder = getObjectFromActivePool();
           	if( objHolder == null )
           	{
           		// getObjectFromActivePool returns null only when another thread had already
           		// switched the active pool and that pool also gave nothing.
           		throw new QuaterenRunTimeException( 9,"No idle connection was found to get from pool" );
           	}
           	else
           	{
               	logger.debug("Successfully borrowed object from [" + objHolder.getPoolid() + "]");
           	}
            return objHolder; 
        }
        catch( NoSuchElementException e )
        {
            logger.warn("Exception occurred while borrowing object", e );
            throw new QuaterenRunTimeException( 9,e );
        }
        catch( QuaterenRunTimeException e )
        {
            logger.warn("Exception occurred while borrowing object", e );
            // Passed on unchanged, so codes such as 8 for no active pool reach the caller; other
            // failures are wrapped with code 9.
            throw e;
         }
        catch( Throwable e )
        {
            logger.warn("Exception occurred while borrowing object", e );
            throw new QuaterenRunTimeException( 9,e );
        }
    }

    public void returnObject(ObjectHolder objHolder ) throws Exception
    {
        if(objHolder!=null )
        {
        	String poolid = objHolder.getPoolid();
        	ObjectPool pool = (ObjectPool)objectPools.get(poolid);
        	if( pool != null )
        	{
        		// A matching state means the pool has not been cleared since this object was lent,
        		// so the object can go back; otherwise the factory destroys it directly.
        		if( pool.getCurrentState() == objHolder.getPoolState() )
        		{
        			pool.returnObject( objHolder );
                	logger.debug("Successfully returned the object to the pool [" + poolid + "]. CPS " + pool.getCurrentState());
        		}
        		else
        		{
        			try 
                	{
        				objHolder.perfCounters.resetCounters();
        				pool.getObjectFactory().destroyObject(objHolder);
                    	logger.info("Successfully destroyed the object to the pool [" + poolid + "]. CPS " + pool.getCurrentState() + " OPS " + objHolder.getPoolState() );
					} 
        			catch (Exception e) 
					{
						// Ignore any exceptions
					}
        		}
        	}
        	else
        	{
        		// A holder whose pool ID is unknown, for example after clearPools, is only logged.
        		logger.error("No pool was found to return the object " + objHolder.getPoolid());
        	}
        }
    }
    
    public void invalidateObject(ObjectHolder objHolder ) throws Exception
    {
        if(objHolder!=null )
        {
        	String poolid = objHolder.getPoolid();
        	ObjectPool pool = (ObjectPool)objectPools.get(poolid);
        	if( pool != null )
        	{
        		// Same state check as in returnObject.
        		if( pool.getCurrentState() == objHolder.getPoolState() )
        		{
        			pool.invalidateObject( objHolder );
                	logger.info("Successfully invalidated the object of the pool [" + poolid + "]. CPS " + pool.getCurrentState());
        		}
        		else
        		{
        			try
                	{
        				objHolder.perfCounters.resetCounters();
        				pool.getObjectFactory().destroyObject(objHolder);
                    	logger.info("Successfully destroyed the object of the pool [" + poolid + "]. CPS " + pool.getCurrentState() + " OPS " + objHolder.getPoolState() );
					}
        			catch (Exception e) 
					{
						// Ignore any exceptions
					}
        		}
        	}
        	else
        	{
        		logger.warn("No pool was found to invalidate the object " + objHolder.getPoolid());
        	}
        }
    }
    
    public synchronized void clearPools()
    {
        // an init that failed partway leaves pools that are not yet inited
        if( !isInited && poolConfigs.isEmpty() )
            return;
        
        logger.debug("About to clean the pools.");
        Iterator it = objectPools.entrySet().iterator();
        while (it.hasNext()) 
        {
            Map.Entry pairs = (Map.Entry)it.next();
            ObjectPool pool = (ObjectPool)pairs.getValue();
            logger.info("Destroying the pool with id [" + pool.getPoolid() + "]");
            pool.clearPool();
        }	
        
        // The maps are emptied only after each pool is cleared; a holder still out on loan then
        // finds no pool on return and is only logged.
        poolConfigs.clear();
      	indexToPoolID.clear();
        objectPools.clear();
        
      	isInited = false;
      	// After the next init, failover starts again from index 0.
      	activeSet = new Integer(0);
    	logger.info("All the pools were successfully cleaned up.");
    }
    
    private Integer getNextId( Integer id )
    {
    	// Round-robin over the configured pools; for example, with 3 pools, index 2 gives 0.
    	return new Integer( (id.intValue() + 1)%indexToPoolID.size() );
    }
    
    private Object borrowObjectFromPool( ObjectPool pool ) throws Exception
    {
    	Object obj = null;
       	if(pool!=null)
       	{
	    	try 
	    	{
	    		obj = pool.borrowObject(); 
			} 
	    	catch (NoSuchElementException e) 
			{
	    		// An exhausted pool is passed up unchanged and never counts as a connection
	    		// failure.
	    		throw e;
			} 
	    	catch (IOException e) 
	    	{
	    		// We need this only when IO Exception is being thrown.
	    		// NoSuchElementException and Runtime exceptions are
	    		// considered to be non-recoverable for now.
	    		pool.incrementNumConnFails();
				// Below the threshold the IOException is thrown on; at or past it, null is
				// returned so the caller fails over. For example, with a threshold of 2, the first
				// IOException is thrown and the second returns null.
				if( pool.isFailOverRequired() == false )
				{
					throw e;
				}
				else
				{
					logger.info("Detected fail over scenario! (Num of connection" + 
							"failures : " + pool.getNumConnFails() + ")");
				}
			}
			catch (Exception e)
	    	{
	    		throw new QuaterenRunTimeException(e);
	    	}
    	}
       	return obj;
     }
    
    private Integer getActiveSet()
    {
    	Integer integer;
    	synchronized(activeSetLock)
    	{
    	    // Read under activeSetLock so it sees the latest index set by a failover in another
    	    // thread.
    	    integer = new Integer( activeSet.intValue() );
    	}
    	return integer;
    }
    
    private void setPoolStateOnObjectHolder( ObjectHolder objHolder, ObjectPool pool )
    {
		if( objHolder != null )
		{
			objHolder.setPoolid(pool.getPoolid());
			objHolder.setPoolState(pool.getCurrentState());
		}
    }
    
    private ObjectHolder getObjectFromActivePool() throws Exception
    {
    	ObjectHolder objHolder = null;
    	
    	// The index is read once; the later check against activeSet shows whether another thread
    	// failed over in the meantime.
    	Integer currHostSet = getActiveSet();
    	String poolid = (String)indexToPoolID.get(currHostSet);
    	ObjectPool pool = getPool(poolid);
     	Object obj = borrowObjectFromPool(pool);
    	if( obj==null )
    	{
    	    Integer startSet = currHostSet;

    		synchronized(activeSetLock)
    		{
    			// Only a thread that still sees the index it failed on walks the other pools; a
    			// thread arriving after a switch takes the else branch.
    			if( activeSet.intValue() == currHostSet.intValue() )
    			{
    				while(true)
    				{
    					// Found Abnormal -> Clean up the pool and attempt to go to next one.
    					pool.clearPool();
    					// Each failed pool, starting with the active one, is cleared before the
    					// next index is tried; getting back to startSet means every pool was
    					// tried.
    					currHostSet = getNextId(currHostSet);

    					if( startSet.intValue() == currHostSet.intValue() )
						{
    						// We have reached end of search. So there was no alternate pool available
    						break;
						}

						// activeSet still holds the old index here, so the log names the pool that
						// failed first.
						logger.info("The pool with index [" + activeSet + "] is found to be bad, so attempting to switch to " +
								"next available pool with index [" + currHostSet + "]");

						poolid = (String)indexToPoolID.get(currHostSet);
    					pool = getPool(poolid);

    					// A pool below its own failure threshold throws its IOException here,
    					// which ends the walk and leaves activeSet unchanged.
    					obj = borrowObjectFromPool(pool);
    					if( obj != null )
    	    			{
    	    				logger.info("The pool with index ["+currHostSet+"] is found to be good, so setting " +
        					"this as active pool");
    	    				// From now on, borrows on any thread start from this pool.
    	    				activeSet = currHostSet;
    	    				break;
    	    			}
    				}
    			}
    			else
    			{
            		// We need to return the idle connection from the new pool that is already set active   				
      	    		poolid = (String)indexToPoolID.get(activeSet);
      	    		pool = getPool(poolid);
      	    		// This borrow can also give null, in which case null is returned and
      	    		// borrowObject throws code 9.
      	    		obj = borrowObjectFromPool(pool);
      	    		objHolder = (ObjectHolder)obj;
      	    		setPoolStateOnObjectHolder(objHolder,pool);
      	    		return objHolder;
    			}
    		}
    	}
    	
    	if( obj != null )
		{
    		objHolder = (ObjectHolder)obj;
    		// The stamp lets returnObject spot a holder whose pool was cleared after this point.
    		setPoolStateOnObjectHolder(objHolder,pool);
    		return objHolder;
		}
		else
		{
			// Every pool was tried and none could supply an object
           	throw new QuaterenRunTimeException( 8, "No active pool was found" );
		}
    }

    private ObjectPool getPool(String poolid) throws Exception
    {
    	ObjectPool pool=(ObjectPool)objectPools.get(poolid);
    	if(pool==null)
    	{
           	// Also reached before init, when no index maps to a key and the key is null.
           	throw new QuaterenRunTimeException( 9,"No idle connection was found to get from pool" );
       	}
    	return pool;
    }
}
