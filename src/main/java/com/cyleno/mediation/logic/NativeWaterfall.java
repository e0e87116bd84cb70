/*
 * Loads a native ad by trying wrapped providers one at a time in list order, advancing only when
 * the current one reports failure. The shared index is reset by load and advanced by the chain
 * listener. Every NativeAd2 accessor, from ad data to view registration and impression reporting,
 * is then answered by the provider at that index. Load, click and dismiss callbacks go to the
 * outer listener, and a failure does so only when the last provider fails.
 */
package com.cyleno.mediation.logic;

import android.content.Context;
import android.view.View;

import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdError;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.MediatedProvider;
import com.cyleno.mediation.NativeAd2;
import com.cyleno.mediation.NativeAdData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeWaterfall implements Proguard.KeepMethods, NativeAd2 {
    private static final String TAG = "NativeWaterfall";
    private List<NativeAd2> providers;
    /**
     * Once a chain ends this stays on the provider that loaded, or on the last one if all failed,
     * so the accessors below read from it.
     */
    private int index = 0;
    private AdListener listener;

    /**
     * Casts each untyped argument, so an element that is not a NativeAd2 throws ClassCastException
     * before any provider is stored.
     */
    public void init(Object... args) {
        NativeAd2[] providers = new NativeAd2[args.length];
        for (int i = 0; i < args.length; i++)
            providers[i] = (NativeAd2) args[i];
        setProviders(providers);
    }

    void setProviders(NativeAd2[] providers) {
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
        // Restarting at zero means a reload always begins with the first provider, whichever one
        // served the previous ad.
        index = 0;
        if (Logger2.isEnabled()) Logger2.debugMessage("with: " + providersToString());
        loadNextInternal(context);
    }

    public void loadNextInternal(Context context) {
        NativeAd2 provider = providers.get(index);
        if (Logger2.isEnabled()) Logger2.debugMessage("trying: " + providers.get(index).getClass().getSimpleName());
        // The chain listener keeps the context so a failure can start the next provider with it;
        // an empty list throws IndexOutOfBoundsException at the get above.
        provider.setListener(new NativeChainListener(context));
        provider.load(context);
    }

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public NativeAdData getNativeAdData() {
        // Read before a load finishes, this answers from whichever provider is still being tried.
        return providers.get(index).getNativeAdData();
    }

    /**
     * Register and unregister both target the current index, so a load in between would send them
     * to different providers.
     */
    @Override
    public void registerView(View view) {
        providers.get(index).registerView(view);
    }

    @Override
    public void unregisterView() {
        providers.get(index).unregisterView();
    }

    @Override
    public void reportImpression() {
        providers.get(index).reportImpression();
    }

    @Override
    public String getProviderSpecificSlotId() {
        return providers.get(index).getProviderSpecificSlotId();
    }

    @Override
    public Object getProviderSpecificNativeAdInstance() {
        return providers.get(index).getProviderSpecificNativeAdInstance();
    }

    private String providersToString() {
        StringBuilder sb = new StringBuilder();
        for (NativeAd2 provider : providers) {
            sb.append(provider.getClass().getSimpleName()).append(", ");
        }
        // Trims the trailing comma and space; with an empty list the start would be -2 and delete
        // throws.
        sb.delete(sb.length() - 2, sb.length());
        return sb.toString();
    }

    class NativeChainListener implements AdListener {
        private Context context;

        public NativeChainListener(Context context) {
            this.context = context;
        }

        @Override
        public void onLoaded(String providerId) {
            Logger2.debugMessage("Loaded");
            if (listener != null)
                listener.onLoaded("NativeWaterfall::" + providerId);
        }

        @Override
        public void onFailedToLoad(AdError adError) {
            // With providers A, B, C: A fails at index 0, index becomes 1 and B loads; if B and C
            // fail as well, index is 2, equal to size - 1, and C's error is forwarded.
            if (index == providers.size() - 1) {
                Logger2.debugMessage("Exhausted all providers or providers no ad found.");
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
