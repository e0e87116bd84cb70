// Stand-in for ExoPlayer 2's FixedTrackSelection
// (com.google.android.exoplayer2.trackselection.FixedTrackSelection): one fixed track per group
// (android.media.MediaPlayer plays the media's default tracks).
package com.google.android.exoplayer2.trackselection;

public final class FixedTrackSelection implements TrackSelection {
    public static final class Factory implements TrackSelection.Factory {
    }
}
