// Stand-in for AdMob's MobileAds (com.google.android.gms.ads.MobileAds): there is no ad service
// to start here; the call is logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
        Log.i("Ads", "Mobile Ads initialized for " + context.getPackageName() + " (no ad server here)");
    }
}
