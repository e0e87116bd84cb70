/*
 * Resolves an anonymous user id once, off the calling thread. A low-priority background thread
 * asks Google Play services for the advertising id. If that call throws anything, or a null result
 * makes getId() fail, it falls back to SidManager.getSid(). The chosen id is logged and kept in a
 * static atomic reference.
 */
package com.cyleno.common.android;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.atomic.AtomicReference;

public class AnonymousUserId
{
	private static final String TAG = "w";

	/**
	 * Holds null until the background thread started by initAnonymousId calls storeId.
	 */
	private static AtomicReference<String> anonymousId = new AtomicReference<String>(null);

	public static void initAnonymousId(final Context context)
	{
		new Thread()
		{
			public void run()
			{
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

				try
				{
					AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
					String advertisingId = adInfo.getId();
					storeId(advertisingId);
				}
				catch (Throwable t)
				{
					storeId(SidManager.getSid());
				}
			}
		}.start();
	}

	private static void storeId(String id)
	{
		Logger2.debugMessage("setting anonymous user id: "+id);
		anonymousId.set(id);
	}
}
