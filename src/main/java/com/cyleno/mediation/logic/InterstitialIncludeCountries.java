/*
 * Interstitial variant of the country-filter wrapper; showing is handed unchanged to the inherited
 * provider field, with no country check of its own.
 */
package com.cyleno.mediation.logic;

import android.content.Context;

import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.InterstitialProvider;

public class InterstitialIncludeCountries extends AdIncludeCountries implements Proguard.KeepMethods, InterstitialProvider {

    @Override
    public boolean showInterstitial(Context context) {
        return ((InterstitialProvider) provider).showInterstitial(context);
    }
}
