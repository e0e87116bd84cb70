// Stand-in for ExoPlayer 2's ExoPlayer interface (com.google.android.exoplayer2.ExoPlayer): the
// playback states and the listener of a player (SimpleExoPlayer, over android.media.MediaPlayer).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface ExoPlayer {
    /** No media is prepared (or preparing failed, or the player was stopped). */
    int STATE_IDLE = 1;
    /** The media is being prepared or a seek is in progress. */
    int STATE_BUFFERING = 2;
    /** The player can play from the current position right away. */
    int STATE_READY = 3;
    /** Playback reached the end of the media. */
    int STATE_ENDED = 4;

    /** Player events, delivered on the looper of the thread that made the player (else the main looper). */
    interface EventListener {
        void onTimelineChanged(Timeline timeline, Object manifest);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);

        void onPositionDiscontinuity();

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
    }
}
