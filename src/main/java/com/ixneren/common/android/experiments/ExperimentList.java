package com.ixneren.common.android.experiments;

import com.ixneren.common.Proguard;
import com.ixneren.common.android.experiments.Experiments.ExperimentDefinition;

public class ExperimentList {
	/**
	 * The enum names are used as preference keys and in analytics labels, so renaming one loses
	 * stored variants.
	 */
	public enum ExperimentId implements Proguard.Keep {
		DUMMY, //dummy used for experiment framework validation.
		DUMMY2, //dummy used for experiment framework validation with rollout < 1
		DONT_SHOW_INTERSTITIAL_ON_LAUNCH, //Don't show interstitials whe home screen first loads.
		RESTRICTION_DIALOG_FUNNEL_CLEAR_TEXTS, //Clearer messaging in the limitations dialog funnel.
	}

	/**
	 * Guards against registering more than once. setTrackingId asserts that every ExperimentId has
	 * a definition, so each new id needs a register call here.
	 */
	private static boolean initialized = false;

	static synchronized void registerExperiments(){
		if(initialized) {
			return;
		}
		initialized = true;
		Experiments.register(new ExperimentDefinition(ExperimentId.DUMMY, "0", 0, new String[] {"1"}));
		// The 0.5 rollout is rounded down to 0.48 so it splits evenly across the default and two
		// variants.
		Experiments.register(new ExperimentDefinition(ExperimentId.DUMMY2, "0", 0, new String[] {"1","2"}, 0.5f));
		Experiments.register(new ExperimentDefinition.Builder().setExperimentId(ExperimentId.DONT_SHOW_INTERSTITIAL_ON_LAUNCH)
				.setDefaultVariant("shown_on_load").setVariants(new String[]{ "not_shown_on_load" }).setRolloutFraction(0.2f).build());
		Experiments.register(new ExperimentDefinition.Builder().setExperimentId(ExperimentId.RESTRICTION_DIALOG_FUNNEL_CLEAR_TEXTS)
				.setDefaultVariant("simple_dialog").setVariants(new String[]{ "one_click_buy" }).setRolloutFraction(1f).build());
	}
}
