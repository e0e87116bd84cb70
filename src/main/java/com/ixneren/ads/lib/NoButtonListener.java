package com.ixneren.ads.lib;

import android.app.Activity;
import android.view.View;

import com.ixneren.common.android.RatePrompt;

/**
 * "No": the rate prompt is not shown again, and the dialog closes.
 */
public class NoButtonListener implements View.OnClickListener {
	private final Activity activity;

	public NoButtonListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RatePrompt.markRateDismissed(activity);
		activity.finish();
	}
}
