package com.ixneren.common.android;

import android.content.Context;

import com.ixneren.common.android.media.model.Sound;

import java.io.File;

/**
 * The app's storage folders, for the stores of documents, slideshows and sounds.
 */
public abstract class AndroidFileUtils {

	/** The app's external files dir; null when there is no external storage. */
	public static String getStorageRoot(Context context) {
		File dir = context.getExternalFilesDir(null);
		return dir != null ? dir.getAbsolutePath() : null;
	}

	/** The folder imported and downloaded sounds are kept in. */
	public static String getSoundsDir(Context context) {
		String root = getStorageRoot(context);
		return root != null ? new File(root, "sounds").getAbsolutePath() : null;
	}

	/** The file of a sound: its file in the sounds folder, or a copy of its raw resource. */
	public static String getSoundFilePath(Context context, Sound sound) {
		if (sound.getUri().isExternal()) {
			String dir = getSoundsDir(context);
			return dir != null ? new File(dir, sound.getUri().getName()).getAbsolutePath() : null;
		}
		return FileUtils.getResourceFilePath(context, sound.getUri().getResourceId(context));
	}
}
