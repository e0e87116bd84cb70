/*
 * Shows a title-less screen with +1, no, later and rate buttons, each handled by its own listener
 * object that is given this activity. When the launching intent's boolean extra "a" is true, the
 * rate and no buttons are hidden, the title and message switch to +1 strings, and the later button
 * reads OK. The +1 button is initialised in onResume with the app store URL, so it is set up again
 * each time the screen returns to the foreground.
 */
package com.ixneren.ads.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.plus.PlusOneButton;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppUtil;

public class RateAppDialogActivity extends Activity {

	private PlusOneButton plusOneButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; if it is called after the content
		// is set, Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.adslib_activity_rate_app_dialog);
		
		plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
		plusOneButton.setOnPlusOneClickListener(new PlusOneListener(this));
		((ImageView) findViewById(R.id.app_icon)).setImageResource(AppUtil.getAppIconResId(this));

		Button noButton = (Button) findViewById(R.id.noButton);
		noButton.setOnClickListener(new NoButtonListener(this));
		
		Button laterButton = (Button) findViewById(R.id.laterButton);
		laterButton.setOnClickListener(new LaterButtonListener(this));
		
		Button rateButton = (Button) findViewById(R.id.rateButton);
		rateButton.setOnClickListener(new RateButtonListener(this));
		
		// The extra defaults to false, so an intent without it shows the full layout, and the
		// early return leaves every button visible.
		boolean justPlusOne = getIntent().getBooleanExtra("a", false);
		if (!justPlusOne) {
			return;
		}

		rateButton.setVisibility(View.GONE);
		noButton.setVisibility(View.GONE);
		((TextView) findViewById(R.id.message_text)).setText(R.string.adslib_please_plus_one);
		((TextView) findViewById(R.id.rate_dialog_title)).setText(R.string.adslib_plus_one_us);
		
		laterButton.setText(android.R.string.ok);
		

	}

	@Override
	protected void onStart() {
		super.onStart();
		// A session is started each time the screen becomes visible.
		AnalyticsProvider.getAnalytics().startSession(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Running this here rather than in onCreate repeats the +1 setup on every resume.
		plusOneButton.initialize(AppUtil.getAppStoreUrl(this), 7);
	}


}
