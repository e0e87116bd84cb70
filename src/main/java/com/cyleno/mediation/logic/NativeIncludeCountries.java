/*
 * Native-ad variant of the country-filter wrapper: every NativeAd2 method is forwarded to the
 * inherited provider field cast to NativeAd2, with its result returned unchanged and no country
 * check of its own. A wrapped provider that does not implement NativeAd2 makes each of these calls
 * throw ClassCastException.
 */
package com.cyleno.mediation.logic;

import android.view.View;

import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.NativeAd2;
import com.cyleno.mediation.NativeAdData;

public class NativeIncludeCountries extends AdIncludeCountries implements Proguard.KeepMethods, NativeAd2 {

    @Override
    public NativeAdData getNativeAdData() {
        return ((NativeAd2) provider).getNativeAdData();
    }

    @Override
    public void registerView(View view) {
        ((NativeAd2) provider).registerView(view);
    }

    @Override
    public void unregisterView() {
        ((NativeAd2) provider).unregisterView();
    }

    @Override
    public void reportImpression() {
        ((NativeAd2) provider).reportImpression();
    }

    @Override
    public String getProviderSpecificSlotId() {
        return ((NativeAd2) provider).getProviderSpecificSlotId();
    }

    @Override
    public Object getProviderSpecificNativeAdInstance() {
        return ((NativeAd2) provider).getProviderSpecificNativeAdInstance();
    }

}
