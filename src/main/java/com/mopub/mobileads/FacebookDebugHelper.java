package com.mopub.mobileads;

import com.cyleno.CyleNo;
import com.facebook.ads.AdSettings;

/**
 * Project helper (not part of MoPub) that switches the Facebook Audience Network test devices on
 * or off for the Facebook providers. The devices are the ones set for "fan" through
 * CyleNo.setProviderTestDevices.
 */
public class FacebookDebugHelper {
	public static void setTestDevices(boolean enabled) {
		AdSettings.clearTestDevices();
		String[] testDevices = CyleNo.getProviderTestDevices("fan");
		if (enabled && testDevices != null) {
			for (String testDevice : testDevices) {
				AdSettings.addTestDevice(testDevice);
			}
		}
	}
}
