/*
 * Loads bitmaps for stickers and other collage images from a source string. Sources prefixed
 * "sticker:" are decoded straight from a resource or an asset file, or from a resource found
 * through the StickerResolver. Sources prefixed "file:" are resolved under derivedPath, and any
 * other source is used as a path. These non-sticker images are loaded with a sample size from
 * ImageLoader and kept in a static BitmapCache shared across calls.
 */
package com.ixneren.common.android.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.FileUtils;
import com.ixneren.common.android.cache.BitmapCache;
import com.ixneren.common.android.collagemaker.model.StickerResolver;
import com.ixneren.common.android.media.ImageLoader;
import com.ixneren.common.android.media.ImageResult;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.content.catalog.ContentItem;

/**
 * Responsible for managing sticker (and other images) bitmap.
 */
public abstract class StickerBitmaps {
  /**
   * Created with memory fraction .25 and shared by every decodeBitmap call.
   */
  private static BitmapCache bitmapCache = BitmapCache.createWithMemoryFraction(.25);
  
  public static Bitmap decodeBitmap(Context context, String src, int maxSize, float maxSizeFactor, String derivedPath, StickerResolver stickerResolver) {
    String imageFilename;
    Bitmap bitmap;
    
    String stickerTag = "sticker:";
    // Sticker sources ignore maxSize, maxSizeFactor and derivedPath, and are never sampled or cached.
    if (src.startsWith(stickerTag)) {
      String stickerId = src.substring(stickerTag.length());
      AssetUri assetUri = AssetUri.fromString(stickerId);
      if (assetUri.isFromResources()) {
        bitmap = BitmapFactory.decodeResource(context.getResources(), assetUri.getResourceId(context));
      } else if (assetUri.isExternal()) {
        bitmap = BitmapFactory.decodeFile(FileUtils.getAssetPath(context, ContentItem.ItemType.STICKER, assetUri));
      } else {
        // assume it is a sticker id
        AssetUri extractedUri = stickerResolver.resolveSticker(context, stickerId);

        if (extractedUri == null) {
          AppLog.getLogger().logException(new IllegalStateException(stickerId + " is supposedly a stickerid ,but it couldn't be found"));
          return null;
        }
        
        bitmap = BitmapFactory.decodeResource(context.getResources(), extractedUri.getResourceId(context));
      }
      
      return bitmap;
    }
    
    String filetag = "file:";
    if (src.startsWith(filetag)) {
      imageFilename = derivedPath + "/" + src.substring(filetag.length());
    } else {
      imageFilename = src;
    }

    int sampleSize = ImageLoader.calculateSampleSize(imageFilename, maxSize, maxSizeFactor);
    // Keying by sample size keeps different resolutions of one file apart; "/d/a.png" sampled at 2
    // is stored as "/d/a.png:2".
    String cacheKey = imageFilename + ":" + sampleSize;
    bitmap = bitmapCache.get(cacheKey);
    // A recycled bitmap left in the cache counts as a miss and is loaded again.
    if (bitmap != null && !bitmap.isRecycled()) {
      return bitmap;
    }
    
    bitmap = BitmapHelper.loadSampledBitmapWithSize(imageFilename, sampleSize, 4);
    // Failed loads are not cached, so the next call tries the file again.
    if (bitmap != null) {
      bitmapCache.put(cacheKey, bitmap);
    }
    
    return bitmap;
  }

  /**
   * Applies the same "file:" rule as decodeBitmap: "file:a.png" with derivedPath "/d" gives
   * "/d/a.png", while "/x/b.png" is returned unchanged.
   */
  public static String resolvePath(String src, String derivedPath) {
    String imageFilename;

    String filetag = "file:";
    if (src.startsWith(filetag)) {
      imageFilename = derivedPath + "/" + src.substring(filetag.length());
    } else {
      imageFilename = src;
    }
    return imageFilename;
  }

  public static ImageResult getImageInfo(Context context, String src, int targetSize) {
    // src is passed on as given, without the "file:" resolution.
    return ImageLoader.load(context, src, targetSize);
  }
  
  public static Point getImageSize(String src, String derivedPath) {
    return ImageLoader.getImageSize(resolvePath(src, derivedPath));
  }
}
