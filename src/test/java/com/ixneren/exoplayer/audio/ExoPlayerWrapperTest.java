package com.ixneren.exoplayer.audio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixneren.common.android.media.AudioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
