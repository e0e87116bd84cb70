/*
 * Records microphone audio as mono 16-bit PCM into a raw file on a background thread. prepare
 * opens the file and starts RecordingThread, which begins reading at once but discards samples
 * until start turns saving on. stop makes the thread end, and the thread itself then stops the
 * AudioRecord and closes the stream. State moves from created to prepared to recording to stopped,
 * and prepare may run again after stopped.
 */
package com.ixneren.common.android.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.ixneren.common.android.Logger2;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PcmAudioRecorder {
  private static final String TAG = "ixneren.PcmAudioRecorder";

  /**
   * Cap of durationSeconds times the sample rate, set by prepare and checked by the recording
   * thread.
   */
  private int maxSamples;
  private int durationSeconds;

  public enum RecorderState {
    created, prepared, recording, stopped
  }

  private class RecordingThread extends Thread {
    private volatile boolean stopRequested = false;
    private volatile boolean saving = false;
    private volatile int peakAmplitude = 0;
    private AudioRecord audioRecord;
    private int samplesWritten = 0;
    /**
     * Bound to the stream prepare has just opened, so each thread closes its own stream even after
     * a later prepare replaces outputStream.
     */
    private final DataOutputStream threadStream = outputStream;

    public RecordingThread() {
    }

    @Override
    public void run() {
      short[] readBuffer = new short[512];
      try {
        int bufferSize = 6 * AudioRecord.getMinBufferSize(AudioConfig.getSampleRate(),
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, AudioConfig
            .getSampleRate(), AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
            bufferSize);

        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
          audioRecord.startRecording();
        } else {
          // When initialization fails, the loop is skipped, and the finally block still releases
          // the recorder and closes the file.
          stopRequested = true;
        }

        // Reading goes on while saving is off, so samples captured between prepare and start are
        // thrown away in writeSamples.
        while (!stopRequested) {
          int amount = audioRecord.read(readBuffer, 0, readBuffer.length);

          writeSamples(readBuffer, amount);
        }
      } finally {
        if (audioRecord != null) {
          // stop and release are tried separately, so release still runs even if stop throws.
          try {
            audioRecord.stop();
          } catch (IllegalStateException e) {
          }
          try {
            audioRecord.release();
          } catch (IllegalStateException e) {
          }
        }

        if (threadStream != null) {
          try {
            threadStream.close();
          } catch (IOException e) {
            Logger2.logError(TAG, "Error closing output stream", e);
          }
        }
      }
    }

    public void finish() {
      saving = false;
      stopRequested = true;
    }

    public void startSaving() {
      saving = true;
    }

    /**
     * Returns the largest positive sample saved since the previous call, then resets it to zero.
     */
    public int takePeak() {
      int peak = peakAmplitude;

      peakAmplitude = 0;

      return peak;
    }

    /**
     * samplesWritten and maxSamples count samples, and each sample takes two bytes in the file.
     * At a rate of 44100, a 10-second limit stops saving after 441000 samples.
     */
    public void writeSamples(short[] readBuffer, int amount) {
      if (!saving) {
        return;
      }

      int i = 0;
      try {
        for (i = 0; i < amount; i++) {
          short next = readBuffer[i];

          threadStream.writeShort(next);

          if (next > peakAmplitude) {
            peakAmplitude = next;
          }
        }
      } catch (IOException e) {
        Logger2.logWarning(TAG, "IO Exception while writing " + e);
        // After a write error nothing more is saved; the stream is still closed when the thread
        // ends.
        saving = false;
      }

      samplesWritten += amount;

      // Once the cap is reached saving stops, but the thread keeps reading until finish is called.
      if (samplesWritten >= maxSamples) {
        Logger2.logWarningMessage(TAG, "Recording size too large. Stopped saving data");
        saving = false;
      }

    }
  }

  private DataOutputStream outputStream = null;
  private RecorderState state = RecorderState.created;
  private RecordingThread recordingThread;

  public void prepare(File outputFile, int durationSec) {
    durationSeconds = durationSec;
    maxSamples = durationSeconds * AudioConfig.getSampleRate();

    // Allowed only from created or stopped; if the file cannot be opened, the state is unchanged
    // and no thread starts.
    if (state != RecorderState.created && state != RecorderState.stopped) {
      Logger2.logWarning(TAG, "prepare called when state is " + state);
      return;
    }

    try {
      outputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(
          outputFile)));
    } catch (FileNotFoundException e) {
      Logger2.logError(TAG, "Exception on opening file " + outputFile.getAbsolutePath(), e);
      return;
    }

    recordingThread = new RecordingThread();
    recordingThread.start();
    state = RecorderState.prepared;
  }

  public void start() {
    if (state != RecorderState.prepared) {
      Logger2.logWarning(TAG, "start called when state is " + state);
      return;
    }

    recordingThread.startSaving();
    state = RecorderState.recording;
  }

  /**
   * Does nothing once stopped; stopping straight from prepared leaves an empty file, since saving
   * never began.
   */
  public void stop() {
    if (state == RecorderState.stopped) {
      return;
    }

    if (state != RecorderState.recording && state != RecorderState.prepared) {
      Logger2.logWarning(TAG, "stop called when state is " + state);
      return;
    }

    recordingThread.finish();
    state = RecorderState.stopped;
  }

  public int getPeakAmplitude() {
    if (state != RecorderState.recording) {
      return 0;
    }

    return recordingThread.takePeak();
  }

}
