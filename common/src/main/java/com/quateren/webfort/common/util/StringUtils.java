/*
 * Null-tolerant string helpers: an emptiness test and joining with a separator, where the array
 * form wraps the array as a list and hands its iterator to the iterator form.
 */
package com.quateren.webfort.common.util;

import java.util.Arrays;
import java.util.Iterator;

/**
 * This utility class provides convenience methods for performing
 * operations on strings.
 */
public class StringUtils {

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    public static String join(Object[] array, String separator) {
        return array == null ? null : join(Arrays.asList(array).iterator(), separator);
    }

    /**
     * A null iterator gives null, and null elements add no text but keep their separators, so {a,
     * null, b} with "," gives "a,,b".
     */
    public static String join(Iterator iterator, String separator) {
        if (iterator == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (obj != null) {
                buf.append(obj);
            }
            // Asking hasNext after each element puts separators only between elements, never after
            // the last.
            if (iterator.hasNext()) {
                buf.append(separator);
            }
        }
        return buf.toString();
    }
}
