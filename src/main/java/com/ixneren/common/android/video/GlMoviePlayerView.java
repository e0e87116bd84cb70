/*
 * Plays an OpenGL-rendered movie inside a FrameLayout that stacks a VideoSurfaceView, a 48dp
 * VideoSeekBar pinned to the bottom, and a centered row of play and share icons, all inside an
 * inner movie container sized to the movie's aspect ratio or to the full view. The view is itself
 * the surface view's draw, ready and error listener and the seek bar's listener, and it forwards
 * those events to optional listeners the host sets. Playback state lives in the surface view; this
 * class mirrors it into the seek bar's play state, the keep-screen-on flag and the visibility of
 * the icon row. Each constructor builds the inner views once, so the other methods can rely on
 * them existing. Hosts pass lifecycle calls through onHostPause, onHostResume and release.
 */
package com.ixneren.common.android.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.geometry.Interpolation;

/**
 * A view for playing movies rendered with OpenGL.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GlMoviePlayerView extends FrameLayout implements
    VideoSurfaceView.DrawListener, VideoSurfaceView.ReadyListener,
    VideoSurfaceView.ErrorListener, VideoSeekBar.SeekListener {
  /**
   * Shared easing curve for the 250 ms margin animations in setVisibleBottomForActionControls.
   */
  public static final Interpolator animationInterpolator = new android.support.v4.view.animation.FastOutSlowInInterpolator();

  /**
   * NONE hides the seek bar with INVISIBLE, so it keeps its layout space; SLIDER_ON_PAUSE passes
   * true to setShowSliderOnPause and THIN_LINE passes false.
   */
  public enum TimeLineMode {
    NONE,
    THIN_LINE,
    SLIDER_ON_PAUSE
  }

  /**
   * FIT_CENTER sizes the container to the aspect ratio inside this view; CENTER_CROP makes the
   * container exactly this view's size.
   */
  public enum ScaleType {
    FIT_CENTER,
    CENTER_CROP
  }

  /**
   * Horizontal row holding the play and share icons; it starts GONE and is shown or hidden as
   * playback stops and starts.
   */
  private LinearLayout actionControls;
  private FrameLayout movieContainer;
  private VideoSurfaceView player;
  private VideoSeekBar seekBar;
  private PlayShareIconView playButton;
  private PlayShareIconView shareButton;

  private MovieStateListener movieStateListener;

  public interface PlayerActionListener {
    void onPlayClicked(GlMoviePlayerView view);
    void onShareClicked(GlMoviePlayerView view);
    void onTouched(GlMoviePlayerView view);
  }

  public interface MovieStateListener {
    void onMovieStarted(GlMoviePlayerView view);
    void onMovieStopped(GlMoviePlayerView view);
  }

  public interface PlayEndListener {
    void onPlayEnd();
  }

  public interface PlayErrorListener {
    void onPlayError();
  }

  public interface SeekListener {
    void onSeek();
  }

  private PlayerActionListener playerActionListener;
  private PlayEndListener playEndListener;
  private PlayErrorListener playErrorListener;
  private SeekListener seekListener;

  /**
   * Width divided by height; updateLayout divides the view width by it to get the fitted height.
   */
  private float movieAspectRatio = 1f;
  private int movieGravity = Gravity.CENTER;
  private ScaleType movieScaleType = ScaleType.FIT_CENTER;

  /**
   * Also decides whether controls appear after a playback error and whether togglePlayPause shows
   * or removes them.
   */
  private boolean showControlsOnMovieEnd = true;
  /**
   * Checked on each ACTION_DOWN in onTouchEvent.
   */
  private boolean pauseOnTouch = true;

  public GlMoviePlayerView(Context context) {
    super(context);
    initViews(context);
  }

  public GlMoviePlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public GlMoviePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  /**
   * The context argument is unused; createInnerViews reads getContext() itself.
   */
  private void initViews(final Context context) {
    createInnerViews();
  }

  protected void setOnPlayerActionListener(PlayerActionListener playerActionListener) {
    this.playerActionListener = playerActionListener;
  }

  protected void setOnMovieStateChangeListener(MovieStateListener movieStateListener) {
    this.movieStateListener = movieStateListener;
  }

  protected void setOnPlayEndListener(PlayEndListener playEndListener) {
    this.playEndListener = playEndListener;
  }

  protected void setOnPlayErrorListener(PlayErrorListener playErrorListener) {
    this.playErrorListener =  playErrorListener;
  }

  public void setOnSeekListener(SeekListener seekListener) {
    this.seekListener = seekListener;
  }

  /**
   * Resets the seek bar to 0. Controls appear at once only for a non-null timeline with at least
   * one visible icon and no animation; otherwise the row is INVISIBLE, which keeps its space.
   */
  void setMovie(TimelineBuilder2 timeline, boolean useAnimation) {
    player.setRenderSettings(timeline);

    seekBar.setProgress(0);

    if (timeline != null && hasVisibleControls() && !useAnimation) {
      showControls();
    } else {
      actionControls.setVisibility(View.INVISIBLE);
    }
  }

  boolean isPrepared() {
    return player.hasMovie();
  }

  /**
   * Changes only the seek bar's shown state; it does not start or pause the player.
   */
  public void setStartInPlayMode(boolean startInPlayMode) {
    if (startInPlayMode) {
      seekBar.setMovieState(VideoSeekBar.PlaybackState.PLAYING);
    } else {
      seekBar.setMovieState(VideoSeekBar.PlaybackState.PAUSED);
    }
  }

  /**
   * movieContainer doubles as the already-built marker, so a second call throws. Children are
   * added player first, then seek bar, then icon row, and a FrameLayout draws later children on
   * top, so both controls sit over the video.
   */
  void createInnerViews() {
    if (movieContainer != null) {
      throw new IllegalStateException("Inner views already created");
    }

    Context context = getContext();

    movieContainer = new FrameLayout(context);
    FrameLayout.LayoutParams movieLp = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    movieLp.gravity = movieGravity;
    this.addView(movieContainer, movieLp);

    player = new VideoSurfaceView(context);

    FrameLayout.LayoutParams videoPlayerLp = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    movieContainer.addView(player, videoPlayerLp);
    player.setDrawListener(this);
    player.setReadyListener(this);
    player.setErrorListener(this);

    seekBar = new VideoSeekBar(getContext());
    // Matches the constructor default of showing a playing state until setStartInPlayMode or a
    // stop says otherwise.
    seekBar.setMovieState(VideoSeekBar.PlaybackState.PLAYING);

    FrameLayout.LayoutParams seekBarLayoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, (int) DisplayUtil.dpToPx(context, 48));
    seekBarLayoutParams.gravity = Gravity.BOTTOM;
    movieContainer.addView(seekBar, seekBarLayoutParams);
    seekBar.setOnSeekBarChangeListener(this);

    actionControls = new LinearLayout(getContext());
    actionControls.setVisibility(View.GONE);
    actionControls.setOrientation(LinearLayout.HORIZONTAL);

    FrameLayout.LayoutParams actionControlsLayoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dpToPx(context, 96));
    actionControlsLayoutParams.gravity = Gravity.CENTER;
    movieContainer.addView(actionControls, actionControlsLayoutParams);

    playButton = new PlayShareIconView(context, PlayShareIconView.IconType.PLAY);
    actionControls.addView(playButton);
    playButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        onPlayClicked();
      }
    });

    shareButton = new PlayShareIconView(context, PlayShareIconView.IconType.SHARE);
    actionControls.addView(shareButton);
    shareButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        onShareClicked();
      }
    });
  }

  /**
   * An unchanged ratio returns early. Bottom margins left by setVisibleBottomForActionControls are
   * zeroed before relayout, so the controls start again from the container bottom.
   */
  public void setMovieAspectRatio(float movieAspectRatio) {
    if (movieAspectRatio == this.movieAspectRatio) {
      return;
    }

    this.movieAspectRatio = movieAspectRatio;

    if (player != null) {
      ((FrameLayout.LayoutParams)seekBar.getLayoutParams()).bottomMargin = 0;
      ((FrameLayout.LayoutParams)actionControls.getLayoutParams()).bottomMargin = 0;

      updateLayout();
    }
  }

  public void setMovieScaleType(ScaleType scaleType) {
    if (scaleType == movieScaleType) {
      return;
    }

    movieScaleType = scaleType;

    if (player != null) {
      updateLayout();
    }
  }

  /**
   * The gravity is always stored; it is applied to the container only once it exists, positioning
   * the fitted container inside this view.
   */
  public void setMovieGravity(int movieGravity) {
    this.movieGravity = movieGravity;

    if (movieContainer != null) {
      getMovieFrameLayoutParams().gravity = movieGravity;
      movieContainer.requestLayout();
    }
  }

  public void setShowTimeLine(TimeLineMode timeLineMode) {
    if (timeLineMode == TimeLineMode.NONE) {
      seekBar.setVisibility(View.INVISIBLE);
    } else {
      seekBar.setVisibility(View.VISIBLE);
      seekBar.setShowSliderOnPause(timeLineMode == TimeLineMode.SLIDER_ON_PAUSE);
    }
  }

  public void setShowControlsOnMovieEnd(boolean showControlsOnMovieEnd) {
    this.showControlsOnMovieEnd = showControlsOnMovieEnd;
  }

  /**
   * The row is shown only when a movie is loaded and at least one icon is visible; otherwise
   * INVISIBLE.
   */
  public void setShowPlayButton(boolean show) {
    playButton.setVisibility(show ? View.VISIBLE : View.GONE);
    actionControls.setVisibility(isPrepared() && hasVisibleControls() ? View.VISIBLE : View.INVISIBLE);
  }

  public void setShowShareButton(boolean show) {
    shareButton.setVisibility(show ? View.VISIBLE : View.GONE);
    actionControls.setVisibility(isPrepared() && hasVisibleControls() ? View.VISIBLE : View.INVISIBLE);
  }

  public void setPauseOnTouch(boolean autoPause) {
    this.pauseOnTouch = autoPause;
  }

  /**
   * visibleBottom is a window y coordinate below which the player is covered. Example: container
   * top 100, height 800 and visibleBottom 700 give a seek bar margin of 900 - 700 = 200 and an
   * icon-row margin of 100. The seek bar margin is clamped to 0..containerHeight - seekBarHeight,
   * and the row margin to 0..half the space left beside the row.
   */
  public void setVisibleBottomForActionControls(int visibleBottom) {
    // Margins can only be calculated when our size is known and the view is visible
    if ((getWidth() == 0) || (getVisibility() != View.VISIBLE)) {
      return;
    }

    final FrameLayout.LayoutParams seekBarParams = (FrameLayout.LayoutParams) seekBar.getLayoutParams();
    final FrameLayout.LayoutParams actionParams = (FrameLayout.LayoutParams) actionControls.getLayoutParams();

    // Starting margins are captured so each animation frame adds a fraction of the delta to a
    // fixed base, not to an already moved value.
    final int seekBarMargin = seekBarParams.bottomMargin;
    final int actionMargin = actionParams.bottomMargin;

    int seekBarTargetMargin;
    int actionTargetMargin;

    // A visibleBottom of -1 means nothing is covered. Both margins go back to 0 and the override
    // height to the full player height.
    if (visibleBottom == -1) {
      seekBarTargetMargin = 0;
      actionTargetMargin = 0;
    } else {
      int[] movieLocation = new int[2];
      movieContainer.getLocationInWindow(movieLocation);

      // make ourselves fit inside the space between our position and the visibleBottom
      seekBarTargetMargin = (movieLocation[1] + movieContainer.getHeight()) - visibleBottom;
      actionTargetMargin = seekBarTargetMargin / 2;
    }

    seekBarTargetMargin = Interpolation.clamp(seekBarTargetMargin, 0, movieContainer.getHeight() - seekBar.getHeight());
    actionTargetMargin = Interpolation.clamp(actionTargetMargin, 0, (movieContainer.getHeight() - actionControls.getHeight()) / 2);

    // Deltas are measured against the current margins; a zero delta skips that control entirely.
    final int finalSeekBarDelta = seekBarTargetMargin - seekBarParams.bottomMargin;
    final int finalActionDelta = actionTargetMargin - actionParams.bottomMargin;

    if (finalSeekBarDelta != 0) {
      if (seekBar.getVisibility() == View.VISIBLE) {
        // Each frame recomputes the margin from the start plus delta times interpolated time and
        // reassigns the params, which requests a relayout.
        Animation anim = new Animation() {
          @Override
          protected void applyTransformation(float interpolatedTime, Transformation t) {
            // animate moving the controls, without animating changing the size of the region
            // we give to the video player
            seekBarParams.bottomMargin = seekBarMargin + (int) (finalSeekBarDelta * interpolatedTime);
            seekBar.setLayoutParams(seekBarParams);
          }
        };

        anim.setDuration(250);
        anim.setInterpolator(animationInterpolator);
        seekBar.startAnimation(anim);
      } else {
        // A hidden seek bar jumps straight to the target, since an animation would not be seen.
        seekBarParams.bottomMargin = seekBarMargin + finalSeekBarDelta;
        seekBar.setLayoutParams(seekBarParams);
      }
    }

    if (finalActionDelta != 0) {
      if (actionControls.getVisibility() == View.VISIBLE) {
        Animation anim = new Animation() {
          @Override
          protected void applyTransformation(float interpolatedTime, Transformation t) {
            actionParams.bottomMargin = actionMargin + (int) (finalActionDelta * interpolatedTime);
            actionControls.setLayoutParams(actionParams);
          }
        };

        anim.setDuration(250);
        anim.setInterpolator(animationInterpolator);
        actionControls.startAnimation(anim);
      } else {
        // Same jump for an icon row that is not currently VISIBLE.
        actionParams.bottomMargin = actionMargin + finalActionDelta;
        actionControls.setLayoutParams(actionParams);
      }
    }

    // The override height gets the visible part of the player: min(player height, visibleBottom -
    // player top). For example, a top of 200, a height of 1000 and visibleBottom 900 give 700.
    int visibleHeight = player.getHeight();
    if (visibleBottom != -1) {
      int[] loc = new int[2];
      player.getLocationInWindow(loc);
      visibleHeight = Math.min(visibleHeight, visibleBottom - loc[1]);
    }
    player.setOverrideHeight(visibleHeight);
  }

  public int getFrameWidth() {
    return player.getWidth();
  }

  /**
   * Uses the same window coordinate space as visibleBottom, so callers can compare the two
   * directly.
   */
  public int getFrameBottomInWindow() {
    int[] loc = new int[2];
    player.getLocationInWindow(loc);
    return loc[1] + player.getHeight();
  }

  private FrameLayout.LayoutParams getMovieFrameLayoutParams() {
    return (FrameLayout.LayoutParams) movieContainer.getLayoutParams();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    if (movieContainer == null) {
      return;
    }

    updateLayout();
  }

  /**
   * Returns early until measured. FIT_CENTER example: parent 1080x1920 with ratio 16/9 gives
   * desired height 607, which fits, so the container is 1080x607; parent 1920x1080 with ratio 1
   * gives desired height 1920, which does not fit, so the container is 1080x1080.
   */
  private void updateLayout() {
    int parentWidth = getWidth();
    int parentHeight = getHeight();

    if ((parentWidth == 0) || (parentHeight == 0)) {
      return;
    }

    FrameLayout.LayoutParams movieFrameLayoutParams = getMovieFrameLayoutParams();

    if (movieScaleType == ScaleType.CENTER_CROP) {
      // we set our width and height so that there the FrameLayout will be bigger
      // than the requested movie width/height. the movie will then be scaled to fill
      // it's container and parts of the longer dimension will be cropped
      movieFrameLayoutParams.width = parentWidth;
      movieFrameLayoutParams.height = parentHeight;
    } else {
      int desiredHeightAtFullWidth = (int) (parentWidth / movieAspectRatio);
      if (parentHeight >= desiredHeightAtFullWidth) {
        movieFrameLayoutParams.width = parentWidth;
        movieFrameLayoutParams.height = desiredHeightAtFullWidth;
      } else {
        movieFrameLayoutParams.height = parentHeight;
        movieFrameLayoutParams.width = (int) (parentHeight * movieAspectRatio);
      }
    }

    // updateLayout can run from onSizeChanged, during a layout pass, so the relayout request is
    // posted to run after it; new Handler() binds to the calling thread's looper.
    Handler handler = new Handler();
    handler.post(new Runnable() {
      @Override
      public void run() {
        movieContainer.requestLayout();
      }
    });

    // resize the actionControls
    int actionControlsHeight = Math.min(movieFrameLayoutParams.height / 2, (int) DisplayUtil.dpToPx(getContext(), 96));
    FrameLayout.LayoutParams actionControlsLp = (FrameLayout.LayoutParams) actionControls.getLayoutParams();
    actionControlsLp.height = actionControlsHeight;
  }

  private void onPlayClicked() {
    if (playerActionListener != null) {
      playerActionListener.onPlayClicked(this);
    }
  }

  private void onShareClicked() {
    if (playerActionListener != null) {
      playerActionListener.onShareClicked(this);
    }
  }

  /**
   * Hides the icon row while the user drags; onStopTracking restores it only for a loaded movie
   * with a visible icon.
   */
  @Override
  public void onStartTracking() {
    actionControls.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onProgressChanged(float progress) {
    // The seek bar reports a progress fraction, which is passed straight to the player;
    // seekListener fires on every change while dragging.
    player.seekTo(progress);
    if (seekListener != null) {
      seekListener.onSeek();
    }
  }

  @Override
  public void onStopTracking() {
    if (isPrepared() && hasVisibleControls()) {
      actionControls.setVisibility(View.VISIBLE);
    }
  }

  /**
   * While paused the seek bar is left alone, so a user drag is not overwritten by the player's
   * position.
   */
  @Override
  public void onDraw() {
    // The seek bar follows the player's progress while it plays.
    if (!player.isPaused()) {
      seekBar.setProgress(player.getProgress());
    }
  }

  /**
   * Ready is handled as the end of a play-through: controls if enabled, keep-screen-on cleared,
   * movie-stopped callback, then the play-end listener, in that order.
   */
  @Override
  public void onReady() {
    if (showControlsOnMovieEnd) {
      showControls();
    }
    onPlaybackStopped();
    if (playEndListener != null) {
      playEndListener.onPlayEnd();
    }
  }

  /**
   * Same stop sequence as onReady, ending with the error listener instead of the end listener.
   */
  @Override
  public void onError() {
    if (showControlsOnMovieEnd) {
      showControls();
    }
    onPlaybackStopped();
    if (playErrorListener != null) {
      playErrorListener.onPlayError();
    }
  }

  protected boolean isPlaying() {
    return !player.isPaused();
  }

  protected boolean isReadyToPlay() {
    return player.isReady();
  }

  /**
   * Does nothing unless the player is ready and paused. The icon row fades out over 200 ms and is
   * set INVISIBLE so it keeps its layout space.
   */
  public void play() {
    if (player.isReady() && player.isPaused()) {
      seekBar.setMovieState(VideoSeekBar.PlaybackState.PLAYING);
      player.startRendering();
      this.setKeepScreenOn(true);

      // if we are currently showing the controls, remove them
      if (hasVisibleControls() && actionControls.getVisibility() == View.VISIBLE) {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
        animation.setDuration(200);
        actionControls.startAnimation(animation);
        actionControls.setVisibility(View.INVISIBLE);
      }

      if (movieStateListener != null) {
        movieStateListener.onMovieStarted(this);
      }
    }
  }

  protected void togglePlayPause() {
    // Only a playing movie is paused. The other branch never starts playback; it only removes
    // the controls when showControlsOnMovieEnd is off.
    if (!player.isPaused()) {
      // pause the movie
      player.pauseRendering();

      // The pause branch shows controls only for a loaded movie and only when
      // showControlsOnMovieEnd is on.
      if (isPrepared() && showControlsOnMovieEnd) {
        showControls();
      }

      onPlaybackStopped();
    } else {
      if (!showControlsOnMovieEnd) {
        actionControls.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Unlike togglePlayPause, shows controls regardless of showControlsOnMovieEnd; a no-op when
   * already paused.
   */
  protected void pause() {
    if (!player.isPaused()) {
      // pause the movie
      player.pauseRendering();

      showControls();

      onPlaybackStopped();
    }
  }

  /**
   * Shared stop step for pause, toggle, end and error: clears keep-screen-on and notifies
   * movieStateListener.
   */
  private void onPlaybackStopped() {
    this.setKeepScreenOn(false);
    if (movieStateListener != null) {
      movieStateListener.onMovieStopped(this);
    }
  }

  /**
   * The seek bar switches to PAUSED even when no icon is visible and the row stays hidden.
   */
  private void showControls() {
    if (hasVisibleControls()) {
      actionControls.setVisibility(View.VISIBLE);
      AlphaAnimation animation = new AlphaAnimation(0.0f, 1f);
      animation.setDuration(200);
      actionControls.startAnimation(animation);
    }
    seekBar.setMovieState(VideoSeekBar.PlaybackState.PAUSED);
  }

  /**
   * Checks the icons' own visibility, not the row's, so it reflects the setShowPlayButton and
   * setShowShareButton choices.
   */
  private boolean hasVisibleControls() {
    return (playButton.getVisibility() == View.VISIBLE) || (shareButton.getVisibility() == View.VISIBLE);
  }

  protected void onHostPause() {
    player.onPause();
  }

  protected void release() {
    player.release();
  }

  protected void onHostResume() {
    player.onResume();
  }

  /**
   * Reads the player's progress, while getProgress reads the seek bar; the two agree while playing
   * because onDraw copies one into the other.
   */
  public float getCurrentTimeFactor() {
    return player.getProgress();
  }

  public int getCurrentTime() {
    return player.getCurrentPositionMs();
  }

  /**
   * Moves the player and the seek bar together so they stay in step while paused.
   */
  protected void seekTo(float time) {
    player.seekTo(time);
    seekBar.setProgress(time);
  }

  public float getProgress() {
    return seekBar.getProgress();
  }

  /**
   * Only ACTION_DOWN is handled; the pause runs before onTouched, so the listener already sees a
   * paused player, and the event still goes to the superclass.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (pauseOnTouch) {
        pause();
      }
      if (playerActionListener != null) {
        playerActionListener.onTouched(this);
      }
    }

    return super.onTouchEvent(event);
  }

}
