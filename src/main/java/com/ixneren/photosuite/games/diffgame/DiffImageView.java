/*
 * Adds game overlays on top of the zoomable bitmap: a circle for each DiffPoint, a short-lived
 * cancel icon at a tapped spot, and a dimmed frame around a highlight rectangle. DiffPoints and
 * highlight bounds are fractions of the bitmap size. On every draw they are converted to view
 * pixels through the current image matrix, so the overlays follow pan and zoom. The tap marker is
 * instead kept in bitmap pixels, found by inverting the matrix at tap time.
 */
package com.ixneren.photosuite.games.diffgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.geometry.Point2;

import java.util.ArrayList;
import java.util.List;

public class DiffImageView extends ZoomableImageView {
	private Paint circlePaint;
	/**
	 * Radius in pixels at fit scale. onDraw multiplies it by current scale over fit scale, so
	 * circles grow with zoom.
	 */
	private int circleRadius;
	private List<DiffPoint> diffPoints = new ArrayList<DiffPoint>();
	private float[] matrixValues = new float[9];
	/**
	 * Tapped point in bitmap pixel coordinates, or null while no marker is shown.
	 */
	private Point2 selectedPoint;
	private Bitmap cancelIcon;
	
	/**
	 * Highlight bounds as fractions of bitmap width and height; they are read only while
	 * hasHighlight is true.
	 */
	private float rectTop;
	private float rectBottom;
	private float rectLeft;
	private float rectRight;
	private boolean hasHighlight = false;
	private Paint overlayPaint = new Paint();
	
	private Matrix inverseMatrix = new Matrix();
	private float[] touchPoint = new float[2];

	
	public DiffImageView(Context context) {
		super(context);
		initPaints(context);
	}
	
	public DiffImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}
	
	
	public void initPaints(Context context) {
		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(Color.GREEN);
		circlePaint.setStrokeWidth(DisplayUtil.dpToPx(context, 2f));
		circlePaint.setStyle(Style.STROKE);

		overlayPaint.setColor(0xA0606060);
		overlayPaint.setStyle(Style.FILL);

		circleRadius = (int) DisplayUtil.dpToPx(context, 24f);
		
	}
	
	public void showTemporaryMarker(float x, float y, int durationMillis) {
		touchPoint[0]=x;
		touchPoint[1]=y;

		// Inverting the matrix maps the touch from view pixels back to bitmap pixels, so the
		// marker stays on the same image spot if the user zooms before it expires.
		getImageMatrix().invert(inverseMatrix);
		inverseMatrix.mapPoints(touchPoint);
		
		final Point2 point = new Point2(touchPoint[0], touchPoint[1]);
		this.selectedPoint = point;
		// The timer clears only its own point. A newer tap replaces selectedPoint, so an older
		// pending timer finds a different object and leaves the newer marker alone.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (DiffImageView.this.selectedPoint == point) {
					DiffImageView.this.selectedPoint = null;
					invalidate();
				}
			}
		}, durationMillis);
		invalidate();
	}
	
	public void addPoint(DiffPoint diffPoint) {
		diffPoints.add(diffPoint);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		for (DiffPoint diffPoint : diffPoints) {
			Point2 viewPoint = pointToView(diffPoint);
			
			getImageMatrix().getValues(matrixValues);
			// buildImageMatrix scales both axes by the same factor, so the Y entry gives the zoom.
			// For example, at twice the fit scale a 24dp radius is drawn as 48dp.
			float scale = matrixValues[Matrix.MSCALE_Y];
			canvas.drawCircle(viewPoint.x, viewPoint.y, circleRadius * (scale / getScaleFit()), circlePaint);

		}
		
		if (selectedPoint != null){
			touchPoint[0] = selectedPoint.x;
			touchPoint[1] = selectedPoint.y;
			getImageMatrix().mapPoints(touchPoint);
			
			if (cancelIcon == null){
				Bitmap icon = BitmapFactory.decodeResource(getResources(),
						com.ixneren.photosuite.lib.R.drawable.ic_cancel);
				cancelIcon = Bitmap.createBitmap(icon.getWidth(),
						icon.getHeight(), Bitmap.Config.ARGB_8888);
				Paint paint = new Paint();
				// SRC_IN keeps the icon's alpha shape and replaces its colour with the filter
				// colour; the tinted copy is built once and reused.
				paint.setColorFilter(new PorterDuffColorFilter(0xFFFF6060,
						PorterDuff.Mode.SRC_IN));
				new Canvas(cancelIcon).drawBitmap(icon, 0, 0, paint);
			}
			
			canvas.drawBitmap(cancelIcon,
					touchPoint[0] - cancelIcon.getWidth() / 2,
					touchPoint[1] - cancelIcon.getHeight() / 2, null);
		}
		
		if (hasHighlight){
			Point2 topLeft = imageToView(rectLeft, rectTop);
			Point2 bottomRight = imageToView(rectRight, rectBottom);
			
			// Four rectangles cover everything outside the highlight: full-width bands above and
			// below it, then left and right strips between them.
			canvas.drawRect(0, 0, getWidth(), topLeft.y, overlayPaint);
			canvas.drawRect(0, bottomRight.y, getWidth(), getHeight(), overlayPaint);
			canvas.drawRect(0, topLeft.y, topLeft.x, bottomRight.y, overlayPaint);
			canvas.drawRect(bottomRight.x, topLeft.y, getWidth(), bottomRight.y, overlayPaint);
		}
	}

	public void setHighlightRect(float left, float top, float right, float bottom) {
		hasHighlight = true;
		this.rectLeft = left;
		this.rectTop = top;
		this.rectRight = right;
		this.rectBottom = bottom;
		// Centres on the rectangle midpoint at 1.5 times fit scale; for example, left 0.2 and
		// right 0.4 centre at 0.3 of the bitmap width.
		animateZoomTo((left+right)/2, (top+bottom)/2, 1.5f);
		invalidate();
	}
	
	public void clearHighlight() {
		if (hasHighlight){
			hasHighlight = false;
			invalidate();
		}
	}
	
	public void clearPoints() {
		diffPoints.clear();
		invalidate();
	}
	
	private Point2 pointToView(DiffPoint diffPoint) {
		return imageToView(diffPoint.getX(), diffPoint.getY());
	}

	/**
	 * Fractions are first scaled to bitmap pixels (x 0.5 on an 800-wide bitmap gives 400), then
	 * mapped into view pixels; a bitmap must be set.
	 */
	private Point2 imageToView(float x, float y) {
		Bitmap bitmap = getBitmap();
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		
		float[] point = new float[]{w*x, h*y};
		getImageMatrix().mapPoints(point);
		return new Point2(point[0], point[1]);
	}

	
}
