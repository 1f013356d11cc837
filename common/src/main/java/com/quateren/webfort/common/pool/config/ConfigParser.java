package com.quateren.webfort.common.pool.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base of the configuration parsers. Configuration keys are matched in lower case.
 */
public class ConfigParser {

	/**
	 * Builds a new map with each key lower-cased through toString. A null map gives an empty map.
	 * Keys that differ only in case collapse, and the last one iterated wins.
	 */
	protected static Map makeKeysLowerCase(Map propertyMap) {
		Map lowerCaseMap = new HashMap();
		if (propertyMap != null) {
			Iterator it = propertyMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				lowerCaseMap.put(entry.getKey().toString().toLowerCase(), entry.getValue());
			}
		}
		return lowerCaseMap;
	}
}
