/*
 * Shows a landing page for another app promoted through an ad offer, whose package arrives in the
 * "etpn" extra, and closes with RESULT_OK once that package is installed. onCreate finishes
 * immediately without a package, then looks up the matching offer and fills the page from it. If
 * no offer matches, or the match has no landing-page image, it opens the download dialog and
 * finishes instead.
 */
package com.ixneren.photosuite.drawer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.ads.lib.Offer;
import com.ixneren.ads.lib.IxnerenAds;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.ReferrerSources.ReferrerSource;
import com.ixneren.common.android.image.ImageDownloader;
import com.ixneren.photosuite.res.R;

import java.util.List;

public class GenericPromoActivity extends Activity{

	/**
	 * Required: onCreate finishes when the extra is absent.
	 */
	private String promoPackageName = null;
	private ReferrerSource source;
	private ImageDownloader imageLoader;
	/**
	 * Set only for a matching offer with a landing-page image; still null after the search, it
	 * sends the user straight to the download dialog.
	 */
	private Offer offer = null;
	private ImageView appImageView;
	private View downloadButton;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photosuite_activity_generic_promo);
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		source=ReferrerSource.PHOTOSUITE_DRAWER;
		if (getIntent()!=null){
			if (getIntent().hasExtra("source"))
				source = ReferrerSource.fromKey(getIntent().getStringExtra("source"));

			if (getIntent().hasExtra("etpn"))
				promoPackageName = getIntent().getStringExtra("etpn");
		}
		// finish() does not return from onCreate, so return explicitly.
		if (promoPackageName==null){
			finish();
			return;
		}

		imageLoader = new ImageDownloader(this, "generic_promo", 2);

		appImageView = (ImageView) findViewById(R.id.app_image_view);
		// The list may be null, in which case no offer is found.
		List<Offer> offers = IxnerenAds.get().getOffers();


		if (offers != null){
			for (Offer o : offers){
				String offerPackageName = o.getId();
				// Offer ids starting with "." are relative to "com.ixneren", e.g. ".x" becomes
				// "com.ixneren.x".
				if (offerPackageName.startsWith("."))
					offerPackageName = "com.ixneren" + offerPackageName;
				// The first match ends the search even without a landing-page image, leaving offer
				// null.
				if (offerPackageName.equals(promoPackageName)){
					String landingPageImageUrl = o.getLandingPageImageUrl();
					if (landingPageImageUrl!=null){
						imageLoader.load(landingPageImageUrl, appImageView);
						appImageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								openDownloadPage();
							}
						});
						offer=o;
					}
					break;
				}
			}
		}
		if (offer==null){
			openDownloadPage();
			finish();
		}else{
			((TextView)findViewById(R.id.app_name_view)).setText(offer.getTitle());
			((TextView)findViewById(R.id.app_slogan_view)).setText(offer.getDescription());

			ImageView appIconView = (ImageView) findViewById(R.id.app_icon_view);
			imageLoader.load(offer.getImageUrl(), appIconView);


			downloadButton = findViewById(R.id.download);
			downloadButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openDownloadPage();
				}
			});
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		// Coming back with the promoted app installed closes the page with RESULT_OK.
		if (AlertUtils.isPackageInstalled(this, promoPackageName)){
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onStart(){
		super.onStart();
		AnalyticsProvider.getAnalytics().startSession(this);
	}

	@Override
	protected void onStop(){
		super.onStop();
		AnalyticsProvider.getAnalytics().endSession(this);
	}

	/**
	 * Targets the referrer source and package resolved in onCreate.
	 */
	private void openDownloadPage(){
		AlertUtils.showDownloadDialog(this, source, promoPackageName);
	}

}
