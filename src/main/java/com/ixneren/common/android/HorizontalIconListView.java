/*
 * A horizontally scrolling strip of equal-width icon cells, each rendered off the UI thread into a
 * cell-sized bitmap and cached by position. onSizeChanged derives the cell width and builds the
 * cache, then onDraw walks the cells from scrollOffset, starts an IconLoader for each visible
 * uncached cell, and paints pressed or selected marks under the cached bitmaps. Touches go through
 * a GestureDetector into onDown, onScroll, onFling, onLongPress and onSingleTapUp, which move
 * scrollOffset with rubber-band overscroll and track the pressed cell; on release the Scroller
 * springs the strip back into range. Changes that move icons call resetState, which clears the
 * cache and bumps cacheGeneration so that results from loaders still running are dropped.
 */
package com.ixneren.common.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.ixneren.common.MemoryCache;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * onDraw starts a new IconLoader thread for each visible cell that is not yet cached, and this
 * annotation silences the lint warning about allocating during drawing.
 */
@SuppressLint("DrawAllocation")
public class HorizontalIconListView extends View implements GestureDetector.OnGestureListener {
	/**
	 * Scale type used to display an icon in its icon cell
	 */
	public enum ScaleType {
		/**
		 * renderIcon keeps scale 1 for CENTER, takes the larger of the two fit ratios for
		 * CENTER_CROP, and takes the smaller for any other value, measured against the cell height
		 * less padding and any text band.
		 */
		CENTER,
		CENTER_CROP,
		CENTER_INSIDE,
	}

	/**
	 * performIconClick calls this only for enabled icons.
	 */
	public interface OnIconClickListener {
		void onIconClick(int position);
	}

	/**
	 * onLongPress calls this only for enabled icons.
	 */
	public interface OnIconLongClickListener {
		void onIconLongClick(int position);
	}

	/**
	 * IconLoader picks the image source in a fixed order: path first, then bitmap, then resId;
	 * explicit text wins over stringResId.
	 */
	public static class IconItem {
		private int resId;
		private int stringResId;
		/**
		 * A null value falls back to the view's own scale type when the icon is rendered.
		 */
		private ScaleType scaleType = null;
		private String text;
		/**
		 * Disabled icons are drawn through dimPaint at half alpha, get no pressed or selected
		 * mark, and ignore clicks and long clicks.
		 */
		private boolean enabled = true;
		private String path;
		private Bitmap bitmap;

		/**
		 * Constructs an IconItem with resource id and no text
		 */
		public IconItem(final int resId) {
			this.resId = resId;
		}

		/**
		 * Constructs an IconItem with a string resource for its text
		 */
		public IconItem(final int resId, final int stringResId) {
			this.resId = resId;
			this.stringResId = stringResId;
		}

		/**
		 * Constructs and IconItem with given text
		 */
		public IconItem(final int resId, final String text) {
			this.resId = resId;
			this.text = text;
		}

		/**
		 * Constructs an IconItem with a given image path.<br>
		 * Note that the image will be read in a background thread
		 */
		public IconItem(final String path) {
			// IconLoader decodes path icons with a sample size taken from ImageSizeCache.
			this.path = path;
		}

		/**
		 * Sets the icon's text
		 */
		public void setText(final String text) {
			this.text = text;
		}

		/**
		 * Sets the scale type to use when rendering this item's icon.
		 * <p>
		 * When set, it overrides the view's scale type
		 */
		public void setScaleType(final ScaleType scaleType) {
			this.scaleType = scaleType;
		}

		/**
		 * These accessors are protected, so outside callers go through setIconEnabled or
		 * setIconEnabledAt, which also redraw.
		 */
		protected boolean isEnabled() {
			return enabled;
		}

		protected void setEnabled(final boolean enabled) {
			this.enabled = enabled;
		}

		public int getResId() {
			return resId;
		}

		protected ScaleType getScaleType() {
			return scaleType;
		}
	}

	/**
	 * Types of selection marks
	 */
	public enum SelectionMark {
		UNDERLINE,
		CIRCLE,
		RECT,
		INNER_RECT
	}

