package com.ixneren.slideshow;

import android.content.Context;

import com.ixneren.common.android.media.model.AssetUri;

/**
 * Paths the GIF sticker picker works with.
 */
public class AppPaths {

	/**
	 * Where the sticker made from this GIF is stored, without the ".png" that GiphyStickers adds.
	 */
	public static String getStickerBasePath(Context context, AssetUri uri) {
		return SlideshowStorage.getAnimatedStickerPath(context, uri);
	}

	/** The one file every GIF download goes to before it is converted. */
	public static String getTempGifPath(Context context) {
		return context.getCacheDir().getAbsolutePath() + "/giphy_download.gif";
	}
}
