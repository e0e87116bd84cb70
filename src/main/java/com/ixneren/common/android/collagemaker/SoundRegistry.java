/*
 * Stores sounds in a static map by id and a static list in insertion order, both shared by every
 * instance. addSound and clearSounds keep the two in step, and subclasses resolve a sound id to a
 * file path.
 */
package com.ixneren.common.android.collagemaker;

import android.content.Context;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.model.Sound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of all supported sounds.
 */
public abstract class SoundRegistry {
  private static final String logTag = "f";
  private static Map<String, Sound> soundsById = new HashMap<String, Sound>();
  private static List<Sound> sounds = new ArrayList<Sound>();

  public static void addSound(Sound sound) {
    String id = sound.getId();
    // Duplicates are logged and skipped, so the first sound for an id stays.
    if (soundsById.containsKey(id)) {
      Logger2.logError(logTag, "Sound already defined:" + id);
      return;
    }
    soundsById.put(id, sound);
    sounds.add(sound);
  }
  
  public static void clearSounds() {
    sounds.clear();
    soundsById.clear();
  }


  public abstract String getSoundPath(Context context, String soundId);

  public int getSoundCount() {
    return sounds.size();
  }

  public List<Sound> getSounds() {
    // Hands out the registry's own list rather than a snapshot.
    return sounds;
  }
  
  public Sound getSoundById(String id) {
    return soundsById.get(id);
  }

  public Sound getSoundAt(int index) {
    return sounds.get(index);
  }

}
