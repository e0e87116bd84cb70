/*
 * Wraps an Audience Network interstitial as a mediation InterstitialProvider and throttles
 * requests per placement. init takes a slot source id and one placement id, and rebuilds the SDK's
 * global test-device list. load checks a static map of last request times that all instances
 * share. Outside the window it creates and requests a new InterstitialAd; inside it, it answers at
 * once from the existing ad. SDK callbacks on this object forward load, error, click and dismissal
 * to the mediation listener, while display is only logged and impressions are ignored.
 */
package com.cyleno.providers.facebook;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.cyleno.CyleNo;
import com.cyleno.common.android.ErrorReporter;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdError;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.InterstitialProvider;
import com.cyleno.mediation.MediationException;

import java.util.HashMap;
import java.util.Map;

public class FacebookInterstitialProvider implements InterstitialAdListener, Proguard.KeepMethods, InterstitialProvider {
    /**
     * Static, so the throttle window covers every instance that uses the same placement id. Values
     * are the currentTimeMillis of the last request actually sent.
     */
    private static Map<String, Long> lastRequestTimes   = new HashMap<String, Long>();
    private static final String TAG = "FacebookInterstitialProvider";

    private String placementId;
    private InterstitialAd ad;
    private AdListener listener;
    private String slotAdSourceId;


    public void init(Object... args) throws MediationException {
        try {
            // This MediationException is caught below, reported, and wrapped in another one.
            if (args.length != 2) {
                throw new MediationException("Expecting 2 params, got: " + args.length);
            }
            this.slotAdSourceId = (String) args[0];
            this.placementId = (String) args[1];
            // Test devices are global, so this replaces any list set by an earlier init, including
            // one from the banner provider.
            AdSettings.clearTestDevices();
            String[] testDevices = CyleNo.getProviderTestDevices("fan");
            if (testDevices != null && testDevices.length > 0) {
                Logger2.debugMessage("Debug settings - using FAN test devices");
                for (String testDevice : testDevices) {
                    AdSettings.addTestDevice(testDevice);
                }
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
            throw new MediationException("Error initializing FacebookInterstitialProvider: ", t);
        }
    }

    @Override
    public void destroy() {
        try {
            // Destroys the current ad only. The listener and the shared request time are kept, so
            // a load inside the window is still throttled.
            if (ad != null) {
                Logger2.debugMessage("Destroying: " + ad.getClass().getSimpleName());
                ad.destroy();
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public void load(Context context) {
        try {
            Logger2.logEntry();
            // The same timestamp is compared with the stored one and, if the request goes ahead,
            // stored as the new one.
            long now = System.currentTimeMillis();
            Long lastRequest = FacebookInterstitialProvider.lastRequestTimes.get(this.placementId);
            if (lastRequest != null) {
                // Requests for the same placement within 15 seconds are not sent again
                if (now - lastRequest <= 15*1000L) {
                    // Inside the window, an instance that already holds a loaded ad reports it as loaded
                    // and will show that ad. An instance without one fails fast with
                    // INVALID_REQUEST. The check is <= 15000 ms: a request 10 s after the last is
                    // throttled, one at exactly 15 s too, one at 16 s goes through.
                    if (this.listener != null) {
                        if (ad != null && ad.isAdLoaded()) {
                            Logger2.warn("Frequent call, will display previous interstitial.");
                            this.listener.onLoaded(name());
                        } else {
                            Logger2.warn("Preventing frequent load error, fast-failing.");
                            this.listener.onFailedToLoad(AdError.INVALID_REQUEST);
                        }
                    }
                    // Returning here leaves ad and the stored time untouched, so the window still
                    // counts from the last real request, not from this call.
                    return;
                }

                if (Logger2.isEnabled()) {
                    // Outside the window the request goes ahead; a call 20 s after the last one
                    // logs 20000 here.
                    Logger2.warn("Last request: " + (now - lastRequest) + " ago");
                }

            } else {
                if (Logger2.isEnabled()) {
                    Logger2.warn("first request");
                }
            }

            this.ad = new InterstitialAd(context, this.placementId);
            this.ad.setAdListener(this);
            // The time is recorded before loadAd, so a request that later fails in onError still
            // blocks repeats for the next 15 seconds, and so does one where loadAd throws.
            lastRequestTimes.put(this.placementId, now);
            this.ad.loadAd();

        } catch (Throwable t) {
            Logger2.errorWithThrowable("error:", t);
            ErrorReporter.getInstance().report(t);
            // Errors in load become UNKNOWN; the inner try keeps a throwing listener from escaping
            // load.
            try {
                if (this.listener != null) {
                    this.listener.onFailedToLoad(AdError.UNKNOWN);
                }
            } catch (Throwable t2) {
                Logger2.errorWithThrowable("error:", t2);
                ErrorReporter.getInstance().report(t2);
            }

        }
    }

    @Override
    public boolean showInterstitial(Context context) {
        try {
            Logger2.logEntry();
            // Returns the SDK's own result. Any exception, including a null ad because load never
            // created one, yields false.
            return this.ad.show();
        } catch (Throwable t) {
            Logger2.errorWithThrowable("error:", t);
            ErrorReporter.getInstance().report(t);
            return false;
        }
    }

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(Ad ad) {
        try {
            Logger2.logEntry();
            if (this.listener != null) {
                this.listener.onClicked();
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
    }


    @Override
    public void onAdLoaded(Ad ad) {
        try {
            Logger2.logEntry();
            Logger2.debugMessage("loaded");
            if (this.listener != null) {
                this.listener.onLoaded(name());
            }
        } catch (Throwable t) {
            Logger2.errorWithThrowable("error:", t);
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onError(Ad ad, com.facebook.ads.AdError error) {
        try {
            Logger2.logEntry();
            Logger2.debugMessage("failed with code: " + error.getErrorMessage());
            if (this.listener != null) {
                // The SDK code is mapped through FacebookErrorMapper. If that or the listener
                // throws, INTERNAL_ERROR is sent instead.
                AdError adError = FacebookErrorMapper.toAdError(error.getErrorCode());
                this.listener.onFailedToLoad(adError);
            }
        } catch (Throwable t) {
            Logger2.errorWithThrowable("error:", t);
            ErrorReporter.getInstance().report(t);
            if (this.listener != null) {
                this.listener.onFailedToLoad(AdError.INTERNAL_ERROR);
            }
        }

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        try {
            // Display is only logged; the listener hears nothing until dismissal.
            Logger2.logEntry();
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        try {
            Logger2.logEntry();
            if (this.listener != null) {
                this.listener.onDismissed();
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
    }

    /**
     * Name reported to onLoaded, both for a real load and for a throttled reuse of an already
     * loaded ad.
     */
    public String name() {
        return TAG;
    }
}
