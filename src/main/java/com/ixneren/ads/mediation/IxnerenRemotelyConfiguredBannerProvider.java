/*
 * Wraps a banner provider chosen by the base class and forwards load, pause, resume and destroy to
 * it on the main thread. Every call checks for null because destroy clears the wrapped provider.
 * Loading is handed to the base class's loadInBackground. When refreshIntervalSeconds is positive
 * and a view exists, each getView call posts refreshRunnable on that view so the banner reloads
 * after the interval.
 */
package com.ixneren.ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ixneren.common.android.DebugUtil;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.Proguard;

/**
 * A BannerProvider whose actual ad provider is configured remotely.
 * When a refresh interval is set, a refresh of the banner is scheduled each time its view is taken.
 */
public class IxnerenRemotelyConfiguredBannerProvider extends IxnerenRemotelyConfiguredAbstractProvider implements BannerProvider, Proguard.KeepMethods {
	private static final String tag = IxnerenRemotelyConfiguredBannerProvider.class.getSimpleName();
	/**
	 * Runs later on the banner view. By then destroy may have nulled provider, so it checks first,
	 * and it reloads with the base class's context rather than the one given to load.
	 */
	private Runnable refreshRunnable = new Runnable() {
		public void run() {
			DebugUtil.assertMainThread();
			if (provider != null) {
				Logger2.logDebug(tag, "Refreshing banner");
				((BannerProvider)provider).load(getContext());
			} else{
				Logger2.logDebug(tag, "Unneeded refresh - provider was already destroyed");
			}
		}
	};
	
	public IxnerenRemotelyConfiguredBannerProvider(Context context, String blockId) {
		super(context, blockId);
	}
	
	public void init(Object... args) {
	}
	
	@Override
	public void load(Context context) {
		DebugUtil.assertMainThread();
		Logger2.assertTrue(context instanceof Activity, "Loading banner should be done from activity context");
		loadInBackground(context);
	}
	
	@Override
	public void pause() {
		DebugUtil.assertMainThread();
		BannerProvider provider = (BannerProvider)this.provider;
		if (provider != null) {
			provider.pause();
		}
	}
	
	@Override
	public void resume() {
		DebugUtil.assertMainThread();
		BannerProvider provider = (BannerProvider)this.provider;
		if (provider != null) {
			provider.resume();
		}
	}
	
	@Override
	public void destroy() {
		DebugUtil.assertMainThread();
		BannerProvider provider = (BannerProvider)this.provider;
		if (provider != null) {
			provider.destroy();
			// Clearing the field is what lets a pending refreshRunnable see that the provider is
			// gone and skip the reload.
			this.provider = null;
		}
	}
	
	@Override
	public View getView() {
		View view = null;
		
		BannerProvider provider = (BannerProvider)this.provider;
		if (provider != null) {
			view = provider.getView();
			if (refreshIntervalSeconds > 0 && view != null) {
				Logger2.logDebug(tag, "Scheduling ad refresh in" + refreshIntervalSeconds + " seconds");
				// Example: refreshIntervalSeconds of 30 posts the reload 30000 ms later on the
				// view's handler, so it runs on the main thread that refreshRunnable asserts.
				view.postDelayed(refreshRunnable, refreshIntervalSeconds * 1000);
			}
		}
		
		return view;
	}
}
