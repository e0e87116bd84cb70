package com.ixneren.slideshow;

import android.content.Context;

import com.ixneren.common.android.Logger2;
import com.ixneren.slideshow.resources.ResourceIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The sound effects that some transitions play. Each one is a raw resource; initialize copies it
 * to a file once, because the movie player and the renderer load sounds by path.
 */
public enum StickerType {
	RIPPLE("sound_effect_ripple", ResourceIds.RawIds.sound_effect_ripple, 1500, 0.8f),
	BREAKING_GLASS("sound_effect_breaking_glass", ResourceIds.RawIds.sound_effect_breaking_glass, 1200, 0.8f),
	BUBBLES("sound_effect_bubbles", ResourceIds.RawIds.sound_effect_bubbles, 1500, 0.6f),
	SUMO("sound_effect_sumo", ResourceIds.RawIds.sound_effect_sumo, 1000, 0.8f),
	FLAME_ARROW("sound_effect_flame_arrow", ResourceIds.RawIds.sound_effect_flame_arrow, 1500, 0.7f),
	SUNBEAM("sound_effect_sunbeam", ResourceIds.RawIds.sound_effect_sunbeam, 2000, 0.6f);

	private static final String TAG = "StickerType";

	private final String soundId;
	private final int resourceId;
	private final int durationMs;
	private final float volume;

	StickerType(String soundId, int resourceId, int durationMs, float volume) {
		this.soundId = soundId;
		this.resourceId = resourceId;
		this.durationMs = durationMs;
		this.volume = volume;
	}

	/**
	 * Copies every effect that is not on disk yet to SlideshowStorage.getSoundFilePath.
	 */
	public static void initialize(Context context) {
		for (StickerType type : values()) {
			String path = SlideshowStorage.getSoundFilePath(context, type.getSoundFile());
			if (path == null || new File(path).exists()) {
				continue;
			}
			try (InputStream in = context.getResources().openRawResource(type.resourceId)) {
				File tmp = new File(path + ".tmp");
				tmp.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(tmp)) {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				}
				tmp.renameTo(new File(path));
			} catch (IOException e) {
				Logger2.logError(TAG, "could not copy sound effect " + type.soundId, e);
			}
		}
	}

	/** The name the timeline knows the effect by. */
	public String getName() {
		return soundId;
	}

	/** Length of the sound in timeline frames (milliseconds). */
	public int getFrameCount() {
		return durationMs;
	}

	/** The raw resource holding the sound. */
	public int getResourceId() {
		return resourceId;
	}

	/** The file name the sound is copied to by initialize. */
	public String getSoundFile() {
		return soundId + ".wav";
	}

	public float getVolume() {
		return volume;
	}
}
