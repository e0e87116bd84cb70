/*
 * Shows an image under a darkened mask and lets the user pan, zoom and rotate it with gestures
 * while the crop region stays fixed on screen. The crop region is either a freeform rectangle with
 * four draggable corner handles or a shape path scaled to 60% of the view width. setImage stores
 * the image path, rotation and any saved Crop. Once the view has a size, loadBitmap and
 * setupImageAndCrop derive the crop bounds and the image offset, zoom and rotation, and updatePath
 * rebuilds the mask. onDraw previews live gesture deltas, onTransformEnd folds them into the
 * stored state, and getCropData turns that state back into a Crop.
 */
package com.ixneren.collagemaker.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.SvgPath;
import com.ixneren.common.android.TransformGestureDetector;
import com.ixneren.common.android.media.ImageLoader;
import com.ixneren.common.android.media.model.Crop;
import com.ixneren.common.geometry.Interpolation;

import java.util.ArrayList;
import java.util.List;

public class CropView extends View implements TransformGestureDetector.TransformListener {
	/**
	 * Rotation given to setImage; setupImageAndCrop resets rotation to it before any saved crop
	 * rotation is applied.
	 */
	private float initialRotation = 0f;
	private TransformGestureDetector transformer;
	private Bitmap bitmap;
	private String imagePath;
	private Paint bitmapPaint = new Paint();

	/**
	 * Image point shown at the view centre, as a fraction of bitmap width and height; 0.5 is the
	 * bitmap centre.
	 */
	private float offsetX = 0.5f;
	private float offsetY = 0.5f;
	/**
	 * Committed bitmap-to-view scale; while a gesture runs, onDraw multiplies it by the detector's
	 * live scale.
	 */
	private float zoom = 1f;
	private float rotation = 0;
	private Matrix matrix = new Matrix();
	/**
	 * Scratch vector for rotating pan and centre offsets without allocating in onDraw.
	 */
	private float[] tmpVector = new float[] {0, 0};

	/**
	 * Crop rectangle in view pixels, used only in freeform mode.
	 */
	private float cropLeft;
	private float cropRight;
	private float cropTop;
	private float cropBottom;
	
	/**
	 * Holds a view-sized rectangle plus the crop outline; updatePath sets even-odd fill so the
	 * area inside the crop stays undarkened.
	 */
	private Path maskPath = new Path();
	private Path shapePath = new Path();
	private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private float handleRadius;
	private List<PointF> handles = new ArrayList<PointF>();
	/**
	 * Index of the handle being dragged, or -1. Handles are ordered top-left, top-right,
	 * bottom-right, bottom-left.
	 */
	private int activeHandle = -1;
	
	private SvgPath shape;	
	private Crop crop;
	private boolean freeform = true;
	
	public CropView(Context context) {
		super(context);
		initPaints(context);
	}
	
