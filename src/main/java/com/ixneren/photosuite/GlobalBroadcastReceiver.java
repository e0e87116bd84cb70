/*
 * Logs the action of any broadcast it receives and starts the periodic task service in scheduled
 * mode; the action is not checked, so every delivered intent triggers a run.
 */
package com.ixneren.photosuite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixneren.common.android.Logger2;
import com.ixneren.photosuite.jobs.PeriodicTaskService;

public class GlobalBroadcastReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    Logger2.logWarningMessage("GlobalBroadcastReceiver", "Received intent action: " + intent.getAction());
    PeriodicTaskService.start(context, PeriodicTaskService.RunMode.ON_SCHEDULE);
  }
}
