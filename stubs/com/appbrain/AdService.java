// Stand-in for AppBrain's AdService (com.appbrain.AdService): there is no AppBrain ad server
// here, so there is never an ad to show.
package com.appbrain;

import android.content.Context;

public interface AdService {
    /** Returns whether an interstitial was shown (never, here). */
    boolean showInterstitial(Context context);
}
