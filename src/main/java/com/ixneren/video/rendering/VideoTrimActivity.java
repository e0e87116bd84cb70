/*
 * Lets the user choose a segment of a video file and, optionally, its length, playback speed and
 * volume, then returns those choices as result extras. Callers build the launching intent with
 * VideoTrimIntentBuilder and read the outcome through the static getters. Control changes pause
 * playback, update the range bar and labels, and call scheduleScriptUpdate. That call unloads the
 * player and, after a 500 ms debounce, loads a timeline built from the current fields. Offsets and
 * range bar values are in source-file milliseconds, while the play duration is in output
 * milliseconds, so the source span equals play duration times speedFactor. Strip thumbnails are
 * extracted by a background task after the first layout and kept in a small static cache.
 */
package com.ixneren.video.rendering;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.common.BoundedCache;
import com.ixneren.common.DurationFormat;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.FabController;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.TimelinePlayer;
import com.ixneren.common.android.ui.RangeBar;
import com.ixneren.common.android.video.GlMoviePlayerView;
import com.ixneren.common.android.video.MoviePlayerController;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.VideoMetadataCache;
import com.ixneren.common.geometry.Interpolation;

import java.io.IOException;
import java.util.Locale;

/**
 * Implements the player listener interfaces so MoviePlayerController callbacks arrive directly
 * here; menu clicks are declined by returning false.
 */
public class VideoTrimActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, MoviePlayerController.OnMovieStateListener, MoviePlayerController.OnPlayCompleteListener, MoviePlayerController.OnPlayErrorListener, MoviePlayerController.OnPlayerActionListener {
	private static final String TAG = VideoTrimActivity.class.getSimpleName();

	/**
	 * Input extra keys: VideoTrimIntentBuilder writes them and onCreate reads them, so both sides
	 * must use the same constants.
	 */
	private static final String EXTRA_VIDEO_PATH = "vp";
	private static final String EXTRA_PLAY_DURATION_MS = "dmi";
	private static final String EXTRA_ENABLE_DURATION_CONTROL = "dcbmi";
	private static final String EXTRA_ENABLE_SPEED_CONTROL = "sfcbmi";
	private static final String EXTRA_MAX_DURATION_MS = "maxdmli";
	private static final String EXTRA_MIN_DURATION_MS = "mindmli";
	private static final String EXTRA_RESUME_ON_PAUSE = "kelop";
	private static final String EXTRA_AUTO_PLAY = "kap";
	private static final String EXTRA_VIDEO_FILE_OFFSET_MS = "omi";
	private static final String EXTRA_SPEED_FACTOR = "sfi";
	private static final String EXTRA_VOLUME = "kvvi";
	private static final String EXTRA_CROP_INFO = "kcinf";
	private static final String EXTRA_TITLE_RES_ID = "keti";

	
	/**
	 * Result extra keys, distinct from the input keys; the static getters read them back with -1
	 * as the value for an absent extra.
	 */
	private static final String RESULT_VIDEO_FILE_OFFSET_MS = "omo";
	private static final String RESULT_VIDEO_PLAY_DURATION_MS = "dmo";
	private static final String RESULT_SPEED_FACTOR = "sfo";
	private static final String RESULT_VOLUME = "kvvo";

	/**
	 * Shared across activity instances and keyed by path plus thumbnail count, so reopening the
	 * same video at the same strip width reuses the bitmaps; it is created lazily on the loader's
	 * background thread.
	 */
	private static BoundedCache<String, Bitmap[]> thumbnailCache;
	
	private Handler handler = new Handler();

	private String videoPath;
	/**
	 * Start of the selected segment, in source-file milliseconds.
	 */
	private int videoFileOffsetMs;
	/**
	 * Output length after the speed change, in milliseconds, or -1 when the caller supplied none;
	 * the source span is this value times speedFactor.
	 */
	private int playDurationMs;
	private int totalDurationMs;
	private boolean durationChangeAllowed;
	private boolean speedChangeAllowed;
	/**
	 * Range limits in output milliseconds, with -1 meaning no limit; updateRangeBar scales them by
	 * speedFactor into source time.
	 */
	private int minDurationMs;
	private int maxDurationMs;
	private float speedFactor = 1.0f;
	private float volume = 1.0f;
	private boolean resumeOnPause;
	private boolean autoPlay;
	
