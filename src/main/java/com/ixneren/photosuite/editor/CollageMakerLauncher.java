/*
 * Opens the collage app for a result through an implicit image EDIT intent. When nothing resolves
 * the intent and the package is installed, an alert says it needs an upgrade. In either case the
 * plugin prompt for that package follows.
 */
package com.ixneren.photosuite.editor;

import android.app.Activity;
import android.content.Intent;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.ReferrerSources;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.photosuite.lib.R;

public class CollageMakerLauncher {
  private static final String collageMakerPackage = IxnerenAppInfo.COLLAGE_MAKER.getPackageName();

  public static void launchCollageMaker(Activity activity, int requestCode) {
    Intent intent = createEditIntent();

    if (intent.resolveActivity(activity.getPackageManager()) != null) {
      activity.startActivityForResult(intent, requestCode);
    } else {
      if (AlertUtils.isPackageInstalled(activity, collageMakerPackage)) {
        AlertUtils.showAlert(activity, R.string.cm_needs_upgrade);
      }

      AlertUtils.showPluginPrompt(activity, ReferrerSources.ReferrerSource.PLUGIN_EDIT, collageMakerPackage);
    }

  }

  private static Intent createEditIntent() {
    Intent intent = new Intent("com.ixneren.collagemaker.EDIT");
    intent.setType("image/*");
    return intent;
  }
}
