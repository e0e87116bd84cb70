/*
 * Reads a raw 16-bit mono PCM file as a stream of sample chunks for the AudioSource interface,
 * decoding each pair of bytes as big-endian, the byte order that DataOutputStream.writeShort
 * produces. Every getChunk call refills and returns the same AudioChunk, so a caller must use its
 * samples before asking for the next chunk.
 */
package com.ixneren.common.android.media;

import com.ixneren.common.android.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PcmFileAudioSource implements AudioSource {

  InputStream input;
  /**
   * 8192 bytes decode to at most 4096 samples, which is exactly the size of samples.
   */
  private byte[] readBuffer = new byte[2048 * 4];
  private short[] samples = new short[2048 * 2];
  private AudioChunk chunk = new AudioChunk(samples);
  boolean ended = false;
  int durationMillis;

  public PcmFileAudioSource(File f) {
    try {
      input = new FileInputStream(f);
      // Two bytes per sample: at a rate of 44100, an 88200-byte file gives 88200 * 1000 / 2 /
      // 44100 = 1000 ms.
      durationMillis = (int) (f.length() * 1000L / 2L / sampleRate);
    } catch (FileNotFoundException e) {
      Logger2.logWarning("ixneren.PcmAudioSource", "File not found " + e);
      ended = true;
    }
  }

  @Override
  public AudioChunk getChunk() {
    // The length is cleared first, so end of file, a missing file or a read error each return an
    // empty chunk.
    chunk.setLength(0);

    if (input == null) {
      ended = true;
      return chunk;
    }

    try {
      int bytesRead = input.read(readBuffer);

      if (bytesRead < 0) {
        input.close();
        input = null;
        ended = true;
        return chunk;
      }

      int sampleCount = 0;
      for (int i = 0; i < bytesRead; i += 2) {
        int sample = ((readBuffer[i] & 0xff) << 8) + (readBuffer[i + 1] & 0xff);

        samples[sampleCount] = (short)sample;
        sampleCount++;
      }

      chunk.setLength(sampleCount);

    } catch (IOException e) {
      Logger2.logError("ixneren.PcmAudioSource", "Read error", e);
      close();
    }

    return chunk;
  }

  /** Closes the file; a reader that stops before the end calls it. */
  public void close() {
    if (input != null) {
      try {
        input.close();
      } catch (IOException ignored) {
      }
      input = null;
    }
  }
  
  @Override
  public int getChannels() {
    // The recorder writes mono 16-bit PCM.
    return 1;
  }

  @Override
  public int getDurationEstimateMillis() {
    return durationMillis;
  }
}
