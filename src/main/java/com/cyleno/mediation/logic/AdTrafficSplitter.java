/*
 * Splits load traffic between wrapped providers by weight. On each load it draws a random number
 * from 0 to 99 and lets `ActivityUtils.pickWeightedIndex` turn it and the weights into an index.
 * The chosen provider becomes `selectedProvider`, which subclasses read, and it receives the
 * current listener before it loads.
 */
package com.cyleno.mediation.logic;

import android.content.Context;

import com.cyleno.common.android.ActivityUtils;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.MediatedProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class AdTrafficSplitter implements Proguard.KeepMethods, MediatedProvider {
  private static final String TAG = "AdTrafficSplitter";
  private static Random random = new Random();

  protected ArrayList<MediatedProvider> providers;
  private int[] splitRatios;
  protected MediatedProvider selectedProvider;
  protected AdListener listener;

  /**
   * The first half of the arguments are providers and the second half are weight strings, e.g. (a,
   * b, "70", "30"). The count must be even: with 5 arguments the second loop writes past the
   * 2-slot weight array.
   */
  public void init(Object... p) {
    int len = p.length / 2;
    MediatedProvider[] prov = new MediatedProvider[len];
    for (int i = 0; i < len; i++) {
      prov[i] = (MediatedProvider) p[i];
    }
    setProviders(prov);
    int[] rat = new int[len];
    for (int i = len; i < p.length; i++) {
      rat[i - len] = Integer.valueOf((String) p[i]);
    }
    setSplitRatio(rat);
  }

  /**
   * Copies the array into a fresh list; the weights must later match it in length and order.
   */
  void setProviders(MediatedProvider[] entries) {
    providers = new ArrayList<MediatedProvider>(entries.length);
    for (MediatedProvider entry : entries) {
      providers.add(entry);
    }
  }

  public void setSplitRatio(int[] ratio) {
    splitRatios = ratio;
  }

  @Override
  public void load(Context context) {
    Logger2.assertCondition(splitRatios.length == providers.size());
    int rnd = random.nextInt(100);

    // The draw and the weights decide the index, with the context passed along as well.
    int providerIndex = ActivityUtils.pickWeightedIndex(context, rnd, splitRatios);
    selectedProvider = providers.get(providerIndex);
    // Set before `load` so the listener is in place for any callback the load triggers.
    selectedProvider.setListener(listener);

    if (Logger2.isEnabled()) {
      Logger2.debugMessage("splitting between: " + providersToString() + " ratio: " + Arrays.toString(splitRatios) +
          " got: " + rnd + " selected: " + selectedProvider.getClass().getSimpleName());
    }
    selectedProvider.load(context);
  }


  @Override
  public void setListener(AdListener listener) {
    this.listener = listener;
  }

  @Override
  public void destroy() {
    // Destroys every provider in the split, not only the selected one.
    for (MediatedProvider provider : providers) {
      Logger2.debugMessage("destroying: " + provider.getClass().getSimpleName());
      provider.destroy();
    }
  }

  /**
   * Joins the simple class names with ", " and deletes the last separator; it needs at least one
   * provider, because on an empty list the delete range starts at -2.
   */
  private String providersToString() {
    StringBuilder sb = new StringBuilder();
    for (MediatedProvider provider : providers) {
      sb.append(provider.getClass().getSimpleName());
      sb.append(", ");
    }
    sb.delete(sb.length() - 2, sb.length());
    return sb.toString();
  }

}
