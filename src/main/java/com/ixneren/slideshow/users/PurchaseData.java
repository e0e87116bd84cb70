/*
 * Records one purchase and when it was deactivated, stored inside an installation's purchases
 * list.
 */
package com.ixneren.slideshow.users;

import com.google.firebase.database.IgnoreExtraProperties;
import com.ixneren.common.Proguard;

@IgnoreExtraProperties
public class PurchaseData implements Proguard.Keep {
  public String orderId;
  public String sku;
  public String purchaseDate;
  public String deactivationDate;

  /**
   * The empty constructor lets Firebase and Gson build instances when reading stored data.
   */
  @SuppressWarnings("unused")
  public PurchaseData() {}


  public PurchaseData(String orderId, String sku, String purchaseDate) {
    super();
    this.orderId = orderId;
    this.sku = sku;
    this.purchaseDate = purchaseDate;
  }
}
