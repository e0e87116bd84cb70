/*
 * Preloads short sound effects into a SoundPool and plays them by each effect's name hash. load
 * queues every file, maps its name hash to the pool's sound id in soundIds, and blocks up to one
 * second on a latch that the load-complete callback counts down. play looks up the hash and plays
 * at half the given volume. After release the pool is gone, so play does nothing and load only
 * logs a warning.
 */
package com.ixneren.common.android.media;

import android.media.AudioManager;
import android.media.SoundPool;

import com.ixneren.common.Stopwatch;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.video.AudioEffectObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class SoundEffectPlayer {
  private static final String TAG = "n";
  private Collection<AudioEffectObject> effects;
  private boolean loaded;
  private SoundPool soundPool;
  private Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>(); // AudioEffectObjects
                                                                           // id to soundpool
                                                                           // ids.

  SoundEffectPlayer(List<AudioEffectObject> effects, int maxSimultaneousStreams) {
    this.effects = effects;
    soundPool = new SoundPool(maxSimultaneousStreams, AudioManager.STREAM_MUSIC, 0);
  }

  public void load() {
    final CountDownLatch latch;

    if (loaded) {
      Logger2.logError(TAG, "already loaded");
      return;
    }

    if (soundPool == null) {
      Logger2.logWarning(TAG, "null sound pool while trying to load");
      return;
    }

    if (effects.size() == 0) {
      return;
    }

    try {
      Stopwatch sw = Stopwatch.start("loading effects");
      latch = new CountDownLatch(effects.size());
      // The listener is set before any load call so that no completion is missed; it counts down
      // for failed loads too, since the status is only logged.
      soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
          Logger2.logError(TAG, "done loading sound: " + sampleId + " status: " + status + "ok? "
              + (status == 0));
          latch.countDown();
        }
      });

      for (AudioEffectObject ef : effects) {
        int soundId = soundPool.load(ef.getFilePath(), 1);
        // When two effects share a name hash, only the later sound id is kept.
        soundIds.put(ef.getNameHash(), soundId);
      }

      // Waits at most one second, so loading may still be in progress when load returns.
      latch.await(1000, TimeUnit.MILLISECONDS);
      Logger2.logError(TAG, "took: " + sw.stop().toString());
    } catch (Throwable e) {
      AppLog.getLogger().logException(e);
      Logger2.logError(TAG, "error ", e);
    } finally {
      // Set even after a timeout or an error, so a second load call is refused; an empty effect
      // list returns earlier and leaves it false.
      loaded = true;
    }

  }

  public void play(int effectId, float volume) {
    if (soundPool == null) {
      return;
    }

    Logger2.logError(TAG, "play: " + effectId);
    Integer soundId = soundIds.get(effectId);

    if (soundId == null) {
      AppLog.getLogger().logMessage("soundEffect not found: " + effectId);
      return;
    }

    // A volume of 0.8 plays at 0.4 on both channels, with priority 1, no loop and normal rate.
    float v = volume * 0.5f;
    soundPool.play(soundId, v, v, 1, 0, 1f);
  }

  public void release() {
    if (soundPool != null) {
      soundPool.release();
      soundPool = null;
    }
  }
}
