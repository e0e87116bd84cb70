/*
 * Holder for generic-type rows; CustomViewRow casts to it and fills its container.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.ViewGroup;

/**
 * Holder for generic data
 */
public class GenericRowHolder extends RowViewHolder {

	public GenericRowHolder(final ViewGroup container) {
		super(container);
	}
}
