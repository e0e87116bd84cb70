package com.ixneren.collagemaker.lib;

import android.content.Context;
import android.net.Uri;

import com.ixneren.common.Callbacks;
import com.ixneren.common.android.collagemaker.BackgroundShapes;
import com.ixneren.common.android.collagemaker.FrameRegistry;
import com.ixneren.common.android.collagemaker.LayoutRegistry;
import com.ixneren.common.android.collagemaker.SoundRegistry;
import com.ixneren.common.android.collagemaker.TextureRegistry;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.StickerResolver;

/**
 * Exports a collage document to a file (ItemRegistry: 0 photo, 1 video).
 */
public interface CollageLayoutProvider {

  /**
   * Renders the collage into the document's export file. Returns what was made, or null on
   * failure.
   */
  ThumbnailInfo create(Context context, Collage collage, String docId, LayoutRegistry layoutRegistry,
      BackgroundShapes backgroundShapes, FrameRegistry frameRegistry, TextureRegistry textureRegistry,
      StickerResolver stickerResolver, SoundRegistry soundRegistry, Callbacks.Callback<Integer> progressCallback);

  /**
   * Where the export file of the document is (whether it was made or not).
   */
  ThumbnailInfo getExportInfo(Context context, String docId);

  /**
   * Deletes the export file of the document, which is stale once the document changes.
   */
  void clearCache(Context context, String docId);

  /**
   * An exported file: its type (the exporter's id), its path, and the content uri it is shared
   * under once it is known.
   */
  class ThumbnailInfo {
    private final String path;
    private Uri uri;

    public ThumbnailInfo(int type, String path, Uri uri) {
      this.path = path;
      this.uri = uri;
    }

    public String getPath() {
      return path;
    }

    public Uri getUri() {
      return uri;
    }

    public void setUri(Uri uri) {
      this.uri = uri;
    }

    @Override
    public String toString() {
      return path;
    }
  }
}
