/*
 * Loads and shows a MoPub interstitial through the mediation InterstitialProvider interface. init
 * stores a placement id and an optional tablet placement id. load destroys any earlier
 * interstitial and creates a new one for the chosen id. It attaches a listener that passes loaded
 * and failed events, with NO_FILL marked as out of ads, to the listener set by setListener, and
 * then starts the request. showInterstitial shows the held interstitial only once it reports
 * ready, so load must have run first.
 */
package com.ixneren.ads.providers.mopub;

import android.app.Activity;
import android.content.Context;

import com.ixneren.common.android.DebugUtil;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.ixneren.ads.lib.R;
import com.ixneren.ads.mediation.AdInitException;
import com.ixneren.ads.mediation.AdProviderListener;
import com.ixneren.ads.mediation.InterstitialProvider;
import com.cyleno.common.android.ErrorReporter;
import com.ixneren.common.Proguard;

public class MoPubInterstitialProvider implements InterstitialProvider, Proguard.KeepMethods {
    private static final String logTag = MoPubInterstitialProvider.class.getSimpleName();
    private MoPubInterstitial interstitial;
    AdProviderListener listener;

    private String placementId;
    private String tabletPlacementId;

    public void init(Object... params) throws AdInitException {
        // Takes the main placement id, optionally followed by a tablet placement id.
        if (params.length < 1 || params.length > 2) {
            throw new AdInitException("Expecting 1 or 2 params, got: " + params.length);
        }
        placementId = (String) params[0];
        if (params.length == 2) {
            tabletPlacementId = (String) params[1];
        }
    }

    @Override
    public void load(Context context) {

        DebugUtil.assertMainThread();

        // The cast and the resource read below are outside the try. Their exceptions therefore go
        // straight to the caller without a failure callback.
        Activity activity = (Activity) context;

        // The isTablet resource is read only when a tablet id was given. Without one, every device
        // uses placementId.
        boolean isTablet = tabletPlacementId != null && activity.getResources().getBoolean(R.bool.isTablet);
        try {
            if (interstitial != null) {
                // The previous interstitial is destroyed before it is replaced, so only one is
                // held at a time.
                interstitial.destroy();
            }
            interstitial = new MoPubInterstitial(activity, isTablet ? tabletPlacementId : placementId);
            // Each request carries the keyword string "version:v4".
            interstitial.setKeywords("version:v4");

            interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener()  {
                @Override
                public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
                    if (listener != null) {
                        // Only NO_FILL counts as out of ads.
                        listener.onFailedToLoad(moPubErrorCode == MoPubErrorCode.NO_FILL);
                    }

                }

                @Override
                public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) { // The ad is ready to be shown.
                    if (listener != null) {
                        listener.onLoaded("MoPubInterstitialProvider");
                    }

                }

                @Override
                public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
                    // The ad was shown.
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                    // The ad is no longer onscreen.
                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
                    // The ad was clicked.
                }
            });

            interstitial.load();
        } catch (Throwable t) {
            // Errors here are only reported, not logged, before the listener is told of a
            // non-out-of-ads failure.
            ErrorReporter.getInstance().report(t);
            try {
                if (listener != null) {
                    listener.onFailedToLoad(false);
                }
            } catch (Throwable t1) {
                ErrorReporter.getInstance().report(t1);
            }
        }
    }

    @Override
    public boolean showInterstitial(Context context) {
        // Short-circuit evaluation means show is called only when isReady is true. With no prior
        // load, interstitial is null and this throws.
        return interstitial.isReady() && interstitial.show();
    }

    @Override
    public void setListener(AdProviderListener listener) {
        this.listener = listener;
    }

}
