package com.ixneren.ads.mediation;

import android.content.Context;
import android.os.AsyncTask;

import com.cyleno.mediation.MediationInstructions;
import com.cyleno.mediation.MediationInstructionsLoader;

import com.ixneren.common.android.Logger2;
/**
 * A provider whose actual ad provider is named by the mediation instructions of its block id.
 * loadInBackground fetches and parses them off the main thread, then loads the provider they
 * return on the main thread, with this provider's listener.
 */
public abstract class IxnerenRemotelyConfiguredAbstractProvider implements AdProvider {
	private static final String tag = IxnerenRemotelyConfiguredAbstractProvider.class.getSimpleName();

	private Context context;
	private final MediationInstructionsLoader instructionsLoader;
	private AdProviderListener listener;
	/** The provider built from the instructions, null until a load got them. */
	protected AdProvider provider;
	/** From the instructions' bannerRefreshRateSeconds; 0 means no refresh. */
	protected int refreshIntervalSeconds;

	public IxnerenRemotelyConfiguredAbstractProvider(Context context, String blockId) {
		this.context = context;
		instructionsLoader = new MediationInstructionsLoader(context, blockId);
	}

	protected Context getContext() {
		return context;
	}

	@Override
	public void setListener(AdProviderListener listener) {
		this.listener = listener;
	}

	protected void loadInBackground(final Context context) {
		this.context = context;
		new AsyncTask<Void, Void, AdProvider>() {
			@Override
			protected AdProvider doInBackground(Void... voids) {
				try {
					MediationInstructions instructions = new MediationInstructions();
					AdProvider loaded = (AdProvider) instructions.parse(instructionsLoader.fetch());
					Object refresh = instructions.getVariables().get("bannerRefreshRateSeconds");
					if (refresh != null) {
						refreshIntervalSeconds = Integer.parseInt((String) refresh);
					}
					return loaded;
				} catch (Throwable t) {
					Logger2.logDebug(tag, "error loading mediation instructions: ", t);
					return null;
				}
			}

			@Override
			protected void onPostExecute(AdProvider loaded) {
				if (loaded == null) {
					if (listener != null) {
						listener.onFailedToLoad(false);
					}
					return;
				}
				provider = loaded;
				provider.setListener(listener);
				provider.load(context);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
