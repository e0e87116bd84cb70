// Stand-in for Amazon Mobile Ads' AdRegistration (com.amazon.device.ads.AdRegistration): the
// app key and logging switch; with logging on, each (no fill) request is logged.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AdRegistration {
    private static volatile String appKey;
    private static volatile boolean logging;
    private static volatile boolean testing;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void enableLogging(boolean enable) {
        logging = enable;
    }

    /** Test ads are asked for; there is no fill for them either. */
    public static void enableTesting(boolean enable) {
        testing = enable;
    }

    /** No ad server is reached: the load ends, on the main thread, in onAdFailedToLoad with NO_FILL. */
    static void reportNoFill(final Ad ad, final AdTargetingOptions options, final AdListenerSource source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (logging) {
                    Log.i("AmazonMobileAds", "no fill for app key " + appKey + (testing ? " (test ads)" : "") + (options != null ? " (" + options + ")" : ""));
                }
                AdListener listener = source.currentListener();
                if (listener != null) {
                    listener.onAdFailedToLoad(ad, new AdError(AdError.ErrorCode.NO_FILL, "No ad fill"));
                }
            }
        });
    }

    interface AdListenerSource {
        AdListener currentListener();
    }
}
