/*
 * Collects the signed-in user's profile and this installation's details, records trial, promo,
 * purchase and cancellation events, and writes all of it to Firebase Realtime Database, keeping a
 * JSON copy in shared preferences. initialize must be called once before getInstance; the
 * constructor reloads the cached copy off the main thread and uploads again if a Firebase user
 * exists and no sync has succeeded yet. Each event method changes the in-memory userData or
 * installationData and calls uploadIfSignedIn, which does nothing until both an email and an
 * installation id are known. Collection and pushes run as tasks on one single-thread executor, so
 * they run one at a time in the order they were submitted.
 */
package com.ixneren.slideshow.users;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.support.v4.util.Pair;

import com.cyleno.common.android.ActivityUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.cyleno.PrefsCache;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.InstallationId;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.billing.Purchase;
import com.ixneren.facebook.FacebookUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saves user data in the cloud
 *
 * <p>It assumes the following data structure: user-installations/[userId]/[installationId],
 * installations/[installationId], and users/[userId]
 */
public class UserDataManager {
  private static final String TAG = "a";

  /**
   * SimpleDateFormat is not thread-safe, so this shared instance is used only through the
   * synchronized formatDate. With a UTC device zone, a time of 0 formats as
   * 1970-01-01T00:00:00.000+0000.
   */
  private static SimpleDateFormat dateFormat =
      new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

  private static UserDataManager instance;
  private UserData userData = new UserData();
  private InstallationData installationData = new InstallationData();
  /**
   * This is set after a push returns without throwing and is saved with the cache, so a restart
   * does not upload again unless it is still false.
   */
  private boolean installationSynced;
  private final Context appContext;
  /**
   * The single thread makes a push queued by onUserSignedIn run after collectUserData has
   * finished.
   */
  private ExecutorService executor = Executors.newSingleThreadExecutor();

  private UserDataManager(final Context context) {
    appContext = context.getApplicationContext();

    // Reading preferences and parsing JSON are done off the calling thread.
    AlertUtils.runInBackground(
        new Runnable() {
          @Override
          public void run() {
            loadFromPreferences();

            try {
              // FirebaseAuth.getInstance throws IllegalStateException when Firebase is not
              // initialized in the current process, so the process name is logged with the
              // exception.
              if (FirebaseAuth.getInstance().getCurrentUser() != null && !installationSynced) {
                // The email and installation id checked by uploadIfSignedIn can only come from the
                // cache at this point.
                uploadIfSignedIn();
              }
            } catch (IllegalStateException e) {
              LogSink logger = AppLog.getLogger();
              logger.logValue("Process name", String.valueOf(AlertUtils.getProcessName(context)));
              logger.logException(e);
            }
          }
        });
  }

  public static void initialize(Context context) {
    Logger2.assertTrue(instance == null);
    instance = new UserDataManager(context);
  }

  /**
   * This returns null until initialize has run.
   */
  public static UserDataManager getInstance() {
    return instance;
  }

  public void onUserSignedIn(final FirebaseUser user) {
    executor.submit(new Runnable() {
      @Override
      public void run() {
        // Collection runs first in this task, so the push submitted by uploadIfSignedIn sees the
        // filled fields.
        collectUserData(user);
        uploadIfSignedIn();
      }
    });
  }

  /**
   * This only changes memory, and the flag is sent with the next upload.
   */
  public void markLegacyRemoveAdsPurchased() {
    userData.hasPurchasedLegacyRemoveAds = true;
  }

  public void addSubscriptionCancelDetection(String sku) {
    installationData.subscriptionCancelDetectionDates.add(
        new Pair<>(formatDate(System.currentTimeMillis()), sku));
    uploadIfSignedIn();
  }

  public void addPurchase(Purchase purchase) {
    PurchaseData purchaseData =
        new PurchaseData(
            purchase.getOrderId(), purchase.getSku(), formatDate(System.currentTimeMillis()));

    installationData.purchases.add(purchaseData);

    uploadIfSignedIn();
  }

  public void onTrialStarted() {
    installationData.trialStartDate = formatDate(System.currentTimeMillis());
    uploadIfSignedIn();
  }

  public void onPromoCodeActivated() {
    installationData.promoCodeActivationDate = formatDate(System.currentTimeMillis());
    uploadIfSignedIn();
  }

  public void onPurchaseDeactivated(Purchase purchase) {
    String now = formatDate(System.currentTimeMillis());

    // Purchases are matched by order id, and only the first match gets the deactivation time.
    for (PurchaseData purchaseData : installationData.purchases) {
      if (purchaseData.orderId.equals(purchase.getOrderId())) {
        purchaseData.deactivationDate = now;
        uploadIfSignedIn();
        return;
      }
    }

    // When no recorded purchase matches, a placeholder with unknown ids and an empty purchase date
    // still keeps the deactivation time.
    PurchaseData placeHolderPurchaseData = new PurchaseData("unknown", "unknown", "");
    placeHolderPurchaseData.deactivationDate = now;
    installationData.purchases.add(placeHolderPurchaseData);
    uploadIfSignedIn();
  }

