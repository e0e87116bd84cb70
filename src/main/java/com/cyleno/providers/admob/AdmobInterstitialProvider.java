/*
 * Wraps a Google Mobile Ads interstitial as a mediation InterstitialProvider. init stores the slot
 * source id and the ad unit id. load creates a new InterstitialAd from the application context and
 * requests it with any configured test devices; showInterstitial shows it once the SDK reports it
 * loaded. The SDK calls back into this object, which forwards load, failure, leaving the app and
 * close to the mediation AdListener. It catches and reports exceptions so none reaches the ad SDK.
 */
package com.cyleno.providers.admob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cyleno.CyleNo;
import com.cyleno.common.android.ErrorReporter;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdError;
import com.cyleno.mediation.InterstitialProvider;
import com.cyleno.mediation.MediationException;

public class AdmobInterstitialProvider extends com.google.android.gms.ads.AdListener implements Proguard.KeepMethods, InterstitialProvider {
    private InterstitialAd ad;
    private com.cyleno.mediation.AdListener listener;
    private String slotAdSourceId;
    private String adUnitId;

    /**
     * Takes two arguments, slot ad source id then ad unit id. A wrong count throws before any
     * field is set, and a failed cast is reported and wrapped in MediationException.
     */
    public void init(Object... args) throws MediationException {
        if (args.length != 2) {
            throw new MediationException("Expecting 2 arguments, got: " + args.length);
        }

        try {
            this.slotAdSourceId = (String) args[0];
            this.adUnitId = (String) args[1];
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(e);
            throw new MediationException("Error initializing AdmobInterstitialProvider: ", e);
        }
    }

    @Override
    public void load(Context context) {
        try {
            Logger2.logEntry();
            // The ad is built from the application context, not from the passed context, which may
            // be a short-lived Activity.
            Context applicationContext = context.getApplicationContext();
            ad = new InterstitialAd(applicationContext);
            ad.setAdUnitId(adUnitId);
            // The listener is set before loadAd, so this request's callbacks arrive on this
            // object.
            ad.setAdListener(this);
            AdRequest.Builder builder = new AdRequest.Builder();
            // Test devices share the "admob" key with the banner provider; null or empty means a
            // normal request.
            String[] testDevices = CyleNo.getProviderTestDevices("admob");
            if (testDevices != null && testDevices.length > 0) {
                Logger2.debugMessage("Debug settings - using admob test devices");
                for (String testDevice : testDevices) {
                    builder.addTestDevice(testDevice);
                }
            }
            AdRequest request = builder.build();
            ad.loadAd(request);
        } catch (Throwable t) {
            // A failure while creating or requesting the ad is reported and turned into
            // INTERNAL_ERROR for the listener.
            Logger2.errorWithThrowable("error: ", t);
            ErrorReporter.getInstance().report(t);
            if (listener != null) {
                listener.onFailedToLoad(AdError.INTERNAL_ERROR);
            }
        }
    }

    @Override
    public boolean showInterstitial(Context context) {
        // Needs load to have run first, since ad is only assigned there. Returns false without
        // showing while the ad is still loading; true means show was called.
        if (ad.isLoaded()) {
            ad.show();
            return true;
        }
        return false;
    }

    @Override
    public void setListener(com.cyleno.mediation.AdListener listener) {
        this.listener = listener;
    }

    private static String convertErrorCodeToString(int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return "INTERNAL_ERROR";
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return "INVALID_REQUEST";
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return "NETWORK_ERROR";
            case AdRequest.ERROR_CODE_NO_FILL:
                return "NO_FILL";
        }
        return "UNKNOWN: " + errorCode;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        try {
            Logger2.logEntry();
            if (listener != null) {
                // Maps the Google code through AdmobErrorMapper. If that or the listener throws,
                // INTERNAL_ERROR is sent instead.
                AdError adError = AdmobErrorMapper.toAdError(errorCode);
                listener.onFailedToLoad(adError);
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
            if (listener != null) {
                listener.onFailedToLoad(AdError.INTERNAL_ERROR);
            }
        }
    }

    @Override
    public void onAdLeftApplication() {
        try {
            if (listener != null) {
                // Leaving the application, which happens when the user follows the ad, is what
                // this provider reports as a click; onAdOpened only logs.
                listener.onClicked();
            }
        } catch (Throwable t) {
            Logger2.errorWithThrowable("error: ", t);
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public void onAdLoaded() {
        try {
            Logger2.logEntry();
            if (listener != null) {
                listener.onLoaded("AdmobInterstitialProvider");
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public void onAdOpened() {
        try {
            Logger2.logEntry();
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public void onAdClosed() {
        try {
            Logger2.logEntry();
            if (listener != null) {
                // Closing the interstitial is forwarded as a dismissal.
                listener.onDismissed();
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
    }

    /**
     * Does nothing; the InterstitialAd stays in the field.
     */
    @Override
    public void destroy() {
    }
}
