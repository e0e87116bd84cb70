/*
 * Converts Collage objects to and from JSON with Gson, using a fresh Gson per call.
 */
package com.ixneren.collagemaker.lib;

import com.google.gson.Gson;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.collagemaker.model.Collage;

import java.io.IOException;

public abstract class CollageJson {
	public static Collage parseCollage(String s) throws IOException {
		try {
			Gson g = new Gson();
			return g.fromJson(s, Collage.class);
		} catch (Throwable t) {
			// Any parse failure, even an unchecked one, is logged then rethrown as IOException.
			AppLog.getLogger().logException(t);
			throw new IOException(t);
		}
	}

	public static String serializeCollage(Collage c) {
		Gson g = new Gson();
		return g.toJson(c);
	}
}
