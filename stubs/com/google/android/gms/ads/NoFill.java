// Part of the AdMob stand-in (com.google.android.gms.ads): no ad server is reached, so every load
// ends, on the main thread, in onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    interface ListenerSource {
        AdListener currentListener();
    }

    /** Logs the request and tells the listener the ad then has (if any) that there is no fill. */
    static void report(final String adUnitId, final AdRequest request, final ListenerSource source) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Log.i("Ads", "no fill for ad unit " + adUnitId + " " + request);
                AdListener listener = source.currentListener();
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
