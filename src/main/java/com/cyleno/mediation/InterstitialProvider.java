/*
 * Provider contract adding showInterstitial, which reports whether an ad was shown.
 */
package com.cyleno.mediation;

import android.content.Context;

public interface InterstitialProvider extends MediatedProvider {
    boolean showInterstitial(Context context);
}
