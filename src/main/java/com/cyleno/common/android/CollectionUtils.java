/*
 * Joins a set's strings into one line, in the order the set's iterator yields them; an empty set
 * gives an empty string.
 */
package com.cyleno.common.android;

import java.util.Set;

public class CollectionUtils {
    /**
     * The items joined by ", ", e.g. "US, GB".
     */
    public static String asString(Set<String> set) {
        StringBuilder sb = new StringBuilder();
        for (String item : set) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
