/*
 * Holds one process-wide BillingConfig in a static field; getInstance returns null until
 * setInstance is called, and each setInstance call replaces the stored value.
 */
package com.ixneren.common.android.support;

public class SoundPlayerHolder {
  private static BillingConfig instance;
  
  public static BillingConfig getInstance() {
    return instance;
  }
  
  public static void setInstance(BillingConfig config) {
    instance = config;
  }
}
