/*
 * Banner rate limiter: `load` checks the stored interval before delegating, and each successful
 * load stores a new timestamp.
 */
package com.cyleno.mediation.logic;

import android.content.Context;

import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdError;
import com.cyleno.mediation.BannerProvider;
import com.cyleno.mediation.BannerView2;

public class BannerDisplayRateLimiter extends AdDisplayRateLimiter implements BannerProvider, Proguard.KeepMethods {

  @Override
  public void load(Context context) {
    // The context must be set before `isUnderLimit` reads preferences through it.
    setContext(context);
    if (isUnderLimit()) {
      super.load(context);
    } else {
      if (listener != null) {
        listener.onFailedToLoad(AdError.NO_FILL);
      }
    }
  }

  @Override
  public void onLoaded(String slotId) {
    // The time is saved before forwarding, so the interval counts from the last successful load
    // rather than from a display.
    saveLastShowTime();
    super.onLoaded(slotId);
  }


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
    // Returns the wrapped banner's view even when the last load was blocked by the limit.
    return ((BannerProvider) provider).getView();
  }
}
