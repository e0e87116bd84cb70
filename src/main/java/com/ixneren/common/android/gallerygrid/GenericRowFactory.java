/*
 * Inflates the generic row layout, without attaching it, and wraps it in a GenericRowHolder.
 * CustomViewRow fills that container when the row is bound.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.gallery.grid.resources.R;

/**
 * Factory for generic row data
 */
class GenericRowFactory extends RowFactory {

	GenericRowFactory() {}

	@Override
	public RowViewHolder createHolder(final ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.gallery_row_generic_layout, parent, false);
		return new GenericRowHolder((ViewGroup)v);
	}
}
