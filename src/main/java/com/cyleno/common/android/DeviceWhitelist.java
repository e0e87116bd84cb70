/*
 * Decides whether the current device is a debug device by matching CyleNo's device hash against a
 * fixed set, but only while the public enabled switch is on.
 */
package com.cyleno.common.android;

import com.cyleno.CyleNo;

import java.util.HashSet;
import java.util.Set;

public class DeviceWhitelist {
    public static boolean enabled = false;
    /**
     * Computed once at class initialization, so later changes to enabled do not update it.
     */
    public static boolean disabled = !enabled;
    private static Set<String> hashes = new HashSet<String>();
    static {
        hashes.add("9PKE6N0S9SN3VJJOCC7N0W");
		hashes.add("XUK+Q5NYKDKKTLVA7OSU+G");
    }
    
    public static boolean isWhitelisted() {
        if (!enabled) {
            return false;
        }
        return hashes.contains(CyleNo.getDeviceHash());
    }

}
