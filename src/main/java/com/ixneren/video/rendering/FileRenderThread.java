/*
 * Renders a timeline script into an MP4 file on a dedicated thread. A GlMoviePlayer draws each
 * frame with OpenGL ES into an EGL window surface that is the input Surface of a MediaCodec video
 * encoder, and the encoded output is drained into a MediaMuxer. Time comes from a fake clock
 * stepped once per frame, so the frames depend only on the frame rate and not on how fast
 * rendering runs. After the video, samples from an optional audio file are copied unchanged from a
 * MediaExtractor into the muxer's second track. Progress goes to the RenderListener, and the
 * finally block of renderMovie ends with either onError or onComplete.
 */
package com.ixneren.video.rendering;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.util.Log;
import android.view.Surface;

import com.ixneren.common.Clocks;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.FeatureFlags;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.video.EglContextHolder;
import com.ixneren.common.android.video.GlMoviePlayer;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.common.sync.Gate;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Does the real work behind FileVideoRenderer.
 */
@TargetApi(18)
class FileRenderThread extends Thread {
  private static final String TAG = "e";
  private static final boolean DEBUG = FeatureFlags.DebugFlags.isEnabled();

  /**
   * Callbacks run on the render thread: onProgress gets a value clamped to [0, 1], and then
   * renderMovie's finally block calls either onError or onComplete(canceled).
   */
  interface RenderListener {
    void onProgress(float p);
    void onError(VideoRenderingException e);
    void onComplete(boolean canceled);
  }

  /**
   * An open gate means cancellation was requested; it is checked before every frame and again at
   * the end to decide whether to delete the output and what to pass to onComplete.
   */
  private final Gate cancelToken;
  private Context context;
  private TimelineBuilder2 script;
  private VideoProfile profile;
  private RenderListener listener;

  /**
   * Null means a video-only file; audioExtractor then stays null, and progress is driven by video
   * alone.
   */
  private String audioPath;

  /**
   * Created in configureEncoder and set back to null in releaseEncoder, like encoderSurface and
   * muxer.
   */
  private MediaCodec encoder;
  private EglEncoderSurface encoderSurface;
  private MediaExtractor audioExtractor;

  private MediaMuxer muxer;
  private String outputPath;
  /**
   * Set when the encoder first reports its output format; it guards against writing samples before
   * start() and against a second format change.
   */
  private boolean muxerStarted;
  private int videoTrackIndex;

  private final VideoCodec codec;
  /**
   * Reused by every drainEncoder call to receive offset, size, flags and timestamp of each output
   * buffer.
   */
  private MediaCodec.BufferInfo bufferInfo;

  FileRenderThread(Context context, TimelineBuilder2 script, VideoCodec codec, VideoProfile profile, String audioPath, Gate cancelToken, String outputPath) {
    this.context = context;
    this.script = script;
    this.codec = codec;
    this.profile = profile;
    this.audioPath = audioPath;
    this.outputPath = outputPath;
    this.cancelToken = cancelToken;
  }

  void setListener(RenderListener listener) {
    this.listener = listener;
  }

  /**
   * With audio, video counts for 90% and audio for 10%; for example, video 1.0 and audio 0.5 give
   * 0.9 + 0.05 = 0.95.
   */
  private void reportProgress(float videoProgress, float audioProgress) {
    if (listener != null) {
      float p;

      if (audioExtractor == null) {
        p = videoProgress;
      } else {
        p = 0.9f * videoProgress + 0.1f * audioProgress;
      }

      p = Interpolation.clamp(p, 0f,1f);
      listener.onProgress(p);
    }
  }
  
