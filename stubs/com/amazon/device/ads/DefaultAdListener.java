// Stand-in for Amazon Mobile Ads' DefaultAdListener (com.amazon.device.ads.DefaultAdListener): an
// AdListener that does nothing unless overridden.
package com.amazon.device.ads;

public class DefaultAdListener implements AdListener {
    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError error) {
    }
}
