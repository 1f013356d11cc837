/*
 * Holds the address and timeouts of one server, read from a flat property map, and hands them to
 * the socket code as an InetSocketAddress and millisecond timeouts. setDefaults reads the timeouts
 * shared by all servers. parse then reads one server's keys and keeps the current timeouts as its
 * fallbacks, so calling setDefaults first makes the shared values each server's default.
 */
package com.quateren.webfort.common.pool.socket;

import com.quateren.webfort.common.pool.exception.ConfigurationException;
import com.quateren.webfort.common.pool.util.MapUtils;

import java.net.InetSocketAddress;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Configuration of the sockets to one server: host and port, and the connect
 * and read timeouts in milliseconds.
 */
public class SocketConfig {

	private static Logger logger = LogManager.getLogger(SocketConfig.class);

	public static final String KEY_HOST = "host";
	public static final String KEY_PORT = "port";
	public static final String KEY_CONNECTION_TIMEOUT = "connectiontimeout";
	public static final String KEY_READ_TIMEOUT = "readtimeout";

	public static final int DEFAULT_VALUE_CONNECTION_TIMEOUT = 10000;
	public static final int DEFAULT_VALUE_READ_TIMEOUT = 30000;

	private String host;
	private int port;
	/**
	 * Start at the built-in defaults, 10 s to connect and 30 s to read, for when neither parse nor
	 * setDefaults finds a value.
	 */
	private int connectionTimeout = DEFAULT_VALUE_CONNECTION_TIMEOUT;
	private int readTimeout = DEFAULT_VALUE_READ_TIMEOUT;

	/**
	 * Reads the values of one server, the keys ending with the suffix (".1", ".2"...).
	 */
	public void parse(Map propertyMap, String prefix, String suffix) throws ConfigurationException {
		// With prefix "authentication." and suffix ".1", the required keys are
		// authentication.host.1 and authentication.port.1; the two timeouts are optional.
		host = MapUtils.getRequiredString(propertyMap, prefix + KEY_HOST + suffix);
		port = MapUtils.getRequiredInt(propertyMap, prefix + KEY_PORT + suffix);
		connectionTimeout = MapUtils.getInt(propertyMap, prefix + KEY_CONNECTION_TIMEOUT + suffix, connectionTimeout);
		readTimeout = MapUtils.getInt(propertyMap, prefix + KEY_READ_TIMEOUT + suffix, readTimeout);
	}

	/**
	 * Reads the values shared by all the servers under the prefix.
	 */
	public void setDefaults(Map propertyMap, String prefix, String suffix) throws ConfigurationException {
		if (suffix == null) {
			// A null suffix would otherwise put the text "null" into the key names.
			suffix = "";
		}
		connectionTimeout = MapUtils.getInt(propertyMap, prefix + KEY_CONNECTION_TIMEOUT + suffix, DEFAULT_VALUE_CONNECTION_TIMEOUT);
		readTimeout = MapUtils.getInt(propertyMap, prefix + KEY_READ_TIMEOUT + suffix, DEFAULT_VALUE_READ_TIMEOUT);
	}

	public String getConfigKey() {
		// For example localhost:9600.
		return host + ":" + port;
	}

	public InetSocketAddress getSocketAddress() {
		// A new address is built on each call, so the host name is resolved again each time.
		return new InetSocketAddress(host, port);
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public void dump() {
		logger.info("  Host............................ : " + host);
		logger.info("  Port............................ : " + port);
		logger.info("  ConnectionTimeout............... : " + connectionTimeout);
		logger.info("  ReadTimeout..................... : " + readTimeout);
	}
}
