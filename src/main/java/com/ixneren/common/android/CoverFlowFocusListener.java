package com.ixneren.common.android;

/** An item of a CoverFlowView came to the centre. */
public interface CoverFlowFocusListener {
	void onItemFocused(CoverFlowItem item);
}
