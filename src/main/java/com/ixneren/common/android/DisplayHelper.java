package com.ixneren.common.android;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The display metrics of a context, for converting sizes (see DisplayUtil).
 */
public class DisplayHelper {
	private final DisplayMetrics metrics;

	public DisplayHelper(Context context) {
		this.metrics = context.getResources().getDisplayMetrics();
	}
}
