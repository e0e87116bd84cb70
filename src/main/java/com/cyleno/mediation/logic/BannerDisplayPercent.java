/*
 * Banner form of the percent gate. Pause, resume and destroy go to every wrapped provider, each
 * cast to BannerProvider. A failure is logged and reported, and it ends the loop for the remaining
 * providers. The view comes from the provider picked on the last load.
 */
package com.cyleno.mediation.logic;

import com.cyleno.common.android.ErrorReporter;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.BannerProvider;
import com.cyleno.mediation.BannerView2;
import com.cyleno.mediation.MediatedProvider;

public class BannerDisplayPercent extends AdDisplayPercent implements BannerProvider, Proguard.KeepMethods {
  private static final String TAG = "BannerDisplayPercent";
  @Override
  public void pause() {
    // A provider that is not a BannerProvider fails the cast and lands in this catch.
    try {
      for (MediatedProvider provider : providers) {
        ((BannerProvider) provider).pause();
      }
    } catch (Throwable t) {
      Logger2.errorWithThrowable("error: ", t);
      ErrorReporter.getInstance().report(t);
    }
  }

  @Override
  public void resume() {
    try {
      for (MediatedProvider provider : providers) {
        ((BannerProvider) provider).resume();
      }
    } catch (Throwable t) {
      Logger2.errorWithThrowable("error: ", t);
      ErrorReporter.getInstance().report(t);
    }
  }

  /**
   * Replaces the base destroy so that failures are caught and reported instead of propagating.
   */
  @Override
  public void destroy() {
    try {
      for (MediatedProvider provider : providers) {
        ((BannerProvider) provider).destroy();
      }
    } catch (Throwable t) {
      Logger2.errorWithThrowable("error: ", t);
      ErrorReporter.getInstance().report(t);
    }
  }

  @Override
  public BannerView2 getView() {
    // Null until a load has passed the percent check and picked a provider.
    if (currentProvider == null) {
      return null;
    }
    return ((BannerProvider) currentProvider).getView();
  }
}
