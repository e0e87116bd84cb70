// Stand-in for ExoPlayer 2's DefaultTrackSelector
// (com.google.android.exoplayer2.trackselection.DefaultTrackSelector): the usual track selector.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends MappingTrackSelector {
    /** The factory picks tracks within a group; MediaPlayer plays the media's default tracks. */
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
