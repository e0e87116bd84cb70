/*
 * Base for rate limiters. It wraps one provider and forwards the listener callbacks that come back
 * from it to its own listener. It keeps the last-shown time in a private SharedPreferences file
 * named by an init argument, so instances that use the same file name share one limit. The base
 * `load` always delegates; subclasses decide when to call `isUnderLimit` and `saveLastShowTime`
 * around it.
 */
package com.cyleno.mediation.logic;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdError;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.MediatedProvider;
import com.cyleno.mediation.MediationException;

/**
* Rate-limits ads to a minimum interval between them.
*/
public abstract class AdDisplayRateLimiter implements MediatedProvider, AdListener, Proguard.KeepMethods {
  protected static final String TAG = "AdDisplayRateLimiter";
  protected MediatedProvider provider;
  protected AdListener listener;
  private String prefsName;
  private Context context;
  private int minIntervalSeconds;

  /**
   * Expects exactly [provider, interval seconds as a string, preferences file name]; for example
   * (p, "60", "rl") allows one ad per minute.
   */
  public void init(Object... p) throws MediationException {
    if (p.length != 3) {
      throw new MediationException("Expecting 3 params, got: " + p.length);
    }
    provider = (MediatedProvider) p[0];
    minIntervalSeconds = Integer.parseInt((String) p[1]);
    prefsName = (String) p[2];
  }

  /**
   * Lets subclasses set the context before `isUnderLimit`, which reads preferences through it and
   * cannot run while the context is still unset.
   */
  protected void setContext(Context context) {
    this.context = context;
  }

  @Override
  public void load(Context context) {
    this.context = context;
    if (Logger2.isEnabled()) {
      Logger2.debugMessage("rate limiting: "
          + provider.getClass().getSimpleName()
          + " to "
          + minIntervalSeconds
          + " seconds between ads.");
    }
    // Registers this object as the wrapped provider's listener so callbacks pass through
    // `onLoaded`, where subclasses can record the time.
    provider.setListener(this);
    provider.load(context);
  }

  @Override
  public void destroy() {
    Logger2.debugMessage("destroying: " + provider.getClass().getSimpleName());
    provider.destroy();
  }

  /**
   * True when strictly more than the interval has passed since the stored time. A missing key
   * reads as 0, so the first check passes. Example: interval 60 and last shown 30 s ago gives
   * 30000 > 60000, which is false. The product is computed in int, so intervals above 2147483
   * seconds wrap.
   */
  protected boolean isUnderLimit() {
    long now = System.currentTimeMillis();
    SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    long sinceLastLoad = now - prefs.getLong("ad_last_shown", 0);
    boolean underLimit = sinceLastLoad > minIntervalSeconds * 1000;
    Logger2.debugMessage("Minimum time between loads is: " + minIntervalSeconds
            + " time passed: " + sinceLastLoad
            + " isUnderLimit? " + underLimit);
    return underLimit;
  }

  /**
   * `apply` commits the timestamp to memory at once and writes it to disk asynchronously.
   */
  protected void saveLastShowTime() {
    SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = prefs.edit();
    edit.putLong("ad_last_shown", System.currentTimeMillis());
    edit.apply();
  }

  @Override
  public void setListener(AdListener listener) {
    this.listener = listener;
  }

  /**
   * The callbacks below forward only when a listener is set, so events are dropped if
   * `setListener` was never called.
   */
  @Override
  public void onLoaded(String slotId) {
    if (listener != null) {
      listener.onLoaded(slotId);
    }
  }

  @Override
  public void onFailedToLoad(AdError reason) {
    if (listener != null) {
      listener.onFailedToLoad(reason);
    }
  }

  @Override
  public void onClicked() {
    if (listener != null) {
      listener.onClicked();
    }
  }

  @Override
  public void onDismissed() {
    if (listener != null) {
      listener.onDismissed();
    }
  }
}
