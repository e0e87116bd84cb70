/*
 * Lets a fixed percentage of `load` calls through to the wrapped provider and reports NO_FILL for
 * the others.
 */
package com.cyleno.mediation.logic;

import android.content.Context;

import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdError;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.MediatedProvider;
import com.cyleno.mediation.MediationException;

import java.util.Random;

public class AdMaxFill implements Proguard.KeepMethods, MediatedProvider {
  private static final String TAG = "AdMaxFill";
  protected MediatedProvider provider;
  private AdListener listener;
  private int maxFill;
  private Random random = new Random();

  /**
   * Expects [provider, percent string]; the percent must lie between 0 and 100 inclusive.
   */
  public void init(Object... p) throws MediationException {
    if (p.length != 2) {
      throw new MediationException("Expecting 2 args, got: " + p.length);
    }
    provider = (MediatedProvider) p[0];
    maxFill = Integer.parseInt((String) p[1]);
    if (maxFill < 0 || maxFill > 100) {
      throw new MediationException("Invalid maxFill: " + maxFill);
    }
  }

  @Override
  public void load(Context context) {
    // `nextInt(100)` gives 0 to 99, so maxFill 30 serves for 0 to 29, which is 30%; 0 never serves
    // and 100 always does.
    int rand = random.nextInt(100);
    if (rand < maxFill) {
      Logger2.debugMessage("maxFill is: " + maxFill + " random is: " + rand + " serving");
      provider.setListener(listener);
      provider.load(context);
    } else {
      Logger2.debugMessage("maxFill is: " + maxFill + " random is: " + rand + " NOT serving");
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
    Logger2.debugMessage("destroying: " + provider.getClass().getSimpleName());
    provider.destroy();
  }
}
