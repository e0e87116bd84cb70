package com.ixneren.common.android;

/** One item of a CoverFlowView: an id and the image that shows it. */
public class CoverFlowItem {
	private final String id;
	private final int imageResId;

	public CoverFlowItem(String id, int imageResId) {
		this.id = id;
		this.imageResId = imageResId;
	}

	public String getId() {
		return id;
	}

	public int getImageResId() {
		return imageResId;
	}
}