	/**
	 * Renders one icon off the UI thread, then on the UI thread stores it under its position in
	 * bitmapCache and redraws, unless the cache was cleared or replaced since the loader started.
	 */
	class IconLoader extends Thread {
		private int iconIndex;
		private IconItem icon;
		private int generation;

		/**
		 * The constructor runs on the UI thread inside onDraw, so the icon and the generation are
		 * captured as they stand at that frame.
		 */
		IconLoader(final int iconIndex) {
			this.iconIndex = iconIndex;
			this.icon = icons.get(iconIndex);
			this.generation = cacheGeneration;
		}

		@Override
		public void run() {
			Bitmap bitmap = null;
			if (icon.path != null) {
				// The sample size is the image width divided by the view height, at least 1: for
				// example, a 1200 px wide image in a 150 px high view gives 8.
				int inSampleSize = 1;
				Point size = ImageSizeCache.getSize(icon.path);
				if (size != null) {
					inSampleSize = Math.max(1, size.x / getHeight());
				}
				bitmap = BitmapHelper.loadSampledBitmapWithSize(icon.path, inSampleSize, 1);
				if (bitmap == null) {
					Logger2.logError(TAG, "Image load failed for " + icon.path);
				}
			} else if (icon.bitmap != null) {
				bitmap = icon.bitmap;
			} else {
				bitmap = BitmapFactory.decodeResource(getResources(), icon.resId);
			}

			// When decoding fails, nothing is posted and the index stays in loadingIndices, so
			// onDraw starts no new loader for it until that set is cleared.
			if (bitmap != null) {
				String text = icon.text;
				// A stringResId of 0 means no text.
				if ((text == null) && (icon.stringResId != 0)) {
					text = getResources().getString(icon.stringResId);
				}

				ScaleType scaleType = icon.getScaleType();
				if (scaleType == null) {
					scaleType = HorizontalIconListView.this.scaleType;
				}
				// renderIcon runs on this worker thread and reads cellWidth and getHeight() at
				// that moment.
				final Bitmap renderedIcon = renderIcon(bitmap, text, scaleType);

				// The cache is keyed by position, so any change that moves icons must clear it, as
				// resetState does, and bump cacheGeneration so that loaders still running drop their
				// result.
				post(new Runnable() {
					@Override
					public void run() {
						// A cleared or replaced cache has a higher generation, so a result
						// rendered for old positions or an old cell size is discarded here.
						if (generation == cacheGeneration) {
							bitmapCache.put(iconIndex, renderedIcon);
							loadingIndices.remove(iconIndex);
							invalidate();
						}
					}
				});
			}

		}
	}

	private static final String TAG = HorizontalIconListView.class.getSimpleName();

	/**
	 * Positions in this list are the keys of bitmapCache, loadingIndices and selectedIndices.
	 */
	private List<IconItem> icons = new ArrayList<HorizontalIconListView.IconItem>();
	private List<IconItem> originalIcons; // The original copy of all the icons (if the user wants to show/hide them).
	private int cellWidth;
	/**
	 * Created in onSizeChanged, so it is null until the view has a nonzero size.
	 */
	private MemoryCache<Integer, Bitmap> bitmapCache;
	/**
	 * Bumped on the UI thread whenever bitmapCache is cleared or replaced.
	 */
	private int cacheGeneration = 0;
	/**
	 * Indices whose loader has not yet stored its bitmap.
	 */
	private Set<Integer> loadingIndices = Collections.synchronizedSet(new HashSet<Integer>());

	private int padding;

	private int textSize;

	private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * ARGB colors; the default is translucent white.
	 */
	private int pressedColor = 0x30FFFFFF;
	private int selectedColor = 0x30FFFFFF;
	private int pressedIndex = -1;
	/**
	 * The value -1 means nothing is selected; selectIndex and deselectIndex keep the list
	 * non-empty, with -1 present only when it is the single entry.
	 */
	private List<Integer> selectedIndices = new ArrayList<Integer>(Collections.singletonList(-1));

	private OnIconClickListener iconClickListener = null;
	private OnIconLongClickListener longClickListener = null;

