package com.ixneren.common.android;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/**
 * Callbacks an activity forwards at lifecycle points; ActivityHooksHolder supplies the instance.
 */
public interface ActivityHooks {
	void onActivityResumed(Activity activity);
	void onResume();
	void onPause();
	void onViewReady(View rootView);

	/** Called from an activity's onCreate. */
	default void attach(Activity activity) {
	}

	/** Called when a grid binds an image view to its item. */
	default void onBindImageView(ImageView imageView) {
	}
}
