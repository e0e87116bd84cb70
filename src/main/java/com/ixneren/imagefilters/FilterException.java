/*
 * Checked exception for filter failures, made empty, with a message, or wrapping a cause.
 */
package com.ixneren.imagefilters;

public class FilterException extends Exception {
  public FilterException() {
    super();
  }
  
  public FilterException(String message) {
    super(message);
  }
  
  public FilterException(Throwable cause) {
    super(cause);
  }
}
