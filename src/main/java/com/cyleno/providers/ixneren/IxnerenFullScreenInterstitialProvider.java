/*
 * Turns IxnerenAds' cached full-screen offer into a mediation interstitial that needs no network
 * load: load answers the listener at once from IxnerenAds' current state, and showInterstitial
 * hands display to IxnerenAds with a callback that forwards a tap as onClicked.
 */
package com.cyleno.providers.ixneren;

import android.content.Context;

import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdError;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.InterstitialProvider;
import com.ixneren.ads.lib.IxnerenAds;

/**
 * House-ad interstitial: a full-screen offer from IxnerenAds' cached offers. It fills when such an
 * offer is cached; a tap on the offer counts as a click.
 */
public class IxnerenFullScreenInterstitialProvider implements Proguard.KeepMethods, InterstitialProvider {
    private AdListener listener;

    public void init(Object... args) {
    }

    @Override
    public void load(Context context) {
        // Without a listener the result would go nowhere, so setListener must precede load or
        // nothing is reported.
        if (listener == null) {
            return;
        }
        if (IxnerenAds.get() != null && IxnerenAds.get().hasFullScreenOffer()) {
            listener.onLoaded("IxnerenFullScreenInterstitialProvider");
        } else {
            listener.onFailedToLoad(AdError.NO_FILL);
        }
    }

    @Override
    public boolean showInterstitial(Context context) {
        return IxnerenAds.get().showFullScreenOffer(context, new Runnable() {
            @Override
            public void run() {
                // The listener is read at tap time, so a later setListener change is seen.
                if (listener != null) {
                    listener.onClicked();
                }
            }
        });
    }

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
    }
}
