/*
 * Initializes the AppBrain SDK with the given context by wrapping the call in a Runnable that is
 * handed to AlertUtils.runOnUiThread.
 */
package com.ixneren.common.android;

import android.content.Context;

public class AdsInitializer {
	
	public static void initialize(final Context context) {
		AlertUtils.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				com.appbrain.AppBrain.init(context);				
			}
			
		});
	}

}
