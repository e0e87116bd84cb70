package com.ixneren.common.android.gallerygrid;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * View holder for the row data
 */
public class RowViewHolder extends RecyclerView.ViewHolder {

	public ViewGroup container;

	/**
	 * Set only by RowFactory.create after the holder is built; until then it is 0.
	 */
	private int cellWidth;

	public RowViewHolder(ViewGroup container) {
		super(container);
		this.container = container;
	}

	/**
	 * Width available for content inside the row, excluding horizontal padding.
	 */
	protected final void setCellWidth(int cellWidth) {
		this.cellWidth = cellWidth;
	}

	public int getCellWidth() {
		return cellWidth;
	}

	public ViewGroup getContainer() {
		return container;
	}

}
