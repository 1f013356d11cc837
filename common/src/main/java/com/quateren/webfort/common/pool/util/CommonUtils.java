/*
 * Reports whether a string array is null or has no elements.
 */
package com.quateren.webfort.common.pool.util;

public class CommonUtils {

	public static boolean isEmpty(String[] array) {
		return array == null || array.length == 0;
	}
}
