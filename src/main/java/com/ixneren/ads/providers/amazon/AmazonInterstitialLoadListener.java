/*
 * Relays Amazon Mobile Ads interstitial callbacks to the owning provider's listener. A load
 * becomes onLoaded, and a failure becomes onFailedToLoad, which is true only for a NO_FILL error
 * code. Exceptions from the listener are logged and reported, so they do not propagate into the
 * SDK callback.
 */
package com.ixneren.ads.providers.amazon;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.DefaultAdListener;
import com.ixneren.common.android.DebugUtil;
import com.cyleno.common.android.ErrorReporter;

import com.ixneren.common.android.Logger2;
/*package*/ class AmazonInterstitialLoadListener extends DefaultAdListener {
	final AmazonInterstitialProvider provider;
	AmazonInterstitialLoadListener(final AmazonInterstitialProvider provider) {
		super();
		this.provider = provider;
	}
	
	@Override
	public void onAdLoaded(Ad ad, AdProperties properties) {
		// Both callbacks assert the main thread, matching the checks in the provider's load and
		// showInterstitial.
		DebugUtil.assertMainThread();
		Logger2.logDebug(AmazonInterstitialProvider.tag, "loaded");
		if (provider.listener != null) {
			try {
				provider.listener.onLoaded("AmazonInterstitialProvider");
			} catch (Throwable e) {
				Logger2.logDebug(AmazonInterstitialProvider.tag, "error: ", e);
				ErrorReporter.getInstance().report(e);
			}
		}

	}
	
	@Override
	public void onAdFailedToLoad(Ad ad, AdError error){
		DebugUtil.assertMainThread();
		Logger2.logDebug(AmazonInterstitialProvider.tag, "failed with code: " + error.getMessage());
		if (provider.listener != null){
			try {
				provider.listener.onFailedToLoad(error.getCode() == AdError.ErrorCode.NO_FILL);
			} catch (Throwable e) {
				Logger2.logDebug(AmazonInterstitialProvider.tag, "error: ", e);
				ErrorReporter.getInstance().report(e);
			}
		}
	}
}
