/*
 * Prepares and shows the share step once a slideshow video has been rendered. The background half
 * resolves the video path, waits for the fragment's share-activity query thread if its results are
 * not in yet, and asks the media scanner for a content URI. The UI half falls back to a
 * FileProvider URI when scanning gave none, and shows an error dialog if neither exists. Otherwise
 * it fills the render dialog with a share chooser, a save-to-gallery item and a
 * ShareTargetListener, then collapses the progress area. launchIntent is how the share listeners
 * start a chosen app.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.LogSink;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.MediaScanner;
import com.ixneren.common.android.PreferenceRegistry;
import com.ixneren.common.android.SaveButton;
import com.ixneren.common.android.ShareChooserView;
import com.ixneren.slideshow.resources.ResourceIds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class StartShareIntentTask extends AsyncTask<Void, Void, Uri> {
  /**
   * A non-null error makes onPostExecute show an alert instead of the chooser; noSpaceError
   * selects the storage-full message for that alert.
   */
  Throwable error;
  boolean noSpaceError;
  final SlideshowEditorFragment fragment;
  final Context context;

  StartShareIntentTask(SlideshowEditorFragment fragment, Context context) {
    this.fragment = fragment;
    this.context = context;
  }

  @Override
  protected Uri doInBackground(Void... params) {
    // Names the worker thread so it can be told apart in logs and thread dumps.
    Thread.currentThread().setName("startShareIntentTask");
    // A null context ends the task with null, and onPostExecute returns early on the same check.
    if (context == null) {
      // we got shut down for some reason
      return null;
    }

    String videoPath = null;
    try {
      videoPath = SlideshowStorage.getVideoPath(context, fragment.documentId);
    } catch (IOException e) {
      IllegalStateException ise =
          new IllegalStateException("Gallery file not found for document [" + fragment.documentId + "]");
      AppLog.getLogger().logException(ise);
      return null;
    }

    // let's wait for the query activities thread.
    if ((fragment.shareActivities == null || fragment.shareActivities.isEmpty())
        && fragment.queryThread != null) {
      try {
        Logger2.logError(SlideshowEditorFragment.TAG, "waiting for video sharing activities loader");
        fragment.queryThread.join();
      } catch (InterruptedException e) {
        // An interrupt only stops the wait; the chooser is then built with whatever list the
        // fragment holds.
        Logger2.logError(SlideshowEditorFragment.TAG, "interrupted: ", e);
      }
    }

    // Waits for the media scanner with a 5000 timeout; a null result is handled by the
    // FileProvider fallback.
    return MediaScanner.scanFile(context, videoPath, 5000);
  }

  @Override
  protected void onPostExecute(final Uri contentResolverUri) {

    LogSink logSink = AppLog.getLogger();

    // Runs on the UI thread and shows nothing if the context is gone or the activity is finishing.
    if (context == null || AlertUtils.isActivityFinishing(fragment.getActivity())) {
      // we got shut down for some reason, or activity is finishing
      return;
    }

    Uri fileContentResolverUri = null;
    try {
      // The authority is the app's package name followed by .provider.
      String authority = AlertUtils.getPackageName(context) + ".provider";

      // This URI is built even when scanning succeeded, because the view intent below always uses
      // it.
      fileContentResolverUri =
          FileProvider.getUriForFile(
              context,
              authority,
              new File(SlideshowStorage.getVideoPath(context, fragment.documentId)));
    } catch (Exception e) {
      logSink.logException(e);
    }

    // The media-store URI is preferred for sharing; the file URI is used only when scanning
    // returned none.
    Uri usedUri = contentResolverUri;

    if (usedUri == null) {
      logSink.logMessage("Could not get Media content resolver URI for file.");
      if (fileContentResolverUri != null) {
        logSink.logMessage("Using file contentResolverUri:" + fileContentResolverUri);
        usedUri = fileContentResolverUri;
      } else {
        // With neither URI there is nothing to share, so an error is recorded for the alert below.
        error =
            new IllegalStateException(
                "Can't get share URI from media content, nor from file");
      }
    }

    if (error != null) {
      int errorResourceId = ResourceIds.StringIds.error_copying_to_gallery;

      // The storage-full message replaces the generic gallery-copy error when noSpaceError is set.
      if (noSpaceError) {
        errorResourceId = ResourceIds.StringIds.error_no_space_error_device_storage;
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setIcon(android.R.drawable.ic_dialog_alert);
      builder.setTitle(android.R.string.dialog_alert_title);
      builder.setMessage(errorResourceId);
      builder.setPositiveButton(android.R.string.ok, null);
      builder.show();

      fragment.dismissRenderDialog();

      return;
    }

    // The chooser is attached to the render dialog, so nothing is built if that dialog was closed
    // in the meantime.
    if (fragment.renderDialog == null || !fragment.renderDialog.isShowing()) {
      // we got shut down for some reason, or dialog is dismissed
      return;
    }

    ArrayList<Uri> uris = new ArrayList<Uri>(1);
    uris.add(usedUri);

    String intentText = String.format(context.getString(ResourceIds.StringIds.share_text),
            context.getString(ResourceIds.StringIds.app_name));
    final Intent shareIntent = AlertUtils.createShareIntent(context, uris, intentText);

    // The view intent uses the FileProvider URI and grants read permission so a player can open
    // the file; whether any app handles it decides if playing is offered.
    final Intent viewIntent = AlertUtils.createViewIntent(fileContentResolverUri);
    viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    List<ResolveInfo> viewActivities =
        context.getPackageManager().queryIntentActivities(viewIntent, 0);

    // hasViewer becomes the listener's playOnSave flag.
    final boolean hasViewer = !viewActivities.isEmpty();

    ShareChooserView shareChooserView = new ShareChooserView(fragment.getActivity(), shareIntent);

    // these apps are listed first
    shareChooserView.setPreferredPackages(
        "com.whatsapp",
        "com.google.android.apps.babel",
        "com.google.android.gm",
        "com.facebook",
        "com.google.android.youtube",
        "com.instagram.android"
        );

    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(ResourceIds.LayoutResources.common_code_item_save_to_gallery, null);

    // The save item's label and button are stored on the fragment so ShareTargetListener can
    // update them after saving.
    fragment.statusLabel = (TextView) view.findViewById(ResourceIds.Id.save_to_gallery_label);
    fragment.saveButton = (SaveButton) view.findViewById(ResourceIds.Id.save_to_gallery_button);
    view.setClickable(false);
    // A newly built chooser always starts with the button in the SAVE state.
    fragment.saveButton.setState(SaveButton.SaveState.SAVE);
    fragment.statusLabel.setText(context.getString(
        ResourceIds.StringIds.save_to_gallery));

    shareChooserView.addCustomView(view);
    // The activity list waited for in doInBackground is handed to the chooser here.
    shareChooserView.setExtraActivities(fragment.shareActivities);

    ViewGroup pagerControls = (ViewGroup) fragment.renderDialog.findViewById(ResourceIds.Id.render_share_grid_container);
    pagerControls.addView(shareChooserView.create());

    AppSettings appSettings = AppSettings.getInstance(fragment.getMainActivity());
    // When the pricing flag is on, no special-sale state is set and no paywall is required, the
    // user is marked as having seen the sale and the settings are saved in the background.
    if (PreferenceRegistry.getReader().getBoolean("smShowPricingInfo2")
        && appSettings.isSpecialSaleUnset()
        && !appSettings.isPaywallRequired()) {
      appSettings.setSawSpecialSale(true);
      appSettings.saveAsync();
    }

    // The listener keeps this task so it can reach the fragment, the context and launchIntent.
    shareChooserView.setListener(new ShareTargetListener(this, hasViewer, viewIntent, shareIntent, logSink));

    View progressWrapper = fragment.renderDialog.findViewById(ResourceIds.Id.render_progress_wrapper);
    // The progress area collapses only if it is still visible; otherwise the grid stays where it
    // is and does not slide in.
    if (progressWrapper.getVisibility() == View.VISIBLE) {
      // Scales the height from 1 to 0 over 120 ms, after which the listener hides the area and
      // slides the grid in.
      ScaleAnimation animation = new ScaleAnimation(1, 1, 1, 0);
      animation.setDuration(120);
      animation.setAnimationListener(new ProgressHideAnimationListener(this, progressWrapper, pagerControls));
      progressWrapper.startAnimation(animation);
    }
  }

  /**
   * Starts the chosen app with REQUEST_SHARE so the fragment receives its result, then closes the
   * render dialog.
   */
  void launchIntent(Intent intent) {
    fragment.startActivityForResult(intent, SlideshowEditorFragment.REQUEST_SHARE);
    fragment.dismissRenderDialog();
  }
}
