package com.ixneren.video.rendering;

import android.content.Context;

/**
 * Keeps the application context of the given context.
 */
public class AppContextHolder {
  private static final String TAG = "c";
  private Context appContext;
  
  public AppContextHolder(Context context) {
    // Only the application context is kept, so a passed Activity isn't retained.
    appContext = context.getApplicationContext();
  }
  
  public void attachContext(Context context) {
  }
}
