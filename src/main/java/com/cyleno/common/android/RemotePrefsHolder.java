/*
 * Process-wide slot for the RemotePrefs instance; getRemotePrefs asserts only on whitelisted
 * devices and otherwise returns null when nothing was set.
 */
package com.cyleno.common.android;

public class RemotePrefsHolder {
    private static RemotePrefs remotePrefs;

    public static RemotePrefs getRemotePrefs() {
        Logger2.assertConditionMessage(remotePrefs != null, "RemotePrefs not initialized.");
        return remotePrefs;
    }

    public static void setRemotePrefs(RemotePrefs remotePrefs) {
        RemotePrefsHolder.remotePrefs = remotePrefs;
    }
}
