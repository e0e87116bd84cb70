/*
 * Creates holders for the empty row type by inflating the empty row layout. FixedHeightRow later
 * sets their minimum height.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.gallery.grid.resources.R;

/**
 * Factory to create an empty row
 */
class EmptyRowFactory extends RowFactory {

	public EmptyRowFactory() {}

	@Override
	public RowViewHolder createHolder(ViewGroup parent) {
		// With attachToRoot false, parent supplies only the layout params and RecyclerView
		// attaches the view itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_row_empty, parent, false);

		return new EmptyRowHolder((ViewGroup)v);
	}

}
