/*
 * Assigns each user a variant of each registered experiment and reports the choice to analytics.
 * Definitions are registered by ExperimentList.registerExperiments, which setTrackingId triggers;
 * an experiment counts as enabled only once it has a tracking id, and that id is also the custom
 * dimension its variant is reported under. getVariant resolves a variant in a fixed order: forced
 * feature flag, default when not enabled, remote override from preferences, default after expiry,
 * stored variant, and finally a percentile-based pick that is stored and tracked. setVariant skips
 * the pick and stores a chosen variant directly.
 */
package com.ixneren.common.android.experiments;

import android.content.Context;

import com.ixneren.common.Json;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.Analytics2;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.FeatureFlags;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.PreferenceRegistry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Experiments {
	private static final String TAG = "b";

	private static final Map<ExperimentList.ExperimentId, ExperimentDefinition> definitions = new HashMap<ExperimentList.ExperimentId, ExperimentDefinition>();
	private static final Map<ExperimentList.ExperimentId, Integer> trackingIds = new HashMap<ExperimentList.ExperimentId, Integer>();

	/**
	 * variants holds only the non-default variants, so together with the default they form
	 * variants.length + 1 groups; an expiryTime of 0 means the experiment never expires.
	 */
	static class ExperimentDefinition {
		ExperimentList.ExperimentId experimentId;
		String defaultVariant;
		String[] variants;
		float rolloutFraction = 1.0f;
		long expiryTime = 0;

		private ExperimentDefinition(){}

		ExperimentDefinition(ExperimentList.ExperimentId experimentId, String defaultVariant, long expiryTime, String[] additionalVariants) {
			this(experimentId, defaultVariant, expiryTime, additionalVariants, 1);
		}

		ExperimentDefinition(ExperimentList.ExperimentId experimentId, String defaultVariant, long expiryTime, String[] additionalVariants, float rolloutFraction) {
			this.experimentId = experimentId;
			this.defaultVariant = defaultVariant;
			this.variants = additionalVariants;
			this.rolloutFraction = rolloutFraction;
			this.expiryTime = expiryTime;

			Logger2.assertTrue(rolloutFraction > 0 && rolloutFraction <= 1);

			if(rolloutFraction < 1) {
				// Rounds the rollout percent down to a multiple of the group count so each group
				// gets an equal whole number of percentiles. Example: 0.5 with two extra variants
				// gives 50 / 3 = 16, 16 * 3 = 48, so 0.48. The Builder sets rolloutFraction
				// directly, so builder definitions skip this rounding and the range assertion.
				this.rolloutFraction = ((int)(100*rolloutFraction)) / (additionalVariants.length + 1) * (additionalVariants.length + 1) / 100f;
			}
		}

		public static class Builder {
			ExperimentDefinition definition;

			public Builder() {
				definition = new ExperimentDefinition();
			}

			public Builder setExperimentId(ExperimentList.ExperimentId experimentId){
				definition.experimentId = experimentId;
				return this;
			}

			public Builder setDefaultVariant(String defaultVariant) {
				definition.defaultVariant = defaultVariant;
				return this;
			}

			public Builder setVariants(String...variants) {
				definition.variants = variants;
				return this;
			}

			public Builder setRolloutFraction(float rolloutFraction) {
				definition.rolloutFraction = rolloutFraction;
				return this;
			}

			/**
			 * Checks that the default is set, that at least one extra variant exists and that no
			 * extra variant equals the default; experimentId and rolloutFraction are not checked.
			 */
			public ExperimentDefinition build() {
				Logger2.assertTrue(definition.defaultVariant != null, "Must specify default value");
				Logger2.assertTrue(definition.variants != null, "Must specify at least one variant");
				Logger2.assertTrue(definition.variants.length > 0, "Must specify at least one variant");

				for(String variant : definition.variants) {
					Logger2.assertTrue(!variant.equals(definition.defaultVariant), "default variant should not appear in 'additional variants'");
				}

				return definition;
			}
		}
	}

	static void register(ExperimentDefinition definition) {
		definitions.put(definition.experimentId, definition);
	}

	public static void setTrackingId(ExperimentList.ExperimentId experimentId, int trackingId) {
		// Registration runs only once, and later calls return at once; the assertion then requires
		// the number of registered definitions to equal the number of ExperimentId constants.
		ExperimentList.registerExperiments();

		Logger2.assertTrue(ExperimentList.ExperimentId.values().length == definitions.size());

		trackingIds.put(experimentId, trackingId);
	}

	public static Set<ExperimentList.ExperimentId> getEnabledExperiments() {
		// Returns a copy, so callers cannot change the tracked set through it.
		return new HashSet<ExperimentList.ExperimentId>(trackingIds.keySet());
	}

	public static String getDefaultVariant(ExperimentList.ExperimentId experimentId) {
		return definitions.get(experimentId).defaultVariant;
	}

	public static String[] getVariants(ExperimentList.ExperimentId experimentId) {
		return definitions.get(experimentId).variants;
	}

	public static void setVariant(Context context, ExperimentList.ExperimentId experimentId, String variant) {
		Logger2.logError(TAG, "Setting a new experiment variant, saving it and tracking."
				+ " Experiment: " + experimentId.name() +
				", variant: " + variant);

		ExperimentDefinition definition = definitions.get(experimentId);

		// The dimension value is the id name and variant joined by an underscore, for example
		// DUMMY_1.
		AnalyticsProvider.getAnalytics().setCustomDimension(trackingIds.get(experimentId), experimentId.name() + "_" + variant);

		ExperimentStore experimentStore = ExperimentStore.getInstance(
				context, definitions.values());

		experimentStore.put(definition, variant);
		experimentStore.saveAllAsync(context, definitions.values());
	}

	public static String getVariant(Context context, ExperimentList.ExperimentId experimentId) {
		// A forced flag value wins for every experiment and is returned before any definition
		// lookup.
		String forcedVariant = FeatureFlags.EXPERIMENT_VARIANT.getValue();

		if (forcedVariant != null) {
			Logger2.logError(TAG, "experiment: " + experimentId.name() + " returning forced variant: " + forcedVariant);
			return forcedVariant;
		}

		ExperimentDefinition definition = definitions.get(experimentId);

		try {
			// Experiments without a tracking id always get the default and are never stored or
			// tracked.
			if (!trackingIds.keySet().contains(experimentId)) {
				return definition.defaultVariant;
			}

			String experimentOverride = getRemoteOverride(definition);
			// An empty override string counts as no override.
			if (experimentOverride != null && !experimentOverride.isEmpty()) {
				Logger2.logError(TAG, "Found experiment remote value override."
						+ " Experiment: " + definition.experimentId.name() +
						", variant: " + experimentOverride);
				return experimentOverride;
			}

			// expiryTime is compared with System.currentTimeMillis, so it is in epoch
			// milliseconds; expiry takes precedence over a stored variant.
			if (definition.expiryTime > 0 && definition.expiryTime < System.currentTimeMillis()) {
				Logger2.logError(TAG, "Experiment is over, setting variant to default."
						+ " Experiment: " + definition.experimentId.name() +
						", default variant: " + definition.defaultVariant);
				return definition.defaultVariant;
			}

			ExperimentStore experimentStore = ExperimentStore.getInstance(context, definitions.values());

			String storedVariant = experimentStore.get(definition);
			if (storedVariant != null) {
				Logger2.logError(TAG, "Found experiment variant in prefs."
						+ " Experiment: " + definition.experimentId.name() +
						", variant: " + storedVariant);
				return storedVariant;
			}

			int percentile = AlertUtils.getUserPercentile(context);
			// Users whose percentile is at or above rollout * 100 stay outside the experiment and
			// get the default with nothing stored, so they are re-evaluated on each call.
			if (definition.rolloutFraction < 1 && percentile >= (definition.rolloutFraction * 100)) {
				Logger2.logError(TAG, "User was not selected to participate the experiment."
						+ " Experiment: " + definition.experimentId.name() +
						", variant: " + definition.defaultVariant);
				return definition.defaultVariant;
			}

			// Spreads the in-rollout percentiles evenly over the default and the variants.
			// Example: rollout 0.48 with two variants: percentile 20 gives 20 * 3 / 100 / 0.48 =
			// 1.25, group 1, the first variant; percentile 10 gives 0.625, group 0, the default.
			int variantGroup = (int)(percentile*(definition.variants.length+1) / 100f / definition.rolloutFraction);

			String variant = null;
			if(variantGroup == 0) {
				variant = definition.defaultVariant;
			} else {
				variant = definition.variants[variantGroup-1];
			}

			Logger2.logError(TAG, "Setting a new experiment variant, saving it and tracking."
					+ " Experiment: " + definition.experimentId.name() +
					", variant: " + variant);

			AnalyticsProvider.getAnalytics(). setCustomDimension(trackingIds.get(definition.experimentId), definition.experimentId.name() +"_"+ variant);

			AnalyticsProvider.getAnalytics().trackEvent(Analytics2.EventType.USER_EVENT, "experiment_"+ definition.experimentId.name() +"_"+ variant);

			experimentStore.put(definition, variant);
			experimentStore.saveAllAsync(context, definitions.values());

			return variant;
		} catch (Exception e) {
			Logger2.logDebug(TAG, "Failed to get variant for user. Logging and returning default value."
					+ " Experiment: " + definition.experimentId.name() +
					", variant: " + definition.defaultVariant, e);

			AppLog.getLogger().logException(e);
			return definition.defaultVariant;
		}
	}

	private static final String CPREF_EXPERIMENT_DEFINITIONS = "ex_defs";

	public static String[] getPreferenceDefaults() {
		return new String[] {CPREF_EXPERIMENT_DEFINITIONS, ""};
	}

	/**
	 * Parses the whole ex_defs preference as a JSON object on every call and looks up the
	 * experiment id name in it; getPreferenceDefaults gives that key an empty default.
	 */
	private static synchronized String getRemoteOverride(ExperimentDefinition definition) {
		return (String) Json.toMap(PreferenceRegistry.getReader().getString(CPREF_EXPERIMENT_DEFINITIONS))
				.get(definition.experimentId.name());
	}
}
