// Part of the Facebook Audience Network stand-in (com.facebook.ads): no ad server is reached, so
// every load ends, on the main thread, in the listener's "no fill" error callback.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Logs the request and runs deliver (which calls the listener the ad has then) on the main thread. */
    static void report(final String placementId, final Runnable deliver) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Log.i("FacebookAds", "no fill for placement " + placementId);
                deliver.run();
            }
        });
    }
}
