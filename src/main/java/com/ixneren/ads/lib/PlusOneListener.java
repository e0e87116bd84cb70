package com.ixneren.ads.lib;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.plus.PlusOneButton;

/**
 * Starts the +1 flow with request code 7, the code the button is initialized with.
 */
public class PlusOneListener implements PlusOneButton.OnPlusOneClickListener {
	private final Activity activity;

	public PlusOneListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlusOneClick(Intent intent) {
		try {
			activity.startActivityForResult(intent, 7);
		} catch (Throwable t) {
			// no activity handles the +1 intent
		}
	}
}
