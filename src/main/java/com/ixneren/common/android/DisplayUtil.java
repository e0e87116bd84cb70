package com.ixneren.common.android;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts between density independent pixels (dp), scaled pixels (sp) and screen pixels using
 * the display metrics of the given context.
 */
public class DisplayUtil {

	/** Whole pixels, rounded to the nearest pixel. */
	public static int dpToPx(Context context, int dp) {
		return Math.round(dpToPx(context, (float) dp));
	}

	public static float dpToPx(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	public static float spToPx(Context context, float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				context.getResources().getDisplayMetrics());
	}

	public static float pxToDp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}
}
