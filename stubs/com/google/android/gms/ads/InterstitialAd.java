// Stand-in for AdMob's InterstitialAd (com.google.android.gms.ads.InterstitialAd): a load ends in
// onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL); it is never loaded and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        NoFill.report(adUnitId, request, new NoFill.ListenerSource() {
            @Override
            public AdListener currentListener() {
                return adListener;
            }
        });
    }

    /**
     * Always false here, since no load succeeds; the real InterstitialAd reports true once an ad
     * has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.w("Ads", "interstitial " + adUnitId + " not shown: it has not loaded");
    }
}
