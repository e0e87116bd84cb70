/*
 * A seek bar drawn on a Canvas. When showSliderOnPause is set, its slider fades in while paused
 * and out while playing; otherwise only a thicker bar is drawn. setMovieStateAnimated records when
 * the state changed, and onDraw turns the elapsed time into an alpha that scales the slider, its
 * circles and the bar's position, calling invalidate until the fade ends. Touches are taken only
 * while paused. They move progress through setProgressInternal, which clamps, snaps the ends and
 * notifies the listener.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;

/**
 * A video bar instead of a seek bar
 */
public class VideoSeekBar extends View {

    enum PlaybackState {
        PAUSED,
        PLAYING
    }

    /**
     * onStartTracking fires on every touch down and onStopTracking on the matching up or cancel.
     * onProgressChanged fires only for touch-driven changes, never for setProgress.
     */
    public interface SeekListener {
        void onStartTracking();

        void onProgressChanged(float progress);

        void onStopTracking();
    }

    private Paint paint;

    private PlaybackState movieState = PlaybackState.PAUSED;

    /**
     * When the playback state last changed; 0 means the end state of the fade is shown at once.
     */
    private long stateChangeTime = 0;

    private float progress;
    private boolean touching;

    private float sliderRadius;
    private float sliderStrokeRadius;
    private int sliderSize;

    private float barHeight;
    private float barThickness;

    private int accentColor;

    /**
     * Distance from the left edge of the slider box to the finger, kept during a drag so the
     * slider does not jump under it.
     */
    private float touchOffset;

    private SeekListener seekListener;
    private boolean showSliderOnPause;

    public VideoSeekBar(Context context) {
        super(context);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progress = 0;
        touching = false;

        initSizes(context);
    }

    private void initSizes(Context context) {
        sliderSize = (int) DisplayUtil.dpToPx(context, 48);
        sliderRadius = DisplayUtil.dpToPx(context, 18);
        sliderStrokeRadius = DisplayUtil.dpToPx(context, 6);
        barHeight = DisplayUtil.dpToPx(context, 3);
        barThickness = DisplayUtil.dpToPx(context, 6);

        accentColor = ColorUtils.getAccentColor(context);
    }


    public void setOnSeekBarChangeListener(SeekListener listener) {
        seekListener = listener;
    }

    public void setMovieState(PlaybackState state) {
        setMovieStateAnimated(state, true);
    }

    public void setMovieStateAnimated(PlaybackState state, boolean animated) {
        if (movieState == state) {
            return;
        }

        movieState = state;
        // Without a width the view has not been laid out, so there is nothing to animate and the
        // fade is skipped.
        if (animated && getWidth() > 0) {
            stateChangeTime = System.currentTimeMillis();
        } else {
            stateChangeTime = 0;
        }
        invalidate();
    }

    public void setShowSliderOnPause(boolean showSliderOnPause) {
        this.showSliderOnPause = showSliderOnPause;
    }

    public void setAccentColor(int color) {
        this.accentColor = color;
        invalidate();
    }

    public void setProgress(float progress) {
        setProgressInternal(progress, false);
    }

