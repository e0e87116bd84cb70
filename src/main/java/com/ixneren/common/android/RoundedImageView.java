package com.ixneren.common.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that cuts the image to a circle shape.
 *
 */
public class RoundedImageView extends ImageView {

	/**
	 * Circle-cropped copy of the drawable. A size change or a new drawable clears it.
	 */
	private Bitmap roundedBitmap;

	/**
	 * The drawable that roundedBitmap was made from.
	 */
	private Drawable roundedSource;

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundedImageView(Context context) {
		super(context);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		roundedBitmap = null;
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();	
		
		Drawable d = getDrawable();
		if (w > 0 && h > 0 && (roundedBitmap == null || d != roundedSource)) {
			roundedBitmap = null;
			roundedSource = d;
			if (d instanceof BitmapDrawable) {
				// The drawable must be a BitmapDrawable for this cast to succeed.
				Bitmap b = ((BitmapDrawable)d).getBitmap();
				// Cropped to the view width and then centered. Until a drawable exists, the plain
				// ImageView drawing is used.
				roundedBitmap = BitmapHelper.cropToCircle(b, w);
			}
		}
		
		if (roundedBitmap != null) {
			canvas.drawBitmap(roundedBitmap, (w - roundedBitmap.getWidth()) / 2, (h - roundedBitmap.getHeight()) / 2, null);
		} else {
			super.onDraw(canvas);
		}
		
	}
	
}
