/*
 * Prepares collage files for sharing. shareSingle wraps one thumbnail in a list for shareFiles.
 * shareFiles resolves a content URI for each file, builds a view intent for the first one, and
 * opens a ShareDialog with an extra save-to-gallery target. The storage check and the gallery copy
 * in getShareUri are separate entry points built on AlertUtils and MediaScanner.
 */
package com.ixneren.collagemaker.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.MediaScanner;
import com.ixneren.common.android.SaveButton;
import com.ixneren.common.android.ShareDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {
    private static final String logTag = "x";
    
    public static boolean hasEnoughStorage() {
        long spaceAvailable = AlertUtils.getFreeExternalStorage();
        // Requires strictly more than 10 MiB (10 * 1024 * 1024 = 10,485,760 bytes); exactly that
        // amount returns false.
        if (spaceAvailable > (10 * 1024 * 1024)) {
            return true;
        }
        return false;
    }
    
    
    
    public static void showNoStorageError(Context context) {
        AlertUtils.showAlert(context, ResourceIds.StringIds.error_no_storage, ResourceIds.StringIds.error_no_space_error_sd_card);
    }
    
    static ShareDialog shareSingle(final Activity activity, final CollageLayoutProvider.ThumbnailInfo img, ShareDialog.ShareMediaType mediaType) {
        List<CollageLayoutProvider.ThumbnailInfo> imgs = new ArrayList<CollageLayoutProvider.ThumbnailInfo>(1);
        imgs.add(img);
        return shareFiles(activity, imgs, mediaType);
    }
    
    static Uri getShareUri(Context context, final CollageLayoutProvider.ThumbnailInfo img) throws IOException {
        String filename = img.getPath();
        // Copies the file into the gallery under its base name, then waits up to 5000 ms for the
        // media scanner to return a URI for the copy.
        File dstFile = AlertUtils.copyToGallery(context, filename, FileUtils.getBaseName(filename));
        return MediaScanner.scanFile(context, dstFile.getAbsolutePath(), 5000L);
    }

    /**
     * imgs must not be empty, because the view intent below reads uriList.get(0).
     */
    static ShareDialog shareFiles(final Activity activity, List<CollageLayoutProvider.ThumbnailInfo> imgs, ShareDialog.ShareMediaType mediaType) {
        String title = activity.getResources().getString(ResourceIds.StringIds.share_collage);
        String text = String.format(activity.getString(ResourceIds.StringIds.share_text), activity.getString(ResourceIds.StringIds.app_name));

        final ArrayList<Uri> uriList = new ArrayList<Uri>(imgs.size());
        Uri uri;
        for (CollageLayoutProvider.ThumbnailInfo img : imgs) {
            uri = img.getUri();
            // A thumbnail without a URI falls back to one built from its file path through
            // DocumentStore.
            if (uri == null) {
                Logger2.logWarningMessage(logTag, "Could not resolve content URI for: " + img.getPath());
                uri = DocumentStore.getUriForFile(activity, new File(img.getPath()));
            }
            Logger2.logError(logTag, "Sharing: " + uri);
            uriList.add(uri);
        }

        final Intent capturedIntent;
        // Only the first file's URI is opened by the save target, as a video or an image depending
        // on mediaType.
        if (mediaType == ShareDialog.ShareMediaType.VIDEO) {
            capturedIntent = AlertUtils.getViewVideoIntent(uriList.get(0));
        } else {
            capturedIntent= AlertUtils.getViewImageIntent(uriList.get(0));
        }

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View shareButton = inflater.inflate(ResourceIds.LayoutResourceIds.common_code_item_save_to_gallery, null);
        final TextView label = (TextView) shareButton.findViewById(ResourceIds.Id.save_to_gallery_label);
        final SaveButton saveButton = (SaveButton) shareButton.findViewById(ResourceIds.Id.save_to_gallery_button);
        shareButton.setClickable(false);
        saveButton.setState(SaveButton.SaveState.SAVE);
        label.setText(activity.getString(ResourceIds.StringIds.save_to_gallery));

        return ShareDialog.create(activity, new ShareDialog.ShareTarget[] { new ShareDialog.ShareTarget("save", shareButton, new ShareDialog.ShareCompletionListener() {
                    @Override
                    public void onFilesShared(ShareDialog d, List<Uri> sharedFiles) {
                        // The first completion switches the button to SAVED, relabels it and shows
                        // a toast; each later completion opens the captured view intent.
                        if (saveButton.getState() == SaveButton.SaveState.SAVED) {
                            activity.startActivity(capturedIntent);
                        } else {
                            label.setText(ResourceIds.StringIds.show_in_gallery);
                            saveButton.setState(SaveButton.SaveState.SAVED);
                            Toast.makeText(activity, ResourceIds.StringIds.saved_to_gallery, Toast.LENGTH_LONG).show();
                        }
                    }
                }) }, uriList, title, text, mediaType);
    }


}
