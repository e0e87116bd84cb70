/*
 * Loads and shows Amazon Mobile Ads interstitials on API levels above 15. init parses the app key,
 * timeout and geo-targeting flag. load builds a new InterstitialAd on an activity and requests it,
 * and showInterstitial asks the SDK to show it. On API 15 and below, load reports a failure at
 * once and showInterstitial returns false. A static block enables SDK testing when the debug
 * settings list this network.
 */
package com.ixneren.ads.providers.amazon;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.InterstitialAd;
import com.ixneren.ads.mediation.AdInitException;
import com.ixneren.ads.mediation.AdProviderListener;
import com.ixneren.ads.mediation.InterstitialProvider;
import com.ixneren.common.android.DebugSettings;
import com.ixneren.common.android.DebugUtil;
import com.cyleno.common.android.ErrorReporter;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.Proguard;

/**
 * Mediation support for Amazon Mobile Interstitial ads.
 * init expects three arguments: the app key, the timeout and whether to enable geo targeting.
 * Not supported on API level 15 and below.
 */
public class AmazonInterstitialProvider implements InterstitialProvider, Proguard.KeepMethods {
	protected static final String tag = AmazonInterstitialProvider.class.getSimpleName();
	AdProviderListener listener;
	
	private String appKey;
	private int timeout;
	private boolean geoTargeting;
	
	private InterstitialAd interstitialAd;
	
	public void init(Object ... args) throws AdInitException {
		if (args.length != 3) {
			throw new AdInitException("Expecting 3 params, got: " + args.length);
		}
		
		appKey = (String)args[0];
		timeout = Integer.parseInt((String)args[1]);
		geoTargeting = Boolean.parseBoolean((String)args[2]);
	}
	
	@Override
	public void load(Context context) {
		DebugUtil.assertMainThread();
		// Example: on API 15 the listener hears onFailedToLoad(false) and no ad object is created.
		if (Build.VERSION.SDK_INT <= 15) {
			if (listener != null) {
				listener.onFailedToLoad(false);
			}
		} else {
			try {
				Activity activity = (Activity)context;
				AdRegistration.setAppKey(appKey);
				AdRegistration.enableLogging(false);
	
				interstitialAd = new InterstitialAd(activity);
				
				interstitialAd.setTimeout(timeout);
				interstitialAd.setListener(new AmazonInterstitialLoadListener(this));
				
				if (geoTargeting) {
					AdTargetingOptions adOptions = new AdTargetingOptions();
					adOptions.enableGeoLocation(true);
					interstitialAd.loadAd(adOptions);
				} else {
					interstitialAd.loadAd();
				}
			} catch (Throwable e) {
				// The failure report to the listener is itself wrapped, so a listener exception is
				// reported rather than thrown out of load.
				ErrorReporter.getInstance().report(e);
				try {
					if (listener != null) {
						listener.onFailedToLoad(false);
					}
				} catch (Throwable e1) {
					ErrorReporter.getInstance().report(e1);
				}
			}
		}
	}
	
	@Override
	public boolean showInterstitial(Context context) {
		boolean shown = false;
		DebugUtil.assertMainThread();
		// The SDK's own showAd result is returned; any exception leaves shown false.
		if (Build.VERSION.SDK_INT > 15) {
			try {
				shown = interstitialAd.showAd();
			} catch (Throwable e) {
					
				Logger2.logDebug(tag, "error: ", e);
				ErrorReporter.getInstance().report(e);
			}
		}
		return shown;
	}
	
	@Override
	public void setListener(AdProviderListener listener) {
		this.listener = listener;
	}
	
	static {
		// Runs once, when the class is initialized, so only the debug settings at that moment
		// decide whether this block enables testing.
		if (DebugSettings.getTestAdNetworks().contains("amazon")) {
			AdRegistration.enableTesting(true);
		}		
	}

}
