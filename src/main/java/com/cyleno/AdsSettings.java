/*
 * Keeps process-wide static ad settings that callers read and write through static accessors.
 */
package com.cyleno;

import com.cyleno.common.android.Proguard;

public class AdsSettings implements Proguard.KeepMethods {


    public static boolean adsEnabled = true;
    /**
     * Boxed so that null means never set; only setIsForKids makes it non-null.
     */
    private static Boolean forKids = null;

    public static void setIsForKids(boolean isForKids) {
        forKids = isForKids;
    }

    public static Boolean isForKids() {
        return forKids;
    }

    public static void setShowAds(boolean adsEnabled) {
        AdsSettings.adsEnabled = adsEnabled;
    }

    public static boolean isAdsEnabled() {
        return adsEnabled;
    }

}
