package com.ixneren.collagemaker.lib;

/**
 * What this build of the app holds. The slideshow maker is built in (BaseApplication.isSupported),
 * and no outside photo editor is (BaseApplication.createIntent makes none), so photos are edited
 * with the face editor.
 */
public class LoadStatus {
  private static final boolean SLIDESHOW_MAKER_BUILT_IN = true;
  private static final boolean EXTERNAL_PHOTO_EDITOR = false;

  public static boolean isSlideshowMakerBuiltIn() {
    return SLIDESHOW_MAKER_BUILT_IN;
  }

  public static boolean hasExternalPhotoEditor() {
    return EXTERNAL_PHOTO_EDITOR;
  }
}
