/*
 * Starts Crashlytics through Fabric and points the app's logging and analytics hooks at it. init
 * must run first, because the other methods and the log sink go through Crashlytics.getInstance().
 * init installs the sink as the AppLog logger and an AnalyticsEventLogger as the Analytics logger.
 * Each sink call also writes a local Logger2 line.
 */
package com.ixneren.external.crashlytics;

import io.fabric.sdk.android.Fabric;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.ixneren.common.android.Analytics;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.DeviceId;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.Logger2;

public class CrashReporter {
  private static final String logTag = "a";
  public static void init(Context context) {
    // disabled(false) keeps the crash reporting core active.
    CrashlyticsCore crashlyticsCore = new CrashlyticsCore.Builder()
      .disabled(false)
      .build();
    Fabric.with(context, new Crashlytics.Builder().core(crashlyticsCore).build());
    AppLog.setLogger(crashlyticsLogger);
    Analytics.setLogger(new AnalyticsEventLogger());
  }

  /**
   * A static field, so it exists as soon as the class loads, before init hands it to AppLog.
   */
  private static LogSink crashlyticsLogger = new LogSink() {
    @Override
    public void logException(Throwable throwable) {
      Logger2.logWarning(logTag, "Sent to crashlytics: " + throwable);
      Crashlytics.getInstance().core.logException(throwable);
    }

    @Override
    public void logMessage(String message) {
      Logger2.logError(logTag, "Sent to crashlytics: " + message);
      Crashlytics.getInstance().core.log(message);
    }

    @Override
    public void logValue(String key, String value) {
      Logger2.logError(logTag, "Traced in crashlytics: key [" + key + "] + value [" + value +"]");
      // Attaches the pair to later crash reports; setting the same key again replaces the value.
      Crashlytics.getInstance().core.setString(key, value);
    }
  };

  /**
   * The context argument is not used.
   */
  public static void setUserIdentifier(Context context, String userId) {
    Crashlytics.getInstance().core.setUserIdentifier(userId);
  }

  public static void logPayingUser() {
    Crashlytics.getInstance().core.log("Is Paying User");
  }

  public static void setUserInfo(String email, String name) {
    Crashlytics.getInstance().core.setUserEmail(email);
    Crashlytics.getInstance().core.setUserName(name);
  }
}
