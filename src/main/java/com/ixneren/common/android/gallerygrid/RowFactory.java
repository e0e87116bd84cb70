package com.ixneren.common.android.gallerygrid;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.common.android.DisplayUtil;

/**
 * Factory that creates the row data holder
 */
public abstract class RowFactory {

	public abstract RowViewHolder createHolder(final ViewGroup parent);

	public final RowViewHolder create(final ViewGroup parent) {
		RowViewHolder holder = createHolder(parent);
		// Read at holder creation. Before the parent is laid out its width is 0, so the display
		// width is used instead.
		int cellPlacementWidth = parent.getWidth();
		if (cellPlacementWidth <= 0) {
			cellPlacementWidth = parent.getResources().getDisplayMetrics().widthPixels;
		}
		View view =  holder.container;
		int horizontalPadding = getPadding(parent.getContext());
		view.setPadding(horizontalPadding, view.getPaddingTop(),
				horizontalPadding, view.getPaddingBottom());
		// E.g. a 1080 px parent with 16 dp at density 3 (48 px) gives 1080 - 96 = 984.
		holder.setCellWidth(cellPlacementWidth - (2 * horizontalPadding));
		return holder;
	}

	public static int getPadding(Context context) {
		return DisplayUtil.dpToPx(context,
				((context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? 48 : 16));
	}

}
