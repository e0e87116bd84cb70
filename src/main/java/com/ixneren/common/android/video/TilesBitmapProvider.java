/*
 * Splits a full image, produced by a subclass's createFullImage, into a row-major grid of
 * fixed-size tiles and hands out each tile's texture coordinates as a cached direct FloatBuffer.
 * createBitmap must succeed before getTileBuffer is used, because it sets the image size and
 * column count the coordinates are computed from.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.geometry.Interpolation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public abstract class TilesBitmapProvider extends BitmapProvider {

	private Bitmap fullImage;
	private int fullImageWidth;
	private int fullImageHeight;

	private int tileWidth;
	private int tileHeight;
	private int columns;
	private int rows;
	private int numberOfTiles;
	
	private String identity;
	
	private FloatBuffer[] tileCache;

	TilesBitmapProvider(String identity, int tileWidth, int tileHeight, int numberOfTiles) {
		this.identity = identity;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.numberOfTiles = numberOfTiles;
		this.tileCache = new FloatBuffer[numberOfTiles];
	}

	
	// this sets full image, gets the size, sets rows and columns
	private void setFullImage(Bitmap bitmap) {
		this.fullImage = bitmap;
		this.fullImageHeight = fullImage.getHeight();
		this.fullImageWidth = fullImage.getWidth();

		// Integer division drops partial tiles: a 450-pixel-wide image with 100-pixel tiles has 4
		// columns.
		columns = fullImageWidth / tileWidth;
		Logger2.assertTrue(columns > 0, "[" + this + "] Number of columns is zero");
		rows = fullImageHeight / tileHeight;
	}

	protected int getTileWidth() {
		return tileWidth;
	}

	protected int getTileHeight() {
		return tileHeight;
	}

	@Override
	public String getKey() {
		return "tiles:" + identity;
	}

	@Override
	public Bitmap getBitmap() {
		return fullImage;
	}

	@Override
	public boolean isLoaded() {
		return this.fullImage != null;
	}


	/**
	 * Sets the full image to null. Opposite of Create
	 */
	@Override
	public void release(Context context) {
		this.fullImage = null;
	}
	

	@Override
	public final Bitmap createBitmap(Context context, int width, int height) {
		Bitmap bitmap;
		// An image already held is returned as is; the subclass is only asked for one after
		// release or a failed attempt.
		if (this.getBitmap() != null) {
			bitmap = this.getBitmap();
		} else {
			bitmap = null;
			try {
				bitmap = createFullImage(context, width, height);
				setFullImage(bitmap);
				clearError();
			} catch (OutOfMemoryError oom) {
				setError(ImageLoadError.OUT_OF_MEMORY);
			}
		}
		return bitmap;
	}

	@Override
	public float getAspectRatio(Context context) {
		// Ratio of one tile, not the full image: 100 by 50 tiles give 2.0.
		return (float) tileWidth / tileHeight;
	}
	

	/**
	 * This returns the full image that the tiles will be taken from. The
	 * dimensions depend on the subclass.
	 */
	abstract Bitmap createFullImage(Context context, int width, int height);

	int getTileCount() {
		return numberOfTiles;
	}

	FloatBuffer getTileBuffer(int index) {
		// Out-of-range indexes are clamped to the first or last tile, which is then served from
		// the cache if already computed.
		index = Interpolation.clamp(index, 0, tileCache.length - 1);
		
		FloatBuffer ft = tileCache[index];
		if (ft != null) {
			return ft;
		}
		
		// Example: a 400x200 image with 100x100 tiles has 4 columns, so index 5 is column 1, row
		// 1, giving x from 0.25 to 0.5 and y from 0.5 to 1.0.
		int tileX = index % columns;
		int tileY = index / columns;

		float x1 = (tileWidth * tileX) / (float) fullImageWidth;
		float y1 = (tileHeight * tileY) / (float) fullImageHeight;
		float x2 = (tileWidth * (tileX + 1)) / (float) fullImageWidth;
		float y2 = (tileHeight * (tileY + 1)) / (float) fullImageHeight;
		
		// Corners as normalized u,v pairs with v flipped as 1 - y, so the top of the image has v
		// near 1.
		final float[] tileCoordinates = new float[] { 
				 x2,1-y2, 
				 x1,1-y2, 
				 x2,1-y1, 
				 x1,1-y1 
		};
		
		// Four bytes per float, in native byte order and direct memory, the layout native graphics
		// calls read.
		ft = ByteBuffer.allocateDirect(tileCoordinates.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(tileCoordinates);
		
		tileCache[index] = ft;

		return ft;
	}
	
	@Override
	public String toString() {
		return "TilesBitmapProvider{" +
				"fullImageWidth=" + fullImageWidth +
				", fullImageHeight=" + fullImageHeight +
				", tileWidth=" + tileWidth +
				", tileHeight=" + tileHeight +
				", columns=" + columns +
				", numberOfTiles=" + numberOfTiles +
				", identity='" + identity + '\'' +
				'}';
	}
}
