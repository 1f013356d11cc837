package com.quateren.webfort.common.util;

/**
 * This utility class provides convenience methods for performing
 * operation on boolean values.
 */
public class BooleanUtils {
    
    /** Boolean identifier in <code>String</code> representation as 'on' */
    private static final String STR_ON   = "on";
    
    /** Boolean identifier in <code>String</code> representation as 'yes' */
    private static final String STR_YES  = "yes";
    
    /** Boolean identifier in <code>String</code> representation as 'true' */
    private static final String STR_TRUE = "true";

    /**
     * Converts a <code>String</code> value to a boolean. The values 'on', 'yes'
     * and 'true' are case insensitively matched to produce a boolean 'true' value.
     * 
     * @param str
     *            The string to convert to boolean.
     * @return The boolean value of the String.
     */
    public static boolean toBoolean(String str) {
        // A null string throws NullPointerException. Any other string, including an empty one, is
        // false unless it matches a listed word.
        return   str.equalsIgnoreCase(STR_ON) 
              || str.equalsIgnoreCase(STR_YES) 
              || str.equalsIgnoreCase(STR_TRUE);
    }
}
