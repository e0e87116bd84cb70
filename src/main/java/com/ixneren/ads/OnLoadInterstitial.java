/*
 * Decides whether an interstitial may be shown at app launch and loads and shows one. init must
 * run once first. It stores the instance, the app condition and a time-based throttle in static
 * fields. maybeShow calls computeState, checks the throttle, then loads an ad whose listener shows
 * it as soon as it arrives. A successful show restarts the throttle window.
 */
package com.ixneren.ads;

import android.content.Context;

import com.cyleno.mediation.AdError;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.Interstitial;
import com.ixneren.common.TimeMarker;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.PreferenceRegistry;
import com.ixneren.common.android.experiments.ExperimentList;
import com.ixneren.common.android.experiments.Experiments;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * An on-load interstitial is an interstitial which is shown when the user opens the app.
 *
 */
public class OnLoadInterstitial {

    public enum State {
        /** ready to show an interstitial */
        SHOWING,
        /** on-load interstitials are off overall */
        OFF,
        /** on-load interstitials cannot be shown at this time */
        ON_BUT_INAPPLICABLE,
        /** interstitials are disabled overall, not only on-load ones */
        ADS_DISALLOWED
    }

    private final static String TAG = "b";

    /**
     * Static state written only by init; showThrottle stays null until init runs.
     */
    private static Callable<Boolean> appCondition;
    private static long showIntervalMs;
    private static TimeMarker showThrottle;
    private static boolean initialized = false;
    private static OnLoadInterstitial instance;

    private final String placementId;
    private Interstitial interstitial;

    /**
     * May be called only once.
     */
    public static void init(Context context, String placementId, int experimentTrackingId, Callable<Boolean> appCondition) {
        // A second call logs an assertion failure and returns, keeping the first instance and
        // settings.
        Logger2.assertTrue(!initialized, "Must be called only once");
        if (initialized) {
            return;
        }
        initialized = true;
        instance = new OnLoadInterstitial(placementId);
        Experiments.setTrackingId(ExperimentList.ExperimentId.DONT_SHOW_INTERSTITIAL_ON_LAUNCH, experimentTrackingId);
        OnLoadInterstitial.appCondition = appCondition;
        // The interval is read from the preference registry; getDefaultRemoteConfig supplies the
        // default for this key.
        showIntervalMs = PreferenceRegistry.getReader().getLong("on_load_interstitial_show_interval_ms");
        showThrottle = new TimeMarker(context, showIntervalMs, "interOnLaunch");
    }

    public static String[] getDefaultRemoteConfig() {
        // Flat key/value pairs: the on-load flag defaults to "true" and the interval to
        // TimeUnit.MINUTES.toMillis(30), which is 1800000 ms.
        return new String[]{"show_interstitial_on_load", "true", "on_load_interstitial_show_interval_ms", String.valueOf(TimeUnit.MINUTES.toMillis(30))};
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * fails unless init() was called.
     */
    public static OnLoadInterstitial getInstance() {
        // The assertion reports a missing init; the returned value is null until init has run.
        Logger2.assertTrue(instance != null, "call init() first");
        return instance;
    }

    private OnLoadInterstitial(String placementId) {
        this.placementId = placementId;
    }

    public State getState(Context context) {
        return computeState(context);
    }

    /**
     * Checks the on-load interstitial state, and shows one if possible.
     */
    public void maybeShow(Context context) {
        // computeState never returns SHOWING before init, so passing here means showThrottle has
        // been set.
        if (computeState(context) != State.SHOWING) {
            return;
        }
        if (!showThrottle.isExpired()) {
            // too soon
            return;
        }
        // A new interstitial is made only when none is pending; one whose show returned false is
        // kept and loaded again on the next call.
        if (interstitial == null) {
            interstitial = new Interstitial(context, placementId);
            interstitial.setListener(new AdListener() {
                @Override
                public void onLoaded(final String adId) {
                    try {
                        // Only a successful show clears the field and marks the throttle, so the
                        // next show waits showIntervalMs and uses a fresh interstitial.
                        if (interstitial.show()) {
                            AnalyticsProvider.getAnalytics().trackUserEvent("interstitialShown");
                            interstitial = null; // a new one is created next time
                            showThrottle.markNow();
                        }
                    } catch (Throwable t) {
                        AppLog.getLogger().logException(t);
                    }
                }
                @Override
                public void onFailedToLoad(AdError reason) {
                    Logger2.logError(TAG, "failed loading on-load interstitial, " + reason.toString());
                }

                @Override
                public void onClicked() {

                }

                @Override
                public void onDismissed() {

                }
            });
        }
        Logger2.logError(TAG, "loading and showing on-load interstitial");
        interstitial.loadAd();
    }

    /**
     * The first check that applies wins, in this order: experiment variant, initialization, the
     * global interstitial toggle, the remote flag, then the app condition.
     */
    private State computeState(Context context) {
        // The experiment is checked before initialization, so this variant reports OFF even before
        // init.
        String experimentVariant = Experiments.getVariant(context, ExperimentList.ExperimentId.DONT_SHOW_INTERSTITIAL_ON_LAUNCH);
        if ("not_shown_on_load".equals(experimentVariant)) {
            Logger2.logError(TAG, "Part of experiment not showing on-load ads.");
            return State.OFF;
        }

        if (!initialized) {
            Logger2.logError(TAG, "not initialized");
            return State.ON_BUT_INAPPLICABLE;
        }

        if (!AdTypeToggles.isEnabled(AdTypeToggles.AdType.INTERSTITIAL)) {
            Logger2.logError(TAG, "ads are off");
            return State.ADS_DISALLOWED;
        }

        boolean remoteAllowed = PreferenceRegistry.getReader().getBoolean("show_interstitial_on_load");
        if (!remoteAllowed) {
            Logger2.logError(TAG, "turned off remotely");
            return State.OFF;
        }


        try {
            // A null condition allows showing. An exception from the condition is logged, and the
            // method then goes on to return SHOWING.
            if (appCondition != null && !appCondition.call()) {
                Logger2.logError(TAG, "application does not allow showing inessentials right now.");
                return State.ON_BUT_INAPPLICABLE;
            }
        } catch (Exception e) {
            Logger2.logError(TAG, "app specific condition failed: ", e);
        }


        return State.SHOWING;
    }


}
