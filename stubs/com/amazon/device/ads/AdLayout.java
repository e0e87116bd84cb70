// Stand-in for Amazon Mobile Ads' banner AdLayout (com.amazon.device.ads.AdLayout): an empty view;
// a load ends in onAdFailedToLoad with ErrorCode.NO_FILL and nothing is shown.
package com.amazon.device.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {
    private AdListener listener;
    private boolean destroyed;

    public AdLayout(Activity activity) {
        super(activity);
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
        if (destroyed) {
            return false;
        }
        AdRegistration.reportNoFill(this, options, new AdRegistration.AdListenerSource() {
            @Override
            public AdListener currentListener() {
                return destroyed ? null : listener;
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
