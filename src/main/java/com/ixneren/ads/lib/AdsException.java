/*
 * Checked exception for ad errors, carrying only a detail message.
 */
package com.ixneren.ads.lib;

public class AdsException extends Exception {
	
	public AdsException(String detailMessage) {
		super(detailMessage);
	}

}
