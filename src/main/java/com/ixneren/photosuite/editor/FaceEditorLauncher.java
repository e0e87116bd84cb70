package com.ixneren.photosuite.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.ReferrerSources;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.photosuite.drawer.FaceEditorPromoActivity;
import com.ixneren.photosuite.lib.R;

/**
 * Helper class to launch the FaceEditor intent in order to edit a picture.
 * 
 */
public class FaceEditorLauncher {
    private static final String FACE_EDITOR_PACKAGE = IxnerenAppInfo.FACE_EDITOR.getPackageName();

    /**
     * Launches the FaceEditor to edit the picture at a specific path. If not
     * installed, opens the promo screen; if installed but unable to handle the
     * request, asks the user to upgrade.
     * 
     * @param parentActivity
     *            The launching activity
     * @param code
     *            Request code to use on {@link Activity#startActivityForResult(Intent, int)}
     * @param imagePath
     *            Local file path of the image to edit
     */
    public static void launchFaceEditor(Activity parentActivity, int code, String imagePath, ReferrerSources.ReferrerSource referrerSource) {
        // The package manager is asked first, so startActivityForResult is only called when some
        // installed app accepts the edit action.
        Intent intent = buildEditIntent(imagePath);
        if (intent.resolveActivity(parentActivity.getPackageManager()) != null) {
            parentActivity.startActivityForResult(intent, code);
        } else {
            // No activity handles the action. If the app is absent, the promo screen opens. If it
            // is installed without the action, the user is told to upgrade and its store page
            // opens.
            if (!AlertUtils.isPackageInstalled(parentActivity, FACE_EDITOR_PACKAGE)) {
                Intent facePromoIntent = new Intent(parentActivity, FaceEditorPromoActivity.class);
                parentActivity.startActivity(facePromoIntent);
            } else {
                AlertUtils.showAlert(parentActivity, R.string.fe_needs_upgrade);
                showUpgradePrompt(parentActivity, referrerSource);
            }
        }
    }

    private static Intent buildEditIntent(String imagePath) {
        Intent intent = new Intent("com.ixneren.faceeditor.EDIT");
        // The URI has no scheme, only one path segment. appendPath encodes characters such as '/'
        // in imagePath, so the receiver must decode it.
        Uri.Builder builder = new Uri.Builder();
        builder.appendPath(imagePath);
        intent.setDataAndType(builder.build(), "image/*");
        return intent;
    }

    private static void showUpgradePrompt(Activity parentActivity, ReferrerSources.ReferrerSource referrerSource) {
        AlertUtils.openAppInStore(parentActivity, referrerSource, FACE_EDITOR_PACKAGE);
    }
}
