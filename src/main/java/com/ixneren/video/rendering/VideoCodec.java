/*
 * Maps three video MIME types to codecs, each with the mp4 extension, and picks the device's codec
 * from VideoSupportVerifier's preferred MIME type.
 */
package com.ixneren.video.rendering;

import com.ixneren.common.Proguard;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.video.VideoSupportVerifier;

import java.util.HashMap;
import java.util.Map;

public enum VideoCodec implements Proguard.Keep {
	AVC("video/avc", "mp4"),
	HEVC("video/hevc", "mp4"),
	MPEG4("video/mp4v-es", "mp4");

	private static Map<String, VideoCodec> valuesByMimeType;

	static {
		// Built once, after the constants exist; keys are the exact MIME strings, so lookups are
		// case-sensitive and "video/AVC" finds nothing.
		VideoCodec[] codecs = VideoCodec.values();
		valuesByMimeType = new HashMap<String, VideoCodec>(codecs.length);
		for (VideoCodec codec : codecs) {
			valuesByMimeType.put(codec.mimeType, codec);
		}
	}

	private final String mimeType;
	private final String extension;

	private VideoCodec(String mimeType, String extension) {
		this.mimeType = mimeType;
		this.extension = extension;
	}

	public static VideoCodec fromMimeType(String mimeType) {
		// An unknown type gives null from the map, and that is what is returned once the assertion
		// call comes back.
		VideoCodec codec = valuesByMimeType.get(mimeType);

		Logger2.assertTrue(codec != null, "No codec defined for " + mimeType);
		return codec;
	}

	public String getMimeType() {
		return mimeType;
	}

	public String getExtension() {
		return extension;
	}


	public static VideoCodec getBestCodec() {
		VideoCodec preferredCodec;

		//fall back to MPEG4 if no supported encoder type is found
		String preferredMimeType = VideoSupportVerifier.getInstance().getPreferredMimeType();
		// A null preferred type is logged as an exception and MPEG4 is used; a non-null type goes
		// through fromMimeType's lookup.
		if (preferredMimeType != null) {
			preferredCodec = VideoCodec.fromMimeType(preferredMimeType);
		} else {
			AppLog.getLogger().logException(new IllegalStateException("No encoder type supported on the device"));
			preferredCodec = MPEG4;
		}

		return preferredCodec;
	}
}
