package com.ixneren.collagemaker.lib;

import android.content.Context;

import com.ixneren.photopicker.PhotoPickerActivity;

/**
 * The photo picker for a collage document: photos picked from outside are downloaded into the
 * document's folder.
 */
public class PhotoPickerFactory {
  public static PhotoPickerActivity.Builder createPhotoPicker(Context context, String docPath) {
    PhotoPickerActivity.Builder builder = new PhotoPickerActivity.Builder(context);
    builder.setLocalBasePath(docPath);
    return builder;
  }
}
