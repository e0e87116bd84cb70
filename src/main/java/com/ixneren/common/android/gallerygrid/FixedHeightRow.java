package com.ixneren.common.android.gallerygrid;

/**
 * Row with a given height
 */
public class FixedHeightRow extends GridRow {

	private int minHeight;

	/**
	 *
	 * @param minHeight - minimum height of the row in pixels
	 */
	public FixedHeightRow(int minHeight) {
		super(RowTypes.EMPTY_ROW_TYPE);
		this.minHeight = minHeight;
	}

	@Override
	public void bindHolder(RowViewHolder holder) {
		// The cast holds because EMPTY_ROW_TYPE holders come from EmptyRowFactory.
		EmptyRowHolder emptyRowHolder = (EmptyRowHolder) holder;
		emptyRowHolder.container.setMinimumHeight(minHeight);
	}
}
