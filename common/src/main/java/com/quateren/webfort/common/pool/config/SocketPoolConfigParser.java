/*
 * Builds one SocketPoolConfig for each numbered socket entry in a property map. Entries are found
 * by index suffixes ".1", ".2" and so on, using the host and port keys under the given prefix,
 * after all keys are lower-cased. For each entry, setDefaults reads the unsuffixed keys and then
 * parse reads the suffixed ones. It returns the configs in index order, or throws when none is
 * found.
 */
package com.quateren.webfort.common.pool.config;

import com.quateren.webfort.common.pool.exception.ConfigurationException;

import java.util.ArrayList;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SocketPoolConfigParser extends ConfigParser {

	private static Logger logger = LogManager.getLogger(SocketPoolConfigParser.class);

	public static SocketPoolConfig[] parseSocketPoolConfig(Map propertyMap,
			String socketConfigPrefix) throws ConfigurationException {

		// Lookups below use this lower-cased copy, and each config is built from it as well.
		Map lowerCaseMap = makeKeysLowerCase(propertyMap);
		ArrayList sockPoolConfigs = new ArrayList();

		int index = 1;

		// Reads numbered entries (.1, .2, ...) until neither host nor port is set
		do {
			String suffix = "." + index;
			String hostKey = socketConfigPrefix + "host" + suffix;
			String portKey = socketConfigPrefix + "port" + suffix;

			String host = (String) lowerCaseMap.get(hostKey);
			String port = (String) lowerCaseMap.get(portKey);

			// An entry counts if either host or port is non-empty. With a prefix "srv.", the keys
			// "srv.host.1" and "srv.port.3" load only entry 1, because the empty index 2 ends the
			// scan.
			if ((host != null && host.length() != 0) ||
					(port != null && port.length() != 0)) {

				// Each entry gets its own SocketPoolConfig and SocketConfig, but all of them read
				// the same pool limits.
				SocketPoolConfig sockPoolConfig = new SocketPoolConfig(lowerCaseMap);
				sockPoolConfig.setDefaults(lowerCaseMap, socketConfigPrefix, null);
				sockPoolConfig.parse(lowerCaseMap, socketConfigPrefix, suffix);

				sockPoolConfigs.add(sockPoolConfig);
			} else {
				// The message is logged only after at least one entry has loaded, so a map with no
				// entries reaches the exception below with no info line.
				if (sockPoolConfigs.size() > 0) {
					logger.info("Either of the configuration keys " + hostKey +
							" or " + portKey +
							"was not found, so stopping processing of configuration here");
				}
				break;
			}

		} while (++index <= 100);

		// Entries past index 100 are never read; an empty result becomes a ConfigurationException
		// instead of an empty array.
		if (sockPoolConfigs.size() > 0) {
			SocketPoolConfig[] array = new SocketPoolConfig[sockPoolConfigs.size()];
			sockPoolConfigs.toArray(array);
			return array;
		} else {
			logger.warn("No configuration is found to load");
			throw new ConfigurationException("No configuration is found to load");
		}
	}
}
