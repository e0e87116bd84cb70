/*
 * Builds random strings of a given length by drawing characters uniformly from one of several
 * fixed alphabets, with NO_AMBIGIOUS as the default; all instances share one static Random.
 */
package com.cyleno.common.android;

import java.util.Random;

public class RandomStrings {
    private static Random random = new Random();

    @SuppressWarnings("unused")
    public enum CharSet {
        ALPHANUMERIC("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"),
        WITH_SPECIAL("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ!@#$%^&*()_+=-"),
        NO_AMBIGIOUS("23456789abcdefghikmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTVWXYZ"),
        DIGITS("0123456789");

        private String chars;
        CharSet(String chars) {
            this.chars = chars;
        }

        public String getChars() {
            return chars;
        }
    }

    private CharSet charSet = CharSet.NO_AMBIGIOUS;

    public RandomStrings() {
    }

    public RandomStrings(CharSet charSet) {
        this.charSet = charSet;
    }

    public static String generate(CharSet charSet, int count) {
        return new RandomStrings(charSet).generateString(count);
    }

    public String generateString(int count) {
        // A count of 0 gives an empty string, while a negative count makes the StringBuilder
        // constructor throw NegativeArraySizeException.
        StringBuilder sb = new StringBuilder(count);
        int charCount = charSet.getChars().length();
        for (int i = 0; i < count; ++i) {
            // nextInt excludes charCount, so pos is always a valid index; ALPHANUMERIC has 62
            // characters, so pos runs from 0 to 61.
            int pos = random.nextInt(charCount);
            sb.append(charSet.getChars().charAt(pos));
        }
        return sb.toString();
    }
}
