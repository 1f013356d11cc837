/*
 * Base class for the factories that PoolManager builds pools from. Each factory must be given its
 * pool's config through init before the pool uses it, and it handles every pooled object as an
 * ObjectHolder.
 */
package com.quateren.webfort.common.pool;

import com.quateren.webfort.common.pool.config.PoolConfig;

import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class ObjectFactory implements PoolableObjectFactory
{
    static Logger logger = LogManager.getLogger(ObjectFactory.class);
	protected ObjectHolder getObjectHolder( Object objHolder )
	{
		return (ObjectHolder)objHolder;
	}
	
	public abstract void init( PoolConfig config );
}
