/*
 * Tests for null or the empty string; a string of spaces is not empty.
 */
package com.cyleno.common.android;

public class StringUtils {
    public static boolean isNullOrEmpty(String s) {
        if (s == null) {
            return true;
        }
        return s.equals("");
    }
}
