/*
 * Holds the record for one app installation, which UserDataManager fills, writes to Firebase under
 * installations/[installationId] and caches as JSON in shared preferences.
 */
package com.ixneren.slideshow.users;

import android.support.v4.util.Pair;

import com.google.firebase.database.IgnoreExtraProperties;
import com.ixneren.common.Proguard;

import java.util.ArrayList;
import java.util.List;

@IgnoreExtraProperties
public class InstallationData implements Proguard.Keep {
  public String installationId;
  public String googleAdsId;
  public String androidId;
  public String firebaseUserId;
  public String email;
  public String currentCountry;
  /**
   * Dates here are strings from UserDataManager.formatDate, in the yyyy-MM-dd'T'HH:mm:ss.SSSZ
   * pattern.
   */
  public String firstInstallDate;
  public String lastUpdateDate;
  public int currentVersionCode;
  public String packageId;

  public String deviceName;
  public String trialStartDate;
  public String promoCodeActivationDate;
  public List<String> authMethods = new ArrayList<>();
  public List<String> rewardedPeriodStartDates = new ArrayList<>();
  public List<PurchaseData> purchases = new ArrayList<>();
  /**
   * Each pair holds the formatted detection time first and the SKU second, as added by
   * addSubscriptionCancelDetection.
   */
  public List<Pair<String, String>> subscriptionCancelDetectionDates = new ArrayList<>();
}
