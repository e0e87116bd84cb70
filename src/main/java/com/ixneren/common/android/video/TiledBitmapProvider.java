/*
 * Builds the combined tile image for a TilesBitmapProvider by having a VideoEffect draw each frame
 * into one reused tile bitmap and copying that tile into its slot in a larger bitmap, filling each
 * row left to right before moving down. The effect's setup runs before the loop and its release
 * after it, all within one createFullImage call.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.video.effects.VideoEffect;

/**
 * Renders each frame of a video effect into a tile and draws all tiles into one bitmap
 */
public class TiledBitmapProvider extends TilesBitmapProvider {
	private VideoEffect tileSource;
	private int fullImageWidth;
	private int fullImageHeight;
	
	/**
	 * fullImageWidth and fullImageHeight, capped at 2048, size the combined bitmap in
	 * createFullImage. Each single tile uses getTileWidth and getTileHeight.
	 */
	public TiledBitmapProvider(VideoEffect tileSource, int fullImageWidth,
			int fullImageHeight, int tileWidth, int tileHeight, int numberOfTiles) {
		super(tileSource.getName(), tileWidth, tileHeight, numberOfTiles);

		Logger2.assertTrue(fullImageHeight <= 2048, fullImageHeight + " is too big as tiles height");
		Logger2.assertTrue(fullImageWidth <= 2048, fullImageWidth + " is too big as tiles width");
		this.tileSource = tileSource;

		this.fullImageWidth = fullImageWidth;
		this.fullImageHeight = fullImageHeight;
	}

	@Override
	public Bitmap createFullImage(Context context, int width, int height) {
		Bitmap tileBitmap = Bitmap.createBitmap(getTileWidth(), getTileHeight(), tileSource.getBitmapConfig());
		Canvas tileCanvas = new Canvas(tileBitmap);
		Bitmap fullImageBitmap = Bitmap.createBitmap(fullImageWidth, fullImageHeight, tileSource.getBitmapConfig());
		Canvas fullImageCanvas = new Canvas(fullImageBitmap);
		
		tileSource.setup(context, getTileCount(), tileBitmap.getWidth(), tileBitmap.getHeight());

		// The tile count per row is the full width divided by the tile width, truncated: a
		// 2048-wide image with 300-wide tiles holds 6 per row. The width and height arguments are
		// not used.
		int rowLimit = fullImageWidth / getTileWidth();
		int drawTileX = 0;
		int drawTileY = 0;
		for (int i = 0 ; i < getTileCount() ; ++i) {
			// Clearing to transparent keeps the previous frame's pixels from showing in the next
			// tile.
			tileBitmap.eraseColor(0x00000000);
			tileSource.draw(context, tileCanvas, i, getTileCount());

			fullImageCanvas.drawBitmap(tileBitmap, getTileWidth() * drawTileX, getTileHeight() * drawTileY, null);
			
			drawTileX++;
			if (drawTileX >= rowLimit) {
				drawTileY++;
				drawTileX = 0;
			}
		}
		tileSource.release();
		return fullImageBitmap;
	}
}
