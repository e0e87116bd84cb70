/*
 * Turns one Unicode code point into a String of one or two chars.
 */
package com.ixneren.common.android;

public class CodePoints {
    public static String codePointToString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }
}
