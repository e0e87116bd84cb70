/*
 * Shows a native ad or a promo image in a gallery row cell, with a light gray placeholder until
 * one of them is set. setAd and setPromo may be called before or after bindView. Each setter
 * stores its data and binds at once only if the views already exist (imageView is non-null);
 * otherwise bindView binds the stored data later. An ad takes precedence over a promo: bindView
 * checks nativeAd first, and setPromo does not bind while an ad is present.
 */
package com.ixneren.common.android.gallerygrid;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.ixneren.common.android.Logger2;
import com.ixneren.facebook.R;

import java.util.Arrays;

/**
 * Native ad item in a gallery row
 */
public class AdRow extends GalleryRowItem.RowItem {
	private static final String TAG = "d";

	private FrameLayout topContainer;

	private ImageView imageView;
	private TextView titleView;
	private View rootView;
	private TextView ctaView;
	private LinearLayout choicesContainer;
	private NativeAd nativeAd;

	private boolean hasPromo = false;
	private View.OnClickListener promoClickListener;
	private int promoImage;

	public AdRow() {
		super(R.layout.gallery_row_items_ad);
	}

	/**
	 * Binds right away only when bindView has already run; before that, bindView picks up the
	 * stored ad.
	 */
	public void setAd(NativeAd ad) {
		nativeAd = ad;
		if (imageView != null) {
			bindAd();
		}
	}

	@Override
	protected void bindView(View view) {
		super.bindView(view);
		rootView = view;
		imageView = view.findViewById(R.id.image_view);
		titleView = view.findViewById(R.id.ad_title);
		ctaView = view.findViewById(R.id.ad_cta);
		topContainer = view.findViewById(R.id.item_ad_top);
		choicesContainer = view.findViewById(R.id.ad_choices);

		// The ad is checked before the promo, so a row given both always shows the ad.
		if (nativeAd != null) {
			bindAd();
		} else if (hasPromo) {
			bindPromo();
		} else {
			// Gray placeholder until data arrives; bindAd and bindPromo both reset it to
			// transparent.
			topContainer.setBackgroundColor(Color.LTGRAY);
		}
	}


	public void setPromo(int promoImage, final View.OnClickListener clickListener) {
		Logger2.markTrace();
		hasPromo = true;
		this.promoImage = promoImage;
		promoClickListener = clickListener;
		// The nativeAd check keeps a promo from overwriting an ad already shown in the views.
		if (imageView != null && nativeAd == null) {
			bindPromo();
		}
	}


	// Ad already loaded, add data to view
	private void bindAd() {
		Logger2.markTrace();
		NativeAd.Image iconImage = nativeAd.getAdIcon();
		// The icon is preferred, and the cover image is used only when the ad has no icon.
		NativeAd.Image imageToUse = (iconImage == null) ? nativeAd.getAdCoverImage() : iconImage;
		NativeAd.downloadAndDisplayImage(imageToUse, imageView);
		titleView.setText(nativeAd.getAdTitle());
		ctaView.setText(nativeAd.getAdCallToAction());
		// Taps on the image, title and call-to-action views are handled by the ad, with rootView
		// as the registered container.
		nativeAd.registerViewForInteraction(rootView, Arrays.asList(imageView, titleView, ctaView));
		AdChoicesView adChoicesView = new AdChoicesView(choicesContainer.getContext(), nativeAd, true);
		// Index 0 places the AdChoices view first among the container's children.
		choicesContainer.addView(adChoicesView, 0);
		topContainer.setBackgroundColor(Color.TRANSPARENT);
	}

	private void bindPromo() {
		Logger2.markTrace();
		titleView.setText(R.string.offer_wall_promo_title);
		ctaView.setText(R.string.offer_wall_promo_cta);
		imageView.setImageResource(promoImage);
		imageView.setOnClickListener(promoClickListener);
		topContainer.setBackgroundColor(Color.TRANSPARENT);
	}
}
