/*
 * Keeps a global on/off flag per ad type in an EnumMap that starts with every type enabled. Other
 * code reads the flags through isEnabled.
 */
package com.ixneren.ads;

import java.util.EnumMap;

/**
 * Holds static booleans which disable/enable some ad types.
 *
 */
public class AdTypeToggles {
    public enum AdType {
        INTERSTITIAL,
        BANNER,
        NATIVE
    }

    private static EnumMap<AdType, Boolean> enabledByType = new EnumMap<>(AdType.class);

    static {
        enableAll();
    }

    public static void disableAll() {
        setAllEnabled(false);
    }

    private static void setAllEnabled(boolean enabled) {
        for (AdType adType: AdType.values()) {
            enabledByType.put(adType, enabled);
        }
    }

    private static void enableAll() {
        for (AdType adType: AdType.values()) {
            enabledByType.put(adType, true);
        }
    }

    public static void setEnabled(AdType adType, boolean enabled) {
        enabledByType.put(adType, enabled);
    }

    public static boolean isEnabled(AdType adType) {
        // The static block puts every enum constant into the map, so this lookup always finds a
        // Boolean to unbox.
        return enabledByType.get(adType);
    }
}
