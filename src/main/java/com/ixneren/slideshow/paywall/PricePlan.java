/*
 * Holds one store product's display and pricing data, built by PaywallManager from SkuDetails or
 * from debug values. The constructor converts the product id to a BillingSku and the type string
 * to PlanType. equals and hashCode cover every field.
 */
package com.ixneren.slideshow.paywall;

import com.ixneren.photosuite.BillingSku;

/**
 * This class contains details about a single plan (e.g Remove Ads / 30 Days Access etc)
 */
public class PricePlan {

	
	/**
	 * Resolved from the product id string; PaywallManager compares getSku results with == against
	 * BillingSku constants.
	 */
	private BillingSku sku;
	private String title;
	private String description;
	/**
	 * Store-formatted price string for display, while amount holds the numeric value in currency
	 * units.
	 */
	private String price;
	private PlanType type;

	private String currency;
	private double amount;

	/**
	 * type must be "subs" or "inapp"; otherwise PlanType.fromValue throws IllegalArgumentException
	 * out of the constructor.
	 */
	public PricePlan(String sku, String title, String description, String price, String type, double amount, String currency) {
		this.sku = BillingSku.fromProductId(sku);
		this.title = title;
		this.description = description;
		this.price = price;
		this.type = PlanType.fromValue(type);
		this.price = price;
		this.currency = currency;
		this.amount = amount;
	}
	
	public BillingSku getSku() {
		return sku;
	}
	public String getTitle() {
		return title;
	}
	public String getDescription() {
		return description;
	}
	public String getPrice() {
		return price;
	}
	
	public PlanType getType() {
		return type;
	}

	public double getAmount() {
		return amount;
	}

	public String getCurrency() {
		return currency;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PricePlan planDetails = (PricePlan) o;

		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
		// the bit-based hash below.
		if (Double.compare(planDetails.amount, amount) != 0) return false;
		if (sku != planDetails.sku) return false;
		if (title != null ? !title.equals(planDetails.title) : planDetails.title != null) return false;
		if (description != null ? !description.equals(planDetails.description) : planDetails.description != null)
			return false;
		if (price != null ? !price.equals(planDetails.price) : planDetails.price != null) return false;
		if (type != planDetails.type) return false;
		return currency != null ? currency.equals(planDetails.currency) : planDetails.currency == null;

	}

	@Override
	public int hashCode() {
		int result;
		long temp;
		// sku is hashed without a null check, so hashing needs a resolved sku.
		result = sku.hashCode();
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (price != null ? price.hashCode() : 0);
		result = 31 * result + (type != null ? type.hashCode() : 0);
		temp = Double.doubleToLongBits(amount);
		// Folds the 64 bits of amount into an int, as Double.hashCode does.
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + (currency != null ? currency.hashCode() : 0);
		return result;
	}

	public enum PlanType {
		SUBSCRIPTION ("subs"), IN_APP ("inapp");
		
		private String value;

		PlanType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
		
		/**
		 * Linear, exact and case-sensitive match on the store string: "subs" gives SUBSCRIPTION,
		 * while null or "SUBS" throws.
		 */
		public static PlanType fromValue(String value) {
			for (PlanType type : PlanType.values()) {
				if (type.getValue().equals(value)) {
					return type;
				}
			}
			throw new IllegalArgumentException("invalid type id: " + value);
		}
		
	}
}
