package com.ixneren.common.android.gallerygrid;

import android.view.View;

/**
 * Row that can be added to {@link ContentGridView}
 */
public abstract class GridRow {

	private RowType type;
	private int margin = 0;
	private RowBindListener listener = null;

	public GridRow(int type) {
		// Resolved once at construction. An id registered in RowTypes later is not picked up, and
		// an unknown id leaves type null.
		this.type = RowTypes.get(type);
	}

	public RowType getType() {
		return type;
	}

	public abstract void bindHolder(RowViewHolder holder);

	/**
	 * @param margin top margin of the row in pixels. Allows to have space between rows.
	 */
	public void setMargin(int margin) {
		this.margin = margin;
	}

	public int getMargin() {
		return margin;
	}

	/**
	 * Sets the listener to the row bind event.
	 */
	public void setListener(RowBindListener listener) {
		this.listener = listener;
	}

	RowBindListener getListener() {
		return listener;
	}

	/**
	 * Listener to bind event.
	 */
	public interface RowBindListener {
		void onBind(View view);
	}
}
