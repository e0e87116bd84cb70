/*
 * Bridges to the native ffmpeginvoker library, loaded when the class initializes, to run a command
 * array against libvideokit.so and to ask whether NEON is supported.
 */
package com.ixneren.video.rendering;

import android.content.Context;

public class FfmpegInvoker {
	private static final String TAG = "FfmpegInvoker";
	
	static {
		System.loadLibrary("ffmpeginvoker");
	}
	
	public static boolean isNeonAvailable() {
		return isNeonSupported() != 0;
	}
	
	public static int runCommand(Context context, String[] command) {
		return run(getVideoKitPath(context), command);

	}
	
	private static String getVideoKitPath(Context context) {
		// The library is looked up in lib under the parent of the app's files directory.
		String videokitAppDir = context.getFilesDir().getParentFile().getPath();
		return videokitAppDir + "/lib/libvideokit.so";
	}

	private static native int isNeonSupported();
	private static native int run(String path, String[] command);
}
