/*
 * Keeps promo and rating state as one in-memory object, loaded from EncryptedPreferences the first
 * time getInstance is called. Getters and setters touch only the fields; nothing is written until
 * save or saveAsync copies every field back and commits. Dismissing a promo that is showing starts
 * a 12-hour cooldown, which all canShow checks share. migratePhotoshootNotificationPref moves a
 * legacy photoshoot-notification flag into PhotoshootPrefs on its own thread.
 */
package com.ixneren.collagemaker.lib;

import android.content.Context;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.photoshoot.PhotoshootPrefs;
import com.ixneren.common.android.prefs.EncryptedPreferences;
import com.ixneren.common.android.prefs.ObfuscatedPreferences;

public class PromoPrefs {

    private static final String PREF_SPP = "spp"; // Show photo promo
    private static final String PREF_FC2P = "fc2p"; // Show FC2 promo
    private static final String PREF_FEP = "fep"; // Show effects promo
    private static final String PREF_SVP = "svp"; // Show video promo
    private static final String PREF_SMP = "smp"; // Show music promo
    private static final String PREF_TS = "ts"; // Promo flags
    private static final String PREF_HRA = "hra"; // Has rated app.
    private static final String PREF_DNSP = "dnsp"; // Promo cooldown end time
    private static final String PREF_SSMDP = "ssmdp"; // Show slideshow maker promo
    private static final String PREF_INS = "ins"; // install time
    private static final String PREF_UDMP = "udmp"; // Show update promo
    private static final String PREF_NPSC = "npsc"; // Promo shown count
    private static final String PREF_UPR = "upr"; // user pressed Rate
    private static final String PREF_SPSNOT = "spsnot"; // Old key for photoshoot notifications
    private static final String PREF_SNASMI = "snasmi"; // Slideshow Maker integration notification pending
    private boolean showVideoPromo;
    private boolean showPhotoPromo;
    private boolean showMusicPromo;
    private boolean showFc2Promo;
    private boolean showEffectsPromo;

    private String promoFlags;

    private boolean hasRatedApp;
    private long promoCooldownUntil;
    private boolean showSlideshowMakerPromo;
    private long installTime;
    private boolean showUpdatePromo;
    private int promoShownCount;
    private boolean userRated;
    private boolean smIntegrationNotificationPending;


    private static PromoPrefs instance;

    private PromoPrefs(Context context) {
        ObfuscatedPreferences pref = EncryptedPreferences.getPreferences(context);
        // An empty string means no flags; hasFlag and addFlag treat each character as one flag.
        promoFlags = pref.getString(PREF_TS, "");
        hasRatedApp = pref.getBoolean(PREF_HRA, false);
        // The show flags default to true, so on a fresh install every promo is eligible until it
        // is dismissed.
        showVideoPromo = pref.getBoolean(PREF_SVP, true);
        showPhotoPromo = pref.getBoolean(PREF_SPP, true);
        showMusicPromo = pref.getBoolean(PREF_SMP, true);
        showFc2Promo      = pref.getBoolean(PREF_FC2P, true);
        showEffectsPromo = pref.getBoolean(PREF_FEP, true);
        // 0 is the no-cooldown value that isPromoCooldownOver accepts.
        promoCooldownUntil        = pref.getLong(PREF_DNSP, 0);
        
        // Hide the music promo if the video promo is off and no music promo pref was stored yet.
        if (!showVideoPromo && !pref.contains(PREF_SMP)) {
            showMusicPromo = false;
        }
        
        showSlideshowMakerPromo = pref.getBoolean(PREF_SSMDP, true);
        
        // With no stored value the current time is used; once save has written it, later loads
        // read that fixed value.
        installTime = pref.getLong(PREF_INS, System.currentTimeMillis());
        
        showUpdatePromo = pref.getBoolean(PREF_UDMP, true);
        
        promoShownCount = pref.getInt(PREF_NPSC, 0);

        userRated = pref.getBoolean(PREF_UPR, false);
        // Defaults to true, so the feature notification stays pending until NewFeatureNotification
        // clears the flag and saves it.
        smIntegrationNotificationPending = pref.getBoolean(PREF_SNASMI, true);
    }

