package com.ixneren.common.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout of a header (first child) above content (last child). When the content is
 * scrolled up (nested scrolling) the header slides up until only its minimal part (the view given
 * to setMinimalHeaderHeight, e.g. a tab bar at its bottom) is left; scrolling back down at the top of
 * the content brings it back. Disabled, the header stays in place.
 */
public class ShrinkingHeaderLayout extends LinearLayout {

	private View minimalHeaderView;
	private int offset = 0;

	public ShrinkingHeaderLayout(Context context) {
		this(context, null);
	}

	public ShrinkingHeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * The header never shrinks below the height of this view.
	 */
	public void setMinimalHeaderHeight(View view) {
		minimalHeaderView = view;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (!enabled) {
			setOffset(0);
		}
	}

	private int getMaxOffset() {
		if (getChildCount() < 2 || !isEnabled()) {
			return 0;
		}
		int minimal = minimalHeaderView != null && minimalHeaderView.getVisibility() != GONE ? minimalHeaderView.getHeight() : 0;
		return Math.max(0, getChildAt(0).getHeight() - minimal);
	}

	private void setOffset(int newOffset) {
		offset = Math.max(0, Math.min(newOffset, getMaxOffset()));
		scrollTo(0, offset);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The content is made taller by what the header can hide, so it fills the screen when the
		// header is up.
		int extra = getMaxOffset();
		if (extra > 0) {
			View content = getChildAt(getChildCount() - 1);
			int height = content.getMeasuredHeight() + extra;
			content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
		return isEnabled() && (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
	}

	@Override
	public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
		// Scrolling up first hides the header, then moves the content.
		if (dy > 0 && offset < getMaxOffset()) {
			int before = offset;
			setOffset(offset + dy);
			consumed[1] = offset - before;
		}
	}

	@Override
	public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
		// What the content could not scroll down (it is at its top) brings the header back.
		if (dyUnconsumed < 0 && offset > 0) {
			setOffset(offset + dyUnconsumed);
		}
	}
}
