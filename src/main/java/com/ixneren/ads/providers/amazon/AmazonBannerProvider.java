/*
 * Serves Amazon Mobile Ads banners. init parses the app key, timeout and geo-targeting flag from
 * strings. Each load registers the key, replaces any previous AdLayout with a new full-width one
 * at the banner minimum height, and requests an ad, with results relayed by the package's load
 * listener class. pause and resume do nothing, destroy releases the current layout, and a static
 * block enables SDK testing when the debug settings list this network.
 */
package com.ixneren.ads.providers.amazon;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.ixneren.ads.mediation.AdInitException;
import com.ixneren.ads.mediation.AdProviderListener;
import com.ixneren.ads.mediation.BannerProvider;
import com.ixneren.common.android.DebugSettings;
import com.ixneren.common.android.DebugUtil;
import com.cyleno.common.android.ErrorReporter;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.Proguard;
import com.ixneren.collagemaker.lib.ResourceIds;

/**
 * Mediation support for Amazon Mobile ads banners.
 * init expects three arguments: the app key, the timeout and whether to enable geo targeting.
 */
public class AmazonBannerProvider implements BannerProvider, Proguard.KeepMethods {
	protected static final String tag = AmazonBannerProvider.class.getSimpleName();
	
	private String appKey;
	private int timeout;
	private boolean geoTargeting;
	
	private AdLayout adLayout;
	AdProviderListener listener;
	
	public void init(Object ... args) throws AdInitException {
		if (args.length != 3) {
			throw new AdInitException("Expecting 3 params, got: " + args.length);
		}
		
		appKey = (String)args[0];
		// Integer.parseInt throws NumberFormatException on a non-numeric timeout.
		// Boolean.parseBoolean gives false for anything other than "true", ignoring case.
		timeout = Integer.parseInt((String)args[1]);
		geoTargeting = Boolean.parseBoolean((String)args[2]);
	}
	
	@Override
	public void load(Context context) {
		DebugUtil.assertMainThread();
		
		try {
			// The cast throws for a non-activity context, and the catch below turns that into a
			// failure report to the listener.
			Activity activity = (Activity)context;
			AdRegistration.setAppKey(appKey);
			AdRegistration.enableLogging(false);
			if (adLayout != null) {
				adLayout.destroy();
			}
			adLayout = new AdLayout(activity);
			// Width fills the parent; height is the banner_min_height dimension resource converted
			// to pixels.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(ResourceIds.Dimen.banner_min_height));
	
			adLayout.setLayoutParams(params);
			adLayout.setTimeout(timeout);
			
			adLayout.setListener(new AmazonBannerLoadListener(this));
			
			if (geoTargeting) {
				AdTargetingOptions adOptions = new AdTargetingOptions();
				adOptions.enableGeoLocation(true);
				adLayout.loadAd(adOptions);
			} else {
				adLayout.loadAd();
			}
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
		
	}
	
	@Override
	public void pause() {
		
	}
	
	@Override
	public void destroy() {
		DebugUtil.assertMainThread();
		if (adLayout != null) {
			adLayout.destroy();
		}
	}
	
	@Override
	public View getView() {
		DebugUtil.assertMainThread();
		return adLayout;
	}
	
	static {
		if (DebugSettings.getTestAdNetworks().contains("amazon")) {
			AdRegistration.enableTesting(true);
		}		
	}

}
