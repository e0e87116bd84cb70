/*
 * A View.OnClickListener bound to the activity hosting the prompt, which it uses both to open the
 * store and to finish.
 */
package com.ixneren.ads.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppUtil;

/**
 * "Rate": opens the app's store page, and the dialog closes.
 */
public class RateButtonListener implements View.OnClickListener {
	private final Activity activity;

	public RateButtonListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertUtils.openAppInStoreOrWeb(activity);
		// Finishing comes after the store is opened, since opening uses this activity.
		activity.finish();
	}
}