    private void setProgressInternal(float progress, boolean notify) {
        this.progress = Interpolation.clamp(progress, 0, 1);
        // snap to ends
        if (this.progress >= 0.995) {
            this.progress = 1;
        } else if (this.progress <= 0.005f) {
            this.progress = 0;
        }
        invalidate();
        if (notify && seekListener != null) {
            seekListener.onProgressChanged(this.progress);
        }
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long t = System.currentTimeMillis();

        float alpha = 0;
        if (showSliderOnPause && movieState == PlaybackState.PAUSED) {
            // The fade-in takes 160 ms, with msDiff remapped from 0..160 onto alpha 0..1;
            // invalidate keeps frames coming until the fade ends.
            int msDiff = stateChangeTime == 0 ? 160 : (int) (t - stateChangeTime);
            if (msDiff < 160) {
                alpha = Interpolation.remap(0, 160, msDiff, 0, 1);
                invalidate();
            } else {
                alpha = 1;
            }
        } else if (showSliderOnPause && movieState == PlaybackState.PLAYING) {
            int msDiff = stateChangeTime == 0 ? 200 : (int) (t - stateChangeTime);
            if (msDiff < 200) {
                alpha = Interpolation.remap(0, 200, msDiff, 1, 0);
                invalidate();
            } else {
                alpha = 0;
            }
        }

        // The slider's size shrinks with alpha, and half of it insets both bar ends so the slider
        // centre stays on the bar at progress 0 and 1.
        float sliderSize = this.sliderSize * alpha;
        float barOffset = sliderSize * 0.5f;
        float fillWidth = (getWidth() - sliderSize) * progress;

        // With the slider fully hidden the bar uses the thicker barThickness. As alpha rises, the
        // bar's centre moves from the bottom edge up to the middle of the full slider height.
        float barHeight = sliderSize == 0 ? barThickness : this.barHeight;
        float barY = Interpolation.remap(0, 1, alpha, getHeight() - 0.5f * barHeight, getHeight() - 0.5f * this
                .sliderSize);
        float sliderY = barY;

        barY -= 0.5f * barHeight;

        // draw background bar
        paint.setColor(0xd0808080);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(barOffset, barY, getWidth() - barOffset, barY + barHeight, paint);

        //draw front bar
        float sliderX = barOffset + fillWidth;
        paint.setColor(accentColor);
        canvas.drawRect(barOffset, barY, sliderX, barY + barHeight, paint);

        // draw slider
        if (alpha > 0) {
            // The outer circle is drawn translucent, and more opaque while touching; the inner
            // circle is drawn fully opaque in the same accent colour.
            if (touching) {
                paint.setAlpha(192);
            } else {
                paint.setAlpha(128);
            }
            canvas.drawCircle(sliderX, sliderY, sliderRadius * alpha, paint);

            paint.setAlpha(255);
            canvas.drawCircle(sliderX, sliderY, sliderStrokeRadius * alpha, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while playing leaves the gesture to other views.
        if (movieState == PlaybackState.PLAYING) {
            return false;
        }

        int action = event.getActionMasked();

        float x = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Left edge of the slider's hit box at full size, used to tell a grab of the
                // slider from a tap on the bar.
                float sliderX = Interpolation.remap(0, 1, progress, 0, getWidth() - sliderSize);

                if (seekListener != null) {
                    seekListener.onStartTracking();
                }

                if (x >= sliderX && x <= sliderX + sliderSize) {
                    touchOffset = x - sliderX;
                } else {
                    // A tap elsewhere jumps progress so that the slider centre lands under the
                    // finger.
                    touchOffset = sliderSize / 2;
                    float progress = Interpolation.remap(sliderSize / 2, getWidth() - sliderSize / 2, x, 0, 1);
                    setProgressInternal(progress, true);
                }

                touching = true;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    float progress = Interpolation.remap(0, getWidth() - sliderSize, x - touchOffset, 0, 1);
                    if (progress != this.progress) {
                        // Small moves are dropped to limit listener calls: from 0.50, a move to
                        // 0.52 is ignored but 0.54 is applied; a value of exactly 0 or 1 always
                        // applies.
                        if (FloatMath.abs(progress - this.progress) >= 0.04f || progress == 0 || progress == 1) {
                            setProgressInternal(progress, true);
                        }
                    }

                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag that began with a handled touch down ends tracking, so a stray up
                // event does not call onStopTracking.
                if (touching) {
                    touching = false;
                    invalidate();
                    if (seekListener != null) {
                        seekListener.onStopTracking();
                    }
                }

                break;
        }

        // Returning true keeps the following move and up events coming to this view.
        return true;
    }
}
