/*
 * Drives the voice-over panel of the slideshow editor. The constructor inflates the views and
 * wires the record button, volume bar and delete button. attach asks for record-audio permission
 * and then shows the panel. A countdown start calls startRecording to prepare a temp PCM file. The
 * recording-start callback starts playback and capture together, and stopping calls saveRecording
 * to convert the PCM to a WAV on a background task. The recording, hasRecordedAudio, tempFile and
 * recordStartTime fields carry state across these steps, so the callbacks must arrive in that
 * order to produce a file.
 */
package com.ixneren.slideshow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixneren.common.DurationFormat;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.PcmAudioRecorder;
import com.ixneren.common.android.media.PcmFileAudioSource;
import com.ixneren.common.android.media.PcmWavWriter;
import com.ixneren.common.android.video.GlMoviePlayerView;
import com.ixneren.common.android.video.MoviePlayerController;
import com.ixneren.slideshow.model.Slideshow;
import com.ixneren.slideshow.resources.ResourceIds;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Controller for the voice-over recording.
 * <p>
 * Runs voice-over recording against movie playback. Audio is captured to a temporary PCM file,
 * then written as a WAV file into the slideshow's folder.
 */
class VoiceOverController {
    private static final String TAG = "al";


    private SlideshowEditorFragment host = null;
    private Activity activity;

    private GlMoviePlayerView playerView;
    private MoviePlayerController player;

    private ImageView deleteButton;
    private RecordButton recordButton;
    private RecordButtonBackgroundLayout recordBackground;
    private View firstUseTip;
    private TextView playTimeLabel;
    private View recordTip;
    private SeekBar volumeSeekBar;
    private ImageView volumeIcon;
    /**
     * Ranges from 0.0 to 1.0 in steps of 0.1, set from the seek bar and read by VolumeBarDrawable
     * when it draws.
     */
    private float volume;

    private VoiceOverListener listener;


    private PcmAudioRecorder recorder = new PcmAudioRecorder();
    /**
     * Set by startRecording when the countdown begins and cleared at the end of stopRecording;
     * resumeRecording does nothing while it is false.
     */
    private boolean recording = false;
    /**
     * True only once resumeRecording has started the recorder, so stopRecording saves only when
     * audio capture actually ran.
     */
    private boolean hasRecordedAudio = false;
    /**
     * The PCM capture file; it is deleted when the next recording is prepared or after a WAV has
     * been written from it.
     */
    private File tempFile = null;
    private long recordStartTime = 0;

    private String slideshowId;
    private Slideshow slideshow;
    private View rootView;

    /**
     * True from attach until hide; the permission callback and the delayed layout runnable both
     * check it.
     */
    private boolean active = false;

    private Handler handler = new Handler();

