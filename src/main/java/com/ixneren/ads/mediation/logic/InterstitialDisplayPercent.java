/*
 * Shows an interstitial through whichever provider the last load picked at random, casting it to
 * InterstitialProvider and returning its result.
 */
package com.ixneren.ads.mediation.logic;

import android.content.Context;

import com.ixneren.ads.mediation.InterstitialProvider;
import com.ixneren.common.Proguard;

public class InterstitialDisplayPercent extends AdDisplayPercent implements InterstitialProvider, Proguard.KeepMethods {

	@Override
	public boolean showInterstitial(Context context) {
		return ((InterstitialProvider)currentProvider).showInterstitial(context);
	}
}
