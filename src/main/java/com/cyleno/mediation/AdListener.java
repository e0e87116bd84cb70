/*
 * Callbacks that an ad source uses to tell its owner about load results, clicks and dismissal.
 */
package com.cyleno.mediation;

import com.cyleno.common.android.Proguard;

public interface AdListener extends Proguard.KeepMethods
{
	void onLoaded(String adProviderName);
	void onFailedToLoad(AdError error);
	void onClicked();
	void onDismissed();
}
