/*
 * Interstitial variant of the traffic splitter; showing goes to the provider the inherited
 * selection picked.
 */
package com.cyleno.mediation.logic;

import android.content.Context;

import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.InterstitialProvider;

public class InterstitialTrafficSplitter extends AdTrafficSplitter implements Proguard.KeepMethods, InterstitialProvider {

    private static final String TAG = "InterstitialTrafficSplitter";

    @Override
    public boolean showInterstitial(Context context) {
        // Before any provider has been selected there is nothing to show, so the call reports
        // false.
        if (selectedProvider == null)
            return false;
        return ((InterstitialProvider) selectedProvider).showInterstitial(context);
    }
}
