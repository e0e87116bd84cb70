package com.ixneren.ads.mediation.logic;

import android.content.Context;

import com.ixneren.ads.mediation.AdProvider;
import com.ixneren.ads.mediation.AdProviderListener;
import com.ixneren.common.Proguard;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A provider that wraps multiple providers and shows only a percent of their ads
 */
public class AdDisplayPercent implements AdProvider, Proguard.KeepMethods {
	private static final String tag = AdDisplayPercent.class.getSimpleName();

	/**
	 * One generator is shared by all instances.
	 */
	private static Random random = new Random();
	
	private double displayPercent;
	protected List<AdProvider> providers = new ArrayList<AdProvider>();
	protected AdProvider currentProvider;
	protected AdProviderListener listener;

	/**
	 * args[0] is the chance (a string holding a number between 0 and 1) of showing an ad;
	 * the remaining args are the providers, one of which is picked at random on each load.
	 */
	public void init(Object ... args) {
		// args[0] must be a String. Double.valueOf throws NumberFormatException on text that is
		// not a number. For example, "0.25" shows an ad on about one load in four.
		String percent = (String)args[0];
		displayPercent = Double.valueOf(percent);
	
		for (int i=1; i<args.length; i++) {
			AdProvider provider = (AdProvider)args[i];
			providers.add(provider);
		}
	}
	
	@Override
	public void load (Context context) {
		// nextDouble is in [0, 1), so 0 never shows an ad and 1 always does.
		boolean shouldShowAd = random.nextDouble() < displayPercent;
		
		if (shouldShowAd) {
			// nextInt needs a positive bound, so init must have received at least one provider.
			int providerIndex = random.nextInt(providers.size());
			currentProvider = providers.get(providerIndex);
			// The listener is handed over on each load. A listener set later reaches only the next
			// chosen provider.
			currentProvider.setListener(listener);
			currentProvider.load(context);
		} else {
			if (listener != null) {
				// Skipping reports true, the same flag providers pass on no fill.
				listener.onFailedToLoad(true);
			}
		}
	}
	
	@Override
	public void setListener(AdProviderListener listener) {
		this.listener = listener;
	}
}
