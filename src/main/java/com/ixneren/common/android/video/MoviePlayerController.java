/*
 * Couples a GlMoviePlayerView with a TimelinePlayer: the constructor registers the controller for
 * all the view's callbacks, which it forwards to its own optional listeners, pausing the timeline
 * player on end, error and touch. Resuming polls every 30 ms on the view's handler until the view
 * is ready, then seeks the timeline player to the view's position and starts both only when the
 * PlaybackListener callback arrives. With looping on, the timeline player is neither loaded nor
 * synced and the view plays alone.
 */
package com.ixneren.common.android.video;

import android.os.Handler;
import android.widget.Toast;

import com.ixneren.common.android.media.TimelinePlayer;
import com.ixneren.common.android.media.debug.DebugFlags;

/**
 * Keeps a GlMoviePlayerView and a TimelinePlayer playing together
 */
public class MoviePlayerController implements TimelinePlayer.PlaybackListener,
      GlMoviePlayerView.MovieStateListener, GlMoviePlayerView.PlayEndListener, GlMoviePlayerView.PlayErrorListener,
       GlMoviePlayerView.PlayerActionListener, GlMoviePlayerView.SeekListener {

  public interface OnMovieStateListener {
    public void onMovieStarted(MoviePlayerController controller);
    public void onMovieStopped(MoviePlayerController controller);
  }
  
  public interface OnPlayErrorListener {
    public void onPlayError(MoviePlayerController controller);
  }
  
  public interface OnPlayerActionListener {
    public void onPlayStarted(MoviePlayerController controller);
    public void onPlayPaused(MoviePlayerController controller);
    public void onPlayEnded(MoviePlayerController controller);
  }

  public interface OnPlayCompleteListener {
    public void onPlayComplete(MoviePlayerController controller);
  }
  
  public interface OnLoopEndListener {
    public void onLoopEnd(MoviePlayerController controller);
  }

  private static final String TAG = "q";

  private GlMoviePlayerView playerView;
  private TimelinePlayer mediaPlayer;
  /**
   * Must be set before load, since load only hands the clip to the timeline player when this is
   * false.
   */
  private boolean looping;
  /**
   * Clip duration, used to turn the view's 0..1 time factor into a seek position; 0 when no clip
   * is loaded.
   */
  private int duration;
  private DebugFlags currentSource = null;

  private OnMovieStateListener stateListener;
  private OnPlayerActionListener playerActionListener;
  private OnPlayCompleteListener playEndListener;
  private OnLoopEndListener seekListener;
  private OnPlayErrorListener playErrorListener;

  public MoviePlayerController(GlMoviePlayerView playerView, TimelinePlayer mediaPlayer) {
    looping = false;
    this.playerView = playerView;
    this.mediaPlayer = mediaPlayer;
    playerView.setOnMovieStateChangeListener(this);
    playerView.setOnPlayerActionListener(this);
    playerView.setOnPlayEndListener(this);
    playerView.setOnPlayErrorListener(this);
    playerView.setOnSeekListener(this);
  }

  
  public void setLooping(boolean loop) {
    looping = loop;
  }
  
  public void load(TimelineBuilder2 clip) {
    load(clip, false);    
  }

  public void load(TimelineBuilder2 clip, boolean progressiveReload) {
    // Pausing and cancelling any pending poll first keeps a poll from resuming the previous movie
    // after the new one is set.
    pauseMediaPlayer();
    Handler handler = handler();
    
    if (handler!=null) {
      handler.removeCallbacks(pollRunnable);
    }
    
    playerView.setMovie(clip, progressiveReload);
    if (clip != null && !looping) {
      mediaPlayer.load(clip);
    }

    duration = 0;
    if (clip != null) {
      duration = clip.getDuration();
    }
  }

  
  public void setStateListener(OnMovieStateListener listener) {
    this.stateListener = listener;
  }
  
  public void setPlayerActionListener(OnPlayerActionListener playerActionListener) {
    this.playerActionListener = playerActionListener;
  }
  
  public void setPlayEndListener(OnPlayCompleteListener playCompleteListener) {
    this.playEndListener = playCompleteListener;
  }
  
  public void setPlayErrorListener(OnPlayErrorListener errorListener) {
    this.playErrorListener = errorListener;
  }
  
  
  /**
   * A factor of 0.5 on a duration of 20000 seeks to 10000. Neither side starts here; playback
   * begins in onPlaybackPosition, which this listener registration routes to the controller.
   */
  private void syncPosition() {
    if (!looping) {
      float timeFraction = playerView.getCurrentTimeFactor();
      
      mediaPlayer.setListener(this);
      int syncTime = (int) (timeFraction * this.duration);
      mediaPlayer.seek(syncTime);
    } else {
      playerView.play();
    }
  }
  
  /**
   * Removing the poll first keeps at most one polling chain alive; if the view isn't prepared,
   * nothing is scheduled.
   */
  public void resumePlayback() {
    Handler handler = handler();
    if (handler != null) {
      handler.removeCallbacks(pollRunnable);
    }
    
    if (playerView.isPrepared()) {
      waitForReady();
    }
  }

  private void waitForReady() {
    Handler handler = handler();
    // At 99.5% or more the view is rewound to 0 and the check repeats after 30 ms, so a finished
    // movie restarts from the beginning rather than syncing at its end.
    if (playerView.getCurrentTimeFactor() >= 0.995) {
      playerView.seekTo(0f);
      if (handler != null) {
        handler.postDelayed(pollRunnable, 30);
      }
    } else if (!playerView.isReadyToPlay()) {
      if (handler != null) {
        handler.postDelayed(pollRunnable, 30);
      }
    } else {
      syncPosition();
    }
  }
  
  private void pauseMediaPlayer() {
    mediaPlayer.pause();
  }

  
  public boolean isPlaybackActive() {
    return playerView.isPlaying();
  }

  /**
   * Stops the timeline player, then toggles the view.
   */
  public void pauseAll() {
    mediaPlayer.stop();
    playerView.togglePlayPause();
  }

  public void stop() {
    pauseMediaPlayer();
    playerView.pause();
  }

  public void seekTo(float timeFactor) {
    playerView.seekTo(timeFactor);
  }


  @Override
  public void onMovieStopped(GlMoviePlayerView view) {
    if (stateListener != null) {
      stateListener.onMovieStopped(this);
    }
  }
  
  private Handler handler() {
    if (playerView == null) {
      return null;
    }
    return playerView.getHandler();
  }

  /**
   * Re-posts itself every 30 ms until the view is ready, then re-enters resumePlayback, which runs
   * waitForReady again.
   */
  private Runnable pollRunnable = new Runnable() {
    @Override
    public void run() {
      if (playerView.isReadyToPlay()) {
        resumePlayback();
      } else {
        handler().postDelayed(pollRunnable, 30);
      }
    }
  };

  public void onIdle() {
  }


  @Override
  public void onMovieStarted(GlMoviePlayerView view) {
    if (stateListener != null) {
      stateListener.onMovieStarted(this);
    }
  }


  @Override
  public void onPlayClicked(GlMoviePlayerView view) {
    if (playerActionListener != null) {
      playerActionListener.onPlayStarted(this);
    }
  }


  @Override
  public void onShareClicked(GlMoviePlayerView view) {
    if (playerActionListener != null) {
      playerActionListener.onPlayPaused(this);
    }
  }


  @Override
  public void onTouched(GlMoviePlayerView view) {
    pauseMediaPlayer();
    if (playerActionListener != null) {
      playerActionListener.onPlayEnded(this);
    }
  }


  @Override
  public void onPlayEnd() {
    pauseMediaPlayer();

    if (playEndListener != null) {
      playEndListener.onPlayComplete(this);
    }
  }


  @Override
  public void onPlayError() {
    pauseMediaPlayer();
    
    if (playErrorListener != null) {
      playErrorListener.onPlayError(this);
    } else {
      // Without an error listener, shows a short toast and reports completion instead.
      Toast.makeText(playerView.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
      
      if (playEndListener != null) {
        playEndListener.onPlayComplete(this);
      }
    }
  }
  
  @Override
  public void onSeek() {
    if (seekListener != null) {
      seekListener.onLoopEnd(this);
    }
  }

  /**
   * Stops both players before the view is told its host paused.
   */
  public void pauseView() {
    stop();    
    if (playerView != null) {
      playerView.onHostPause();
    }
  }

  public void resumeView() {
    if (playerView != null) {
      playerView.onHostResume();
    }
  }

  public void releaseView() {
    if (playerView != null) {
      playerView.release();
    }
  }

  /**
   * Starts the timeline player and the view together once the timeline player reports its
   * position.
   */
  @Override
  public void onPlaybackPosition() {
    mediaPlayer.start();
    playerView.play();
  }

  
}
