/*
 * Wraps a NativeAdsManager so the load is requested at most once and its loaded state can be
 * polled, while both load outcomes are forwarded to the caller's listener.
 */
package com.ixneren.facebook;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.ixneren.common.android.AppLog;

public class FacebookNativeAds {

	private static final String TAG = "b";

	private NativeAdsManager adsManager;
	private boolean adsLoaded = false;
	private boolean loadRequested;

	public FacebookNativeAds(Context context, String placementId, int count, final NativeAdsManager.Listener listener) {
		adsManager = new NativeAdsManager(context, placementId, count);
		adsManager.setListener(new NativeAdsManager.Listener() {
			@Override
			public void onAdsLoaded() {
				adsLoaded = true;
				listener.onAdsLoaded();
			}

			@Override
			public void onAdError(AdError e) {
				// An error after an earlier success marks the ads as not loaded again.
				adsLoaded = false;
				listener.onAdError(e);
			}
		});
	}
	
	public void loadAds() {
		if (!loadRequested) {
			try {
				adsManager.loadAds(NativeAd.MediaCacheFlag.ALL);
				// Set only after loadAds returns, so a call that throws is logged and may be
				// retried.
				loadRequested = true;
			} catch (Throwable t) {
				AppLog.getLogger().logException(t);
			}
		}
	}
	
	public NativeAd nextAd() {
		return adsManager.nextNativeAd();
	}
	
	public boolean isAdsLoaded() {
		return adsLoaded;
	}
}
