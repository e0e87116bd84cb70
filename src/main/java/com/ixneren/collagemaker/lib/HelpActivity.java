/*
 * Help screen with up navigation, a PromoCardCycler laid out using the activity's Handler, and a
 * card promoting the slideshow app. The card is shown only while that package is not installed,
 * and tapping it opens the app's store listing with the help-screen referrer.
 */
package com.ixneren.collagemaker.lib;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.ReferrerSources.ReferrerSource;
import com.ixneren.common.android.IxnerenAppInfo;

public class HelpActivity extends AppCompatActivity {
	/**
	 * Package name checked for installation and opened in the store.
	 */
	private static final String slideshowPackage = IxnerenAppInfo.SLIDESHOW_MAKER.getPackageName();
	
	PromoCardCycler presenter;
	Handler handler = new Handler();
    
	@Override
	protected void onCreate(Bundle icicle) {
	    super.onCreate(icicle);
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    
	    setContentView(R.layout.activity_help);
	    presenter = new PromoCardCycler(this, handler);
	    presenter.layoutCards();
	    
	    // Evaluated once in onCreate, so installing the app while this screen is open does not
	    // hide the card.
	    boolean hasSmPromo = !AlertUtils.isPackageInstalled(this, slideshowPackage);
	    View smPromo = findViewById(R.id.sm_promo);
	    
	    if (hasSmPromo) {
	    	smPromo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					openPromoCard();
				}
			});
	    } else {
	    	smPromo.setVisibility(View.GONE);
	    }
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onStop(){
	   // The analytics session is ended before super.onStop and started before super.onStart,
	   // bracketing the visible period.
	   AnalyticsProvider.getAnalytics().endSession(this);
	   super.onStop();
	}
	
	@Override
	protected void onStart(){
	   AnalyticsProvider.getAnalytics().startSession(this);
	   super.onStart();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void openPromoCard() {
		AlertUtils.openAppInStore(this, ReferrerSource.HELP_SCREEN_CARD, slideshowPackage);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId()==android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}
