/*
 * Reads the cached country code and sets the interstitial-IAP setting to whether that code occurs
 * in the remote "smEccs" string; PaywallManager.refreshPurchases calls this on every refresh.
 */
package com.ixneren.slideshow.paywall;

import android.content.Context;

import com.cyleno.PrefsCache;
import com.ixneren.common.android.PreferenceRegistry;
import com.ixneren.slideshow.AppSettings;

/**
 * Stores whether the user's country is listed in the remotely configured "smEccs" setting.
 */
public class EccsPaywallCheck {

	public static boolean applyEccsFlag(Context context) {

		PrefsCache prefsCache = PrefsCache.getInstance(context);
		final String country = prefsCache.getCountryCode();
		// Without a country nothing is written, and false tells the caller the flag was not
		// applied.
		if (country == null) {
			return false;
		}

		// contains is a substring test, so a code matches wherever it appears inside the
		// configured string.
		boolean isCountryEccs = PreferenceRegistry.getReader().getString("smEccs").contains(country);
		AppSettings appSettings = AppSettings.getInstance(context);
		appSettings.setInterstitialIapEnabled(isCountryEccs);
		appSettings.saveAsync();

		return true;
	}

	/**
	 * The key is followed by its default value, as the preference registry pairs them.
	 */
	public static String[] getEccsPreferenceKeys() {
		return new String[]{"smEccs", ""};
	}


}
