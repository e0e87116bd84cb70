package com.ixneren.common.android.media.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A sound track: a built-in raw resource, a content-pack sound or one the user imported (possibly
 * joined from other tracks). Serialised with Gson in the classVersion 2 form that SoundCatalog reads
 * back (id, title, uri{uri}, duration, beats).
 */
public class Sound {
  private final int classVersion = 2;
  private String id;
  private String title;
  private AssetUri uri;
  private int duration;
  private int[] beats;
  private boolean imported;
  private String[] composingTrackIds;

  public Sound(String id, String title, AssetUri uri, int durationMs, int[] beats, boolean imported) {
    this(id, title, uri, durationMs, beats, imported, null);
  }

  public Sound(String id, String title, AssetUri uri, int durationMs, int[] beats, boolean imported,
      String[] composingTrackIds) {
    this.id = id;
    this.title = title;
    this.uri = uri;
    this.duration = durationMs;
    this.beats = beats;
    this.imported = imported;
    this.composingTrackIds = composingTrackIds;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public AssetUri getUri() {
    return uri;
  }

  /** Duration in milliseconds. */
  public int getDuration() {
    return duration;
  }

  /** Beat times in milliseconds, or null when none were detected. */
  public int[] getBeats() {
    return beats;
  }

  public boolean isImported() {
    return imported;
  }

  /**
   * Ids of the tracks this sound was joined from, or null for a sound that is not a join.
   */
  public List<String> getComposingTrackIds() {
    return composingTrackIds == null ? null : Collections.unmodifiableList(Arrays.asList(composingTrackIds));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Sound)) {
      return false;
    }
    Sound other = (Sound) o;
    return id == null ? other.id == null : id.equals(other.id);
  }

  @Override
  public int hashCode() {
    return id == null ? 0 : id.hashCode();
  }

  @Override
  public String toString() {
    return "Sound{id='" + id + "', title='" + title + "', uri=" + uri + ", duration=" + duration + '}';
  }
}
