/*
 * Supplies the combined tile image for a TilesBitmapProvider by decoding the file whose path
 * FileUtils builds from the asset under the animated-sticker item type; the assertion requires the
 * asset to be external.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixneren.common.android.FileUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.content.catalog.ContentItem;

/**
 * Tiles bitmap provider that decodes its full image from an animated sticker's external asset file.
 */
public class AssetBitmapProvider extends TilesBitmapProvider {
	private AssetUri asset;

	public AssetBitmapProvider(AssetUri asset, String key, int tileWidth, int tileHeight, int numberOfTiles) {
		super(key, tileWidth, tileHeight, numberOfTiles);
		this.asset = asset;
	}

	@Override
	public Bitmap createFullImage(Context context, int width, int height) {
		Logger2.assertTrue(asset.isExternal(), "If it's from resource, use ResourceTilesBitmapProvider");
		String path = FileUtils.getAssetPath(context, ContentItem.ItemType.ANIMATED_STICKER, asset);
		// The width and height arguments are ignored, so the bitmap keeps the file's own size, and
		// decodeFile returns null when the file cannot be decoded.
		return BitmapFactory.decodeFile(path);
	}
}
