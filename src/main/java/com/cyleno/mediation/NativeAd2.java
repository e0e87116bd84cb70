package com.cyleno.mediation;

import android.view.View;

/**
 * A mediated provider that exposes native ad data and its provider-specific objects rather than a
 * view.
 */
public interface NativeAd2 extends MediatedProvider {
  NativeAdData getNativeAdData();

  /**
   * Returns the provider-specific native ad instance.
   */
  Object getProviderSpecificNativeAdInstance();

  /**
   * Returns the provider-specific slot id.
   */
  String getProviderSpecificSlotId();

  void registerView(View anchorView);

  void unregisterView();

  void reportImpression();


}
