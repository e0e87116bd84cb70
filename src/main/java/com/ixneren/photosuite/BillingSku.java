/*
 * Lists the store product IDs the app knows, each paired with a flag telling whether it is a
 * subscription or a one-time product, and maps a raw product ID back to its constant.
 */
package com.ixneren.photosuite;

public enum BillingSku {
  SUBSCRIPTION_ANNUAL_BILLING("com.ixneren.slideshow.annual2", true),
  SUBSCRIPTION_MONTHLY_BILLING("com.ixneren.slideshow.sub.monthly2", true),
  SUBSCRIPTION_MONTHLY_BILLING_SALE_END_2017("com.ixneren.slideshow.sub.monthly3.eoy2017", true),

  _30_DAYS_PERIOD("com.ixneren.slideshow.managed.30days", false),

  OLD_REMOVE_ADS("com.ixneren.slideshow.remove_ads", false),
  PCM_REMOVE_ADS("com.ixneren.collagemaker.remove_ads", false),

  SUBSCRIPTION_ANNUAL_BILLING_OLD("com.ixneren.slideshow.sub.annual1", true),
  ;

  private String productId;
  private boolean subscription;

  BillingSku(String productId, boolean subscription) {
    this.productId = productId;
    this.subscription = subscription;
  }

  public String getProductId() {
    return productId;
  }

  public boolean isSubscription() {
    return subscription;
  }

  /**
   * Scans the constants in declaration order with exact, case-sensitive equality; a null or
   * unknown ID matches none and throws IllegalArgumentException instead of returning null.
   */
  public static BillingSku fromProductId(String productId) {
    for (BillingSku sku : BillingSku.values()) {
      if (sku.getProductId().equals(productId)) {
        return sku;
      }
    }
    throw new IllegalArgumentException("invalid sku id: " + productId);
  }
}
