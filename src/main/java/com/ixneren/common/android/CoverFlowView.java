/*
 * Shows a list of items as a horizontal strip of fixed-size tapped-to-select images and reports
 * which item sits nearest the visible centre. setItems rebuilds the strip and resets the focus;
 * after every scroll, and once after each setItems, updateFocus measures every image against the
 * centre and tells the focus listener only when the nearest item changes. Taps reach the select
 * listener only while the view is enabled.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of item images. The item nearest the centre is the focused one (told to the
 * focus listener when it changes); tapping an item selects it.
 */
public class CoverFlowView extends HorizontalScrollView {
	private final LinearLayout strip;
	private final List<CoverFlowItem> items = new ArrayList<CoverFlowItem>();
	private CoverFlowSelectListener selectListener;
	private CoverFlowFocusListener focusListener;
	/**
	 * Compared by identity, so only a different item object counts as a new focus.
	 */
	private CoverFlowItem focusedItem;

	public CoverFlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		strip = new LinearLayout(context);
		strip.setOrientation(LinearLayout.HORIZONTAL);
		addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnSelectListener(CoverFlowSelectListener listener) {
		this.selectListener = listener;
	}

	public void setOnFocusChangeListener(CoverFlowFocusListener listener) {
		this.focusListener = listener;
	}

	public void setItems(List<CoverFlowItem> newItems) {
		items.clear();
		items.addAll(newItems);
		strip.removeAllViews();
		// Each image is a 160 dp square with 8 dp on every side.
		int size = DisplayUtil.dpToPx(getContext(), 160);
		int margin = DisplayUtil.dpToPx(getContext(), 8);
		for (final CoverFlowItem item : items) {
			ImageView image = new ImageView(getContext());
			image.setImageResource(item.getImageResId());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the enabled state of the whole view, so setEnabled(false) stops
					// selection even for images created earlier.
					if (isEnabled() && selectListener != null) {
						selectListener.onItemSelected(item);
					}
				}
			});
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(margin, margin, margin, margin);
			strip.addView(image, lp);
		}
		// Cleared so the first focus of the new list is reported even when it is the same object
		// as before.
		focusedItem = null;
		// Posted because the new images have no positions until layout has run; measuring them now
		// would compare zeros.
		post(new Runnable() {
			@Override
			public void run() {
				updateFocus();
			}
		});
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (int i = 0; i < strip.getChildCount(); i++) {
			strip.getChildAt(i).setEnabled(enabled);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateFocus();
	}

	/** Finds the item nearest the centre and tells the listener when it is a new one. */
	private void updateFocus() {
		if (items.isEmpty()) {
			return;
		}
		// Example at density 1 with width 400 and no scroll: centre 200, image 0 centre 88, image
		// 1 centre 264, so image 1 wins with distance 64.
		int center = getScrollX() + getWidth() / 2;
		int best = 0;
		int bestDistance = Integer.MAX_VALUE;
		for (int i = 0; i < strip.getChildCount(); i++) {
			View child = strip.getChildAt(i);
			int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
			// Strictly less, so on a tie the leftmost image stays focused.
			if (distance < bestDistance) {
				bestDistance = distance;
				best = i;
			}
		}
		CoverFlowItem item = items.get(best);
		if (item != focusedItem) {
			focusedItem = item;
			if (focusListener != null) {
				focusListener.onItemFocused(item);
			}
		}
	}
}
