/*
 * Shows a popup of tappable items anchored at a point on a SlideEditView. show() computes the
 * layout, pre-renders the item bitmaps and starts a 240 ms opening animation, and dismiss() starts
 * a 160 ms closing one. While either animation runs, its start time is nonzero, draw() keeps
 * invalidating, and touches are ignored. Once the popup is fully open, a press selects an item.
 * Releasing on that same item plays a click, passes the item to view.onToolbarOption and dismisses
 * the popup.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;

import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThumbnailPopup {
	private RectF bounds = new RectF();
	private boolean visible = false;
	private List<ThumbnailItem> items = null;
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Matrix matrix = new Matrix();
	/**
	 * Keys are compared by identity, because ThumbnailItem does not override equals or hashCode.
	 */
	private Map<ThumbnailItem, Bitmap> bitmapCache = new HashMap<>();
	private int selectedIndex = -1;
	private SlideEditView view;

	private float centerX;
	private float centerY;
	private Bitmap thumbnail;
	private long openStartTime;
	private long closeStartTime;

	private float itemSize;
	private float strokeWidth;
	private int accentColor;
	private int backgroundColor;
	private int selectedColor;

	private int itemWidth;
	private int itemHeight;
	private int contentWidth;
	private int contentHeight;
	private int left;
	private int top;

	public ThumbnailPopup(SlideEditView view) {
		this.view = view;
		textPaint.setColor(Color.WHITE);
	}
	
	void draw(Canvas canvas) {

		if (!visible) {
			return;
		}

		// With no animation running, the popup is drawn fully open.
		float openCloseProgress = 1f;
		float iconSize = itemSize / 2f;

		if (openStartTime != 0) {
			// Elapsed time over 0 to 240 ms is mapped to progress from 0 to 1; at t = 120 progress
			// is 0.5. Reaching 1 clears both timestamps, which ends the animation.
			int t = (int) (System.currentTimeMillis() - openStartTime);
			openCloseProgress = Interpolation.clamp(Interpolation.remap(0f, 240f, t, 0f, 1f), 0f, 1f);
			if (openCloseProgress == 1f) {
				closeStartTime = 0;
				openStartTime = 0;
			}
			invalidateView();
		} else if (closeStartTime != 0) {
			// Closing runs progress from 1 down to 0 over 160 ms, and hides the popup at 0.
			// Setting iconSize to 0 makes the circle shrink to a point instead of holding its
			// size.
			int t = (int) (System.currentTimeMillis() - closeStartTime);
			openCloseProgress = Interpolation.clamp(Interpolation.remap(0f, 160f, t, 1f, 0f), 0f, 1f);
			if (openCloseProgress == 0f) {
				closeStartTime = 0;
				openStartTime = 0;
				visible = false;
			}
			invalidateView();
			iconSize = 0f;
		}

		// In the first 45% of progress, a filled accent circle is drawn with the thumbnail rotated
		// from 0 to 90 degrees; at progress 0.225 the angle is 45. The thumbnail is drawn only
		// once the radius reaches itemSize/2, which while closing happens only at the 0.45
		// boundary.
		if (openCloseProgress <= 0.45f) {
			borderPaint.setColor(accentColor);
			borderPaint.setStyle(Paint.Style.FILL);
			float radius = Interpolation.remap(0f, 0.45f, openCloseProgress, iconSize, itemSize / 2f);
			canvas.drawCircle(centerX, centerY, radius, borderPaint);
			
			if (radius >= itemSize / 2f) {
				float angle = Interpolation.remap(0f, 0.45f, openCloseProgress, 0f, 90f);
				if(thumbnail != null) {
					matrix.reset();
					matrix.postTranslate(-thumbnail.getWidth() / 2, -thumbnail.getHeight() / 2);
					matrix.postRotate(angle);
					matrix.postTranslate(centerX, centerY);
					canvas.drawBitmap(thumbnail, matrix, null);
				}
			}
		} else {

			// After 45%, the circle turns into the panel. The corner radius goes from itemSize/2
			// to 0, the width grows from itemSize to contentWidth, and the height follows the
			// width but is capped at contentHeight. The top-left corner slides from the circle's
			// corner to (left, top).
			float round = Interpolation.remap(0.45f, 1f, openCloseProgress, itemSize / 2f, 0f);
			float width = Interpolation.remap(0.45f, 1f, openCloseProgress, itemSize, contentWidth);
			float height = Math.min(width, contentHeight);
	
			bounds.left = Interpolation.remap(0.45f, 1f, openCloseProgress, centerX - itemSize / 2f, left);
			bounds.right = bounds.left + width;
			bounds.top = Interpolation.remap(0.45f, 1f, openCloseProgress, centerY - itemSize / 2f, top);
			bounds.bottom = bounds.top + height;
	
			borderPaint.setColor(backgroundColor);
			borderPaint.setStyle(Paint.Style.FILL);
			borderPaint.setStrokeWidth(0);
			canvas.drawRoundRect(bounds, round, round, borderPaint);
	
			// Items are drawn only when fully open, in one row, one itemWidth apart.
			if (openCloseProgress == 1f) {
				float x = left;
				float y = top;
				for (int i = 0; i < items.size(); i++) {
					ThumbnailItem item = items.get(i);
	
					if (i == selectedIndex) {
						borderPaint.setColor(selectedColor);
						borderPaint.setStyle(Paint.Style.FILL);
						borderPaint.setStrokeWidth(0);
						canvas.drawRect(x, y, x + itemWidth, y + itemHeight, borderPaint);
					}
	
					Bitmap bitmap = renderItemBitmap(item);
					if (bitmap != null) {
						canvas.drawBitmap(bitmap, x, y, null);
					}
					x += itemWidth;
				}
			}
			borderPaint.setColor(accentColor);
			borderPaint.setStyle(Paint.Style.STROKE);
			// The outline width goes from the corner radius to strokeWidth. The bounds are inset
			// by half the stroke so the outline stays inside the filled area.
			float lineWidth = Interpolation.remap(0.45f, 1f, openCloseProgress, round, strokeWidth);
			borderPaint.setStrokeWidth(lineWidth);
			lineWidth *= 0.5f;
			bounds.left += lineWidth;
			bounds.top += lineWidth;
			bounds.right -= lineWidth;
			bounds.bottom -= lineWidth;
			canvas.drawRoundRect(bounds, round, round, borderPaint);
		}
	}

	void show(float centerX, float centerY, Bitmap thumbnail, List<ThumbnailItem> thumbnailItems) {
		visible = true;
		this.centerX = centerX;
		this.centerY = centerY;
		this.thumbnail = thumbnail;
		this.items = thumbnailItems;
		selectedIndex = -1;

		itemSize = DisplayUtil.dpToPx(getViewContext(), 48);
		strokeWidth = DisplayUtil.dpToPx(getViewContext(), 1);
		itemWidth = DisplayUtil.dpToPx(getViewContext(), 48);
		itemHeight = DisplayUtil.dpToPx(getViewContext(), 64);
		accentColor = getViewContext().getResources().getColor(ResourceIds.Colors.accent);
		backgroundColor = 0xff333333;
		selectedColor = 0xff555555;

		contentWidth = itemWidth * thumbnailItems.size();
		contentHeight = itemHeight;

		Rect imageRect = view.getImageRect();

		// The panel extends toward the image centre. With the anchor left of centre, the panel
		// starts at the circle's left edge (centerX 100 and itemSize 48 give left 76). Otherwise
		// the panel ends at the circle's right edge. Vertical placement follows the same rule.
		if (centerX < imageRect.centerX()) {
			left = (int) (centerX - itemSize / 2f);
		} else {
			left = (int) (centerX + itemSize / 2f - contentWidth);
		}
		if (centerY < imageRect.centerY()) {
			top = (int) (centerY - itemSize / 2f);
		} else {
			top = (int) (centerY + itemSize / 2f - contentHeight);
		}

		int padding = DisplayUtil.dpToPx(getViewContext(), 12);

		// The panel is then kept 12 dp inside the image rect.
		left = Interpolation.clamp(left, imageRect.left + padding, imageRect.right - contentWidth - padding);
		top = Interpolation.clamp(top, imageRect.top + padding, imageRect.bottom - contentHeight - padding);

		// Pre-rendering here means the first open frame does not decode resources.
		for (ThumbnailItem item : thumbnailItems) {
			renderItemBitmap(item); // fill the bitmap cache up front
		}

		// Starting the open animation cancels any close in progress.
		openStartTime = System.currentTimeMillis();
		closeStartTime = 0;
		invalidateView();
	}
	
	void dismiss() {
		// Calls while a close is already running are ignored, so the close timer is not restarted.
		if (closeStartTime != 0) {
			return;
		}
		closeStartTime = System.currentTimeMillis();
		openStartTime = 0;
		invalidateView();
	}
	
	/**
	 * Hides the popup at once with no animation. The view is invalidated even if the popup was
	 * already hidden.
	 */
	void hideImmediately() {
		if (visible) {
			visible = false;
			closeStartTime = 0;
			openStartTime = 0;
		}
		invalidateView();
	}
	
	boolean isShowing() {
		return visible;
	}
	
	private Bitmap renderItemBitmap(ThumbnailItem item) {
		Bitmap bitmap = bitmapCache.get(item);
		if (bitmap != null) {
			return bitmap;
		}

		// The bitmap is cached before it is drawn into, and later calls return it unchanged.
		bitmap = Bitmap.createBitmap(itemWidth, itemHeight, Bitmap.Config.ARGB_8888);
		bitmapCache.put(item, bitmap);

		Canvas renderingCanvas = new Canvas(bitmap);
		Context context = getViewContext();
		
		Bitmap resourceBitmap = BitmapFactory.decodeResource(context.getResources(), item.resourceId);
		// The icon is centred horizontally, and the same padding is used as its top offset. A 48
		// px item with a 32 px icon gives padding 8.
		int padding = (itemWidth - resourceBitmap.getWidth()) / 2;
		
		renderingCanvas.drawBitmap(resourceBitmap, padding, padding, null);
		
		int labelResourceId = item.labelResId;
		// A label id of 0 means the item has no label.
		if (labelResourceId != 0) {
			String string = context.getResources().getString(labelResourceId);
			
			int fontSizeDp = 12;
			int textSize = DisplayUtil.dpToPx(getViewContext(), fontSizeDp);
			textPaint.setTextSize(textSize);
			
			float textX = TextLayoutUtils.getAlignedX(0, itemWidth, TextLayoutUtils.HorizontalAlignment.CENTER, textPaint, string);
			float textY = TextLayoutUtils.getAlignedY(itemWidth, itemHeight, TextLayoutUtils.VerticalAlignment.TOP, textPaint);
			renderingCanvas.drawText(string, textX, textY, textPaint);
		}
		
		return bitmap;
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		if (!visible) {
			return false;
		}

		// While animating, events are not consumed, so they pass through to the view.
		if (openStartTime != 0 || closeStartTime != 0) {
			return false;
		}
		
		int action = event.getActionMasked();
		float x = event.getX();
		float y = event.getY();
		
		if (action == MotionEvent.ACTION_DOWN) {
			// A press on or outside the panel edge starts closing and is not consumed.
			if (x <= left || y <= top || x >= left + contentWidth || y >= top + contentHeight) {
				dismiss();
				return false;
			}
			
			// The column comes from the x offset: left 100, itemWidth 48 and x 170 give index 1.
			selectedIndex = (int) ((x - left) / itemWidth); 
			if (selectedIndex < 0 || selectedIndex >= items.size()) {
				selectedIndex = -1;
			}
			
			invalidateView();
			
			return true;
		} else if (action == MotionEvent.ACTION_UP) {
			// The item fires only if the release is inside the panel and on the same column as the
			// press. In either case the selection is cleared and the event is consumed. A release
			// with no selection falls through and returns false.
			if (selectedIndex >= 0) {
				if (x > left && y > top && x < left + contentWidth && y < top + contentHeight
						&& (int) ((x - left) / itemWidth) == selectedIndex) {
					view.playSoundEffect(SoundEffectConstants.CLICK);
					view.onToolbarOption(items.get(selectedIndex));
					dismiss();
				}
				
				selectedIndex = -1;
				invalidateView();
				return true;
			}
		} else if (action == MotionEvent.ACTION_CANCEL) {
			selectedIndex = -1;
			invalidateView();
			return true;
		}

		return false;
	}
	
	private Context getViewContext() {
		return view.getContext();
	}

	private void invalidateView() {
		view.invalidate();
	}

	/**
	 * Holds the resource ids of an item's icon and label, where a label id of 0 means no label.
	 */
	static class ThumbnailItem {
		int resourceId;
		int labelResId;
		
		ThumbnailItem(int resourceId, int labelResourceId) {
			this.resourceId = resourceId;
			this.labelResId = labelResourceId;
		}
	}
}