	// the farthest the list may be scrolled past either end
	private float overscrollLimit;
	/**
	 * This is the x position of the first cell's left edge: 0 at rest at the start, negative when
	 * scrolled, bounded below by getRightScrollX(); a positive value is overscroll past the left
	 * end.
	 */
	private float scrollOffset;
	private GestureDetector gestureDetector;
	private Scroller scroller;
	/**
	 * Set by onFling so that onTouchEvent neither clicks nor springs back on the release that
	 * started the fling.
	 */
	private boolean flinging = false;
	private ScaleType scaleType = ScaleType.CENTER_INSIDE;
	private SelectionMark selectionMark = SelectionMark.UNDERLINE;
	private Paint bitmapPaint = new Paint();
	/**
	 * When animateOnStart is set, the first onDraw after onSizeChanged consumes layoutPending and
	 * starts the slide-in animation.
	 */
	private boolean animateOnStart = false;
	private boolean layoutPending = false;

	/**
	 * Item width setting
	 */
	private int itemWidthSetting = ViewGroup.LayoutParams.MATCH_PARENT;


	public HorizontalIconListView(final Context context) {
		super(context);
		init(context);
	}

	public HorizontalIconListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HorizontalIconListView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The 4 dp padding insets icons within their cells, and dimPaint's alpha of 128 is what dims
	 * disabled icons.
	 */
	private void init(final Context context) {
		setClickable(true);
		padding = DisplayUtil.dpToPx(context, 4);
		scroller = new Scroller(context);
		fillPaint.setStyle(Paint.Style.FILL);
		gestureDetector = new GestureDetector(context, this);
		bitmapPaint.setFilterBitmap(true);
		textSize = DisplayUtil.dpToPx(context, 11);
		dimPaint.setAlpha(128);
	}

	/**
	 * Sets item text size (only to be used before setting icons).
	 */
	public void setTextSize(final int textSize) {
		// The cache is not cleared here, so bitmaps already rendered keep the old size.
		this.textSize = textSize;
	}

