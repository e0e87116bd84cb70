/*
 * Builds one three-tile effect layer on a timeline and checks which tile indexAt picks, and over
 * which times containsFrame holds, once the layer is held, repeated, sped up or finished.
 */
package com.ixneren.common.android.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Canvas;

import com.ixneren.common.android.video.effects.ArgbEffect;
import com.ixneren.common.android.video.effects.EffectLayers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Which tile an effect layer shows: a pass of its sequence held, repeated, sped up, or finished.
 */
@RunWith(RobolectricTestRunner.class)
public class TileTimelineTest {

  /** A layer of 3 tiles from 1000 to 2000 that plays them as 0, 1, 2 over 300. */
  private static TileTimeline layer() {
    TimelineBuilder2 builder = new TimelineBuilder2(1.5f);
    TileTimeline timeline = builder.addShapeLayer(EffectLayers.createLayerWithSize(3, new ArgbEffect() {
      @Override
      public void draw(Context context, Canvas canvas, int frameIndex, int framesCount) {
      }
    }, 300, 300, 1.5f), 1000, 1000);
    // The expected indices below give each of the three tiles 100, so one pass runs from 1000 to
    // 1300.
    timeline.setEvenlySpaced(new int[] {0, 1, 2}, 300);
    return timeline;
  }

  @Test
  public void aPassIsHeldRepeatedOrPlayedFaster() {
    TileTimeline held = layer();
    // At 150 into the layer the second hundred gives tile 1; at 350 the pass is over, and a held
    // layer stays on its last tile, 2.
    assertEquals(1, held.indexAt(1150));
    assertEquals(2, held.indexAt(1350));

    TileTimeline repeated = layer();
    repeated.setRepeat();
    repeated.setSpeed(1.0f);
    // Repeating wraps the elapsed time by 300: 350 becomes 50, tile 0, and 750 becomes 150, tile
    // 1.
    assertEquals(1, repeated.indexAt(1150));
    assertEquals(0, repeated.indexAt(1350));
    assertEquals(1, repeated.indexAt(1750));

    TileTimeline fast = layer();
    fast.setSpeed(2.0f);
    // At double speed 100 elapsed counts as 200, which lands on tile 2.
    assertEquals(2, fast.indexAt(1100));
  }

  @Test
  public void aLayerWithoutAScaleFillsTheFrame() {
    assertEquals(1f, layer().getMaxScale(), 0f);
  }

  @Test
  public void aFinishedLayerEndsWithItsPass() {
    TileTimeline held = layer();
    // A held layer still covers 1500, past its pass, since it lasts until its own end.
    assertTrue(held.containsFrame(1500));

    TileTimeline finished = layer();
    finished.setRepeat();
    finished.finish();
    // Finishing a repeating layer ends it with its first pass: 1299 is the last time inside,
    // showing tile 2, and from 1300 up to 1999 it is gone.
    assertTrue(finished.containsFrame(1299));
    assertEquals(2, finished.indexAt(1299));
    assertFalse(finished.containsFrame(1300));
    assertFalse(finished.containsFrame(1999));
  }
}
