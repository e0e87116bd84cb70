/*
 * Shows the plan comparison screen and passes the user on to purchasing. The upgrade button opens
 * PurchasePlanActivity, records an analytics event and closes this screen; the up button just
 * closes it. An analytics session spans each onStart to onStop.
 */
package com.ixneren.slideshow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.ixneren.common.android.Analytics2;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.Logger2;
import com.ixneren.slideshow.paywall.PaywallManager;
import com.ixneren.slideshow.resources.ResourceIds;

public class PlanComparisonActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutResources.sm_activity_plan_comparison);
		
		// This screen expects the paywall to report video as enabled.
		Logger2.assertTrue(PaywallManager.isVideoEnabled());
		
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		findViewById(ResourceIds.Id.upgrade_now_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PlanComparisonActivity.this, PurchasePlanActivity.class);
				// Brings an already running PurchasePlanActivity to the front instead of stacking
				// a second copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				AnalyticsProvider.getAnalytics().trackEvent(Analytics2.EventType.USER_EVENT, "planComparisonPurchaseClicked");
				PlanComparisonActivity.this.finish();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsProvider.getAnalytics().startSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsProvider.getAnalytics().endSession(this);
	}
}
