/*
 * Adds the banner calls to the random-percent wrapper. getView returns the view of whichever
 * provider the last load picked, or null before any pick. pause, resume and destroy go to every
 * wrapped provider, each cast to BannerProvider.
 */
package com.ixneren.ads.mediation.logic;

import android.view.View;

import com.ixneren.ads.mediation.AdProvider;
import com.ixneren.ads.mediation.BannerProvider;
import com.cyleno.common.android.ErrorReporter;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.Proguard;

public class BannerDisplayPercent extends AdDisplayPercent implements BannerProvider, Proguard.KeepMethods {
	private static final String tag = BannerDisplayPercent.class.getSimpleName();

	@Override
	public View getView() {
		return currentProvider == null ? null : ((BannerProvider)currentProvider).getView();
	}
	@Override
	public void pause() {
		// A throw from one provider is logged and reported, and it ends the loop, so providers
		// after it in the list are not paused.
		try {
			for (AdProvider provider : providers) {
				((BannerProvider)provider).pause();
			}
		} catch (Throwable e) {
			Logger2.logDebug(tag, "error: ", e);
			ErrorReporter.getInstance().report(e);
		}
	}
	@Override
	public void resume() {
		try {
			for (AdProvider provider : providers) {
				((BannerProvider)provider).resume();
			}
		} catch (Throwable e) {
			Logger2.logDebug(tag, "error: ", e);
			ErrorReporter.getInstance().report(e);
		}
	}
	@Override
	public void destroy() {
		try {
			for (AdProvider provider : providers) {
				((BannerProvider)provider).destroy();
			}
		} catch (Throwable e) {
			Logger2.logDebug(tag, "error: ", e);
			ErrorReporter.getInstance().report(e);
		}
	}
}
