/*
 * Ad and debug switches that all derive from DeviceWhitelist: the "enabled", "strict", "blocked"
 * and "allowed" queries return whether the current device hash is whitelisted, while the two
 * "disabled" queries return false after still consulting the whitelist.
 */
package com.cyleno.common.android;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdFlags {
    private static final String tag = "e";
    private static final Set<String> networks = new HashSet<String>(Arrays.asList("amazon", "facebook"));

    /**
     * Currently always false; the whitelist is still queried.
     */
    public static boolean isAdsDisabledForDevice() {
        DeviceWhitelist.isWhitelisted();
        return false;
    }

    public static boolean isAdsEnabledForDevice() {
        return DeviceWhitelist.isWhitelisted();
    }

    /**
     * Currently always false; the whitelist is still queried.
     */
    public static boolean isAdsDisabledStrict() {
        DeviceWhitelist.isWhitelisted();
        return false;
    }

    public static boolean isAdsEnabledStrict() {
        return DeviceWhitelist.isWhitelisted();
    }

    public static boolean isAdsBlockedForDebug() {
        return DeviceWhitelist.isWhitelisted();
    }

    public static boolean isAdsAllowedForDebug() {
        return DeviceWhitelist.isWhitelisted();
    }

    /**
     * Reports the whitelist's master switch itself, not whether this device matches; Logger2 reads
     * it to decide whether debug and info output starts on.
     */
    public static boolean isWhitelistedDevice() {
        return DeviceWhitelist.enabled;
    }

}
