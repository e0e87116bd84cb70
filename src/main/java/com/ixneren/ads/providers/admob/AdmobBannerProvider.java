/*
 * Serves Google Mobile Ads smart banners. init stores the ad unit id. Each load discards the
 * previous AdView and builds a new one, with the child-directed flag and test devices as
 * configured, and the SDK callbacks report success or failure to the listener. pause, resume and
 * destroy pass through to the current AdView and swallow its errors. getView hands out that view,
 * which is null until the first load.
 */
package com.ixneren.ads.providers.admob;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cyleno.AdsSettings;
import com.ixneren.ads.mediation.AdInitException;
import com.ixneren.ads.mediation.AdProviderListener;
import com.ixneren.ads.mediation.BannerProvider;
import com.ixneren.common.android.DebugSettings;
import com.ixneren.common.android.DebugUtil;
import com.cyleno.common.android.ErrorReporter;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.Proguard;

/**
 * Mediation support for Admob banners.
 * init expects a single argument: the ad unit id.
 */
public class AdmobBannerProvider implements BannerProvider, Proguard.KeepMethods {
	private static final String tag = AdmobBannerProvider.class.getSimpleName();
	
	private String adUnitId;
	private AdView adView;
	
	AdProviderListener listener;
	
	/**
	 * Exactly one argument is accepted, and the cast throws ClassCastException if that argument is
	 * not a String.
	 */
	public void init(Object ... args) throws AdInitException {
		if (args.length != 1) {
			throw new AdInitException("Expecting 1 param, got: " + args.length);
		}
		adUnitId = (String)args[0];
	}
	
	@Override
	public void load(Context context) {
		DebugUtil.assertMainThread();

		try {
			// Destroying the old view first means each load replaces the held AdView rather than
			// leaving the previous one active.
			if (adView != null) {
				adView.destroy();
			}
			adView = new AdView(context);
			adView.setAdUnitId(adUnitId);
			adView.setAdSize(AdSize.SMART_BANNER);
			
			AdRequest.Builder requestBuilder = new AdRequest.Builder();
			// The child-directed flag is set only when isForKids is non-null, which leaves the SDK
			// default otherwise.
			if (AdsSettings.isForKids() != null) {
				requestBuilder.tagForChildDirectedTreatment(AdsSettings.isForKids());
			}
			if (DebugSettings.getTestAdNetworks().contains("admob")) {
				Logger2.logDebug(tag, "Debug settings - using admob test devices");
				AdmobTestDevices.addTestDevices(requestBuilder);
			}
			
			AdRequest request = requestBuilder.build();
			
			adView.setAdListener(new AdListener() {
				public void onAdLoaded() {
			    	DebugUtil.assertMainThread();
			    	Logger2.logDebug(tag, "loaded AdmobBannerProvider: " + adUnitId);
			    	if (listener != null) {
			    		listener.onLoaded("AdmobBannerProvider");
			    	}
				 }
				public void onAdFailedToLoad(int error) {
			    	DebugUtil.assertMainThread();
			    	Logger2.logDebug(tag, "failed with AdmobBannerProvider: " + adUnitId + ", code: " + AdmobInterstitialProvider.convertErrorCodeToString(error));
			    	if (listener != null) {
			    		// A no-fill error reports true; every other error code reports false.
			    		listener.onFailedToLoad(error == AdRequest.ERROR_CODE_NO_FILL);
			    	}
				}
			});
			adView.loadAd(request);	
		} catch (Throwable e) {
			Logger2.logDebug(tag, "error: ", e);
			ErrorReporter.getInstance().report(e);
			if (listener != null) {
	    		listener.onFailedToLoad(false);
	    	}
		}
	}
	
	@Override
	public void setListener(AdProviderListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void resume() {
		DebugUtil.assertMainThread();
		try {
			if (adView != null) {
				adView.resume();
			}
		} catch (Throwable e) {
			Logger2.logDebug(tag, "crashed when trying to resume: ", e);
		}
	}
	
	@Override
	public void pause() {
		DebugUtil.assertMainThread();
		try {
			if (adView != null) {
				adView.pause();
			}
		} catch (Throwable e) {
			Logger2.logDebug(tag, "crashed when trying to pause: ", e);
		}
	}
	
	@Override
	public void destroy() {
		DebugUtil.assertMainThread();
		try {
			if (adView != null) {
				adView.destroy();
				// The listener is dropped only when a view existed, so a destroy before any load
				// keeps it.
				listener = null;
			}
		} catch (Throwable e) {
			Logger2.logDebug(tag, "crashed when trying to destroy: ", e);
		}
	}
	
	@Override
	public View getView() {
		DebugUtil.assertMainThread();
		return adView;
	}
}
