/*
 * Shows a randomly chosen incentivized offer, tells the user which reward they get for installing
 * it, and records each outcome as an ad event. The reward text comes from a string resource id
 * passed in the starting intent's extras under "epi". Both the app button and the download button
 * run startDownload, which opens the offer's link with referrer parameters, records the install
 * attempt and closes the screen. The back key and "not now" only log and close.
 */
package com.ixneren.ads.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsTracker;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.ReferrerSources;

public class IncentivizedDownloadActivity extends Activity {

	private AnalyticsTracker tracker;
	private Offer offer;
	
	private void startDownload () {
		// The referrer query names the offer wall as the source and carries this app's package,
		// and it is appended directly to the offer's click URL.
		String linkParams = AdLoader.buildReferrerQuery(ReferrerSources.ReferrerSource.OFFER_WALL, AlertUtils.getPackageName(this), null);
		String url = offer.getClickUrl() + linkParams;
		
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// The installation is recorded before the view intent starts; the analytics event and
		// finish() follow, so the screen closes once the link has been handed off.
		IxnerenAds.get().trackInstallation(this, offer.getId());
		
		startActivity(i);
		
		tracker.sendAdEvent("IncentivizedOffer", "DownloadClicked", offer.getId(), null);
		finish();
	}
	
	@Override
	public void onBackPressed () {
		tracker.sendAdEvent("IncentivizedOffer", "BackClicked", offer.getId(), null);
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adslib_incentivized_download_activity);
		
		offer = IxnerenAds.get().getAvailableAds().getRandomIncentivizedOffer();
		tracker = AnalyticsTracker.getInstance(this);
		tracker.sendAdScreen("IncentivizedDownloadActivity");
		tracker.sendAdEvent("IncentivizedOffer", "Shown", offer.getId(), null);

		Bundle b = getIntent().getExtras();
		// The "epi" extra is read as a string resource id, and its text fills the format
		// placeholder of download_free_app_to_get_goods; if the extra is absent, getInt returns
		// its default of 0.
		String product_text = String.format(getResources().getString(R.string.download_free_app_to_get_goods), getResources().getString(b.getInt("epi")));
		((TextView)findViewById(R.id.product_text)).setText(product_text);
		TextView titleView = (TextView) findViewById(R.id.appTitle);
		TextView descView = (TextView) findViewById(R.id.appDesc);
		TextView freeView = (TextView) findViewById(R.id.free);
		ImageView iconView = (ImageView) findViewById(R.id.appImage);
		
		Button appButton = (Button) findViewById(R.id.appButton);
		appButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startDownload();
			}
		});
		
		String filePath = offer.getImageUrl();
		// The offer's image value is decoded as a local file path rather than fetched, and the
		// assertion below checks that decoding produced a bitmap.
		Bitmap bitmapOrg = BitmapFactory.decodeFile(filePath);
		Logger2.assertTrue(bitmapOrg != null);
		
		iconView.setImageBitmap(bitmapOrg);
		titleView.setText(offer.getTitle());
		descView.setText(offer.getDescription());
		// INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift between
		// free and paid offers.
		freeView.setVisibility(offer.isFree() ? View.VISIBLE : View.INVISIBLE);
		
		Button downloadButton = (Button) findViewById(R.id.download);
		downloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startDownload();
			}
		});
		
		Button notNowButton = (Button) findViewById(R.id.notNow);
		notNowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tracker.sendAdEvent("IncentivizedOffer", "NotNowClicked", offer.getId(), null);
				finish();
			}
		});
	}

}
