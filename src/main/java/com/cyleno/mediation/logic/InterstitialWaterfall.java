/*
 * Loads an interstitial by trying wrapped providers one at a time in list order, advancing only
 * when the current one reports failure. The shared index records the provider being tried: load
 * resets it to zero, the chain listener advances it, and showInterstitial later asks the provider
 * at that index, so a show follows a finished load. Load, click and dismiss callbacks are
 * forwarded to the outer listener, but a failure only when the last provider fails.
 */
package com.cyleno.mediation.logic;

import android.content.Context;

import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdError;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.InterstitialProvider;
import com.cyleno.mediation.MediatedProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InterstitialWaterfall implements Proguard.KeepMethods, InterstitialProvider {
    private static final String TAG = "InterstitialWaterfall";
    private List<InterstitialProvider> providers;
    /**
     * After a chain ends this stays on the provider that loaded, or on the last one if all failed.
     */
    private int index = 0;
    private AdListener listener;

    /**
     * Casts each untyped argument, so a wrong element throws ClassCastException before any
     * provider is stored.
     */
    public void init(Object... args) {
        InterstitialProvider[] providers = new InterstitialProvider[args.length];
        for (int i = 0; i < args.length; i++) {
            providers[i] = (InterstitialProvider) args[i];
        }
        setProviders(providers);
    }

    void setProviders(InterstitialProvider[] providers) {
        this.providers = new ArrayList<>(providers.length);
        Collections.addAll(this.providers, providers);
    }

    @Override
    public void destroy() {
        for (MediatedProvider provider : providers) {
            Logger2.debugMessage("destroying: " + provider.getClass().getSimpleName());
            provider.destroy();
        }
    }

    @Override
    public void load(Context context) {
        index = 0;
        if (Logger2.isEnabled())
            Logger2.debugMessage("with: " + providersToString());
        loadNextInternal(context);
    }

    public void loadNextInternal(Context context) {
        InterstitialProvider provider = providers.get(index);
        if (Logger2.isEnabled())
            Logger2.debugMessage("trying: " + providers.get(index).getClass().getSimpleName());
        // The chain listener carries the context so a failure callback can start the next provider
        // with it; an empty list throws IndexOutOfBoundsException at the get above.
        provider.setListener(new InterstitialChainListener(context));
        provider.load(context);
    }

    @Override
    public boolean showInterstitial(Context context) {
        // No readiness check here; the result is whatever the provider at the current index
        // returns.
        InterstitialProvider provider = providers.get(index);
        return provider.showInterstitial(context);
    }

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    private String providersToString() {
        StringBuilder sb = new StringBuilder();
        for (InterstitialProvider provider : providers) {
            sb.append(provider.getClass().getSimpleName()).append(", ");
        }
        // Trims the trailing comma and space; with an empty list the start would be -2 and delete
        // throws.
        sb.delete(sb.length() - 2, sb.length());
        return sb.toString();
    }

    class InterstitialChainListener implements AdListener {

        private Context context;

        public InterstitialChainListener(Context context) {
            this.context = context;
        }

        @Override
        public void onLoaded(String providerId) {
            Logger2.debugMessage("Loaded");
            if (listener != null)
                listener.onLoaded("InterstitialWaterfall::" + providerId);
        }

        @Override
        public void onFailedToLoad(AdError adError) {
            // With providers A, B, C: A fails at index 0, index becomes 1 and B loads; if B and C
            // fail too, index is 2, equal to size - 1, and C's error is forwarded.
            if (index == providers.size() - 1) {
                Logger2.debugMessage("Exhausted all providers or providers no interstitial found.");
                if (listener != null)
                    listener.onFailedToLoad(adError);
                return;
            } else {
                Logger2.debugMessage("Failed. error: " + adError.name() + " trying to load next");
            }
            index++;
            loadNextInternal(context);
        }

        @Override
        public void onClicked() {
            Logger2.logEntry();
            if (listener != null)
                listener.onClicked();
        }

        @Override
        public void onDismissed() {
            Logger2.logEntry();
            if (listener != null)
                listener.onDismissed();
        }
    }
}
