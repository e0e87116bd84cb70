// Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer2.SimpleExoPlayer): hands
// playback on to android.media.MediaPlayer and reports its progress as ExoPlayer states
// (IDLE, BUFFERING while preparing or seeking, READY, ENDED) and errors to the listeners, on the
// looper of the thread that made the player (else the main looper). Renderer 0 is video, 1 audio;
// a disabled audio renderer plays silent, and no video surface is ever set.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {
    private static final int VIDEO_RENDERER = 0;
    private static final int AUDIO_RENDERER = 1;
    private static final int TRACK_TYPE_AUDIO = 1;

    private final Context context;
    private final TrackSelector trackSelector;
    private final Handler eventHandler;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private long pendingSeekMs = C.TIME_UNSET;

    SimpleExoPlayer(Context context, TrackSelector trackSelector) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper();
        eventHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public int getRendererCount() {
        // Fixed at two in this stub (video and audio); the library's SimpleExoPlayer also has text
        // and metadata renderers, so its count is larger.
        return 2;
    }

    public int getRendererType(int index) {
        return index == VIDEO_RENDERER ? C.TRACK_TYPE_VIDEO : TRACK_TYPE_AUDIO;
    }

    /** Opens the media (a file URI) in a new MediaPlayer; READY follows when it is prepared, IDLE and onPlayerError when it fails. */
    public synchronized void prepare(MediaSource mediaSource) {
        // Any media source other than ExtractorMediaSource throws ClassCastException in this stub,
        // while the library's prepare takes any MediaSource implementation.
        final ExtractorMediaSource source = (ExtractorMediaSource) mediaSource;
        releaseMediaPlayer();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onMediaPlayerPrepared(player);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                onMediaPlayerError(player, new ExoPlaybackException("MediaPlayer error " + what + " (" + extra + ") playing " + source.getUri(), null));
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onMediaPlayerCompleted(player);
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                onMediaPlayerSeekCompleted(player);
            }
        });
        try {
            Uri uri = source.getUri();
            if ("file".equals(uri.getScheme())) {
                player.setDataSource(uri.getPath());
            } else {
                player.setDataSource(context, uri);
            }
        } catch (IOException | RuntimeException e) {
            source.reportLoadError(e instanceof IOException ? (IOException) e : new IOException(e));
            onMediaPlayerError(player, new ExoPlaybackException("can't open " + source.getUri(), e));
            return;
        }
        setPlaybackState(STATE_BUFFERING);
        notifyLoadingChanged(true);
        player.prepareAsync();
    }

    public synchronized void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared && playbackState == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        notifyStateChanged();
    }

    public synchronized boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Seeks to the position; BUFFERING until the seek is done, then READY. */
    public synchronized void seekTo(long positionMs) {
        if (!prepared) {
            pendingSeekMs = positionMs;
            return;
        }
        setPlaybackState(STATE_BUFFERING);
        mediaPlayer.seekTo((int) positionMs);
    }

    public synchronized long getDuration() {
        if (!prepared) {
            return C.TIME_UNSET;
        }
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? C.TIME_UNSET : duration;
    }

    public synchronized long getCurrentPosition() {
        if (!prepared) {
            return pendingSeekMs == C.TIME_UNSET ? 0 : pendingSeekMs;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public synchronized void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    /** Stops playback and drops the media; prepare again to play. */
    public synchronized void stop() {
        releaseMediaPlayer();
        setPlaybackState(STATE_IDLE);
    }

    public synchronized void release() {
        releaseMediaPlayer();
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    private synchronized void onMediaPlayerPrepared(MediaPlayer player) {
        if (player != mediaPlayer) {
            return;
        }
        prepared = true;
        applyVolume();
        notifyLoadingChanged(false);
        if (pendingSeekMs != C.TIME_UNSET) {
            long seekMs = pendingSeekMs;
            pendingSeekMs = C.TIME_UNSET;
            player.seekTo((int) seekMs);
            return;
        }
        if (playWhenReady) {
            player.start();
        }
        // This stub reports only loading and playback-state changes, so listeners never get
        // onTimelineChanged or onTracksChanged; the library's player calls both once the media is
        // prepared.
        setPlaybackState(STATE_READY);
    }

    private synchronized void onMediaPlayerSeekCompleted(MediaPlayer player) {
        if (player != mediaPlayer || !prepared) {
            return;
        }
        if (playWhenReady && !player.isPlaying()) {
            player.start();
        }
        setPlaybackState(STATE_READY);
    }

    private synchronized void onMediaPlayerCompleted(MediaPlayer player) {
        if (player == mediaPlayer) {
            setPlaybackState(STATE_ENDED);
        }
    }

    private synchronized void onMediaPlayerError(MediaPlayer player, final ExoPlaybackException error) {
        if (player != mediaPlayer) {
            return;
        }
        releaseMediaPlayer();
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onPlayerError(error);
                }
            }
        });
        setPlaybackState(STATE_IDLE);
    }

    private void applyVolume() {
        boolean silent = trackSelector instanceof MappingTrackSelector
                && ((MappingTrackSelector) trackSelector).getRendererDisabled(AUDIO_RENDERER);
        if (mediaPlayer != null && prepared) {
            float level = silent ? 0f : volume;
            mediaPlayer.setVolume(level, level);
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private void setPlaybackState(int state) {
        if (playbackState != state) {
            playbackState = state;
            notifyStateChanged();
        }
    }

    private void notifyStateChanged() {
        final boolean playWhenReady = this.playWhenReady;
        final int playbackState = this.playbackState;
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(playWhenReady, playbackState);
                }
            }
        });
    }

    private void notifyLoadingChanged(final boolean loading) {
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onLoadingChanged(loading);
                }
            }
        });
    }
}
