package com.ixneren.common;

import java.util.Locale;

/**
 * String helpers for null/empty checks and a stable 64-bit string hash.
 */
public class FormatUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/** First letter upper case, the rest as given. */
	public static String capitalize(String s) {
		if (isEmpty(s)) {
			return s;
		}
		return s.substring(0, 1).toUpperCase(Locale.getDefault()) + s.substring(1);
	}

	/** 64-bit FNV-1a hash of the UTF-16 chars: the same text gives the same value on every run. */
	public static long hash(String s) {
		long h = 0xcbf29ce484222325L;
		for (int i = 0; i < s.length(); i++) {
			h ^= s.charAt(i);
			h *= 0x100000001b3L;
		}
		return h;
	}
}
