/*
 * Wraps a MediatedInterstitialProvider for one slot behind a load and show API. loadAd posts the
 * load to the main looper, where it sets itself as the provider's listener and loads only if no ad
 * is held. The loaded flag is set by onLoaded and cleared by onFailedToLoad and after each show.
 * It gates isReady and show. Callbacks are relayed to an optional AdListener, and any exception is
 * logged and reported instead of thrown.
 */
package com.cyleno.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyleno.AdsSettings;
import com.cyleno.common.android.ErrorReporter;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.ixneren.common.android.NetworkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class Interstitial implements Proguard.KeepMethods, AdListener
{
	private static final String TAG = Interstitial.class.getSimpleName();
	private Context context;
	private AtomicBoolean loaded = new AtomicBoolean(false);
	private AdListener adListener;
	private InterstitialProvider provider;
	private Handler handler;

	public Interstitial(Context context, String slotId)
	{
		// A constructor failure is reported, not thrown, and leaves provider null; loadAd then
		// returns early and destroy does nothing.
		try
		{
			this.context = context;
			this.provider = new MediatedInterstitialProvider(context, slotId);
			this.handler = new Handler(Looper.getMainLooper());
		}
		catch (Throwable t)
		{
			Logger2.errorWithThrowable("error: ", t);
			ErrorReporter.getInstance().report(t);
		}
	}

	public void setListener(AdListener listener)
	{
		adListener = listener;
	}

	public void loadAd()
	{
		if (!AdsSettings.isAdsEnabled())
		{
			Logger2.info("Ads disabled. not loading interstitial");
			return;
		}

		if (!NetworkUtils.isOnline(context))
		{
			Logger2.info("Offline. not loading interstitial.");
			return;
		}

		if (provider == null)
		{
			return;
		}

		// Posting to the main looper runs the load on the UI thread, whatever thread called
		// loadAd.
		this.handler.post(new Runnable()
		{
			public void run()
			{
				provider.setListener(Interstitial.this);
				// The flag is read when the posted task runs, not when loadAd was called. A held
				// ad is never replaced until show() or a failed load clears it.
				if (!loaded.get())
				{
					Logger2.debugMessage("Loading interstitial");
					provider.load(context);
				}
				else
				{
					Logger2.debugMessage("Already loaded, not-reloading");
				}
			}
		});
	}

	public boolean isReady()
	{
		return loaded.get();
	}

	public void destroy()
	{
		if (provider != null)
		{
			provider.destroy();
		}
	}

	/**
	 * Show the interstitial ad
	 *
	 * @return true if shown success. Otherwise false.
	 */
	public boolean show()
	{
		if (!loaded.get())
		{
			Logger2.warn("Not loaded, not showing");
			return false;
		}

		try
		{
			Logger2.logEntry();
			boolean shown = provider.showInterstitial(context);
			// Cleared whether show returned true or false, so the next loadAd fetches a fresh ad;
			// if showInterstitial throws, the flag stays set.
			loaded.set(false);
			return shown;
		}
		catch (Throwable t)
		{
			Logger2.errorWithThrowable("error: ", t);
			ErrorReporter.getInstance().report(t);
			return false;
		}
	}

	public void onLoaded(String adProviderName)
	{
		Logger2.logEntered(adProviderName);
		try
		{
			// Set before the listener is told, so the listener can call show() from inside
			// onLoaded.
			loaded.set(true);
			if (adListener != null)
			{
				adListener.onLoaded(adProviderName);
			}
		}
		catch (Throwable t)
		{
			Logger2.errorWithThrowable("error: ", t);
			ErrorReporter.getInstance().report(t);
		}
	}

	public void onFailedToLoad(AdError error)
	{
		Logger2.logEntered(error.name());
		try
		{
			loaded.set(false);
			if (adListener != null)
			{
				adListener.onFailedToLoad(error);
			}
		}
		catch (Throwable t)
		{
			Logger2.errorWithThrowable("error: ", t);
			ErrorReporter.getInstance().report(t);
		}
	}

	public void onClicked()
	{
		Logger2.logEntry();
		try
		{
			if (adListener != null)
			{
				adListener.onClicked();
			}
		}
		catch (Throwable t)
		{
			Logger2.errorWithThrowable("error: ", t);
			ErrorReporter.getInstance().report(t);
		}
	}

	/**
	 * Dismissal leaves the loaded flag alone, since show() has already cleared it.
	 */
	public void onDismissed()
	{
		Logger2.logEntry();
		try
		{
			if (adListener != null)
			{
				adListener.onDismissed();
			}
		}
		catch (Throwable t)
		{
			Logger2.errorWithThrowable("error: ", t);
			ErrorReporter.getInstance().report(t);
		}
	}
}
