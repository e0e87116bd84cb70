/*
 * A full-screen sale offer. On creation it tints the status bar, hides the action bar, cancels the
 * sale notification and logs the launch. The buy button opens PurchasePlanActivity with a sale
 * subscription product id. Back goes to MainActivity, and onResume leaves for MainActivity as soon
 * as PaywallManager reports a plan.
 */
package com.ixneren.slideshow;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.photosuite.BillingSku;
import com.ixneren.slideshow.paywall.PaywallManager;
import com.ixneren.slideshow.resources.ResourceIds.Id;
import com.ixneren.slideshow.resources.ResourceIds.LayoutResources;
import com.ixneren.slideshow.resources.ResourceIds.StringIds;

public class Sale2017Activity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tinting the status bar needs API 21 and the draws-system-bar-backgrounds flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(0xFF960725);
		}
		setContentView(LayoutResources.sm_activity_sale_2017);
		
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.hide();
		}
		
		NewFeatureNotifications.cancelSaleNotification(this);
		AnalyticsProvider.getAnalytics().logEvent("sale2017Notification", new String[]{"launch"});
		
		((Button)findViewById(Id.sale_buy)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AnalyticsProvider.getAnalytics().logEvent("sale2017Notification", new String[]{"click_buy"});

				Intent intent = new Intent(Sale2017Activity.this, PurchasePlanActivity.class);
				// The product id is passed under the "epp" key.
				intent.putExtra("epp", BillingSku.SUBSCRIPTION_MONTHLY_BILLING_SALE_END_2017.getProductId());
				startActivity(intent);
			}
		});
		
		TextView useAppNameTextView = (TextView)findViewById(Id.sale_use_appname);
		String appName = getString(StringIds.app_name);
		
		// The message is formatted with the app name filled in.
		useAppNameTextView.setText(getString(StringIds.eoy_sale_use_for_holidays, appName));
	}
	
	@Override
	public void onBackPressed() {
		AnalyticsProvider.getAnalytics().logEvent("sale2017Notification", new String[]{"click_back"});
		// Back opens MainActivity and closes this screen, rather than only closing it.
		goToMainActivity();
	}
	private void goToMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // This also runs after returning from the purchase screen, so a completed purchase moves
	    // straight on to MainActivity.
	    if (PaywallManager.getInstance().hasPlan()) {
	    	goToMainActivity();
	    }
	}

}
