/*
 * Asks the user whether to see more apps. "Show" opens OfferWallActivity, and "not now" and back
 * just close. Each choice sends an analytics event.
 */
package com.ixneren.ads.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixneren.common.android.AnalyticsTracker;

public class MoreAppsDialogActivity extends Activity {

	private AnalyticsTracker analytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adslib_offer_dialog_activity);
		
		analytics = AnalyticsTracker.getInstance(this);
		
		analytics.sendAdScreen("MoreAppsDialogActivity");
		Button showButton = (Button) findViewById(R.id.show);
		showButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    Intent offerwallIntent = new Intent(MoreAppsDialogActivity.this, OfferWallActivity.class);
	        	startActivity(offerwallIntent);
	        	analytics.sendAdEvent("SeeMoreApps", "Clicked", "Yes", null);
	        	finish();
			}
		});
		Button laterButton = (Button) findViewById(R.id.notNow);
		laterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    analytics.sendAdEvent("SeeMoreApps", "Clicked", "NotNow", null);
	        	finish();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The event is sent after the superclass handles back, using the tracker set in onCreate.
		analytics.sendAdEvent("SeeMoreApps", "Clicked", "Back", null);
	}
	
}
