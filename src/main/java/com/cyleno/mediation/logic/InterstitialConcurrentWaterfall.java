/*
 * Loads interstitials from every wrapped provider at once and shows from the first one, in list
 * order, that is ready. Each load call makes one ConcurrentLoadListener shared by all providers,
 * which counts their callbacks under a lock. The outer listener therefore hears of at most one
 * success per load, and of a failure only once every provider has failed. Destroy is passed on to
 * each provider in order.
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
import java.util.List;

public class InterstitialConcurrentWaterfall implements Proguard.KeepMethods, InterstitialProvider {
    private static final String TAG = "InterstitialConcurrentWaterfall";
    private List<InterstitialProvider> providers;
    private AdListener listener;

    public void init(Object... args) {
        this.providers = new ArrayList<>(args.length);
        for (Object o : args)
            this.providers.add((InterstitialProvider) o);
    }

    @Override
    public void load(Context context) {
        // Tallies start fresh for every load because a new listener replaces the one on each
        // provider; with no providers, no callback ever reaches the outer listener.
        ConcurrentLoadListener listener = new ConcurrentLoadListener(providers.size());
        // The outer listener is captured now, so a later setListener call does not reach this
        // round.
        listener.setOriginalListener(this.listener);
        for (InterstitialProvider provider : providers) {
            if (Logger2.isEnabled()) {
                Logger2.debugMessage("loading: " + provider.getClass().getSimpleName());
            }
            provider.setListener(listener);
            provider.load(context);
        }
    }


    @Override
    public boolean showInterstitial(Context context) {
        // Providers are asked in list order and the first that returns true ends the search, so an
        // earlier provider wins even if a later one loaded first.
        for (InterstitialProvider provider : providers) {
            if (provider.showInterstitial(context)) {
                if (Logger2.isEnabled()) {
                    Logger2.debugMessage("provider that showed interstitial: " + provider.getClass().getSimpleName());
                }
                return true;
            }
        }
        Logger2.debugMessage("no provider was ready with an interstitiatl");
        return false;
    }

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        for (MediatedProvider provider : providers) {
            Logger2.debugMessage("destroying: " + provider.getClass().getSimpleName());
            provider.destroy();
        }
    }

    /**
     * Forwards the first successful load; reports failure only once every provider has failed.
     */
    private static class ConcurrentLoadListener implements AdListener {

        boolean loaded = false;
        int failures = 0;
        boolean onlyNoFill = true;
        private int expected;
        private AdListener listener;

        public ConcurrentLoadListener(int size) {
            this.expected = size;
        }

        public void setOriginalListener(AdListener listener) {
            this.listener = listener;
        }

        /**
         * Synchronized, like onFailedToLoad, so callbacks arriving together update loaded and
         * failures one at a time; only the first success is forwarded.
         */
        @Override
        public synchronized void onLoaded(String providerId) {
            if (!loaded) {
                loaded = true;
                if (listener != null)
                    listener.onLoaded("InterstitialConcurrentWaterfall::" + providerId);
            }
        }

        @Override
        public synchronized void onFailedToLoad(AdError adError) {
            failures++;
            if (adError != AdError.NO_FILL)
                onlyNoFill = false;
            // The forwarded error is the one that completed the count, e.g. with three providers
            // the third failure's error, whatever the first two were.
            if (failures == expected && listener != null)
                listener.onFailedToLoad(adError);

        }

        /**
         * Clicks and dismissals from any provider are forwarded without locking or counting.
         */
        @Override
        public void onClicked() {
            if (listener != null)
                listener.onClicked();
        }

        @Override
        public void onDismissed() {
            if (listener != null)
                listener.onDismissed();
        }
    }
}
