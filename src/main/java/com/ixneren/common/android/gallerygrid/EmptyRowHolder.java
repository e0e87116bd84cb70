package com.ixneren.common.android.gallerygrid;

import android.view.ViewGroup;

/**
 * Holder for an empty data
 */
public class EmptyRowHolder extends RowViewHolder {

	/**
	 * A distinct type is needed because FixedHeightRow casts its holder to it.
	 */
	public EmptyRowHolder(ViewGroup container) {
		super(container);
	}

}
