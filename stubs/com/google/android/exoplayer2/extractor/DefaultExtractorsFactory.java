// Stand-in for ExoPlayer 2's DefaultExtractorsFactory
// (com.google.android.exoplayer2.extractor.DefaultExtractorsFactory): every container format the
// platform's android.media.MediaPlayer reads.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
