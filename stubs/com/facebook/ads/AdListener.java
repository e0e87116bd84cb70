// Stand-in for Facebook Audience Network's AdListener (com.facebook.ads.AdListener): ad callbacks.
// onLoggingImpression has a default body, as older callers don't implement it.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    default void onLoggingImpression(Ad ad) {
    }
}
