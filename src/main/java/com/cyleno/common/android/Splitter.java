/*
 * Splits strings on a regular-expression delimiter through String.split, optionally trimming each
 * piece and dropping empty ones; withTrim and withoutEmpty set flags on the same instance and
 * return it for chaining.
 */
package com.cyleno.common.android;

import java.util.LinkedList;
import java.util.List;

public class Splitter {

    private String delimiter;
    private boolean trimValues;
    private boolean skipEmpty;

    private Splitter(String delimiter) {
        this.delimiter = delimiter;
    }

    public static Splitter create(String delimiter) {
        return new Splitter(delimiter);
    }

    public Splitter withTrim() {
        trimValues = true;
        return this;
    }

    public Splitter withoutEmpty() {
        skipEmpty = true;
        return this;
    }

    public List<String> split(String str) {

        // String.split already drops trailing empty pieces, so "a,,b," with "," gives [a, "", b];
        // trimming runs before the empty check, so with both flags " a, ,b" gives [a, b].
        String[] parts = str.split(delimiter);
        List<String> output = new LinkedList<String>();
        for (String part : parts) {
            if (trimValues) {
                part = part.trim();
            }
            if (skipEmpty && StringUtils.isNullOrEmpty(part)) {
                continue;
            }
            output.add(part);
        }
        return output;
    }
}
