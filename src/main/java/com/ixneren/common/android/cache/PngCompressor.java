/*
 * Converts raw bitmap files to PNG in place, across level subdirectories "0" to "4" of a base
 * directory. The constructor creates those directories. compressAll walks them in order, loads
 * each file that passes BitmapFile.exists, and overwrites it with a PNG of the same name.
 */
package com.ixneren.common.android.cache;

import android.graphics.Bitmap;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.Logger2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PngCompressor {
	private static final String logTag = "b";

	private final String baseDirectory;
	private final int levelCount = 5;

	public PngCompressor(String baseDirectoryPath) {
		this.baseDirectory = baseDirectoryPath;
		
		for (int i=0; i<levelCount; i++) {
			String levelPath = FileUtils.joinPath(baseDirectory, "" + i);
			FileUtils.createDirectory(levelPath, true);
		}
	}

	public void compressAll() throws IOException {
		for (int i=0; i<levelCount; i++) {
			String levelPath = FileUtils.joinPath(baseDirectory, "" + i);
			File[] levelFiles = new File(levelPath).listFiles();			
			if (levelFiles == null) {				
				// A missing or unreadable level directory stops the walk, so later levels are not
				// visited.
				break;
			}
			for (File file : levelFiles) {
				String absolutePath = file.getAbsolutePath();
				// An IOException from this check is not caught and ends compressAll; only load and
				// write errors below are logged and skipped.
				if (BitmapFile.exists(absolutePath)) {
					Logger2.logError(logTag, "PNG Compressing: " + absolutePath);						
					try {
						Bitmap bitmap = BitmapFile.load(absolutePath);
						// Writes back to the same file, so the raw data is replaced; the resulting
						// PNG fails the magic check, so later runs skip it.
						writePng(file, bitmap);
					} catch (Throwable t) {
						Logger2.logWarning(logTag, "Got Error, skipping: ", t);
					}
				}
			}
		}
	}
	
	private void writePng(File destination, Bitmap bitmap) throws IOException {
		destination.getParentFile().mkdirs();
		FileOutputStream fos = null;
		try {
			try {
			    fos = new FileOutputStream(destination);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			} catch (FileNotFoundException e) {
				throw new IOException(e);
			}
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}
}
