/*
 * Finds a microphone sample rate by building short-lived AudioRecord instances and checking
 * whether each one initializes. It tries mono 16-bit PCM at 11025, 22050 and 44100 Hz and keeps
 * the first rate that works, along with its buffer size, in static fields. The probe runs only
 * once per process, so the first call pays the cost of creating recorders. If no rate works, the
 * result falls back to 11025 after a wider probe over channel and encoding combinations.
 */
package com.ixneren.common.android.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Utility class for querying audio capabilities of the device, such as microphone presence and sample rate
 */
public abstract class AudioConfig {
  private static boolean inputFound;
  private static int sampleRate;
  private static int bufferSize;

  private final static byte[] riffMarker = {'R', 'I', 'F', 'F'};
  private final static byte[] waveMarker = {'W', 'A', 'V', 'E'};
  private final static byte[] fmtMarker = {'f', 'm', 't', ' '};
  private final static byte[] dataMarker = {'d', 'a', 't', 'a'};

  /**
   * Returns a sample rate at which the microphone can record, falling back to 11025.
   *
   * @return the sample rate in Hz.
   */
  public static int getSampleRate() {
    // A zero rate means no probe has run yet. Once a rate is set, later calls return it without
    // probing again.
    if (sampleRate == 0) {
      int[] sampleRatesToTry = {11025, 22050, 44100};

      for (int sampleRateToTry : sampleRatesToTry) {
        int recordBufferSize = AudioRecord.getMinBufferSize(sampleRateToTry, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord recordTest = null;
        // An ERROR_BAD_VALUE result means these parameters are not supported, so no recorder is
        // built and recordTest stays null.
        if (recordBufferSize == AudioRecord.ERROR_BAD_VALUE) {
          recordBufferSize = 0;
        } else {
          // The recorder is given eight times the minimum buffer, for example 8 × 1280 = 10240
          // bytes.
          recordBufferSize *= 8;
          try {
            // The constructor can throw IllegalArgumentException for unsupported parameters. It is
            // ignored so the loop goes on to the next rate.
            recordTest = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateToTry,
              AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
              recordBufferSize);
          } catch (IllegalArgumentException ignored) {
          }
        }
        // A recorder in STATE_INITIALIZED counts as success. It is released at once, and only its
        // rate and buffer size are kept.
        if (recordTest != null && recordTest.getState() == AudioRecord.STATE_INITIALIZED) {
          sampleRate = sampleRateToTry;
          bufferSize = recordBufferSize;
          inputFound = true;
          recordTest.release();
          break;
        }

        // Failed probes are released too, so no recorder stays open.
        if (recordTest != null) {
          recordTest.release();
        }
      }

      // In the fallback, sampleRate and bufferSize are set to 11025 and 2 × 11025 = 22050 before
      // the wider probe, and the loops below leave those two values unchanged.
      if (sampleRate == 0) {
        sampleRate = 11025;
        bufferSize = 2 * sampleRate;
        int[] audioChannelsToTry = {AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO};
        int[] audioBitsToTry = {AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT};
        boolean success = false;
        for (int rateIndex = 0; !success && rateIndex < sampleRatesToTry.length; rateIndex++) {
          int rate = sampleRatesToTry[rateIndex];
          for (int channelIndex = 0; !success && channelIndex < audioChannelsToTry.length; channelIndex++) {
            int channel = audioChannelsToTry[channelIndex];
            for (int bitIndex = 0; !success && bitIndex < audioBitsToTry.length; bitIndex++) {
              int audioBit = audioBitsToTry[bitIndex];
              // This probe uses four times the minimum buffer for each rate, channel and encoding
              // combination.
              int buffSize = 4 * AudioRecord.getMinBufferSize(rate, channel, audioBit);
              AudioRecord recordTest = null;
              try {
                recordTest = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channel,
                  audioBit, buffSize);
              } catch (IllegalArgumentException ignored) {
              }
              // The first combination that initializes ends all three loops through the success
              // flag.
              if (recordTest != null &&
                recordTest.getState() == AudioRecord.STATE_INITIALIZED) {
                success = true;
              }
              if (recordTest != null) {
                recordTest.release();
              }
            }
          }
        }
      }
    }

    return sampleRate;
  }

}
