/*
 * Keeps one process-wide Analytics2 set through setAnalytics; getAnalytics asserts it is non-null,
 * so setAnalytics must run before any read.
 */
package com.ixneren.common.android;

/**
 * Provides global access to the {@link Analytics2} instance.
 */
public class AnalyticsProvider {

  private static Analytics2 analytics;

  public static Analytics2 getAnalytics() {
    Logger2.assertTrue(analytics != null, "You must call AnalyticsProvider.setAnalytics() first.");
    return analytics;
  }

  public static void setAnalytics(Analytics2 analyticsImpl) {
    analytics = analyticsImpl;
  }
}