	public CropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }
    
    private void initPaints(Context context) {
    	transformer = new TransformGestureDetector(context, this);
    	
    	bitmapPaint.setFilterBitmap(true);
    	
    	maskPaint.setStyle(Paint.Style.FILL);
    	maskPaint.setColor(0xA0333333);
    	    
    	strokePaint.setStyle(Paint.Style.STROKE);
    	strokePaint.setStrokeWidth(DisplayUtil.dpToPx(context, 1));
    	strokePaint.setColor(0xFFFFFFFF);
    	float d = DisplayUtil.dpToPx(context, 5);
    	strokePaint.setPathEffect(new DashPathEffect(new float[] {d, d}, 0));
    	
    	handlePaint.setStyle(Paint.Style.FILL);
    	handleRadius = DisplayUtil.dpToPx(context, 24);
    }
	
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	super.onSizeChanged(w, h, oldw, oldh);
    	
    	// Skips a zero size because the bitmap's requested size and the crop bounds are both
    	// derived from width and height.
    	if (w!=0 && h!=0) {
    		loadBitmap();
        	setupImageAndCrop(true);
        	updatePath();
    	}
    }

	private void updatePath() {
		maskPath.reset();
		maskPath.setFillType(Path.FillType.EVEN_ODD);
		
		// The outer rectangle extends 20px past every edge so the dashed stroke drawn along
		// maskPath stays out of view.
		int margin = 20;
		int w = getWidth()+margin;
		int h = getHeight()+margin;
		
		maskPath.moveTo(-margin, -margin);
		maskPath.lineTo(w, -margin);
		maskPath.lineTo(w, h);
		maskPath.lineTo(-margin, h);
		maskPath.close();

		if (freeform) {
			updateCropHandles();
		} else {
			updateShapePath();
		}
	}

	private void updateShapePath() {
		// Example: on a 1000px-wide view the unit square from setImage becomes a 600px square
		// centred in the view.
		float scale = getWidth()*0.6f;
		
		shapePath.reset();
		shape.applyTo(shapePath);
		matrix.reset();
		matrix.postScale(scale, scale);
		matrix.postTranslate(getWidth()/2, getHeight()/2);
		shapePath.transform(matrix);
		
		maskPath.addPath(shapePath);
		// Clearing the handles makes touches in shape mode fall through to the gesture detector.
		handles.clear();
	}

	private void updateCropHandles() {
		maskPath.moveTo(cropLeft, cropTop);
		maskPath.lineTo(cropRight, cropTop);
		maskPath.lineTo(cropRight, cropBottom);
		maskPath.lineTo(cropLeft, cropBottom);
		maskPath.close();
		
		// Reuses the four PointF objects, recreating them only after shape mode has cleared the
		// list.
		if (handles.size()!=4) {
			handles.clear();
			for (int i=0; i<4; i++) {
				handles.add(new PointF());
			}
		}
		handles.get(0).set(cropLeft, cropTop);
		handles.get(1).set(cropRight, cropTop);
		handles.get(2).set(cropRight, cropBottom);
		handles.get(3).set(cropLeft, cropBottom);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			float tX = transformer.getTranslateX();
			float tY = transformer.getTranslateY();
			float s = transformer.getScale();
			float r = transformer.getRotation();
			
			r += rotation;
			
			// Pan is applied before the rotation below, so it is first rotated by -r; the two
			// rotations cancel and a drag moves the image in the finger's screen direction.
			if (r!=0 && (tX!=0 || tY!=0)) {
				matrix.reset();
				matrix.postRotate(-r);
				tmpVector[0] = tX;
				tmpVector[1] = tY;
				matrix.mapVectors(tmpVector);
				tX = tmpVector[0];
				tY = tmpVector[1];
			}
						
			matrix.reset();
			// Matrix order: move the offset point to the origin, scale, pan, rotate, then move to
			// the view centre.
			matrix.postTranslate(-offsetX*bitmap.getWidth(), -offsetY*bitmap.getHeight());
			matrix.postScale(zoom*s, zoom*s);
			matrix.postTranslate(tX, tY);
			matrix.postRotate(r);
			
			matrix.postTranslate(getWidth()/2, getHeight()/2);			
			canvas.drawBitmap(bitmap, matrix, bitmapPaint);
		}
		
		// Drawn after the bitmap so everything outside the crop is darkened.
		canvas.drawPath(maskPath, maskPaint);
		
		for (int i=0; i<handles.size(); i++) {
			PointF h = handles.get(i);
			if (i==activeHandle) {
				handlePaint.setColor(0xC0FFD980);
			} else {
				handlePaint.setColor(0xA0017FA8);
			}
			canvas.drawCircle(h.x, h.y, handleRadius, handlePaint);
		}
		
		if (activeHandle >= 0) {
			strokePaint.setColor(0xFFFFD980);
		} else {
			strokePaint.setColor(0xFFFFFFFF);
		}
		canvas.drawPath(maskPath, strokePaint);
	}
	
	private float touchLastX;
	private float touchLastY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int a = event.getActionMasked();
		float x = event.getX();
		float y = event.getY();
		
		if (a == MotionEvent.ACTION_DOWN) {
			activeHandle = -1;
			for (int i=0; i<handles.size(); i++) {
				PointF h = handles.get(i);
				// The hit test is a square of half-width handleRadius, and the first matching
				// handle wins.
				if (Math.abs(h.x-x)<=handleRadius && Math.abs(h.y-y)<=handleRadius) {
					activeHandle = i;
					touchLastX = x;
					touchLastY = y;
					invalidate();
					return true;
				}
			}
		} else if (a == MotionEvent.ACTION_UP && activeHandle>=0) {
			activeHandle = -1;
			invalidate();
			return true;
		} else if (a == MotionEvent.ACTION_MOVE && activeHandle>=0) {
			// Each handle moves the two edges it touches. The clamps keep every edge at least
			// handleRadius from the view border and the crop at least 2*handleRadius wide and
			// high. Example: with handleRadius 72 and cropBottom 900, cropTop stays within
			// 72..756.
			if (activeHandle == 0 || activeHandle == 1) {
				cropTop += y-touchLastY;
				cropTop = Interpolation.clamp(cropTop, handleRadius, cropBottom-(2*handleRadius));
				touchLastY = y;
			}
			if (activeHandle == 2 || activeHandle == 3) {
				cropBottom += y-touchLastY;
				cropBottom = Interpolation.clamp(cropBottom, cropTop+(2*handleRadius), getHeight()-(handleRadius));
				touchLastY = y;
			}
			if (activeHandle == 0 || activeHandle == 3) {
				cropLeft += x-touchLastX;
				cropLeft = Interpolation.clamp(cropLeft, handleRadius, cropRight-(2*handleRadius));
				touchLastX = x;
			}
			if (activeHandle == 1 || activeHandle == 2) {
				cropRight += x-touchLastX;
				cropRight = Interpolation.clamp(cropRight, cropLeft+(2*handleRadius), getWidth()-(handleRadius));
				touchLastX = x;
			}
			updatePath();
			invalidate();
			return true;
		}
		
		// Touches that did not start on a handle, including a missed ACTION_DOWN, go to the
		// gesture detector.
		if (activeHandle < 0 && transformer != null) {
			return transformer.onTouchEvent(event);
		}
		
		return false;
	}
	
	public void setImage(String imagePath, float rotation, Crop crop) {
		this.imagePath = imagePath;
		this.initialRotation = rotation;
		this.crop = crop;
		
		// With no saved crop, a unit square is used, so setupImageAndCrop selects freeform mode.
		if (crop == null) {
			this.shape = new SvgPath();
			this.shape.moveTo(-0.5f, -0.5f);
			this.shape.lineTo(0.5f, -0.5f);
			this.shape.lineTo(0.5f, 0.5f);
			this.shape.lineTo(-0.5f, 0.5f);
			this.shape.close();
		} else {
			this.shape = crop.getGeneralPath();
		}
		
		// If the view is not laid out yet, loading waits for onSizeChanged.
		if (getWidth()>0 && getHeight()>0) {
			loadBitmap();
			setupImageAndCrop(true);
		}
	}
		
	public void setShape(SvgPath shape) {
		// A rectangle is ignored while already in freeform mode so the user's adjusted rectangle
		// survives. Otherwise the crop is rebuilt without the saved crop, and rotation resets to
		// initialRotation.
		if (shape.isRectangle() && freeform) {
			return;
		}
		this.shape = shape;	
		if (getWidth()>0 && getHeight()>0) {
			setupImageAndCrop(false);
		}
	}
	
	private void loadBitmap() {
		// Requests the bitmap at the smaller view dimension. If that yields no bitmap, a
		// placeholder drawable enlarged tenfold is used instead.
		bitmap = ImageLoader.load(getContext(), imagePath, Math.min(this.getWidth(), this.getHeight())).getBitmap();
		if (bitmap == null) {
			Matrix m = new Matrix();			
			Bitmap missingBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gallery_missing_thumbnail);
			m.postScale(10, 10);
			bitmap = Bitmap.createBitmap(missingBitmap, 0, 0, missingBitmap.getWidth(), missingBitmap.getHeight(), m, false);
		}
	}
	
	@Override
	public void onTransformStart(TransformGestureDetector detector) {
		invalidate();
	}
	
	@Override
	public void onTransformEnd(TransformGestureDetector detector) {
		float tX = detector.getTranslateX();
		float tY = detector.getTranslateY();
		float s = detector.getScale();
		float r = detector.getRotation();
		
		// The pan is unrotated by the total angle, as in onDraw, before rotation absorbs this
		// gesture's angle.
		r += rotation;
		if (r!=0 && (tX!=0 || tY!=0)) {
			matrix.reset();
			matrix.postRotate(-r);
			tmpVector[0] = tX;
			tmpVector[1] = tY;
			matrix.mapVectors(tmpVector);
			tX = tmpVector[0];
			tY = tmpVector[1];
		}
		rotation += detector.getRotation();
		
		zoom *= s;
		// The pan becomes a bitmap fraction using the already-updated zoom. Example: zoom 2, a
		// 100px pan and a 1000px-wide bitmap reduce offsetX by 0.05.
		offsetX -= tX/zoom/bitmap.getWidth();
		offsetY -= tY/zoom/bitmap.getHeight();
		invalidate();
	}
	
	private void setupImageAndCrop(boolean useCrop) {
		int w = getWidth();
		int h = getHeight();
		rotation = initialRotation;
		
		if (shape == null) {
			cropTop = h*0.25f;
			cropBottom = h*0.75f;
			cropLeft = w*0.25f;
			cropRight = w*0.75f;

			offsetX = 0.5f;
			offsetY = 0.5f;
			zoom = Math.min((float)getWidth()/bitmap.getWidth(), (float)getHeight()/bitmap.getHeight());
			freeform = true;
		} else {
			freeform = shape.isRectangle();
			RectF bounds = shape.getBounds();
			float margin = freeform ? 0.5f : 0.6f;	// how much space to leave around the shape
			float imageCropWidth;
			
			if (freeform) {
				// The longer side of the shape bounds spans half the matching view dimension.
				// Example: on a 1000x1600 view with bounds 1 wide and 2 tall, the crop runs from
				// 400 to 1200 vertically and from 300 to 700 horizontally.
				if (bounds.height() > bounds.width()) {
					cropTop = h*0.25f;
					cropBottom = h*0.75f;
					float cw = h*margin*bounds.width()/bounds.height();
					cw *= 0.5f;
					cropLeft = (w*0.5f) - cw;
					cropRight = (w*0.5f) + cw;				
				} else {
					cropLeft = w*0.25f;
					cropRight = w*0.75f;
					float ch = w*margin*bounds.height()/bounds.width();
					ch *= 0.5f;
					cropTop = (h*0.5f) - ch;
					cropBottom = (h*0.5f) + ch;
				}
				
				imageCropWidth = cropRight-cropLeft;
			} else {
				imageCropWidth = getWidth()*margin;
			}
			
			// Without a saved crop, offset and zoom keep their current values. The zoom formula is
			// the inverse of getCropData's scale.
			if (useCrop && crop!=null) {
				offsetX = crop.getImageCenterX();
				offsetY = crop.getImageCenterY();
				this.rotation = crop.getImageRotate();
				zoom = imageCropWidth*crop.getImageScale() / bitmap.getWidth();
			}
		}
		
		updatePath();
		invalidate();
	}
	
	/**
	 * Builds the Crop from committed state only; an unfinished gesture is not included.
	 */
	public Crop getCropData() {
		float imageCropWidth;
		RectF cropRect;
		
		final SvgPath cropPath;
		float centerDeltaX;
		float centerDeltaY;
		
		if (freeform) {		
			float h = cropBottom-cropTop;
			float w = cropRight-cropLeft;
			// The path is one unit wide with height ratio r. Example: a 400x800 crop gives r=2,
			// spanning -0.5..0.5 by -1..1.
			float r = h/w;
			
			cropPath = new SvgPath();
			cropPath.moveTo(-0.5f, -0.5f*r);
			cropPath.lineTo(0.5f, -0.5f*r);
			cropPath.lineTo(0.5f, 0.5f*r);
			cropPath.lineTo(-0.5f, 0.5f*r);
			cropPath.close();
			
			float centerX = (cropRight+cropLeft)/2;
			float centerY = (cropBottom+cropTop)/2;
			// Offset of the crop centre from the view centre in view pixels. It is rotated into
			// the image's frame below and divided by the displayed bitmap size to become a
			// fraction.
			centerDeltaX = centerX - getWidth()/2;
			centerDeltaY = centerY - getHeight()/2;
			imageCropWidth = w;
		} else {
			float margin = 0.6f;
			imageCropWidth = getWidth()*margin;
			cropRect = shape.getBounds();
			cropRect.width();
			cropRect.height();
			cropPath = shape;
			centerDeltaX = centerDeltaY = 0;
		}
		
		float w = bitmap.getWidth()*zoom;
		float h = bitmap.getHeight()*zoom;
		// Example: a 1000px bitmap at zoom 0.8 is shown 800px wide, so a 400px crop gives scale 2.
		final float scale = w/imageCropWidth;
		float centerX = offsetX;
		float centerY = offsetY;
		
		if (rotation!=0) {
			matrix.reset();
			matrix.postRotate(-rotation);
			tmpVector[0] = centerDeltaX;
			tmpVector[1] = centerDeltaY;
			matrix.mapVectors(tmpVector);
			centerDeltaX = tmpVector[0];
			centerDeltaY = tmpVector[1];
		}
		
		centerX += (centerDeltaX/w);
		centerY += (centerDeltaY/h);
				
		return new Crop(cropPath.toSvgString(), centerX, centerY, scale, rotation);
	}
}
