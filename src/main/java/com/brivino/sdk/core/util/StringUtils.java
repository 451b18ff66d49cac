/*
 * Null-aware emptiness check: null and "" are empty, while a string of spaces is not.
 */
package com.brivino.sdk.core.util;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
