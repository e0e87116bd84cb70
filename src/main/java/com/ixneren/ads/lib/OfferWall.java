package com.ixneren.ads.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of offer ids, filled by Gson from the ads configuration.
 */
public class OfferWall {
	private String name;
	private List<String> offerIds = new ArrayList<String>();

	public String getName() {
		return name;
	}

	public List<String> getOfferIds() {
		return offerIds;
	}
}
