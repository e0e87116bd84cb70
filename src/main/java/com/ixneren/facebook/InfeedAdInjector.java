/*
 * Loads one Facebook native ad and places it into a gallery row list at a fixed position. The ad
 * load starts in the constructor, and a placeholder item is added later by addPlaceholder.
 * Whichever of the two finishes second calls injectAd, so the order of load and placeholder does
 * not matter. The placeholder's ready callback marks the ad as shown and notifies the caller.
 */
package com.ixneren.facebook;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.gallerygrid.GridRow;
import com.ixneren.common.android.gallerygrid.NativeAdItem;

import java.util.List;

public class InfeedAdInjector {

	private static final String TAG = "c";

	private NativeAdItem placeholder;
	private PlaceholderCallback listener;
	private NativeAd nativeAd;
	private int position;
	private boolean adShown = false;
	private boolean loading = false;

	public InfeedAdInjector(Context context, String placementId, int position, PlaceholderCallback listener) {
		this.listener = listener;

		createAd(context, placementId, position);
	}

	private void createAd(Context context, String placementId, int position) {
		this.position = position;

		nativeAd = new NativeAd(context, placementId);
		nativeAd.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				// A failed load is not retried; the placeholder then never receives an ad.
				loading = false;
				Logger2.logError(TAG, "infeed: error loading ad: " + adError.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				loading = false;
				Logger2.logError(TAG, "infeed: onAdLoaded");

				// If the load finishes before addPlaceholder, injection is left to addPlaceholder,
				// which checks isAdLoaded.
				if (placeholder == null) {
					Logger2.logError(TAG, "infeed: gallery not ready. not injecting.");
				} else {
					Logger2.logError(TAG, "infeed: gallery placeholder exist, requesting inject");

					injectAd();
				}
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
		loading = true;
		nativeAd.loadAd();
	}

	private void injectAd() {
		Logger2.logError(TAG, "infeed: Injecting native ad");
		placeholder.setNativeAd(nativeAd);
	}

	/**
	 * Adds a new placeholder on every call; each one replaces the field, so only the latest one
	 * gets the ad from a later load.
	 */
	public void addPlaceholder(List<GridRow> items) {
		placeholder = new NativeAdItem(new NativeAdItem.AdReadyListener() {
			@Override
			public void onReady() {
				adShown = true;
				if (listener != null) {
					listener.onReady();
				}
			}
		});
		placeholder.setPosition(position);
		items.add(placeholder);

		if (nativeAd.isAdLoaded()) {
			injectAd();
		}
	}

	/**
	 * True from the ad request until the ad loaded or failed.
	 */
	public boolean isLoading() {
		return loading;
	}

	public boolean isAdShown() {
		return adShown;
	}

	public interface PlaceholderCallback {
		void onReady();
	}
}
