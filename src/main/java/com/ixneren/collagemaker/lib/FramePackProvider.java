package com.ixneren.collagemaker.lib;

import android.content.Context;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.collagemaker.FrameRegistry;
import com.ixneren.common.android.collagemaker.model.Frame;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.packs.ContentPacks;

/**
 * The collage frames: the frame items of the installed content packs. A frame's image and icon are
 * either resources or files under the packs' "frames" folder.
 */
public class FramePackProvider extends FrameRegistry {
  private static boolean needsReload = true;

  public FramePackProvider(Context context) {
    if (needsReload) {
      loadFrames(context);
    }
  }

  public static synchronized void loadFrames(Context context) {
    needsReload = true;
    clearFrames();
    for (ContentItem item : ContentPacks.getInstance(context).getItemsOfType(ContentItem.ItemType.FRAME)) {
      addFrame(new Frame(item.getId(), item.getAttributes().getFloat("innerWidthRatio", 1f)));
    }
    needsReload = false;
  }

  private static String getFramePath(Context context, AssetUri assetUri) {
    if (assetUri == null || assetUri.isFromResources()) {
      return null;
    }
    String packsDir = DocumentStore.getPacksDir(context);
    if (packsDir == null) {
      return null;
    }
    return FileUtils.joinPath(packsDir, "frames", assetUri.getName());
  }

  private static int getFrameResId(Context context, AssetUri assetUri) {
    if (assetUri == null || !assetUri.isFromResources()) {
      return -1;
    }
    return assetUri.getResourceId(context);
  }

  private static ContentItem getItem(Context context, String frameId) {
    if (frameId == null) {
      return null;
    }
    return ContentPacks.getInstance(context).getItem(frameId);
  }

  /**
   * The file of the frame's image, or null when it is a resource (see getFrameDrawableId) or
   * unknown.
   */
  @Override
  public String getFrameFilePath(Context context, String frameId) {
    ContentItem item = getItem(context, frameId);
    return item == null ? null : getFramePath(context, item.getAssetUri());
  }

  /**
   * The drawable of the frame's image, or -1 when it is a file or unknown.
   */
  @Override
  public int getFrameDrawableId(Context context, String frameId) {
    ContentItem item = getItem(context, frameId);
    return item == null ? -1 : getFrameResId(context, item.getAssetUri());
  }

  public String getFrameIconPath(Context context, String frameId) {
    ContentItem item = getItem(context, frameId);
    return item == null ? null : getFramePath(context, item.getIconUri());
  }

  public int getFrameIconResId(Context context, String frameId) {
    ContentItem item = getItem(context, frameId);
    return item == null ? -1 : getFrameResId(context, item.getIconUri());
  }
}