  /**
   * Sets up the encoder, muxer and player, renders every frame and then the audio, and in its
   * finally block always cleans up and notifies the listener.
   */
  private void renderMovie() throws IOException {
    reportProgress(0f, 0f);

    Clocks.FakeClock fakeClock = Clocks.newFakeClock();
    // Start the clock at 1 ms instead of 0 so that the first frame does not get a zero presentation time.
    fakeClock.setTime(1);
    // The player reads time from the fake clock, so what it draws depends on the clock value set
    // for each frame.
    GlMoviePlayer player = new GlMoviePlayer(context, fakeClock, false);

    VideoRenderingException renderError = null;
    final int frameCount;
    try {
      configureEncoder();
      if (audioPath != null) {
        try {
          audioExtractor = new MediaExtractor();
          audioExtractor.setDataSource(audioPath);
          audioExtractor.selectTrack(0);
        } catch (IOException e) {
          throw new RuntimeException("Missing audio file", e);
        }
      }

      // Binds the EGL context on this thread and names the thread after the output path; this must
      // come before the player's surface callbacks, because the player shares this context through
      // getRenderer().
      encoderSurface.makeCurrent(outputPath);
      
      player.setSharedContext(encoderSurface.getRenderer());
      player.onSurfaceCreated(null, null);
      player.onSurfaceChanged(null, profile.getWidth(), profile.getHeight());

      player.load(script);
  
      // Blocks until the textures needed at time 0 are ready, or until the cancel gate opens.
      player.awaitTextures(0, cancelToken);
      player.resumeInternal();

      // Integer math truncates a partial final frame: 10010 ms at 30 fps gives 300310 / 1000 = 300
      // frames.
      frameCount = script.getDuration()*profile.getFps()/1000;
      // The loop also stops early after the first mapped image error or once cancellation is
      // requested.
      for (int i = 0; i < frameCount && renderError == null && !cancelToken.isOpen(); i++) {
        // Feed any pending encoder output into the muxer.
        int timestampMillis = i*1000/profile.getFps();
        // At 30 fps, frame 1 gets 1000 / 30 = 33 ms, which becomes 33,000,000 ns; frame 2 gets 66
        // ms.
        long presentationTimeNs = timestampMillis * 1000000L;
        player.awaitTextures(timestampMillis, cancelToken);
        // Non-blocking drain: it returns as soon as the encoder has no output within 10 ms, so
        // frames keep moving out while rendering continues.
        drainEncoder(false);
  
        player.onDrawFrame(null);
        // Only OUT_OF_MEMORY and FILE_NOT_FOUND end the render; any other image error is ignored
        // and the frame is still encoded.
        ImageLoadError error = player.getCurrentError();
        if (error != null) {
          switch (error) {
            case OUT_OF_MEMORY:
            renderError = new VideoRenderingException("OOM", VideoRenderingException.Reason.OUT_OF_MEMORY);
            break;
            case FILE_NOT_FOUND:
            if (player.getCurrentMediaKind() == GlMoviePlayer.MediaKind.PHOTO) {
              renderError = new VideoRenderingException("FOFP", VideoRenderingException.Reason.FILE_NOT_FOUND_PHOTO);
            } else {
              renderError = new VideoRenderingException("FOFV", VideoRenderingException.Reason.FILE_NOT_FOUND_VIDEO);
            }
            break;
            default:
              // ignore
          }
        }

        // Advances the clock to the next frame's time plus the 1 ms offset; at 30 fps, after frame
        // 0 the clock reads 1 + 33 = 34.
        fakeClock.setTime(1+(i+1)*1000/profile.getFps());
  
        // Set the presentation time stamp of this frame.  This
        // will be used by MediaMuxer to set the PTS in the video.
        encoderSurface.setPresentationTime(presentationTimeNs);

        if (DEBUG) Log.d(TAG, "Sending frame " + i + " to encoder");
        // Swapping the EGL surface hands the drawn frame to the encoder with the presentation time
        // set just before.
        encoderSurface.swapBuffers();

        // Divides by frameCount - 1 so that the last frame reports exactly 1.0 for video.
        reportProgress((float)i / (float)(frameCount-1), 0f);
      }
      // Sends end-of-stream and spins until the encoder's last buffer arrives; by then the muxer
      // has been started, which the audio writes below depend on.
      drainEncoder(true);

      if (audioExtractor != null) {
        // One 2 MiB buffer is reused for every audio sample read from the extractor.
        ByteBuffer inputBuffer = ByteBuffer.allocate(2 * 1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean sawEOS = false;
        while (!sawEOS) {
          // readSampleData returns a negative size once the extractor has no more samples.
          info.size = audioExtractor.readSampleData(inputBuffer, 0);

          if (info.size < 0) {
            if (DEBUG) Log.d(TAG, "Reached audio end of stream");
            info.size = 0;
            reportProgress(1.0f, 1.0f);
            sawEOS = true;
          } else {
            info.presentationTimeUs = audioExtractor.getSampleTime();
            // Used only in the debug log; the write below always targets track 1.
            int trackIndex = audioExtractor.getSampleTrackIndex();
            // The audio track was added second, right after the video track, in drainEncoder(),
            // so MediaMuxer gave it index 1.
            muxer.writeSampleData(1, inputBuffer, info);
            audioExtractor.advance();

            // presentation time is in microseconds, the script duration in milliseconds
            reportProgress(1.0f, (float)(info.presentationTimeUs/1000) / (float)script.getDuration());

            if (DEBUG) Log.d(TAG, "Mux audio frame PresentationTimeUs:" + info.presentationTimeUs + " Flags:" + info.flags + " TrackIndex:" + trackIndex + " Size " + info.size/1024+"k");
          }
        }
      }
    } catch (Exception e) {
      AppLog.getLogger().logException(e);
      Logger2.logError(TAG,"Error: ", e);
      renderError = new VideoRenderingException(e, VideoRenderingException.Reason.OTHER);
    } finally {
      // Move the fake clock past the end of the movie and let it advance on its own.
      fakeClock.setTime(1+script.getDuration() + 1000);
      fakeClock.enableAutoAdvance();

      // Each cleanup step has its own try, so a failing unload does not skip releasing the encoder
      // and muxer.
      try {
        player.unload();
      } catch (Throwable t) {
        Logger2.logError(TAG, "Error:", t);
        AppLog.getLogger().logException(t);
      }
      // release encoder, muxer, and input Surface
      try {
        releaseEncoder();
      } catch (Throwable t) {
        Logger2.logError(TAG, "Error:", t);
        AppLog.getLogger().logException(t);
      }

      // A partial file is removed after an error or a cancel; the result of delete is ignored.
      if (renderError != null || cancelToken.isOpen()) {
        //noinspection ResultOfMethodCallIgnored
        new File(outputPath).delete();
      }

      // An error takes precedence over cancellation; a cancel without error is reported as
      // onComplete(true).
      if (listener != null) {
        if (renderError != null) {
          listener.onError(renderError);
        } else {
          listener.onComplete(cancelToken.isOpen());
        }
      }
    }
  }
  
  /**
   * Builds the encoder from the codec's MIME type and the profile's size, bitrate and frame rate.
   * createInputSurface has to be called after configure and before start, which is the order
   * MediaCodec requires. It also creates the muxer and resets the track state, and must run before
   * encoderSurface or muxer are used.
   */
  private void configureEncoder() throws IOException {
    bufferInfo = new MediaCodec.BufferInfo();

    MediaFormat format = MediaFormat.createVideoFormat(codec.getMimeType(), profile.getWidth(), profile.getHeight());

    // Set some properties.  Failing to specify some of these can cause the MediaCodec
    // configure() call to throw an unhelpful exception.
    format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
    format.setInteger(MediaFormat.KEY_BIT_RATE, profile.getBitrate());
    format.setInteger(MediaFormat.KEY_FRAME_RATE, profile.getFps());
    format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, RenderConfig.iFrameInterval);
    if (DEBUG) Log.d(TAG, "format: " + format);

    // Create a MediaCodec encoder, and configure it with our format.  Get a Surface
    // we can use for input and wrap it with a class that handles the EGL work.
    //
    // If you want to have two EGL contexts -- one for display, one for recording --
    // you will likely want to defer instantiation of EglEncoderSurface until after the
    // "display" EGL context is created, then modify the eglCreateContext call to
    // take eglGetCurrentContext() as the share_context argument.
    encoder = MediaCodec.createEncoderByType(codec.getMimeType());
    encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    encoderSurface = new EglEncoderSurface(encoder.createInputSurface());
    encoder.start();

    Log.d(TAG, "Output file is " + outputPath);
    try {
      muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    } catch (IOException ioe) {
      Logger2.logError(TAG, "MediaMuxer creation failed", ioe);
      // Wrapped in an unchecked exception, which renderMovie's catch turns into an OTHER rendering
      // error.
      throw new RuntimeException("MediaMuxer creation failed", ioe);
    }

    videoTrackIndex = -1;
    muxerStarted = false;
  }

