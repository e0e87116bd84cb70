/*
 * Adapts AppBrain interstitials to the mediation InterstitialProvider contract with no real fetch
 * step. load starts the SDK and reports success at once. showInterstitial asks the SDK to show an
 * interstitial and returns true whenever that call returns. init takes only the slot ad source id.
 * The only event this class sends to the listener is onLoaded.
 */
package com.cyleno.providers.appbrain;

import android.content.Context;

import com.appbrain.AppBrain;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.InterstitialProvider;
import com.cyleno.mediation.MediationException;

public class AppbrainInterstitialProvider implements Proguard.KeepMethods, InterstitialProvider {
    private boolean sdkStarted = false;
    private AdListener listener;
    private String slotAdSourceId;

    public void init(Object... args) throws MediationException {
        if (args.length != 1) {
            throw new MediationException("Expecting slotAdSourceId argument, got :" + args.length + " args.");
        }
        // A non-String argument throws ClassCastException here, not MediationException.
        this.slotAdSourceId = (String) args[0];
    }

    @Override
    public void load(Context context) {
        // The sdkStarted flag makes AppBrain.init(context) run at most once per provider instance, however
        // often load is called.
        if (!sdkStarted) {
            AppBrain.init(context);
            sdkStarted = true;
        }

        // onLoaded fires on every load even though nothing was fetched, and only if setListener
        // ran first.
        if (listener != null) {
            listener.onLoaded("AppbrainInterstitialProvider");
        }
    }

    @Override
    public boolean showInterstitial(Context context) {
        AppBrain.getAds().showInterstitial(context);
        return true;
    }

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {

    }
}
