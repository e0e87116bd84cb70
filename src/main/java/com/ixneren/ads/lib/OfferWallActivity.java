/*
 * Lists the offer-wall offers from the AvailableAds of IxnerenAds and opens the chosen offer's
 * click URL with a referrer query appended. A static click callback, set before the activity
 * starts, runs at most once on the first click. It is cleared on click, when the progress dialog
 * is cancelled, or when there are no offers. Analytics events record the screen, each shown offer,
 * and each click with its position.
 */
package com.ixneren.ads.lib;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.common.android.AnalyticsTracker;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.ReferrerSources;

import java.util.List;

public class OfferWallActivity extends ListActivity {
	
	/**
	 * Static so that showOfferWall can set it before the instance exists; it outlives the activity
	 * until cleared.
	 */
	private static Runnable clickCallback;
	private AvailableAds availableAds;
	private Dialog progressDialog;

  private AnalyticsTracker analytics;
  private String offerWallName;

  public static void setClickCallback(Runnable callback) {
		clickCallback = callback;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.adslib_offer_wall_activity);
    analytics = AnalyticsTracker.getInstance(this);
    analytics.sendAdScreen("OfferWallActivity");

		// Needs IxnerenAds.initApp to have run, since get() returns the stored instance.
		availableAds = IxnerenAds.get().getAvailableAds();
		List<String> offerIds = availableAds.getOfferwallOfferIds();
    if (offerIds == null || offerIds.isEmpty()) {
      // this shouldn't happen, since we make sure we have a wall before we show it
      Logger2.failAssertion("We don't call this avtivity if we have not offers.");
      finish();
      // Cleared so that a later wall does not run this callback.
      clickCallback = null;
      return;
    }

		// Rows hold offer ids; the adapter looks up each Offer by id when drawing.
		OfferAdapter offersAdapter = new OfferAdapter(this, R.layout.adslib_offer_wall_list_item, offerIds);

    for (String offerId : offerIds) {
      analytics.sendAdEvent("Offer", "Shown", offerId, null);
    }

		setListAdapter(offersAdapter);

    offerWallName = availableAds.getOfferwallName();
    analytics.sendAdEvent("OfferWall", "Shown", offerWallName, null);
	}


	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		showProgressDialog();
    // The position indexes the same id list the adapter was built from, so the row and the offer
    // match.
    String offerId = availableAds.getOfferwallOfferIds().get(position);
    Offer offer = availableAds.getOfferById(offerId);

		String referrerQuery = AdLoader.buildReferrerQuery(ReferrerSources.ReferrerSource.OFFER_WALL, AlertUtils.getPackageName(this), position);
		String offerClickUrl = offer.getClickUrl();
		// The referrer query is appended as-is to the click URL from Offer.getClickUrl.
		String urlString = offerClickUrl + referrerQuery;
		Uri uri = Uri.parse(urlString);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		
		startActivity(intent);
		
		if (clickCallback != null) {
			clickCallback.run();
			// Cleared after one run so a later click does not fire it again.
			clickCallback = null;
		}

    analytics.sendAdEvent("Offer", "Clicked", offer.getId(), null);
    analytics.sendAdEvent("Offer", "ClickedPosition", "Position_" + position, null);
    analytics.sendAdEvent("OfferWall", "Clicked", offerWallName, null);
	}


	
	private void showProgressDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Dialog prgrDialog = new Dialog(this, R.style.NoTitleDialog);
		prgrDialog.setContentView(inflater.inflate(R.layout.adslib_progress_dialog, null));
		// Backing out of the progress dialog cancels the whole activity.
		prgrDialog.setOnCancelListener(new Dialog.OnCancelListener() {			
			@Override
			public void onCancel(DialogInterface dialog) {
				setResult(RESULT_CANCELED);
				clickCallback = null;
				finish();
			}
		});
		progressDialog = prgrDialog;
		progressDialog.show();
	}
	
	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The dialog is dismissed when another activity, such as the one opened by the click,
		// pauses this one.
		dismissProgressDialog();
	}
	
	private class OfferAdapter extends ArrayAdapter<String> {

		public OfferAdapter(Context context, int textViewResourceId, List<String> objects) {
			super(context, textViewResourceId, objects);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row view is reused; only a null one is inflated.
			View v = convertView;
			
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.adslib_offer_wall_list_item, null);
			}

      String offerId = getItem(position);

      Offer offer = availableAds.getOfferById(offerId);
      Logger2.assertTrue(offer != null, "could not find offer for offerId: " + offerId
          + " ads: " + availableAds);

      TextView title = (TextView)v.findViewById(R.id.appTitle);
      TextView description = (TextView)v.findViewById(R.id.appDesc);
      TextView free = (TextView)v.findViewById(R.id.free);
      ImageView image = (ImageView)v.findViewById(R.id.appImage);


      String imagePath = offer.getImageUrl();
      // imageUrl is read as a local file path; decodeFile returns null when the file can't be
      // decoded, and this is logged without throwing.
      Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
      if (bitmap != null) {
        image.setImageBitmap(bitmap);
      } else {
        AppLog.getLogger().logException(new IllegalStateException("Couldn't load image from [" + imagePath + "] for offerId: " + offerId));
      }
      title.setText(offer.getTitle());
      description.setText(offer.getDescription());
      // INVISIBLE, not GONE, keeps the label's space so the rows line up.
      free.setVisibility(offer.isFree() ? View.VISIBLE : View.INVISIBLE);

			ListView lv = (ListView) parent;
			lv.setCacheColorHint(0x585858);
			
			return v;
		}
	}
}
