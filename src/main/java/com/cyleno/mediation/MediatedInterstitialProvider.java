/*
 * Interstitial mediator in which load starts a background load. showInterstitial forwards to the
 * loaded provider only when no load is in progress and one has loaded, and returns false
 * otherwise. destroy forwards to the loaded provider but keeps the reference.
 */
package com.cyleno.mediation;

import android.content.Context;

import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;

public class MediatedInterstitialProvider extends AbstractMediatedProvider implements Proguard.KeepMethods, InterstitialProvider {
    private static final String logTag = MediatedInterstitialProvider.class.getSimpleName();

    public MediatedInterstitialProvider(Context context, String slotId) {
        super(context, slotId);
    }

    public void init(Object... params) {

    }

    @Override
    public void load(Context context) {
        loadInBackground(context);
    }

    @Override
    public boolean showInterstitial(Context context) {
        Logger2.logEntered(slotId);
        InterstitialProvider provider = (InterstitialProvider) loadedProvider;
        // The failure message is built only when logging is enabled; either way the caller gets
        // false.
        if (!loading.get() && provider != null) {
            // When the loaded provider is itself a mediated interstitial, the name of its own
            // loaded provider is logged.
            if (Logger2.isEnabled() && provider instanceof MediatedInterstitialProvider) {
                Logger2.debugMessage("showing interstitial: " + ((MediatedInterstitialProvider) provider).getLoadedProviderName());
            }
            return provider.showInterstitial(context);
        } else {
            if (Logger2.isEnabled()) {
                StringBuilder errorMsg = new StringBuilder("Not showing interstitial: ");
                if (provider == null) {
                    errorMsg.append("provider is null.");
                } else {
                    errorMsg.append("provider is loading? " + loading.get());
                }
                Logger2.error(errorMsg.toString());
            }
            return false;
        }
    }

    @Override
    public void destroy() {
        if (loadedProvider != null) {
            loadedProvider.destroy();
        }
    }
}
