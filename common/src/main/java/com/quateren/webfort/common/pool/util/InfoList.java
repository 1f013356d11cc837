/*
 * Holds key/value properties in a HashMap that can be built from flat text such as "a=1;b=2" and
 * written back to that form. The constructors copy the text into oneDimBuf, and parse splits it
 * first on pairSeparator and then on keyvalSeparator, storing every value as a String. The typed
 * getters convert stored values on read and fall back to a default when a key is absent or a value
 * does not convert. toString rebuilds oneDimBuf from the current entries, so the buffer holds the
 * last serialization rather than live state.
 */
package com.quateren.webfort.common.pool.util;

import com.quateren.webfort.common.util.BooleanUtils;
import com.quateren.webfort.common.util.StringUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class InfoList extends HashMap {

	private static final long serialVersionUID = 5012285354623408301L;

	/**
	 * Flat text form of the list: key/value pairs joined by the separators.
	 */
	protected StringBuffer oneDimBuf;
	/**
	 * parse passes these to StringTokenizer, so every single character of pairSeparator acts as
	 * its own delimiter.
	 */
	protected String pairSeparator = ";",keyvalSeparator ="=";
    
	public InfoList() {
        super();
        oneDimBuf = new StringBuffer();
    }
    
    public InfoList(String oneDimText) {
        super();
        // Null text is treated as empty, so parse adds no entries.
        if(oneDimText == null)
            oneDimText = "";
        
        oneDimBuf = new StringBuffer(oneDimText);
        parse();
    }
    
    public InfoList(String oneDimText, String pairSeparator, String keyvalSeparator) {
        super();
        if(oneDimText == null)
            oneDimText = "";
        
        oneDimBuf = new StringBuffer(oneDimText);
        // The separators must be assigned before parse runs, because parse reads the fields.
        this.pairSeparator = pairSeparator;
        this.keyvalSeparator = keyvalSeparator;
        
        //Populate the InfoList
        parse();
    }
    
    public Object put(Object key, Object value) {
        // A null value deletes the key and returns the previous value, so this put never stores a
        // null.
        if(value == null) {
            //Remove the property if there is nothing associated with.
            return remove(key);
        } else {
            return super.put(key,value);
        }
    }
    
    /**
     * The primitive overloads store text such as "42" or "true", which getInt, getBoolean and
     * toString read back.
     */
    public Object put(Object key, int value) {
        return put(key,Integer.toString(value));
    }

    public Object put(Object key, long value) {
        return put(key,Long.toString(value));
    }
    
    public Object put(Object key, boolean value) {
        return put(key,Boolean.toString(value));
    }
    
    public String toString() {
        return toString(pairSeparator,keyvalSeparator);
    }
    
    public String getString(Object key) {
        return getString(key,null);
    }
    
    public String getString(Object key, String defaultValue) {
        Object val = get(key);
        if(val != null) {
            String retVal = "";
            // Comma-joined with no trailing comma, e.g. {1,2,3} gives "1,2,3"; an empty array
            // gives "".
            if(val instanceof int[]) {
                int[] nums = (int[])val;
                for(int i = 0; i < nums.length;i++) {
                    retVal += nums[i] + ((i == nums.length-1) ? "" : ",");
                }
                return retVal;
            } else if (val instanceof String[]) {
                return StringUtils.join((String[])val, ",");
            } else if(val instanceof Collection) {
                return StringUtils.join(((Collection) val).iterator(),",");
            } else {
                return val.toString();
            }
            
        }
        return defaultValue;
    }
    
    public int getInt(Object key) {
        return getInt(key,0);
    }
    
    /**
     * Strings are parsed as decimal, so "abc" yields defaultValue; Numbers go through intValue, so
     * 3.9 gives 3; any other type yields defaultValue.
     */
    public int getInt(Object key, int defaultValue) {
        Object val = get(key);
        if(val != null) {
            if(val instanceof String ) {
                String valStr = (String)val;
                try {
                    return Integer.parseInt(valStr);
                } catch (NumberFormatException e) {
                    return defaultValue;
                }
            } else if (val instanceof Number) {
                Number valNum = (Number)val;
                return valNum.intValue();
            }
        }
        return defaultValue;
    }
    
    public boolean getBoolean(Object key) {
        return getBoolean(key,false);
    }
    
    public boolean getBoolean(Object key, boolean defaultValue) {
        Object val = get(key);
        
        if(val != null) {
            if(val instanceof String) {
                String valStr = (String)val;
                // A String value is decided by BooleanUtils alone; defaultValue applies only to a
                // missing key or a non-String, non-Boolean value.
                return BooleanUtils.toBoolean(valStr);
            } else if (val instanceof Boolean) {
                Boolean valBool = (Boolean)val;
                return valBool.booleanValue();
            }
        }
        return defaultValue;
    }
    
    public String toString(String pairSeparator, String keyvalSeparator) {
        // Each call replaces the buffer, so oneDimBuf holds only the most recent serialization.
        oneDimBuf = new StringBuffer();
        super.toString();        
        
        Set keySet = super.keySet();
        String key = null;
        for(Iterator itr = keySet.iterator();itr.hasNext();) {
            // Keys must be Strings here; any other key type makes this cast throw
            // ClassCastException.
            key = (String)itr.next();
            oneDimBuf.append(key);
            oneDimBuf.append(keyvalSeparator);
            // getString is used so that array and collection values come out as comma lists.
            oneDimBuf.append(getString(key));
            oneDimBuf.append(pairSeparator);
        }
        if(oneDimBuf.length() <= 0)
            return "";
        
        // Drops the trailing separator: "a=1;b=2;" becomes "a=1;b=2". Pair order follows HashMap
        // iteration, not insertion order.
        return oneDimBuf.substring(0, oneDimBuf.length()-pairSeparator.length());  
    }
    
    private void parse() {
        // StringTokenizer skips empty tokens, so ";;a=1" yields only the one pair.
        StringTokenizer tok = new StringTokenizer(oneDimBuf.toString(), pairSeparator);
        String pair = null;
        String key = null;
        String value = null;
        
        int pos = -1;
        
        while (tok.hasMoreTokens()) {
            pair = tok.nextToken();
            if(pair == null)
                continue;
                        
            pos = pair.indexOf(keyvalSeparator);            
            // Only the first separator splits, so "a=b=c" gives key "a" and value "b=c". Because
            // pos must be above zero, "flag" and "=x" are each stored whole as a key with value
            // "".
            if (pos > 0 && pos < pair.length()) {
                key = pair.substring(0,pos);
                value = pair.substring(pos+keyvalSeparator.length(),pair.length());
            } else {
                key = pair;
                value = "";
            }
            
            // Later duplicates overwrite earlier ones: "a=1;a=2" leaves "2".
            super.put(key,value);
        }
    }

    
    public Object clone() {
        // The copy starts with this map's entries and the same oneDimBuf reference until toString
        // is called on either object; the loop then puts every entry into the copy through put.
        InfoList infoList = (InfoList) super.clone();

        Set entrySet = entrySet();
        Iterator iter = entrySet.iterator();
        
        while (iter.hasNext()) {
            Map.Entry element = (Map.Entry) iter.next();
            infoList.put(element.getKey(), element.getValue());
        }

        return infoList;
    }
}
