package com.ixneren.common.android;

import java.util.Collections;
import java.util.Set;

/**
 * Which ad networks and providers run in test mode: the names listed in the developer setting
 * "test_ad_networks" / "test_ad_providers" (comma separated; none by default).
 */
public class DebugSettings {

	public static Set<String> getTestAdNetworks() {
		return parse(FeatureFlags.getInstance().getValue("test_ad_networks"));
	}

	public static Set<String> getTestAdProviders() {
		return parse(FeatureFlags.getInstance().getValue("test_ad_providers"));
	}

	private static Set<String> parse(String list) {
		if (list == null || list.length() == 0) {
			return Collections.emptySet();
		}
		Set<String> names = new java.util.HashSet<String>();
		for (String name : list.split(",")) {
			names.add(name.trim());
		}
		return names;
	}
}
