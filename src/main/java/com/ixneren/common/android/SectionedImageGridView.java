/*
 * Shows sectioned items as a ListView of rows: buildRows turns the item list and the current
 * column count into a header row, a section-header row per named run and item rows of up to
 * columns cells, and GridAdapter turns each row into a view. The column count follows the view
 * width divided by the preferred image size, and any change to items or columns rebuilds the rows.
 * sectionNames and sectionRows are filled together, so scrollToSection can jump to a section's
 * header row.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixneren.common.FormatUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A grid of images grouped in sections: a list whose rows are a header, a section header before
 * each run of items with the same (non-null) section name, and rows of square image cells. The
 * number of columns follows the preferred image size. The views come from a ViewProvider; clicks
 * go to an OnImageClickListener.
 */
public class SectionedImageGridView extends ListView {

	public interface SectionedItem {
		String getSectionName();
	}

	public interface OnImageClickListener {
		void onImageClick(SectionedItem item, View imageView);

		void onSectionClick(SectionedItem item);
	}

	public interface ViewProvider {
		View getHeaderView(View convertView);

		/**
		 * @param position the position of the section's first item
		 */
		View getSectionHeaderView(int position, View convertView);

		/**
		 * @param convertView the cell's earlier view, or null
		 * @param item the cell that will hold the returned view
		 */
		View getItemView(int position, View convertView, View item);
	}

	/**
	 * These double as view type ids, so they must stay within 0 to getViewTypeCount() minus one.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_SECTION = 1;
	private static final int TYPE_ITEMS = 2;

	/** A list row: the header, a section header (first = its first item) or items first..last. */
	private static class Row {
		final int type;
		/**
		 * For the header row first and last are -1.
		 */
		final int first;
		final int last;

		Row(int type, int first, int last) {
			this.type = type;
			this.first = first;
			this.last = last;
		}
	}

	private final List<SectionedItem> items = new ArrayList<>();
	private final List<Row> rows = new ArrayList<>();
	private final List<String> sectionNames = new ArrayList<>();
	/**
	 * Parallel to sectionNames: entry k is the row index of section k's header.
	 */
	private final List<Integer> sectionRows = new ArrayList<>();
	private ViewProvider viewProvider;
	private OnImageClickListener clickListener;
	/**
	 * Measured against the view's width in pixels.
	 */
	private int preferredImageSize = 200;
	private int columns = 1;
	private final GridAdapter adapter = new GridAdapter();

	public SectionedImageGridView(Context context) {
		this(context, null);
	}

