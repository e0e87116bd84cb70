/*
 * Builds one equal-width TextView per option inside a horizontal LinearLayout that is the scroll
 * view's only child, and paints the underline itself after the children are drawn. setOptions
 * rebuilds the tabs and clamps activeTab. setActiveTab recolors the tabs, animates indicatorLeft
 * and indicatorRight from their current values toward the target tab's edges, and scrolls that tab
 * toward the center. onLayout snaps the underline onto the active tab whenever no animation is
 * running, and dispatchDraw paints it as a strip along the bottom edge.
 */
package com.ixneren.common.android;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of text tabs with an underline that slides to the active tab. Tapping a tab reports it to
 * the listener; the owner then makes it active with setActiveTab.
 */
public class SlidingTabBar extends HorizontalScrollView {

	public interface OnTabSelectedListener {
		void onTabSelected(SlidingTabBar tabBar, int tab);
	}

	private static final int ACTIVE_COLOR = Color.WHITE;
	private static final int INACTIVE_COLOR = 0xB3FFFFFF;

	private final LinearLayout tabsLayout;
	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private OnTabSelectedListener listener;
	private int activeTab = 0;
	/**
	 * Horizontal edges of the underline, in the same coordinates as the tabs' getLeft and
	 * getRight.
	 */
	private float indicatorLeft;
	private float indicatorRight;
	private ValueAnimator indicatorAnimator;

	public SlidingTabBar(Context context) {
		this(context, null);
	}

	public SlidingTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabsLayout = new LinearLayout(context);
		tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorPaint.setColor(ACTIVE_COLOR);
		// A 3dp underline thickness converted to pixels for this display.
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
	}

	public void setOptions(List<String> options) {
		tabsLayout.removeAllViews();
		// Each tab gets 16dp, in pixels, of padding on its left and right.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		for (int i = 0; i < options.size(); i++) {
			// A final copy of i, so each click listener reports its own position and not the
			// loop's last value.
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(options.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setAllCaps(true);
			tab.setTextColor(i == activeTab ? ACTIVE_COLOR : INACTIVE_COLOR);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onTabSelected(SlidingTabBar.this, index);
					}
				}
			});
			// Width 0 with weight 1 shares the row equally among the tabs, and setFillViewport
			// makes the row at least as wide as the bar.
			tabsLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		}
		// Keeps activeTab inside the new tab list: 4 with three options becomes 2. With an empty
		// list, min gives -1 and max lifts it to 0, so getChildAt returns null later and no
		// underline is drawn.
		activeTab = Math.max(0, Math.min(activeTab, options.size() - 1));
		// A new layout pass lets onLayout place the underline under the rebuilt tabs.
		requestLayout();
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}

	public int getActiveTab() {
		return activeTab;
	}

	/**
	 * Highlights the tab, slides the underline under it and scrolls it into view.
	 */
	public void setActiveTab(int tab) {
		// Out-of-range indexes are ignored, including any call made while no tabs exist.
		if (tab < 0 || tab >= tabsLayout.getChildCount()) {
			return;
		}
		activeTab = tab;
		for (int i = 0; i < tabsLayout.getChildCount(); i++) {
			((TextView) tabsLayout.getChildAt(i)).setTextColor(i == tab ? ACTIVE_COLOR : INACTIVE_COLOR);
		}
		final View target = tabsLayout.getChildAt(tab);
		// The slide starts from wherever the underline is now, so a tap during a running slide
		// continues from its current place.
		final float fromLeft = indicatorLeft;
		final float fromRight = indicatorRight;
		// Cancelling the previous animator keeps two animators from writing the underline fields
		// at the same time.
		if (indicatorAnimator != null) {
			indicatorAnimator.cancel();
		}
		indicatorAnimator = ValueAnimator.ofFloat(0f, 1f);
		indicatorAnimator.setDuration(200);
		indicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float f = (Float) animation.getAnimatedValue();
				// The target's edges are read on every frame, so the slide still ends on the tab
				// if it moves meanwhile; going from 0 to 200, f = 0.5 gives 100.
				indicatorLeft = fromLeft + (target.getLeft() - fromLeft) * f;
				indicatorRight = fromRight + (target.getRight() - fromRight) * f;
				invalidate();
			}
		});
		indicatorAnimator.start();
		// Centers the tab: left 300, width 100 in a 400-wide bar gives 300 - 150 = 150. Max(0,
		// ...) stops a negative scroll for tabs near the start.
		smoothScrollTo(Math.max(0, target.getLeft() - (getWidth() - target.getWidth()) / 2), 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		View active = tabsLayout.getChildAt(activeTab);
		// Snaps only when no slide is running, so a layout pass during the animation does not jump
		// the underline to its end.
		if (active != null && (indicatorAnimator == null || !indicatorAnimator.isRunning())) {
			indicatorLeft = active.getLeft();
			indicatorRight = active.getRight();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (tabsLayout.getChildCount() > 0) {
			canvas.drawRect(indicatorLeft, getHeight() - indicatorHeight, indicatorRight, getHeight(), indicatorPaint);
		}
	}
}
