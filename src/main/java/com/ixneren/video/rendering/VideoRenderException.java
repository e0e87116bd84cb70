/*
 * Exception that carries a retval string with its message; constructors without one set it to
 * "unknown", and isKnownRetval tests it against a fixed list.
 */
package com.ixneren.video.rendering;

import java.util.Arrays;

public class VideoRenderException extends Exception {

  private static final String[] knownRetvals = {"2692"};
  private String retval;
  
  VideoRenderException(String message) {
    super(message);
    retval = "unknown";
  }

  VideoRenderException(String message, String retval, String logs) {
    super("Message:" + message + " Retval: " + retval + " Description [" + (logs != null ? logs : "Unavailable") + "]");
    this.retval = retval;  
  }

  VideoRenderException(String message, Throwable t) {
    super(message, t);
    retval = "unknown";
  }

  String getRetval() {
    return retval;
  }

  /**
   * Compares retval by equals against knownRetvals, so "unknown" always gives false.
   */
  public boolean isKnownRetval() {
    return Arrays.asList(knownRetvals).contains(retval);
  }
}
