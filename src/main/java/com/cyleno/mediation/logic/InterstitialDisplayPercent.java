/*
 * Interstitial variant of the percentage-based wrapper: showing goes straight to whichever
 * provider the inherited currentProvider holds at call time.
 */
package com.cyleno.mediation.logic;

import android.content.Context;

import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.InterstitialProvider;

public class InterstitialDisplayPercent extends AdDisplayPercent implements Proguard.KeepMethods, InterstitialProvider {

    @Override
    public boolean showInterstitial(Context context) {
        return ((InterstitialProvider) currentProvider).showInterstitial(context);
    }
}
