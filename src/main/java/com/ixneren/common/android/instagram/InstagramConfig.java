package com.ixneren.common.android.instagram;

/**
 * The app's Instagram client registration, handed to the photo picker to enable its Instagram tab.
 */
public interface InstagramConfig {
	String getClientId();

	String getClientSecret();

	String getRedirectUrl();
}
