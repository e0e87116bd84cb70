/*
 * Supplies the full image for TilesBitmapProvider by decoding a drawable resource at its own size,
 * ignoring the requested width and height; key and tile layout go straight to the superclass.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResourceBitmapSource extends TilesBitmapProvider {
	private int resId;
	
	public ResourceBitmapSource(int resId, String key, int tileWidth, int tileHeight, int numberOfTiles) {
		super(key, tileWidth, tileHeight, numberOfTiles);
		this.resId = resId;
	}

	@Override
	public Bitmap createFullImage(Context context, int width, int height) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}
}
