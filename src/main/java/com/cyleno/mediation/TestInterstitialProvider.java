/*
 * Interstitial provider for tests that always fails. load reports NO_FILL at once to the listener
 * when one is set, showInterstitial returns false, and configuration is ignored.
 */
package com.cyleno.mediation;

import android.content.Context;

import com.cyleno.common.android.Proguard;

public class TestInterstitialProvider implements Proguard.KeepMethods, InterstitialProvider {
    private AdListener listener;

    public void init(Object... configuration) {

    }

    @Override
    public void load(Context context) {
        if (listener != null) {
            listener.onFailedToLoad(AdError.NO_FILL);
        }
    }

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean showInterstitial(Context context) {
        return false;
    }
}
