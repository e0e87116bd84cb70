/*
 * Plays an accompanying media track on an Android MediaPlayer kept in step with a
 * MoviePlayerView's callbacks. On start and resume, a new player is built from the resource id, or
 * else from the Uri. It is stopped and released on pause, seek, finish and stop. A resumed player
 * seeks to the position saved by pause or seek, and onSeekComplete starts it.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.ixneren.common.android.Logger2;

public class VideoPlaybackController implements MediaPlayer.OnSeekCompleteListener, MoviePlayerView.OnPlayStateChangeListener {
	private static final String TAG = "al";

	public interface PlaybackListener {
		public void onPlayStarted(VideoPlaybackController controller);
		public void onPlayStopped(VideoPlaybackController controller);
		public void onSeekStarted(VideoPlaybackController controller);
		public void onResumed(VideoPlaybackController controller);
	}
	
	private MediaPlayer mediaPlayer;
	private MoviePlayerView view;
	private int pendingPosition = 0;
	private int resourceId = 0;
	private Uri uri = null;
	private int seekPosition = 0;
	private PlaybackListener listener;

	public VideoPlaybackController(MoviePlayerView view) {
		this.view = view;
		view.setOnPlayStateChangeListener(this);
	}
	
	/**
	 * Changing the source drops the current player; createPlayer prefers the id over the Uri, so
	 * each setter clears the other.
	 */
	public void setResourceId(int resourceId) {
		releasePlayer();
		this.uri = null;
		this.resourceId = resourceId;
	}
	
	public void setUri(Uri uri) {
		releasePlayer();
		this.uri = uri;
		this.resourceId = 0;
	}
	
	private void createPlayer(int seekPosition) {
		releasePlayer();
		Context context = view.getContext();
		MediaPlayer mp = null;
		if (resourceId != 0) {
			mp  = MediaPlayer.create(context, resourceId);
		} else if (uri != null) {
			mp = MediaPlayer.create(context, uri);
		}

		// MediaPlayer.create returns null on failure, leaving no player; the callbacks then skip
		// playback but still notify the listener.
		if (mp != null) {
			mediaPlayer = mp;
			mediaPlayer.setOnSeekCompleteListener(this);
		}
	}

	@Override
	public void onStart2(MoviePlayerView view) {
		createPlayer((int)view.getDuration());
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (listener != null) {
			listener.onPlayStarted(this);
		}
	}
	
	@Override
	public void onSeekComplete(MediaPlayer player) {
		mediaPlayer.start();
		
	}

	@Override
	public void onFinish(MoviePlayerView view) {
		releasePlayer();
		if (listener != null) {
			listener.onPlayStopped(this);
		}
	}

	@Override
	public void onPause2(MoviePlayerView view, int position) {
		releasePlayer();
		seekPosition = position;
		if (listener != null) {
			listener.onSeekStarted(this);
		}
	}

	@Override
	public void onResume2(MoviePlayerView view) {
		createPlayer((int)view.getDuration());
		if (mediaPlayer != null) {
			// Playback restarts in onSeekComplete once this seek finishes, not here.
			mediaPlayer.seekTo(seekPosition);
		}
		if (listener != null) {
			listener.onResumed(this);
		}
	}

	@Override
	public void onSeek(MoviePlayerView view, int position) {
		// Only the position is kept; no new player exists until the next start or resume.
		releasePlayer();
		seekPosition = position;
	}
	
	public void pause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	public void stop() {
		releasePlayer();
	}

	public void setListener(PlaybackListener listener) {
		this.listener = listener;
	}
	
	private void releasePlayer() {
		if (mediaPlayer != null) {
			// stop and release are tried separately, so an error from stop, such as one raised in
			// a wrong player state, still lets release run.
			try {
				mediaPlayer.stop();
			} catch (Throwable t) {
				Logger2.logError(TAG, "failed: ", t);
			}
			try {
				mediaPlayer.release();
			} catch (Throwable t) {
				Logger2.logError(TAG, "failed: ", t);
			}
			mediaPlayer = null;
		}
	}
}
