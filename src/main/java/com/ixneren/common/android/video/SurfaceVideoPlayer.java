/*
 * Plays the first video track of a local file onto a Surface by feeding MediaExtractor samples
 * into a MediaCodec decoder on a dedicated reader thread, pacing rendered frames against an
 * injected clock scaled by a speed factor. Public calls on the caller's thread never touch the
 * codec; they post an integer command into a single-slot CommandQueue (1 start, 2 stop, 3 seek, 4
 * pause) and may adjust the reader's state, and the reader consumes those commands between frames.
 * prepare must run after setDataSource and before start, pause or seekToMs, since it opens the
 * extractor and launches the reader thread. The reader owns the extractor, decoder and Surface and
 * releases them when it exits.
 */
package com.ixneren.common.android.video;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Process;
import android.util.Log;
import android.view.Surface;

import com.ixneren.common.Clocks.TimeSource;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.FeatureFlags.DebugFlags;
import com.ixneren.common.android.Logger2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Simple wrapper around MediaExtractor and MediaCodec
 *
 * Usage steps
 *
 * 1. create
 * 2. setDataSource
 * 3. setSurface
 * 4. prepare
 * 5. start
 * 6. To seek: seekToMs
 * 7. to stop: stop
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class SurfaceVideoPlayer {

    /**
     * In debug builds the constructor replaces this tag with one carrying a hex hash of the
     * instance.
     */
    public static String TAG = "SurfaceVideoPlayer";
    public static final boolean DEBUG = DebugFlags.isEnabled();

    /**
     * Both callbacks run on the reader thread: onFirstFrame after the first decoded frame is
     * released to the surface, onError when the decode loop fails with an IOException.
     */
    interface PlayerCallback {
        void onFirstFrame(SurfaceVideoPlayer player);

        void onError(Exception ex);
    }
    /**
     * Invoked on the reader thread once a seek reaches a rendered frame at or past the target
     * time, or when input ran out first.
     */
    interface SeekListener {
        void onSeekComplete(SurfaceVideoPlayer player);
    }
    /**
     * Polled while playing after each output buffer; the loop keeps calling checkFrame with a 200
     * ms timeout until it returns true, playback leaves the playing state, or a command is
     * pending.
     */
    interface FrameSyncChecker {
        boolean checkFrame(int timeoutMS);
    }

    /**
     * One-slot mailbox between caller threads and the reader: a newer command overwrites an
     * unconsumed older one, zero means empty, and every read clears the slot.
     */
    private static class CommandQueue {
        private int command = 0;

        /**
         * Empties the slot through post(0), which stores zero without waking any waiter.
         */
        public synchronized void clear() {
            post(0);
        }

        /**
         * Reposting the value already in the slot changes nothing; only a change to a nonzero
         * value wakes threads blocked in awaitCommand.
         */
        public synchronized void post(int newCommand) {
            if (command != newCommand) {
                command = newCommand;
                if (command != 0) {
                    notifyAll();
                }
            }
        }

        /**
         * Blocks the reader until a nonzero command is present, then consumes it; interrupts are
         * swallowed and the wait resumes, so only a posted command ends it.
         */
        synchronized int awaitCommand() {
            while (command  == 0) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            int ret = command;
            command = 0;
            return ret;
        }

        /**
         * Non-blocking read used during playback; returns 0 when nothing is pending and clears
         * whatever it returns.
         */
        public synchronized int takeCommand() {
            int ret = command;
            command = 0;

            return ret;
        }

        boolean hasCommand() {
            return command != 0;
        }
    }

    private String dataSourcePath;

    /**
     * Duration after division by speedFactor, so it is in playback time rather than media time.
     */
    private long durationUs;
    private int videoTrackIndex;
    private int videoWidth;
    private int videoHeight;
    private Surface surface;

    private ReaderThread readerThread;
    private PlayerCallback callback = null;
    private SeekListener seekListener = null;
    private FrameSyncChecker frameSyncChecker = null;
    private boolean prepared = false;
    private int rotationDegrees = 0;
    /**
     * Media time is divided by this to get playback time: at 2, a frame stamped 4 s into the file
     * is due 2 s after playback starts. It can only be changed before prepare.
     */
    private float speedFactor = 1;
    /**
     * Set by the reader thread once its run method ends, whether normally or after an error.
     */
    private boolean finished = false;
    /**
     * Presentation time of the last rendered frame divided by speedFactor; volatile because the
     * reader writes it while other threads read it.
     */
    private volatile long currentPositionUs;

    private MediaExtractor extractor = null;
    private CommandQueue commandQueue = new CommandQueue();
    /**
     * True when the track format had no rotation key and the metadata cache reported a
     * quarter-turn rotation.
     */
    private boolean rotatedWithoutHeader = false;

    private TimeSource clock;

    public SurfaceVideoPlayer(TimeSource clock) {
        this.clock = clock;
        if (DEBUG) {
            TAG = "SurfaceVideoPlayer-" + Integer.toHexString(this.toString().hashCode());
        }

    }

    /**
     * Only validates and records the path; the file is opened in prepare. Throws
     * IllegalArgumentException for null and FileNotFoundException when the file is missing or
     * unreadable.
     */
    public void setDataSource(String path) throws FileNotFoundException {
        if (path == null) {
            throw new IllegalArgumentException("Path is null");
        }

        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }

        if (!file.canRead()) {
            throw new FileNotFoundException("Unable to read " + path);
        }

        this.dataSourcePath = path;
    }

    public boolean isRotatedWithoutHeader() {
        return rotatedWithoutHeader;
    }

    void setSpeedFactor(float speedFactor) {
        if (prepared) {
            throw new IllegalStateException("Already prepared. Call Change speed factor only before calling prepare");
        }
        this.speedFactor = speedFactor;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }
    void setSeekListener(SeekListener listener) {
        this.seekListener = listener;
    }

    /**
     * Opens the extractor, selects the first video track and reads its size, duration and
     * rotation, then starts the reader thread, which decodes the first frame and then waits for a
     * command. Calling it twice throws, as does calling it without a data source.
     */
    public void prepare() throws IOException {
        if (prepared) {
            throw new IllegalStateException("Already prepared");
        }
        if (dataSourcePath == null) {
            throw new IllegalStateException("Did not call setDataSource");
        }

        prepared = true;
        extractor = new MediaExtractor();
        MediaFormat format;
        boolean formatRead = false;
        try {
            extractor.setDataSource(dataSourcePath);
            videoTrackIndex = findVideoTrack(extractor);
            if (videoTrackIndex < 0) {
                throw new RuntimeException("No video track found in " + dataSourcePath);
            }
            extractor.selectTrack(videoTrackIndex);

            format = extractor.getTrackFormat(videoTrackIndex);
            videoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
            videoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
            durationUs = format.getLong(MediaFormat.KEY_DURATION);
            formatRead = true;
        } finally {
            if (!formatRead) {
                extractor.release();
                extractor = null;
            }
        }
        // Example: a track of 10,000,000 us at speedFactor 2 reports 5,000,000 us.
        durationUs /= speedFactor;

        if (format.containsKey(MediaFormat.KEY_ROTATION)) {
            rotationDegrees = format.getInteger(MediaFormat.KEY_ROTATION);
        } else {
            // Without a rotation key the rotation comes from VideoMetadataCache; a quarter turn
            // found this way is flagged and reported to the app logger.
            rotationDegrees =  VideoMetadataCache.getInstance().getRotation(dataSourcePath);
            if (rotationDegrees == 90 || rotationDegrees == 270 || rotationDegrees == -90 || rotationDegrees == -270) {
                rotatedWithoutHeader = true;
                AppLog.getLogger().logException(new IllegalStateException("Naturally rotated video without orientation header"));
            }
        }
        if (rotationDegrees == 90 || rotationDegrees == 270 || rotationDegrees == -90 || rotationDegrees == -270) {
            // Rotating 90 or 270 degrees should swap width and height
            int tmp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = tmp;
        }

        if (DEBUG) {
            Log.d(TAG, "File=" + dataSourcePath + " speed=" + speedFactor);
            Log.d(TAG, "Movie duration=" + durationUs + " size=" + videoWidth + "x" + videoHeight + " rotate:" + rotationDegrees);
        }

        // seekToUs calls into this thread, so seeking is only possible once prepare has reached
        // this point.
        readerThread = new ReaderThread();
        readerThread.start();
    }

    /**
     * Throws IllegalArgumentException when prepare has not run or stop has since cleared the flag.
     */
    private void checkPrepared() {
        if (!prepared) {
            throw new IllegalArgumentException("Not prepared");
        }
    }

    /**
     * Posts command 1; the reader acts on it while paused after a rendered frame, resetting its
     * clock base so playback resumes from the last output position.
     */
    public synchronized void start() {
        if (DEBUG) {
            Log.d(TAG, "Request start");
        }
        checkPrepared();
        commandQueue.post(1);
    }

    /**
     * Posts command 4; the reader only checks for it after rendering a frame while playing, so the
     * pause takes effect at a frame boundary.
     */
    public synchronized void pause() {
        if (DEBUG) {
            Log.d(TAG, "Request pause");
        }
        checkPrepared();
        commandQueue.post(4);
    }

    /**
     * Sets the stop flag and posts command 2 so a reader blocked in awaitCommand wakes and exits;
     * the thread is not joined, so its resources are released asynchronously. Called again, or
     * before prepare, it only clears prepared.
     */
    public synchronized void stop() {
        if (DEBUG) {
            Log.d(TAG, "Request stop");
        }

        if (readerThread != null) {
            readerThread.requestStop();
            commandQueue.post(2);
            readerThread = null;
        }
        prepared = false;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getRotationDegrees() {
        checkPrepared();
        return rotationDegrees;
    }

    public long getDurationUs() {
        return durationUs;
    }

    public long getCurrentPositionUs() {
        return currentPositionUs;
    }

    /**
     * Returns the index of the first track whose MIME type starts with "video/", or -1 when none
     * does, which prepare turns into a RuntimeException.
     */
    private int findVideoTrack(MediaExtractor extractor) {
        // Select the first video track we find.
        int numTracks = extractor.getTrackCount();
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                if (DEBUG) {
                    Log.d(TAG, "Extractor selected track " + i + " (" + mime + "): " + format);
                }
                return i;
            }
        }

        return -1;
    }

    /**
     * Requires prepare; the reader thread clamps the time and turns it into a seek command.
     */
    private void seekToUs(long timeUs) {
        if (DEBUG) {
            Log.d(TAG, "Request seek to " + timeUs + " us");
        }
        checkPrepared();
        readerThread.requestSeek(timeUs);
    }

    /**
     * Multiplying by 1000L widens to long before the product, so 3,000,000 ms becomes
     * 3,000,000,000 us instead of overflowing an int.
     */
    public void seekToMs(int ms) {
        seekToUs(ms * 1000L);
    }

    /**
     * Tears the codec down in stop, reset (Lollipop and later only), release order, each step in
     * its own try so a failure is logged and the next step still runs; null is a no-op so finally
     * blocks can call it unconditionally.
     */
    private void releaseDecoder(MediaCodec decoder) {
        if (decoder == null) {
            return;
        }

        if (DEBUG) {
            Log.d(TAG, "Releasing decoder");
        }

        try {
            decoder.stop();
        } catch (Exception e) {
            Logger2.logDebug(TAG, "Exception while stopping. File path: " + dataSourcePath, e);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                decoder.reset();
            } catch (Exception e) {
                Logger2.logDebug(TAG, "Exception while releasing. File path: " + dataSourcePath, e);
            }
        }
        try {
            decoder.release();
            if (DEBUG) {
                Log.d(TAG, "Released decoder for file path: " + dataSourcePath);
            }
        } catch (Exception e) {
            Logger2.logDebug(TAG, "Exception while releasing. File path: " + dataSourcePath, e);
        }
    }

    /**
     * Runs the decode loop on its own thread. state is written both here and by caller threads
     * through requestSeek, hence volatile; seekTimeUs is in playback time and is multiplied by
     * speedFactor before each extractor seek.
     */
    private class ReaderThread extends Thread {
        private volatile int state = 0; // 0:initial 1:paused 2:playing 3:seek
        private boolean stopRequested = false;
        private volatile long seekTimeUs = 0;

        @Override
        public void run() {
            // A negative value raises the thread's scheduling priority above the default.
            Process.setThreadPriority(-3);
            setState(0);
            try {
                decodeLoop();
            } catch (IOException e) {
                Logger2.logError(TAG, "Failed to read video frames. Probably decoder problems.", e);

                if (callback != null) {
                    callback.onError(e);
                }
            }
            finished = true;
            if (DEBUG) {
                Log.d(TAG, "Thread stopped");
            }
        }

        private void requestStop() {
            stopRequested = true;
        }

        /**
         * Clamps the target to the speed-scaled duration and posts command 3. After the first
         * frame it also forces the paused state, so the frame loop stops pacing and waits for a
         * command at the next frame, where it finds the seek; before the first frame the state
         * stays initial and the first-frame handling applies seekTimeUs.
         */
        private void requestSeek(long timeUs) {
            if (state != 0 && state != 1 && state != 3) {
                Logger2.logWarningMessage(TAG, "Seek ignored. state=" + state);
            }
            seekTimeUs = Math.min(timeUs, getDurationUs());
            if (state != 0) {
                setState(1);
            }
            commandQueue.post(3);
        }

        private void setState(int newState) {
            if (DEBUG) {
                Log.d(TAG, "Change state " + state + " -> " + newState);
            }

            state = newState;
        }

        /**
         * Each pass creates a decoder for the track's MIME type, decodes until output end of
         * stream or stop, releases it, then waits in awaitEosAction; a seek there repositions the
         * extractor and the next pass builds a fresh decoder. Any exception is logged and rethrown
         * as an IOException.
         */
        private void decodeLoop() throws IOException {
            MediaCodec decoder = null;
            try {
                while (!stopRequested) {
                    final MediaFormat format = extractor.getTrackFormat(videoTrackIndex);
                    format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);

                    if (DEBUG) {
                        Log.d(TAG, "Allocating outputs surface");
                    }
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (DEBUG) {
                        Log.d(TAG, "Allocating decoder for mime " + mime + ". File path: " + dataSourcePath);
                    }
                    decoder = MediaCodec.createDecoderByType(mime);

                    // Starting decoder
                    decodeFrames(format, decoder);
                    releaseDecoder(decoder);
                    // Cleared after release so the finally block does not release the same decoder
                    // twice.
                    decoder = null;
                    awaitEosAction();
                }
            } catch (Exception e) {
                AppLog.getLogger().logException(e);
                throw new IOException(e);
            } finally {
                // Runs on every exit path and also releases the extractor and the Surface given to
                // setSurface, so neither can be used after the reader ends.
                releaseDecoder(decoder);
                extractor.release();
                extractor = null;
                surface.release();
            }
        }

        /**
         * After end of stream the player sits paused and acts only on stop and seek; start and
         * pause commands are consumed and ignored while it keeps waiting. A seek moves the
         * extractor to the scaled target and sets the seek state so the next decoder pass reports
         * completion.
         */
        private void awaitEosAction() {
            if (stopRequested) {
                return;
            }
            if (DEBUG) {
                Log.d(TAG, "Waiting for EOS action");
            }
            setState(1);
            boolean wait = true;
            while (wait) {
                int action = commandQueue.awaitCommand();
                switch (action) {
                    case 2:
                        if (DEBUG) {
                            Log.d(TAG, "EOS Action command:stop");
                        }
                        stopRequested = true;
                        wait = false;
                        break;

                    case 3:
                        // seek
                        if (DEBUG) {
                            Log.d(TAG, "EOS Action command:seek " + seekTimeUs + " us");
                        }
                        wait = false;
                        setState(3);
                        extractor.seekTo((long) (seekTimeUs * speedFactor), 0);
                        break;
                }
            }
        }

        /**
         * Configures the decoder to render into the surface, then alternates between queuing one
         * extractor sample and dequeuing one output buffer until output end of stream, the timeout
         * after input end of stream, or a stop request.
         */
        private void decodeFrames(final MediaFormat format, final MediaCodec decoder) {
            decoder.configure(format, surface, null, 0);
            decoder.start();

            // Fetched once; inputBufIndex values returned by the decoder index into this array.
            ByteBuffer[] decoderInputs = decoder.getInputBuffers();

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            boolean extractorDone = false;
            boolean decoderDone = false;

            long inputEOSTime = 0;
            // Clock time at which playback time zero would have been; stays 0 until a start
            // command sets it.
            long streamStartTime = 0;

            // Playback position (ms) to resume from when leaving the paused state
            int lastOutputTimeMs = 0;
            while (!decoderDone && !stopRequested) {
                if (DEBUG) {
                    Log.d(TAG, "Reader thread loop inputDone=" + extractorDone + " outputDone=" + decoderDone);
                }

                if (!extractorDone) {
                    // Feed more data to the decoder.
                    int inputBufIndex = decoder.dequeueInputBuffer(10000);
                    if (inputBufIndex >= 0) {
                        ByteBuffer inputBuf = decoderInputs[inputBufIndex];

                        int size = extractor.readSampleData(inputBuf, 0);
                        if (DEBUG) {
                            Log.d(TAG, "Read Chunk size " + size);
                        }
                        // readSampleData returns a negative size once the selected track has no
                        // more samples.
                        if (size < 0) {
                            // End Of Stream -- send empty frame with EOS flag
                            // set.
                            extractorDone = true;
                            decoder.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            // Records when input ended so the check below can give up if the
                            // decoder never emits its end-of-stream buffer.
                            inputEOSTime = clock.getTime();
                            if (DEBUG) {
                                Log.d(TAG, "sent input EOS");
                            }
                        } else {
                            if (extractor.getSampleTrackIndex() != videoTrackIndex) {
                                Logger2.logWarningMessage(TAG, "WEIRD: got sample from track " + extractor.getSampleTrackIndex() + ", expected " + videoTrackIndex);
                            }
                            long presentationTimeUs = extractor.getSampleTime();

                            decoder.queueInputBuffer(inputBufIndex, 0, size, presentationTimeUs, 0);
                            if (DEBUG) {
                                Log.d(TAG, "Queued buffer, size=" + size + " presentationTimeUs=" + presentationTimeUs + " delta: " + (presentationTimeUs / 1000 - seekTimeUs / 1000));
                            }
                            // Moves the extractor to the next sample so the next free input buffer
                            // receives it.
                            extractor.advance();
                        }
                    } else {
                        if (DEBUG) {
                            Log.d(TAG, "Input buffer not available");
                        }
                    }
                }

                // After input end of stream, waits at most 1000 clock units (the units the pacing
                // below treats as milliseconds) for output end of stream, then ends this decoder
                // pass.
                if (extractorDone && !decoderDone) {
                    long timeSinceInputDone = clock.getTime() - inputEOSTime;
                    if (timeSinceInputDone >= 1000) {
                        // giving up on timeout

                        AppLog.getLogger().logException(new IllegalStateException("Giving up on waiting for outputDone"));
                        decoderDone = true;
                    }
                }

                if (!decoderDone) {
                    // Waits up to 10,000 us for an output buffer; the INFO_ codes are handled
                    // first and any other negative status is treated as an error.
                    int decoderStatus = decoder.dequeueOutputBuffer(bufferInfo, 10000);
                    if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        // no output available yet
                        if (DEBUG) {
                            Log.d(TAG, "No output from decoder available");
                        }
                    } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        // not important for us, since we're using Surface
                        if (DEBUG) {
                            Log.d(TAG, "Decoder output buffers changed");
                        }
                    } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat newFormat = decoder.getOutputFormat();
                        if (DEBUG) {
                            Log.d(TAG, "Decoder output format changed: " + newFormat);
                        }
                    } else if (decoderStatus < 0) {
                        throw new IllegalStateException("Unexpected result from decoder.dequeueOutputBuffer: " + decoderStatus);
                    } else { // decoderStatus >= 0
                        if (DEBUG) {
                            Log.d(TAG, "surface decoder given buffer " + decoderStatus + " size " + bufferInfo.size);
                        }
                        // The end-of-stream buffer still goes through the code below and is
                        // released; with size 0 it is not rendered.
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            if (DEBUG) {
                                Log.d(TAG, "Output EOS");
                            }
                            decoderDone = true;
                        }

                        boolean doRender = (bufferInfo.size != 0);

                        // Elapsed time since the playback base, compared below with each frame's
                        // due time in milliseconds.
                        long timeSinceStreamStart = clock.getTime() - streamStartTime;
                        int timeSinceStreamStartMs = (int) (timeSinceStreamStart);

                        if (doRender) {
                            // Example: presentationTimeUs 3,000,000 at speedFactor 2 gives 1500
                            // ms; if 1200 ms have passed since streamStartTime, the thread sleeps
                            // 300 ms before releasing the frame.
                            int expectedTimeMs = (int) (bufferInfo.presentationTimeUs / 1000 / speedFactor);

                            if (state == 2) {
                                // playing
                                if (timeSinceStreamStartMs < expectedTimeMs) {
                                    int sleepTimeMs = expectedTimeMs - timeSinceStreamStartMs;

                                    if (DEBUG) {
                                        Log.d(TAG, "Waiting " + sleepTimeMs + " at " + timeSinceStreamStartMs);
                                    }
                                    clock.sleep(sleepTimeMs);
                                    if (DEBUG) {
                                        Log.d(TAG, "Wait ended");
                                    }
                                }

                            } else if (state == 3) {
                                // seek
                                int seekTimeMs = (int) (seekTimeUs / 1000);

                                // The seek ends at the first rendered frame at or past the target,
                                // or when input already ran out; the player pauses,
                                // lastOutputTimeMs becomes the target so a later start resumes
                                // there, and extractorDone is reset so reading continues.
                                if (extractorDone || expectedTimeMs >= seekTimeMs) {
                                    setState(1);
                                    if (DEBUG) {
                                        Log.d(TAG, "Seek complete @ " + seekTimeMs);
                                    }

                                    if (seekListener != null) {
                                        seekListener.onSeekComplete(SurfaceVideoPlayer.this);
                                    }
                                    lastOutputTimeMs = seekTimeMs;
                                    extractorDone = false;
                                }
                            }
                        }

                        if (frameSyncChecker != null) {
                            if (DEBUG) {
                                Log.d(TAG, "Start waiting for frameSyncChecker");
                            }
                            int TIMEOUT = 30;
                            int left = TIMEOUT;

                            boolean frameIsRendered = false;

                            // Only waits while playing with no command pending, so a pause, stop
                            // or seek request cuts the wait short.
                            while (!frameIsRendered && state == 2 && !commandQueue.hasCommand()) {
                                frameIsRendered = frameSyncChecker.checkFrame(200);
                                left--;
                            }
                            if (DEBUG) {
                                Log.d(TAG, "Ended waiting for frameSyncChecker");
                            }
                        }

                        if (doRender) {
                            // Tracks rendered frames only, in playback time.
                            currentPositionUs =  (long) (bufferInfo.presentationTimeUs / speedFactor);
                        }
                        // Releasing with doRender true hands the buffer to the surface for
                        // display.
                        decoder.releaseOutputBuffer(decoderStatus, doRender);
                        if (doRender) {
                            // After the very first rendered frame the player pauses and notifies
                            // the callback. A seek requested before this point is applied now, and
                            // clearing the queue drops the seek command requestSeek posted, since
                            // the seek state already carries it.
                            if (state == 0) {
                                setState(1);
                                if (callback != null) {
                                    callback.onFirstFrame(SurfaceVideoPlayer.this);
                                }
                                if (seekTimeUs > 0) {
                                    if (DEBUG) {
                                        Log.d(TAG, "Starting initial seek to " + seekTimeUs + " us");
                                    }
                                    extractor.seekTo((long) (seekTimeUs * speedFactor), 0);
                                    setState(3);

                                    commandQueue.clear();
                                }
                                lastOutputTimeMs = 0;
                            } else if (state == 2) {
                                // playing
                                if (DEBUG) {
                                    Log.d(TAG, "Checking reader action");
                                }

                                // Any pending command is consumed here but only pause (4) changes
                                // state; lastOutputTimeMs records the elapsed playback time so
                                // start can resume from it.
                                if (commandQueue.takeCommand() == 4) {
                                    // pause
                                    if (DEBUG) {
                                        Log.d(TAG, "Changing stat e to paused");
                                    }
                                    setState(1);
                                    lastOutputTimeMs = timeSinceStreamStartMs;
                                }
                            }
                            // Blocks until a command arrives; reached after a pause, right after
                            // the first frame and after a seek completes.
                            if (state == 1) {
                                if (DEBUG) {
                                    Log.d(TAG, "Paused, waiting for action");
                                }
                                int action = commandQueue.awaitCommand();
                                switch (action) {
                                    case 1:
                                        // start
                                        if (DEBUG) {
                                            Log.d(TAG, "Action command:start");
                                        }

                                        setState(2);
                                        // Example: resuming at lastOutputTimeMs 1500 when the
                                        // clock reads 10,000 sets the base to 8,500, so a frame
                                        // due at 1500 ms is shown immediately and later frames
                                        // follow in real time.
                                        streamStartTime = clock.getTime() - lastOutputTimeMs;
                                        break;
                                    case 2:
                                        if (DEBUG) {
                                            Log.d(TAG, "Action command:stop");
                                        }
                                        // Ends both the frame loop and the loop in decodeLoop.
                                        stopRequested = true;
                                        break;
                                    case 3:
                                        // seek
                                        if (DEBUG) {
                                            Log.d(TAG, "Action command:seek " + seekTimeUs + " us");
                                        }
                                        // Moves the extractor to the scaled target and flushes the
                                        // decoder so buffers queued before the seek are discarded;
                                        // in the seek state frames are not paced until the target
                                        // is reached.
                                        extractor.seekTo((long) (seekTimeUs * speedFactor), 0);
                                        setState(3);
                                        decoder.flush();
                                        break;
                                    default:
                                        if (DEBUG) {
                                            Log.d(TAG, "Unknown pause action received: " + action);
                                        }
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
