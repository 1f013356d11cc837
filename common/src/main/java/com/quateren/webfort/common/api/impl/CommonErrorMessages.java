/*
 * Turns response and reason codes into message text. Each lookup first tries a locale-specific
 * ResourceBundle. If the bundle or the key is missing, it uses the built-in map keyed
 * "response:reason". Any null or blank result becomes "Internal Error". getMessage therefore never
 * returns null.
 */
package com.quateren.webfort.common.api.impl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CommonErrorMessages {
	
	private static String fileName = "properties/errormessages";
	private static Map map = new HashMap();
	private static String DEFAULT_MSG = "Internal Error";
	
	static{
		map.put("2:0", "SDK is not initialized.");
		map.put("3:0", "SDK is already initialized.");
		map.put("5:0", "Server is unreachable.");
		map.put("5:5", "Server request timed out.");
		map.put("7:0", "SDK failed to initialize. Configuration is invalid.");
		map.put("7:4", "SDK failed to initialize. Configuration file not found.");
		map.put("999:-1", "SDK failed to process request. Request is invalid.");
		map.put("999:0", "SDK Internal error.");
		map.put("999:1", "The operation is not allowed.");
	}
	
	private CommonErrorMessages() {
	}
	
	public static String getErrorMessage(int responseCode, Locale locale) {
    	
		String st = DEFAULT_MSG;
		
		// Single-code form always uses reason 0; for example, 5 builds key "5:0" and yields
		// "Server is unreachable."
		if (responseCode == -1)
			return DEFAULT_MSG;
				
	    st = getMessage(responseCode + ":0",locale);
	    	    
	    return st;
	}
	
	public static String getErrorMessage(int responseCode, int reasonCode, Locale locale) {
    	
		String st = DEFAULT_MSG;
		String consolidatedCode = responseCode + ":" + reasonCode;
		
		if (responseCode == -1)
			return DEFAULT_MSG;
				
	    st = getMessage(consolidatedCode,locale);
	    	    
	    return st;
	}
	
	public static String getErrorMessage(int responseCode, int reasonCode, String param, Locale locale){
		
		String st = DEFAULT_MSG;
		String consolidatedCode = responseCode + ":" + reasonCode;
		
		if (responseCode == -1)
			return DEFAULT_MSG;
				
	    st = getMessage(consolidatedCode,locale);
	    
	    // The generic text is returned as is, so no ${PARAM} substitution happens for unknown
	    // codes.
	    if (st == null || st.equalsIgnoreCase("") || st.equalsIgnoreCase(DEFAULT_MSG)){
			return st;
	    }
		
		// param is itself a message key, not literal text. Its resolved message, or "Internal
		// Error" if the key is unknown, replaces every ${PARAM} in st.
		String paramstr = getMessage(param,locale);
		
		st = st.replaceAll("\\$\\{PARAM\\}", paramstr);
		return st;
	}
	
	public static String getMessage(String key, Locale locale) {
		String message = null;
	           
		if (locale == null)
			locale = Locale.ENGLISH; 

		try {
			// The bundle name adds the locale's display name, as rendered in the JVM default
			// locale (for example "English"). A missing bundle or key throws
			// MissingResourceException, which falls through to the built-in map.
			message = ResourceBundle.getBundle(fileName + "_" + locale.getDisplayName(), locale).getString(key);
		} catch (MissingResourceException e) {
			message = (String) map.get(key);
		}

		// Fall back to the default message when none was found
		if (message == null || message.trim().equalsIgnoreCase(""))
			message = DEFAULT_MSG;

		return message;
	}
}