  /**
   * Releases the encoder, EGL surface, muxer and extractor in that order, each step in its own try
   * with failures only logged. Each field is nulled afterwards, so a second call does nothing.
   * Stopping a muxer that was never started throws IllegalStateException, which is logged here.
   */
  private void releaseEncoder() {
    if (DEBUG) {
      Log.d(TAG, "releasing encoder objects" );
    }

    if (encoder != null) {
      try {
        encoder.stop();
      } catch (Throwable t) {
        AppLog.getLogger().logException(t);
      }

      try {
        encoder.release();
      } catch (Throwable t) {
        AppLog.getLogger().logException(t);
      }

      encoder = null;
    }

    if (encoderSurface != null) {
      try {
        encoderSurface.release();
      } catch (Throwable t) {
        AppLog.getLogger().logException(t);
      }

      encoderSurface = null;
    }
    if (muxer != null) {
      try {
        muxer.stop();
      } catch (Throwable t) {
        AppLog.getLogger().logException(t);
      }
      try {
        muxer.release();
      } catch (Throwable t) {
        AppLog.getLogger().logException(t);
      }

      muxer = null;
    }

    if (audioExtractor != null) {
      try {
        audioExtractor.release();
      } catch (Throwable t) {
        AppLog.getLogger().logException(t);
      }
      audioExtractor = null;
    }
  }
  
