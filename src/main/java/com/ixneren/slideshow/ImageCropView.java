/*
 * Lets the user crop an image on a slide: the image is drawn under a darkened overlay with a clear
 * crop window, which is either a rectangle resized by four corner handles or a fixed shape scaled
 * to fitWidth and centered. setImage reads any saved crop and starts a thread that loads the
 * thumbnail; once the bitmap is posted back, initCropRect lays out the window. Touches either drag
 * a handle or go to a gesture detector, whose pan, zoom and rotation are previewed in onDraw and
 * folded into centerX, centerY, scale and rotation when the gesture ends. createCrop turns that
 * state back into a Crop.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.SvgPath;
import com.ixneren.common.android.TransformGestureDetector;
import com.ixneren.common.android.media.model.Crop;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.common.geometry.Point2;

public class ImageCropView extends SlideEditLayer implements TransformGestureDetector.TransformListener {
	
	
	/**
	 * Loads the thumbnail off the UI thread, then hands it to the UI thread, which sets it, lays out
	 * the crop and redraws. If loading yields null, the view keeps no bitmap and ignores touches.
	 */
	private class BitmapLoader extends Thread {
		
		@Override
		public void run() {
			final Bitmap b = ThumbnailHelper.loadThumbnailSized(getViewContext(), image, Math.min(getImageWidth(), getImageHeight()), view.getDocumentPath()).getBitmap();
			if (b == null) {
				return;
			}
			view.post(new Runnable() {
				@Override
				public void run() {
					bitmap = b;
					initCropRect();
					invalidateView();
				}
			});
		}
		
	}
	private Image image;

	private Bitmap bitmap = null;
	private Matrix matrix = new Matrix();
	/**
	 * Scratch vector for rotating offsets through matrix; matrix is also shared scratch, reset by
	 * each method that uses it.
	 */
	float[] tmpPoint = new float[2];
	private Paint bitmapPaint = new Paint();
	private Path outlinePath = new Path();
	private Path tmpPath = new Path();
	private Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Index into handles of the corner being dragged, or -1 when none is.
	 */
	private int activeHandle = -1;

	/*
	 *	0 -- 1
	 *	|    |
	 *	3 -- 2
	 */
	private Point2[] handles = new Point2[4];
	private Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int accentColor;
	private float handleRadius;
	private SvgPath cropShape;
	/**
	 * Width in view pixels that the crop shape's unit width maps to, in shape mode and when a
	 * saved crop is laid out.
	 */
	private float fitWidth;
	private float lastTouchX;
	private float lastTouchY;
	/**
	 * Crop rectangle edges in view pixels, used in rect mode.
	 */
	private float left;
	private float right;
	private float top;
	private float bottom;
	private boolean rectMode;
	/**
	 * Committed factor from bitmap pixels to view pixels, excluding an in-progress pinch.
	 */
	private float scale;
	/**
	 * Bitmap point, as fractions of its width and height, drawn at the image rect's center; 0.5,
	 * 0.5 is the bitmap's middle.
	 */
	private float centerX;
	private float centerY;
	/**
	 * Set once the user changes the crop after setImage; isActive reports it.
	 */
	private boolean dirty = false;
	private TransformGestureDetector transformHelper;
	/**
	 * Committed rotation in degrees, as Matrix.postRotate takes it.
	 */
	private float rotation;


	ImageCropView(SlideEditView view) {
		super(view);
		Context c = getViewContext();
		transformHelper = new TransformGestureDetector(getViewContext(), this);

		bitmapPaint.setFilterBitmap(true);

		overlayPaint.setStyle(Paint.Style.FILL);
		overlayPaint.setColor(0xb0333333);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(DisplayUtil.dpToPx(c, 1));
		outlinePaint.setColor(0xffffffff);
		float dashwidth = DisplayUtil.dpToPx(c, 6);
		outlinePaint.setPathEffect(new DashPathEffect(new float[]{dashwidth, dashwidth}, 0));
		for (int i=0;i<handles.length;i++) {
			handles[i] = new Point2();
		}
		handlePaint.setStyle(Paint.Style.FILL);
		handleRadius = DisplayUtil.dpToPx(c, 24);
		accentColor = ColorUtils.getAccentColor(c);
	}
	@Override
	protected void reset() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
	
	
	/**
	 * Restores state from a saved crop or defaults to a centered rectangle; a non-video image
	 * without a crop keeps the rotation already held. The crop rect is laid out later, once the
	 * loader delivers the bitmap.
	 */
	void setImage(Image image) {
		this.image = image;
		if (image.hasCrop()) {
			Crop crop = image.getCrop();
			centerX = crop.getImageCenterX();
			centerY = crop.getImageCenterY();
			rotation = crop.getImageRotate();
			cropShape = crop.getGeneralPath();
			readCropState();
		} else {
			rectMode = true;
			centerX = 0.5f;
			centerY = 0.5f;
			if (image.getType() == Image.TYPE_VIDEO) {
				rotation = 0;
			}
		}
		dirty = false;
		new BitmapLoader().start();
		
	}
	
	/**
	 * With a saved crop the stored fitWidth wins and ratio is ignored.
	 */
	public float widthForRatio(float ratio) {
		if (image.hasCrop()) {
			return fitWidth;
		}
		return computeFitWidth(ratio);
	}
	
	/**
	 * Aims for 60% of the image width but caps the height at 80% of the image height. Example:
	 * image 1000x800 and ratio 2 give 600, since the height of 300 fits under 640; ratio 0.5 would
	 * need a height of 1200, so the width becomes 640 × 0.5 = 320.
	 */
	private float computeFitWidth(float ratio) {
		float desiredWidth = getImageWidth() * 0.6f;
		if (desiredWidth / ratio > getImageHeight() * 0.8f) {
			return getImageHeight() * 0.8f * ratio;
		}
		return desiredWidth;
	}	
	/**
	 * The shape's bounds ratio sets fitWidth, so shapes are fitted by width and their height
	 * follows.
	 */
	private void readCropState() {
		rectMode = cropShape.isRectangle();
		RectF bounds = cropShape.getBounds();
		float ratio = bounds.width() / bounds.height();
		fitWidth = computeFitWidth(ratio);
	}

	/**
	 * Re-lays out the crop only if the bitmap is loaded; otherwise the loader's initCropRect does
	 * it.
	 */
	void setCropShape(SvgPath cropShape) {
		this.cropShape = cropShape;
		readCropState();
		if (bitmap != null) {
			initCropRect();
		}
		dirty = true;
		invalidateView();
	}
		
	@Override
	boolean isActive() {
		return dirty;
	}
	
	
	/**
	 * An outer rectangle 10 px larger than the image rect plus the crop outline, under even-odd
	 * fill, means filling darkens only what lies outside the crop while stroking draws both
	 * borders.
	 */
	private void updateOutline() {
		outlinePath.reset();
		outlinePath.setFillType(Path.FillType.EVEN_ODD);
		Rect imageRect = getImageRect();
		int padding = 10;
		int l = imageRect.left-padding;
		int t = imageRect.top-padding;
		int r = imageRect.right+padding;
		int b = imageRect.bottom+padding;
		outlinePath.moveTo(l,t);
		outlinePath.lineTo(r,t);
		outlinePath.lineTo(r,b);
		outlinePath.lineTo(l,b);
		outlinePath.close();
		if (rectMode) {
			appendRectPath();
		} else {
			appendShapePath();
		}
	}

	/**
	 * Scales the shape uniformly by fitWidth and moves its origin to the image-rect center, so a
	 * shape spanning -0.5..0.5 horizontally becomes fitWidth pixels wide.
	 */
	private void appendShapePath() {
		tmpPath.reset();
		cropShape.applyTo(tmpPath);
		matrix.reset();
		matrix.postScale(fitWidth,fitWidth);
		matrix.postTranslate(getImageRect().centerX(), getImageRect().centerY());
		tmpPath.transform(matrix);
		outlinePath.addPath(tmpPath);
	}

	private void appendRectPath() {
		outlinePath.moveTo(left,top);
		outlinePath.lineTo(right,top);
		outlinePath.lineTo(right,bottom);
		outlinePath.lineTo(left, bottom);
		outlinePath.close();
	}

	
	/**
	 * Converts view state into a Crop whose shape is one unit wide, whose center is a bitmap
	 * fraction and whose scale is displayed image width over shape width. The bitmap must be
	 * loaded, since its size sets the scale.
	 */
	Crop createCrop() {
		Rect imageRect = getImageRect();

		float shapeX;
		float shapeY;
		float newImageWidth;
		float newImageHeight;
		float newShapeWidth;
		SvgPath shape;
		if (rectMode) {
			
			newShapeWidth = right-left;
			float newShapeHeight = bottom-top;
			shape = new SvgPath();
			// Height over width, halved, keeps the unit-width rectangle's aspect ratio: a 400x200
			// crop gives ±0.5 by ±0.25.
			float halfRatio = newShapeHeight / newShapeWidth * 0.5f;
			shape.moveTo(-0.5f, -halfRatio);
			shape.lineTo(0.5f, -halfRatio);
			shape.lineTo(0.5f, halfRatio);
			shape.lineTo(-0.5f, halfRatio);
			shape.close();
			// Offset of the crop's center from the view center in pixels; a shape is always
			// centered, so its offset is zero.
			shapeX = (left + right)/2f - imageRect.centerX();
			shapeY = (top + bottom)/2f - imageRect.centerY();
		} else {
			shape = cropShape;
			newShapeWidth = fitWidth;
			cropShape.getBounds();
			shapeX = 0;
			shapeY = 0;
		}
		newImageWidth = bitmap.getWidth() * scale;
		newImageHeight = bitmap.getHeight() * scale;
		// Example: a 2000 px bitmap at scale 0.3 is 600 px on screen; with a 300 px crop, s = 2.
		float s = newImageWidth/newShapeWidth;
		float ix = centerX;
		float iy = centerY;
		
		
		// The screen offset is rotated back by the image rotation so it lies along the bitmap's
		// own axes before becoming fractions.
		if (rotation != 0) {
			matrix.reset();
			matrix.postRotate(-rotation);
			tmpPoint[0] = shapeX;
			tmpPoint[1] = shapeY;
			matrix.mapVectors(tmpPoint);
			shapeX = tmpPoint[0];
			shapeY = tmpPoint[1];
		}
		
		// Dividing by the displayed size turns pixels into bitmap fractions: 60 px right on a 600
		// px-wide image moves the center by 0.1.
		ix = ix + shapeX/newImageWidth;
		iy = iy + shapeY/newImageHeight;
		
		return new Crop(shape.toSvgString(), ix, iy, s, rotation);

	}
	
	@Override
	protected void onDraw(Canvas c) {
		if (bitmap != null) {
			float tx = transformHelper.getTranslateX();
			float ty = transformHelper.getTranslateY();
			float s = transformHelper.getScale();
			float tr = transformHelper.getRotation();
			
			float r = rotation + tr;
			
			// The pan is applied before the rotation in the matrix, so it is pre-rotated by -r to
			// match the finger's on-screen movement.
			if (r != 0 && (tx != 0 || ty != 0)) {
				matrix.reset();
				matrix.postRotate(-r);
				tmpPoint[0] = tx;
				tmpPoint[1] = ty;
				matrix.mapVectors(tmpPoint);
				tx = tmpPoint[0];
				ty = tmpPoint[1];
			}
			
			matrix.reset();
			matrix.postTranslate(-centerX * bitmap.getWidth(), -centerY * bitmap.getHeight());
			matrix.postScale(s * scale,s * scale);
			matrix.postTranslate(tx, ty);
			matrix.postRotate(r);
			matrix.postTranslate(getImageRect().centerX(), getImageRect().centerY());

			c.drawBitmap(bitmap, matrix, bitmapPaint);
		}
		// Overlay fill and dashed outline both use the even-odd path built by updateOutline.
		c.drawPath(outlinePath, overlayPaint);
		if (rectMode) {
			for (int i=0;i<handles.length;i++) {
				handlePaint.setColor(accentColor);
				outlinePaint.setAlpha(0x8c);
				c.drawCircle(handles[i].x, handles[i].y, handleRadius, handlePaint);
				if (activeHandle == i) {
					handlePaint.setColor(0x40FFFFFF);
					c.drawCircle(handles[i].x, handles[i].y, handleRadius, handlePaint);
				}
			}
		}

		// The outline turns accent-colored while a handle is dragged.
		if (activeHandle >= 0) {
			outlinePaint.setColor(accentColor);
		} else {
			outlinePaint.setColor(0xffffffff);
		}
		c.drawPath(outlinePath, outlinePaint);
	}

	@Override
	protected boolean onTouchEvent(MotionEvent e) {
		// Touches are ignored until the bitmap has loaded.
		if (bitmap == null) {
			return false;
		}
		
		int action = e.getActionMasked();
		float x = e.getX();
		float y = e.getY();
				
		if (action == MotionEvent.ACTION_DOWN) {
			activeHandle = -1;
			if (rectMode) {
				for (int i=0;i<handles.length; i++) {
					Point2 p = handles[i];
					// The hit area is a square of side 2 × handleRadius around each corner; the
					// first match in index order wins.
					if (Math.abs(p.x - x) <= handleRadius && Math.abs(p.y - y) <= handleRadius) {
						activeHandle = i;
						lastTouchX = x;
						lastTouchY = y;
						invalidateView();
						return true;
					}
				}
			}
		} else if (action == MotionEvent.ACTION_UP && activeHandle >= 0) {
			activeHandle = -1;
			invalidateView();
			return true;
		} else if (action == MotionEvent.ACTION_MOVE && activeHandle >= 0) {
			// Each corner moves its two adjacent edges, per the diagram on handles. Clamps keep
			// edges handleRadius inside the image rect and the rectangle at least 2 × handleRadius
			// across; lastTouch advances only on the axes that moved.
			Rect imageRect = getImageRect();
			if (activeHandle == 0 || activeHandle == 1) {
				top += y - lastTouchY;
				top = Interpolation.clamp(top, imageRect.top + handleRadius, bottom - handleRadius*2f);
				lastTouchY = y;
			} 
			if (activeHandle == 2 || activeHandle == 3) {
				bottom += y - lastTouchY;
				bottom = Interpolation.clamp(bottom, top + handleRadius*2f, imageRect.bottom - handleRadius);
				lastTouchY = y;
			}
			if (activeHandle == 0 || activeHandle == 3) {
				left += x - lastTouchX;
				left =  Interpolation.clamp(left, imageRect.left + handleRadius, right - handleRadius*2f);
				lastTouchX = x;
			} 
			if (activeHandle == 1 || activeHandle == 2) {
				right += x - lastTouchX;
				right =  Interpolation.clamp(right, left + handleRadius*2f, imageRect.right - handleRadius);
				lastTouchX = x;
			}
			dirty = true;
			syncHandles();
			updateOutline();
			invalidateView();
			return true;
		}
		// Events not owned by a handle, including a down event that hits no handle, go to the
		// gesture detector.
		if (activeHandle < 0) {
			return transformHelper.onTouchEvent(e);
		}
		return super.onTouchEvent(e);
	}

	@Override
	public void onTransformStart(TransformGestureDetector detector) {
		invalidateView();
	}

	/**
	 * An identity gesture leaves state untouched and dirty unset; otherwise the pan is pre-rotated
	 * as in onDraw and folded into the committed fields.
	 */
	@Override
	public void onTransformEnd(TransformGestureDetector detector) {
		float tx = detector.getTranslateX();
		float ty = detector.getTranslateY();
		float s = detector.getScale();
		float tr = detector.getRotation();
		
		if (tx == 0 && ty == 0 && s == 1f && tr == 0) {
			return;
		}
		
		float r = rotation + tr;		
		if (r != 0 && (tx != 0 || ty != 0)) {
			matrix.reset();
			matrix.postRotate(-r);
			tmpPoint[0] = tx;
			tmpPoint[1] = ty;
			matrix.mapVectors(tmpPoint);
			tx = tmpPoint[0];
			ty = tmpPoint[1];
		}
		
		rotation += tr;
		scale *= s;
		// tx is in view pixels at the new scale; dividing by scale and bitmap width gives a
		// fraction. Example: 100 px at scale 0.5 on a 2000 px bitmap lowers centerX by 0.05.
		centerX -= tx / scale / bitmap.getWidth();
		centerY -= ty / scale / bitmap.getHeight();
		dirty = true;
		invalidateView();
	}

	/**
	 * Copies the edges to the corners in the clockwise 0-1-2-3 order.
	 */
	private void syncHandles() {
		handles[0].x=handles[3].x=left;
		handles[1].x=handles[2].x=right;
		handles[0].y=handles[1].y=top;
		handles[2].y=handles[3].y=bottom;
	}

	/**
	 * Without a crop, the rectangle takes the bitmap's aspect ratio and scale makes the bitmap
	 * fill it exactly: 2000x1000 with a fit width of 600 gives 600x300 and scale 0.3. With a crop,
	 * scale inverts createCrop's s, and the rectangle is recentered at fitWidth with the shape's
	 * ratio, since the saved offset already lives in centerX and centerY.
	 */
	private void initCropRect() {
		Crop crop = image.getCrop();
		if (crop == null) {
			float bitmapRatio = (float)bitmap.getWidth()/(float)bitmap.getHeight();
			float desiredWidth = computeFitWidth(bitmapRatio);
			float newShapeWidth = desiredWidth;
			float newShapeHeight = newShapeWidth / bitmap.getWidth() * bitmap.getHeight();
			float cx = getImageRect().centerX();
			float cy = getImageRect().centerY();
			float w = newShapeWidth/2f;
			float h = newShapeHeight/2f;
			top = cy - h;
			bottom = cy + h;
			left = cx - w;
			right = cx + w;
			scale = newShapeWidth / bitmap.getWidth();
			updateOutline();
			syncHandles();
		} else {
			scale = crop.getImageScale() * fitWidth / bitmap.getWidth();
			
			if (rectMode) {
				RectF bounds = cropShape.getBounds();

				float halfWidth = fitWidth * 0.5f;
				float halfHeight = (halfWidth/bounds.width()) * bounds.height();				
				Rect imageRect = getImageRect();
				top = imageRect.centerY() - halfHeight;
				bottom = imageRect.centerY() + halfHeight;
				left = imageRect.centerX() - halfWidth;
				right = imageRect.centerX() + halfWidth;
				
				updateOutline();
				syncHandles();					
			} else {
				updateOutline();
				return;
			}
		}
	}

}
