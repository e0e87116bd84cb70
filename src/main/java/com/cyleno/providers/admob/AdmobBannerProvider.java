/*
 * Wraps a Google Mobile Ads banner as a mediation BannerProvider and passes its ad events on to a
 * mediation AdListener. init stores a slot source id and an ad unit id. load then builds a
 * smart-banner AdView and a request that carries the child-directed tag and any configured test
 * devices. This object is the AdView's listener, so the Google callbacks arrive here and are
 * forwarded as loaded, failed, clicked and dismissed. getView hands the same AdView out through a
 * BannerView2, while pause, resume and destroy act on it directly; events that arrive before
 * setListener are dropped.
 */
package com.cyleno.providers.admob;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cyleno.AdsSettings;
import com.cyleno.CyleNo;
import com.cyleno.common.android.ErrorReporter;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdError;
import com.cyleno.mediation.BannerProvider;
import com.cyleno.mediation.BannerView2;
import com.cyleno.mediation.MediationException;

/**
 * Extends the Google AdListener so the AdView calls straight back into this object. Each callback
 * is wrapped in try/catch, so a throwing mediation listener is reported rather than thrown into
 * the ad SDK.
 */
public class AdmobBannerProvider extends com.google.android.gms.ads.AdListener implements Proguard.KeepMethods, BannerProvider {

    private static final String TAG = "AdmobBannerProvider";
    private String adUnitId;
    private String slotAdSourceId;
    private AdView adView;
    private com.cyleno.mediation.AdListener listener;

    /**
     * Expects exactly two arguments, the slot ad source id then the ad unit id. A wrong count
     * throws before any field changes. A non-String argument fails the cast and is reported, then
     * rethrown as MediationException; if only the second argument is bad, slotAdSourceId is
     * already set.
     */
    public void init(Object... args) throws MediationException {
        if (args.length != 2) {
            throw new MediationException("Expecting 2 param, got: " + args.length);
        }
        try {
            this.slotAdSourceId = (String) args[0];
            this.adUnitId = (String) args[1];
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(e);
            throw new MediationException("Error initializing AdmobBannerProvider: ", e);
        }
    }

    @Override
    public void load(Context context) {
        try {
            Logger2.logEntry();
            // Each call builds a fresh AdView and a fresh request for the ad unit given to init.
            adView = new AdView(context);
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(AdSize.SMART_BANNER);
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            // isForKids yields a Boolean. Null leaves the request untagged, while true or false is
            // passed on as the child-directed flag.
            if (AdsSettings.isForKids() != null) {
                requestBuilder.tagForChildDirectedTreatment(AdsSettings.isForKids().booleanValue());
            }
            // Test devices are looked up under the "admob" key; null or an empty array leaves the
            // request untouched.
            String[] testDevices = CyleNo.getProviderTestDevices("admob");
            if (testDevices != null && testDevices.length > 0) {
                Logger2.debugMessage("Debug settings - using admob test devices");
                for (String testDevice : testDevices) {
                    requestBuilder.addTestDevice(testDevice);
                }
            }
            AdRequest adRequest = requestBuilder.build();
            // The listener is attached before loadAd, so the result of this request reaches
            // onAdLoaded or onAdFailedToLoad on this object.
            adView.setAdListener(this);
            adView.loadAd(adRequest);
        } catch (Throwable e) {
            Logger2.errorWithThrowable("error: ", e);
            ErrorReporter.getInstance().report(e);
            if (listener != null) {
                listener.onFailedToLoad(AdError.INTERNAL_ERROR);
            }
        }
    }

    @Override
    public void setListener(com.cyleno.mediation.AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void resume() {
        try {
            Logger2.logEntered(slotAdSourceId + " / " + adUnitId);
            if (adView != null) {
                adView.resume();
            }
        } catch (Throwable t) {
            Logger2.errorWithThrowable("error when trying to resume: ", t);
        }
    }

    @Override
    public void pause() {
        try {
            Logger2.logEntered(slotAdSourceId + " / " + adUnitId);
            if (adView != null) {
                adView.pause();
            }
        } catch (Throwable t) {
            Logger2.errorWithThrowable("crashed when trying to pause: ", t);
        }
    }

    @Override
    public void destroy() {
        try {
            Logger2.logEntered(slotAdSourceId + " / " + adUnitId);
            if (adView != null) {
                adView.destroy();
                // The listener is cleared only when a view exists, so callbacks after destroy
                // reach no one. The adView field keeps its reference.
                listener = null;
            }
        } catch (Throwable t) {
            Logger2.errorWithThrowable("error when trying to destroy: ", t);
        }
    }

    @Override
    public BannerView2 getView() {
        try {
            Logger2.logEntered(slotAdSourceId + " / " + adUnitId);
            // The wrapper reads the adView field each time createView runs, so it yields null
            // before load and the newest view after a reload. release destroys that view but
            // leaves the listener set.
            return new BannerView2() {
                @Override
                public View createView() {
                    return adView;
                }

                @Override
                public void release() {
                    if (adView != null) {
                        adView.destroy();
                    }
                }
            };
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
            return null;
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        try {
            Logger2.logEntered(slotAdSourceId + " / " + adUnitId);
            if (listener != null) {
                // The Google error code is mapped through AdmobErrorMapper. If mapping or the
                // listener call throws, the error is reported and INTERNAL_ERROR is sent instead.
                AdError error = AdmobErrorMapper.toAdError(errorCode);
                listener.onFailedToLoad(error);
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
            if (listener != null) {
                listener.onFailedToLoad(AdError.INTERNAL_ERROR);
            }
        }
    }


    @Override
    public void onAdLoaded() {
        try {
            Logger2.logEntered(slotAdSourceId + " / " + adUnitId);
            if (listener != null) {
                // Passes this provider's name as a fixed string.
                listener.onLoaded("AdmobBannerProvider");
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public void onAdOpened() {
        try {
            Logger2.logEntered(slotAdSourceId + " / " + adUnitId);
            if (listener != null) {
                // Opening the ad is reported to the mediation layer as a click.
                listener.onClicked();
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public void onAdClosed() {
        try {
            Logger2.logEntered(slotAdSourceId + " / " + adUnitId);
            if (listener != null) {
                // Closing the ad's overlay is forwarded as a dismissal.
                listener.onDismissed();
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
    }
}