    VoiceOverController(SlideshowEditorFragment host,
                        ViewGroup container,
                        GlMoviePlayerView playerView,
                        MoviePlayerController player) {



        this.host = host;
        this.activity = host.getActivity();
        this.player = player;
        this.playerView = playerView;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a non-null container the inflated layout is attached to it and the container is
        // returned, so the root must then be found by id.
        View view = inflater.inflate(ResourceIds.LayoutResources.sm_voice_over_controller_view, container);
        if (container == null) {
            rootView = view;
        } else {
            rootView = container.findViewById(ResourceIds.Id.voice_over_controller_view_root);
        }

        recordBackground = rootView.findViewById(ResourceIds.Id.record_button_background);

        recordButton = rootView.findViewById(ResourceIds.Id.record_button);
        recordButton.setRecorder(new RecordButton.Recorder() {
            @Override
            public void onRecordingStart() {
                resumeRecording();
            }

            @Override
            public void onRecordingStop() {
                stopRecording();
            }

            @Override
            public int getVolume() {
                // Supplies the recorder's peak amplitude to the button on request.
                return recorder.getPeakAmplitude();
            }

            @Override
            public void onCountdownStart() {
                deleteButton.setVisibility(View.GONE);
                // Prepares the recorder and sets recording before the countdown ends; capture
                // itself starts only in onRecordingStart.
                startRecording();
            }

            @Override
            public void onCountdownCancel() {
                resetRecordingUi();
            }
        });

        playTimeLabel = rootView.findViewById(ResourceIds.Id.label_play_time);
        playTimeLabel.setVisibility(View.INVISIBLE);
        recordTip = rootView.findViewById(ResourceIds.Id.label_record_tip);
        recordTip.setVisibility(View.INVISIBLE);

        firstUseTip = rootView.findViewById(ResourceIds.Id.first_use_tip);
        AppSettings settings = AppSettings.getInstance(activity);

        // The first-use tip shows while flag 'v' reads as set; stopRecording calls setTsFlag('v')
        // after a recording is saved in that case.
        if (settings.getTsFlag('v')) {
            firstUseTip.setVisibility(View.VISIBLE);
            firstUseTip.setBackground(new SpeechBubbleDrawable(activity));
        } else {
            firstUseTip.setVisibility(View.GONE);
        }


        volumeIcon = rootView.findViewById(ResourceIds.Id.volume_icon);


        volumeSeekBar = rootView.findViewById(ResourceIds.Id.voice_volume_seekbar);
        // Progress runs from 0 to 10 and maps to volume as progress/10, e.g. 7 becomes 0.7.
        volumeSeekBar.setMax(10);
        // The thumb is made fully transparent, so only the VolumeBarDrawable background shows the
        // level.
        volumeSeekBar.getThumb().mutate().setAlpha(0);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private float startVolume;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float newVolume = progress / 10.0f;
                if(volume != newVolume) {
                    volume = newVolume;
                    updateVolumeUi();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Records the volume at the start of a drag so the listener is notified at most
                // once per drag.
                startVolume = volume;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // If a drag ends where it began, e.g. 0.5 to 0.8 and back to 0.5, the listener is
                // not called.
                if(volume != startVolume) {
                    if(listener != null) {
                        listener.onVolumeChanged(volume);
                    }
                }
            }
        });


        deleteButton = rootView.findViewById(ResourceIds.Id.delete_button);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(ResourceIds.StringIds.sm_confirm_delete_voice_track);
                builder.setNegativeButton(activity.getString(android.R.string.no), null);
                builder.setPositiveButton(activity.getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes the file, reports no voice track to the listener, and refreshes
                        // the button, which hides because the file no longer exists.
                        deleteVoiceFile();
                        if (listener != null) {
                            listener.onVoiceRecorded(null);
                        }

                        updateDeleteButton();

                        // The rendered video configuration is deleted whenever the voice track
                        // changes, here and before a new recording is saved.
                        deleteRenderedVideoConfig();
                    }
                });
                builder.show();
            }
        });


    }

    private void updateVolumeUi() {
        // A new drawable on each call makes the bar repaint with the current volume.
        volumeSeekBar.setBackground(new VolumeBarDrawable());
        // The "off" icon shows only at exactly 0, which is progress 0.
        if(volume == 0) {
            volumeIcon.setImageResource(ResourceIds.Drawable2.ic_volume_off_gray);
        } else {
            volumeIcon.setImageResource(ResourceIds.Drawable2.ic_volume_up_gray);
        }
    }

    public void attach(String slideshowId, Slideshow slideshow, VoiceOverListener listener) {
        this.slideshow = slideshow;
        this.slideshowId = slideshowId;
        this.listener = listener;
        active = true;
        // Permission request code 116. If the grant arrives after hide has cleared active, the
        // host's startVoiceOverRecording is called instead of showing the panel.
        host.getMainActivity().getPermissionRequester().requestRecordAudioPermission(116, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                if(active) {
                    showVoiceOverView();
                } else {
                    host.startVoiceOverRecording();
                }
            }

            @Override
            public void onRationaleAccepted() {
                host.hideAllPanels();
            }

            @Override
            public void onDenied() {
                host.hideAllPanels();
            }
        });
    }

    private void showVoiceOverView() {

        recordButton.showStopped();
        // The stored volume is scaled by 10 and truncated, e.g. 0.75 becomes progress 7, so the
        // bar and volume hold only tenths.
        volumeSeekBar.setProgress((int) (slideshow.getVoiceOverVolume() * 10));
        updateVolumeUi();
        updateDeleteButton();



        // After a 400 ms delay, the player view is resized and placed over the panel's video
        // container. The runnable does nothing if the host is no longer visible or the panel was
        // hidden meanwhile.
        handler.postDelayed(new Runnable() {
            public void run() {
                if(!host.isVisible() || !active) {
                    return;
                }

                float videoRatio = AspectRatio.findByLabel(slideshow.getAspectRatioId()).getRatio();
                View videoPlayerContainer = rootView.findViewById(ResourceIds.Id.video_player_container);
                int videoContainerWidth = videoPlayerContainer.getWidth();
                int videoContainerHeight = videoPlayerContainer.getHeight();
                // The video is fitted inside the container. E.g. a 1080x800 container with ratio
                // 16/9 ≈ 1.78 first gives width 1422; because 1.78 exceeds 1080/800 = 1.35, it
                // becomes 1080x607.
                int videoWidth = (int) (videoContainerHeight * videoRatio);
                int videoHeight = videoContainerHeight;
                if (videoRatio > (float) videoContainerWidth / videoContainerHeight) {
                    videoWidth = videoContainerWidth;
                    videoHeight = (int) (videoWidth / videoRatio);
                }

                int[] videoContainerLoc = new int[2];
                int[] movieViewLoc = new int[2];
                videoPlayerContainer.getLocationInWindow(videoContainerLoc);
                RelativeLayout.LayoutParams movieViewParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                movieViewParams.width = videoWidth;
                movieViewParams.height = videoHeight;
                ((View) playerView.getParent()).getLocationInWindow(movieViewLoc);
                // The margin centres the video on the container's vertical midpoint, measured from
                // the player's parent in window coordinates.
                movieViewParams.topMargin = (videoContainerLoc[1] + videoContainerHeight / 2) - (videoHeight / 2) - movieViewLoc[1];

                int horizontalOffset = (videoContainerLoc[0] + videoContainerWidth / 2) - (videoWidth / 2) - movieViewLoc[0];
                // In right-to-left layouts the same offset goes into the right margin so the view
                // stays centred.
                if (playerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    movieViewParams.rightMargin = horizontalOffset;
                } else {
                    movieViewParams.leftMargin = horizontalOffset;
                }


                host.setEditorMode(SlideshowEditorFragment.EditorMode.VOICE_OVER);
                playerView.setVisibility(View.VISIBLE);
            }
        }, 400);

        // Starts the play-time refresh loop, which keeps going only while playback is active.
        updatePlayTime();

    }

    void hide() {
        active = false;
        // Stopping always halts playback and rewinds to 0, even when nothing is being recorded.
        stopRecording();
    }


    void refreshPlayTime() {
        updatePlayTime();
    }


    void resetRecordButton() {
        recordButton.stopRecording();
    }

    private void updateDeleteButton() {
        String voiceOverFileName = slideshow.getVoiceOverFileName();

        int visibility = View.GONE;
        // The button is visible only if the slideshow names a voice file and that file exists on
        // disk.
        if (voiceOverFileName != null) {
            String filePath = SlideshowStorage.getFilePath(activity, slideshowId, voiceOverFileName);
            if (FileUtils.exists(filePath)) {
                visibility = View.VISIBLE;
            }
        }
        deleteButton.setVisibility(visibility);
    }

    void onPause() {
    }

    void onResume() {
    }

    private void resumeRecording() {
        // Ignored unless startRecording ran first, so a start callback without a prior countdown
        // start does nothing.
        if (!recording) {
            return;
        }

        player.resumePlayback();

        deleteButton.setVisibility(View.GONE);

        recorder.start();
        // The start time is taken after the recorder starts; saveRecording measures the kept
        // length from it.
        recordStartTime = System.currentTimeMillis();
        hasRecordedAudio = true;

    }

    private void stopRecording() {
        player.stop();
        player.seekTo(0);
        updatePlayTime();

        recordBackground.setState(RecordButtonBackgroundLayout.BackgroundState.STOPPED);
        playTimeLabel.setVisibility(View.INVISIBLE);
        recordTip.setVisibility(View.INVISIBLE);

        // Player and UI are reset above in every case; the recorder steps below run only during an
        // active recording.
        if (!recording) {
            return;
        }

        recorder.stop();

        if (hasRecordedAudio) {
            saveRecording();

            AppSettings settings = AppSettings.getInstance(activity);
            if (settings.getTsFlag('v')) {
                settings.setTsFlag('v').saveAsync();
            }
        } else {
            // With no audio captured, the temp file reference is simply dropped.
            tempFile = null;
        }

        recording = false;
        hasRecordedAudio = false;
    }

    private void startRecording() {

        // Any earlier temp file is deleted before a new one is prepared.
        if (tempFile != null) {
            //noinspection ResultOfMethodCallIgnored
            tempFile.delete();
        }

        tempFile = new File(SlideshowStorage.getTempRecordingPath(activity));

        // The recorder cap is 1.2 times the slideshow duration in seconds, e.g. a computed
        // duration of 30000 gives 36.
        int maxSeconds = (int) (SlideshowRenderer.computeDuration(slideshow) * 1.2f / 1000);

        recorder.prepare(tempFile, maxSeconds);
        recording = true;

        recordBackground.setState(RecordButtonBackgroundLayout.BackgroundState.ACTIVE);
        playTimeLabel.setVisibility(View.VISIBLE);
        recordTip.setVisibility(View.VISIBLE);
        firstUseTip.setVisibility(View.GONE);

    }

    private void resetRecordingUi() {
        updateDeleteButton();

        recordBackground.setState(RecordButtonBackgroundLayout.BackgroundState.STOPPED);
        playTimeLabel.setVisibility(View.INVISIBLE);
        recordTip.setVisibility(View.INVISIBLE);
    }


    private void saveRecording() {
        long duration = System.currentTimeMillis() - recordStartTime;
        recordStartTime = 0;

        // Recordings under one second are discarded without touching the existing voice file.
        if (duration < 1000) {
            updateDeleteButton();
            return;
        }

        // Recordings over one minute notify the main activity but are still saved.
        if (duration > 1 * 60 * 1000) {
            host.getMainActivity().onLongVoiceOver();
        }

        //noinspection unchecked
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                // Runs on the background thread; its Boolean result goes to onPostExecute on the
                // main thread.
                return saveVoiceOver((Void[]) params);
            }

            protected Boolean saveVoiceOver(Void... voids) {

                long startSaveTimeMs = System.currentTimeMillis();
                if (tempFile == null || tempFile.length() == 0) {
                    AppLog.getLogger().logException(new IllegalStateException("Voice temp file does not exist or it is empty."));
                    return false;
                }

                // The old voice file and rendered config are deleted before the new name is
                // chosen, even if writing the new WAV then fails.
                deleteRenderedVideoConfig();
                deleteVoiceFile();

                String newVoiceOverFileName = createVoiceFileName();
                if (newVoiceOverFileName == null) {
                    // The temp file is deleted here only when a listener is set.
                    if (listener != null) {
                        listener.onVoiceRecorded(null);
                        if (tempFile != null) {
                            //noinspection ResultOfMethodCallIgnored
                            tempFile.delete();
                        }
                    }
                    AppLog.getLogger().logException(new IllegalStateException("Failed to get name for new voice file."));
                    return false;
                }

                String newFilePath = SlideshowStorage.getFilePath(activity, slideshowId, newVoiceOverFileName);

                PcmFileAudioSource pcmFileAudioSource = new PcmFileAudioSource(tempFile);
                PcmWavWriter wavWriter = new PcmWavWriter(pcmFileAudioSource, new File(newFilePath));

                try {
                    // The PCM samples are wrapped as a WAV in the slideshow folder; the listener
                    // then gets the new name from this background thread.
                    wavWriter.write();
                    if (listener != null) {
                        listener.onVoiceRecorded(newVoiceOverFileName);
                    }
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                } catch (IOException e) {
                    Logger2.logWarning(TAG, "IO Error while saving " + e);
                    AppLog.getLogger().logException(e);
                    return false;
                } finally {
                    // The PCM source is closed whether the write succeeds or throws.
                    pcmFileAudioSource.close();
                }

                long processDurationMs = System.currentTimeMillis() - startSaveTimeMs;
                Logger2.logError(TAG, "Recording voice succeeded. Voice duration: " + duration
                        + " ms, and processing it took " + processDurationMs + " ms.");

                return true;
            }

            @Override
            protected void onPostExecute(Object result) {
                onSaveFinished((Boolean) result);
            }

            protected void onSaveFinished(Boolean success) {
                // If the host has lost its main activity, no analytics, alert or refresh happens.
                if(host.getMainActivity() == null) {
                    return;
                }

                //noinspection ConstantConditions
                AnalyticsProvider.getAnalytics().trackUserFlag("voice_over_recording", success);
                if (!success) {
                    AlertUtils.showAlert(activity, ResourceIds.StringIds.failed_to_record_msg);
                }
                updateDeleteButton();
                host.getMainActivity().onVoiceOverSaved();
            }
        }.execute(new Void[0]);
    }


    private void deleteVoiceFile() {
        String voiceFileName = slideshow.getVoiceOverFileName();
        if (voiceFileName != null) {
            // The path is built from the name the slideshow currently holds, so it must run before
            // the listener records a new name.
            String voiceFilePath = SlideshowStorage.getFilePath(activity, slideshowId, voiceFileName);
            File voiceFile = new File(voiceFilePath);
            if (voiceFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                voiceFile.delete();
            }
        }
    }

    private void updatePlayTime() {
        // Shows the player's current time in MM_SSs style.
        String playTimeString = DurationFormat.format(Locale.getDefault(), playerView.getCurrentTime(), DurationFormat.Style.MM_SSs);
        playTimeLabel.setText(playTimeString);

        // Reschedules itself every 50 ms while playback is active; once playback stops, the loop
        // ends after one more label update.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (player.isPlaybackActive()) {
                    updatePlayTime();
                }
            }

        }, 50);
    }

    public String createVoiceFileName() {
        // Makes up to five tries with names such as "vo_1234.wav" from 0–9999; null means every
        // tried name already exists.
        for (int i = 0; i < 5; i++) {
            int random = (int) (Math.random() * 10000);
            String name = "vo_" + String.valueOf(random) + ".wav";
            String fullPath = FileUtils.joinPath(SlideshowStorage.getSlideshowPath(activity, slideshowId), name);
            if (!FileUtils.exists(fullPath)) {
                return name;
            }
            // else: the level of randoms is not enough for us. Try again!
        }
        return null;
    }

    private void deleteRenderedVideoConfig() {
        String configPath = SlideshowStorage.getConfigPath(activity, slideshowId);
        // Logs only when deleteFile reports that a file was actually removed.
        if (FileUtils.deleteFile(configPath)) {
            Logger2.logError(TAG, "Deleted rendered video configuration file of: " + slideshowId);
        }
    }

    interface VoiceOverListener {
        /**
         * Receives null when the voice track is deleted or a save could not get a file name,
         * otherwise the new WAV file name.
         */
        void onVoiceRecorded(String voiceFileName);

        void onVolumeChanged(float volume);
    }

    /**
     * Draws the volume bar as an outlined right triangle along the vertical centre, with a filled
     * triangle that grows with volume. It reads the outer volume and activity, and ignores alpha
     * and colour filters.
     */
    private class VolumeBarDrawable extends Drawable {

        private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();

        VolumeBarDrawable() {
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(0xffaaaaaa);

            strokePaint.setColor(0xff666666);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(DisplayUtil.dpToPx(activity, 1));

        }

        @Override
        public void draw(Canvas canvas) {
            int centerY = canvas.getHeight() / 2;
            int width = canvas.getWidth();
            int helperGridWidth = DisplayUtil.dpToPx(activity, 4);
            int helperGridHeight = centerY - DisplayUtil.dpToPx(activity, 2);

            float lineStartX = helperGridWidth;
            float lineEndX = width - helperGridWidth;
            // The fill tip moves linearly with volume, e.g. a line from 8 to 292 px at volume 0.5
            // reaches x = 150 and half the full height.
            float fillPointX = lineStartX + volume*(lineEndX - lineStartX);


            path.reset();
            path.moveTo(lineStartX, centerY);
            path.lineTo(fillPointX, centerY);
            path.lineTo(fillPointX, centerY - volume*helperGridHeight);
            path.close();
            canvas.drawPath(path, fillPaint);

            path.reset();
            path.moveTo(lineStartX, centerY);
            path.lineTo(lineEndX, centerY);
            path.lineTo(lineEndX, centerY - helperGridHeight);
            path.close();
            canvas.drawPath(path, strokePaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }


    }


    /**
     * Paints a rounded rectangle above a downward triangle tail centred on the bottom edge, used
     * as the first-use tip background.
     */
    static class SpeechBubbleDrawable extends Drawable {

        private RectF bounds = new RectF();
        private Path tailPath = new Path();
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float radius;
        private float tailHeight;


        SpeechBubbleDrawable(Context context) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorUtils.blendColors(0xfff44336, 0x80ffffff));
            radius = DisplayUtil.dpToPx(context, 8);
            tailHeight = DisplayUtil.dpToPx(context, 8);
        }

        @Override
        public void draw(Canvas canvas) {
            // The bubble body stops tailHeight above the bottom, leaving room for the tail.
            bounds.set(0, 0, canvas.getWidth(), canvas.getHeight() - tailHeight);
            canvas.drawRoundRect(bounds, radius, radius, paint);

            tailPath.reset();
            float centerX = canvas.getWidth() / 2;
            float bottom = canvas.getHeight();
            tailPath.moveTo(centerX, bottom);
            // The tail is twice tailHeight wide and tailHeight tall, with its point on the bottom
            // edge.
            tailPath.lineTo(centerX + tailHeight, bottom - tailHeight);
            tailPath.lineTo(centerX - tailHeight, bottom - tailHeight);
            tailPath.close();
            canvas.drawPath(tailPath, paint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }


    }

}
