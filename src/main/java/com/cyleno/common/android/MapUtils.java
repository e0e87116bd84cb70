/*
 * Renders a map as text, one entry per line in the map's iteration order; an empty map gives an
 * empty string.
 */
package com.cyleno.common.android;

import java.util.Map;

public class MapUtils {
    /**
     * One "key=value" line per entry, e.g. "a=1\nb=2".
     */
    public static String format(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The newline goes before each entry but the first, so no line break trails.
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }
}
