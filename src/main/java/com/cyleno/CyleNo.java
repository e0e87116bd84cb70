/*
 * Sets up the SDK once and holds shared static state that other code reads: the account id, a
 * hashed device id, debug flags and per-provider test device lists. init first computes the device
 * hash, then stores the account id, then starts analytics, the anonymous user id and remote
 * preferences in that order. Later init calls return at once because accountId is already set.
 */
package com.cyleno;

import android.content.Context;
import android.util.Log;

import com.cyleno.common.android.ActivityUtils;
import com.cyleno.common.android.Analytics;
import com.cyleno.common.android.AnonymousUserId;
import com.cyleno.common.android.DeviceWhitelist;
import com.cyleno.common.android.FileUtils;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.common.android.RemotePrefs;
import com.cyleno.common.android.RemotePrefsHolder;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("javadoc")
public class CyleNo implements Proguard.KeepMethods {

    private static String accountId;
    private static String deviceHash;
    /**
     * Keys are chosen by the caller; putting the same key again replaces the earlier array, and an
     * unknown key returns null.
     */
    private static Map<String, String[]> providerTestDevices = new HashMap<String, String[]>();

    private static boolean debugReloadMediationInstructions;

    public static void init(Context context, String accountId) {
        // accountId also serves as the initialised flag, so passing a null accountId leaves it
        // null and lets the next init run again.
        if (CyleNo.accountId != null) {
            return;
        }
        setDeviceHash(context);

        if (DeviceWhitelist.isWhitelisted()) {
            Log.w("sdk", "**** Running in SDK development mode *****");
        }

        CyleNo.accountId = accountId;
        Analytics.init(context);
        AnonymousUserId.initAnonymousId(context);

        // The holder must have its instance before getRemotePrefs().init is called on the next
        // statement.
        RemotePrefsHolder.setRemotePrefs(new RemotePrefs() {
            @Override
            public String getRemoteUrl() {
                return "https://s3.amazonaws.com/sdk-remoteprefs/sdk_remote_prefs";
            }
        });
        RemotePrefsHolder.getRemotePrefs().init(context);
    }

    public static String getAccountId() {
        return accountId;
    }

    public static String getDeviceHash() {
        return deviceHash;
    }

    public static void setDebugLogEnabled(boolean enabled) {
        Logger2.setEnabled(enabled);
    }

    public static void setLogTag(String tag) {
        Logger2.setTag(tag);
    }

    public static boolean isDebugReloadMediationInstructions() {
        return debugReloadMediationInstructions;
    }

    public static void setDebugReloadMediationInstructions(
            boolean debugReloadMediationInstructions) {
        CyleNo.debugReloadMediationInstructions = debugReloadMediationInstructions;
    }

    public static void setProviderTestDevices(String key,
                                              String[] testDevices) {
        providerTestDevices.put(key, testDevices);
    }

    public static String[] getProviderTestDevices(String key) {
        return providerTestDevices.get(key);
    }

    public static void setDeviceHash(Context context) {
        final String android_id = ActivityUtils.getAndroidId(context);
        try {
            // Upper-casing with the English locale keeps the hash the same whatever the device
            // language; any '=' is then removed and whitespace trimmed.
            deviceHash = FileUtils.md5OfString(android_id)
                    .toUpperCase(Locale.ENGLISH).replaceAll("=", "").trim();

        } catch (NoSuchAlgorithmException | IOException | RuntimeException e) {
            Logger2.warnWithThrowable("Can't get device hash:", e);
            // Any checked or runtime failure leaves this fixed marker rather than a null hash.
            deviceHash = "__UNKNOWN__";
        }
        Logger2.debugMessage("SDK Debugging Device hash: " + deviceHash);
    }

}
