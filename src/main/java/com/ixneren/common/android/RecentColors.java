/*
 * Process-wide singleton holding nine recent colors, stored in the default SharedPreferences as a
 * colon-separated list of decimal ints. The colors are read once when the instance is created.
 * getRecentColors returns the live array, so callers change it and then call save to store it.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RecentColors {
  public static RecentColors getInstance(Context context) {
    if (instance == null) {
      instance = new RecentColors(context.getApplicationContext());
    }
    return instance;
  }
  
  public synchronized void save() {
    
    SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
    
    prefs.putString(PREF_RECENTLY_PICKED_COLORS, serializeColors(recentColors));
    
    // commit writes synchronously before returning.
    prefs.commit();
  }

  public int[] getRecentColors() {
    return recentColors;
  }
  
  private RecentColors(Context appContext) {    
    this.appContext = appContext;

    // The field initializer has already created the nine-slot array, and parseColors fills that
    // same array in place. It zeroes every slot, then copies up to nine stored values; missing
    // slots stay 0 and extra values are ignored. A non-numeric part throws NumberFormatException.
    recentColors = parseColors(
        PreferenceManager.getDefaultSharedPreferences(appContext).getString(PREF_RECENTLY_PICKED_COLORS, null), 
        recentColors,
        0);
  }
  
  private static int[] parseColors(String recentColorsString, int[] defaultArray, int defaultColor) {
    int[] colors = defaultArray;
    
    for (int i = 0; i < colors.length; ++i) {
      colors[i] = defaultColor;
    }
    
    if (recentColorsString == null) {
      return colors;
    }
    
    String[] parts = recentColorsString.split(":");
    int i = 0;
    while (i < parts.length && i < colors.length) {
      colors[i] = Integer.parseInt(parts[i]);
      i++;
    }
    return colors;    
  }
  
  private static String serializeColors(int[] colors) {
    // For example, {1, 2, 3} becomes "1:2:3".
    String prefsString = "";
    for (int i = 0; i < colors.length; ++i) {
      prefsString += Integer.toString(colors[i]);
      if (i < colors.length-1) {
        prefsString += ":";
      }
    }
    return prefsString;
  }
  
  
  private static RecentColors instance;
  private final Context appContext;
  private static final String PREF_RECENTLY_PICKED_COLORS = "recently_picked_colors";
  private int[] recentColors = new int[9];
}
