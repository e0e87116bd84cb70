/*
 * Native-ad variant of the percentage-based wrapper: each NativeAd2 call goes to the inherited
 * currentProvider, cast to NativeAd2, as it stands at call time. Ad data, view registration and
 * the impression report reach different providers if currentProvider changes between them, and a
 * provider that is not a NativeAd2 makes every call throw ClassCastException.
 */
package com.cyleno.mediation.logic;

import android.view.View;

import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.NativeAd2;
import com.cyleno.mediation.NativeAdData;

public class NativeDisplayPercent extends AdDisplayPercent implements Proguard.KeepMethods, NativeAd2 {

    @Override
    public NativeAdData getNativeAdData() {
        return ((NativeAd2) currentProvider).getNativeAdData();
    }

    @Override
    public void registerView(View view) {
        ((NativeAd2) currentProvider).registerView(view);
    }

    @Override
    public void unregisterView() {
        ((NativeAd2) currentProvider).unregisterView();
    }

    @Override
    public void reportImpression() {
        ((NativeAd2) currentProvider).reportImpression();
    }

    @Override
    public String getProviderSpecificSlotId() {
        return ((NativeAd2) currentProvider).getProviderSpecificSlotId();
    }

    @Override
    public Object getProviderSpecificNativeAdInstance() {
        return ((NativeAd2) currentProvider).getProviderSpecificNativeAdInstance();
    }

}
