/*
 * Decodes a compressed audio file with the platform MediaExtractor and MediaCodec and reduces it
 * to per-frame loudness values. setFile does all the work at once: it picks the first audio track,
 * reads rate, channels and duration, derives an average bitrate, runs the decoder and stores the
 * frame gains, so the getters only return what setFile left. The codec and extractor are released
 * on every path out of setFile.
 */
package com.fenrivex.soundfile;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Reads compressed audio (MP3, AAC/M4A, 3GP/AMR, Ogg) by decoding it with the platform decoders,
 * and measures the gain of each frame of 1024 samples.
 */
public class PrimaryFormatSoundFile extends SoundFile {
    private static final int SAMPLES_PER_FRAME = 1024;
    /**
     * Wait limit for each input and output dequeue, in microseconds (10 ms), so neither side
     * blocks the loop for long.
     */
    private static final long TIMEOUT_US = 10000;

    private int sampleRate;
    private int numFrames;
    private int[] frameGains;
    private int avgBitrateKbps;
    private String mime;

    public static SoundFileFactory getFactory() {
        return new SoundFileFactory() {
            public SoundFile create() {
                return new PrimaryFormatSoundFile();
            }

            public String[] getSupportedExtensions() {
                return new String[]{"mp3", "m4a", "aac", "3gpp", "3gp", "amr", "ogg"};
            }

            public String[] getSupportedMimeTypes() {
                return new String[]{"audio/mpeg", "audio/mp4", "audio/aac", "audio/3gpp", "audio/amr", "audio/ogg"};
            }
        };
    }

    @Override
    public void setFile(File file) throws IOException {
        super.setFile(file);
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(file.getPath());
            MediaFormat format = null;
            // Only the first track whose MIME type starts with audio/ is selected; other tracks
            // are never read by the extractor.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String trackMime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (trackMime != null && trackMime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                    mime = trackMime;
                    break;
                }
            }
            if (format == null) {
                throw new IOException("No audio track in " + file);
            }
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            if (durationUs > 0) {
                // Bytes times 8 gives bits, and times 1000 over microseconds gives kbit/s:
                // 1,000,000 bytes over 60,000,000 µs gives 8,000,000,000 / 60,000,000 = 133. With
                // no known duration the bitrate stays 0.
                avgBitrateKbps = (int) (file.length() * 8 * 1000 / durationUs);
            }

            codec = MediaCodec.createDecoderByType(mime);
            codec.configure(format, null, null, 0);
            codec.start();
            FrameGains gains = decode(extractor, codec, channels, durationUs);
            numFrames = gains.getNumFrames();
            frameGains = gains.getGains();
        } catch (IllegalStateException e) {
            throw new IOException("Cannot decode " + file, e);
        } finally {
            if (codec != null) {
                try {
                    // stop may throw if the codec never started, so it is guarded; release runs
                    // either way.
                    codec.stop();
                } catch (Throwable t) {
                    // already stopped or never started
                }
                codec.release();
            }
            extractor.release();
        }
    }

    @SuppressWarnings("deprecation")
    private FrameGains decode(MediaExtractor extractor, MediaCodec codec, int channels, long durationUs) {
        FrameGains gains = new FrameGains(SAMPLES_PER_FRAME, channels);
        ByteBuffer[] inputs = codec.getInputBuffers();
        ByteBuffer[] outputs = codec.getOutputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        // Each pass feeds at most one input buffer and drains at most one output buffer, until the
        // decoder flags end of stream or progress reporting cancels.
        while (true) {
            if (!inputDone) {
                int in = codec.dequeueInputBuffer(TIMEOUT_US);
                if (in >= 0) {
                    int size = extractor.readSampleData(inputs[in], 0);
                    if (size < 0) {
                        // An empty buffer flagged END_OF_STREAM tells the decoder no input
                        // remains; it then flags its last output the same way.
                        codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        long time = extractor.getSampleTime();
                        codec.queueInputBuffer(in, 0, size, time, 0);
                        extractor.advance();
                        // Progress is the sample time over the duration; a false return stops
                        // decoding early, and the frames decoded so far are kept.
                        if (mProgressListener != null && durationUs > 0
                                && !mProgressListener.reportProgress((double) time / durationUs)) {
                            break;
                        }
                    }
                }
            }
            int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (out >= 0) {
                ByteBuffer buffer = outputs[out];
                // Position and limit restrict the view to the valid bytes of this output, which
                // are read as little-endian 16-bit samples with channels interleaved.
                buffer.position(info.offset);
                buffer.limit(info.offset + info.size);
                ShortBuffer samples = buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                while (samples.hasRemaining()) {
                    gains.add(samples.get());
                }
                buffer.clear();
                codec.releaseOutputBuffer(out, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            } else if (out == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // On this older API a new buffer array is returned here, and indexes from later
                // dequeues refer to it.
                outputs = codec.getOutputBuffers();
            }
        }
        // Counts a final partial frame, so the tail of the file still gets a gain.
        gains.finish();
        return gains;
    }

    @Override
    public int getNumFrames() {
        return numFrames;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public int[] getFrameGains() {
        return frameGains;
    }

    @Override
    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    @Override
    public int getAvgBitrateKbps() {
        return avgBitrateKbps;
    }

    @Override
    public String getFiletypeName() {
        return mime;
    }
}
