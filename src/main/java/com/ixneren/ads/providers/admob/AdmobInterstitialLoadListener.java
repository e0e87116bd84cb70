/*
 * Forwards interstitial load results from the SDK to the owning provider's listener field. The
 * field is read at callback time, so a listener set after load still gets the result. A no-fill
 * failure is passed as true and any other failure as false.
 */
package com.ixneren.ads.providers.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.ixneren.common.android.Logger2;
/*package*/ class AdmobInterstitialLoadListener extends AdListener {
	final AdmobInterstitialProvider provider;
	AdmobInterstitialLoadListener(final AdmobInterstitialProvider provider) {
		super();
		this.provider = provider;
	}
	
	@Override
	public void onAdFailedToLoad (int errorCode) {
		super.onAdFailedToLoad(errorCode);
		
		Logger2.logDebug(AdmobInterstitialProvider.tag, "failed with code: " + AdmobInterstitialProvider.convertErrorCodeToString(errorCode));
		
		if (provider.listener != null) {
			provider.listener.onFailedToLoad(errorCode == AdRequest.ERROR_CODE_NO_FILL);
		}
	}
	
	@Override
	public void onAdLeftApplication () {
		super.onAdLeftApplication();
	}
	
	@Override
	public void onAdLoaded() {
		// The listener hears of the load before the base class callback runs.
		if (provider.listener != null) {
			provider.listener.onLoaded("AdmobInterstitialProvider");
		}
		super.onAdLoaded();
	}
	
	
	@Override
	public void onAdOpened () {
		super.onAdOpened();
	}
}
