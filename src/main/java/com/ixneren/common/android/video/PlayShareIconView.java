/*
 * Draws a square round button with either a play triangle or a share glyph. onSizeChanged renders
 * the icon once into two bitmaps: a translucent grey one for the normal state and one in the
 * accent color for the pressed state. onTouchEvent sets the pressed flag and invalidates, and
 * onDraw picks the bitmap from that flag. A release that ends inside the view calls performClick,
 * and a cancel only clears the flag.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.ixneren.common.android.ColorUtils;

public class PlayShareIconView extends View {

	private Bitmap playBitmap;
	private Bitmap pressedBitmap;
	private boolean pressed = false;
	private IconType iconType;
	
	public enum IconType {
		PLAY,
		SHARE
	}
	
	public PlayShareIconView(Context context, IconType iconType) {
		super(context);
		
		this.iconType = iconType;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = getMeasuredHeight();
		
		// Measures a second time with the first pass's height on both sides, so the view is square
		// and the width spec given by the parent is ignored.
		super.onMeasure(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// A zero size or an unchanged size keeps the existing bitmaps instead of allocating new
		// ones.
		if (w == 0 || h == 0 || (w == oldw && h == oldh)) {
			return;
		}
		
		// Both bitmaps are w by w, which relies on onMeasure having made the view square.
		playBitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
		pressedBitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
		
		int radius = (int) (w*0.33f);
		
		Path path = new Path();

		switch (iconType) {
			case PLAY:
				// For w = 100 the radius is 33 and the shift is 5, giving the triangle (38,33),
				// (72,50), (38,67), moved right by delta.
				float delta = w*0.05f;
				path.moveTo(delta+(radius), radius);
				path.lineTo(delta+(w-radius), w/2);
				path.lineTo(delta+(radius), w-radius);
				path.close();
				break;
			case SHARE:

				//draw 3 circles + 2 rhoombs
				path.setFillType(Path.FillType.WINDING);
				// For w = 100 the dots sit at (32,50), (62,35) and (62,65) with radius 6. Each
				// connector is a strip 4 tall (plus or minus 2) from the left dot to a right dot.
				// WINDING fill makes the overlapping circles and strips fill as one shape.
				float dotRadius = w*0.06f;
				float outerHorizontalOffset = w*0.32f;
				float rightHorizontalOffset = w*0.62f;
				float outerVerticalCenterOffset = w*0.35f;
				float outerVerticalOffset = w-outerVerticalCenterOffset;
				float verticalCenter = w/2f;
				path.addCircle(outerHorizontalOffset, verticalCenter, dotRadius, Path.Direction.CW);
				path.addCircle(rightHorizontalOffset, outerVerticalCenterOffset, dotRadius, Path.Direction.CW);
				path.addCircle(rightHorizontalOffset, outerVerticalOffset, dotRadius, Path.Direction.CW);
				float connectorOffset = w*0.02f;//too make connectors thicker put larger here

				path.moveTo(outerHorizontalOffset, verticalCenter-connectorOffset);
				path.lineTo(rightHorizontalOffset, outerVerticalCenterOffset-connectorOffset);
				path.lineTo(rightHorizontalOffset, outerVerticalCenterOffset+connectorOffset);
				path.lineTo(outerHorizontalOffset, verticalCenter+connectorOffset);
				path.close();
				path.moveTo(outerHorizontalOffset, verticalCenter-connectorOffset);
				path.lineTo(rightHorizontalOffset, outerVerticalOffset-connectorOffset);
				path.lineTo(rightHorizontalOffset, outerVerticalOffset+connectorOffset);
				path.lineTo(outerHorizontalOffset, verticalCenter+connectorOffset);
				path.close();
				break;
		}

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


		drawIconBitmap(playBitmap, path, paint, 0x80333333);
		drawIconBitmap(pressedBitmap, path, paint, ColorUtils.getAccentColor(getContext()));
	}

	private void drawIconBitmap(Bitmap bitmap, Path path, Paint paint, int backgroundColor) {
		Canvas canvas = new Canvas(bitmap);
		// The circle's radius is 0.44 of the width, centred in the bitmap. The glyph is filled
		// first in the background color and then in translucent white, so it ends up as white over
		// that color.
		float radius = bitmap.getWidth() *0.44f;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(backgroundColor);
		canvas.drawCircle(bitmap.getWidth()*0.5f, bitmap.getHeight()*0.5f, radius, paint);
		canvas.drawPath(path, paint);
		paint.setColor(0xC0FFFFFF);
		canvas.drawPath(path, paint);
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		// Before the first onSizeChanged both bitmaps are still null.
		if (pressed) {
			canvas.drawBitmap(pressedBitmap, 0, 0, null);
		} else {
			canvas.drawBitmap(playBitmap, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		
		float x = event.getX();
		float y = event.getY();
		if (action == MotionEvent.ACTION_DOWN) {
			pressed = true;
			invalidate(); //TODO redraw only pressed area
		} else if (action == MotionEvent.ACTION_UP && pressed) {
			pressed = false;
			invalidate(); //TODO redraw only pressed area
			if (x > 0 && y >= 0 && x < getWidth() && y < getHeight()) {
				performClick();
			}
		} else if (action == MotionEvent.ACTION_CANCEL && pressed) {
			pressed = false;
			invalidate(); //TODO redraw only pressed area
		}
		// Returning true for every action keeps the later events of the gesture coming to this
		// view.
		return true;
	}
}
