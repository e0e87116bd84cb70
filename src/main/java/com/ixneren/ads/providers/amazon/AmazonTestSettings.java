package com.ixneren.ads.providers.amazon;

import com.amazon.device.ads.AdRegistration;

class AmazonTestSettings {
	/**
	 * In test mode Amazon serves test ads only.
	 */
	static void setTestMode(boolean testMode) {
		AdRegistration.enableTesting(testMode);
	}
}
