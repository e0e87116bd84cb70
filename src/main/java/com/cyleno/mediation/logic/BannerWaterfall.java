/*
 * Loads banner ads by trying wrapped providers one after another in list order, moving to the next
 * one only when the current one reports a load failure. The shared index names the provider in
 * use: load resets it to zero, the inner listener advances it on failure, and getView reads the
 * banner from whichever provider it points at. The loading flag makes load ignore calls while a
 * chain is running, and is cleared on success or when the last provider fails.
 */
package com.cyleno.mediation.logic;

import android.app.Activity;
import android.content.Context;

import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdError;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.BannerProvider;
import com.cyleno.mediation.BannerView2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BannerWaterfall implements Proguard.KeepMethods, BannerProvider {

    private static final String TAG = "BannerWaterfall";
    private List<BannerProvider> providers;
    private AdListener listener;
    private Activity activity;
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Stays on the provider that loaded, or on the last one if all failed, after a chain ends;
     * getView depends on this.
     */
    private int index = 0;

    public static BannerWaterfall create(BannerProvider... providers) {
        BannerWaterfall w = new BannerWaterfall();
        w.setProviders(providers);
        return w;
    }

    /**
     * Casts each untyped argument, so an element that is not a BannerProvider throws
     * ClassCastException.
     */
    public void init(Object... args) {
        this.providers = new ArrayList<>(args.length);
        for (Object o : args)
            this.providers.add((BannerProvider) o);
    }

    public void setProviders(BannerProvider[] providers) {
        this.providers = new ArrayList<>(providers.length);
        Collections.addAll(this.providers, providers);
    }

    @Override
    public void load(Context context) {
        // Kept so later providers in the chain load with the same Activity; a non-Activity context
        // throws ClassCastException.
        activity = (Activity) context;
        if (loading.get()) {
            Logger2.warn("already loading, ignoring");
            return;
        }
        // Clears the listener on the provider the previous chain ended on before restarting from
        // zero; an empty provider list throws IndexOutOfBoundsException here.
        providers.get(index).setListener(null);
        index = 0;
        loadInternal();
    }

    private void loadInternal() {
        BannerProvider provider = providers.get(index);
        // Every attempt gets a fresh listener, and all of them act on the shared index.
        provider.setListener(new BannerProviderListener());
        loading.set(true);
        provider.load(activity);
    }

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }


    @Override
    public void pause() {
        for (BannerProvider provider : providers)
            provider.pause();
    }

    @Override
    public void resume() {
        for (BannerProvider provider : providers)
            provider.resume();
    }

    @Override
    public void destroy() {
        for (BannerProvider provider : providers)
            provider.destroy();
    }

    @Override
    public BannerView2 getView() {
        return providers.get(index).getView();
    }

    private class BannerProviderListener implements AdListener {

        @Override
        public void onLoaded(String providerId) {
            Logger2.logEntry();
            loading.set(false);
            if (listener != null)
                listener.onLoaded("BannerWaterfall::" + providerId);
        }

        @Override
        public void onFailedToLoad(AdError adError) {
            Logger2.logEntry();
            providers.get(index).setListener(null);
            // With three providers, index 0 fails and index becomes 1; if that one and the third
            // fail, index is 2, equal to size - 1, and the third provider's error is passed on.
            if (index == providers.size() - 1) {
                Logger2.debugMessage("Exhausted all providers or providers no banner found.");
                loading.set(false);
                if (listener != null)
                    listener.onFailedToLoad(adError);
                return;
            } else {
                Logger2.debugMessage("Failed. error: " + adError.name());
            }
            index++;
            loadInternal();
        }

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
