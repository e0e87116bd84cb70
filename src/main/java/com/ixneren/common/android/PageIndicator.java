/*
 * Draws a centred row of outlined dots, one per page, and fills the dot of the active page. A
 * change of active page animates the new dot's fill growing and the old one's shrinking over 250
 * ms. setNumberOfPages creates the page states, and setActivePage marks changes with timestamps.
 * onSizeChanged derives radius, spacing and centre from the padded height and width. onDraw reads
 * the timestamps, clears finished ones, and invalidates again while any transition is still
 * running.
 */
package com.ixneren.common.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.common.geometry.Interpolation;

/**
 * Traditional dots where the active page is shown as a filled circle.
 * 
 * Set the number of pages. To set the active page, use {@link #setActivePage(int)}
 */
public class PageIndicator extends View {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Empty until setNumberOfPages, which replaces every state and leaves all pages inactive.
	 */
	private PageState[] pages = new PageState[0];
	
	private boolean showIfOnlyOnePage = true;
	
	private int centerX;
	private int centerY;
	private int radius;

	private int dotSpacing;
	private float strokeWidth;

	private int activeColor = Color.WHITE;
	private int inactiveColor = 0xFFEEEEEE;

	public PageIndicator(Context context) {
		super(context);
		initDensity(context);
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDensity(context);
	}

	public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initDensity(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initDensity(context);
	}

	private void initDensity(Context context) {
		strokeWidth = DisplayUtil.dpToPx(context, 1.5f);
	}

	public void setNumberOfPages(int pages) {
		this.pages = new PageState[pages];
		for (int i = 0; i < pages; ++i) {
			this.pages[i] = new PageState();
		}
		invalidate();
	}
	
	public void setActivePage(int page) {
		// -1 is accepted and means no active page. Other out-of-range values are ignored without
		// change.
		if (page < -1 || page >= pages.length) {
			return;
		}
		
		// Re-selecting the current page returns early, so its running animation is not restarted.
		if (page >= 0 && pages[page].active) {   //no change
			return;
		}
		
		// Each previously active page is stamped so onDraw can shrink its fill over the next 250
		// ms.
		for (PageState s : pages) {
			if (s.active) {
				s.active = false;
				s.activeSince = System.currentTimeMillis();
			}
		}
		
		if (page >= 0) {
			pages[page].active = true;
			pages[page].activeSince = System.currentTimeMillis();
		}
		invalidate();
	}
	
	public int getActivePage() {
		for (int i = 0; i < pages.length; ++i) {
			if (pages[i].active) {
				return i;
			}
		}
		return -1;
	}

	public void setShowIfOnlyOnePage(boolean showIfOnlyOnePage) {
		this.showIfOnlyOnePage = showIfOnlyOnePage;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();
		
		int availableHeight = h - paddingTop - paddingBottom;
		
		// The clamp keeps the height from going negative under large padding. For example, height
		// 40 with no padding and strokeWidth 3 gives fullDiameter 34, radius 17 and dotSpacing 10.
		availableHeight = availableHeight < 6 ? 6 : availableHeight;
		
		float fullDiameter = availableHeight - strokeWidth * 2;
		
		radius = (int) fullDiameter / 2;

		dotSpacing = (int) (0.6f * radius);
		
		centerY = paddingTop + availableHeight / 2;
		centerX = paddingLeft + (w - paddingLeft - paddingRight) /2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (pages.length == 0) {
			return;
		}
		if (pages.length == 1 && !showIfOnlyOnePage) {
			return;
		}
		
		// Three pages with radius 17 and spacing 10 give 3*34 + 2*10 = 122, so the row starts 61
		// px left of centerX.
		int totalPageWidth = pages.length * radius * 2 + (pages.length - 1) * dotSpacing;
		int pageX = centerX - totalPageWidth / 2;
		int pageY = centerY;
		
		long now = System.currentTimeMillis();

		for (PageState p : pages) {
			int cx = pageX + radius;
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			paint.setColor(inactiveColor);
			canvas.drawCircle(cx, pageY, radius, paint);
			
			float fillRadius = p.active ? radius : 0;
			// A non-zero activeSince marks a running transition. After 250 ms it is cleared, and
			// later frames use the plain active flag.
			if (p.activeSince > 0) {
				int sinceDiff = (int) (now - p.activeSince);
				if (sinceDiff >= 250) {
					p.activeSince = 0;
				} else {
					// At 125 ms with radius 17 the fill is 8.5, growing on the new page and
					// shrinking on the old one.
					fillRadius = p.active ?
						Interpolation.remap(0f, 250f, sinceDiff, 0f, radius) :
						Interpolation.remap(0f, 250f, sinceDiff, radius, 0f);
					// Requests more frames only while a transition is running.
					invalidate();  //paint again
				}
			}
			if (fillRadius > 0) { 
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(0);
				paint.setColor(activeColor);
				canvas.drawCircle(cx, pageY, fillRadius, paint);
			}
			pageX += radius * 2 + dotSpacing;
		}			
	}
	
	static class PageState {
		boolean active;
		long activeSince;
	}
}
