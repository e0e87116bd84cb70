/*
 * Serves the wrapped provider only to users whose cached country code is in a configured set, or
 * whenever `AdFlags.isAdsEnabledStrict()` returns true. Otherwise it reports NO_FILL to the
 * listener without touching the wrapped provider.
 */
package com.cyleno.mediation.logic;

import android.content.Context;

import com.cyleno.PrefsCache;
import com.cyleno.common.android.AdFlags;
import com.cyleno.common.android.CollectionUtils;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdError;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.MediatedProvider;
import com.cyleno.mediation.MediationException;

import java.util.HashSet;
import java.util.Set;

public class AdIncludeCountries implements Proguard.KeepMethods, MediatedProvider {
  private static final String TAG = "AdIncludeCountries";

  private Set<String> countries = new HashSet<String>();
  protected MediatedProvider provider;
  private AdListener listener;

  /**
   * Expects [provider, code, code, ...] with at least one code; duplicates collapse in the set.
   */
  public void init(Object... p) throws MediationException {
    if (p.length < 2) {
      throw new MediationException("Expecting at least 2 args, got: " + p.length);
    }
    provider = (MediatedProvider) p[0];
    int len = p.length;
    for (int i = 1; i < len; i++) {
      countries.add((String) p[i]);
    }
    if (Logger2.isEnabled()) {
      String countriesText = CollectionUtils.asString(countries);
      Logger2.debugMessage("initialized with: " + provider.getClass().getSimpleName() + " countries: " + countriesText);
    }
  }

  @Override
  public void load(Context context) {
    String countryCode = PrefsCache.getInstance(context).getCountryCode();
    // Matching is an exact, case-sensitive string lookup. A null country code matches nothing
    // here, so only the strict flag can let it through.
    if (countries.contains(countryCode) || AdFlags.isAdsEnabledStrict()) {
      Logger2.debugMessage("Serving to country: " + countryCode);
      // The listener is handed over at load time, so `setListener` must be called first.
      provider.setListener(listener);
      provider.load(context);
    } else {
      Logger2.debugMessage("Not serving to country: " + countryCode);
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
