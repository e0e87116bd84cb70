/*
 * Checked exception that carries a BillingResult. All constructors lead into the one taking a
 * result and cause, which uses the result's message as the exception message and keeps the result
 * for getResult.
 */
package com.ixneren.common.android.billing;

public class IapException extends Exception {
  BillingResult result;
  public IapException(BillingResult result) {
    this(result, null);
  }
  
  public IapException(int responseCode, String message) {
    this(new BillingResult(responseCode, message));
  }


  public IapException(BillingResult r, Exception cause) {
    super(r.getMessage(), cause);
    result = r;
  }
  
  public IapException(int responseCode, String message, Exception cause) {
    this(new BillingResult(responseCode, message), cause);
  }
  
  public BillingResult getResult() {
    return result;
  }
}
