/*
 * Holds app-wide switches as static fields fixed at class load; nothing in the class changes them,
 * and only the ads, promo and watermark flags are readable through getters.
 */
package com.ixneren.photosuite;

/**
 * Easy one-stop shop for turning various features/experiments on or off.
 */
public class FeatureFlags {

  static private boolean legacyMode = false;
  static private boolean showOnboarding = true;

  /**
   * With no setter in the class, getAdsEnabled() returns false for the whole process.
   */
  static private boolean adsEnabled = false;

  static private boolean betaFeatures = false;
  static private boolean analyticsEnabled = true;
  static private boolean promoEnabled = true;
  static private boolean cacheEnabled = true;
  static private boolean debugLogging = false;
  static private boolean offlineMode = false;
  static private boolean trialActive = false;
  static private boolean watermarkEnabled = true;


  public static boolean getAdsEnabled() {
    return adsEnabled;
  }

  public static boolean getPromoEnabled() {
    return promoEnabled;
  }

  public static boolean getWatermarkEnabled() {
    return watermarkEnabled;
  }
}
