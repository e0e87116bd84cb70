/*
 * Builds random strings by picking each character on its own, uniformly, from a fixed set, using
 * one SecureRandom shared by all callers. An instance only fixes the set that nextString uses.
 */
package com.ixneren.common;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Random strings over a fixed set of characters (ids, file names).
 */
public class RandomString {

	public enum CharSet {
		ALPHANUMERIC("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"),
		DIGITS("0123456789");

		private final String chars;

		CharSet(String chars) {
			this.chars = chars;
		}
	}

	private static final Random random = new SecureRandom();
	private final CharSet charSet;

	public RandomString(CharSet charSet) {
		this.charSet = charSet;
	}

	public String nextString(int length) {
		return generate(charSet, length);
	}

	public static String generate(CharSet charSet, int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// nextInt(n) returns 0 to n-1, so every index is valid. With the 62 ALPHANUMERIC
			// characters, a length of 8 gives 62^8 possible strings.
			sb.append(charSet.chars.charAt(random.nextInt(charSet.chars.length())));
		}
		return sb.toString();
	}
}
