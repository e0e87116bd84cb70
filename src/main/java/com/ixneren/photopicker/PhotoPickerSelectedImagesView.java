/*
 * Draws a horizontal strip of selected photos as square thumbnails as tall as the view; the user
 * can drag it sideways and tap an item to remove it. Each entry's source bitmap is rendered once
 * into a cropped, rotated thumbnail with a remove icon and a white border, after which the source
 * is dropped. A touch in the upper half marks the item under it; on release that item's removal
 * starts. onDraw narrows it over 160 ms, deletes it, and tells the RemoveListener its index.
 * scrollX is 0 at the left edge and negative when scrolled toward the end. Drags past either end
 * are damped, and a Scroller springs the strip back.
 */
package com.ixneren.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Scroller;

import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.photopicker.res.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerSelectedImagesView extends View {

	private List<SelectedImagesView.ImageEntry> items = new ArrayList<SelectedImagesView.ImageEntry>();
	/**
	 * Gap in pixels between thumbnails, taken from a dimension resource.
	 */
	private int spacing;
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Matrix matrix = new Matrix();

	/**
	 * X of the first thumbnail's left edge. It normally lies between getRightScrollX() and 0, but
	 * a drag can push it up to dragLimit beyond either end.
	 */
	private float scrollX;
	private float downX;
	private float lastTouchX;
	private float touchSlop;
	private boolean dragging = false;
	private Scroller scroller ;
	/**
	 * -1 means no item is pressed.
	 */
	private int pressedIndex = -1;	
	private float dragLimit;
	private Bitmap removeIcon;
	private int[] location = new int[2];
	/**
	 * The same object is returned by every addItemAt call, so callers must read it before the next
	 * add.
	 */
	private SelectedImagesView.SelectionInfo placement = new SelectedImagesView.SelectionInfo();
	private SelectedImagesView.RemoveListener removeListener = null;
	
	public PhotoPickerSelectedImagesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public PhotoPickerSelectedImagesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public PhotoPickerSelectedImagesView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		textPaint.setColor(0xFF777777);
		textPaint.setTextSize(DisplayUtil.dpToPx(context, 18));
		spacing = (int) getResources().getDimension(R.dimen.photopicker_selected_bar_spacing);

		strokePaint.setColor(0xFFFFFFFF);
		strokePaint.setStyle(Paint.Style.STROKE);
		
		touchSlop = DisplayUtil.dpToPx(context, 8);
		scroller = new Scroller(context);

		highlightPaint.setStyle(Paint.Style.FILL);
		highlightPaint.setColor(0x30ffffff);
		
	}
	
	public void setOnRemoveListener(SelectedImagesView.RemoveListener removeListener) {
		this.removeListener = removeListener;
		
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Overscroll is capped at twice the view height.
		dragLimit = h*2;
		// The icon is 40% of the height; until the first size change it is null, and
		// renderThumbnail then draws no icon.
		removeIcon = BitmapHelper.scaleToHeight(getResources(), R.drawable.photopicker_ic_remove, (int) (0.4f * h));

	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Before layout, renderThumbnail would ask Bitmap.createBitmap for a 0×0 bitmap, which it
		// rejects.
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		super.onDraw(canvas);
		
		// While a spring-back or scroll is running, the position is advanced and redrawing
		// continues until the Scroller reports it is finished.
		if (scroller.computeScrollOffset()) {
			setScrollPosition(scroller.getCurrX());
			invalidate();
		}
		
		long now = System.currentTimeMillis();
		
		if (items.size() == 0) {
			String msg = getResources().getString(R.string.photopicker_nothing_selected);
			canvas.drawText(msg, TextLayoutUtils.getAlignedX(0, getWidth(), TextLayoutUtils.HorizontalAlignment.CENTER, textPaint, msg), TextLayoutUtils.getAlignedY(0, getHeight(), TextLayoutUtils.VerticalAlignment.CENTER, textPaint), textPaint);
		} else {
			float x = scrollX;
			
			for (int i=0; i<items.size(); i++) {
				
				SelectedImagesView.ImageEntry item = items.get(i);
				
				// Thumbnails are built lazily here because they need the view height; addItem only
				// stores the source.
				if (item.thumbnail == null) {
					item.thumbnail = renderThumbnail(item.source, item.rotation);
					item.source = null; //so it can be gc-ed
				}
				
				// A delayed item is skipped, and takes no space, until its delayUntil has passed;
				// redraws continue until then.
				if (item.delayUntil > 0) {
					if (now < item.delayUntil) {
						invalidate();
						continue;
					} else {
						item.delayUntil = 0;
					}
					
				}
				
				boolean animating = false;
				
				// w is the advance to the next item: the full width normally, narrowing during
				// removal so the following items slide left.
				int w = item.thumbnail.getWidth();
				if (item.animateStartTime != 0) {
					animating = true;
					int removeDuration = 160;
					// The elapsed time is mapped from 0..160 ms onto the thumbnail width down to 0
					// and clipped at 0. The clip hides the right part of the bitmap as it narrows.
					w = Math.max(0, (int) Interpolation.remap(0, removeDuration, (int) (now - item.animateStartTime), item.thumbnail.getWidth(), 0));
					canvas.save(Canvas.CLIP_SAVE_FLAG);
					canvas.clipRect(x, 0, x+w, getHeight());
				}
				
				
				canvas.drawBitmap(item.thumbnail, x, 0, null);
				
				if (animating) {
					canvas.restore();
				}
				
				// The highlight covers the full thumbnail even while the item is narrowing.
				if (i == pressedIndex) {
					canvas.drawRect(x, 0, x + item.thumbnail.getWidth(), item.thumbnail.getHeight(),
							highlightPaint);
				}
			
				x += w + spacing;
			}
			
			boolean updated = false;
			boolean waiting = false;
			
			// Iterating backwards means removing index i does not shift entries still to be
			// visited, so the listener gets each item's index as it stood just before removal.
			for (int i=items.size()-1; i >= 0; i--) {
				SelectedImagesView.ImageEntry item = items.get(i);
				if (item.animateStartTime != 0) {
					if (now >= item.animateStartTime + 160) {
						items.remove(i);
						if (removeListener != null) {
							removeListener.onImageRemoved(i);
						}
						updated = true;
					} else {
						waiting = true;
					}
				}
				
			}
			
			// The spring-back happens only once no removal is still animating. If the shorter
			// strip has left scrollX past the new right limit, it scrolls back to that limit.
			if (updated && !waiting) {
				int rightScrollX = getRightScrollX();
				if (scrollX < rightScrollX) {
					scroller.startScroll((int) scrollX, 0, (int) (rightScrollX-scrollX), 0);
				}
			}
			
			if (updated || waiting) {
				invalidate();
			}
		}
		
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// With nothing shown there is nothing to press or drag, so touches go to the default
		// handling.
		if (items.size() == 0) {
			return super.onTouchEvent(event);
		}
		
		int actionMasked = event.getActionMasked();
		float x = event.getX();
		int rightScrollX= getRightScrollX();
		
		switch(actionMasked) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			downX = x;
			// Only touches in the upper half, where the remove icon is drawn, pick an item.
			if (event.getY() < getHeight()/2) {
				// Every slot is assumed to be getHeight() plus spacing wide. Example: height 100,
				// spacing 10, scrollX -50 and a touch at x 170 give (170+50)/110 = 2.
				int index = (int) (downX - scrollX)/(getHeight()+spacing);
				if (index >= 0 && index < items.size()) {
					pressedIndex = index;
					invalidate();
				}
			}
			return true;

		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				// Moving at least touchSlop (8 dp) turns the gesture into a drag and clears the
				// press, so a drag never removes an item.
				if (Math.abs(downX-x)>= touchSlop) {
					dragging = true;
					pressedIndex = -1;
					lastTouchX = x;
				}
			}
			
			if (dragging) {
				float dx = x-lastTouchX;
				
				// Moves of one pixel or less are ignored without updating lastTouchX, so small
				// moves add up until they pass the threshold.
				if (dx > 1 || dx < -1) {
					// Past the left end the step is scaled by a factor going from 1 at the edge
					// toward 0.2 at dragLimit, and capped there. The right end mirrors this below
					// rightScrollX.
					if (scrollX>0 && dx>0) {
						scrollX = Math.min(scrollX + dx*Interpolation.remap(0, dragLimit, scrollX, 1, 0.2f), dragLimit);
					} else if (scrollX < rightScrollX && dx < 0) {
						scrollX = Math.max(scrollX + dx*Interpolation.remap(rightScrollX, rightScrollX-dragLimit, scrollX, 1, 0.2f), 
								rightScrollX-dragLimit);
					} else {
						scrollX += dx;	
					}
					lastTouchX = x;
					invalidate();
				}
				
			}
			return true;	

		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			pressedIndex = -1;
			invalidate();
			return true;
			
		// Release starts the removal of any pressed item and springs any overscroll back to the
		// nearest valid end.
		case MotionEvent.ACTION_UP:
			dragging = false;
			if (pressedIndex>=0 && pressedIndex<items.size()) {
				SelectedImagesView.ImageEntry item = items.get(pressedIndex);
				item.animateStartTime = System.currentTimeMillis();
				pressedIndex = -1;
				
				playSoundEffect(SoundEffectConstants.CLICK);
			}
			
			
			// Example: scrollX 30 gives startScroll(30, 0, -30, 0), which returns the strip to 0.
			if (scrollX > 0) {
				scroller.startScroll((int) scrollX, 0, (int) -scrollX, 0);
			} else if (scrollX < rightScrollX ){
				scroller.startScroll((int) scrollX, 0, (int) (rightScrollX-scrollX), 0);
			}
			invalidate();
			
			return true;	
			
		default:
			return super.onTouchEvent(event);
		}
		

	}

	private void setScrollPosition(int scrollX) {
		this.scrollX = scrollX;
		invalidate();
	}

	/**
	 * Crops to the centre: the larger scale ratio is used so the shorter side fills the square,
	 * then the image is rotated about its centre and moved to the middle. Example: a 400×200
	 * source at height 100 is scaled by 0.5 to 200×100, and 50 px on each side falls outside.
	 */
	private Bitmap renderThumbnail(Bitmap source, int rotation) {
		int height = getHeight();
		
		Bitmap scaledRotated = Bitmap
				.createBitmap(height, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(scaledRotated);
		
		matrix.reset();
		float scalex = (float) height / source.getWidth();
		float scaley = (float) height / source.getHeight();
		float scale = Math.max(scalex, scaley);
		matrix.postTranslate(-source.getWidth() / 2, -source.getHeight() / 2);
		matrix.postScale(scale, scale);
		matrix.postRotate(rotation);
		matrix.postTranslate(height / 2, height / 2);
		canvas.drawBitmap(source, matrix, null);
		
		// The stroke is centred on the bitmap edge, so half of it falls outside the bitmap; the
		// icon is inset by that half-width.
		float strokeWidth = 0.05f * height;
		if (removeIcon != null) {
			canvas.drawBitmap(removeIcon, height - removeIcon.getWidth() - strokeWidth / 2, 
					strokeWidth / 2, null);
		}
		
		strokePaint.setStrokeWidth(strokeWidth);
		canvas.drawRect(0, 0, height, height, strokePaint);
		return scaledRotated;
	}

	
	/**
	 * The thumbnail is deferred to onDraw, so this works before layout; unlike addItemAt, it does
	 * not scroll.
	 */
	public void addItem(Bitmap bitmap, String path, int rotation) {
		SelectedImagesView.ImageEntry item = new SelectedImagesView.ImageEntry(path, bitmap,
				rotation, false);
		items.add(item);
		pressedIndex = -1;
		invalidate();

	}
	
	public SelectedImagesView.SelectionInfo addItemAt(Bitmap bitmap, String path, int rotation, int animationDuration) {
		SelectedImagesView.ImageEntry item = new SelectedImagesView.ImageEntry(path, bitmap,
				rotation, false);
		item.thumbnail = renderThumbnail(bitmap, rotation);	

		item.source = null;
		
		// A positive duration keeps the entry hidden, taking no space, until that many
		// milliseconds have passed.
		if (animationDuration > 0) {
			item.delayUntil = System.currentTimeMillis() + animationDuration;
		}
		
		items.add(item);
		pressedIndex = -1;
		invalidate();
		
	
		// Scrolls so the right end, where the new item sits, comes into view.
		int rightScrollX= getRightScrollX();	
		if (rightScrollX != scrollX) {
			scroller.startScroll((int) scrollX, 0, (int) (rightScrollX-scrollX), 0);
		}
		
		
		
		getLocationInWindow(location);
	
		placement.top = location[1];
		// Uses the target rightScrollX rather than the current scrollX, so left is where the new
		// last thumbnail will be once the scroll finishes.
		placement.left = location[0]+rightScrollX+getContentWidth()-getHeight();
		placement.bitmap = item.thumbnail;
		return placement;
	}
	
	private int getContentWidth() {
		// Each item counts as one height wide. Example: 3 items, height 100 and spacing 10 give
		// 320; with no items the result is -spacing.
		return items.size()*getHeight()+(items.size()-1)*spacing;
	}
	
	private int getRightScrollX() {
		// This is the lowest normal scrollX: 0 when the content fits, otherwise negative so the
		// last item ends at the right edge. Example: width 250 and content 320 give -70.
		return Math.min(0, getWidth()-getContentWidth());
	}

}
