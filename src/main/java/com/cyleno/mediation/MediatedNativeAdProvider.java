/*
 * Native ad mediator whose NativeAd2 methods all forward to the provider held in loadedProvider.
 * Each forward happens only when no load is in progress and a provider has loaded. Otherwise the
 * call logs a warning and does nothing or returns null. NativeAd relies on these null results, so
 * its getters return null before a load completes and while a reload runs.
 */
package com.cyleno.mediation;

import android.content.Context;
import android.view.View;

import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;

public class MediatedNativeAdProvider extends AbstractMediatedProvider implements Proguard.KeepMethods, NativeAd2 {

    public MediatedNativeAdProvider(Context context, String slotId) {
        super(context, slotId);
    }

    public void init(Object... params) {

    }

    @Override
    public void load(Context context) {
        loadInBackground(context);
    }

    @Override
    public void destroy() {
        Logger2.logEntered(slotId);
        // Unlike the other calls, destroy forwards even while a load is in progress, and it leaves
        // loadedProvider set.
        if (loadedProvider != null) {
            loadedProvider.destroy();
        }
    }

    @Override
    public NativeAdData getNativeAdData() {
        Logger2.logEntered(slotId);
        NativeAd2 provider = (NativeAd2) loadedProvider;
        if (!loading.get() && provider != null) {
            return provider.getNativeAdData();
        } else {
            Logger2.warn("called but no provider");
            return null;
        }
    }

    @Override
    public void registerView(View targetView) {
        NativeAd2 provider = (NativeAd2) loadedProvider;
        if (!loading.get() && provider != null) {
            provider.registerView(targetView);
        } else {
            Logger2.warn("called but no provider");
        }
    }

    @Override
    public void unregisterView() {
        NativeAd2 provider = (NativeAd2) loadedProvider;
        if (!loading.get() && provider != null) {
            provider.unregisterView();
        } else {
            Logger2.warn("called but no provider");
        }
    }

    @Override
    public void reportImpression() {
        NativeAd2 provider = (NativeAd2) loadedProvider;
        if (!loading.get() && provider != null) {
            provider.reportImpression();
        } else {
            Logger2.warn("called but no provider");
        }
    }

    @Override
    public String getProviderSpecificSlotId() {
        // Returns the loaded provider's own slot id, not the slotId passed to this class's
        // constructor.
        NativeAd2 provider = (NativeAd2) loadedProvider;
        if (!loading.get() && provider != null) {
            return provider.getProviderSpecificSlotId();
        } else {
            Logger2.warn("called but no provider");
            return null;
        }
    }

    @Override
    public Object getProviderSpecificNativeAdInstance() {
        NativeAd2 provider = (NativeAd2) loadedProvider;
        if (!loading.get() && provider != null) {
            return provider.getProviderSpecificNativeAdInstance();
        } else {
            Logger2.warn("called but no provider");
            return null;
        }
    }
}
