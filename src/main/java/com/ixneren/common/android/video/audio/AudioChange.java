/*
 * Describes one scheduled audio action: a timecode, a change type, the id of the track or effect
 * it targets, and a number whose meaning depends on the type. All four values are set once in the
 * constructor and only read afterwards.
 */
package com.ixneren.common.android.video.audio;

/**
 * Represents an action that needs to be taken, on the audio-track with the given id.
 */
public class AudioChange {
  public enum ChangeType {
    START_PLAYING, STOP_PLAYING, CHANGE_VOLUME, FADE_OUT, PLAY_EFFECT
  }
  
  private int timecode;
  private ChangeType changeType;
  private int trackId;
  /**
   * AudioData uses this as a volume for START_PLAYING, CHANGE_VOLUME and PLAY_EFFECT, as the fade
   * length for FADE_OUT, and sets 0 for STOP_PLAYING.
   */
  private float param;
  
  public AudioChange(int timecode, ChangeType changeType, int trackId, float param) {
    this.timecode = timecode;
    this.changeType = changeType;
    this.trackId = trackId;
    this.param = param;
  }
  public int getTimecode() {
    return timecode;
  }
  public ChangeType getChangeType() {
    return changeType;
  }
  public int getTrackId() {
    return trackId;
  }
  public float getParam() {
    return param;
  }
  @Override
  public String toString() {
    return "AudioChange{" +
        "timecode=" + timecode +
        ", changeType=" + changeType +
        ", trackId=" + trackId +
        ", param=" + param +
        '}';
  }
}
