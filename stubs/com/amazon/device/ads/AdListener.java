// Stand-in for Amazon Mobile Ads' AdListener (com.amazon.device.ads.AdListener): load callbacks.
package com.amazon.device.ads;

public interface AdListener {
    void onAdLoaded(Ad ad, AdProperties adProperties);

    void onAdFailedToLoad(Ad ad, AdError error);
}
