package com.ixneren.ads.mediation;

/**
 * Thrown by a provider's init(Object...) when its arguments don't fit.
 */
public class AdInitException extends Exception {
	public AdInitException(String message) {
		super(message);
	}
}
