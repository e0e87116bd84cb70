/*
 * Banner form of the fill gate; banner calls go straight to the wrapped provider, even on loads
 * that were not served.
 */
package com.cyleno.mediation.logic;

import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.BannerProvider;
import com.cyleno.mediation.BannerView2;

public class BannerMaxFill extends AdMaxFill implements BannerProvider, Proguard.KeepMethods {

  @Override
  public void pause() {
    ((BannerProvider) provider).pause();
  }

  @Override
  public void resume() {
    ((BannerProvider) provider).resume();
  }

  @Override
  public void destroy() {
    ((BannerProvider) provider).destroy();
  }

  @Override
  public BannerView2 getView() {
    return ((BannerProvider) provider).getView();
  }
}
