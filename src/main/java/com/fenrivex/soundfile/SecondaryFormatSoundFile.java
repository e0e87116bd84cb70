/*
 * Parses a RIFF/WAVE file chunk by chunk in setFile and turns its PCM data into per-frame gains,
 * so the getters only return the stored results. The fmt chunk sets channels, rate, bit depth and
 * bitrate and must come before the data chunk; other chunks are skipped, and reading stops at the
 * first data chunk. Multi-byte fields are little-endian, read through DataInputStream and
 * byte-reversed.
 */
package com.fenrivex.soundfile;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads uncompressed PCM WAV files (8 or 16 bit) and measures the gain of each frame of 1024
 * samples.
 */
public class SecondaryFormatSoundFile extends SoundFile {
    private static final int SAMPLES_PER_FRAME = 1024;

    private int sampleRate;
    private int channels;
    private int bitsPerSample;
    private int numFrames;
    private int[] frameGains;
    private int avgBitrateKbps;

    public static SoundFileFactory getFactory() {
        return new SoundFileFactory() {
            public SoundFile create() {
                return new SecondaryFormatSoundFile();
            }

            public String[] getSupportedExtensions() {
                return new String[]{"wav"};
            }

            public String[] getSupportedMimeTypes() {
                return new String[]{"audio/wav", "audio/x-wav"};
            }
        };
    }

    @Override
    public void setFile(File file) throws IOException {
        super.setFile(file);
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            if (!"RIFF".equals(readTag(in))) {
                throw new IOException("Not a RIFF file: " + file);
            }
            // The RIFF size is not needed, since chunks are walked until data is found.
            readIntLE(in);
            if (!"WAVE".equals(readTag(in))) {
                throw new IOException("Not a WAVE file: " + file);
            }
            while (true) {
                String chunk = readTag(in);
                int size = readIntLE(in);
                if ("fmt ".equals(chunk)) {
                    int format = readShortLE(in);
                    channels = readShortLE(in);
                    sampleRate = readIntLE(in);
                    // The byte-rate field times 8 over 1000: 176400 bytes/s for 44.1 kHz 16-bit
                    // stereo gives 1411.
                    avgBitrateKbps = readIntLE(in) * 8 / 1000;
                    // Skips the block-align field.
                    readShortLE(in);
                    bitsPerSample = readShortLE(in);
                    // Skips fmt extension bytes past the 16 already read, plus the pad byte of an
                    // odd-sized chunk: size 18 skips 2, size 16 skips none.
                    skipFully(in, size - 16 + (size & 1));
                    if (format != 1 || (bitsPerSample != 8 && bitsPerSample != 16)) {
                        throw new IOException("Unsupported WAV format " + format + "/" + bitsPerSample + " bits");
                    }
                } else if ("data".equals(chunk)) {
                    // sampleRate is still 0 only if no fmt chunk came before.
                    if (sampleRate == 0) {
                        throw new IOException("WAV data before its format");
                    }
                    readData(in, size);
                    return;
                } else {
                    // Chunks are padded to even length, so an odd size skips one more byte.
                    skipFully(in, size + (size & 1));
                }
            }
        } finally {
            in.close();
        }
    }

    private void readData(DataInputStream in, int size) throws IOException {
        FrameGains gains = new FrameGains(SAMPLES_PER_FRAME, channels);
        int bytesPerSample = bitsPerSample / 8;
        // Counts samples across all channels: 4096 bytes of 16-bit data hold 2048.
        int samples = size / bytesPerSample;
        for (int i = 0; i < samples; i++) {
            short sample;
            try {
                // 8-bit WAV is unsigned around 128; subtracting 128 and shifting by 8 scales it to
                // 16 bits, so 255 becomes 32512 and 0 becomes -32768.
                sample = bytesPerSample == 2 ? (short) readShortLE(in) : (short) ((in.readUnsignedByte() - 128) << 8);
            } catch (EOFException e) {
                break; // a truncated file keeps the frames read so far
            }
            gains.add(sample);
            // Progress is checked every 65,536 samples, starting with the first; a false return
            // stops reading and keeps the frames so far.
            if (mProgressListener != null && i % (SAMPLES_PER_FRAME * 64) == 0
                    && !mProgressListener.reportProgress((double) i / samples)) {
                break;
            }
        }
        gains.finish();
        numFrames = gains.getNumFrames();
        frameGains = gains.getGains();
    }

    private static String readTag(DataInputStream in) throws IOException {
        byte[] tag = new byte[4];
        in.readFully(tag);
        return new String(tag, "US-ASCII");
    }

    private static int readIntLE(DataInputStream in) throws IOException {
        return Integer.reverseBytes(in.readInt());
    }

    private static int readShortLE(DataInputStream in) throws IOException {
        return Short.reverseBytes(in.readShort());
    }

    private static void skipFully(DataInputStream in, int n) throws IOException {
        // skipBytes may skip fewer bytes than asked, so it loops; a zero return means the file
        // ended.
        while (n > 0) {
            int skipped = in.skipBytes(n);
            if (skipped <= 0) {
                throw new EOFException();
            }
            n -= skipped;
        }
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
        return "WAV";
    }
}
