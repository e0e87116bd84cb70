/*
 * Blurs a Bitmap in place with a stack blur, a triangle-weighted moving average along each row and
 * then along each column. The result is written back with setPixels, so the bitmap must be
 * mutable. Buffers are sized in ensureBuffers from the constructor's bitmap, and each blur call
 * reuses them and always works on that bitmap.
 */
package com.ixneren.common.android.media;

import android.graphics.Bitmap;

public class StackBlur {

	private int pixels[];

	private int width;
	private int height;

	private Bitmap bitmap = null;

	public StackBlur(Bitmap bitmap) {
		ensureBuffers(bitmap);
	}

	private void ensureBuffers(Bitmap bitmap) {
		// Buffers are reallocated only on first use or when the size changes.
		boolean doReset = (this.bitmap == null) || (width != bitmap.getWidth()) || (height != bitmap.getHeight());

		this.bitmap = bitmap;
		if (doReset) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();

			int size = width * height;
			pixels = new int[size];

			red = new int[size];
			green = new int[size];
			blue = new int[size];

			// One array of the larger side serves both passes: column indices in the row pass, row
			// offsets in the column pass.
			vmin = new int[Math.max(width, height)];
		}

	}

	private int[] red;
	private int[] green;
	private int[] blue;

	private int[] dv;
	private int[] vmin;

	public void blur(int radius) {
		// Get the pixels
		int w = width;
		int h = this.height;
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

		int wm = w - 1;
		int hm = h - 1;
		int div = radius + radius + 1;

		// Weights run from 1 up to radius + 1 at the center and back down, so they sum to (radius
		// + 1) squared. For radius 2, the weights 1,2,3,2,1 sum to 9. dv divides a weighted sum by
		// that total through a lookup covering sums up to 255 * 9.
		int divsum = (div + 1) >> 1;
		divsum *= divsum;
		// The table is reallocated only when the radius changes its size, but it is refilled on
		// each call.
		if (dv != null) {
			if (dv.length != divsum * 256) {
				dv = new int[divsum * 256];
			}
		} else {
			dv = new int[divsum * 256];
		}
		for (int i = 0; i < 256 * divsum; i++) {
			dv[i] = (i / divsum);
		}

		int yw = 0;
		int yi = 0;
		// Circular buffer of the channel values in the window. routsum holds the left half with
		// the center and rinsum the right half. Each step subtracts routsum from the sum and adds
		// rinsum, which is how the triangle weights shift by one.
		int[][] stack2 = new int[div][3];
		int stackpointer, stackstart, sir2[];
		int rsum, gsum, bsum, rbsum, gbsum, bbsum, rinsum, ginsum, binsum, routsum, goutsum, boutsum, yp;
		int p;
		int rbs;
		int r1 = radius + 1;

		for (int y = 0; y < h; y++) {
			rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
			for (int i = -radius; i <= radius; i++) {
				// Indices are clamped to the row, so the window repeats the edge pixel beyond each
				// border.
				p = pixels[yi + Math.min(wm, Math.max(i, 0))];
				sir2 = stack2[i + radius];

				sir2[0] = (p & 0xff0000) >> 16;
				sir2[1] = (p & 0x00ff00) >> 8;
				sir2[2] = (p & 0x0000ff);

				rbs = r1 - Math.abs(i);
				rsum += sir2[0] * rbs;
				gsum += sir2[1] * rbs;
				bsum += sir2[2] * rbs;
				if (i > 0) {
					rinsum += sir2[0];
					ginsum += sir2[1];
					binsum += sir2[2];
				} else {
					routsum += sir2[0];
					goutsum += sir2[1];
					boutsum += sir2[2];
				}
			}
			stackpointer = radius;

			for (int x = 0; x < w; x++) {

				red[yi] = dv[rsum];
				green[yi] = dv[gsum];
				blue[yi] = dv[bsum];

				rsum -= routsum;
				gsum -= goutsum;
				bsum -= boutsum;

				stackstart = stackpointer - radius + div;
				sir2 = stack2[stackstart % div];

				routsum -= sir2[0];
				goutsum -= sir2[1];
				boutsum -= sir2[2];

				if (y == 0) {
					// Computed during the first row only and reused for all rows: the column
					// entering the window, clamped to the last column.
					vmin[x] = Math.min(x + radius + 1, wm);
				}
				p = pixels[yw + vmin[x]];

				sir2[0] = (p & 0xff0000) >> 16;
				sir2[1] = (p & 0x00ff00) >> 8;
				sir2[2] = (p & 0x0000ff);

				rinsum += sir2[0];
				ginsum += sir2[1];
				binsum += sir2[2];

				rsum += rinsum;
				gsum += ginsum;
				bsum += binsum;

				stackpointer = (stackpointer + 1) % div;
				// The pixel just right of center becomes the new center, so it moves from the
				// incoming half to the outgoing half.
				sir2 = stack2[(stackpointer) % div];

				routsum += sir2[0];
				goutsum += sir2[1];
				boutsum += sir2[2];

				rinsum -= sir2[0];
				ginsum -= sir2[1];
				binsum -= sir2[2];

				yi++;
			}
			yw += w;
		}

		for (int x = 0; x < w; x++) {
			rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
			// Starts radius rows above the top, and max(0, yp) repeats the top row. yp stops
			// advancing at the last row, so images shorter than the radius repeat the bottom row.
			yp = -radius * w;
			for (int i = -radius; i <= radius; i++) {
				yi = Math.max(0, yp) + x;

				sir2 = stack2[i + radius];

				sir2[0] = red[yi];
				sir2[1] = green[yi];
				sir2[2] = blue[yi];

				rbs = r1 - Math.abs(i);

				rsum += red[yi] * rbs;
				gsum += green[yi] * rbs;
				bsum += blue[yi] * rbs;

				if (i > 0) {
					rinsum += sir2[0];
					ginsum += sir2[1];
					binsum += sir2[2];
				} else {
					routsum += sir2[0];
					goutsum += sir2[1];
					boutsum += sir2[2];
				}

				if (i < hm) {
					yp += w;
				}
			}
			yi = x;
			stackpointer = radius;
			for (int y = 0; y < h; y++) {
				// Keeps the original alpha and writes the blurred channels, taken from what the
				// row pass left in red, green and blue.
				pixels[yi] = (pixels[yi] & 0xff000000) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];

				rsum -= routsum;
				gsum -= goutsum;
				bsum -= boutsum;

				stackstart = stackpointer - radius + div;
				sir2 = stack2[stackstart % div];

				routsum -= sir2[0];
				goutsum -= sir2[1];
				boutsum -= sir2[2];

				if (x == 0) {
					// Recomputed during the first column as row offsets, overwriting the column
					// indices the row pass stored.
					vmin[y] = Math.min(y + r1, hm) * w;
				}
				p = x + vmin[y];

				sir2[0] = red[p];
				sir2[1] = green[p];
				sir2[2] = blue[p];

				rinsum += sir2[0];
				ginsum += sir2[1];
				binsum += sir2[2];

				rsum += rinsum;
				gsum += ginsum;
				bsum += binsum;

				stackpointer = (stackpointer + 1) % div;
				sir2 = stack2[stackpointer];

				routsum += sir2[0];
				goutsum += sir2[1];
				boutsum += sir2[2];

				rinsum -= sir2[0];
				ginsum -= sir2[1];
				binsum -= sir2[2];

				yi += w;
			}
		}

		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
	}

}
