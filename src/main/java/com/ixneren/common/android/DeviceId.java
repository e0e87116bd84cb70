/*
 * Returns a device identifier, trying the Android ID from ActivityUtils, then Build.SERIAL, then
 * an installation id. The first value found is cached in a static field and reused by later calls.
 * The async variant runs the same lookup and calls the callback on the calling thread before it
 * returns.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.os.Build;

import com.cyleno.common.android.ActivityUtils;
import com.ixneren.common.Callbacks;

public class DeviceId {
  private static final String TAG = "q";
  
  private static String cachedId;
  
  public static String getDeviceId(Context context) {
    return resolveDeviceId(context);
  }
  
  public static void getDeviceIdAsync(Context context, Callbacks.Callback<String> callback) {
    callback.onValue(resolveDeviceId(context));
  }
  
  private static String resolveDeviceId(Context context) {
    if (cachedId != null) {
      return cachedId;
    }
    
    String id = ActivityUtils.getAndroidId(context);
    if (id == null) {
      Logger2.logWarning(TAG, "could not get from androidId falling back");
      // use serial
      id = Build.SERIAL;
    }
    
    // This runs whenever the value so far is null or equals Build.UNKNOWN.
    if (id == null || Build.UNKNOWN.equals(id)){
      Logger2.logWarning(TAG, "no serial either - using installation one");
      id = InstallationId.getInstallationId(context);
    }
    
    Logger2.logError(TAG, "calculated: " + id);
    
    cachedId = id;
    
    return id;
  }
}