    public static PromoPrefs getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the singleton doesn't
            // hold on to an activity.
            instance = new PromoPrefs(context.getApplicationContext());
        }
        return instance;
    }

    /*package*/ static void migratePhotoshootNotificationPref(final Context context) {
        // The reads, the copy and the commit run on a new thread, off the caller's thread.
        new Thread() {
            @Override
            public void run() {
                ObfuscatedPreferences pref = EncryptedPreferences.getPreferences(context);
                Logger2.logWarningMessage("Upgrade", "Upgrading from an old version");
                // Without the old key there is nothing to copy, so once a previous run has removed
                // the key, later calls do nothing.
                if (!pref.contains(PREF_SPSNOT)) {
                    Logger2.logWarningMessage("Upgrade", "No pref for photoshoot notifications, nothing to upgrade.");
                    return;
                }
                boolean oldEnabled = pref.getBoolean(PREF_SPSNOT, true);
                PhotoshootPrefs ppSettings = PhotoshootPrefs.getInstance(context);
                ppSettings.setSpnEnabled(oldEnabled);
                ppSettings.save(context);
                // The old key is removed only after PhotoshootPrefs has saved the copied value.
                pref.remove(PREF_SPSNOT);
                pref.commit();
            }
        }.start();
    }

    public void saveAsync() {
        // Each call starts its own thread, which runs save.
        new Thread() {
            @Override
            public void run() {
                save();
            }
        }.start();
    }


    public void save() {
        PromoPrefs prefs = this;
        // Uses the application instance's context rather than one passed in, so BaseApplication
        // must be initialized before save runs.
        ObfuscatedPreferences pref = EncryptedPreferences.getPreferences(BaseApplication.getInstance().getApplicationContext());
        pref.putString(PREF_TS, prefs.promoFlags);
        // Written only when true, so save never stores false for this key; once the app is marked
        // rated, the stored value stays true.
        if (prefs.hasRatedApp) {
            pref.putBoolean(PREF_HRA, true);
        }

        pref.putBoolean(PREF_SSMDP, showSlideshowMakerPromo);
        pref.putBoolean(PREF_SVP, showVideoPromo);
        pref.putBoolean(PREF_SPP, showPhotoPromo);
        pref.putBoolean(PREF_SMP, showMusicPromo);
        pref.putBoolean(PREF_FC2P, showFc2Promo);
        pref.putBoolean(PREF_FEP, showEffectsPromo);
        pref.putLong(PREF_DNSP, promoCooldownUntil);
        pref.putLong(PREF_INS, installTime);
        pref.putBoolean(PREF_UDMP, showUpdatePromo);
        pref.putString(PREF_NPSC, String.valueOf(promoShownCount));
        pref.putBoolean(PREF_UPR, userRated);
        pref.putBoolean(PREF_SNASMI, smIntegrationNotificationPending);

        // Nothing reaches storage until this commit.
        pref.commit();
    }


    public synchronized boolean isShowSlideshowMakerPromo() {
        return showSlideshowMakerPromo;
    }
    
    
    public synchronized void setShowSlideshowMakerPromo(boolean showSlideshowMakerPromo) {
        this.showSlideshowMakerPromo = showSlideshowMakerPromo;
    }

    @SuppressWarnings("unused")
    boolean hasFlag(char flag) {
        // A flag is one character of promoFlags; for example, the flags "ab" contain 'b' but not
        // 'c'.
        return (promoFlags.indexOf(flag) >= 0);
    }

    @SuppressWarnings("unused")
    PromoPrefs addFlag(char flag) {
        // Appends only if the flag is absent, so repeated calls leave one copy. It returns this
        // for chaining, and the change is stored only by the next save.
        if (promoFlags.indexOf(flag) < 0) {
            promoFlags += flag;
        }
        return this;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setShowUpdatePromo(boolean showUpdatePromo) {
        this.showUpdatePromo = showUpdatePromo;
    }

    public boolean isShowUpdatePromo() {
        return showUpdatePromo;
    }
    
    public boolean hasRatedApp() {
        return hasRatedApp;
    }

    public void markRatedApp() {
        this.hasRatedApp = true;
    }

    public boolean isPromoCooldownOver() {
        // True when no cooldown was ever started (0) or when the stored end time has passed.
        return  ((promoCooldownUntil == 0) || (System.currentTimeMillis() >= promoCooldownUntil));
    }

    public boolean canShowVideoPromo() {
        return showVideoPromo && isPromoCooldownOver();
    }

    public boolean canShowPhotoPromo() {
        return showPhotoPromo && isPromoCooldownOver();
    }

    public boolean canShowMusicPromo() {
        // The music promo is also withheld whenever BaseApplication reports isSupported.
        return showMusicPromo && isPromoCooldownOver() &&
                !BaseApplication.getInstance().isSupported();
    }

    public boolean canShowFc2Promo() {
        return showFc2Promo && isPromoCooldownOver();
    }

    public boolean canShowEffectsPromo() {
        return showEffectsPromo && isPromoCooldownOver();
    }
    
    public boolean isUserRated() {
        return userRated;
    }

    public void startPromoCooldown() {
        // Half a day: 86,400,000 ms / 2 = 43,200,000 ms, which is 12 hours from now.
        promoCooldownUntil = System.currentTimeMillis() + (24 * 60 * 60 * 1000)/2;
    }

    public void setShowVideoPromo(boolean showVideoPromo) {
        this.showVideoPromo = showVideoPromo;
    }

    public void setShowPhotoPromo(boolean showPhotoPromo) {
        this.showPhotoPromo = showPhotoPromo;
    }

    public void setShowMusicPromo(boolean showMusicPromo) {
        this.showMusicPromo = showMusicPromo;
    }

    public void setShowFc2Promo(boolean showFc2Promo) {
        this.showFc2Promo = showFc2Promo;
    }

    public void setShowEffectsPromo(boolean showEffectsPromo) {
        this.showEffectsPromo = showEffectsPromo;
    }

    
    public PromoPrefs setUserRated(boolean userRated) {
        this.userRated = userRated;
        return this;
    }
    
    // these methods hide a promo and, if it was showing, start the promo cooldown
    public void dismissVideoPromo() {
        if (showVideoPromo) {
            showVideoPromo = false;
            startPromoCooldown();
        }
    }
    
    public void dismissPhotoPromo() {
        if (showPhotoPromo) {
            showPhotoPromo = false;
            startPromoCooldown();
        }
    }
    
    public void dismissMusicPromo() {
        if (showMusicPromo) {
            showMusicPromo = false;
            startPromoCooldown();
        }
    }
    
    public void dismissEffectsPromo() {
        if (showEffectsPromo) {
            showEffectsPromo = false;
            startPromoCooldown();
        }
    }

    public void dismissFc2Promo() {
        if (showFc2Promo) {
            showFc2Promo = false;
            startPromoCooldown();
        }
    }

    public int getPromoShownCount() {
        return promoShownCount;
    }
    
    public void setPromoShownCount(int promoShownCount) {
        this.promoShownCount = promoShownCount;
    }

    public boolean isSmIntegrationNotificationPending() {
        return smIntegrationNotificationPending;
    }

    public void clearSmIntegrationNotification() {
        // Changes only the field; a caller must save for the change to persist.
        smIntegrationNotificationPending = false;
    }
}