  private void collectUserData(final FirebaseUser user) {

    // The email is used as a database key, so '.' and ',' are escaped.
    userData.email = escapeEmailKey(user.getEmail());
    userData.displayName = user.getDisplayName();

    Uri photoUrl = user.getPhotoUrl();
    if (photoUrl != null) {
      userData.photoUrl = photoUrl.toString();
    }


    try {
      // The advertising id lookup blocks, and this method runs only on the executor. Any failure
      // is logged and leaves googleAdsId unchanged.
      AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
      if (info != null) {
        installationData.googleAdsId = info.getId();
      }
    } catch (Throwable t) { // could be an IOException, PlayServicesNotAvailable, or an IllegalState
      Logger2.logError(TAG, "can't get id: ", t);
    }

    installationData.installationId = InstallationId.getInstallationId(appContext);
    installationData.firebaseUserId = user.getUid();
    installationData.email = escapeEmailKey(user.getEmail());
    installationData.authMethods = user.getProviders();
    installationData.currentCountry = PrefsCache.getInstance(appContext).getCountryCode();
    installationData.androidId = ActivityUtils.getAndroidId(appContext);
    installationData.deviceName = Build.MODEL;

    installationData.firstInstallDate = formatDate(AlertUtils.getFirstInstallTime(appContext));
    installationData.lastUpdateDate = formatDate(AlertUtils.getLastUpdateTime(appContext));
    installationData.currentVersionCode = AlertUtils.getVersionCode(appContext);

    installationData.packageId = AlertUtils.getPackageName(appContext);


    // When Facebook is not logged in, the earlier facebookData value is kept.
    if (FacebookUtil.isLoggedIn()) {
      userData.facebookData = FacebookUtil.fetchUserData();
    }
  }

  private void uploadIfSignedIn() {
    // Both fields are set only by collectUserData or by loading the cache, so nothing is pushed
    // before the first sign-in on this install.
    if (userData.email == null || installationData.installationId == null) {
      Logger2.logError(TAG, "User is not signed in");
      return;
    }

    executor.submit(new Runnable() {
      @Override
      public void run() {
        try {
          Logger2.flushLog();
          pushToDatabase();
          // setValue is asynchronous, so this marks the writes as issued, not as confirmed by the
          // server.
          installationSynced = true;
          // If the push throws, neither the flag nor the cache is updated.
          saveToPreferences();
        } catch (Exception e) {
          AppLog.getLogger().logException(e);
        }
      }
    });
  }

  private void pushToDatabase() {
    userData.lastUpdateDate = formatDate(System.currentTimeMillis());

    DatabaseReference db = FirebaseDatabase.getInstance().getReference();

    db.child("users").child(userData.email).setValue(userData);

    db.child("installations")
        .child(installationData.installationId)
        .setValue(installationData);

    // A path containing slashes creates nested children, so this marks the installation under the
    // user's escaped email.
    db.child("user-installations/" + userData.email + "/" + installationData.installationId)
        .setValue(Boolean.TRUE);
  }

  private void loadFromPreferences() {
    // The file name and keys here must match the ones in saveToPreferences.
    SharedPreferences prefs = appContext.getSharedPreferences("csfdb", Context.MODE_PRIVATE);
    Gson gson = new Gson();
    String savedUserJson = prefs.getString("u", null);
    String savedInstallaionJson = prefs.getString("i", null);

    if (savedUserJson != null) {
      userData = gson.fromJson(savedUserJson, UserData.class);
    }
    if (savedInstallaionJson != null) {
      installationData = gson.fromJson(savedInstallaionJson, InstallationData.class);
    }

    // With nothing saved, the flag is false, so the constructor uploads again if a user is signed
    // in.
    installationSynced = prefs.getBoolean("h", false);
  }

  private void saveToPreferences() {
    Gson gson = new Gson();
    String savedUserJson = gson.toJson(userData);
    String savedInstallaionJson = gson.toJson(installationData);

    SharedPreferences.Editor editor = appContext.getSharedPreferences("csfdb", Context.MODE_PRIVATE).edit();
    editor.putString("u", savedUserJson);
    editor.putString("i", savedInstallaionJson);
    editor.putBoolean("h", installationSynced);
    // apply writes the preferences to disk asynchronously.
    editor.apply();
  }

  private String escapeEmailKey(String key) {
    return key
        .replaceAll("\\.", "%2E")
        .replaceAll(",", "%2C");
  }


  private synchronized static String formatDate(long time) {
    return dateFormat.format(new Date(time));
  }
}
