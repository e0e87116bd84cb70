// Stand-in for Facebook Audience Network's AdSettings (com.facebook.ads.AdSettings): request
// settings, kept (and logged) though no request leaves this machine.
package com.facebook.ads;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new LinkedHashSet<>();
    private static boolean childDirected;

    public static synchronized void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static synchronized void clearTestDevices() {
        testDevices.clear();
    }

    public static void setIsChildDirected(boolean isChildDirected) {
        childDirected = isChildDirected;
        Log.d("FacebookAds", "child directed: " + childDirected);
    }
}
