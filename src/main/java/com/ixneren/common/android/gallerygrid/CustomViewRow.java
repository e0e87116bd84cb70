/*
 * A generic row whose content either comes from a layout resource, inflated fresh on every bind,
 * or is one existing ViewGroup that is moved into whichever holder binds it. The row uses the
 * generic type, so its holders are GenericRowHolder instances.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adds view according to resource id or a given view group
 */
public class CustomViewRow extends GridRow {

	private SourceKind sourceKind;
	private int layoutResId;
	private ViewGroup view;
	private View.OnClickListener clickListener;
	private View.OnTouchListener touchListener;

	public CustomViewRow(final int layoutResId) {
		super(RowTypes.GENERIC_ROW_TYPE);
		this.layoutResId = layoutResId;
		sourceKind = SourceKind.RESOURCE;
	}

	public CustomViewRow(final ViewGroup view) {
		super(RowTypes.GENERIC_ROW_TYPE);
		this.view = view;
		sourceKind = SourceKind.VIEWGROUP;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void bindHolder(RowViewHolder holder) {
		GenericRowHolder genericHolder = (GenericRowHolder)holder;
		ViewGroup container = genericHolder.getContainer();
		// Holders are recycled, so content from a previously bound row is cleared first.
		container.removeAllViews();
		if (sourceKind == SourceKind.RESOURCE) {
			LayoutInflater.from(container.getContext()).inflate(layoutResId, container);
		} else {
			// A view can have only one parent, so it is detached from its previous container (for
			// example, an earlier recycled holder) before addView.
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
			container.addView(view);
		}

		// A null listener makes the container non-clickable and clears any listener left on a
		// recycled holder.
		genericHolder.container.setClickable(clickListener != null);
		genericHolder.container.setOnClickListener(clickListener);
		genericHolder.container.setOnTouchListener(touchListener);
	}

	private enum SourceKind {
		RESOURCE, VIEWGROUP
	}

}
