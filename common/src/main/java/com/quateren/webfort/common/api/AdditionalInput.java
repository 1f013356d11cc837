/*
 * Holds string key/value pairs for a request in a map. A later value for the same key replaces the
 * earlier one. get hands back a new map each time, so changing what it returns leaves the stored
 * entries as they are.
 */
package com.quateren.webfort.common.api;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AdditionalInput implements  Serializable{

	private static final long serialVersionUID = 7879565592821376822L;

	private static Logger logger =
		LogManager.getLogger(AdditionalInput.class);
	
	Map additionalInput = null;

	
	public AdditionalInput(){
		additionalInput = new HashMap();
	}
	
	public void setAdditionalInput(String key, String value){
		// A repeated key is only logged at debug level; the put below still overwrites the old
		// value.
		if(additionalInput.containsKey(key)){
			logger.debug("AdditionalInput value with key " + key + " is already presnt, so overriding that value with latest value.");
		}
		additionalInput.put(key, value);
	}
	
	public Map get(){
		return new HashMap(additionalInput);
	}
	
	
}