	private RangeBar rangeBar;
	private GlMoviePlayerView playerView;
	private MoviePlayerController player;
	private TextView timeLabel;
	private TextView playTimeLabel;
	/**
	 * Makes onPlayError show its toast at most once per activity instance.
	 */
	private boolean durationErrorShown;

	private LinearLayout frameStrip;
	private SeekBar speedSeekBar;
	private SeekBar volumeSeekBar;
	private ImageView volumeButton;
	
	/**
	 * Crop values come from the EXTRA_CROP_INFO array in the order aspectRatio, cropX, cropZoom,
	 * centerX, centerY, and are passed unchanged to the timeline.
	 */
	private float aspectRatio;
	private float cropX;
	private float cropZoom;
	private float cropCenterX;
	private float cropCenterY;
	
	public static int getVideoFileOffsetMs(Intent data) {
		return data.getIntExtra(RESULT_VIDEO_FILE_OFFSET_MS, -1);
	}
	
	/**
	 * finishWithResult puts the duration only when duration control was enabled, so -1 here means
	 * that control was off.
	 */
	public static int getPlayDurationMsExtra(Intent data) {
		return data.getIntExtra(RESULT_VIDEO_PLAY_DURATION_MS, -1);
	}
	
	
	/**
	 * Present only when speed control was enabled; otherwise this returns -1.
	 */
	public static float getSpeedFactorExtra(Intent data) {
		return data.getFloatExtra(RESULT_SPEED_FACTOR, -1f);
	}
	
	public static float getVolumeExtra(Intent data) {
		return data.getFloatExtra(RESULT_VOLUME, -1f);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_trim);
		
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		videoPath = extras.getString(EXTRA_VIDEO_PATH);
		
		// Set before any early return, so finishing because the file is missing or its duration is
		// unreadable reports a cancelled result.
		setResult(RESULT_CANCELED);

