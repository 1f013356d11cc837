/*
 * Adds socket settings to the pool settings of PoolConfig. The constructor reads the pool values
 * from the "pool." keys. The socket values are read separately: setDefaults and parse pass the map
 * to the held SocketConfig. createPoolableObjectFactory then hands this whole config to a new
 * PoolableSocketFactory.
 */
package com.quateren.webfort.common.pool.config;

import com.quateren.webfort.common.pool.ObjectFactory;
import com.quateren.webfort.common.pool.PoolableSocketFactory;
import com.quateren.webfort.common.pool.exception.ConfigurationException;
import com.quateren.webfort.common.pool.socket.SocketConfig;

import java.util.Map;

/**
 * Extension of PoolConfig with Socket specific configuration. Also creates
 * PoolableSocketFactory
 */
public class SocketPoolConfig extends PoolConfig {

	/**
	 * Created with the object and filled only through setDefaults and parse; getSocketConfig
	 * returns this same instance.
	 */
	protected SocketConfig socketConfig = new SocketConfig();

	/**
	 * Constructor. Loads the common pool configuration.
	 *
	 * @param propertyMap
	 */
	public SocketPoolConfig(Map propertyMap) throws ConfigurationException {
		// The prefix and suffix are both null, so every instance reads the same "pool." keys
		// whatever socket entry it is for.
		super.init(propertyMap, null, null);
	}

	public void parse(Map propertyMap, String prefix, String suffix) throws ConfigurationException {
		socketConfig.parse(propertyMap, prefix, suffix);
	}

	public void setDefaults(Map propertyMap, String prefix, String suffix) throws ConfigurationException {
		socketConfig.setDefaults(propertyMap, prefix, suffix);
	}

	public String getConfigKey() {
		return socketConfig.getConfigKey();
	}

	public SocketConfig getSocketConfig() {
		return socketConfig;
	}

	/**
	 * Each call builds a new factory and initializes it with this config.
	 */
	public ObjectFactory createPoolableObjectFactory() {
		PoolableSocketFactory poolableSocketFactory = new PoolableSocketFactory();
        poolableSocketFactory.init(this);
        return poolableSocketFactory;
	}

	/**
	 * Dumps configuration.
	 */
	public void dump() {
		// Socket settings are logged before the pool settings and shared host details.
		socketConfig.dump();
		super.dump();
	}
}
