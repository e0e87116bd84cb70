package com.ixneren.common.android.media.model;

import android.content.Context;
import android.content.res.Resources;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.Logger2;

public class AssetUri {
  private static final String PREFIX_DEPRECATED = "res://";
  private static final String PREFIX_RESOUCE_DRAWABLE = "drawable://";
  private static final String PREFIX_RESOUCE_RAW = "raw://";
  private static final String PREFIX_EXTERNAL = "external://";
  private String uri;

  private transient int cachedResourceId;

  private AssetUri() {
    // can be created through fromX

  }

  public static AssetUri fromDrawable(String drawableName) {
    return new AssetUri(PREFIX_RESOUCE_DRAWABLE + drawableName);
  }

  public static AssetUri fromRaw(String rawResourceName) {
    return new AssetUri(PREFIX_RESOUCE_RAW + rawResourceName);
  }

  /**
   * Initializes an asset from external storage.
   * 
   * @param filePath
   *          The path of the file on external storage.
   */
  public static AssetUri fromExternal(String filePath) {
    return new AssetUri(PREFIX_EXTERNAL + filePath);
  }

  public static AssetUri fromString(String uri) {
    return new AssetUri(uri);
  }

  public boolean isFromResources() {
    return (uri.startsWith(PREFIX_RESOUCE_DRAWABLE) || 
            uri.startsWith(PREFIX_RESOUCE_RAW) || 
            uri.startsWith(PREFIX_DEPRECATED));
  }
  
  public boolean isExternal() {
    return uri.startsWith(PREFIX_EXTERNAL);
  }

  private AssetUri(String uri) {
    this.uri = uri;
  }

  public int getResourceId(Context context) {
    // Only a non-zero id is cached, so a name that is not found (0) is looked up again on every
    // call.
    if (cachedResourceId != 0) {
      return cachedResourceId;
    }

    if (!isFromResources()) {
      return 0;
    }

    String resourceType = "raw";

    if (uri.startsWith(PREFIX_RESOUCE_DRAWABLE) || uri.startsWith(PREFIX_DEPRECATED)) {
      resourceType = "drawable";
    }

    Resources r = context.getResources();
    cachedResourceId = r.getIdentifier(getName(), resourceType, AlertUtils.getPackageName(context));
    return cachedResourceId;
  }

  public String getName() {
    return uri.substring(uri.indexOf("://") + 3);
  }

  public static AssetUri fromAssetUriString(String uri) {
    // Unlike fromString, this method checks for the separator before building the asset.
    Logger2.assertTrue(uri.contains("://"), "Not a legal uri representation: " + uri);
    AssetUri a = new AssetUri();
    a.uri = uri;
    return a;
  }

  @Override
  public String toString() {
    return uri;
  }
}
