/*
 * Plays short sound effects from a SoundPool. The constructor starts a background thread that
 * loads each nonzero resource id and records the pool's sound id in a map keyed by resource id.
 * playSound looks ids up in that map, so a sound requested before its load is recorded is silently
 * skipped. After release the pool is null, and loading and playing both do nothing.
 */
package com.ixneren.common.android.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Process;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SoundPlayer {
  private static final String TAG = "a";
  private final int[] soundResIds;
  private SoundPool soundPool;
  /**
   * Synchronized because the loader thread writes entries while playSound reads them from the
   * caller's thread.
   */
  private Map<Integer, Integer> soundIds =
      Collections.synchronizedMap(new HashMap<Integer, Integer>());
  
  public SoundPlayer(Context context, int[] soundResIds, int maxStreams) {
    this.soundResIds = soundResIds;
    soundPool =  new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
    loadSounds(context);
  }
  
  private void loadSounds(final Context context) {
    new Thread("load-sounds") {
      @Override
      public void run() {
        // Raises the loader's priority so sounds become playable sooner after construction.
        Process.setThreadPriority(Process.THREAD_PRIORITY_MORE_FAVORABLE);
        try {
          if (soundPool == null) {
            Logger2.logWarning(TAG, "null sound pool while trying to load");
            return;
          }
          for (int i=0; i < soundResIds.length; i++) {
            int soundResId = soundResIds[i];
            // Zero ids get no map entry, so playSound(0) always returns without playing.
            if (soundResId == 0) { // dummy sound
              continue;
            }
            int soundId = soundPool.load(context, soundResId, 1);
            soundIds.put(soundResId, soundId);
          }
        } catch (Throwable e) {
          AppLog.getLogger().logException(e);
          Logger2.logError(TAG, "error ", e);
        }
      }
     }
    .start();
  }
  
  public void playSound(int soundResId) {
    if (soundPool == null) {
      return;
    }
    
    Integer soundId = soundIds.get(soundResId);
    if (soundId == null) {
      return;
    }
    // Plays at half volume on both channels, priority 1, with no looping (loop 0) at normal rate
    // 1.
    soundPool.play(soundId, 0.5f, 0.5f, 1, 0, 1f);
  }
  
  public void release() {
    if (soundPool != null) {
      soundPool.release();
      // Nulling the pool makes later playSound calls return early rather than touch a released
      // pool.
      soundPool = null;
    }
  }
}
