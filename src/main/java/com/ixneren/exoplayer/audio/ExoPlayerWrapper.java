/*
 * Adapts an ExoPlayer instance to the AudioPlayer interface for playing local audio files, turning
 * ExoPlayer's asynchronous state callbacks into a blocking prepare and a seek-complete callback.
 * Each command method records the step it expects next in the PlayerState field.
 * onPlayerStateChanged compares the reported playback state against that field to move on: prepare
 * waits for ready or idle, a seek waits for ready while paused, and start waits for ready while
 * playing. Instances come from FACTORY, which builds the player with video renderers disabled;
 * after release the wrapped player is null and no other method may be called.
 */
package com.ixneren.exoplayer.audio;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.media.AudioPlayer;
import com.ixneren.common.android.media.AudioPlayerFactory;
import com.ixneren.common.sync.Latch;
import com.ixneren.common.Callbacks;
import com.ixneren.common.FileUtils;

import java.io.File;
import java.io.IOException;

public class ExoPlayerWrapper implements ExoPlayer.EventListener, AudioPlayer{

    private static final String TAG = "a";

    private Context context;
    private PlayerState state;
    private Runnable seekCompleteListener;
    private String currentPath;
    private Callbacks.Callback<String> errorListener;
    private SimpleExoPlayer player;
    /**
     * Opened by onPlayerStateChanged once preparation ends in ready or idle; setDataSource blocks
     * on it.
     */
    private Latch preparedFlag = new Latch();

    /**
     * Static and created lazily on the first setDataSource, then shared by every instance, as are
     * the two factories below.
     */
    private static DataSource.Factory dataSourceFactory;
    private static final ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
    private static TrackSelection.Factory trackSelectionFactory = new FixedTrackSelection.Factory();

    /**
     * Expected next step of the wrapped player, compared in onPlayerStateChanged against
     * ExoPlayer's reported playback state to decide which transition has finished.
     */
    enum PlayerState {
        WAITING_FOR_PREPARE,
        PAUSED,
        WAITING_FOR_SEEK,
        WAITING_FOR_PLAY,
        PLAYING,
        ERROR_PREPARING
    }

    private ExoPlayerWrapper(Context context, SimpleExoPlayer player) {
        this.context = context;
        this.player = player;
        this.player.addListener(this);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        currentPath = FileUtils.getFileName(path);
        Logger2.traceOnly(currentPath);

        if (dataSourceFactory == null) {
            dataSourceFactory = new FileDataSourceFactory();
        }

        Uri uri = Uri.fromFile(new File(path));
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);

        // Set before prepare so the listener already sees WAITING_FOR_PREPARE when the first state
        // change arrives.
        this.state = PlayerState.WAITING_FOR_PREPARE;
        this.player.prepare(mediaSource);
        // Blocks the caller for up to 2000 ms; a timeout and an idle state both end in the
        // IOException below, so callers cannot tell them apart.
        boolean prepared = preparedFlag.tryAwait(2000L);
        if (state == PlayerState.ERROR_PREPARING || !prepared) {
            throw new IOException("Error preparing: " + path);
        }

