/*
 * An audio track clip on the timeline with an id, a source file, a volume, a track type and an
 * offset into the file. The clip spans startMs to startMs plus durationMs. toProgress turns a
 * timeline position into a position within the file, and identity rests on the id alone.
 */
package com.ixneren.common.android.video;

import android.content.Context;

public class AudioTrackObject extends VideoClip {

    public enum TrackType {
        FOREGROUND_MUSIC,
        BACKGROUND_MUSIC,
        VOICE_OVER
    }

    private int id;
    private String filePath;
    private float volume;
    private TrackType trackType;
    private int startOffset;
    private boolean trimmed;

    public AudioTrackObject(int id, String filePath, boolean trimmed, int startMs, int startOffsetMs, int
            durationMs, float volume, TrackType trackType) {
        // The second argument is the end, so a start of 2000 with a duration of 3000 spans 2000 to
        // 5000.
        super(startMs, startMs + durationMs);

        this.id = id;
        this.filePath = filePath;
        this.trimmed = trimmed;
        this.volume = volume;
        this.startOffset = startOffsetMs;
        this.volume = volume;
        this.trackType = trackType;
    }

    public int getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    public int toProgress(int frameCounter) {
        // Adds the time elapsed since the clip's start to the file offset: with a start of 1000
        // and an offset of 500, position 1200 maps to 700 in the file.
        return frameCounter - getStartFrame() + startOffset;
    }

    @Override
    public float measure(Context context) {
        throw new UnsupportedOperationException();
    }

    public int getStartOffset() {
        return startOffset;
    }

    public float getVolume() {
        return volume;
    }

    public TrackType getTrackType() {
        return trackType;
    }

    public boolean isTrimmed() {
        return trimmed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AudioTrackObject that = (AudioTrackObject) o;

        // Equality ignores file and timing, so hashCode returns the id to match it.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "GlScriptAudioTrackObject{" +
                "id=" + id +
                ", filePath='" + filePath + '\'' +
                ", volume=" + volume +
                ", startOffsetWithinFile=" + startOffset +
                ", isTrimmed=" + trimmed +
                ", trackType=" + trackType.name() +
                '}';
    }
}
