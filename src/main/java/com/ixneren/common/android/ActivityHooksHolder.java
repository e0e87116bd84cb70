/*
 * Supplies a shared ActivityHooks whose callbacks all do nothing; getHooks returns that same
 * instance on every call, and attach and onBindImageView keep their empty defaults.
 */
package com.ixneren.common.android;

import android.app.Activity;
import android.view.View;

public class ActivityHooksHolder {
	private static ActivityHooks NO_OP = new  ActivityHooks() {
		
		@Override
		public void onViewReady(View rootView) {}
		
		@Override
		public void onResume() {}
		
		@Override
		public void onPause() {}
		
		@Override
		public void onActivityResumed(Activity activity) {}
	};
	public static ActivityHooks getHooks() {
		return NO_OP;
	}
}
