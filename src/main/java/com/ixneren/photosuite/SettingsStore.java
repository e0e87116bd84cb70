package com.ixneren.photosuite;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixneren.common.Timestamps;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.sync.Latch;

public class SettingsStore {
  //internal
  private static final String TAG = "b";

  private static SettingsStore instance = null;
  private static Latch initLatch = new Latch();


  /**
   * All attributes are cached in memory once loaded in the background.
   * Access waits until loading is done; changes are written with commit().
   */


  //settings attributes
  private Timestamps termsTimestamp;
  private boolean hasRatedApp;
  private long installTimestamp;

  private boolean userPromoRedeemed;
  private String qualityIdLast;

  private boolean dismissUpdateDialog;
  private boolean upgradedHdMigrated;
  private boolean updateHintEnabled;
  private boolean promoPopupsEnabled;

  /**
   * Preferences load on a background thread. Every accessor calls awaitInit, so reads and writes
   * block until the latch is counted down.
   */
  private SettingsStore(final Context context) {
    AlertUtils.runInBackground(new Runnable() {
      @Override
      public void run() {
        SharedPreferences prefs = context.getSharedPreferences("photosuite", 0);
        termsTimestamp = Timestamps.parse(prefs.getString("ts", ""));
        hasRatedApp = prefs.getBoolean("hra", false);
        // A missing install time defaults to the load time. Once commit() runs, that value is stored
        // and stays fixed.
        installTimestamp = prefs.getLong("ins", System.currentTimeMillis());

        userPromoRedeemed = prefs.getBoolean("upr", false);

        dismissUpdateDialog = prefs.getBoolean("dud", true);
        upgradedHdMigrated = prefs.getBoolean("uhdmr", false);
        updateHintEnabled = prefs.getBoolean("uhet", true);
        qualityIdLast = prefs.getString("qidl", null);
        promoPopupsEnabled = prefs.getBoolean("ppt", true);
        initLatch.open(); // releases callers waiting for the loaded values
      }
    });
  }

  /**
   * Lazy singleton with no locking. Only the application context of the first caller is kept.
   */
  public static SettingsStore getInstance(Context context) {
    if (instance == null) {
      instance = new SettingsStore(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * save state to xml file
   */
  public void commit(Context context) {
    awaitInit();
    SharedPreferences prefs = context.getSharedPreferences("photosuite", 0);
    SharedPreferences.Editor e = prefs.edit();
    e.putString("ts", termsTimestamp.serialize());
    // The rated flag is only ever written as true, so commit() never clears a stored rating.
    if (hasRatedApp) {
      e.putBoolean("hra", true);
    }
    e.putBoolean("upr", userPromoRedeemed);
    e.putLong("ins", installTimestamp);
    e.putBoolean("dud", dismissUpdateDialog);
    e.putBoolean("uhdmr", upgradedHdMigrated);
    e.putBoolean("uhet", updateHintEnabled);
    e.putString("qidl", qualityIdLast);
    e.putBoolean("ppt", promoPopupsEnabled);
    e.apply();
  }


  public SettingsStore clearTermsTimestamp() {
    awaitInit();
    // Parsing an empty string gives the same value a missing "ts" preference loads as.
    termsTimestamp = Timestamps.parse("");
    return this;
  }

  public boolean getHasRatedApp() {
    awaitInit();
    return hasRatedApp;
  }

  public SettingsStore markAppRated() {
    awaitInit();
    hasRatedApp = true;
    return this;
  }


  /**
   * An interrupt is logged and swallowed, so the caller carries on and may read fields that have
   * not loaded yet.
   */
  private void awaitInit() {
    try {
      initLatch.awaitInterruptibly();
    } catch (InterruptedException e) {
      AppLog.getLogger().logException(e);
    }
  }
}
