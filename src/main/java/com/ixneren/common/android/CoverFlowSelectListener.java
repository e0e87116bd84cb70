package com.ixneren.common.android;

/** The user tapped an item of a CoverFlowView. */
public interface CoverFlowSelectListener {
	void onItemSelected(CoverFlowItem item);
}
