/*
 * Resolves a sticker id to its asset URI by looking it up in the content packs, and returns null
 * when no pack item has that id.
 */
package com.ixneren.collagemaker.lib;

import android.content.Context;

import com.ixneren.common.android.collagemaker.model.StickerResolver;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.packs.ContentPacks;

public class ContentAssetResolver implements StickerResolver {
  @Override
  public AssetUri resolveSticker(Context context, String stickerId) {
    ContentItem item = ContentPacks.getInstance(context).getItem(stickerId);
    if (item == null) {
      return null;
    }
    return item.getAssetUri();
  }
}
