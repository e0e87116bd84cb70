package com.ixneren.ads.mediation;

public interface AdProviderListener {
	void onLoaded(String providerName);

	/**
	 * noFill is true when the network simply had no ad, false for any other failure.
	 */
	void onFailedToLoad(boolean noFill);
}
