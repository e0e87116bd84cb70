/*
 * Interstitial variant of the max-fill wrapper; showing is delegated unchanged to the inherited
 * provider field, returning its result.
 */
package com.cyleno.mediation.logic;

import android.content.Context;

import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.InterstitialProvider;

public class InterstitialMaxFill extends AdMaxFill implements Proguard.KeepMethods, InterstitialProvider {

    @Override
    public boolean showInterstitial(Context context) {
        return ((InterstitialProvider) provider).showInterstitial(context);
    }

}
