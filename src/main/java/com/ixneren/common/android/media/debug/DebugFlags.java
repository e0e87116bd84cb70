/*
 * Exposes the debug feature flag as a constant read once at class load.
 */
package com.ixneren.common.android.media.debug;

import com.ixneren.common.android.FeatureFlags;

public class DebugFlags {
  private static final String TAG = "a";

  public final static boolean ENABLED = FeatureFlags.DebugFlags.isEnabled();
}
