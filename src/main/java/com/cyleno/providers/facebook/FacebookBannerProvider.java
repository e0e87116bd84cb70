/*
 * Wraps an Audience Network banner as a mediation BannerProvider and picks the placement per
 * Activity. init takes a slot source id, a default placement id, and optional pairs of Activity
 * simple class name and placement id. It also resets the SDK's global test-device list. load finds
 * the placement for the calling Activity, creates a non-refreshing AdView sized for tablet or
 * phone, and starts the request. An AtomicBoolean keeps a second load from starting while one is
 * in flight, and success or failure clears it; SDK callbacks on this object forward load, error
 * and click to the mediation listener.
 */
package com.cyleno.providers.facebook;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.cyleno.AdsSettings;
import com.cyleno.CyleNo;
import com.cyleno.common.android.DisplayUtils;
import com.cyleno.common.android.ErrorReporter;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdError;
import com.cyleno.mediation.BannerProvider;
import com.cyleno.mediation.BannerView2;
import com.cyleno.mediation.MediationException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FacebookBannerProvider implements com.facebook.ads.AdListener, Proguard.KeepMethods, BannerProvider {
    private static final String TAG = "FacebookBannerProvider";
    /**
     * Set by load and cleared by onAdLoaded or notifyFailedToLoad. While it is true, further load
     * calls return at once without telling the listener.
     */
    private AtomicBoolean loading= new AtomicBoolean();
    /**
     * Maps Activity simple class names from init to placement ids; a duplicate name keeps the last
     * pair.
     */
    private Map<String, String> placementIds = new HashMap<String, String>();
    private com.cyleno.mediation.AdListener listener;
    private String defaultPlacementId;
    private AdView adView;
    private String slotAdSourceId;

    /**
     * Placement chosen by the latest load; also shown in the pause, resume and destroy logs.
     */
    private String placementId;

    public void init(Object... args) throws MediationException {
        try {
            // Valid counts are 2, or an even number above 2: 2 and 4 pass, 3 and 5 fail. The
            // MediationException thrown here is caught below, reported, and wrapped in another
            // MediationException.
            if (args.length < 2 || (args.length > 2 && args.length % 2 != 0)) {
                throw new MediationException("Expecting slotAdSourceId, default slot id, optionally followed by activity,fbPlacementId pairs. got: " + args
                        .length + " args.");
            }
            this.slotAdSourceId = (String) args[0];
            this.defaultPlacementId = (String) args[1];
            // With args [src, default, "MainActivity", "p1"], the loop runs once and maps
            // MainActivity to p1.
            for (int i = 2; i < args.length; i = i + 2) {
                this.placementIds.put( (String) args[i],(String) args[i + 1]);
            }
            // Test devices are global SDK settings, so each init clears and rebuilds the list.
            // That replaces whatever an earlier init set, including one from the interstitial
            // provider.
            AdSettings.clearTestDevices();
            String[] testDevices = CyleNo.getProviderTestDevices("fan");
            if (testDevices != null && testDevices.length > 0) {
                Logger2.debugMessage("Debug settings - using FAN test devices");
                for (String testDevice : testDevices) {
                    AdSettings.addTestDevice(testDevice);
                }
            }
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(e);
            throw new MediationException("Error initializing FacebookBanenrProvider: ", e);
        }
    }


    @Override
    public void load(Context context) {
        try {
            Logger2.logEntry();
            // getAndSet claims the flag atomically, so of two overlapping calls only the first
            // goes on.
            if(loading.getAndSet(true)){
                Logger2.debugMessage("already loading. aborting");
                return;
            }
            // The context must be an Activity. Any other context fails the cast, goes to the
            // catch, and is reported as INTERNAL_ERROR, which also clears the loading flag.
            Activity activity = (Activity) context;
            boolean tabletFlag = DisplayUtils.isTablet(activity);
            // The lookup uses the simple class name, so it must match the names given to init
            // exactly. No match falls back to the default placement.
            String localClassName = activity.getClass().getSimpleName();
            placementId = placementIds.get(localClassName);
            if (placementId == null) {
                placementId = this.defaultPlacementId;
                Logger2.debugMessage("can't find specific placement id for activity, using default placement id");
            }

            Logger2.debugMessage("activity: " + localClassName + " fbPlacementId: " + placementId);
            // Tablets get the 90-high banner size, other devices the 50-high one.
            adView = new AdView(activity, placementId, (tabletFlag ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50));
            if (AdsSettings.isForKids() != null) {
                // The child-directed flag is set on the global AdSettings, so it holds for later
                // requests from any provider too.
                AdSettings.setIsChildDirected(AdsSettings.isForKids().booleanValue());
            }

            Logger2.debugMessage("Loading ad.");
            adView.setAdListener(this);
            // Auto refresh is off, so each load yields one ad and a new ad needs another load
            // call.
            adView.disableAutoRefresh();
            adView.loadAd();
        } catch (Throwable t) {
            Logger2.errorWithThrowable("error:", t);
            ErrorReporter.getInstance().report(t);
            notifyFailedToLoad(AdError.INTERNAL_ERROR);
        }
    }

    @Override
    public void setListener(com.cyleno.mediation.AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void pause() {
        // pause and resume only log; the AdView gets no lifecycle calls.
        Logger2.logEntered(slotAdSourceId + " / " + placementId);
    }

    @Override
    public void resume() {
        Logger2.logEntered(slotAdSourceId + " / " + placementId);
    }

    @Override
    public void destroy() {
        Logger2.logEntered(slotAdSourceId + " / " + placementId);
        try {
            if (adView != null) {
                adView.destroy();
                // Unlike the wrapper's release, this also clears the listener and adView. A
                // wrapper obtained earlier then yields null from createView until the next load.
                this.listener = null;
                adView = null;
            }
        } catch (Throwable t) {
            Logger2.errorWithThrowable("could not destroy: ", t);
        }
    }

    @Override
    public BannerView2 getView() {
        try {
            // The wrapper reads the adView field when createView is called, not when getView runs.
            return new BannerView2() {
                @Override
                public View createView() {
                    return adView;
                }

                @Override
                public void release() {
                    if(adView!= null){
                        adView.destroy();
                    }
                }
            };
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
            return null;
        }
    }

    /**
     * Every failure path goes through here, so the loading flag is cleared before the listener
     * hears of it, and the listener may start a new load from its callback.
     */
    private void notifyFailedToLoad(AdError adError) {
        try {
            loading.set(false);
            if (this.listener != null) {
                this.listener.onFailedToLoad(adError);
            }
        } catch (Throwable t) {
            Logger2.errorWithThrowable("error:", t);
            ErrorReporter.getInstance().report(t);
        }

    }

    @Override
    public void onError(Ad ad, com.facebook.ads.AdError error) {
        try {
            Logger2.logEntry();
            Logger2.warn("reason: " + error.getErrorMessage() + " (" + error.getErrorCode() + ")");
            AdError errMappedCode = FacebookErrorMapper.toAdError(error.getErrorCode());
            notifyFailedToLoad(errMappedCode);
        } catch (Throwable t) {
            // If reading or mapping the error throws, UNKNOWN is sent instead; notifyFailedToLoad
            // catches its own errors, so this fallback cannot throw.
            notifyFailedToLoad(AdError.UNKNOWN);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            Logger2.logEntry();
            // The flag is cleared before notifying, so a reload started from onLoaded is not
            // rejected.
            loading.set(false);

            if (this.listener != null) {
                this.listener.onLoaded("FacebookBannerProvider");
            }
        } catch (Throwable t) {
            Logger2.errorWithThrowable("error:", t);
            ErrorReporter.getInstance().report(t);
        }
    }

    /**
     * Impressions are not forwarded.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        try {
            if (this.listener != null) {
                this.listener.onClicked();
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
    }
}
