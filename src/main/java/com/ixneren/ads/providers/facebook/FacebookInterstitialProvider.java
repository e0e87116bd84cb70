/*
 * Loads and shows a Facebook interstitial for a single placement id set by init, which must run
 * before load. The static map of last load times is shared by every instance, so loads of one
 * placement are throttled across instances. An unthrottled load destroys the previous ad and
 * builds a new InterstitialAd. Its anonymous listener forwards success, or failure with NO_FILL
 * marked as out of ads, to the listener from setListener. A throttled load instead answers at
 * once, depending on whether this instance already holds a loaded ad. showInterstitial shows
 * whatever ad is held.
 */
package com.ixneren.ads.providers.facebook;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.ixneren.common.android.DebugUtil;
import com.ixneren.common.android.Logger2;
import com.mopub.mobileads.FacebookDebugHelper;
import com.ixneren.ads.mediation.AdInitException;
import com.ixneren.ads.mediation.AdProviderListener;
import com.ixneren.ads.mediation.InterstitialProvider;
import com.ixneren.common.android.DebugSettings;
import com.cyleno.common.android.ErrorReporter;
import com.ixneren.common.Proguard;

import java.util.HashMap;
import java.util.Map;

public class FacebookInterstitialProvider implements InterstitialProvider, Proguard.KeepMethods {
    static final String logTag = FacebookInterstitialProvider.class.getSimpleName();

    static {
        FacebookDebugHelper.setTestDevices(DebugSettings.getTestAdProviders().contains("facebook"));
    }
    private InterstitialAd interstitialAd;
    AdProviderListener listener;

    private String placementId;

    // Last load time per placement id, used to throttle frequent loads
    private static Map<String, Long> lastLoadTimes = new HashMap<String, Long>();

    public FacebookInterstitialProvider() {

    }

    public void init(Object... params) throws AdInitException {
        // Exactly one argument, the placement id, is accepted.
        if (params.length != 1) {
            throw new AdInitException("Expecting 1 params, got: " + params.length);
        }
        placementId = (String) params[0];
    }

    @Override
    public void load(Context context) {
        DebugUtil.assertMainThread();

        try {
            long currentTimestamp = System.currentTimeMillis();
            Long lastLoadTimestamp = lastLoadTimes.get(placementId);
            // A new load is allowed only after more than 15000 ms. For example, with the last load
            // at 100000, a call at 110000 (difference 10000) or at exactly 115000 is throttled,
            // while one at 115001 loads.
            if (lastLoadTimestamp == null || currentTimestamp - lastLoadTimestamp > 15000) {
                if (interstitialAd != null) {
                    // The previous ad is released before a new one replaces it, so a held but
                    // unshown ad is dropped.
                    interstitialAd.destroy();
                }
                interstitialAd = new InterstitialAd(context, placementId);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError error) {
                        Logger2.logWarning(logTag, "onError, reason: " + error.getErrorMessage());

                        try {
                            if (listener != null) {
                                // NO_FILL maps to out of ads, and any other error to an ordinary
                                // failure.
                                listener.onFailedToLoad(error == AdError.NO_FILL);
                            }
                        } catch (Throwable t) {
                            Logger2.logError(logTag, "error:", t);
                            ErrorReporter.getInstance().report(t);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Logger2.logWarning(logTag, "onAdLoaded");
                        try {
                            if (listener != null) {
                                // name() gives the fixed provider name that is reported to the
                                // listener.
                                listener.onLoaded(name());
                            }
                        } catch (Throwable t) {
                            Logger2.logError(logTag, "error:", t);
                            ErrorReporter.getInstance().report(t);
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }
                });

                // The timestamp is stored before loadAd, so a load that later fails still starts
                // the 15-second window for its placement.
                lastLoadTimes.put(placementId, currentTimestamp);
                interstitialAd.loadAd();
            } else {
                // With no listener set, a throttled call does nothing.
                if (listener != null) {
                    // A throttled call reports loaded if this instance holds a loaded ad. When
                    // another instance made the recent load, or the held ad failed or was shown,
                    // it fails as out of ads.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        Logger2.logWarning(logTag, "Frequent call, will display previous interstitial.");
                        listener.onLoaded(name());
                    } else {
                        Logger2.logWarning(logTag, "Preventing frequent load error, fast-failing.");
                        listener.onFailedToLoad(true);
                    }
                }

            }

        } catch (Throwable t) {
            Logger2.logError(logTag, "error:", t);
            ErrorReporter.getInstance().report(t);
            // Failures from the try block above are reported as not out of ads. The nested try
            // keeps a listener exception from escaping load.
            try {
                if (listener != null) {
                    listener.onFailedToLoad(false);
                }
            } catch (Throwable t1) {
                Logger2.logError(logTag, "error:", t1);
                ErrorReporter.getInstance().report(t1);
            }

        }
    }

    @Override
    public boolean showInterstitial(Context context) {
        DebugUtil.assertMainThread();
        boolean shown = false;
        try {
            // If show throws, including when no ad was ever created, the result stays false and
            // the error is reported.
            shown = interstitialAd.show();
        } catch (Throwable t) {
            Logger2.logError(logTag, "error:", t);
            ErrorReporter.getInstance().report(t);
        }

        return shown;
    }

    @Override
    public void setListener(AdProviderListener listener) {
        this.listener = listener;
    }

    /**
     * Same string is passed to onLoaded from both the callback and the throttled path.
     */
    public String name() {
        return "FacebookInterstitialProvider";
    }


}
