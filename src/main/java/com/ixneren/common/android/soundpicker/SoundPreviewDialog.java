/*
 * Shows a dialog that previews a sound and lets the user select it, in one of two modes. A local
 * Sound plays from app resources or a file; a remote ContentItem plays its cached preview MP3 and
 * downloads its content pack when selected. Playback starts on background threads, and the stopped
 * flag, checked under the dialog's lock, makes a late player release itself if the dialog was
 * stopped in the meantime. onSelected runs after selection, and in remote mode only after the pack
 * installs.
 */
package com.ixneren.common.android.soundpicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.common.DurationFormat;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AndroidFileUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.NetworkUtils;
import com.ixneren.common.android.media.model.Sound;
import com.ixneren.common.Callback;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.packs.ContentPacks;
import com.ixneren.content.packs.ContentPacksHolder;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SoundPreviewDialog extends Dialog {
	private static final String TAG = "c";

	private MediaPlayer mediaPlayer;
	private Activity activity;
	private final Sound sound;
	private final ContentItem contentItem;
	private String cacheDir;
	private TextView actionDescriptionView;
	private final Runnable onSelected;
	/** Set by stopPlayback and cleared by show; guarded by this dialog. */
	private boolean stopped;

	/**
	 * Static single-thread pool, so preview preparation for every dialog runs one task at a time,
	 * in order.
	 */
	private static ExecutorService executor = Executors.newFixedThreadPool(1);

	@SuppressWarnings("deprecation")
	public SoundPreviewDialog(Activity activity, Sound sound, ContentItem contentItem, String cacheDir, Runnable onSelected) {
		super(activity);
		this.activity = activity;
		this.sound = sound;
		this.contentItem = contentItem;
		this.cacheDir = cacheDir;
		this.onSelected = onSelected;

        // The two modes exclude each other: sound and contentItem must not both be set.
        Logger2.assertTrue(sound == null || contentItem == null);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.soundpicker_card_sound_preview_dialog);

		findViewById(R.id.cancel_preview).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stopPlayback();
				dismiss();
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	public void show() {
        final Context context = getContext();
        // Cleared before playback starts so a dialog shown again can play; a stop from an earlier
        // showing is forgotten.
        stopped = false;

        super.show();

		if (sound != null) {
			((TextView) findViewById(R.id.sound_name)).setText(sound.getTitle());
			int dur = sound.getDuration();
			// The mute sound and non-positive durations get no duration text.
			if (dur > 0 && !sound.getId().equals("sound_mute.m4a")) {
				String duration = DurationFormat.format(Locale.getDefault(), dur, DurationFormat.Style.MM_SS);
				((TextView) findViewById(R.id.sound_duration)).setText("(" + duration + ")");
			}

			AlertUtils.runInBackground(new Runnable() {
				@Override
				public void run() {
					if (sound.getUri().isFromResources()) {
						mediaPlayer = MediaPlayer.create(context, sound.getUri().getResourceId(context));
					} else {

						// A sound built from other tracks is previewed by playing its first
						// composing track, looked up in ContentPacks.
						if (sound.getComposingTrackIds() == null) {
                            String soundFilePath = AndroidFileUtils.getSoundFilePath(context, sound);
                            mediaPlayer = MediaPlayer.create(context, Uri.fromFile(new File(soundFilePath)));
                        } else {
							String defaultSoundId = sound.getComposingTrackIds().get(0);
                            ContentPacks contentPacks = ContentPacks.getInstance(context);
                            Sound defaultSound = contentPacks.getSound(defaultSoundId);

                            if (defaultSound.getUri().isFromResources()) {
                                mediaPlayer = MediaPlayer.create(context, defaultSound.getUri().getResourceId(context));
                            } else {
                                String soundFilePath = AndroidFileUtils.getSoundFilePath(context, defaultSound);
                                mediaPlayer = MediaPlayer.create(context, Uri.fromFile(new File(soundFilePath)));
                            }
						}

					}

					// The player is created outside the lock; this check catches a stop that
					// arrived meanwhile and releases the new player instead of starting it.
					synchronized (SoundPreviewDialog.this) {
					if (stopped) {
						stopPlayback();
						return;
					}
					if ( mediaPlayer == null ) {
						// The toast and dismiss are posted to the UI thread because this runnable
						// runs in the background.
						AlertUtils.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								AppLog.getLogger().logException(new IOException("could not create media player for: " + sound));
								Toast.makeText(context, R.string.soundpicker_edit_sound_play_error, Toast.LENGTH_LONG).show();
								dismiss();	
							}
						});
					} else {
						mediaPlayer.start();
					}
					}

				}
			});

			findViewById(R.id.select_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					stopPlayback();
					onSelected.run();
					dismiss();
				}
			});
		} else {
			// Remote previews need the network, so when offline an alert is shown and this dialog
			// closes at once.
			if (!NetworkUtils.isOnline(context)) {
				new AlertDialog.Builder(context).setTitle(R.string.content_packs_lib_error).setMessage(R.string.content_packs_lib_error_no_network)
						.setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton(android.R.string.ok, null).show();
				dismiss();
				return;
			}

			String name = contentItem.getDescription();
			((TextView) findViewById(R.id.sound_name)).setText(name);

			// -1 marks a missing duration attribute.
			int dur = contentItem.getAttributes().getInt("duration", -1);
			if (dur != -1) {
				String duration = DurationFormat.format(Locale.getDefault(), dur, DurationFormat.Style.MM_SS);
				((TextView) findViewById(R.id.sound_duration)).setText("(" + duration + ")");
			}

			PreviewTask previewTask = new PreviewTask();
			previewTask.executeOnExecutor(executor, contentItem.getId());

			actionDescriptionView = findViewById(R.id.action_description);
			final ProgressBar progressBar = findViewById(R.id.progress_bar);
			final View selectButton = findViewById(R.id.select_button);
			selectButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stops the preview before downloading, and the button is disabled so the
					// install starts only once.
					stopPlayback();

					selectButton.setEnabled(false);
					actionDescriptionView.setText(R.string.soundpicker_downloading_music);
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setIndeterminate(true);

					new AsyncTask<Void, Integer, Boolean>() {

						@Override
						protected void onPreExecute() {

						}

						@Override
						protected void onProgressUpdate(Integer... values) {
							onDownloadProgress(values);
						}

						@Override
						protected Boolean doInBackground(Void... params) {
                            ContentPacksHolder holder = ContentPacksHolder.getInstance();
							return holder.getInstaller().installPack(context, contentItem.getContentPackId(), new Callback<Integer>() {
                                @Override
                                public void onValue(Integer value) {
                                    publishProgress(value);
                                }
                            });
						}

						@Override
						protected void onPostExecute(Boolean succeeded) {
							onDownloadFinished(succeeded);
						}

						protected void onDownloadProgress(Integer... values) {
							final int progress = values[0];
							// A zero progress value keeps the bar indeterminate; the first
							// positive value switches it to a determinate bar.
							if (progress > 0) {
								progressBar.setIndeterminate(false);
								progressBar.setProgress(progress);
							}
						}

						protected void onDownloadFinished(boolean succeeded) {
							// The download can outlive the activity, so nothing is touched once
							// the activity is gone.
							if (AlertUtils.isActivityGone(activity)) {
								return;
							}

							stopPlayback();
							dismiss();

							if (succeeded) {
								onSelected.run();
							} else {
								AlertUtils.showAlert(context, R.string.content_packs_lib_error_downloading_pack);
							}
						}

					}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			});
		}
	}

	@Override
	protected void onStop() {
		stopPlayback();
		super.onStop();
	}

	/**
	 * Stop and release each have their own try, so release still runs if stop throws; clearing the
	 * field lets a later preview create a new player.
	 */
	private synchronized void stopPlayback() {
		stopped = true;
		try {
			if (mediaPlayer != null) {
				try {
					mediaPlayer.stop();
				} catch (Throwable t) {
					AppLog.getLogger().logException(t);
				}
				try {
					mediaPlayer.release();
				} catch (Throwable t) {
					AppLog.getLogger().logException(t);
				}
				mediaPlayer = null;
			}
		} catch (IllegalStateException ex) {
			Logger2.logWarning(TAG, "Stop playing got illegal state: ", ex);
		}
	}

	private class PreviewTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			return playPreview(params);
		}

		@Override
		public void onPostExecute(Boolean isPlaying) {
			showError(isPlaying);
		}

		/**
		 * Creates the player under the lock, prepares it without holding the lock because prepare
		 * blocks, and checks stopped again before starting.
		 */
		protected Boolean playPreview(String... params) {
			synchronized (SoundPreviewDialog.this) {
				// Playback was already stopped, so there is nothing to preview or report.
				if (stopped) {
					// Returning true here also keeps showError from reporting a failure.
					return true;
				}
            Logger2.assertTrue(mediaPlayer == null);
			if (mediaPlayer != null) {
				return false;
			}
			mediaPlayer = new MediaPlayer();
			}

			String contentId = params[0];
			contentId = FileUtils.removeExtension(contentId) + ".mp3";

			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			// cacheDir is joined with no separator, so it must end with one; the file name is
			// preview_ followed by the id from FileUtils.removeExtension with .mp3 appended.
			String filePath = cacheDir + "preview_" + contentId;
			AppLog.getLogger().logMessage(TAG + ": playing preview for [" + filePath + "]");
			try {
				mediaPlayer.setLooping(true);
				mediaPlayer.setDataSource(filePath);

				mediaPlayer.prepare();
				synchronized (SoundPreviewDialog.this) {
					if (stopped) {
						stopPlayback();
						return true;
					}
					mediaPlayer.start();
				}
				return true;
			} catch (Throwable t) {
				// Any failure in setup, prepare or start returns false, which onPostExecute turns
				// into an error message on the UI thread.
				AppLog.getLogger().logException(t);
				Logger2.logError(TAG, "Could not play preview: ", t);
				return false;
			}
		}

		public void showError(Boolean isPlaying) {
			if (!isPlaying) {
				actionDescriptionView.setText(R.string.soundpicker_edit_sound_error_reading_sound_file);
			}
		}

	}

}
