package com.ixneren.common.android;

import android.app.Activity;
import android.view.View;

/**
 * Callbacks an activity forwards at lifecycle points; ActivityHooksHolder supplies the instance.
 */
public interface ActivityHooks {
	void onActivityResumed(Activity activity);
	void onResume();
	void onPause();
	void onViewReady(View rootView);
}
