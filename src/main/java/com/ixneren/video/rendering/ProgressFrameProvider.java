/*
 * Wraps a FrameProvider, forwarding each getter unchanged and reporting progress on every getFrame
 * call. With scaleProgress, frame progress is scaled to 92% of its value. Once the wrapped
 * provider returns no frame, a java.util.Timer thread steps the rest toward 100 every 500 ms over
 * a time estimated from the time elapsed so far. stopProgress cancels that timer, and the
 * constructor reports 1 at once.
 */
package com.ixneren.video.rendering;

import android.graphics.Bitmap;

import java.util.Timer;
import java.util.TimerTask;

class ProgressFrameProvider implements FrameProvider {

    private final VideoRenderer.ProgressListener2 progressListener;
    private FrameProvider frameProvider;
    private long startTime;
    private boolean scaleProgress;
    private Timer progressTimer;

    private int tickCount;
    private int totalTicks;

    ProgressFrameProvider(FrameProvider frameProvider,
                                 boolean scaleProgress,
                                 VideoRenderer.ProgressListener2 progressListener) {
        this.frameProvider = frameProvider;
        this.scaleProgress = scaleProgress;
        this.startTime = System.currentTimeMillis();
        this.progressListener = progressListener;
        // report a non-zero progress right away
        progressListener.onProgress(1);
    }

    @Override
    public int getFrameWidth() {
        return frameProvider.getFrameWidth();
    }

    @Override
    public int getFrameHeight() {
        return frameProvider.getFrameHeight();
    }

    @Override
    public int getFramesPerSecond() {
        return frameProvider.getFramesPerSecond();
    }

    @Override
    public int getFrameProgress() {
        return frameProvider.getFrameProgress();
    }

    @Override
    public int getBitRate() {
        return frameProvider.getBitRate();
    }

    @Override
    public Bitmap getFrame(final int timeMs) {
        Bitmap bitmap = frameProvider.getFrame(timeMs);
        int progress = getFrameProgress();
        if (scaleProgress) {
            // For example, a frame progress of 50 becomes 46.
            progress = (int)(0.92f * progress);
        }
        progressListener.onProgress(progress);

        if (bitmap==null && scaleProgress) {
            // the last frame was provided; the remaining 8% of progress is estimated from the time spent so far
            // and advanced on a timer every 500ms
            long timePassed = (System.currentTimeMillis() - startTime);
            // Assumes 92% of the work took timePassed. For example, 9200 ms gives 800 ms remaining
            // and one tick; under about 5750 ms gives zero ticks, and the timer then cancels on
            // its first run.
            int projectedRemainingTime = (int)(timePassed / 0.92f * (1f - 0.92f));
            totalTicks = projectedRemainingTime/500;
            tickCount = 0;

            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (tickCount >= totalTicks){
                        progressTimer.cancel();
                        return;
                    }
                    // With 4 ticks this reports 92, 94, 96 and 98 from the timer thread. The last
                    // value is below 100, and zero ticks never reach this division.
                    int progress = (int)(tickCount * (8f / totalTicks) + 92f);
                    progressListener.onProgress(progress);
                    tickCount++;
                }
            }, 0, 500);
        }

        return bitmap;
    }

    /** Stops the timer, so no progress follows the end of rendering. */
    void stopProgress() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }
}
