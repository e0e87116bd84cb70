// Stand-in for ExoPlayer 2's DataSource (com.google.android.exoplayer2.upstream.DataSource): where
// media bytes come from.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    /** Makes the data sources a media source reads through. */
    interface Factory {
    }
}
