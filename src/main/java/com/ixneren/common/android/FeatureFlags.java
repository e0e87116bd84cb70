package com.ixneren.common.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Developer switches of the shared library. Every switch is off (and every value unset) until
 * setFlag turns it on, so a normal run takes the release paths.
 */
public class FeatureFlags {

	public static final FeatureFlags instance = new FeatureFlags();

	private final Map<String, Boolean> flags = new ConcurrentHashMap<String, Boolean>();
	private final Map<String, String> values = new ConcurrentHashMap<String, String>();

	public static FeatureFlags getInstance() {
		return instance;
	}

	public void setFlag(String name, boolean enabled) {
		flags.put(name, enabled);
	}

	public boolean hasFlag(String name) {
		return flags.containsKey(name);
	}

	public boolean getFlag(String name) {
		Boolean enabled = flags.get(name);
		return enabled != null && enabled;
	}

	public String getValue(String name) {
		return values.get(name);
	}

	/** Ads removed for testing. */
	public boolean isDebugRemoveAds() {
		return getFlag("debug_remove_ads");
	}

	/** The sku a debug purchase flow is started with instead of the asked one; null: none. */
	public String getDebugPurchaseSku() {
		return getValue("debug_purchase_sku");
	}

	/** A named on/off switch. */
	public static class BooleanFlag {
		private final String name;

		BooleanFlag(String name) {
			this.name = name;
		}

		public boolean isEnabled() {
			return instance.getFlag(name);
		}
	}

	/** A named text value. */
	public static class StringFlag {
		private final String name;

		StringFlag(String name) {
			this.name = name;
		}

		public String getValue() {
			return instance.getValue(name);
		}
	}

	/** How the remote config refresh job is scheduled (see RemoteConfigImpl.scheduleRefresh). */
	public static class RemoteConfigRefreshFlags {
		public boolean isDebug() {
			return instance.getFlag("remote_config_refresh.debug");
		}

		public boolean isFirstExtra() {
			return instance.getFlag("remote_config_refresh.first_extra");
		}

		public boolean isSecondExtra() {
			return instance.getFlag("remote_config_refresh.second_extra");
		}
	}

	/** Debug output of the media code. */
	public static class DebugFlags {
		public static boolean isEnabled() {
			return instance.getFlag("debug_flags");
		}
	}

	/** Debug behaviour of downloads and temporary files. */
	public static class Debug {
		public static boolean disableCache() {
			return instance.getFlag("debug.disable_cache");
		}

		public static boolean keepTempFiles() {
			return instance.getFlag("debug.keep_temp_files");
		}

		public static boolean useTestConfig() {
			return instance.getFlag("debug.use_test_config");
		}
	}

	public static final BooleanFlag DEBUG = new BooleanFlag("debug");
	public static final BooleanFlag debug = DEBUG;
	public static final BooleanFlag DEBUG_ADS = new BooleanFlag("debug_ads");
	public static final BooleanFlag DevCache = new BooleanFlag("dev_cache");
	public static final BooleanFlag DevQuizzes = new BooleanFlag("dev_quizzes");
	public static final BooleanFlag IGNORE_NOTIFICATION_INTERVALS = new BooleanFlag("ignore_notification_intervals");
	public static final BooleanFlag extendedHistoricScan = new BooleanFlag("extended_historic_scan");
	public static final StringFlag EXPERIMENT_VARIANT = new StringFlag("experiment_variant");
	public static final RemoteConfigRefreshFlags remoteConfigRefresh = new RemoteConfigRefreshFlags();
}
