// Stand-in for Facebook Audience Network's InterstitialAdListener
// (com.facebook.ads.InterstitialAdListener): AdListener plus the interstitial's display callbacks
// (never called here: nothing is shown).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
