package com.ixneren.content.packs.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.plus.PlusOneButton;

/**
 * Starts the +1 flow with the request code the button was initialized with (7).
 */
class PlusOneClickListener implements PlusOneButton.OnPlusOneClickListener {
	private final Activity activity;

	PlusOneClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlusOneClick(Intent intent) {
		try {
			activity.startActivityForResult(intent, 7);
		} catch (Throwable ignored) {
		}
	}
}