  /**
   * Pulls every available encoded buffer into the muxer. With endOfStream false it returns on the
   * first 10 ms timeout; with true it first signals end of input and then keeps polling until a
   * buffer flagged END_OF_STREAM arrives.
   */
  private void drainEncoder(boolean endOfStream) {
    if (DEBUG) Log.d(TAG, "drainEncoder(" + endOfStream + ")");

    if (endOfStream) {
      if (DEBUG) Log.d(TAG, "sending EOS to encoder");
      encoder.signalEndOfInputStream();
    }

    // Array of output buffers indexed by the buffer index that dequeueOutputBuffer returns.
    ByteBuffer[] encoderOutputBuffers = encoder.getOutputBuffers();
    while (true) {
      int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 10000);
      if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
        // no output available yet
        if (!endOfStream) {
          break;      // out of while
        } else {
          if (DEBUG) Log.d(TAG, "no output available, spinning to await EOS");
        }
      } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
        // not expected for an encoder
        encoderOutputBuffers = encoder.getOutputBuffers();
      } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        // should happen before receiving buffers, and should only happen once
        if (muxerStarted) {
          throw new RuntimeException("format changed twice");
        }
        MediaFormat newFormat = encoder.getOutputFormat();
        Log.d(TAG, "encoder output format changed: " + newFormat);
        // MediaMuxer accepts tracks only before start(), so the audio track is added here as well,
        // right after video; this is why it gets index 1.
        videoTrackIndex = muxer.addTrack(newFormat);
        if (audioExtractor != null) {
          MediaFormat audioFormat = audioExtractor.getTrackFormat(0);
          muxer.addTrack(audioFormat);
        }
        muxer.start();
        muxerStarted = true;
      } else if (encoderStatus < 0) {
        Log.w(TAG, "unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
        // let's ignore it
      } else {
        ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
        if (encodedData == null) {
          throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
        }

        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
          // The codec config data was pulled out and fed to the muxer when we got
          // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
          if (DEBUG) Log.d(TAG, "ignoring BUFFER_FLAG_CODEC_CONFIG");
          // Zeroing the size skips the write below, but the buffer is still released back to the
          // codec.
          bufferInfo.size = 0;
        }

        if (bufferInfo.size != 0) {
          if (!muxerStarted) {
            throw new RuntimeException("muxer hasn't started");
          }

          // adjust the ByteBuffer values to match BufferInfo
          ((Buffer) encodedData).position(bufferInfo.offset);
          ((Buffer) encodedData).limit(bufferInfo.offset + bufferInfo.size);

          muxer.writeSampleData(videoTrackIndex, encodedData, bufferInfo);
          if (DEBUG) Log.d(TAG, "sent " + bufferInfo.size + " bytes to muxer");
        }

        // Every dequeued buffer is returned to the codec, whether or not it was written.
        encoder.releaseOutputBuffer(encoderStatus, false);

        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
          if (!endOfStream) {
            Log.w(TAG, "reached end of stream unexpectedly");
          } else {
            if (DEBUG) Log.d(TAG, "end of stream reached");
          }
          break;      // out of while
        }
      }
    }
  }
  
  @Override
  public void run() {
    try {
      // The outcome reaches the listener from renderMovie itself; here an IOException is only
      // logged.
      renderMovie();
    } catch (IOException ioe) {
      Logger2.logError(TAG, "Exception during encoding", ioe);
    }
  }
  
  /**
   * Wraps the encoder's input Surface in an EGL display, context and window surface. The context
   * is created without sharing, and the player later shares from it through getRenderer(). A null
   * Surface is rejected in the constructor.
   */
  private static class EglEncoderSurface {
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLConfig[] eglConfigs;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private Surface surface;
    private EglContextHolder renderer;
    
    EglEncoderSurface(Surface surface) {
      if (surface == null) throw new NullPointerException();

      this.surface = surface;

      initEgl();
    }
    
    /**
     * Null until makeCurrent has run.
     */
    EglContextHolder getRenderer() {
      return renderer;
    }
      
    private void initEgl() {
      eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
      if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
        throw new RuntimeException("unable to get EGL14 display");
      }
      int[] version = new int[2];
      if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
        throw new RuntimeException("unable to initialize EGL14");
      }

      // Configure EGL for recordable OpenGL ES 2.0, 8 bits per RGBA channel.
      int[] attribList = {
          EGL14.EGL_RED_SIZE, 8,
          EGL14.EGL_GREEN_SIZE, 8,
          EGL14.EGL_BLUE_SIZE, 8,
          EGL14.EGL_ALPHA_SIZE, 8,
          EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
          EGLExt.EGL_RECORDABLE_ANDROID, 1,
          EGL14.EGL_NONE
      };
      // Asks for at most one matching config; eglConfigs[0] is then used for both the context and
      // the window surface.
      eglConfigs = new EGLConfig[1];
      int[] numConfigs = new int[1];
      EGL14.eglChooseConfig(eglDisplay, attribList, 0, eglConfigs, 0, eglConfigs.length,
          numConfigs, 0);
      // checkEglError throws a RuntimeException carrying the EGL error code in hex.
      checkEglError("eglCreateContext RGB888+recordable ES2");

      // Configure context for OpenGL ES 2.0.
      int[] attrib_list = {
          EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
          EGL14.EGL_NONE
      };
      eglContext = EGL14.eglCreateContext(eglDisplay, eglConfigs[0], EGL14.EGL_NO_CONTEXT,
          attrib_list, 0);
      checkEglError("eglCreateContext");

      // Create a window surface, and attach it to the Surface we received.
      int[] surfaceAttribs = {
          EGL14.EGL_NONE
      };
      eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfigs[0], surface,
          surfaceAttribs, 0);
      checkEglError("eglCreateWindowSurface");
    }

    /**
     * Unbinds the context from this thread before destroying the surface and context and
     * terminating the display, then releases the encoder's input Surface and resets the handles.
     */
    public void release() {
      if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
            EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(eglDisplay, eglSurface);
        EGL14.eglDestroyContext(eglDisplay, eglContext);
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(eglDisplay);
      }

      surface.release();

      eglDisplay = EGL14.EGL_NO_DISPLAY;
      eglContext = EGL14.EGL_NO_CONTEXT;
      eglSurface = EGL14.EGL_NO_SURFACE;

      surface = null;
    }

    /**
     * EGL binds a context per thread, so this must run on the thread that draws, which is the
     * render thread in renderMovie. It also builds the EglContextHolder that the player shares
     * from.
     */
    void makeCurrent(String tag) {
      Thread.currentThread().setName("GLThread File rendering ["+tag+"]");
      EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
      checkEglError("eglMakeCurrent");

      renderer = new EglContextHolder(eglContext, eglDisplay, eglConfigs[0]);
    }

    boolean swapBuffers() {
      boolean result = EGL14.eglSwapBuffers(eglDisplay, eglSurface);
      checkEglError("eglSwapBuffers");
      return result;
    }

    /**
     * Sets the timestamp that the next swapBuffers passes to the encoder along with the frame.
     */
    void setPresentationTime(long nsecs) {
      EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, nsecs);
      checkEglError("eglPresentationTimeANDROID");
    }

    private void checkEglError(String msg) {
      int error;
      if ((error = EGL14.eglGetError()) != EGL14.EGL_SUCCESS) {
        throw new RuntimeException(msg + ": EGL error: 0x" + Integer.toHexString(error));
      }
    }
  }
}
