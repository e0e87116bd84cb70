package com.fenrivex.soundfile;

import java.util.Arrays;

/**
 * Collects 16-bit PCM samples (channels interleaved) into frames of samplesPerFrame samples per
 * channel and keeps one gain per frame: the frame's RMS level scaled to 0..255.
 */
class FrameGains {
    private final int samplesPerFrame;
    private final int channels;
    private int[] gains = new int[256];
    private int numFrames;
    private double sumOfSquares;
    private int samplesInFrame;

    FrameGains(int samplesPerFrame, int channels) {
        this.samplesPerFrame = samplesPerFrame;
        this.channels = Math.max(1, channels);
    }

    void add(short sample) {
        sumOfSquares += (double) sample * sample;
        samplesInFrame++;
        if (samplesInFrame == samplesPerFrame * channels) {
            endFrame();
        }
    }

    /** Ends a last, partial frame. */
    void finish() {
        if (samplesInFrame > 0) {
            endFrame();
        }
    }

    private void endFrame() {
        // 32768 / 128 = 256, so a full-scale frame gives 255.
        int gain = (int) Math.min(255, Math.sqrt(sumOfSquares / samplesInFrame) / 128);
        if (numFrames == gains.length) {
            gains = Arrays.copyOf(gains, numFrames * 2);
        }
        gains[numFrames++] = gain;
        sumOfSquares = 0;
        samplesInFrame = 0;
    }

    int getNumFrames() {
        return numFrames;
    }

    int[] getGains() {
        return Arrays.copyOf(gains, numFrames);
    }
}
