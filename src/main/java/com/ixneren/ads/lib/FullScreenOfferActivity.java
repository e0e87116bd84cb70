/*
 * Shows one randomly chosen full-screen offer image and opens the offer's click URL when the image
 * is tapped. A static completion callback runs only on that tap. Every other exit clears it: no
 * offer, an image that fails to decode, the on-screen back button, or system back.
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

import com.ixneren.common.android.InstallationId;
import com.ixneren.common.android.AnalyticsTracker;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.ReferrerSources;

/**
 * Get a random offer for full screen "ad" from available ads, 
 * show its full-screen image and go to the offer on click.
 */
public class FullScreenOfferActivity extends Activity {

	private static final String TAG = FullScreenOfferActivity.class.getSimpleName();

	private Offer offer;
	private AnalyticsTracker analytics;

	/**
	 * Static, so it is shared by every instance and persists until it runs or is cleared.
	 */
	private static Runnable completionCallback;

	public static void setCompletionCallback(Runnable completionCallback) {
		FullScreenOfferActivity.completionCallback = completionCallback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adslib_full_screen_offer_activity);

		AvailableAds availableAds = IxnerenAds.get().getAvailableAds();

		offer = availableAds.getRandomFullScreenOffer();
		if (offer == null) {
			Logger2.logWarningMessage(TAG, "No full screen ad to show");
			completionCallback = null;
			finish();
			return;
		}

		analytics = AnalyticsTracker.getInstance(this);
		analytics.sendAdScreen("FullScreenOfferActivity");
		analytics.sendAdEvent("FullScreenOffer", "Shown", offer.getId(), null);

		ImageView imageView = (ImageView) findViewById(R.id.fsImage);
		// The offer's full-screen URL is decoded as a local file path; decodeFile returns null
		// when decoding fails.
		Bitmap bitmap = BitmapFactory.decodeFile(offer.getFullScreenUrl());
		if (bitmap == null) {
			finish();
			completionCallback = null;
			return;
		}
		Logger2.assertTrue(bitmap != null);
		imageView.setImageBitmap(bitmap);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A referrer query carrying this installation's id is appended to the offer's
				// click URL.
				String param = AdLoader.buildReferrerQuery(ReferrerSources.ReferrerSource.FULL_SCREEN_OFFER, InstallationId.getInstallationId(FullScreenOfferActivity.this), null);
				String url = offer.getClickUrl() + param;

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);

				analytics.sendAdEvent("FullScreenOffer", "Clicked", offer.getId(), null);
				if (completionCallback != null) {
					completionCallback.run();
					completionCallback = null;
				}
				finish();
			}
		});

		Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				completionCallback = null; // cancel completion if back button was pressed.
				finish();
			}
		});
	}
	
	
	@Override
	public void onBackPressed() {
		// Records the back event, then clears the callback so system back never triggers
		// completion.
		analytics.sendAdEvent("FullScreenOffer", "BackClicked", offer.getId(), null);
		completionCallback = null; // cancel completion if back was pressed.
		super.onBackPressed();
	}

}
