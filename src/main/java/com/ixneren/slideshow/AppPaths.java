package com.ixneren.slideshow;

import android.content.Context;

/**
 * Paths the GIF sticker picker works with.
 */
public class AppPaths {

	/** The one file every GIF download goes to before it is converted. */
	public static String getTempGifPath(Context context) {
		return context.getCacheDir().getAbsolutePath() + "/giphy_download.gif";
	}
}
