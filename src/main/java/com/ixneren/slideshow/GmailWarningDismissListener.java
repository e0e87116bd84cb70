/*
 * Runs when the Gmail size-warning dialog closes: it stores the inverse of the checkbox as the
 * show-warning setting, saves it in the background, and then launches the share intent held by the
 * owning ShareTargetListener.
 */
package com.ixneren.slideshow;

import android.content.DialogInterface;
import android.widget.CheckBox;

class GmailWarningDismissListener implements DialogInterface.OnDismissListener {
  final CheckBox checkBox;
  final AppSettings appSettings;
  final ShareTargetListener listener;

  GmailWarningDismissListener(
      ShareTargetListener listener, AppSettings appSettings, CheckBox checkBox) {
    this.listener = listener;
    this.appSettings = appSettings;
    this.checkBox = checkBox;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    appSettings.setShowGmailWarning(!checkBox.isChecked());
    appSettings.saveAsync();
    listener.task.launchIntent(listener.shareIntent);
  }
}
