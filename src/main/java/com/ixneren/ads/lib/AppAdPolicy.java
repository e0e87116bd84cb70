package com.ixneren.ads.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Which offer wall, full-screen offers and incentivized offers the apps listed in packageIds get.
 * Filled by Gson from the ads configuration.
 */
public class AppAdPolicy {
	private List<String> packageIds = new ArrayList<String>();
	private String offerwallName;
	private List<String> fullscreenOfferIds = new ArrayList<String>();
	private List<String> incentivizedOfferIds;

	public List<String> getPackageIds() {
		return packageIds;
	}

	public String getOfferwallName() {
		return offerwallName;
	}

	public List<String> getFullscreenOfferIds() {
		return fullscreenOfferIds;
	}

	public List<String> getIncentivizedOfferIds() {
		return incentivizedOfferIds;
	}
}
