/*
 * Checks SoundFile against files written here. A short mono 16-bit WAV built by writeWav must have
 * gains per frame that track its loudness, and empty files whose names give no known type must not
 * be read.
 */
package com.fenrivex.soundfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The frame gains the beat detector reads from a sound file.
 */
public class SoundFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void wavFrameGainsFollowTheLoudness() throws IOException {
        // 1024 silent samples, then 1024 samples at amplitude 16384 (half of full scale).
        short[] samples = new short[2048];
        Arrays.fill(samples, 1024, 2048, (short) 16384);
        // The name has extra dots and an upper-case extension, and it must still be read as WAV.
        File wav = writeWav("Song.Final.WAV", 8000, samples);

        SoundFile soundFile = SoundFile.create(wav.getPath(), null);

        assertEquals(8000, soundFile.getSampleRate());
        // 2048 samples in 2 frames means 1024 samples per frame, so the silent half and the loud
        // half each get one gain.
        assertEquals(2, soundFile.getNumFrames());
        assertArrayEquals(new int[]{0, 128}, soundFile.getFrameGains());
    }

    @Test
    public void aFileOfNoKnownTypeIsNotRead() throws IOException {
        assertNull(SoundFile.create(folder.newFile("notes.txt").getPath(), null));
        assertNull(SoundFile.create(folder.newFile("noextension").getPath(), null));
    }

    private File writeWav(String name, int sampleRate, short[] samples) throws IOException {
        File file = new File(folder.getRoot(), name);
        // DataOutputStream writes big-endian, so every number goes through reverseBytes to get
        // WAV's little-endian order.
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        out.writeBytes("RIFF");
        // The RIFF size counts everything after this field: 36 header bytes plus the data. Here
        // that is 36 + 4096 = 4132.
        out.writeInt(Integer.reverseBytes(36 + samples.length * 2));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        // This is PCM format 1, then 1 channel. The byte rate sampleRate * 2 and the block align 2
        // follow from mono 16-bit samples.
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(sampleRate));
        out.writeInt(Integer.reverseBytes(sampleRate * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(samples.length * 2));
        for (short s : samples) {
            out.writeShort(Short.reverseBytes(s));
        }
        out.close();
        return file;
    }
}
