/*
 * Renders a collage to a bitmap and writes it as a PNG into the document's folder, returning the
 * file's info, or null when rendering or writing fails. getExportInfo fixes the file's path, which
 * create writes to and clearCache deletes, so all three agree on one file name per document.
 */
package com.ixneren.collagemaker.lib;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixneren.common.Callbacks;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.collagemaker.BackgroundShapes;
import com.ixneren.common.android.collagemaker.CollageRenderer;
import com.ixneren.common.android.collagemaker.FrameRegistry;
import com.ixneren.common.android.collagemaker.LayoutRegistry;
import com.ixneren.common.android.collagemaker.SoundRegistry;
import com.ixneren.common.android.collagemaker.TextureRegistry;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.StickerResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Exports a collage as a PNG photo (ItemRegistry id 0), rendered at the screen's longer side.
 */
public class PngExporter implements CollageLayoutProvider {
  private static final String TAG = "PngExporter";

  @Override
  public ThumbnailInfo create(Context context, Collage collage, String docId, LayoutRegistry layoutRegistry,
      BackgroundShapes backgroundShapes, FrameRegistry frameRegistry, TextureRegistry textureRegistry,
      StickerResolver stickerResolver, SoundRegistry soundRegistry, Callbacks.Callback<Integer> progressCallback) {
    Bitmap bitmap = CollageRenderer.renderLargeCollage(context, collage, 0, DocumentStore.getDocPath(context, docId),
        layoutRegistry, backgroundShapes, frameRegistry, textureRegistry, stickerResolver, progressCallback);
    // A null bitmap ends the export before any file is opened.
    if (bitmap == null) {
      return null;
    }

    ThumbnailInfo info = getExportInfo(context, docId);
    try {
      OutputStream out = new FileOutputStream(info.getPath());
      try {
        // The quality of 100 has no effect for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      } finally {
        out.close();
      }
    } catch (IOException e) {
      Logger2.logError(TAG, "Could not write " + info.getPath(), e);
      // A failed write may leave a partial file, so it is removed before null is returned.
      new File(info.getPath()).delete();
      return null;
    } finally {
      // The bitmap is recycled on every path, success or failure, since it is never returned.
      bitmap.recycle();
    }
    return info;
  }

  @Override
  public ThumbnailInfo getExportInfo(Context context, String docId) {
    String appName = context.getString(R.string.app_name);
    // For example, app name A and doc id 7 give <docPath>/A_7.png; the id 0 marks the photo
    // export.
    return new ThumbnailInfo(0, FileUtils.joinPath(DocumentStore.getDocPath(context, docId), appName + "_" + docId + ".png"), null);
  }

  @Override
  public void clearCache(Context context, String docId) {
    new File(getExportInfo(context, docId).getPath()).delete();
  }
}
