/*
 * Base for mediated ad slots. It loads the mediation instructions for a slot, builds the provider
 * they describe, and relays that provider's callbacks to one listener. loadInBackground blocks
 * overlapping loads through the loading flag and skips when offline. LoadInstructionsTask then
 * fetches and parses on a per-instance single-thread executor, gated by a per-slot back-off that a
 * static map shares across instances. onPostExecute either starts the new provider's load through
 * a wrapping listener or reports failure; on success the previous provider is destroyed and
 * replaced.
 */
package com.cyleno.mediation;

import android.content.Context;

import com.cyleno.common.android.AdFlags;
import com.cyleno.common.android.Backoff;
import com.cyleno.common.android.ErrorReporter;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.common.android.SupportAsyncTask;
import com.cyleno.common.android.TimeFormatter;
import com.ixneren.common.android.NetworkUtils;
import com.cyleno.mediation.logic.SampledReporter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractMediatedProvider implements Proguard.KeepMethods
{
	private static final String TAG = AbstractMediatedProvider.class.getSimpleName();
	Context context;
	String slotId;
	MediationInstructionsLoader instructionsCache;
	MediatedProvider loadedProvider;
	AdListener listener;
	SampledReporter analytics;
	/**
	 * A single thread per instance, so instruction loads queued by one instance run one after
	 * another.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Set from the start of a load until the provider reports loaded or failed, or the
	 * instructions step fails; only these paths clear it.
	 */
	AtomicBoolean loading = new AtomicBoolean();
	private String loadedProviderName;
	protected int refreshRate;
	/**
	 * Static and keyed by slot id, so back-off state outlives instances and is shared by every
	 * instance of a slot. The constructor fills it, so the task's get(slotId) calls find an entry.
	 */
	private static Map<String, Backoff> backOffs = new ConcurrentHashMap<String, Backoff>();
	public AbstractMediatedProvider(Context context, String slotId)
	{
		this.context = context;
		this.slotId = slotId;
		instructionsCache = new MediationInstructionsLoader(context, slotId);
		if (backOffs.get(slotId) == null)
		{
			backOffs.put(slotId, new Backoff(5, 30 * 60));
		}
	}

	void loadInBackground(Context context)
	{
		Logger2.logEntered(slotId);
		this.context = context;
		// getAndSet tests and claims the flag in one step, so a second concurrent call returns
		// without queuing another task.
		if (loading.getAndSet(true))
		{
			Logger2.warn("called but already loading, ignoring. slotId: "+slotId);
			return;
		}

		if (!NetworkUtils.isOnline(context))
		{
			Logger2.debugMessage("no network, aborting.");
			// Cleared here because no task will run to clear it.
			loading.set(false);
			return;
		}

		new LoadInstructionsTask().executeOn(executor);
	}

	public void setListener(AdListener listener)
	{
		Logger2.logEntered(slotId);
		this.listener = listener;
	}

	class LoadInstructionsTask extends SupportAsyncTask<Void, Void, MediatedProvider>
	{
		@Override
		protected MediatedProvider doInBackground(Void... voids)
		{
			String instructionsJson = null;
			try
			{

				// While the back-off is not ready, null is returned, and onPostExecute reports it
				// as an UNKNOWN failure without changing the back-off.
				if (!backOffs.get(slotId).isReady())
				{
					if (Logger2.isEnabled())
					{
						long nextTime = backOffs.get(slotId).getNextAttemptTime();
						long duration = nextTime - System.currentTimeMillis();
						Logger2.debugMessage("back-off enforced for: " + slotId + ". not attempting to get new mediation instructions. next time allowed: " + TimeFormatter.formatDuration(Locale.ENGLISH, duration));
					}
					return null;
				}

				instructionsJson = instructionsCache.fetch();
				MediationInstructions instructions = new MediationInstructions();
				MediatedProvider provider = (MediatedProvider) instructions.parse(instructionsJson);

				// Sampling stays 0.0 when the variable is absent. A malformed number throws into
				// the catch below as a general error, which leaves the back-off untouched.
				double sampling = 0.0;
				String samplingStr = (String) instructions.getVariables().get("mediationAnalyticsSampling");
				if (samplingStr != null)
				{
					sampling = Double.valueOf(samplingStr);
				}
				// Whenever AdFlags.isAdsEnabledForDevice() is true, sampling is forced to 1.0,
				// overriding the instructions.
				if (AdFlags.isAdsEnabledForDevice())
				{
					Logger2.debugMessage("Enabling debug- turning off mediation analytics sampling.");
					sampling = 1.0;
				}
				analytics = new SampledReporter(slotId, sampling);

				// When the variable is absent, refreshRate keeps its earlier value, which starts
				// at 0.
				String refreshRateStr = (String) instructions.getVariables().get("bannerRefreshRateSeconds");
				if (refreshRateStr != null)
					refreshRate = Integer.parseInt(refreshRateStr);

				// isAdsDisabledStrict() forces a 10-second refresh regardless of the instructions.
				if (AdFlags.isAdsDisabledStrict())
				{
					Logger2.debugMessage("Enabling debug- turning off mediation analytics sampling.");
					refreshRate = 10;
				}

				return provider;
			}
			catch (Throwable t)
			{
				Logger2.errorWithThrowable(slotId + " error downloading or parsing mediation instructions: ", t);
				// Only a MediationInstructionsException changes the back-off. A magic error resets
				// it; any other such error clears the cached instructions, reports the raw text,
				// and records an attempt.
				if (t instanceof MediationInstructionsException)
				{
					if(((MediationInstructionsException) t).getMagicError())
					{
						Logger2.error("bad file received, not enabling backoff.");
						backOffs.get(slotId).reset();
					}
					else
					{
						Logger2.error("mediation-instructions received, but contain syntax error");
						instructionsCache.clearCache();
						ErrorReporter errorReporter = ErrorReporter.getInstance();
						// Holds null when the failure happened inside fetch().
						errorReporter.putExtra("instructions", instructionsJson);
						errorReporter.report(t);

						backOffs.get(slotId).recordAttempt();
					}
				}

				return null;
			}
		}

		@Override
		protected void onPostExecute(final MediatedProvider provider)
		{
			Logger2.logEntry();
			if (provider != null)
			{
				// The back-off is reset as soon as instructions parse, before the ad itself has
				// loaded.
				backOffs.get(slotId).reset();
				// The wrapper updates loading, loadedProvider and analytics before the caller's
				// listener sees each event.
				provider.setListener(new AdListener()
				{
					@Override
					public void onLoaded(String adProviderName)
					{
						Logger2.logEntered(slotId);
						loading.set(false);
						// The old provider is destroyed only once its replacement has loaded, so a
						// failed refresh leaves the previous ad in place.
						if (loadedProvider != null)
						{
							Logger2.debugMessage("Refreshed banner, destroying old banner");
							loadedProvider.destroy();
						}

						loadedProvider = provider;
						loadedProviderName = adProviderName;

						if(listener != null)
							listener.onLoaded("MediatedProvider::" + adProviderName);

						if (analytics != null)
						{
							analytics.reportEvent(adProviderName);
						}
					}

					@Override
					public void onFailedToLoad(AdError error)
					{
						Logger2.logEntered(slotId);
						loading.set(false);

						if(listener != null)
							listener.onFailedToLoad(error);

						if (analytics != null)
						{
							analytics.reportError(error);
						}
					}

					@Override
					public void onClicked()
					{
						Logger2.logEntered(slotId);
						if(listener != null)
							listener.onClicked();
					}

					@Override
					public void onDismissed()
					{
						Logger2.logEntered(slotId);
						if(listener != null)
							listener.onDismissed();
					}
				});

				Logger2.debugMessage("calling provider.load() for: "+slotId);
				// Uses the context from the latest loadInBackground call, which overwrites the
				// field.
				provider.load(context);
			}
			else
			{
				// Cleared here because no provider exists to call back. analytics stays null until
				// some instructions parse successfully, so early failures are not reported to it.
				loading.set(false);
				Logger2.error(slotId + " download and parsing instructions failed, notifying listener");
				if (listener != null)
					listener.onFailedToLoad(AdError.UNKNOWN);

				if (analytics != null)
				{
					analytics.reportError(AdError.UNKNOWN);
				}
			}
		}
	}

	String getLoadedProviderName()
	{
		return loadedProviderName;
	}
}
