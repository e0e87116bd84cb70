package com.cyleno.common.android;

import android.app.Activity;
import android.content.res.Configuration;

public class DisplayUtils {
    /**
     * A large or extra-large screen counts as a tablet.
     */
    public static boolean isTablet(Activity activity) {
        int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
