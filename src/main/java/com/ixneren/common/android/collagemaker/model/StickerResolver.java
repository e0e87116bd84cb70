package com.ixneren.common.android.collagemaker.model;

import android.content.Context;

import com.ixneren.common.android.media.model.AssetUri;

public interface StickerResolver {
  /**
   * @return The asset uri of the sticker, or null if it can't be found
   */
  AssetUri resolveSticker(Context context, String stickerId);
}
