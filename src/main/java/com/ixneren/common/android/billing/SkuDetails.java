/*
 * Parses the SKU details JSON once, in the package-private constructor, into read-only fields.
 * Absent keys give empty strings or 0 instead of errors; only text that is not a JSON object
 * throws JSONException. itemType is whatever the caller passes in, kept apart from the listing's
 * own "type" field.
 */
package com.ixneren.common.android.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's store listing: the store's SKU details JSON.
 */
public class SkuDetails {
	private final String itemType;
	private final String sku;
	private final String type;
	private final String price;
	private final long priceAmountMicros;
	private final String priceCurrencyCode;
	private final String title;
	private final String description;

	SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
		this.itemType = itemType;
		JSONObject o = new JSONObject(jsonSkuDetails);
		this.sku = o.optString("productId");
		this.type = o.optString("type");
		this.price = o.optString("price");
		// The price in millionths of the currency unit: 990000 stands for 0.99.
		this.priceAmountMicros = o.optLong("price_amount_micros");
		this.priceCurrencyCode = o.optString("price_currency_code");
		this.title = o.optString("title");
		this.description = o.optString("description");
	}

	public String getSku() {
		return sku;
	}

	public String getType() {
		return type;
	}

	public String getPrice() {
		return price;
	}

	public long getPriceAmountMicros() {
		return priceAmountMicros;
	}

	public String getPriceCurrencyCode() {
		return priceCurrencyCode;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		// Shows only the passed-in item type, the SKU and the display price, not the whole
		// listing.
		return "SkuDetails(" + itemType + "):" + sku + " " + price;
	}
}
