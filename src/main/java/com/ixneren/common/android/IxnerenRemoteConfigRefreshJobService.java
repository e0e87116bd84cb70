package com.ixneren.common.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.ixneren.common.HttpClient;
import com.ixneren.common.Json;

import java.util.Map;

/**
 * The job that RemoteConfigImpl.scheduleRefresh schedules: reads the remote config (a JSON object
 * of keys and values) from the config server and stores each value, as a string, in the
 * "remotePrefs" preferences that RemoteConfigImpl reads. Keys the server does not send keep their
 * stored value. When the server can't be read the stored values stay as they are and the job asks
 * to be run again.
 */
public class IxnerenRemoteConfigRefreshJobService extends JobService {
	private static final String TAG = "RemoteConfigRefresh";
	/** The first scheduling extra: log every value that was stored. */
	static final String EXTRA_LOG_VALUES = "logValues";
	/** The second scheduling extra: drop the stored values that the server no longer sends. */
	static final String EXTRA_REPLACE_ALL = "replaceAll";

	/**
	 * The config server; a placeholder host. The setting remoteconfig.url (a system property) points
	 * the refresh at another server, such as one on this machine.
	 */
	private static final String CONFIG_URL = "https://remote-config.example/config.json";

	public static Bundle createExtras(boolean logValues, boolean replaceAll) {
		Bundle extras = new Bundle();
		extras.putBoolean(EXTRA_LOG_VALUES, logValues);
		extras.putBoolean(EXTRA_REPLACE_ALL, replaceAll);
		return extras;
	}

	@Override
	public boolean onStartJob(final JobParameters job) {
		Logger2.logError(TAG, "Refreshing remote config: " + job.getTag());
		final Bundle extras = job.getExtras() != null ? job.getExtras() : new Bundle();
		AlertUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				boolean ok = refresh(getApplicationContext(), extras.getBoolean(EXTRA_LOG_VALUES),
						extras.getBoolean(EXTRA_REPLACE_ALL));
				jobFinished(job, !ok);
			}
		});
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters job) {
		// Stopped before the answer came: run again later.
		return true;
	}

	/** Reads the config and stores it; false when the server could not be read or understood. */
	static boolean refresh(Context context, boolean logValues, boolean replaceAll) {
		Map<String, Object> values;
		String configUrl = System.getProperty("remoteconfig.url", CONFIG_URL);
		try {
			String json = HttpClient.readUrl(configUrl, AlertUtils.getUserAgent(context, "remoteconfig"),
					15000, 15000, new byte[8192]);
			values = Json.toMap(json);
		} catch (Exception e) {
			Logger2.logWarning(TAG, "Could not read remote config from " + configUrl + ": " + e);
			return false;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("remotePrefs", Context.MODE_PRIVATE).edit();
		if (replaceAll) {
			editor.clear();
		}
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			String value = toStoredString(entry.getValue());
			editor.putString(entry.getKey(), value);
			if (logValues) {
				AppLog.getLogger().logValue(entry.getKey(), value);
			}
		}
		editor.commit();
		return true;
	}

	/** Strings as they are, whole numbers without ".0", lists and objects as JSON text. */
	private static String toStoredString(Object value) {
		if (value instanceof String) {
			return (String) value;
		}
		if (value instanceof Double && ((Double) value) == Math.rint((Double) value)
				&& !((Double) value).isInfinite()) {
			return String.valueOf(((Double) value).longValue());
		}
		if (value instanceof Boolean || value instanceof Number) {
			return String.valueOf(value);
		}
		return Json.toJson(value);
	}
}
