/*
 * Static lookups of config properties in untyped maps. The required variants throw
 * ConfigurationException with the same "Required property not found" message for a null map, a
 * missing key, a wrong type, an empty string or an unparseable number. The others return the
 * caller's default in those cases. Strings count only when StringUtils.isNotEmpty accepts them,
 * and the int, long and boolean getters take either text or the matching boxed type.
 */
package com.quateren.webfort.common.pool.util;

import com.quateren.webfort.common.pool.exception.ConfigurationException;
import com.quateren.webfort.common.util.BooleanUtils;
import com.quateren.webfort.common.util.StringUtils;

import java.util.Map;

public class MapUtils {
	/**
	 * Accepts any non-null type, with no emptiness check.
	 */
	public static final Object getRequiredProperty(Map map, String name) throws ConfigurationException{
		if (map == null)
			throw new ConfigurationException("Required property not found:"+name);
		Object value = map.get(name);
		if (value == null)
			throw new ConfigurationException("Required property not found:"+name);
		return value;
	}

	public static final String getRequiredString(Map map, String name) throws ConfigurationException{
		if (map == null)
			throw new ConfigurationException("Required property not found:"+name);

		Object value = map.get(name);
		if (value == null)
			throw new ConfigurationException("Required property not found:"+name);

		// Non-String values such as an Integer are rejected rather than converted.
		if (value instanceof String) {
			String strValue = (String)value;
			if (StringUtils.isNotEmpty(strValue))
				return strValue;
		}
			throw new ConfigurationException("Required property not found:"+name);
	}

	public static final String getString(Map map, String name, String defaultValue) {
		if (map == null)
			return defaultValue;

		Object value = map.get(name);
		// A null value or any other type falls through to defaultValue.
		if (value instanceof String) {
			String strValue = (String)value;
			if (StringUtils.isNotEmpty(strValue))
				return strValue;
		}
		return defaultValue;
	}

	public static final String[] getRequiredStringArray(Map map, String name) throws ConfigurationException{
		if (map == null)
			throw new ConfigurationException("Required property not found:"+name);

		Object value = map.get(name);
		if (value == null)
			throw new ConfigurationException("Required property not found:"+name);

		if (value instanceof String[]) {
			String[] strValue = (String[])value;
			// Arrays that CommonUtils.isEmpty reports as empty are treated like a missing
			// property.
			if (!CommonUtils.isEmpty(strValue))
				return strValue;
		}
			throw new ConfigurationException("Required property not found:"+name);
	}

	public static final String[] getStringArray(Map map, String name, String[] defaultValue) {
		if (map == null)
			return defaultValue;

		Object value = map.get(name);
		if (value instanceof String[]) {
			String[] strValue = (String[])value;
			if (!CommonUtils.isEmpty(strValue))
				return strValue;
		}
		return defaultValue;
	}

	
	public static final String getString(Map map, String name) {
		// With "" as the default this overload never returns null.
		return getString(map, name, "");
	}

	public static final int getRequiredInt(Map map, String name) throws ConfigurationException{
		if (map == null)
			throw new ConfigurationException("Required property not found:"+name);

		Object value = map.get(name);
		if (value == null)
			throw new ConfigurationException("Required property not found:"+name);

		if (value instanceof String) {
			String strValue = (String)value;
			if (StringUtils.isNotEmpty(strValue)) {
				try {
					// "12" gives 12; " 12" or "1.5" fail to parse and are reported as not found.
					return Integer.parseInt(strValue);
				} catch (Exception e) {
					throw new ConfigurationException("Required property not found:"+name);
				}
			}
		} else  if (value instanceof Number) {
			// Number values go through intValue, so 3.9 gives 3.
			return ((Number)value).intValue();
		}
		throw new ConfigurationException("Required property not found:"+name);
	}

	public static final int getInt(Map map, String name, int defaultValue) {
		if (map == null)
			return defaultValue;

		Object value = map.get(name);
		if (value instanceof String) {
			String strValue = (String)value;
			if (StringUtils.isNotEmpty(strValue)) {
				try {
					return Integer.parseInt(strValue);
				} catch (Exception e) {
					return defaultValue;
				}
			}
		} else  if (value instanceof Number) {
			return ((Number)value).intValue();
		}
		
		return defaultValue;
	}
	
	public static final byte[] getByteArray(Map map, String name) {
        // The map must be non-null. A value that is not a byte[] fails the cast, the exception is
        // swallowed, and null is returned.
        Object value = map.get(name);
        byte[] bytes = null;
        try {
            bytes = (byte[])value;
        } catch(Exception ignored) {}
        return bytes;
    }
	
	public static final byte[] getByteArray(Map map, String name, byte[] defaultVal) {
        Object value = map.get(name);
        byte[] bytes = null;
        try {
            bytes = (byte[])value;
            // An absent key or a value of another type yields defaultVal.
            if(bytes != null) {
                return bytes;
            }
            return defaultVal;
        } catch(Exception ignored) {
            return defaultVal;
        }
    }
    
    public static final long getLong(Map map, String name, long defaultValue) {
        if (map == null)
            return defaultValue;

        Object value = map.get(name);
        if (value instanceof String) {
            String strValue = (String)value;
            if (StringUtils.isNotEmpty(strValue)) {
                try {
                    return Long.parseLong(strValue);
                } catch (Exception e) {
                    return defaultValue;
                }
            }
        } else  if (value instanceof Number) {
            return ((Number)value).longValue();
        }
        
        return defaultValue;
    }

	public static final int getInt(Map map, String name) {
		return getInt(map, name, 0);
	}

	public static final boolean getRequiredBoolean(Map map, String name) throws ConfigurationException{
		if (map == null)
			throw new ConfigurationException("Required property not found:"+name);

		Object value = map.get(name);
		if (value == null)
			throw new ConfigurationException("Required property not found:"+name);

		if (value instanceof String) {
			String strValue = (String)value;
			if (StringUtils.isNotEmpty(strValue)) {
				// An empty string is rejected before this point; any other text is decided by
				// BooleanUtils.
				return BooleanUtils.toBoolean(strValue);
			}
		} else	if (value instanceof Boolean) {
			return ((Boolean)value).booleanValue();
		}
			throw new ConfigurationException("Required property not found:"+name);
	}

	public static final boolean getBoolean(Map map, String name, boolean defaultValue) {
		if (map == null)
			return defaultValue;

		Object value = map.get(name);
		if (value instanceof String) {
			String strValue = (String)value;
			if (StringUtils.isNotEmpty(strValue)) {
				// Empty strings and values of other types end at defaultValue.
				return BooleanUtils.toBoolean(strValue);
			}
		} else 	if (value instanceof Boolean) {
			return ((Boolean)value).booleanValue();
		}
		return defaultValue;
	}

	
	public static final boolean getBoolean(Map map, String name) {
		return getBoolean(map, name, false);
	}
}
