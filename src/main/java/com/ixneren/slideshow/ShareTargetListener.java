/*
 * Handles the user's pick in the share chooser. The custom item either plays an already saved
 * video and closes the render dialog, or saves the video to the gallery through MainActivity and
 * then updates the save button and status label. Picking an app aims the shared intent at that
 * activity, logs the choice and launches it through the task. For Facebook and Gmail a warning
 * dialog may appear first, and its dismiss listener launches the intent instead.
 */
package com.ixneren.slideshow;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.ixneren.common.android.Analytics;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.PreferenceRegistry;
import com.ixneren.common.android.SaveButton;
import com.ixneren.common.android.ShareChooserView;
import com.ixneren.slideshow.resources.ResourceIds;

import java.io.File;

class ShareTargetListener implements ShareChooserView.ShareChooserListener {
  final StartShareIntentTask task;
  final boolean playOnSave;
  final Intent viewIntent;
  final Intent shareIntent;
  final LogSink logSink;

  ShareTargetListener(
      StartShareIntentTask task,
      boolean playOnSave,
      Intent viewIntent,
      Intent shareIntent,
      LogSink logSink) {
    this.task = task;
    this.playOnSave = playOnSave;
    this.viewIntent = viewIntent;
    this.shareIntent = shareIntent;
    this.logSink = logSink;
  }

  @Override
  public void onCustomItemClick(int index) {
    // The custom item is the save-to-gallery entry, so once its button shows SAVED, a second click
    // means play rather than save again.
    if (task.fragment.saveButton.getState() == SaveButton.SaveState.SAVED) {
      // user wants to play the video
      if (playOnSave) {
        task.fragment.startActivity(viewIntent);
      }
      task.fragment.dismissRenderDialog();
    } else {
      AnalyticsProvider.getAnalytics().trackUserEventWithParams("slideshowShareUsing", "gallery");
      Analytics.getLogger().logShare(null, "save");
      MainActivity mainActivity = task.fragment.getMainActivity();
      // The button and label change only when the main activity exists and handleSaveToGallery
      // returns false; a null activity leaves both unchanged.
      if (mainActivity != null
          && !mainActivity.handleSaveToGallery(ResourceIds.StringIds.video_copied_to_gallery)) {
        task.fragment.saveButton.setState(SaveButton.SaveState.SAVED);
        if (playOnSave) {
          task.fragment.statusLabel.setText(ResourceIds.StringIds.video_play_from_gallery);
        } else {
          task.fragment.statusLabel.setText(ResourceIds.StringIds.saved_to_gallery_short);
        }
      }
    }
  }

  @Override
  public void onActivityClick(String packageName, String className) {

    // Setting an explicit component sends the intent straight to the chosen app without a system
    // chooser. The dismiss listeners reuse this same intent object.
    shareIntent.setClassName(packageName, className);
    AnalyticsProvider.getAnalytics().trackUserEventWithParams("slideshowShareUsing", packageName);
    Analytics.getLogger().logShare(null, packageName);

    final AppSettings appSettings = AppSettings.getInstance(task.context);
    if (packageName.equals("com.facebook.katana") && appSettings.isShowFacebookWarning()) {
      try {
        final Activity activity = task.fragment.getActivity();
        // No warning is needed when the soundtrack is not imported or the slideshow lasts at most
        // 30000 ms. For example, a 45000 ms show with an imported sound gets the dialog.
        if (!task.fragment.contentCatalog.getSound(task.fragment.slideshowSession.getSoundId()).isImported()
            || SlideshowRenderer.computeDuration(task.fragment.slideshowSession.getSlideshow())
                <= 30000) {
          task.launchIntent(shareIntent);
        } else {

          View view = View.inflate(activity, ResourceIds.LayoutResources.sm_dialog_share_warning, null);

          final CheckBox checkBox = (CheckBox) view.findViewById(ResourceIds.Id.checkbox);
          // The checkbox starts checked, so closing the dialog without touching it turns the
          // warning off for next time.
          checkBox.setChecked(true);
          checkBox.setText(ResourceIds.StringIds.dont_show_again);

          AlertDialog.Builder builder = new AlertDialog.Builder(task.fragment.getActivity());
          builder.setView(view);
          builder.setMessage(ResourceIds.StringIds.facebook_upload_warning);
          // OK has no click handler of its own; tapping it only dismisses the dialog, and the
          // dismiss listener then continues the share.
          builder.setPositiveButton(android.R.string.ok, null);
          AlertDialog dialog = builder.create();
          // The dismiss listener saves the checkbox choice and launches the intent, so sharing
          // continues however the dialog is closed.
          dialog.setOnDismissListener(new FacebookWarningDismissListener(this, appSettings, checkBox));
          dialog.show();
        }
      } catch (Throwable e) {
        logSink.logException(e);
        task.launchIntent(shareIntent);
      }
    } else if (packageName.equals("com.google.android.gm") && appSettings.isShowGmailWarning()) {
      try {
        // The limit arrives as a string preference; a non-numeric value makes Integer.valueOf
        // throw, which the catch below turns into a plain share.
        int maxGmailSizeMB =
            Integer.valueOf(PreferenceRegistry.getReader().getString("gmailMaxAttachmentSizeMB"));

        Activity activity = task.fragment.getActivity();
        String videoPath = SlideshowStorage.getVideoPath(activity, task.fragment.documentId);
        // Integer division truncates to whole megabytes, so a 25.9 MB file counts as 25 and, with
        // a limit of 25, gets no warning.
        long videoSizeMB = (new File(videoPath).length() / 1024 / 1024);

        // Only files strictly larger than the limit get the warning.
        if (videoSizeMB > maxGmailSizeMB) {

          View view = View.inflate(activity, ResourceIds.LayoutResources.sm_dialog_share_warning, null);
          final CheckBox checkBox = (CheckBox) view.findViewById(ResourceIds.Id.checkbox);
          checkBox.setChecked(true);
          checkBox.setText(ResourceIds.StringIds.dont_show_again);

          AlertDialog.Builder builder = new AlertDialog.Builder(task.fragment.getActivity());
          builder.setView(view);
          builder.setMessage(ResourceIds.StringIds.gmail_upload_warning);
          builder.setPositiveButton(android.R.string.ok, null);
          AlertDialog dialog = builder.create();
          dialog.setOnDismissListener(new GmailWarningDismissListener(this, appSettings, checkBox));
          dialog.show();
        } else {
          task.launchIntent(shareIntent);
        }
      } catch (Throwable e) {
        logSink.logException(e);
        task.launchIntent(shareIntent);
      }
    } else {
      // Every other app, and Facebook or Gmail once their warning is turned off, is launched
      // straight away.
      task.launchIntent(shareIntent);
    }
  }
}
