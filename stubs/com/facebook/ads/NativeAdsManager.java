// Stand-in for Facebook Audience Network's NativeAdsManager (com.facebook.ads.NativeAdsManager): a
// load ends in onAdError with AdError.NO_FILL; there is never a next ad.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

public class NativeAdsManager {
    private final String placementId;
    private Listener listener;

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.placementId = placementId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** There is no refresh: the manager never holds ads. */
    public void disableAutoRefresh() {
    }

    public void loadAds(EnumSet<NativeAd.MediaCacheFlag> mediaCacheFlags) {
        NoFill.report(placementId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdError(AdError.NO_FILL);
                }
            }
        });
    }

    public NativeAd nextNativeAd() {
        return null;
    }
}
