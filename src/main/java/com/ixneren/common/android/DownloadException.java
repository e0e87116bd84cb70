/*
 * Checked exception for download failures that carries only a message.
 */
package com.ixneren.common.android;

@SuppressWarnings("serial")
class DownloadException extends Exception {
  public DownloadException(String msg) {
    super(msg);
  }
}
