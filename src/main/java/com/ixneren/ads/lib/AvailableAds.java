/*
 * Builds the set of ads that apply to one app from an AdsConfiguration. It takes the offerwall and
 * offer-id lists named by the app's policy, drops offers matched by a filter, and trims
 * full-screen languages to the current one. Offers are indexed by id so that random picks from an
 * id list resolve to Offer objects. The result is written to and read from a JSON file with Gson,
 * and the index is rebuilt after reading.
 */
package com.ixneren.ads.lib;

import com.google.gson.Gson;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.Logger2;

import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * List all available ads.
 * Can be serialized to and deserialized from a directory.
 */
public class AvailableAds {

	private static final String TAG = AvailableAds.class.getSimpleName();
	/**
	 * File name inside the given directory, shared by serialize and deserialize.
	 */
	private static final String ADS = "sav8";

	private List<Offer> offers;

	/**
	 * Gson skips transient fields, so this index is not written; deserialize rebuilds it from
	 * offers.
	 */
	transient
	Map<String, Offer> offersById = new HashMap<String, Offer>();
	private String offerwallName;
	private List<String> offerwallOfferIds;
	private List<String> fullScreenOfferIds;
	private List<String> incentivizedDownloadIds;

	transient Random random = new Random();

	public Offer getRandomFullScreenOffer() {
		return getRandomOfferFromList(fullScreenOfferIds);
	}

	public Offer getRandomIncentivizedOffer() {
		return getRandomOfferFromList(incentivizedDownloadIds);
	}

	public String getOfferwallName() {
		return offerwallName;
	}

	Offer getOfferById(String id) {
		return offersById.get(id);
	}

	public List<String> getOfferwallOfferIds() {
		return offerwallOfferIds;
	}

	public boolean hasOfferWall() {
		return offerwallOfferIds != null && !offerwallOfferIds.isEmpty();
	}

	public boolean hasFullScreenOffers() {
		return fullScreenOfferIds != null && !fullScreenOfferIds.isEmpty();
	}

	public boolean hasIncentivizedDownloadOffers() {
		return incentivizedDownloadIds != null && !incentivizedDownloadIds.isEmpty();
	}

	List<Offer> getOffers() {
		return offers;
	}

	public interface OfferFilter {
		boolean matches(Offer o);
	}

	/**
	 * Throws AdsException when the policy names an offerwall that the configuration does not
	 * contain.
	 */
	static AvailableAds getRelevantAds(AdsConfiguration adsConfig,	String packageId, OfferFilter offerFilter) throws AdsException {
		AvailableAds availableAds = new AvailableAds();
		AppAdPolicy appAdPolicy = adsConfig.getPolicyForPackageId(packageId);
		availableAds.setOffers(adsConfig.getOffers());

		String offerwallName = appAdPolicy.getOfferwallName();
		OfferWall relevantOfferwall = adsConfig.getOfferwallByName(offerwallName);
		if (relevantOfferwall == null) {
			throw new AdsException("Can't find offerwall: " + offerwallName + " specified by policy. ");
		}
		availableAds.offerwallOfferIds = relevantOfferwall.getOfferIds();
		availableAds.offerwallName = relevantOfferwall.getName();
		availableAds.fullScreenOfferIds = appAdPolicy.getFullscreenOfferIds();
		availableAds.incentivizedDownloadIds = appAdPolicy.getIncentivizedOfferIds();

		// remove offers matched by the filter from the reference lists
		Set<String> filteredOfferIds = new HashSet<String>();
		List<Offer> offerList = availableAds.getOffers();
		// Walking backwards keeps remove(i) from shifting entries not yet visited. With three
		// offers, removing index 2 and then index 1 leaves index 0 untouched.
		for (int i = offerList.size() - 1; i >= 0; i--) {
			Offer offer = offerList.get(i);
			if (offerFilter.matches(offer)) {
				offerList.remove(i);
				filteredOfferIds.add(offer.getId());
			}

			// filter out full-screen ads of languages other than the current language
			Set<String> fullScreenLanguages = offer.getLocalizedFullScreenUrls().keySet();
			// Languages are collected first and removed after the loop, because removing from a
			// standard set while iterating over it throws ConcurrentModificationException.
			List<String> fullScreenLanguagesToRemove = new LinkedList<>();
			for (String fullScreenLanguage : fullScreenLanguages) {
				// Keys are lowercased with Locale.US before comparison, so "EN" and "en" match the
				// same current language.
				if (!fullScreenLanguage.toLowerCase(Locale.US).equals(Offer.currentLanguage)) {
					Logger2.logError(TAG, "removing FS for language: " + fullScreenLanguage);
					fullScreenLanguagesToRemove.add(fullScreenLanguage);
				}
			}
			fullScreenLanguages.removeAll(fullScreenLanguagesToRemove);
		}
		// Filtered ids are also removed from the reference lists. The incentivized list is touched
		// only when it is non-null and non-empty.
		availableAds.fullScreenOfferIds.removeAll(filteredOfferIds);

		if (availableAds.hasIncentivizedDownloadOffers()) {
			availableAds.incentivizedDownloadIds.removeAll(filteredOfferIds);
		}

		availableAds.offerwallOfferIds.removeAll(filteredOfferIds);

		return availableAds;
	}

	private void setOffers(List<Offer> offers) {
		this.offers = offers;
		updateOffersIndex();
	}
	
	private void updateOffersIndex() {
		offersById.clear();
		for (Offer o : offers) {
			offersById.put(o.getId(), o);
		}
	}

	void serialize(String dir) throws IOException {
		Gson gson = new Gson();
		String avStr = gson.toJson(this);
		String fileName = FileUtils.joinPath(dir, new String[]{ADS});
		// The writer is closed in finally even if append throws.
		FileWriter fw = new FileWriter(fileName);
		try {
			fw.append(avStr);
		} finally {
			fw.close();
		}
	}


	static AvailableAds deserialize(String dir) throws IOException {
		String fileName = FileUtils.joinPath(dir, new String[]{ADS});
		String avStr = FileUtils.readFileToString(fileName);
		Gson gson = new Gson();
		AvailableAds aa = gson.fromJson(avStr, AvailableAds.class);
		// The offers index is transient and so not restored by Gson; it has to be rebuilt before
		// any lookup by id.
		aa.updateOffersIndex();
		return aa;
	}

	/**
	 * Returns null for a null or empty list. Otherwise nextInt(n) picks an index from 0 to n-1:
	 * with three ids, one of indexes 0, 1 or 2. The result is null if that id is not in the index.
	 */
	private Offer getRandomOfferFromList(List<String> offerIds) {
		if (offerIds == null) {
			return null;
		}
		int numOfOffers = offerIds.size();
		if (numOfOffers == 0) {
			return null;
		}

		int randomOfferIndex = random.nextInt(numOfOffers);
		String offerId = offerIds.get(randomOfferIndex);
		return offersById.get(offerId);
	}
	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("AvailableAds [");
		if (offerwallName != null)
			sb.append("offerwallName=").append(offerwallName).append(", ");
		if (offerwallOfferIds != null)
			sb.append("offerwallOfferIds=").append(offerwallOfferIds)
					.append(", ");
		if (fullScreenOfferIds != null)
			sb.append("fullScreenOfferIds=").append(fullScreenOfferIds)
					.append(", ");
		if (incentivizedDownloadIds != null)
			sb.append("incentivizedDownloadIds=")
					.append(incentivizedDownloadIds).append(", ");
		if (offers != null)
			sb.append("offers=").append(offers);
		sb.append("]");
		return sb.toString();
	}

}
