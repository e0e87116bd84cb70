/*
 * An ad source whose loaded ad is then shown through showInterstitial.
 */
package com.ixneren.ads.mediation;

import android.content.Context;

public interface InterstitialProvider extends AdProvider {
	boolean showInterstitial(Context context);
}
