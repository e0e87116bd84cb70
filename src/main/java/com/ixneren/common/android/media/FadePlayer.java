/*
 * Wraps an AudioPlayer and fades it out over a window set by setFade, given as a start position
 * and a duration in milliseconds. Calling play, or setFade while playing, starts a daemon Timer
 * that lowers a 0 to 100 level step by step and pauses the player when the level reaches 0. Each
 * level maps to a gain through a logarithmic curve, scaled by the per-channel gains from
 * setVolume. stop, pause and release cancel the timer. The timer thread and callers share volume,
 * player and fadeTimer.
 */
package com.ixneren.common.android.media;

import com.ixneren.common.Callbacks;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;

import java.util.Timer;
import java.util.TimerTask;

public class FadePlayer {
	private static final String logTag = FadePlayer.class.getSimpleName();

	private int fadeStart = 0;

	private int fadeDuration = 0;

	private Timer fadeTimer = null;

	/**
	 * Fade level from 0 (silent) to 100 (full), not the gain sent to the player; adjustVolume
	 * converts it.
	 */
	private float volume;

	private AudioPlayer player;

	private float leftGain = 1.0f;

	private float rightGain = 1.0f;;

	FadePlayer(AudioPlayer player) {
		this.player = player;
	}

	public void stop() {
		if (this.player != null) {
			this.player.stop();
		}
		this.cancelFade();
	}

	public void play() {
		if (this.player != null) {
			try {
				player.start();

				if (fadeDuration > 0) {
					this.startFadeOut();
				} else {
					this.cancelFade();
					// Without a fade, playback starts at full level, and adjustVolume(0) applies
					// the top of the curve, factor 1.
					this.volume = 100;
					this.adjustVolume(0);

				}
			} catch (IllegalStateException e) {
				Logger2.logError(logTag, "error: ", e);
			}
		}
	}

	public void pause() {
		try {
			if ((this.player != null) && (this.player.isPlaying())) {
				this.player.pause();
			}
		} catch (IllegalStateException e) {
			Logger2.logWarningMessage(logTag, "Caught IllegalStateException: " + e.getLocalizedMessage());
		}
		this.cancelFade();
	}

	public void release() {
		if (this.player != null) {
			try {
				this.player.release();
			} catch (IllegalStateException e) {
				Logger2.logError(logTag, "Error: ", e);
			}
			this.player = null;
		}
		this.cancelFade();
	}

	public void seekTo(int positionInMillis) {
		if (this.player != null) {
			this.player.seekTo(positionInMillis);
		}
	}

	void setSeekCompleteListener(Runnable runnable) {
		if (this.player != null) {
			this.player.setSeekCompleteListener(runnable);
		}

	}

	public boolean isPlaying() {
		if (this.player != null) {
			try {
				return this.player.isPlaying();
			} catch (IllegalStateException e) {
				return false;
			}
		}
		return false;
	}

	int getCurrentPosition() {
		if (this.player != null) {
			return (int) this.player.getCurrentPosition();
		}
		// -1 signals that the player was released.
		return -1;
	}

	/**
	 * Takes effect at once when playing, otherwise on the next play.
	 */
	void setFade(int fadeStart, int fadeDuration) {
		this.fadeStart = fadeStart;
		this.fadeDuration = fadeDuration;

		if (this.isPlaying()) {
			this.startFadeOut();
		}
	}

	void setCallback(Callbacks.Callback<String> callback) {
		if (this.player != null) {
			this.player.setErrorListener(callback);
		}
	}

	void setVolume(float left, float right) {
		// Kept so that later fade steps scale these gains instead of overwriting them.
		this.leftGain = left;
		this.rightGain = right;
		this.player.setVolume(left, right);
	}

	private void startFadeOut() {
		this.cancelFade();

		// Nothing to do here, no fadeout
		if (this.fadeDuration == 0) {
			return;
		}

		final float step;
		int time = this.fadeDuration;
		// Milliseconds until the fade begins. If playback is already past fadeStart, the elapsed
		// part is cut from the duration and the level starts lower: 2000 ms into a 5000 ms fade
		// gives time 3000 and volume 100 * 3000 / 5000 = 60.
		int delay = (int) (this.fadeStart - this.player.getCurrentPosition());

		this.volume = 100;

		if (delay < 0) {
			time += delay;
			delay = 0;
			
			float remainingFraction = (float) time / this.fadeDuration; 
			this.volume *= remainingFraction;
		}
			
		
		Logger2.logError(logTag, "Setting Fadeout thread. Initial vol: " + this.volume + ", delay: " + delay + ", duration: " + time);
		
		this.adjustVolume(0);

		// When the fade is already over, the level was clamped to 0 above and no timer is needed.
		if (time <= 0) {
			return;
		}

		// Aims for 100 one-point steps over time. Short fades use 100 ms ticks with larger steps:
		// 5000 ms gives period 50, so step -2 every 100 ms for 50 ticks. Long fades keep step -1:
		// 20000 ms gives -1 every 200 ms. Under 100 ms, period becomes 1 and a single step of -100
		// silences the player.
		int period = time / 100;
		if (period == 0) {
			period = 1;
		}
		if (period < 100) {
			step = -100f / period;
			period = 100;
		} else {
			step = -1f;
		}

		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				FadePlayer.this.adjustVolume(step);

				// adjustVolume clamps at 0, so this exact comparison is met on the tick that
				// empties the level.
				if (volume == 0) {
					try {
						if ((FadePlayer.this.player != null) && (FadePlayer.this.player.isPlaying())) {
							FadePlayer.this.player.pause();
						}
					} catch (IllegalStateException e) {
						Logger2.logError(logTag, "Error: ", e);
					}
					FadePlayer.this.cancelFade();
				}

			}

		};
		synchronized (this) {
			// A daemon timer, so its thread never keeps the process alive. It is created under the
			// same lock that cancelFade holds.
			fadeTimer = new Timer(true);
			fadeTimer.schedule(task, delay, period);
		}
	}

	/**
	 * Cancels and purges pending ticks, then drops the timer so a later startFadeOut creates a
	 * fresh one, since a cancelled Timer cannot schedule again.
	 */
	private synchronized void cancelFade() {
		if (fadeTimer != null) {
			fadeTimer.cancel();
			fadeTimer.purge();
			fadeTimer = null;
		}
	}

	private void adjustVolume(float delta) {
		this.volume += delta;

		if (this.volume < 0) {
			this.volume = 0;
		} else if (this.volume > 100) {
			this.volume = 100;
		}

		// Maps level v to gain as 1 - ln(100 - v) / ln(100). At v = 100 the log of 0 makes this
		// infinite, and it is clamped to 1. v = 90 gives 0.5 and v = 50 about 0.15, so the gain
		// drops mostly early in the fade; v = 0 gives 0.
		float volumeFactor = 1 - (float) Math.log(100 - this.volume) / (float) Math.log(100);
		if (volumeFactor < 0) {
			volumeFactor = 0;
		} else if (volumeFactor > 1) {
			volumeFactor = 1;
		}

		if (this.player != null) {
			try {
				player.setVolume(leftGain * volumeFactor, rightGain * volumeFactor);
				Logger2.logError(logTag, "Set volume factor to: " + volumeFactor);
				Logger2.logError(logTag, "Final L/R volume are: L=" + (leftGain * volumeFactor) + ", R=" + (rightGain * volumeFactor));
			} catch (IllegalStateException ex) {
				Logger2.logError(logTag, "Can not set volume");
				AppLog.getLogger().logMessage("Crashing on Volume=" + volumeFactor);
				AppLog.getLogger().logException(ex);
			}
			

		}
	}

}
