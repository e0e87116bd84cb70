/*
 * Shows the unlimited-slides restriction dialog. It finishes from the dialog callback or when a
 * launched activity returns. The result is RESULT_OK when isPaywallRequired is true at that
 * moment, and RESULT_CANCELED otherwise.
 */
package com.ixneren.slideshow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixneren.common.Callback;
import com.ixneren.slideshow.paywall.PaywallManager;
import com.ixneren.slideshow.paywall.RestrictionDialog;

public class ShowRestrictionDialogActivity extends AppCompatActivity {
	private static final String TAG = ShowRestrictionDialogActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PaywallManager.getInstance().showRestrictionDialogWithCallback(this, RestrictionDialog.Restriction.UNLIMITED_NUMBER_OF_SLIDES, new Callback<Void>() {
			
			@Override
			public void onValue(Void value) {
				finishWithResult();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		finishWithResult();
	}

	private void finishWithResult() {
		// The flag is read at finish time, so a change made from the dialog shows in the result.
		boolean gotUpgradeParam = AppSettings.getInstance(this).isPaywallRequired();
		if (gotUpgradeParam) {
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
