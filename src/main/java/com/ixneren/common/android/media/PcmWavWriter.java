/*
 * Copies samples from an AudioSource into a mono 16-bit PCM WAV file. The sample count comes from
 * the source's duration estimate and goes into the 44-byte header before any data is written. The
 * data section is then cut or padded with silence to exactly that count, so the header sizes stay
 * correct.
 */
package com.ixneren.common.android.media;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PcmWavWriter {
  private AudioSource source;
  private File output;

  final static private byte[] RIFF_TAG = { 'R', 'I', 'F', 'F' };
  final static private byte[] WAVE_TAG = { 'W', 'A', 'V', 'E' };
  final static private byte[] FMT_TAG = { 'f', 'm', 't', ' ' };
  final static private byte[] DATA_TAG = { 'd', 'a', 't', 'a' };

  public PcmWavWriter(AudioSource source, File output) {
    this.source = source;
    this.output = output;
  }

  public void write() throws IOException {
    int sampleRate = AudioSource.sampleRate;
    // Computed in long because, for example, 60000 ms times 44100 is 2646000000, above the int
    // range, before the division by 1000.
    int samplesPerChannel = (int) ((long) source.getDurationEstimateMillis() * sampleRate / 1000);
    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(output));
    try {

    out.write(RIFF_TAG, 0, 4);
    // The RIFF size counts everything after this field, which is 36 header bytes plus the data;
    // for example, 1000 samples give 2036.
    writeInt(out, 2 * samplesPerChannel + 36);
    out.write(WAVE_TAG, 0, 4);

    // fmt
    out.write(FMT_TAG, 0, 4);
    writeInt(out, 16); // Subchunk1Size
    writeShort(out, (short) 1); // 1 is PCM, 0 is undefined
    writeShort(out, (short) 1); // 1 channels
    writeInt(out, sampleRate); // SampleRate + Subchunk Bandwidth
    // The byte rate is channels times 2 bytes times the sample rate.
    writeInt(out, 1 * 2 * sampleRate);
    writeShort(out, (short) (1 * 2)); // Block
    writeShort(out, (short) 16); // 16 bits per sample

    // data
    out.write(DATA_TAG, 0, 4);
    writeInt(out, samplesPerChannel * 2); // size

    int i = 0;
    for (; i < samplesPerChannel; ) {
      AudioSource.AudioChunk chunk = source.getChunk();
      if (chunk.getLength() == 0) {
        break;
      }

      for (int j = 0; j < chunk.getLength(); j++) {
        writeShort(out, chunk.samples[j]);

        i++;
        // Stops partway through a chunk once the header count is reached; the rest of that chunk
        // is dropped.
        if (i >= samplesPerChannel) {
          break;
        }
      }
    }

    // continue with silence until the end
    for (; i < samplesPerChannel; i++) {
      writeShort(out, (short) 0);
    }

    } finally {
      out.close();
    }
  }

  private static void writeInt(OutputStream out, int value) throws IOException {
    // little endian
    out.write(value & 0xff);
    out.write((value >> 8) & 0xff);
    out.write((value >> 16) & 0xff);
    out.write((value >> 24) & 0xff);
  }

  private static void writeShort(OutputStream out, short shortValue) throws IOException {
    // little endian
    out.write(shortValue & 0xff);
    out.write((shortValue >> 8) & 0xff);
  }
}
