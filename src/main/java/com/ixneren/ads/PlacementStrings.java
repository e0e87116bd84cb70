/*
 * Stores at most one string per placement constant in a static EnumMap that callers set and read.
 */
package com.ixneren.ads;

import java.util.EnumMap;

/**
 * Holds a single string per placement id.
 *
 */
public class PlacementStrings {
    public enum Placement {
        FB_EXTENSIONS_LIST, FB_POST_SHARE_WALL, PIQ_APP_OF_THE_DAY, FB_DOC_LIST, FB_QUIZ_ACTIVITY, FB_PLAY_TAB, FB_DOC_LIST_2ND
    }

    private final static EnumMap<Placement, String> stringsByPlacement;

    static {
        stringsByPlacement = new EnumMap<Placement, String>(Placement.class);
    }

    public static void setString(Placement place, String string) {
        stringsByPlacement.put(place, string);
    }

    public static boolean hasString(Placement place) {
        // True even when null was stored, since EnumMap accepts null values; getString returns
        // null both then and when nothing was set.
        return stringsByPlacement.containsKey(place);
    }

    public static String getString(Placement place) {
        return stringsByPlacement.get(place);
    }
}
