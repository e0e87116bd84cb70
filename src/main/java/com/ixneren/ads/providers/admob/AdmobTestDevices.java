package com.ixneren.ads.providers.admob;

import com.cyleno.CyleNo;
import com.google.android.gms.ads.AdRequest;

/**
 * The AdMob test devices are the ones set for "admob" through CyleNo.setProviderTestDevices.
 */
class AdmobTestDevices {
	static void addTestDevices(AdRequest.Builder builder) {
		String[] testDevices = CyleNo.getProviderTestDevices("admob");
		if (testDevices != null) {
			for (String testDevice : testDevices) {
				builder.addTestDevice(testDevice);
			}
		}
	}
}
