/*
 * Shows a rate-the-app dialog with a +1 button and "no", "later" and "rate" buttons. "No" records
 * a dismissal through RatePrompt and closes, "later" only closes, and "rate" opens the app's store
 * page and closes. Every onStart calls RatePrompt.resetRatePrompt. When started with the boolean
 * extra "a" set (see IntentBuilder.withSupportMode), the dialog hides "rate" and "no" and changes
 * its texts, leaving the +1 button and a cancel button. The +1 button is initialized on each
 * resume with request code 7, and onActivityResult closes the dialog only for that code.
 */
package com.ixneren.common.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.plus.PlusOneButton;
import com.ixneren.lib.common.res.R;

public class RateAppDialogActivity extends Activity {
	private PlusOneButton plusOneButton;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_common_code_rate_app_dialog);

		plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
		plusOneButton.setOnPlusOneClickListener(new PlusOneButton.OnPlusOneClickListener() {

			@Override
			public void onPlusOneClick(Intent intent) {
				AnalyticsProvider.getAnalytics().logEvent("rateDialogPlusOne");
				// Any failure to start the +1 intent is swallowed, so the dialog stays open
				// instead of crashing.
				try {
					startActivityForResult(intent, 7);
				} catch (Throwable t) {
				}
			}
		});
		
		final Button noButton = (Button) findViewById(R.id.noButton);
		noButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RatePrompt.markRateDismissed(RateAppDialogActivity.this);
				finish();
			}
		});

		final Button laterButton = (Button) findViewById(R.id.laterButton);
		laterButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		final Button rateButton = (Button) findViewById(R.id.rateButton);
		rateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AlertUtils.getDeviceModel(RateAppDialogActivity.this).contains("SMSNG")) {
					Intent intent = new Intent();
					intent.setData(Uri.parse("samsungapps://ProductDetail/" + AlertUtils.getPackageName(RateAppDialogActivity.this)));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				} else {
					AlertUtils.openAppInStoreOrWeb(RateAppDialogActivity.this);
					finish();
				}
			}
		});
		
		// Support mode, set by IntentBuilder.withSupportMode(true).
		if (getIntent().getBooleanExtra("a", false)) {
			plusOneButton.setAnnotation(PlusOneButton.ANNOTATION_NONE);
			
			rateButton.setVisibility(View.GONE);
			noButton.setVisibility(View.GONE);
			
			((TextView)findViewById(R.id.message_text)).setText(R.string.adslib_please_support_our_team);
			((TextView)findViewById(R.id.rate_dialog_title)).setText(R.string.adslib_like_this_app);
			laterButton.setText(android.R.string.cancel);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only code 7, the code used by startActivityForResult and plusOneButton.initialize,
		// closes the dialog. Results with other codes are not passed to super.
		if (requestCode == 7) {
			super.onActivityResult(requestCode, resultCode, data);
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		RatePrompt.resetRatePrompt(RateAppDialogActivity.this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String url = AlertUtils.getPlusOneUrl(this);

		// Runs on every resume, so the button is set up again after returning from the +1 flow.
		plusOneButton.initialize(url, 7);
	}

	public static class IntentBuilder {
		private Intent intent;

		public IntentBuilder(Context context) {
			intent = new Intent(context, RateAppDialogActivity.class);
		}

		/**
		 * Returns the Intent rather than the builder, so the call ends the chain.
		 */
		public Intent withSupportMode(boolean supportMode) {
			intent.putExtra("a", supportMode);
			return intent;
		}
		
		public Intent getIntent() {
			return intent;
		}
	}
}
