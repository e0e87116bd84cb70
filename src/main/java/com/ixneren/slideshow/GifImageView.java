/*
 * Plays an animated GIF from a file path. setSource starts a GifDecodeThread that decodes every
 * frame into bitmaps in the background and hands the result back to the UI thread through post.
 * One matrix maps the frame into the view according to scaleType. It is recomputed on size
 * changes, scale type changes and newly installed frames. onDraw picks the frame for the current
 * point in the loop and schedules the next redraw for when that frame ends, so playback advances
 * only through these redraws.
 */
package com.ixneren.slideshow;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.geometry.FloatMath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * View that shows animated GIFs, with a scale type like {@link android.widget.ImageView}.
 */
public class GifImageView extends View {
    private static final String TAG = "GifImageView";

    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * Assigned only on the UI thread from a finished decode. It is null while nothing is loaded or
     * a decode is running, and then onDraw draws nothing.
     */
    private GifAnimation frames = null;
    private Matrix matrix = new Matrix();
    /**
     * The decode in progress. The posted callback compares against it by identity, so only the
     * thread from the latest setSource is accepted.
     */
    private GifDecodeThread decodeThread = null;
    /**
     * When the current animation was installed. onDraw measures the loop position from this time.
     */
    private long startTimeMs;
    /**
     * Static, so shared by every instance. Only bitmap filtering is set on it.
     */
    private static Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GifImageView(Context context) {
        super(context);
        init(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        updateMatrix();
    }

    public void setSource(String filePath) {
        // The old animation is dropped before the new decode starts, so the old GIF is gone from
        // the next draw onward. A null path only clears the view.
        frames = null;

        if (decodeThread != null) {
            // cancel only sets flags on the old thread. Anything it still produces is rejected by
            // isReady and by the identity check.
            decodeThread.cancel();
            decodeThread = null;
        }

        if (filePath != null) {
            decodeThread = new GifDecodeThread(filePath, new GifDecodeThread.OnDecodedListener() {
                @Override
                public void onDecoded(final GifDecodeThread t) {
                    // Runs on the decode thread. The result is handed to the UI thread, where the
                    // identity check drops results from a thread replaced by a later setSource.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (decodeThread == t) {
                                decodeThread = null;
                                // A failed or cancelled decode leaves frames null, so the view
                                // stays blank.
                                if (t.isReady()) {
                                    frames = t.takeResult();
                                    startTimeMs = System.currentTimeMillis();

                                    updateMatrix();
                                    invalidate();
                                }
                            }
                        }
                    });
                }

            });

            decodeThread.start();
        }
    }

    /**
     * Moves the frame center to the origin, optionally scales, then moves it to the view center.
     * Example: FIT_CENTER with a 200x100 frame in a 400x400 view gives a scale of min(2, 4) = 2,
     * so the frame spans 400x200 with 100 px bands above and below.
     */
    private void updateMatrix() {
        if (frames == null) {
            return;
        }

        final int frameWidth = frames.getWidth();
        final int frameHeight = frames.getHeight();

        final int viewWidth = getWidth();
        final int viewHeight = getHeight();

        final float viewCenterX = 0.5f * viewWidth;
        final float viewCenterY = 0.5f * viewHeight;

        matrix.reset();

        // Translate the center of the frame to the origin (0,0)
        matrix.postTranslate(-0.5f * frameWidth, -0.5f * frameHeight);

        // Scale factor adjusted to the proper scale type
        float scale;
        switch (scaleType) {
            case CENTER:
                // No scaling, just translate the center to match the center of the view
                matrix.postTranslate(viewCenterX, viewCenterY);
                break;
            case FIT_CENTER:
                scale = FloatMath.min((float) viewWidth / (float) frameWidth, (
                        float) viewHeight / (float) frameHeight);
                matrix.postScale(scale, scale);
                matrix.postTranslate(viewCenterX, viewCenterY);
                break;
            default:
                // Thrown from whichever caller first runs this with frames loaded and a scale type
                // other than CENTER or FIT_CENTER: setScaleType, onSizeChanged or the decode
                // callback.
                throw new IllegalStateException("Unsupported scaleType:" + scaleType);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (frames == null) {
            return;
        }

        long animationTime = System.currentTimeMillis();

        final List<GifAnimation.Frame2> frameList = frames.getFrames();
        final int frameListSize = frameList.size();
        // Frame 0 is the fallback, used for single-frame GIFs and when no frame window matches.
        Bitmap bitmap = frameList.get(0).bitmap;
        int invalidationDelay = -1;

        if (frameListSize > 1) {
            // Example: frames of 100, 50 and 100 ms start at 0, 100 and 150. At 420 ms after the
            // start the position is 420 % 250 = 170, which falls in the third frame, so the next
            // redraw comes in 250 - 170 = 80 ms.
            int loopPositionMs = (int)((animationTime - startTimeMs) % frames.durationMs);

            for (GifAnimation.Frame2 frame : frameList) {
                if ((loopPositionMs >= frame.startMs) && (loopPositionMs < (frame.startMs + frame.frameDurationMs))) {
                    bitmap = frame.getBitmap();
                    invalidationDelay = (frame.startMs + frame.frameDurationMs) - loopPositionMs;
                    break;
                }
            }
        }

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }

        // Stays -1 for a single frame or when no window matched, so no further redraw is
        // scheduled.
        if (invalidationDelay >= 0) {
            postInvalidateDelayed(invalidationDelay);
        }
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Recomputes the matrix but does not invalidate, so the new scaling appears on the next
     * redraw.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (this.scaleType == scaleType) {
            return;
        }

        this.scaleType = scaleType;
        updateMatrix();
    }

    private void init(Context context) {

    }

    /**
     * Keeps frames in decode order. The constructor sets each frame's startMs to the sum of the
     * durations before it. durationMs is the total, which is the loop length onDraw uses.
     */
    static class GifAnimation {
        private int width;
        private int height;
        private List<Frame2> frameList;
        private int durationMs;

        public GifAnimation(int width, int height, List<Frame2> frameList) {
            this.width = width;
            this.height = height;
            this.frameList = frameList;

            int totalDuration = 0;
            for (Frame2 frame : frameList) {
                frame.startMs = totalDuration;
                totalDuration += frame.frameDurationMs;
            }
            durationMs = totalDuration;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public List<Frame2> getFrames() {
            return frameList;
        }

        /**
         * Bitmap and duration are filled in by GifDecodeThread. startMs is filled in by the
         * GifAnimation constructor.
         */
        static class Frame2 {
            private int frameDurationMs;
            private int startMs;
            private Bitmap bitmap;

            public Bitmap getBitmap() {
                return bitmap;
            }
        }
    }


    /**
     * Decodes once on its own thread and calls the listener at the end of run whether decoding
     * succeeded, failed or was cancelled. The listener then checks the outcome through isReady and
     * takeResult.
     */
    static class GifDecodeThread extends Thread {

        private static final String LOG_TAG = "com.ixneren.slideshow.GifImageView$b";

        interface OnDecodedListener {
            void onDecoded(GifDecodeThread decodeThread);
        }

        private String path;
        private OnDecodedListener callback;
        private boolean cancelled;
        private boolean failed = true;
        private GifAnimation result = null;

        public GifDecodeThread(String path, OnDecodedListener callback) {
            this.path = path;
            this.callback = callback;
        }

        /**
         * Called from the UI thread. The frame loop in run stops at its next check, and isReady
         * returns false from then on.
         */
        public void cancel() {
            cancelled = true;
            result = null;
        }

        boolean isReady() {
            return ((result != null) && (!cancelled));
        }

        GifAnimation takeResult() {
            return result;
        }

        @Override
        public void run() {
            int frameCount = 0;
            int gifDecodingResult = 0;

            // Each stage sets failed on an error, and every later stage is skipped, so result
            // stays null.
            failed = false;
            final GifDecoder gifDecoder = new GifDecoder();
            try {
                gifDecodingResult = gifDecoder.read(path);
            } catch (IOException e) {
                Logger2.logError(LOG_TAG, "Can not read gif file " + path, e);
                failed = true;
            }

            if (!failed) {
                // 0 is the decoder's success status
                if (gifDecodingResult == GifDecoder.STATUS_OK) {
                    frameCount = gifDecoder.getFrameCount();
                    // A success status with zero frames also counts as failure. onDraw reads frame
                    // 0 unconditionally.
                    if (frameCount < 1) {
                        Logger2.logWarning(LOG_TAG, "Unsupported number of frames: " + frameCount);
                        failed = true;
                    }
                } else {
                    Logger2.logWarning(LOG_TAG,
                            "Unexpected status [" + gifDecodingResult + "] for gif file " + path);
                    failed = true;
                }
            }

            List<GifAnimation.Frame2> frameList = new ArrayList<>();

            if (!failed) {
                // Each pass advances the decoder, then reads that frame's bitmap and delay. An
                // exception on any frame ends the whole decode as a failure.
                for (int i = 0; (!failed && !cancelled && i < frameCount); ++i) {
                    try {
                        gifDecoder.advance();
                        GifAnimation.Frame2 frame = new GifAnimation.Frame2();
                        frame.bitmap = gifDecoder.getNextFrame();
                        frame.frameDurationMs = gifDecoder.getNextDelay();
                        frameList.add(frame);
                    } catch (Exception e) {
                        failed = true;
                    }
                }
            }

            if (!failed) {
                result =
                        new GifAnimation(gifDecoder.getWidth(), gifDecoder.getHeight(), frameList);
            }

            // Runs on this decode thread, not on the UI thread.
            callback.onDecoded(this);
        }
    }
}
