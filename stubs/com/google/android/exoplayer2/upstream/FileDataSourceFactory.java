// Stand-in for ExoPlayer 2's FileDataSourceFactory
// (com.google.android.exoplayer2.upstream.FileDataSourceFactory): media bytes read from local files.
package com.google.android.exoplayer2.upstream;

public final class FileDataSourceFactory implements DataSource.Factory {
}