        Logger2.logError(TAG, "Prepared [" + currentPath + "]");
    }

    @Override
    public void stop() {
        Logger2.traceOnly(currentPath);
        player.stop();
    }

    @Override
    public void start() {
        Logger2.traceOnly(currentPath);
        // onPlayerStateChanged moves this to PLAYING once the player reports ready with
        // playWhenReady true.
        this.state = PlayerState.WAITING_FOR_PLAY;
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        Logger2.traceOnly(currentPath);
        player.setPlayWhenReady(false);
    }

    @Override
    public void release() {
        Logger2.traceOnly(currentPath);

        this.player.removeListener(this);
        this.player.release();
        // Any later call that uses player will now throw NullPointerException.
        this.player = null;

        Logger2.logError(TAG, "Released [" + currentPath + "]");
    }

    @Override
    public void seekTo(int msec) {
        Logger2.traceOnly(currentPath + " to ms: " + msec);

        long exoPlayerDurationMillis = getDuration();
        if (exoPlayerDurationMillis == C.TIME_UNSET) {
            AppLog.getLogger().logMessage("can't figure out duration for: " + currentPath);
        }

        // Short-circuits a seek to the current position, which would otherwise wait for a state
        // change; with no listener set, the seek goes on to the checks below.
        if (getCurrentPosition() == msec && seekCompleteListener != null) {
            Logger2.logError(TAG, "already at requested position, notifying seek listener for: " + currentPath);
            notifySeekComplete();
            return;
        }

        long requestedPositionMs = msec;
        // getDuration returns 0 when the duration is unknown, so then every request (for example
        // 500 ms against 0) lands here and completes without seeking; a request equal to the
        // duration is also refused.
        if (requestedPositionMs >= exoPlayerDurationMillis) {
            Logger2.logError(TAG, "won't seek beyond end. requested: " + msec + " duration: " + exoPlayerDurationMillis);

            notifySeekComplete();
            return;
        }

        // Pausing first makes the ready state that follows the seek arrive with playWhenReady
        // false, which is the condition onPlayerStateChanged waits for.
        this.state = PlayerState.WAITING_FOR_SEEK;
        player.setPlayWhenReady(false);
        player.seekTo(requestedPositionMs);
    }

    private void notifySeekComplete() {
        // Handed to AlertUtils.post rather than run inline; the listener is read again when the
        // runnable runs, so a listener cleared in between is logged rather than called.
        AlertUtils.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.run();
                } else {
                    AppLog.getLogger().logException(new IllegalStateException("Was about to notify a null listener"));
                }
            }
        });
    }

    @Override
    public boolean isPlaying() {
        // Reports the intent to play, not actual output: true also while buffering or after
        // reaching the end, until pause or seekTo clears it.
        return player.getPlayWhenReady();
    }

    @Override
    public void setSeekCompleteListener(Runnable seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    @Override
    public void setErrorListener(Callbacks.Callback<String> errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 while the duration is unknown, even if the player already has a position.
        return player.getDuration() == C.TIME_UNSET ? 0 : (int)player.getCurrentPosition();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // ExoPlayer takes a single gain, so the louder channel wins: (0.2, 0.8) sets 0.8.
        player.setVolume(Math.max(leftVolume, rightVolume));
    }

    @Override
    public int getDuration() {
        return player.getDuration() == C.TIME_UNSET ? 0 : (int)player.getDuration();
    }

    //region listeners

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Logger2.traceOnly("isLoading: " + isLoading + " for: " + currentPath);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Logger2.logError(TAG, "State change to: " + playbackState + " playWhenReady: " + playWhenReady + " for: " + currentPath);

        if (state == PlayerState.WAITING_FOR_PREPARE) {
            // Ready ends preparation successfully and idle ends it with an error; buffering and
            // ended leave the latch closed.
            if (playbackState == ExoPlayer.STATE_READY) {
                this.state = PlayerState.PAUSED;
                Logger2.logError(TAG, "Prepared finished for: " + currentPath);
                preparedFlag.open();
            } else if (playbackState == ExoPlayer.STATE_IDLE) {
                this.state = PlayerState.ERROR_PREPARING;
                preparedFlag.open();
            }

        } else if (state == PlayerState.WAITING_FOR_SEEK && !playWhenReady && playbackState == ExoPlayer.STATE_READY) {
            // Without a listener the state stays WAITING_FOR_SEEK, so a later ready-and-paused
            // report will still complete this seek.
            if (seekCompleteListener != null) {
                Logger2.logError(TAG, "notifying onSeekCompleteListener:" + playbackState + " for: " + currentPath);

                seekCompleteListener.run();
                this.state = PlayerState.PAUSED;
            }
        } else if (state == PlayerState.WAITING_FOR_PLAY && playWhenReady && playbackState == ExoPlayer.STATE_READY) {
            Logger2.logError(TAG, "State is now playing. for: " + currentPath);
            this.state = PlayerState.PLAYING;

        } else if (state == PlayerState.PLAYING && !playWhenReady) {
            Logger2.logError(TAG, "State is paused. for: " + currentPath);
            this.state = PlayerState.PAUSED;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Errors are only forwarded, not reflected in state; with no listener they are dropped.
        if (errorListener != null) {
            Logger2.logError(TAG, "notifying onErrorListener");
            errorListener.onValue(error.getMessage());
        }
    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    //endregion

    public static AudioPlayerFactory.Factory FACTORY = new AudioPlayerFactory.Factory() {
        @Override
        public AudioPlayer create(Context context) {
            MappingTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
            // Disables every video renderer so video tracks in a file are not selected; other
            // renderer types stay enabled.
            for (int i=0; i<player.getRendererCount(); i++) {
                if (player.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                    trackSelector.setRendererDisabled(i, true);
                }
            }

            return new ExoPlayerWrapper(context, player);
        }
    };
}
