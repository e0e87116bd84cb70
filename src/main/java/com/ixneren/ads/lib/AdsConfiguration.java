/*
 * Holds the offers, offerwalls and per-app ad policies. Same-package code fills them through
 * package-private setters, and lookups by package id or offerwall name read them back.
 */
package com.ixneren.ads.lib;

import java.util.ArrayList;
import java.util.List;

public class AdsConfiguration {

	
	private List<OfferWall> offerwalls = new ArrayList<OfferWall>();
	private List<Offer> offers = new ArrayList<Offer>();
	private List<AppAdPolicy> policies = new ArrayList<AppAdPolicy>();
	private AppAdPolicy defaultPolicy;
	
	public List<Offer> getOffers() {
		return offers;
	}

	/**
	 * Policies are scanned in the order they were added; the first one listing the id exactly
	 * wins. Otherwise the default policy is returned, which is null if it was never set.
	 */
	public AppAdPolicy getPolicyForPackageId(String packageId) {
		for (AppAdPolicy policy : policies) {
			for (String pId : policy.getPackageIds()) {
				if (pId.equals(packageId)) {
					return policy;
				}
			}
		}
		return defaultPolicy;
	}
	
	/**
	 * The first offerwall whose name equals the argument is returned; null when none does.
	 */
	public OfferWall getOfferwallByName(String name) {
		for (OfferWall ofw : offerwalls) {
			if (ofw.getName().equals(name)) {
				return ofw;
			}
		}
		return null;
	}

	void setOfferwalls(List<OfferWall> offerwalls) {
		this.offerwalls = offerwalls;
	}

	void setDefaultPolicy(AppAdPolicy defaultPolicy) {
		this.defaultPolicy = defaultPolicy;
	}

	void addPolicy(AppAdPolicy policy) {
		policies.add(policy);
	}

}
