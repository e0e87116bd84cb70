package com.ixneren.common.android;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.content.catalog.ContentItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where the app's files live: downloaded content in the external files dir, raw resources copied
 * out to files, temporary files, and FileProvider Uris to share files with other apps.
 */
public class FileUtils {
	private static final String TAG = "FileUtils";

	/** The path under the app's external files dir; null when there is no external storage. */
	public static String getExternalFilePath(Context context, String relativePath) {
		File dir = context.getExternalFilesDir(null);
		return dir != null ? new File(dir, relativePath).getAbsolutePath() : null;
	}

	/** The path under the app's internal files dir. */
	public static String getFilePath(Context context, String name) {
		return new File(context.getFilesDir(), name).getAbsolutePath();
	}

	/**
	 * The file of an asset: a downloaded file for an external asset, in its type's folder as packs
	 * install it, a copy of the raw resource otherwise.
	 */
	public static String getAssetPath(Context context, ContentItem.ItemType type, AssetUri assetUri) {
		if (assetUri.isExternal()) {
			return getExternalFilePath(context, type.getValue() + "/" + assetUri.getName());
		}
		return getResourceFilePath(context, assetUri.getResourceId(context));
	}

	/**
	 * A file holding the raw resource, copied into the cache dir the first time; null when it
	 * can't be written.
	 */
	public static synchronized String getResourceFilePath(Context context, int rawResId) {
		Resources resources = context.getResources();
		File file = new File(context.getCacheDir(), "res_" + resources.getResourceEntryName(rawResId));
		if (!file.exists()) {
			InputStream in = null;
			try {
				in = resources.openRawResource(rawResId);
				com.ixneren.common.FileUtils.writeToFile(in, file);
			} catch (IOException e) {
				Logger2.logError(TAG, "Can't copy resource " + rawResId, e);
				file.delete();
				return null;
			} finally {
				com.ixneren.common.StreamUtils.closeQuietly(in);
			}
		}
		return file.getAbsolutePath();
	}

	/** A new empty file in the external cache dir; null when there is no external storage. */
	public static String getTempFilePath(Context context) {
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			return null;
		}
		try {
			return File.createTempFile("tmp", null, dir).getAbsolutePath();
		} catch (IOException e) {
			Logger2.logError(TAG, "Can't create temp file", e);
			return null;
		}
	}

	/** The Uri other apps get for the file, through the app's FileProvider. */
	public static Uri getUriForFile(Context context, File file) {
		return FileProvider.getUriForFile(context, AlertUtils.getPackageName(context) + ".provider", file);
	}
}
