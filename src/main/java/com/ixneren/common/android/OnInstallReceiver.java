package com.ixneren.common.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the receivers of the store's install broadcast (com.android.vending.INSTALL_REFERRER):
 * passes the referrer it carries to analytics. Subclasses call through super.
 */
public class OnInstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String referrer = intent.getStringExtra("referrer");
		Logger2.logError("OnInstallReceiver", "install referrer: " + referrer);
		AppLog.getLogger().logValue("referrer", String.valueOf(referrer));
		try {
			AnalyticsProvider.getAnalytics().trackReferrer(context, referrer);
		} catch (RuntimeException e) {
			AppLog.getLogger().logException(e);
		}
	}
}