	/**
	 * Sets items width: can be {@link ViewGroup.LayoutParams#MATCH_PARENT}, {@link ViewGroup.LayoutParams#WRAP_CONTENT}
	 * (complete width will be used) or any other positive number (will be used as item width)
	 */
	public void setItemWidth(int itemWidth) {
		// cellWidth is derived only in onSizeChanged, so the new setting takes effect at the next
		// size change; zero, and negative values other than the two constants, fall back to
		// MATCH_PARENT.
		if (itemWidth == ViewGroup.LayoutParams.MATCH_PARENT || itemWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
			this.itemWidthSetting = itemWidth;
		} else if (itemWidth > 0) {
			this.itemWidthSetting = itemWidth;
		} else {
			this.itemWidthSetting = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}

	/**
	 * Sets the color (ARGB) to use when an icon is pressed
	 */
	public void setPressedColor(final int color) {
		pressedColor = color;
		invalidate();
	}

	/**
	 * Sets the color to use when an icon is selected
	 */
	public void setSelectedColor(final int color) {
		this.selectedColor = color;
		invalidate();
	}

	public void setOnIconClickListener(final OnIconClickListener iconClickListener) {
		this.iconClickListener = iconClickListener;
	}

	public void setOnIconLongClickListsner(final OnIconLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	/**
	 * Sets the selected index (selected indices will be reset)
	 */
	public void setSelectedIndex(final int selectedIndex) {
		// Replacing the list drops any multiple selection; passing -1 clears the selection.
		selectedIndices = new ArrayList<Integer>(Collections.singletonList(selectedIndex));
		invalidate();
	}

	public int getSelectedIconIndex() {
		// Returns -1 when nothing is selected.
		Logger2.assertTrue(selectedIndices.size() == 1, "Asked single index from multiple selected list");
		return selectedIndices.get(0);
	}

	public void setSelected(final int index, final boolean selected) {
		// indexOf boxes the int and searches by value; the position it returns is what
		// deselectIndex expects.
		int i = selectedIndices.indexOf(index);
		if (selected) {
			if (i < 0) {
				selectIndex(index);
			}
		} else {
			if (i >= 0) {
				deselectIndex(i);
			}
		}
		invalidate();
	}

	public void toggleSelected(final int index) {
		int i = selectedIndices.indexOf(index);
		if (i >= 0) {
			deselectIndex(i);
		} else {
			selectIndex(index);
		}
		invalidate();
	}

	/**
	 * remove(int) removes by position, not by value; when the last entry goes, -1 is added back as
	 * the "none" marker.
	 */
	private void deselectIndex(int i) {
		selectedIndices.remove(i);
		if (selectedIndices.isEmpty()) {
			selectedIndices.add(-1);
		}
	}

	/**
	 * Adding to [-1] first gives [-1, 3] and then drops the marker, leaving [3].
	 */
	private void selectIndex(final int index) {
		selectedIndices.add(index);
		if ((selectedIndices.size() > 1) && selectedIndices.contains(-1)) {
			selectedIndices.remove(selectedIndices.indexOf(-1));
		}
	}

	public List<Integer> getSelectedIndices() {
		// The returned list is a read-only view, so later selection changes show through it.
		return Collections.unmodifiableList(selectedIndices);
	}

	public void setIconEnabled(final IconItem icon, final boolean enabled) {
		// IconItem does not override equals, so this checks that this exact instance is in the
		// list.
		if (icons.contains(icon)) {
			if (icon.isEnabled() != enabled) {
				icon.setEnabled(enabled);
				invalidate();
			}
		}
	}

	public void setIconEnabledAt(final int index, final boolean enabled) {
		if (index >= icons.size()) {
			Logger2.failAssertion("Asked for icon in position " + index + " but size is " + icons.size());
			return;
		}
		final IconItem icon = icons.get(index);
		if (!icons.contains(icon)) {
			return;
		}

		if (icon.isEnabled() != enabled) {
			icon.setEnabled(enabled);
			invalidate();
		}
	}

	public void centerIcon(final int index) {
		// This places the icon's left edge a quarter cell in from the view's left edge, clamped to
		// [getRightScrollX(), 0]; for example, with a 100 px cell, index 5, a 300 px view and 10
		// icons: -500 + 25 = -475, inside [-700, 0].
		int iconLeftScrollPosition = -index * cellWidth + (int) (cellWidth * 0.25f);
		int maxRightScrollPosition = getRightScrollX();
		setScrollOffset(Math.min(Math.max(iconLeftScrollPosition, maxRightScrollPosition), 0));
	}

	public void scrollToIconStart(int index) {
		// -index * cellWidth is never positive for index ≥ 0, so only the right-end limit needs
		// clamping.
		setScrollOffset(Math.max(-index * cellWidth, getRightScrollX()));
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Zero sizes are ignored, which also keeps the divisions by h and cellWidth below away
		// from zero.
		if ((w > 0) && (h > 0)) {
			if (itemWidthSetting == ViewGroup.LayoutParams.MATCH_PARENT) {
				// Cells are square, as wide as the view is high.
				cellWidth = h;

			} else if (itemWidthSetting == ViewGroup.LayoutParams.WRAP_CONTENT) {
				// divide the whole width into cells of about the view's height
				cellWidth = (int) (w / (FloatMath.round((float) w / h) - 0.5f));

			} else {
				cellWidth = itemWidthSetting;

			}

			// The list may be pulled up to two cells past either end.
			overscrollLimit = 2 * cellWidth;

			// The cache holds about two screens plus six cells: with w = 1000 and cellWidth = 150,
			// (6 + 1) × 2 + 6 = 20 bitmaps.
			int screenFullNumIcons = (w / cellWidth) + 1; // +1 since the last icon may be cut off
			int cacheSize = 2 * screenFullNumIcons + 6;
			bitmapCache = new MemoryCache<Integer, Bitmap>(cacheSize);
			// A new cache means a new cell size, so loaders started under the old size must not
			// store their results.
			cacheGeneration++;
			loadingIndices.clear();

			layoutPending = true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getWidth() == 0 || getHeight() == 0)
			return;
		super.onDraw(canvas);

		// The slide-in starts at -(icons × cellWidth × 2) and scrolls to 0 over 1200 ms: for
		// example, 10 icons of 150 px start at -3000.
		if (layoutPending) {
			layoutPending = false;
			if (animateOnStart) {
				int animDist = icons.size() * cellWidth * 2;
				scroller.startScroll(-animDist, 0, animDist, 0, 1200);
				invalidate();
			}
		}

		// While the Scroller runs, each frame copies its position and requests another frame; when
		// it stops, any fling is over.
		if (scroller.computeScrollOffset()) {
			setScrollOffset(scroller.getCurrX());
			invalidate();
		} else {
			flinging = false;
		}

		float cellX = scrollOffset;

		for (int i = 0; i < icons.size(); i++) {
			float right = cellX + cellWidth;

			// Cells entirely left of the view are skipped, and the loop stops at the first cell
			// that starts past the right edge.
			if (right >= 0) {
				Bitmap cachedBitmap = bitmapCache.get(i);
				if (cachedBitmap == null) {
					// loadingIndices stops each new frame from starting another thread for the
					// same position while its loader is still running.
					if (!loadingIndices.contains(i)) {
						loadingIndices.add(i);
						new IconLoader(i).start();
					}
				} else {
					// A null paint draws enabled icons with default settings; disabled icons take
					// the dim paint and skip the pressed and selected branches.
					Paint bitmapPaint = null;
					if (!icons.get(i).isEnabled()) {
						bitmapPaint = this.dimPaint;
					} else if (i == pressedIndex) {
						fillPaint.setColor(pressedColor);
						canvas.drawRect(cellX, 0, cellX + cellWidth, cachedBitmap.getHeight(), fillPaint);
					} else if (selectedIndices.contains(i)) {
						fillPaint.setColor(selectedColor);

						switch (selectionMark) {
						case UNDERLINE:
							canvas.drawRect(cellX, getHeight() - padding, cellX + cellWidth, cachedBitmap.getHeight(), fillPaint);
							break;
						case CIRCLE:
							canvas.drawCircle(cellX + cellWidth / 2, getHeight() / 2, (getHeight() - padding) / 2, fillPaint);
							break;
						case RECT:
							canvas.drawRect(cellX, 0, cellX + cellWidth, getHeight(), fillPaint);
							break;
						case INNER_RECT:
							float innerRectPadding = padding * 0.5f;
							canvas.drawRect(cellX + innerRectPadding, 0 + innerRectPadding, cellX + cellWidth - innerRectPadding,
									getHeight() - innerRectPadding, fillPaint);
							break;
						default:
							break;
						}
					}
					canvas.drawBitmap(cachedBitmap, cellX, 0, bitmapPaint);
				}
			}
			cellX = right;

			if (cellX >= getWidth()) {
				break;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// if there are no images, act as a normal view (i.e. let onTouchEvent
		// to be invoked)
		if (icons.size() == 0) {
			return super.onTouchEvent(event);
		}

		// The event still reaches View's own handling before the gesture detector sees it.
		super.onTouchEvent(event);

		gestureDetector.onTouchEvent(event);

		final int action = event.getActionMasked();
		// The detector runs first, so a tap has already clicked through onSingleTapUp, which
		// resets pressedIndex and prevents a second click here; pressedIndex is still set only
		// after a drag that stayed on the pressed cell while all icons fit.
		if (((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) && !flinging) {

			if ((action == MotionEvent.ACTION_UP) && (pressedIndex >= 0)) {
				performIconClick(pressedIndex);
			} else {
				int rightScrollX = getRightScrollX();
				// Springs back from overscroll: an offset of 80 animates back to 0, and with
				// rightScrollX at -700, an offset of -760 animates by +60.
				if (scrollOffset > 0) {
					scroller.startScroll((int) scrollOffset, 0, (int) -scrollOffset, 0);
					invalidate();
				} else if (scrollOffset < rightScrollX) {
					scroller.startScroll((int) scrollOffset, 0, (int) (rightScrollX - scrollOffset), 0);
					invalidate();
				}
			}
		}
		return true;
	}

	/**
	 * The int parameter means Scroller positions land on whole pixels.
	 */
	private void setScrollOffset(int scrollX) {
		scrollOffset = scrollX;
		invalidate();
	}

	/**
	 * Builds one cell-sized bitmap: optional text with a shadow is drawn along the bottom band,
	 * and the image is then scaled and centered in the remaining height, clipped to the padded
	 * cell.
	 */
	private Bitmap renderIcon(final Bitmap bitmap, final String text, final ScaleType scaleType) {
		int width = cellWidth;
		int height = getHeight();
		Bitmap cacheBitmap;
		if (bitmap == null) {
			cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		} else {
			cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(cacheBitmap);

		if (text != null) {
			Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// The band is 1.2 × textSize: with textSize 33 it is 39 px, and the text bottom is
			// kept 6.6 px above the bitmap's bottom.
			int reservedForText = (int) (textSize * 1.2f);

			// text bottom stays a fifth of the text size above the bitmap's bottom
			float bottomTextYLimit = height - textSize * 0.2f;
			height -= reservedForText;

			textPaint.setTextSize(textSize);
			float textX = TextLayoutUtils.getAlignedX(0, width, TextLayoutUtils.HorizontalAlignment.CENTER, textPaint, text);
			float textY = TextLayoutUtils.getAlignedY(0, bottomTextYLimit, TextLayoutUtils.VerticalAlignment.BOTTOM, textPaint);

			// A half-transparent black copy drawn 1 px higher sits behind the white text as a
			// shadow.
			textPaint.setColor(0x80000000);
			canvas.drawText(text, textX, textY - 1, textPaint);
			textPaint.setColor(0xFFFFFFFF);
			canvas.drawText(text, textX, textY, textPaint);
		}

		if (bitmap != null) {
			// Both ratios use the effective height, so the image fits a square of that side; for
			// example, with 134 px, a 268×200 bitmap scales by 0.5 to 134×100 for CENTER_INSIDE,
			// and by 0.67 to 179×134 for CENTER_CROP, which the clip then trims.
			int effectiveHeight = height - 2 * padding;

			Matrix matrix = new Matrix();
			float scale = 1f;
			if (scaleType == ScaleType.CENTER) {
				// do nothing
			} else if (scaleType == ScaleType.CENTER_CROP) {
				scale = Math.max(effectiveHeight / (float) bitmap.getWidth(), effectiveHeight / (float) bitmap.getHeight());
			} else {
				scale = Math.min(effectiveHeight / (float) bitmap.getWidth(), effectiveHeight / (float) bitmap.getHeight());
			}
			// The image is moved so its center sits at the origin, scaled about that point, then
			// moved to the center of the area above the text band.
			matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
			matrix.postScale(scale, scale);
			matrix.postTranslate(width / 2, height / 2);
			canvas.clipRect(padding, padding, width - padding, height - padding);
			canvas.drawBitmap(bitmap, matrix, bitmapPaint);
		}

		return cacheBitmap;
	}

	/**
	 * Sets the scale type in which icons should be displayed. This may delete the <b>cached</b> icons
	 */
	public void setScaleType(final ScaleType scaleType) {
		// Cached renders used the old scale type, so they are discarded and their pending loads
		// dropped.
		if (this.scaleType != scaleType) {
			this.scaleType = scaleType;
			if (bitmapCache != null) {
				bitmapCache.clear();
				cacheGeneration++;
				loadingIndices.clear();
			}
			invalidate();
		}
	}

	/**
	 * Sets the type of selectionMark
	 */
	public void setSelectionMarkType(final SelectionMark selectionMark) {
		if (this.selectionMark != selectionMark) {
			this.selectionMark = selectionMark;
			invalidate();
		}
	}

	public void clearIcons() {
		// Replacing the list forgets the hidden-icon snapshot, so setIconPresent can only restore
		// icons relative to the new list.
		originalIcons = null;
		icons.clear();
		resetState();
	}

	public void setIcons(final int[] resIds) {
		originalIcons = null;
		icons.clear();
		for (int resId : resIds) {
			icons.add(new IconItem(resId));
		}
		resetState();
	}

	public void setIcons(final String[] paths) {
		originalIcons = null;
		icons.clear();
		for (String path : paths) {
			icons.add(new IconItem(path));
		}
		resetState();
	}

	public void setIcons(final List<IconItem> iconItems) {
		originalIcons = null;
		icons.clear();
		icons.addAll(iconItems);
		resetState();
	}

	public void setIcons(final IconItem[] iconItems) {
		originalIcons = null;
		icons.clear();
		Collections.addAll(icons, iconItems);
		resetState();
	}

	/**
	 * The selection is left as it was, but the press is cleared and the strip returns to its
	 * start.
	 */
	private void resetState() {
		if (bitmapCache != null) {
			bitmapCache.clear();
		}
		cacheGeneration++;

		pressedIndex = -1;
		scrollOffset = 0;

		loadingIndices.clear();
		invalidate();
	}

	public boolean isEmpty() {
		return icons.isEmpty();
	}

	public void setAnimateOnStart(boolean animateOnStart) {
		this.animateOnStart = animateOnStart;
	}

	public void addIcon(final int resId) {
		// Appending moves no existing position, so the cache stays valid and only the new cell
		// loads on the next draw.
		icons.add(new IconItem(resId));
		invalidate();
	}

	public void addIcon(final String path) {
		icons.add(new IconItem(path));
		invalidate();
	}

	public void addIcon(final IconItem iconItem) {
		icons.add(iconItem);
		invalidate();
	}

	public void replaceIcon(final int index, final IconItem iconItem) {
		icons.set(index, iconItem);
		if (bitmapCache != null) {
			// Only this position's rendered bitmap is stale, but loaders still running for any
			// position are dropped, so their positions are loaded again.
			bitmapCache.remove(index);
		}
		cacheGeneration++;
		loadingIndices.clear();
		invalidate();
	}


	/**
	 * Hides an icon by removing it from the list, or restores it next to its original neighbours;
	 * both paths reset the cache because positions shift.
	 */
	public void setIconPresent(final IconItem icon, final boolean present) {
		if (present) {
			// re-add icon
			if (originalIcons != null && originalIcons.contains(icon) && !icons.contains(icon)) {
				// we lets try to add the icon in a position next to other icons from the original set
				int index = originalIcons.indexOf(icon);
				// This walks back to the nearest earlier original icon still shown: for example,
				// with original [A,B,C,D] and shown [A,D], re-adding C skips B, finds A, and gives
				// [A,C,D].
				while (index >= 0 && !icons.contains(originalIcons.get(index))) {
					index--;
				}
				if (index < 0) { // no icons from the original positions were found, lets place this icon first
					icons.add(0, icon);
				} else {
					icons.add(icons.indexOf(originalIcons.get(index)) + 1, icon);
				}
				resetState();
			}
		} else {
			// hide icon
			int index = icons.indexOf(icon);
			if (index > -1) {
				if (originalIcons == null) {// keep a copy of the original set
					// The snapshot is taken only on the first hide, so it keeps the full original
					// order.
					originalIcons = new ArrayList<HorizontalIconListView.IconItem>(icons);
				}
				Logger2.logError(TAG, String.format(Locale.ENGLISH, "Removing icon %d at index %d", icon.resId, index));

				icons.remove(index);
				resetState();
			}
		}
	}

	public int getNumberOfIcons() {
		return icons.size();
	}

	public IconItem getIcon(final int index) {
		return icons.get(index);
	}

	private int getContentWidth() {
		return icons.size() * cellWidth;
	}

	private int getRightScrollX() {
		// For example, a 300 px view with 10 icons of 100 px gives -700; content narrower than the
		// view gives 0, so it cannot scroll.
		return Math.min(0, getWidth() - getContentWidth());
	}

	@Override
	public boolean onDown(final MotionEvent motionEvent) {
		// A new touch stops any fling or spring-back in progress.
		scroller.abortAnimation();
		flinging = false;

		int index = indexAt(motionEvent.getX());
		if (index >= 0 && index < icons.size()) {
			pressedIndex = index;
		} else {
			pressedIndex = -1;
		}
		invalidate();

		return true;
	}

	@Override
	public boolean onFling(final MotionEvent motionEvent1, final MotionEvent motionEvent2, final float velocityX, final float velocityY) {
		// When every icon fits there is nothing to fling.
		if (getWidth() >= getContentWidth()) {
			return false; // ignore fling
		}

		scroller.abortAnimation();
		int rightScrollX = getRightScrollX();

		// A fling further into an overscroll is not started, so the release springs back instead;
		// otherwise the fling is bounded to [rightScrollX, 0].
		if (((velocityX > 0) && (scrollOffset > 0)) || ((velocityX < 0) && (scrollOffset < rightScrollX))) {
			flinging = false;
		} else {
			scroller.fling((int) scrollOffset, 0, (int) velocityX, (int) velocityY, rightScrollX, 0, 0, 0);
			flinging = true;
		}
		invalidate();
		return false;
	}

	@Override
	public void onLongPress(final MotionEvent motionEvent) {
		int index = indexAt(motionEvent.getX());
		if (index >= 0 && index < icons.size()) {
			IconItem icon = icons.get(index);
			if (icon.isEnabled()) {
				if (longClickListener != null) {
					longClickListener.onIconLongClick(index);
				}
			}
		}
		// Clearing the press keeps the release after a long press from also clicking.
		pressedIndex = -1;
		invalidate();
	}

	@Override
	public boolean onScroll(final MotionEvent motionEvent1, final MotionEvent motionEvent2, float distanceX, final float distanceY) {
		// When every icon fits, the strip does not move, and the press is cancelled only once the
		// finger leaves the pressed cell.
		if (getWidth() >= getContentWidth()) {
			int index = indexAt(motionEvent2.getX());
			if (pressedIndex >= 0 && index != pressedIndex) {
				pressedIndex = -1;
				invalidate();
			}
			return false; // ignore scroll
		}

		// Any drag over scrollable content cancels the press, so the release does not click.
		pressedIndex = -1;
		int rightScrollX = getRightScrollX();

		// interpolate between 1 near the edge to 0.2 at overscrollLimit
		if ((scrollOffset > 0) && (distanceX < 0)) {
			// overscrolling from the left
			distanceX *= Interpolation.remap(0, overscrollLimit, scrollOffset, 1, 0.2f);
			// The pull is damped more the further it is past the edge, and the offset is capped at
			// overscrollLimit.
			scrollOffset = Math.min(scrollOffset - distanceX, overscrollLimit);

		} else if ((scrollOffset < rightScrollX) && (distanceX > 0)) {
			// This mirrors the left case, measured from rightScrollX and floored at rightScrollX -
			// overscrollLimit.
			distanceX *= Interpolation.remap(rightScrollX, rightScrollX - overscrollLimit, scrollOffset, 1, 0.2f);
			scrollOffset = Math.max(scrollOffset - distanceX, rightScrollX - overscrollLimit);

		} else {
			scrollOffset -= distanceX;
		}

		invalidate();
		return false;
	}

	@Override
	public void onShowPress(final MotionEvent motionEvent) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent motionEvent) {
		final int index = indexAt(motionEvent.getX());
		if (index >= 0 && index < icons.size()) {
			performIconClick(index);
		}
		return true;
	}


	private int indexAt(float x) {
		// This maps a touch x to a content position: for example, x = 250 with scrollOffset -120
		// and a 100 px cell gives 370 / 100 = 3.
		int index = (int) (x - scrollOffset) / cellWidth;
		if (index < 0 || index >= icons.size()) {
			return -1;
		}
		return index;
	}

	/**
	 * Plays the click sound and notifies the listener only for enabled icons, and clears the press
	 * in every case.
	 */
	private void performIconClick(int index) {
		if ((index >= 0) && (index < icons.size())) {
			final IconItem icon = icons.get(index);
			if (icon.isEnabled()) {
				playSoundEffect(SoundEffectConstants.CLICK);
				if (iconClickListener != null) {
					iconClickListener.onIconClick(index);
				}
			}
		}
		pressedIndex = -1;
		invalidate();
	}
}
