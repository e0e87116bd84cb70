/*
 * A vertical RecyclerView of rows of mixed kinds, backed by its own GridAdapter that holds the row
 * list. Each row's view type is the id of its RowType. createHolder resolves that id through
 * RowTypes to the factory that builds the holder. bindRow then lets the row fill the holder,
 * overrides the vertical padding and top margin, and finally notifies the row's bind listener.
 * Every row's type id must be registered in RowTypes before its holder is created.
 */
package com.ixneren.common.android.gallerygrid;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of rows of different types.
 */
public class ContentGridView extends RecyclerView {

	private GridAdapter adapter;

	public ContentGridView(Context context) {
		super(context);
		adapter = new GridAdapter();
		setup(context);
	}

	public ContentGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new GridAdapter();
		setup(context);
	}

	public ContentGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		adapter = new GridAdapter();
		setup(context);
	}

	private void setup(final Context context) {
		setLayoutManager(new LinearLayoutManager(context));
		setAdapter(adapter);
	}

	public void setRows(List<GridRow> rows) {
		adapter.replaceRows(rows);
	}

	/**
	 * Sets the single row in the grid.
	 */
	public void setRow(GridRow row) {
		// Replaces all rows with this single row and redraws the whole list.
		adapter.rows.clear();
		adapter.rows.add(row);
		adapter.notifyDataSetChanged();
	}

	public class GridAdapter extends RecyclerView.Adapter {

		private List<GridRow> rows;

		public GridAdapter() {
			rows = new ArrayList<>();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			bindRow((RowViewHolder) viewHolder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}

		public RowViewHolder createHolder(final ViewGroup parent, int viewType) {
			// viewType is the id returned by getItemViewType, so rows with the same type id share
			// holders from the same factory.
			RowType type = RowTypes.get(viewType);
			return type.getFactory().create(parent);
		}

		/**
		 * Bind item to view.
		 * @param holder - view as a wrapping holder
		 * @param position - what item to bind
		 */
		public void bindRow(RowViewHolder holder, int position) {
			GridRow row = rows.get(position);
			row.bindHolder(holder);
			// padding should be independent of item specifics
			View view = holder.container;
			// Keeps the horizontal padding set by RowFactory.create and copies the grid's own top
			// and bottom padding, because getPaddingTop here resolves to the enclosing
			// ContentGridView. For example, a grid with 8px top padding gives every row 8px top
			// padding.
			view.setPadding(view.getPaddingLeft(), getPaddingTop(),
							view.getPaddingRight(), getPaddingBottom());

			//set margin around. Padding is a row background area, margin is a spacing to other element.
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			// The cast relies on the container's layout params coming from the RecyclerView parent
			// it was inflated against.
			RecyclerView.LayoutParams marginParams = (RecyclerView.LayoutParams) layoutParams;
			// Only the top margin is replaced, by the row's margin, so spacing falls between a row
			// and the one above it.
			marginParams.setMargins(marginParams.leftMargin, row.getMargin(),
					marginParams.rightMargin, marginParams.bottomMargin);

			GridRow.RowBindListener listener = row.getListener();
			if (listener != null) {
				// Runs last, so the listener sees the fully bound and laid-out row view.
				listener.onBind(holder.container);
			}
		}

		@Override
		public int getItemCount() {
			return rows.size();
		}

		@Override
		public int getItemViewType(int position) {
			GridRow row = rows.get(position);
			return row.getType().getId();
		}

		public void replaceRows(List<GridRow> newRows) {
			rows.clear();
			// addAll copies the references, so later changes to the caller's list do not affect
			// the adapter.
			rows.addAll(newRows);
			notifyDataSetChanged();
		}
	}
}
