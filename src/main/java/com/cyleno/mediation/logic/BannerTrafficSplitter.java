/*
 * Banner form of the traffic splitter. Pause, resume and destroy reach every provider in the
 * split, because any of them may have been chosen earlier. A failure is logged and reported, and
 * it stops the loop. The view comes from the provider selected on the last load.
 */
package com.cyleno.mediation.logic;

import com.cyleno.common.android.ErrorReporter;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.BannerProvider;
import com.cyleno.mediation.BannerView2;
import com.cyleno.mediation.MediatedProvider;

public class BannerTrafficSplitter extends AdTrafficSplitter implements BannerProvider, Proguard.KeepMethods {
  private static final String TAG = "BannerTrafficSplitter";

  @Override
  public void pause() {
    // A provider that is not a BannerProvider fails the cast and is handled by this catch, which
    // skips the providers after it.
    try {
      for (MediatedProvider provider : providers) {
        ((BannerProvider) provider).pause();
      }
    } catch (Throwable e) {
      Logger2.errorWithThrowable("error: ", e);
      ErrorReporter.getInstance().report(e);
    }
  }

  @Override
  public void resume() {
    try {
      for (MediatedProvider provider : providers) {
        ((BannerProvider) provider).resume();
      }
    } catch (Throwable e) {
      Logger2.errorWithThrowable("error: ", e);
      ErrorReporter.getInstance().report(e);
    }
  }

  @Override
  public void destroy() {
    // Overrides the base destroy loop with the same order, adding the cast and failure reporting.
    try {
      for (MediatedProvider provider : providers) {
        ((BannerProvider) provider).destroy();
      }
    } catch (Throwable e) {
      Logger2.errorWithThrowable("error: ", e);
      ErrorReporter.getInstance().report(e);
    }
  }

  @Override
  public BannerView2 getView() {
    // Null until `load` has selected a provider.
    if (selectedProvider == null) {
      return null;
    }
    return ((BannerProvider) selectedProvider).getView();
  }

}
