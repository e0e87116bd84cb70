package com.ixneren.ads.lib;

import android.app.Activity;
import android.view.View;

/**
 * "Later": the dialog just closes, so the prompt can come back.
 */
public class LaterButtonListener implements View.OnClickListener {
	private final Activity activity;

	public LaterButtonListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
