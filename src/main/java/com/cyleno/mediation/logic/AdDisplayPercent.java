/*
 * Loads one randomly chosen wrapped provider on a given fraction of `load` calls and reports
 * NO_FILL to the listener on the rest.
 */
package com.cyleno.mediation.logic;

import android.content.Context;

import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdError;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.MediatedProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdDisplayPercent implements Proguard.KeepMethods, MediatedProvider {
  private static final String TAG = "AdDisplayPercent";
  /**
   * Shared by all instances, since the class holds it statically.
   */
  private static Random random = new Random();

  private double ratio;
  protected List<MediatedProvider> providers = new ArrayList<MediatedProvider>();
  protected MediatedProvider currentProvider;
  protected AdListener listener;

  /**
   * p[0] is the fraction as a string and the rest are providers. Example: ("0.3", a, b) loads a or
   * b on about 30% of calls; values at or above 1 always load and values at or below 0 never do.
   */
  public void init(Object... p) {
    ratio = Double.valueOf((String) p[0]);
    for (int i = 1; i < p.length; i++) {
      providers.add((MediatedProvider) p[i]);
    }
  }

  @Override
  public void load(Context context) {
    if (random.nextDouble() < ratio) {
      // `nextInt` needs a positive bound, so at least one provider must follow the ratio.
      int rnd = random.nextInt(providers.size());
      currentProvider = providers.get(rnd);
      // The chosen provider gets the listener held at load time, so `setListener` must be called
      // before `load`.
      currentProvider.setListener(listener);
      currentProvider.load(context);
    } else {
      if (listener != null) {
        listener.onFailedToLoad(AdError.NO_FILL);
      }
    }
  }

  @Override
  public void setListener(AdListener listener) {
    this.listener = listener;
  }

  @Override
  public void destroy() {
    // Destroys every wrapped provider, not only the one last chosen.
    for (MediatedProvider provider : providers) {
      Logger2.debugMessage("destroying: " + provider.getClass().getSimpleName());
      provider.destroy();
    }
  }
}