	public SectionedImageGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDivider(null);
		setDividerHeight(0);
		if (Build.VERSION.SDK_INT >= 21) {
			setNestedScrollingEnabled(true);
		}
		setAdapter(adapter);
	}

	public void setViewAdapter(ViewProvider provider) {
		this.viewProvider = provider;
		adapter.notifyDataSetChanged();
	}

	public void setOnImageClickListener(OnImageClickListener listener) {
		this.clickListener = listener;
	}

	public void setPreferredImageSize(int size) {
		preferredImageSize = Math.max(1, size);
		// Before layout the width is 0, which gives one column until onSizeChanged runs.
		updateColumns(getWidth());
	}

	/**
	 * Shows these items (a copy of the list is kept).
	 */
	public void setImages(List<? extends SectionedItem> images) {
		items.clear();
		items.addAll(images);
		buildRows();
	}

	public SectionedItem getItemAt(int position) {
		return position >= 0 && position < items.size() ? items.get(position) : null;
	}

	public List<String> getSectionNames() {
		return Collections.unmodifiableList(sectionNames);
	}

	public int getNumberOfSections() {
		return sectionNames.size();
	}

	public void scrollToSection(String sectionName) {
		int index = sectionNames.indexOf(sectionName);
		if (index >= 0) {
			// Row indexes count the header row at 0.
			setSelection(sectionRows.get(index));
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateColumns(w);
	}

	private void updateColumns(int width) {
		// Example: width 1080 with size 200 gives 5.4, rounded to 5 columns; width 1000 with size
		// 300 gives 3.
		int newColumns = width > 0 ? Math.max(1, Math.round(width / (float) preferredImageSize)) : 1;
		if (newColumns != columns) {
			columns = newColumns;
			buildRows();
		} else {
			// Same column count but a new width still changes the cell size, so the rows are
			// rebound.
			adapter.notifyDataSetChanged();
		}
	}

	private void buildRows() {
		rows.clear();
		sectionNames.clear();
		sectionRows.clear();
		// The header row is always there, even with no items.
		rows.add(new Row(TYPE_HEADER, -1, -1));
		int i = 0;
		while (i < items.size()) {
			String section = items.get(i).getSectionName();
			// Items with a null section get no header and no entry in sectionNames.
			if (section != null) {
				sectionNames.add(section);
				sectionRows.add(rows.size());
				rows.add(new Row(TYPE_SECTION, i, i));
			}
			int end = i;
			// Only neighbouring items join a run; a name that appears again later starts a second
			// section, and scrollToSection then finds the first.
			while (end + 1 < items.size() && FormatUtils.isEqual(section, items.get(end + 1).getSectionName())) {
				end++;
			}
			// Example: a run of items 0 to 6 with 3 columns gives rows 0 to 2, 3 to 5 and 6 to 6.
			for (int first = i; first <= end; first += columns) {
				rows.add(new Row(TYPE_ITEMS, first, Math.min(end, first + columns - 1)));
			}
			i = end + 1;
		}
		adapter.notifyDataSetChanged();
	}

	private class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Zero rows until a ViewProvider is set, so getView never runs without one.
			return viewProvider == null ? 0 : rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			return rows.get(position).type;
		}

		@Override
		public boolean isEnabled(int position) {
			// No row is clickable as a list item; clicks reach the listener only through the
			// views' own listeners set in getView.
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Row row = rows.get(position);
			switch (row.type) {
				case TYPE_HEADER:
					return viewProvider.getHeaderView(convertView);
				case TYPE_SECTION: {
					// A new listener on every bind, because a recycled header view may now show
					// another section.
					View view = viewProvider.getSectionHeaderView(row.first, convertView);
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (clickListener != null) {
								clickListener.onSectionClick(items.get(row.first));
							}
						}
					});
					return view;
				}
				default:
					// ListView recycles views by type, so convertView here is an items row this
					// method built.
					return getItemsRow(row, (LinearLayout) convertView, parent);
			}
		}

		private View getItemsRow(Row row, LinearLayout rowView, ViewGroup parent) {
			// Example: a parent 1080 wide with 5 columns gives 216 pixel cells; at least 1 when
			// the width is 0.
			int cellSize = Math.max(1, parent.getWidth() / columns);
			// A recycled row built for another column count is replaced.
			if (rowView == null || rowView.getChildCount() != columns) {
				rowView = new LinearLayout(getContext());
				rowView.setOrientation(LinearLayout.HORIZONTAL);
				for (int c = 0; c < columns; c++) {
					rowView.addView(new FrameLayout(getContext()), new LinearLayout.LayoutParams(0, cellSize, 1f));
				}
			}
			for (int c = 0; c < columns; c++) {
				FrameLayout cell = (FrameLayout) rowView.getChildAt(c);
				// Reset on reuse because the width, and so the cell size, may have changed.
				cell.getLayoutParams().height = cellSize;
				final int position = row.first + c;
				if (position > row.last) {
					// INVISIBLE rather than GONE keeps its share of the width, so a short last row
					// keeps full-size cells.
					cell.setVisibility(INVISIBLE);
					cell.setOnClickListener(null);
					continue;
				}
				cell.setVisibility(VISIBLE);
				View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
				// The provider may reuse the old view; it is swapped only when a different one
				// comes back.
				final View itemView = viewProvider.getItemView(position, old, cell);
				if (itemView != old) {
					cell.removeAllViews();
					cell.addView(itemView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				}
				cell.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (clickListener != null) {
							clickListener.onImageClick(items.get(position), itemView);
						}
					}
				});
			}
			return rowView;
		}
	}
}
