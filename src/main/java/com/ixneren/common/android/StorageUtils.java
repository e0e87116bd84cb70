package com.ixneren.common.android;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's data folder on external storage.
 */
public class StorageUtils {

	/**
	 * A file holding the raw resource, named name + extension in the app's sounds folder, where the
	 * players look for the app's sounds. It is copied there when missing, or every time with
	 * overwrite.
	 */
	public static synchronized String getResourceFilePath(Context context, int rawResId, String name,
			String extension, boolean overwrite) throws IOException {
		String dir = AndroidFileUtils.getSoundsDir(context);
		if (dir == null) {
			throw new IOException("No storage for resource " + name);
		}
		File file = new File(dir, name + extension);
		if (overwrite || !file.exists()) {
			file.getParentFile().mkdirs();
			InputStream in = context.getResources().openRawResource(rawResId);
			try {
				com.ixneren.common.FileUtils.writeToFile(in, file);
			} catch (IOException e) {
				file.delete();
				throw e;
			} finally {
				in.close();
			}
		}
		return file.getAbsolutePath();
	}
}
