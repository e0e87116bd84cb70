/*
 * Tests VideoTrimActivity against a fake 10 s clip. setUp creates an empty file and registers its
 * metadata with ShadowMediaMetadataRetriever, so the activity reads duration and size without
 * decoding anything. Each screen test opens the activity from a VideoTrimIntentBuilder, sets the
 * range bar directly, presses the Fab-named view and reads the result extras. The last test uses
 * VideoRenderingService instead. It submits two jobs whose renderer waits on the cancel gate, to
 * check that cancelling ends only the running job.
 */
package com.ixneren.video.rendering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.common.android.ui.RangeBar;
import com.ixneren.common.android.video.audio.AudioData;
import com.ixneren.common.sync.Gate;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** Trimming a video's range: the screen returns the chosen start and play duration. */
@RunWith(RobolectricTestRunner.class)
public class VideoTrimActivityTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private final Context context = RuntimeEnvironment.getApplication();
  private String video;

  @Before
  public void setUp() throws Exception {
    File file = folder.newFile("clip.mp4");
    video = file.getAbsolutePath();
    // A 10 s 640x360 clip as the media framework reports it.
    DataSource source = DataSource.toDataSource(context, Uri.parse(video));
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
  }

  private static VideoTrimActivity open(Intent intent) {
    VideoTrimActivity activity = Robolectric.buildActivity(VideoTrimActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** What dragging the range bar's handles to from..to does. */
  private static void dragRange(VideoTrimActivity activity, int from, int to) {
    RangeBar rangeBar = activity.findViewById(R.id.frame_strip_range_bar);
    // The first argument, 10000, matches the clip's duration, so positions are in ms: from 2500
    // gives an offset of 2500 in the first test.
    rangeBar.setProgressRange(10000, from, to);
    // onRangeChanged is called by hand so the activity reads the new range as it would after a
    // drag.
    activity.onRangeChanged();
  }

  private static Intent accept(VideoTrimActivity activity) {
    ViewGroup content = activity.findViewById(android.R.id.content);
    for (int i = 0; i < content.getChildCount(); i++) {
      View child = content.getChildAt(i);
      if (child.getClass().getName().contains("Fab")) {
        child.performClick();
      }
    }
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    return shadowOf(activity).getResultIntent();
  }

  @Test
  public void theTrimmedRangeIsReturned() {
    VideoTrimActivity activity = open(new VideoTrimActivity.VideoTrimIntentBuilder(context)
        .setVideoPath(video).setVideoFileOffsetMs(1000).setPlayDurationMs(4000).enableDurationControl().build());

    dragRange(activity, 2500, 8000);
    Intent result = accept(activity);

    assertEquals(2500, VideoTrimActivity.getVideoFileOffsetMs(result));
    // Range 2500..8000 at speed 1 gives offset 2500 and duration 8000 - 2500 = 5500; the builder's
    // 1000 and 4000 are replaced.
    assertEquals(5500, VideoTrimActivity.getPlayDurationMsExtra(result));
    // No volume was set in the builder, and 1 comes back.
    assertEquals(1f, VideoTrimActivity.getVolumeExtra(result), 0f);
  }

  @Test
  public void atDoubleSpeedTheRangePlaysInHalfTheTime() {
    VideoTrimActivity activity = open(new VideoTrimActivity.VideoTrimIntentBuilder(context)
        .setVideoPath(video).setPlayDurationMs(3000).setSpeedFactor(2f)
        .enableDurationControl().enableSpeedControl().build());

    dragRange(activity, 2000, 8000);
    Intent result = accept(activity);

    assertEquals(2000, VideoTrimActivity.getVideoFileOffsetMs(result));
    // 8000 - 2000 = 6000 ms of source at speed 2 plays in 6000 / 2 = 3000 ms.
    assertEquals(3000, VideoTrimActivity.getPlayDurationMsExtra(result));
    assertEquals(2f, VideoTrimActivity.getSpeedFactorExtra(result), 0f);
  }

  @Test
  public void withoutDurationControlOnlyTheStartMoves() {
    VideoTrimActivity activity = open(new VideoTrimActivity.VideoTrimIntentBuilder(context)
        .setVideoPath(video).setVideoFileOffsetMs(20000).setPlayDurationMs(4000).build());

    // An offset past the end of the video starts it from the beginning.
    RangeBar rangeBar = activity.findViewById(R.id.frame_strip_range_bar);
    assertEquals(0, rangeBar.getProgressFrom());
    // Without enableDurationControl only the start, 3000, is taken from the range; the handle at
    // 9000 has no effect.
    dragRange(activity, 3000, 9000);
    Intent result = accept(activity);

    assertEquals(3000, VideoTrimActivity.getVideoFileOffsetMs(result));
    // The duration extra reads -1 here instead of 4000 or 6000.
    assertEquals(-1, VideoTrimActivity.getPlayDurationMsExtra(result));
  }

  /** A render that, once started, runs until cancelled; without started it ends at once. */
  private VideoRenderingJob job(String id, final CountDownLatch started) throws Exception {
    // With a latch, the renderer counts it down so the test knows rendering began, then spins
    // until the cancel gate opens and returns -2. Without a latch it returns at once, 0 while its
    // gate is closed.
    VideoRenderer renderer = new VideoRenderer() {
      @Override public boolean isAsync() { return false; }

      @Override public int render(VideoRenderingJob job, ProgressListener2 progress, Gate cancel) {
        if (started != null) {
          started.countDown();
          while (!cancel.isOpen()) Thread.yield();
        }
        return cancel.isOpen() ? -2 : 0;
      }
    };
    // The .v file is created empty in the temp folder; the .mp4 path is only named, not created.
    return new VideoRenderingJob(id, renderer, null, new AudioData(), folder.newFile(id + ".v").getPath(),
        new File(folder.getRoot(), id + ".mp4").getPath(), null);
  }

  @Test
  public void cancellingARenderLeavesTheOneQueuedBehindItToFinish() throws Exception {
    VideoRenderingService service = Robolectric.setupService(VideoRenderingService.class);
    CountDownLatch started = new CountDownLatch(1);
    Future<Integer> first = service.submitJob(context, job("a", started));
    // The second job is submitted while the first still holds the service, so it is queued behind
    // it.
    Future<Integer> second = service.submitJob(context, job("b", null));
    // Awaiting the latch makes cancelRendering hit the first job while it runs, not before it
    // starts.
    started.await();
    service.cancelRendering();

    assertEquals(-2, (int) first.get());
    // The queued job still runs after the cancel and returns 0, so the cancel did not reach it.
    assertEquals(0, (int) second.get());
  }
}
