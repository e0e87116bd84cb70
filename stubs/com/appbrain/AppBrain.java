// Stand-in for the AppBrain SDK (com.appbrain.AppBrain): init is logged; its ad service has no fill,
// so showing an interstitial shows nothing.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public final class AppBrain {
    private static final String TAG = "AppBrain";

    private static final AdService ads = new AdService() {
        @Override
        public boolean showInterstitial(Context context) {
            Log.i(TAG, "no interstitial to show: no fill");
            return false;
        }
    };

    public static void init(Context context) {
        Log.i(TAG, "initialized for " + context.getPackageName() + " (no ad server here)");
    }

    public static AdService getAds() {
        return ads;
    }
}
