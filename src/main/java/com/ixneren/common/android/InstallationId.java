/*
 * Gives each app installation a random identifier that is created once, stored in
 * SharedPreferences and then cached in a static field for the rest of the process.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixneren.common.RandomString;

//Usage: InstallationId.getInstallationId(this)
public class InstallationId {
	private final static String logTag = "ap"; 
	
	private static String installationId;
	
	private static void loadInstallationId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("installation",
				Context.MODE_PRIVATE);
		String myId = prefs.getString("k", null);
		
		if (myId == null) {
			myId = RandomString.generate(RandomString.CharSet.ALPHANUMERIC, 10);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("k", myId);
			// apply writes asynchronously, but the new id is used right away from the static
			// field.
			edit.apply();
		}
		
		installationId = myId;
		Logger2.logError(logTag, "Installation id: " + installationId);
	}
	
	public static String getInstallationId(Context context) {
		// The context is only read on the first call; later calls return the cached id.
		if (installationId==null) {
			loadInstallationId(context);
		}
		return installationId;
	}
}
