/*
 * Tests the AudioPlayer built by ExoPlayerWrapper.FACTORY under Robolectric's shadow media player:
 * start and pause toggle isPlaying, and a file whose length is registered reports it once
 * prepared.
 */
package com.ixneren.exoplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ixneren.common.android.media.AudioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The audio player that TimelinePlayer drives. */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerWrapperTest {
  @Test
  public void startPlaysAndPausePauses() {
    AudioPlayer player = ExoPlayerWrapper.FACTORY.create(RuntimeEnvironment.getApplication());

    player.start();
    assertTrue(player.isPlaying());
    player.pause();
    assertFalse(player.isPlaying());
  }

  @Test
  public void aPreparedFileReportsItsDurationAndPosition() throws Exception {
    // Registers a 5000 ms duration for this path with the shadow and no preparation delay, so
    // preparing succeeds without a real file.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/song.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
    final AudioPlayer player = ExoPlayerWrapper.FACTORY.create(RuntimeEnvironment.getApplication());

    // setDataSource waits for the prepare callback, which the main looper delivers.
    Thread prepare = new Thread(() -> {
      try {
        player.setDataSource("/music/song.mp3");
      } catch (java.io.IOException e) {
        throw new RuntimeException(e);
      }
    });
    prepare.start();
    // The main looper is idled on this thread until the preparing thread ends; without this the
    // prepare callback would never be delivered and setDataSource would not return.
    while (prepare.isAlive()) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    // Both values come from the registered media info: 5000 long, still at position 0.
    assertEquals(5000, player.getDuration());
    assertEquals(0, player.getCurrentPosition());
  }
}