		if (!FileUtils.exists(videoPath)) {
			Toast.makeText(this, R.string.missing_video_file, Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		// A -1 default marks a duration the caller did not supply; a missing offset defaults to
		// the start of the file.
		playDurationMs = extras.getInt(EXTRA_PLAY_DURATION_MS, -1);
		maxDurationMs = extras.getInt(EXTRA_MAX_DURATION_MS, -1);
		minDurationMs = extras.getInt(EXTRA_MIN_DURATION_MS, -1);		
		videoFileOffsetMs = extras.getInt(EXTRA_VIDEO_FILE_OFFSET_MS, 0);
		speedFactor = extras.getFloat(EXTRA_SPEED_FACTOR, 1.0f);
		volume = extras.getFloat(EXTRA_VOLUME, 1.0f);
		resumeOnPause = extras.getBoolean(EXTRA_RESUME_ON_PAUSE);
		autoPlay = extras.getBoolean(EXTRA_AUTO_PLAY);
		
		int titleResId = extras.getInt(EXTRA_TITLE_RES_ID, 0);
		if (titleResId != 0) {
			setTitle(titleResId);
		} 
		
		durationChangeAllowed = extras.getBoolean(EXTRA_ENABLE_DURATION_CONTROL, false);
		speedChangeAllowed = extras.getBoolean(EXTRA_ENABLE_SPEED_CONTROL, false);
	
		// Without crop info, the video's own ratio is used (16:9 when unknown), with no zoom and a
		// centred crop.
		float[] cropInfo = extras.getFloatArray(EXTRA_CROP_INFO);
		if (cropInfo != null) {
			aspectRatio = cropInfo[0];
			cropX = cropInfo[1];
			cropZoom = cropInfo[2];
			cropCenterX = cropInfo[3];
			cropCenterY = cropInfo[4];
		} else {
			aspectRatio = VideoMetadataCache.getInstance().getRatioOrDefault(videoPath, 16f/9);
			cropX = 0;
			cropZoom = 1;
			cropCenterX = 0.5f;
			cropCenterY = 0.5f;
		}
		
		// The total duration bounds every later offset and span calculation, so the activity
		// cannot continue without it.
		try {
			totalDurationMs = (int) VideoMetadataCache.getInstance().getDuration(videoPath);
		} catch (IOException e) {
			Logger2.logWarning(TAG, "Failed to get video totalVideoDuration for: " + videoPath);
			finish();
			return;
		}
		
		// An offset past the end would leave no playable span, so it falls back to the file start;
		// an offset exactly equal to the duration is kept.
		if (videoFileOffsetMs > totalDurationMs) {
			videoFileOffsetMs = 0;
		}
		
		findViewById(R.id.video_player_container).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pausePlayback();
			}
		});
		
		frameStrip = (LinearLayout) findViewById(R.id.frame_strip);
		// The strip's width and height are zero until layout, and loadThumbnails sizes its
		// thumbnails from them; the listener removes itself so the strip is filled only once.
		frameStrip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {	
			@Override
			public void onGlobalLayout() {
				frameStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				loadThumbnails();
			}
		});
		
		rangeBar = (RangeBar) findViewById(R.id.frame_strip_range_bar);
		
		// With range change off, the user can only move the window, and the play duration stays
		// fixed.
		rangeBar.setRangeChangeAllowed(durationChangeAllowed);
		updateRangeBar();
		// Starting any drag pauses playback. Only user-made changes call onRangeChanged, so
		// programmatic updates from updateRangeBar are ignored.
		rangeBar.setOnSeekBarChangeListener(new RangeBar.SeekBarChangeListener() {
			@Override
			public void onStartTrackingFrom(RangeBar slider) {
				pausePlayback();
			}
			

			@Override
			public void onStopTrackingFrom(RangeBar slider) {
				AnalyticsProvider.getAnalytics().logEvent("videoTrimActivity_durationChanged", new String[]{"from"});

			}

			@Override
			public void onStartTrackingTo(RangeBar slider) {
				pausePlayback();
			}
			
			@Override
			public void onStopTrackingTo(RangeBar bar) {
				AnalyticsProvider.getAnalytics().logEvent("videoTrimActivity_durationChanged", new String[]{"to"});
			}
			
			@Override
			public void onStartTrackingRange(RangeBar bar) {
				pausePlayback();
			}
			
			@Override
			public void onStopTrackingRange(RangeBar bar) {
				AnalyticsProvider.getAnalytics().logEvent("videoTrimActivity_durationChanged", new String[]{"range"});
			}

			@Override
			public void onFromChanged(RangeBar slider, int progressFrom, boolean fromUser) {
				if (fromUser) {
					VideoTrimActivity.this.onRangeChanged();
				}
			}
			
			@Override
			public void onToChanged(RangeBar slider, int progressTo, boolean fromUser) {
				if (fromUser) {
					VideoTrimActivity.this.onRangeChanged();
				}
			}
			
			@Override
			public void onRangeChanged(RangeBar slider, int progressFrom, int progressTo, boolean fromUser) {
				if (fromUser) {
					VideoTrimActivity.this.onRangeChanged();
				}
				
			}
		});
		
		FabController fabController = new FabController(this);
		fabController.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithResult();
			}
		});
		fabController.setIconRes(R.drawable.vrl_ic_accept);
		fabController.placeAt(rangeBar, FabController.HorizontalAnchor.INNER_RIGHT, -1000, FabController.VerticalAnchor.CENTER_ON_TOP, 0);
		fabController.show();
		

		// The speed bar has five fixed steps, and the incoming factor is snapped to one by
		// thresholds: 1.25 lands on position 3 (1.5x), 1.8 on position 4 (2x), and 0.6 on position
		// 0 (0.5x).
		if (speedChangeAllowed) {
			findViewById(R.id.speed_seekbar_container).setVisibility(View.VISIBLE);
			speedSeekBar = (SeekBar) findViewById(R.id.speed_seekbar);
			// The drawn centre line marks position 2, the 1x step.
			speedSeekBar.setBackground(new CenterLineDrawable());
			
			// Seek bar positions: 0.5x, 0.75x, 1x, 1.5x, 2x
			int pos;
			if (speedFactor < 0.75f) {
				pos = 0;
			} else if (speedFactor < 1) {
				pos = 1;
			} else if (speedFactor > 1.75) {
				pos = 4;
			} else if (speedFactor > 1) {
				pos = 3;
			} else {
				pos = 2;
			}
			speedSeekBar.setProgress(pos);
			
			speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Speed changes the source span for the same play duration, so the range bar
					// limits, the volume state, the timeline and the labels are all recomputed.
					if (fromUser) {
						pausePlayback();
						
						if (progress == 0) {
							speedFactor = 0.5f;
						} else if (progress == 1) {
							speedFactor = 0.75f;
						} else if (progress == 2) {
							speedFactor = 1f;
						} else if (progress == 3) {
							speedFactor = 1.5f;
						} else {
							speedFactor = 2f;
						}
						
						updateRangeBar();
						updateVolumeButton();
						scheduleScriptUpdate();
						updateTimeLabels();
						
						AnalyticsProvider.getAnalytics().logEvent("videoTrimActivity_speedChanged", new String[]{String.valueOf(speedFactor)});
					}
					
				}
			});
		}
		
		timeLabel = (TextView) findViewById(R.id.label_time);
		playTimeLabel = (TextView) findViewById(R.id.label_play_time);
		durationErrorShown = false;
		
		// Volume maps to ten steps, and the initial progress truncates, so a volume of 0.75 starts
		// at step 7. The thumb is made invisible and VolumeDrawable shows the level instead.
		volumeSeekBar = (SeekBar) findViewById(R.id.volume_seekbar);
		volumeSeekBar.setMax(10);
		volumeSeekBar.getThumb().mutate().setAlpha(0);
		volumeSeekBar.setProgress((int) (volume * 10.0f));
		volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			// Volume when the drag began; the timeline is rebuilt once, when the drag ends at a
			// different value, rather than on every step.
			private float volumeAtTouch;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (volume != volumeAtTouch) {
					scheduleScriptUpdate();
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				volumeAtTouch = volume;
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Volume changes are ignored unless the speed is 1x, which matches
				// updateVolumeButton showing the muted icon at other speeds.
				if (fromUser && speedFactor == 1.0f) {

					float newVolume = progress / 10.0f;
					if (volume == newVolume) {
						return;
					}
					
					pausePlayback();
					volume = newVolume;
					updateVolumeButton();
					AnalyticsProvider.getAnalytics().logEvent("videoTrimActivity_volumeChanged", new String[]{String.valueOf(volume)});
				}
				
			}
		});
		
		volumeButton = (ImageView) findViewById(R.id.volume_button);
		
		updateVolumeButton();

		updateTimeLabels();
		
		initPlayer();
	}

	/**
	 * A new VolumeDrawable is set on each call so the bar's background reflects the current
	 * volume. The icon shows off at volume 0 or at any speed other than 1x, down up to 0.5, and up
	 * above that; the tint is lighter when the speed is not 1x.
	 */
	private void updateVolumeButton() {
		
		volumeSeekBar.setBackground(new VolumeDrawable());
		if (volume == 0 || speedFactor != 1) {
			volumeButton.setImageResource(R.drawable.ic_volume_off_gray);
		} else if (volume <= 0.5f) {
			volumeButton.setImageResource(R.drawable.ic_volume_down_gray);
		} else {
			volumeButton.setImageResource(R.drawable.ic_volume_up_gray);
		}
		
		if (speedFactor == 1) {
			volumeButton.setColorFilter(0xFF888888);
		} else {
			volumeButton.setColorFilter(0xFFAAAAAA);
		}
	}

	/**
	 * The min and max limits are play durations, so they are scaled to source time: a 10000 ms
	 * maximum at 2x allows a 20000 ms window. The window runs from the offset for the timeline
	 * duration, which is capped at the end of the file.
	 */
	private void updateRangeBar() {
		if (durationChangeAllowed) {
			if (maxDurationMs != -1) {
				rangeBar.setMaxProgressRange((int) (maxDurationMs * speedFactor));				
			}
			
			if (minDurationMs != -1) {
				rangeBar.setMinProgressRange((int) (minDurationMs * speedFactor));
			}
		}
		
		rangeBar.setProgressRange(totalDurationMs, videoFileOffsetMs, (int)(videoFileOffsetMs + getTimelineDurationMs()));
	}

	private void initPlayer() {
		playerView = (GlMoviePlayerView) findViewById(R.id.video_player);
		// The player and its listeners must exist before scheduleScriptUpdate runs, because that
		// method calls player.load.
		player = new MoviePlayerController(playerView, new TimelinePlayer(this));
		player.setPlayerActionListener(this);
		player.setStateListener(this);
		player.setPlayEndListener(this);
		player.setPlayErrorListener(this);
		playerView.setShowTimeLine(GlMoviePlayerView.TimeLineMode.SLIDER_ON_PAUSE);
		playerView.setMovieScaleType(GlMoviePlayerView.ScaleType.FIT_CENTER);
		playerView.setMovieAspectRatio(aspectRatio);
		playerView.setShowPlayButton(true);
		playerView.setShowShareButton(false);
		
		scheduleScriptUpdate();
	}

	/**
	 * Reads the fields when it runs, not when it is scheduled, so the last of several quick
	 * changes wins. A build failure ends the activity without setting an OK result.
	 */
	private Runnable applyScriptRunnable = new Runnable() {
		
		@Override
		public void run() {
			try {
				TimelineBuilder2 timeline = TimelineFactory.createVideoTimeline(
						aspectRatio, 
						videoPath, 
						videoFileOffsetMs,
						getPlayDurationMs(),
						cropCenterX,
						cropCenterY,
						cropX,
						cropZoom,
						speedFactor,
						volume,
                        null
						);
				
				Logger2.logError(TAG, "Created script: volume: " + volume + " videoFileOffsetMs: " + videoFileOffsetMs + ", userPlayDuration: " + getPlayDurationMs());
				
				player.load(timeline);
			} catch (IOException e) {
				Logger2.logError(TAG, "error creating script: ", e);
				Toast.makeText(VideoTrimActivity.this, R.string.vrl_lib_error_playing_video_file, Toast.LENGTH_LONG).show();
				finish();
			}
		}
	};


	/**
	 * Unloads the current timeline at once, then replaces any pending rebuild with one 500 ms
	 * later, so a burst of changes inside that window gives a single rebuild.
	 */
	private void scheduleScriptUpdate() {
		player.load(null);
		handler.removeCallbacks(applyScriptRunnable);
		handler.postDelayed(applyScriptRunnable, 500);
	}

	@Override
	public void onPlayStarted(MoviePlayerController controller) {
		// Resumes only when playback is not already active.
		resumePlayer();
	}

	@Override
	public void onPlayPaused(MoviePlayerController controller) {
	}

	@Override
	public void onPlayEnded(MoviePlayerController controller) {
		pausePlayback();
	}

	@Override
	public void onMovieStarted(MoviePlayerController controller) {
		startTimeUpdates();
	}

	@Override
	public void onMovieStopped(MoviePlayerController controller) {
		// Passes -1 as the position, the same value pausePlayback uses, and resets the labels to
		// the selected range.
		rangeBar.setCurrentPosition(-1);
		updateTimeLabels();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return false;
	}

	@Override
	public void onPlayComplete(MoviePlayerController controller) {
		// With resumeOnPause the segment loops by resuming; otherwise the position marker is reset
		// to -1.
		if (resumeOnPause) {
			resumePlayer();	
		} else {
			rangeBar.setCurrentPosition(-1);
		}
	}

	@Override
	public void onPlayError(MoviePlayerController controller) {
		if (!durationErrorShown) {
			Toast.makeText(this, R.string.vrl_lib_error_playing_video_file, Toast.LENGTH_SHORT).show();;
			durationErrorShown = true;
		}
		
		// The error is then handled as a completion, so with resumeOnPause the player resumes
		// again.
		onPlayComplete(controller);
	}
	
	void onRangeChanged() {
		// The offset is read from the bar's start and clamped to the file. The play duration is
		// the selected source span divided by speed, so a 6000 ms span at 1.5x gives 4000 ms. The
		// compound division truncates back to int, so 1000 ms at 0.75x gives 1333.
		videoFileOffsetMs = rangeBar.getProgressFrom();
		videoFileOffsetMs = Interpolation.clamp(videoFileOffsetMs, 0, totalDurationMs);
		if (durationChangeAllowed) {
			playDurationMs = rangeBar.getProgressTo() - rangeBar.getProgressFrom();
			playDurationMs/=speedFactor;
		}
		updateRangeBar();
		scheduleScriptUpdate();
		updateTimeLabels();
	}
	

	@Override
	public void onBackPressed() {
		// Back returns the current selection as an OK result rather than cancelling.
		finishWithResult();
	}
	
	/**
	 * Volume is always returned, and the duration and speed only when their controls were enabled;
	 * the duration sent is the capped value from getPlayDurationMs, not the raw field.
	 */
	void finishWithResult() {
		Intent result = new Intent();
		Logger2.logError(TAG, "Setting new video videoFileOffsetMs: " + videoFileOffsetMs);
		result.putExtra(RESULT_VIDEO_FILE_OFFSET_MS, videoFileOffsetMs);
		if (durationChangeAllowed) {
			result.putExtra(RESULT_VIDEO_PLAY_DURATION_MS, getPlayDurationMs());
		}
		if (speedChangeAllowed) {
			result.putExtra(RESULT_SPEED_FACTOR, speedFactor);
		}
		
		result.putExtra(RESULT_VOLUME, volume);

		setResult(RESULT_OK, result);
		finish();
	}

	private void loadThumbnails() {

		// Thumbnails start square to the strip height and are then fitted to the width: a strip
		// 1080 px wide and 120 px high gives 1080/120 + 1 = 10 thumbnails of 108 px each.
		int stripHeight = frameStrip.getHeight();
		int thumbnailWidth = stripHeight;
		
		final int targetWidth = frameStrip.getWidth();		
		final int count = targetWidth / thumbnailWidth + 1;
		
		final ImageView[] thumbnailViews = new ImageView[count];
		
		final int realWidth = (int) (((float)targetWidth) / count);

		for (int i = 0; i < count; ++i) {
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(realWidth, stripHeight);
			ImageView iv = new ImageView(VideoTrimActivity.this);
			iv.setLayoutParams(p);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setBackgroundColor(0x60FFFFFF);
			frameStrip.addView(iv);
			thumbnailViews[i] = iv;
			
			// 1px transparent separator between thumbnails
			if (i < count - 1) {
				View v = new View(VideoTrimActivity.this);
				v.setBackgroundColor(Color.TRANSPARENT);
				frameStrip.addView(v, 1, stripHeight);
			}
		}
		
		// Runs off the UI thread and publishes each index once its bitmap is ready;
		// onProgressUpdate then sets that bitmap on the matching view on the UI thread. It uses
		// thumbnailViews and count from the enclosing call.
		class ThumbnailLoaderTask extends AsyncTask<String, Integer, Void> {
			Bitmap[] thumbnails = new Bitmap[count];
			
			@Override
			protected Void doInBackground(String... params) {
				String videoPath = params[0];
				// The key includes the count, so a different strip width extracts a fresh set.
				String thumbnailsKey = videoPath + ":" + thumbnails.length;
				if (thumbnailCache == null) {
					thumbnailCache = new BoundedCache<String, Bitmap[]>(5);	
				}
				
				if (thumbnailCache.get(thumbnailsKey) != null) {
					thumbnails = thumbnailCache.get(thumbnailsKey);
					Logger2.logError(TAG, "Fetched thumbnails from the cache");
					
					// Cached bitmaps are still delivered through publishProgress so that the views
					// are only touched on the UI thread.
					for (int i = 0; i < count; ++i) {
						publishProgress(i);
					}
					
				} else {
	
					Uri uri = Uri.parse(videoPath);
					MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
					mediaMetadataRetriever.setDataSource(VideoTrimActivity.this, uri);
					
					for (int i = 0; i < count; ++i) {
						// Frame time in microseconds
						long time = totalDurationMs * 1000L / count * i;
						// Frames are evenly spaced from the start: for a 60000 ms video and 10
						// thumbnails, the time steps by 6,000,000 us, and the last frame is taken
						// at 54 s.
						Bitmap frame = mediaMetadataRetriever.getFrameAtTime(time);
						if (frame != null) {
							// Scaled to the thumbnail width while keeping the frame's aspect, so
							// 1920x1080 at width 108 becomes 60 px high; CENTER_CROP then fills
							// the view.
							int targetHeight = (realWidth * frame.getHeight()) / frame.getWidth();
							thumbnails[i] = Bitmap.createScaledBitmap(frame, realWidth, targetHeight, false);
						} else {
							Logger2.logWarning(TAG, "Can't get thumbnail # " + i + " at time: " + time + " us.");
							// A missing frame repeats the previous thumbnail; if the first frame
							// is missing, its entry stays null and its view shows only its
							// background colour.
							if (i > 0) {
								thumbnails[i] = thumbnails[i - 1];
							}
						}
						
						Logger2.logError(TAG, "Fetched thumbnail # " + i + " at time: " + time + " us.");
						
						publishProgress(i);
					}
					
					try {
						mediaMetadataRetriever.release();
					} catch (IOException e) {
						Logger2.logWarning(TAG, "can't release retriever for: " + videoPath);
					}
					// Stored only after every index has been processed.
					thumbnailCache.put(thumbnailsKey, thumbnails);
				}
				
				return null;
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				int i = values[0];
				Bitmap bm = thumbnails[i];
				thumbnailViews[i].setImageBitmap(bm);
			}	
		}
		
		ThumbnailLoaderTask task = new ThumbnailLoaderTask();
		task.execute(videoPath);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with startSession in onStart, so the analytics session covers the time the
		// activity is started.
		AnalyticsProvider.getAnalytics().endSession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsProvider.getAnalytics().startSession(this);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// The player is null when onCreate finished early, before initPlayer ran.
		if (player != null) {
			player.pauseView();
		}
		
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (player != null) {
			player.resumeView();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending timeline rebuild and any time-update loop before releasing the view,
		// so neither runs against a released player.
		handler.removeCallbacksAndMessages(null);

		if (player != null) {
			player.releaseView();
		}
	}
	
	private void resumePlayer() {
		if (!player.isPlaybackActive()) {
			player.resumePlayback();
		}
	}
	
	private void startTimeUpdates() {
		
		// Reposts itself every 50 ms while playback is active and stops at the first tick after it
		// is not. Playback progress is mapped to source time: a factor of 0.5 with 4000 ms of play
		// at 1.5x and an offset of 2000 gives 5000 ms.
		handler.postDelayed(
				new Runnable() {
					@Override
					public void run() {
						if (player.isPlaybackActive()) {
							int time = (int) (playerView.getCurrentTimeFactor() * getPlayDurationMs() * speedFactor) + videoFileOffsetMs;
							rangeBar.setCurrentPosition(time);
							
							
							DurationFormat.Style durationFormat = DurationFormat.Style.MM_SS;
							String timeStr = DurationFormat.format(Locale.getDefault(), time, durationFormat);
							timeLabel.setText(timeStr);

							startTimeUpdates();
						}
					}
				}, 50);
	}

	private long getTimelineDurationMs() {
		// Source-file span of the selection, capped at what remains after the offset: 10000 ms of
		// play at 2x with offset 25000 in a 30000 ms file gives min(20000, 5000) = 5000.
		return (long) Math.min(playDurationMs * speedFactor, totalDurationMs - videoFileOffsetMs);
	}
	
	private int getPlayDurationMs() {
		// Output duration under the same cap, converted back through the speed: the same case
		// gives min(10000, 2500) = 2500.
		return (int) Math.min(playDurationMs, (totalDurationMs - videoFileOffsetMs) / speedFactor);
	}

	private class CenterLineDrawable extends Drawable {

		private Paint p;
		private int halfLen;
		
		CenterLineDrawable() {
			p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setColor(Color.DKGRAY);
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(DisplayUtil.dpToPx(VideoTrimActivity.this, 2));
			halfLen = (int) DisplayUtil.dpToPx(VideoTrimActivity.this, 8);
		}
		
		@Override
		public void setAlpha(int alpha) {
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}

		@Override
		public void draw(Canvas canvas) {
			int h = canvas.getHeight();
			int w = canvas.getWidth();
			int centerX = w/2;
			int centerY = h/2;
			canvas.drawLine(centerX, centerY - halfLen, centerX, centerY + halfLen, p);
		}
	}
	
	/**
	 * Draws a right triangle rising from left to right as the volume outline, with a similar
	 * filled triangle scaled by volume in both width and height: at 0.5 the fill reaches half the
	 * width and half the height.
	 */
	private class VolumeDrawable extends Drawable {

		private Paint fillPaint;
		private Paint strokePaint;
		Path path;
		
		VolumeDrawable() {
			path = new Path();
			
			fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			fillPaint.setStyle(Paint.Style.FILL);
			fillPaint.setColor(0xFFAAAAAA);
			
			strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			strokePaint.setColor(0xFF666666);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(DisplayUtil.dpToPx(VideoTrimActivity.this, 1));
		}
		
		@Override
		public void setAlpha(int alpha) {
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}

		
		
		@Override
		public void draw(Canvas canvas) {
			int centerY = canvas.getHeight() / 2;
			int w = canvas.getWidth();
			int padding = (int) DisplayUtil.dpToPx(VideoTrimActivity.this, 4);
			int halfLen2 = (int) DisplayUtil.dpToPx(VideoTrimActivity.this, 2);
			// Leaves 2 dp between the top of the triangle and the top edge.
			int halfLen = centerY - halfLen2;
			float startX = padding;
			float endX = w - padding;
			float fillX = startX + (w - padding * 2) * volume;
			
			// Filled triangle proportional to the current volume
			if (volume > 0) {
				path.reset();
				path.moveTo(startX, centerY);
				path.lineTo(fillX, centerY);
				path.lineTo(fillX, centerY - halfLen * volume);
				path.close();
				canvas.drawPath(path, fillPaint);
			}
			
			// Outline of the full volume triangle
			path.reset();
			path.moveTo(startX, centerY);
			path.lineTo(endX, centerY);
			path.lineTo(endX, centerY - halfLen);
			path.close();
			canvas.drawPath(path, strokePaint);
		}
	}
	
	private void pausePlayback() {
		// Does nothing when playback is already stopped; otherwise it stops, clears the position
		// and restores the range labels.
		if (player.isPlaybackActive()) {
			player.stop();
			rangeBar.setCurrentPosition(-1);
			updateTimeLabels();
		}
	}

	private void updateTimeLabels() {
		// The range label shows the source-file start and end. The play label shows the output
		// duration, and values under one second appear as tenths, so 750 ms gives "0.7".
		String timeText = DurationFormat.format(Locale.getDefault(), videoFileOffsetMs, DurationFormat.Style.MM_SS) + " - ";
		timeText += DurationFormat.format(Locale.getDefault(), videoFileOffsetMs + getTimelineDurationMs(), DurationFormat.Style.MM_SS);
		timeLabel.setText(timeText);
		
		String playTimeText;
		if (getPlayDurationMs() < 1000) {
			playTimeText = "0." + (getPlayDurationMs() / 100);
		} else {
			playTimeText = DurationFormat.format(Locale.getDefault(), getPlayDurationMs(), DurationFormat.Style.MM_SS);
		}
		playTimeLabel.setText(playTimeText);
	}
	
	/**
	 * Fluent builder for the launching intent; its setters write the keys onCreate reads, and
	 * unset extras fall back to onCreate's defaults. A video path is needed, because onCreate
	 * finishes at once when the file does not exist.
	 */
	public static class VideoTrimIntentBuilder {
		private Intent intent;
		
		public VideoTrimIntentBuilder(Context context) {
			intent = new Intent(context, VideoTrimActivity.class);
		}
		
		public VideoTrimIntentBuilder setVideoPath(String path) {
			intent.putExtra(EXTRA_VIDEO_PATH, path);
			return this;
		}
		
		public VideoTrimIntentBuilder setVideoFileOffsetMs(int videoFileOffsetMs) {
			intent.putExtra(EXTRA_VIDEO_FILE_OFFSET_MS, videoFileOffsetMs);
			return this;
		}
		
		public VideoTrimIntentBuilder setPlayDurationMs(int videoDurationMs) {
			intent.putExtra(EXTRA_PLAY_DURATION_MS, videoDurationMs);
			return this;
		}
		
		public VideoTrimIntentBuilder setMinDurationMs(int minDurationMs) {
			intent.putExtra(EXTRA_MIN_DURATION_MS, minDurationMs);
			return this;
		}
		
		public VideoTrimIntentBuilder setSpeedFactor(float sf) {
			intent.putExtra(EXTRA_SPEED_FACTOR, sf);
			return this;
		}
		
		public VideoTrimIntentBuilder setVolume(float volume) {
			intent.putExtra(EXTRA_VOLUME, volume);
			return this;
		}
		
		public VideoTrimIntentBuilder enableDurationControl() {
			intent.putExtra(EXTRA_ENABLE_DURATION_CONTROL, true);
			return this;
		}
		
		public VideoTrimIntentBuilder enableSpeedControl() {
			intent.putExtra(EXTRA_ENABLE_SPEED_CONTROL, true);
			return this;
		}
		
		public VideoTrimIntentBuilder setResumeOnPause() {
			intent.putExtra(EXTRA_RESUME_ON_PAUSE, true);
			return this;
		}
		
		public VideoTrimIntentBuilder setAutoPlay() {
			intent.putExtra(EXTRA_AUTO_PLAY, true);
			return this;
		}
		
		public VideoTrimIntentBuilder setCropInfo(float aspectRatio, float cropX, float cropZoom, float centerX, float centerY) {
			// The array order must match the indices onCreate reads: ratio, cropX, zoom, centerX,
			// centerY.
			intent.putExtra(EXTRA_CROP_INFO, new float[]{aspectRatio, cropX, cropZoom, centerX, centerY});
			return this;
		}
		
		public VideoTrimIntentBuilder setTitleResId(int titleResId) {
			intent.putExtra(EXTRA_TITLE_RES_ID, titleResId);
			return this;
		}
		
		public Intent build() {
			return intent;
		}
	}
}
