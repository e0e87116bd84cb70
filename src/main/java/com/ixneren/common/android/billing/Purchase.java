/*
 * Parses the purchase JSON once, in the package-private constructor, and keeps the raw text for
 * toString. Absent keys become empty strings or 0 through optString and optLong; only text that is
 * not a JSON object throws JSONException. The signature argument is not stored.
 */
package com.ixneren.common.android.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it: the item type ("inapp" or "subs") and the store's purchase
 * JSON with its signature.
 */
public class Purchase {
	private final String itemType;
	private final String orderId;
	private final String sku;
	private final long purchaseTime;
	private final String token;
	private final String originalJson;

	Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
		this.itemType = itemType;
		this.originalJson = jsonPurchaseInfo;
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		this.orderId = o.optString("orderId");
		this.sku = o.optString("productId");
		this.purchaseTime = o.optLong("purchaseTime");
		// Uses "token" when present, otherwise "purchaseToken", otherwise an empty string, which
		// BillingClient.consume treats as a missing token.
		this.token = o.optString("token", o.optString("purchaseToken"));
	}

	public String getItemType() {
		return itemType;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSku() {
		return sku;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}

	String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "PurchaseInfo(type:" + itemType + "):" + originalJson;
	}
}
