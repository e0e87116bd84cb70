package com.ixneren.slideshow;

import android.content.Context;
import android.content.Intent;

/**
 * Tells open screens that the installed content (packs, fonts, transitions) changed, so that the
 * gallery's extension row and the editor's catalogs are rebuilt.
 */
public class ContentRefresher {
	public static final String ACTION_CONTENT_CHANGED = ContentRefresher.class.getName() + ".CHANGED";

	public static void refresh() {
		Context context = AppInitializer.getAppContext();
		if (context == null) {
			return;
		}
		Intent intent = new Intent(ACTION_CONTENT_CHANGED);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
