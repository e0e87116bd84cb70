// Stand-in for Amazon Mobile Ads' InterstitialAd (com.amazon.device.ads.InterstitialAd): a load
// ends in onAdFailedToLoad with ErrorCode.NO_FILL; showAd() shows nothing and returns false.
package com.amazon.device.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
    private AdListener listener;

    public InterstitialAd(Activity activity) {
    }

    /** How long a load may take in ms; a load here ends at once. */
    public void setTimeout(int timeoutMillis) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        return loadAd(null);
    }

    public boolean loadAd(AdTargetingOptions options) {
        AdRegistration.reportNoFill(this, options, new AdRegistration.AdListenerSource() {
            @Override
            public AdListener currentListener() {
                return listener;
            }
        });
        return true;
    }

    public boolean showAd() {
        return false;
    }
}
