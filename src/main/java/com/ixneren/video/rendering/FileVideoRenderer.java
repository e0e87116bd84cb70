/*
 * Runs a FileRenderThread and blocks the calling thread until it reports back, mapping the
 * callbacks to a result: 0 when finished, -2 when canceled, and a thrown VideoRenderingException
 * on error. A background watchdog polls every 9 seconds and interrupts the waiting thread when no
 * progress has arrived for over 45 seconds, which is turned into a TIMEOUT error.
 */
package com.ixneren.video.rendering;

import android.annotation.TargetApi;
import android.content.Context;

import com.ixneren.common.ThreadUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.FileUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.sync.Gate;
import com.ixneren.common.sync.Latch;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

@TargetApi(18)
public class FileVideoRenderer implements VideoRenderer {
  private static final String TAG = "f";
  private final Context appContext;
  private final TimelineBuilder2 script;
  private final VideoProfile profile;
  private final VideoCodec codec;
  private FileRenderThread encoderThread;
  /**
   * Written by the listener on the render thread, or by the timeout path on the caller, and read
   * after the latch wait ends.
   */
  private VideoRenderingException renderError;

  public FileVideoRenderer(Context context, TimelineBuilder2 script, VideoCodec codec, VideoProfile profile) {
    this.appContext = context.getApplicationContext();
    this.script = script;
    this.profile = profile;
    this.codec = codec;
  }

  @Override
  public boolean isAsync() {
    return false;
  }

  @Override
  public int render(VideoRenderingJob videoRenderingJob,
                    final ProgressListener2 progressListener,
                    Gate cancelToken) throws VideoRenderingException {
    // Shared between the render thread's callbacks and the waiting caller.
    final AtomicInteger resultCode = new AtomicInteger();
    final Latch latch = new Latch();

    // Starts at the current time, so before the first progress report the gap counts from the
    // start of rendering.
    final AtomicLong lastProgressTime = new AtomicLong(System.currentTimeMillis());

    final String audioPath;
    if (isAsync() && videoRenderingJob.getAudioData().hasItems()) {
      Logger2.assertTrue(FileUtils.getTempFilePath(appContext) != null, "Null temp file - no external storage?");

      String audioAndVideoTempTrackFileName = new File(FileUtils.getTempFilePath(appContext)).getAbsolutePath() + ".mp4";
      try {
        videoRenderingJob.getVideoAudioMuxer().muxAudio(
            appContext,
            videoRenderingJob.getAudioData(),
            audioAndVideoTempTrackFileName,
            videoRenderingJob.getDurationMs(),
            videoRenderingJob.getId());
      } catch (final VideoRenderException e) {
        AppLog.getLogger().logException(e);
        throw new VideoRenderingException(e, VideoRenderingException.Reason.AUDIO_MIXING);
      }
      audioPath = audioAndVideoTempTrackFileName;
    } else {
      audioPath = null;
    }

    encoderThread = new FileRenderThread(appContext, script, codec, profile, audioPath, cancelToken, videoRenderingJob.getOutputVideoTrackTempFile());
    encoderThread.setListener(new FileRenderThread.RenderListener() {
      @Override
      public void onProgress(float p) {
        // Converts to a percentage by truncation: 0.955 becomes 95.
        progressListener.onProgress((int)(p*100));
        // Each progress report resets the watchdog's timer.
        lastProgressTime.set(System.currentTimeMillis());
      }

      @Override
      public void onComplete(boolean canceled) {
        if (canceled) {
          resultCode.set(-2);
        } else {
          resultCode.set(0);
        }
        latch.open();
      }

      @Override
      public void onError(VideoRenderingException e) {
        resultCode.set(-1);
        renderError = e;
        latch.open();
      }
    });
    Logger2.logInfo(TAG, "waiting for rendering thread to complete");
    final long startTms = System.currentTimeMillis();
    encoderThread.start();

    // Captured so the watchdog, running on another thread, can interrupt this waiting caller.
    final Thread thread = Thread.currentThread();
    // Watchdog: interrupt the waiting thread if rendering stops reporting progress.
    AlertUtils.runInBackground(new Runnable() {
      @Override
      public void run() {
        // Because it checks only every 9 seconds, a stall is caught roughly 45 to 54 seconds after
        // the last progress: with progress at 0, the check at 45 s sees dt = 45000, which is not
        // greater, and the check at 54 s interrupts.
        boolean run = !latch.isOpen();
        while (run) {
          ThreadUtils.sleep(9000);

          if (!latch.isOpen()) {
            long dt = System.currentTimeMillis() - lastProgressTime.get();
            if (dt > 45000) {
              String errorMessage = "Rendering timed out. Script total duration: " + script.getDuration() +
                  " and we didn't show progress for " + dt;
              AppLog.getLogger().logMessage(errorMessage);
              thread.interrupt();
              run = false;
            }
          } else {
            run = false;
          }
        }
      }
    });


    try {
      // Returns when a callback opens the latch; an interrupt, such as the watchdog's, lands in
      // the catch below.
      latch.awaitInterruptibly();
    } catch (InterruptedException e) {
      cancelToken.await();
      Logger2.logWarning(TAG, "rendering interrupted.");
      renderError = new VideoRenderingException(
          "No progress for " + (System.currentTimeMillis() - lastProgressTime.get()) + " millis while rendering a " +
              script.getDuration() + " millis movie. Elapsed millis: " + (System.currentTimeMillis() - startTms), VideoRenderingException.Reason.TIMEOUT);
      resultCode.set(-1);
    }
    Logger2.logInfo(TAG, "rendering complete with code: " + resultCode);

    // Every path that sets -1 also sets renderError, so a normal return is only ever 0 or -2.
    if (renderError != null) {
      throw renderError;
    }
    return resultCode.get();
  }

}
