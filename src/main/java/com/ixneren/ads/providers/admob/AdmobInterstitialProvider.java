/*
 * Loads and shows Google Mobile Ads interstitials. init stores the ad unit id, and load builds a
 * fresh InterstitialAd on the application context with the package's load listener class.
 * showInterstitial shows the ad only once the SDK reports it loaded. The listener field is
 * package-visible so the load listener class can report results, and convertErrorCodeToString
 * turns SDK error codes into log text for both admob providers.
 */
package com.ixneren.ads.providers.admob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixneren.ads.mediation.AdInitException;
import com.ixneren.ads.mediation.AdProviderListener;
import com.ixneren.ads.mediation.InterstitialProvider;
import com.ixneren.common.android.DebugSettings;
import com.ixneren.common.android.DebugUtil;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.Proguard;

/**
 * Mediation support for Admob interstitials.
 * init expects a single argument: the ad unit id.
 */

public class AdmobInterstitialProvider implements InterstitialProvider, Proguard.KeepMethods {
	static final String tag = AdmobInterstitialProvider.class.getSimpleName();

	private String adUnitId;
	
	private InterstitialAd interstitialAd;
	AdProviderListener listener;
	
	
	public void init(Object ... args) throws AdInitException {
		if (args.length != 1) {
			throw new AdInitException("Expecting 1 argument, got: " + args.length);
		}

		adUnitId = (String)args[0];
	}

	@Override
	public void load (Context context) {
		DebugUtil.assertMainThread();
		
		Context applicationContext = context.getApplicationContext();
		// Each load replaces the previous ad object, so showInterstitial acts on the most recent
		// request.
		interstitialAd = new InterstitialAd(applicationContext);

		interstitialAd.setAdUnitId(adUnitId);
		interstitialAd.setAdListener(new AdmobInterstitialLoadListener(this));
		
		AdRequest.Builder requestBuilder = new AdRequest.Builder();
		if (DebugSettings.getTestAdNetworks().contains("admob")) {
			Logger2.logDebug(tag, "Debug settings - using admob test devices");
			AdmobTestDevices.addTestDevices(requestBuilder);
		}
		
		AdRequest request = requestBuilder.build();
		interstitialAd.loadAd(request);
	}
	
	/**
	 * @return true if admob was loaded and willing to show ad.
	 */
	@Override
	public boolean showInterstitial(Context context) {
		boolean shown;
		 
		// isLoaded is false while the request is pending or after it failed; in that case nothing
		// is shown and false is returned.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			shown = true;
		} else {
			shown = false;
		}
		
		return shown;
	}
	

	@Override
	public void setListener(AdProviderListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Example: ERROR_CODE_NO_FILL gives "NO_FILL", while a code outside the four handled ones, say
	 * 7, gives "UNKNOWN: 7".
	 */
	static String convertErrorCodeToString(int errorCode) {
		String errorCodeAsString;
		switch (errorCode) {
			case(AdRequest.ERROR_CODE_INTERNAL_ERROR):
				errorCodeAsString = "INTERNAL_ERROR";
				break;
			case(AdRequest.ERROR_CODE_INVALID_REQUEST):
				errorCodeAsString = "INVALID_REQUEST";
				break;
			case(AdRequest.ERROR_CODE_NETWORK_ERROR):
				errorCodeAsString = "NETWORK_ERROR";
				break;
			case(AdRequest.ERROR_CODE_NO_FILL):
				errorCodeAsString = "NO_FILL";
				break;
			default:
				errorCodeAsString = "UNKNOWN: " + errorCode;
		}
		return errorCodeAsString;
	}
}
