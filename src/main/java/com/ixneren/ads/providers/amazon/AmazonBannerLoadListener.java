/*
 * Relays Amazon Mobile Ads banner callbacks to the owning provider's listener, reporting a NO_FILL
 * error code as true and anything else as false. Each listener call is wrapped, so an exception
 * thrown by the listener is logged and reported instead of escaping into the SDK callback.
 */
package com.ixneren.ads.providers.amazon;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.DefaultAdListener;
import com.ixneren.common.android.DebugUtil;
import com.cyleno.common.android.ErrorReporter;

import com.ixneren.common.android.Logger2;
/*package*/ class AmazonBannerLoadListener extends DefaultAdListener {
	final AmazonBannerProvider provider;
	AmazonBannerLoadListener(final AmazonBannerProvider provider) {
		super();
		this.provider = provider;
	}
	
	@Override
	public void onAdLoaded(Ad ad, AdProperties properties) {
		DebugUtil.assertMainThread();
		Logger2.logDebug(AmazonBannerProvider.tag, "loaded");
		
		if (provider.listener != null) {
			try {
				provider.listener.onLoaded("AmazonBannerProvider");
			} catch (Throwable e) {
				Logger2.logDebug(AmazonBannerProvider.tag, "error: ", e);
				ErrorReporter.getInstance().report(e);
			}
		}
	}
	
	@Override
	public void onAdFailedToLoad(Ad ad, AdError error){
		DebugUtil.assertMainThread();
		// Only the message is logged; the error code alone decides the no-fill flag below.
		Logger2.logDebug(AmazonBannerProvider.tag, "failed with code: " + error.getMessage());
		if (provider.listener != null){
			try {
				provider.listener.onFailedToLoad(error.getCode() == AdError.ErrorCode.NO_FILL);
			} catch (Throwable e) {
				Logger2.logDebug(AmazonBannerProvider.tag, "error: ", e);
				ErrorReporter.getInstance().report(e);
			}
		}
		
	}
}
