/*
 * Shows the native ad held by the AppOfTheDayController singleton as a full screen with icon,
 * cover image, title, subtitle and call-to-action, and closes when that ad is clicked or
 * dismissed. onCreate borrows the shared ad by taking over its listener and registering the ad
 * layout. onDestroy must hand both back, because the controller keeps the same ad object after
 * this screen is gone. On a null ad the screen closes at once.
 */
package com.ixneren.ads.appoftheday;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyleno.mediation.AdError;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.NativeAd;
import com.ixneren.ads.lib.R;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.image.ImageDownloader;

public class AppOfTheDayActivity extends AppCompatActivity {

    private ImageDownloader imageLoader;
    private NativeAd nativeAd;
    
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.adslib_activity_app_of_the_day);
		
		// With the next line this shows the up arrow, and pressing it reaches
		// onOptionsItemSelected as android.R.id.home, which finishes the screen.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		nativeAd = AppOfTheDayController.getInstance(this).getNativeAd();
		

        // Returning right after finish() skips all view setup below, and because nativeAd stays
        // null, onDestroy's guard skips the hand-back.
        if (null == nativeAd) {
            finish();
            return;
        }
		
		imageLoader = new ImageDownloader(this, "ads", 2);
		
		ImageView iconIv = (ImageView) findViewById(R.id.ad_icon);
        final String iconUrl = nativeAd.getIcon().getUrl();
        imageLoader.load(iconUrl, iconIv);

		ImageView coverIv = (ImageView) findViewById(R.id.ad_cover_image);
        final String imageUrl = nativeAd.getImage().getUrl();
        imageLoader.load(imageUrl, coverIv);
		
		((TextView)findViewById(R.id.ad_title)).setText(nativeAd.getTitle());
		((TextView)findViewById(R.id.ad_description)).setText(nativeAd.getSubtitle());
		((Button)findViewById(R.id.ad_call_to_action_button)).setText(nativeAd.getCallToAction());


		final ViewGroup adLayout = (ViewGroup) findViewById(R.id.ad_layout);
		
        // This replaces the controller as the ad's listener, so the controller's callbacks stop
        // firing for this ad until onDestroy gives it back. A click or a dismissal closes the screen.
        nativeAd.setListener(new AdListener() {
			
	        @Override
	        public void onLoaded(String adTag) {
	            AppLog.getLogger().logMessage("Should be already loaded, without refresh!");
	        }
	        
            @Override
            public void onFailedToLoad(AdError adError) {
                AppLog.getLogger().logMessage("Should be already loaded, without refresh!");
            }
            
            @Override
            public void onDismissed() {
                finish();
            }
            
            @Override
            public void onClicked() {
                finish();
            }
        });
		// Binds adLayout to the ad after every child view holds its content; onDestroy undoes this
		// with unregisterView before the listener goes back to the controller.
		nativeAd.registerView(adLayout);
	}
	
	@Override
	protected void onDestroy () {
		super.onDestroy();
		// The singleton's ad outlives this screen: it lets go of the view and the listener set in onCreate.
		if (nativeAd != null) {
			nativeAd.unregisterView();
			nativeAd.setListener(AppOfTheDayController.getInstance(this));
		}
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		final int itemId = item.getItemId();
		boolean processed = true;
		if (itemId == android.R.id.home) {
			finish();
			processed = true;
		} else {
			// Any other menu item falls through to the default handling, and its result is
			// returned unchanged.
			processed = super.onOptionsItemSelected(item);
		}
		
		return processed;
	}

	@Override
	protected void onStart () {
		super.onStart();
		// The analytics session opened here is closed in onStop, so each period in which the
		// screen is visible counts as one session.
		AnalyticsProvider.getAnalytics().startSession(this);
	}
	
	@Override
	protected void onStop () {
		super.onStop();
		AnalyticsProvider.getAnalytics().endSession(this);
	}
}
