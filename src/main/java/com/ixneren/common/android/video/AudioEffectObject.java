/*
 * A named sound effect placed on the timeline: the clip spans startFrame to startFrame plus
 * duration and carries a file path and a volume. It is equal to, and hashed like, any other effect
 * with the same name, whatever its file, volume or timing.
 */
package com.ixneren.common.android.video;

import android.content.Context;

public class AudioEffectObject extends VideoClip {
	private String name;
	private String filePath;
	private float volume;

	public AudioEffectObject(String name, int startFrame, int duration, String filePath, float volume) {
		super(startFrame, duration + startFrame);
		this.name = name;
		this.filePath = filePath;
		this.volume = volume;
	}

	public int getNameHash() {
		return name.hashCode();
	}

	public String getFilePath() {
		return filePath;
	}

	public float getVolume() {
		return volume;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AudioEffectObject that = (AudioEffectObject) o;

		// Only the name counts, so two effects at different times that share a name compare equal.
		return name.equals(that.name);

	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public float measure(Context context) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		return "GlScriptAudioEffectObject{" +
				"name=" + name +
				", filePath='" + filePath + '\'' +
				", volume=" + volume +
				'}';
	}

	public String getName() {
		return name;
	}
}
