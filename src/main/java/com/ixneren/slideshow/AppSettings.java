/*
 * Holds the app's user settings as one in-memory object that is loaded from SharedPreferences and
 * written back by save. The constructor reads every persisted field from the default preferences,
 * or from a named file if setPrefsName was called first. Callers change fields through setters and
 * must call save or saveAsync to keep them. Ad rules combine per-type enabled flags with one
 * shared 12-hour cooldown, while thresholds such as the minimum seconds between ads are read from
 * PreferenceRegistry on each call.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixneren.common.CharFlagSet;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.PreferenceRegistry;
import com.ixneren.common.android.photoshoot.PhotoshootPrefs;
import com.ixneren.slideshow.paywall.FreeTrial;
import com.ixneren.slideshow.paywall.PaywallManager;
import com.ixneren.video.rendering.VideoQuality;

public class AppSettings {
  /**
   * Created lazily by getInstance and kept for the process; later calls ignore the context they
   * pass.
   */
  private static AppSettings instance=null;
  /**
   * Must be set before the first getInstance because the constructor uses it for loading; save
   * reads it again on each call, so changing it later sends saves to a different file than the one
   * loaded.
   */
  private static String prefsName = null;

  /**
   * Keyed by the what's-new id, so a new id reads as an absent key and the shown flag starts false
   * again.
   */
  private static final String whatsNewKey = WhatsNewActivity.whatsNewId;


  private CharFlagSet flags;
  private boolean ratedApp;
  private long installTimeMillis;
  private final Context context;
  private boolean useHwEncoder;
  private boolean useSystemMusicPicker;
  private boolean showFacebookWarning;
  private boolean showGmailWarning;
  private boolean userHadMediaCodecDisabled;
  private boolean purchasedRemoval;
  private boolean upgradePromptDismissed;

  /**
   * Milliseconds timestamp before which the movie, cover and export ads are not allowed.
   */
  private long adCooldownUntilMillis;

  private boolean movieAdEnabled;
  private boolean coverAdEnabled;
  private boolean exportAdEnabled;

  private boolean h265Enabled;

  /**
   * The video render quality.
   */
  private VideoQuality renderQuality;

  private int notificationCount;

  private boolean showNavVideo;
  private boolean ksna2017Sale;
  private boolean seenPaywallPromo;
  private boolean iapUnlocked;
  private boolean purchasedCredits;
  private String sku;
  private boolean acceptedIapPromo;
  private long purchaseTimeMillis;
  private boolean interstitialIapEnabled;
  private boolean whatsNewShown;
  private boolean sawSpecialSale;
  /**
   * Set when a slideshow changed while the gallery was hidden; memory only.
   */
  private boolean galleryRefreshPending;
  private boolean specialSaleUnset;

  private AppSettings(Context context) {
    this.context = context;

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    if (prefsName != null) {
      prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    // One-shot flags are kept as a single encoded string, which save writes back with encode.
    flags = CharFlagSet.parse(prefs.getString("ts", ""));
    flags.setLimit('i', 3);
    ratedApp = prefs.getBoolean("hra", false);
    // Defaults to now when absent, so the first load's time becomes the install time once save
    // runs.
    installTimeMillis = prefs.getLong("ins", System.currentTimeMillis());
    userHadMediaCodecDisabled = prefs.getBoolean("uhdmr", false);

    if (userHadMediaCodecDisabled) {
      AppLog.getLogger().logMessage("user had media-codec disabled before upgrade.");
    }


    // encoder
    useHwEncoder = prefs.getBoolean("uhet", true);

    useSystemMusicPicker = prefs.getBoolean("udmp", true);
    showFacebookWarning = prefs.getBoolean("sfuw", true);
    showGmailWarning = prefs.getBoolean("sguw", true);

    purchasedRemoval = prefs.getBoolean("upr", false);

    upgradePromptDismissed = prefs.getBoolean("dud", true);

    notificationCount = prefs.getInt("npsc", 0);

    movieAdEnabled = prefs.getBoolean("smp", true);
    coverAdEnabled = prefs.getBoolean("fc2p", true);
    exportAdEnabled = prefs.getBoolean("fep", true);

    adCooldownUntilMillis = prefs.getLong("dnsp", 0);

    h265Enabled = prefs.getBoolean("uhevc", false);



    renderQuality = VideoQuality.fromCode(prefs.getString("rvq", VideoQuality.STANDARD_QUALITY.getCode()));

    showNavVideo = prefs.getBoolean("ksnavideo", true);

    ksna2017Sale = prefs.getBoolean("ksna2017sale", true);

    seenPaywallPromo = prefs.getBoolean("khspp", false);

    iapUnlocked = prefs.getBoolean("kipu", false);

    purchasedCredits = prefs.getBoolean("khpc", false);

    sku = prefs.getString("ksku", null);

    acceptedIapPromo = prefs.getBoolean("khafitp", false);

    purchaseTimeMillis = prefs.getLong("kspst", 0);

    interstitialIapEnabled = prefs.getBoolean("kiipec", false);

    whatsNewShown = prefs.getBoolean(whatsNewKey, false);

    // Checked before the value is read, since getBoolean alone can't tell a stored false from a
    // missing key.
    specialSaleUnset = !prefs.contains("khss");
    sawSpecialSale = prefs.getBoolean("khss", false);
  }



  public static void setPrefsName(String name) {
    prefsName = name;
  }

  public static AppSettings getInstance(Context context) {
    if (instance == null) {
      // The application context is kept rather than the caller's, so an activity passed in is not
      // held by the singleton.
      instance = new AppSettings(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * synchronized so a saveAsync thread and a direct save don't edit at the same time; commit
   * writes synchronously, which is why saveAsync moves the call to its own thread.
   */
  public synchronized void save() {
    SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences prefs = defaultPrefs;
    if (prefsName != null) {
      prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
    SharedPreferences.Editor editor = prefs.edit();

    editor.putString("ts", flags.encode());

    // The rated key is only written when true, so clearRatedApp alone leaves an earlier stored
    // true in place and the next load restores it.
    if (ratedApp) {
      editor.putBoolean("hra", true);
    }

    editor.putLong("ins", installTimeMillis);
    editor.putBoolean("uhdmr", userHadMediaCodecDisabled);


    editor.putBoolean("uhet", useHwEncoder);
    editor.putBoolean("udmp", useSystemMusicPicker);
    editor.putBoolean("sfuw", showFacebookWarning);
    editor.putBoolean("sguw", showGmailWarning);
    editor.putBoolean("upr", purchasedRemoval);
    editor.putBoolean("dud", upgradePromptDismissed);
    editor.putInt("npsc", notificationCount);

    editor.putBoolean("smp", movieAdEnabled);
    editor.putBoolean("fc2p", coverAdEnabled);
    editor.putBoolean("fep", exportAdEnabled);
    editor.putLong("dnsp", adCooldownUntilMillis);
    editor.putBoolean("uhevc", h265Enabled);

    editor.putString("rvq", renderQuality.getCode());

    editor.putBoolean("ksnavideo", showNavVideo);

    editor.putBoolean("ksna2017sale", ksna2017Sale);
    editor.putBoolean("khspp", seenPaywallPromo);

    editor.putBoolean("kipu", iapUnlocked);
    editor.putBoolean("khpc", purchasedCredits);
    // A null sku removes the key, so the constructor's null default comes back on the next load.
    editor.putString("ksku", sku);
    editor.putBoolean("khafitp", acceptedIapPromo);
    editor.putLong("kspst", purchaseTimeMillis);
    editor.putBoolean("kiipec", interstitialIapEnabled);
    editor.putBoolean(whatsNewKey, whatsNewShown);
    // After this save the key exists, so specialSaleUnset reads false on the next load.
    editor.putBoolean("khss", sawSpecialSale);

    editor.commit();
  }

  public void saveAsync() {
    new Thread() {
      @Override
      public void run() {
        save();
      }
    }.start();
  }

  boolean getTsFlag(char flag){
  	return flags.isSet(flag);
  }

  AppSettings setTsFlag(char flag){
    flags.set(flag);
  	return this;
  }

  /**
   * The gallery's rate card is done once the user finished its rate or feedback dialog. Kept as
   * the one-shot flag 'a', like the tips.
   */
  public boolean isRated() {
    return !getTsFlag('a');
  }

  public AppSettings setRated(boolean rated) {
    if (rated) {
      setTsFlag('a');
    }
    return this;
  }

  public boolean isGalleryRefreshPending() {
    return galleryRefreshPending;
  }

  public void setGalleryRefreshPending(boolean galleryRefreshPending) {
    this.galleryRefreshPending = galleryRefreshPending;
  }

  public long getInstallTimeMillis() {
    return installTimeMillis;
  }

  public boolean isRatedApp() {
    return ratedApp;
  }

  public void markRatedApp() {
    ratedApp = true;
  }

  public void clearRatedApp() {
    ratedApp = false;
  }

  /**
   * Purchase and upgrade-prompt accessors are synchronized, so they share the lock that save holds
   * while reading them.
   */
  public synchronized AppSettings setPurchasedRemoval(boolean purchasedRemoval) {
    this.purchasedRemoval = purchasedRemoval;
    return this;
  }

  public synchronized boolean isPurchasedRemoval() {
    return purchasedRemoval;
  }

  public synchronized boolean isUpgradePromptDismissed() {
    return upgradePromptDismissed;
  }

  public synchronized void setUpgradePromptDismissed(boolean upgradePromptDismissed) {
    this.upgradePromptDismissed = upgradePromptDismissed;
  }

  public boolean isCooldownOver() {
    // Zero means no cooldown has ever been started.
    return  adCooldownUntilMillis == 0 || System.currentTimeMillis() >= adCooldownUntilMillis;
  }

  public boolean isMovieAdAllowed() {
    return movieAdEnabled && isCooldownOver();
  }

  public boolean isCoverAdAllowed() {
    return coverAdEnabled && isCooldownOver();
  }

  public boolean isExportAdAllowed() {
    return exportAdEnabled && isCooldownOver();
  }

  public void startAdCooldown() {
    // 12 hours is 43,200,000 ms, which fits in an int before it is added to the long time.
    adCooldownUntilMillis = System.currentTimeMillis() + (1000 * 60 * 60 * 12); //12h

  }

  public void setMovieAdEnabled(boolean movieAdEnabled) {
    this.movieAdEnabled = movieAdEnabled;
  }

  public void setCoverAdEnabled(boolean coverAdEnabled) {
    this.coverAdEnabled = coverAdEnabled;
  }

  public void setExportAdEnabled(boolean exportAdEnabled) {
    this.exportAdEnabled = exportAdEnabled;
  }

  public boolean isH265Enabled() {
    return h265Enabled;
  }

  public void setH265Enabled(boolean h265Enabled) {
    this.h265Enabled = h265Enabled;
  }

  public VideoQuality getRenderQuality() {
    return renderQuality;
  }

  public void setRenderQuality(VideoQuality renderQuality) {
    this.renderQuality = renderQuality;
  }

  /**
   * Consuming any of the three ads starts the one shared cooldown, so after consumeMovieAd the
   * cover and export ads are also blocked for 12 hours while still enabled. A call when this ad is
   * already disabled doesn't extend the cooldown.
   */
  public void consumeMovieAd() {
    if (movieAdEnabled) {
      movieAdEnabled = false;
      startAdCooldown();
    }
  }

  public void consumeExportAd() {
    if (exportAdEnabled) {
      exportAdEnabled = false;
      startAdCooldown();
    }
  }

  public void consumeCoverAd() {
    if (coverAdEnabled) {
      coverAdEnabled = false;
      startAdCooldown();
    }
  }

  /**
   * These thresholds come from PreferenceRegistry's reader on every call and are neither cached
   * nor saved by this class.
   */
  public int getMinSlideshowsForInterstitials() {
    return PreferenceRegistry.getReader()
        .getInt("min_slideshows_for_showing_interstitials");
  }

  public int getMinSecondsBetweenAds() {
    return PreferenceRegistry.getReader()
        .getInt("min_seconds_between_full_screen_ads");
  }

  public int getUpSampPercent() {
    return PreferenceRegistry.getReader()
        .getInt("smUpSampPcnt");
  }

  public int getUpSampPercentPay() {
    return PreferenceRegistry.getReader()
        .getInt("smUpSampPcntPay");
  }

  public String getUpSampBucket() {
    return PreferenceRegistry.getReader()
        .getString("smUpSampPcntBct");
  }

  public String getUpSampPayBucket() {
    return PreferenceRegistry.getReader()
        .getString("smUpSampPcntPayBct");
  }

  public int getMinMoviePlaysBetweenAds() {
    return PreferenceRegistry.getReader()
        .getInt("min_movie_plays_between_full_screen_ads");
  }

  public void setUseHwEncoder(boolean useHwEncoder) {
    this.useHwEncoder = useHwEncoder;
  }

  public boolean isUseHwEncoder() {
    return useHwEncoder;
  }

  public void setUseSystemMusicPicker(boolean useSystemMusicPicker) {
    this.useSystemMusicPicker = useSystemMusicPicker;
  }

  public boolean isUseSystemMusicPicker() {
    return useSystemMusicPicker;
  }

  public boolean isShowFacebookWarning() {
    return showFacebookWarning;
  }

  public void setShowFacebookWarning(boolean showFacebookWarning) {
    this.showFacebookWarning = showFacebookWarning;
  }

  public boolean isShowGmailWarning() {
    return showGmailWarning;
  }

  public void setShowGmailWarning(boolean showGmailWarning) {
    this.showGmailWarning = showGmailWarning;
  }

  public int getNotificationCount() {
    return notificationCount;
  }

  public void setNotificationCount(int notificationCount) {
    this.notificationCount = notificationCount;
  }

  /**
   * Runs on its own thread. The old notification preference is copied into PhotoshootPrefs and
   * deleted only after that copy is saved. When the old key is absent it returns at once, so calls
   * after one successful move do nothing.
   */
  static void migrateOldPreferences(final Context context) {
    final String SPN_PREF_KEY = "spsnot";
    new Thread() {
      @Override
      public void run() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Logger2.logWarningMessage("Upgrade", "Upgrading from an old version");
        if (!prefs.contains(SPN_PREF_KEY)) {
          Logger2.logWarningMessage("Upgrade", "No pref for photoshoot notifications, nothing to upgrade.");
          return;
        }

        // The true default can't apply, since the key's presence was just checked.
        boolean spnEnabled = prefs.getBoolean(SPN_PREF_KEY, true);
        PhotoshootPrefs photoshootPrefs = PhotoshootPrefs.getInstance(context);
        photoshootPrefs.setSpnEnabled(spnEnabled);
        photoshootPrefs.save(context);

        //now delete old pref.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(SPN_PREF_KEY);
        editor.apply();
      }
    }.start();
  }

  public boolean isShowNavVideo() {
    return showNavVideo;
  }

  public void disableNavVideo() {
    showNavVideo = false;
  }

  public boolean isKsna2017Sale() {
    return ksna2017Sale;
  }

  public void disableKsna2017Sale() {
    ksna2017Sale = false;
  }

  public void markSeenPaywallPromo() {
    seenPaywallPromo = true;
  }

  public boolean hasSeenPaywallPromo() {
    return seenPaywallPromo;
  }


  /**
   * True when video is disabled in PaywallManager, or when any of the free trial, unlocked,
   * interstitial-purchase or purchased-credits conditions holds; shouldShowSpecialSale relies on
   * this result.
   */
  public boolean isPaywallRequired() {
    return !PaywallManager.isVideoEnabled() ||
        FreeTrial.isFreeTrialActive(context) ||
        iapUnlocked ||
        interstitialIapEnabled ||
        purchasedCredits;
  }

  public void setIapUnlocked(boolean iapUnlocked) {
    this.iapUnlocked = iapUnlocked;
  }

  /**
   * True while a subscription plan is active (stored by PaywallManager through setIapUnlocked).
   */
  public boolean isSubscribed() {
    return iapUnlocked;
  }


  public boolean hasPurchasedCredits() {
    return purchasedCredits;
  }

  public void markPurchasedCredits() {
    purchasedCredits = true;
  }

  public void setSku(String sku) {
    this.sku = sku;
  }

  public String getSku() {
    return sku;
  }

  public void markAcceptedIapPromo() {
    acceptedIapPromo = true;
  }

  public boolean hasAcceptedIapPromo() {
    return acceptedIapPromo;
  }

  public void setPurchaseTimeMillis(long purchaseTimeMillis) {
    this.purchaseTimeMillis = purchaseTimeMillis;
  }

  public long getPurchaseTimeMillis() {
    return purchaseTimeMillis;
  }

  public boolean isInterstitialIapEnabled() {
    return interstitialIapEnabled;
  }

  public void setInterstitialIapEnabled(boolean interstitialIapEnabled) {
    this.interstitialIapEnabled = interstitialIapEnabled;
  }

  boolean isWhatsNewShown() {
    return whatsNewShown;
  }

  void markWhatsNewShown() {
    this.whatsNewShown = true;
  }

  /**
   * Also clears specialSaleUnset in memory, so callers see the choice before the next save.
   */
  void setSawSpecialSale(boolean sawSpecialSale) {
    this.sawSpecialSale = sawSpecialSale;
    this.specialSaleUnset = false;
  }

  boolean shouldShowSpecialSale() {
    // Needs both a stored sighting of the sale and isPaywallRequired returning false.
    return sawSpecialSale && !isPaywallRequired();
  }

  public boolean isSpecialSaleUnset() {
    return specialSaleUnset;
  }
}
