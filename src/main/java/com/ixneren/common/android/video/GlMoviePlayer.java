/*
 * Plays a timeline of image, video and scissor clips as an OpenGL ES 2.0 renderer, turning a clock
 * reading into a movie time and drawing the clips visible at that time each frame. load turns a
 * TimelineBuilder2 into a MoviePlan, which indexes clips per second, creates a texture or prefetch
 * state per resource and records the span of movie time in which each resource is used. Each
 * onDrawFrame frees replaced plans, computes the time from PlaybackClock (an end of 0 means
 * playing), lets the first ready video set that time, and starts background bitmap and video loads
 * for the next seconds. It then draws either a spinner or the clips, and finally releases
 * resources whose span lies far from the time. Pause, resume and seek only adjust the clock and
 * flags; a seek's video repositioning is deferred to the next frame through seekPending.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.ixneren.common.Clocks;
import com.ixneren.common.ThreadUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.common.sync.Gate;
import com.ixneren.gl.shaders.GlShaderUtils;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The plan field is copied into a local scope at the start of the methods that use it, so one call
 * works on a single plan even if load replaces the field meanwhile.
 */
public class GlMoviePlayer implements GLSurfaceView.Renderer {
  /**
   * Time of the last load or seek; the spinner animation counts its elapsed time from here,
   * showing firstSpinner for the first 1000 ms and secondSpinner after that.
   */
  private long startTime;

  /**
   * Once set, every later onDrawFrame returns at its first check without drawing; nothing in this
   * class resets it, not even load.
   */
  private Exception error = null;

  private EglContextHolder sharedContext;

  /**
   * Two-slot arrays filled by clock.getTimes, slot 0 holding the start and slot 1 the end;
   * onDrawFrame and getCurrentPositionMs each have their own.
   */
  private long[] frameTimes;
  private long[] positionTimes;

  /**
   * Movie time of the last drawn frame, which getCurrentPositionMs reports while playing; it
   * follows the video frame time rather than the raw clock.
   */
  private int lastPositionMs;

  private OnReadyListener readyListener;
  private OnFrameListener frameListener;
  private OnErrorListener errorListener;
  private OnCompleteListener2 completeListener;

  /**
   * Both spinners are built in onSurfaceCreated from the same ring bitmap and are drawn only while
   * the movie is paused and not ready.
   */
  private ProviderObject firstSpinner;
  private ProviderObject secondSpinner;

  private Context appContext;

  /**
   * The active movie; load moves the previous one into retiredPlans so its resources are freed by
   * releaseRetiredPlans.
   */
  private MoviePlan plan;
  private List<MoviePlan> retiredPlans;

  private EffectTextureRenderer effectRenderer;

  /**
   * Scale per provider key as computed by getScale; entries stay for the life of the player and
   * are not cleared by load.
   */
  private Map<String, Float> scaleCache;

  private int viewWidth, viewHeight;
  /**
   * Second for which prefetchSeconds(second + 1, second + 2) was last requested; load sets it to
   * 0, while second 0 itself is prefetched through the plan's prefetchPending flag.
   */
  private int currentSecond;

  private String TAG = "GlMoviePlayer";

  private PlaybackClock clock;
  private boolean readyToRender;
  private boolean prefetchEnabled;
  private Clocks.TimeSource timeSource;

  /**
   * Keyed by provider key and handed to every BitmapPrefetchTask; while it holds any entry the
   * frame counts as not ready, and an entry whose last prefetch time is over 10000 ms old fails
   * the frame.
   */
  private Map<String, BitmapPrefetchTask> prefetchTasks;

  /**
   * Texture and buffers of the spinner live outside any plan, so loading or releasing movies never
   * touches them.
   */
  private TextureState spinnerTexture;
  private RenderBuffers spinnerBuffers;

  /**
   * Height used to center the spinner; -1 selects viewHeight.
   */
  private int overrideHeight = -1;
  /**
   * Set by seekTo and consumed by the next onDrawFrame, which calls applySeek before loading any
   * video for the frame.
   */
  private boolean seekPending;
  /**
   * Passed to every SurfaceVideoRenderer and VideoPrefetchTask this player creates, across all
   * plans.
   */
  private Map<Integer, Integer> frameIndexMap;

  public enum MediaKind {
    PHOTO, VIDEO;
  }

  public interface OnReadyListener {
    public void onReady();
  }

  public interface OnFrameListener {
    public void onFrame();
  }

  public interface OnErrorListener {
    public void onError(Exception exception);
  }

  public interface OnCompleteListener2 {
    public void onComplete();
  }

  /**
   * Starts with clock start and end both set to the current time, which isPaused reads as paused
   * at position 0 until resumeInternal runs.
   */
  public GlMoviePlayer(Context context, Clocks.TimeSource timeSource, boolean prefetchEnabled) {
    frameTimes = new long[2];
    positionTimes = new long[2];
    scaleCache = new HashMap<>();
    plan = null;
    retiredPlans = Collections.synchronizedList(new ArrayList<>());
    prefetchTasks = Collections.synchronizedMap(new HashMap<>());
    spinnerTexture = new TextureState();
    spinnerBuffers = new RenderBuffers();

    this.appContext = context.getApplicationContext();
    this.timeSource = timeSource;
    this.prefetchEnabled = prefetchEnabled;

    clock = new PlaybackClock();

    long actualTime = timeSource.getTime();
    clock.setTimes(actualTime, actualTime);

    effectRenderer = new EffectTextureRenderer(context);
    frameIndexMap = new HashMap<>();

    // Records whether the device reports the OpenGL ES extension pack feature; playback does not
    // depend on the answer.
    AppLog.getLogger().logValue(
        "OpenGLSupportsAEP",
        String.valueOf(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_OPENGLES_EXTENSION_PACK)));
  }

  public void setSharedContext(EglContextHolder sharedContext) {
    this.sharedContext = sharedContext;
  }

  /**
   * The old plan is only queued here; its bitmaps, textures and video renderers are released at
   * the start of the next onDrawFrame, on the GL thread. A null timeline leaves no plan, so frames
   * only clear the screen.
   */
  public void load(TimelineBuilder2 timeline) {
    MoviePlan oldPlan = plan;

    if (oldPlan != null) {
      plan = null;
      retiredPlans.add(oldPlan);
    }

    // Setting start and end to the same moment leaves the new movie paused at position 0, and
    // readyToRender is false until a frame checks the textures.
    long newTime = timeSource.getTime();
    plan = timeline == null ? null : new MoviePlan(timeline);
    clock.setTimes(newTime, newTime);
    currentSecond = 0;
    startTime = newTime;
    readyToRender = false;
    seekPending = false;

    // Invokes completeListener, as every state change in this class does, so the view can draw a
    // frame that shows the new state.
    notifyFrameDone();
  }

  /**
   * Retires the current movie and releases its bitmap providers and video
   * renderers.
   */
  public void unload() {
    // Unlike load, the retired plan is freed right away with both flags false: provider bitmaps
    // are released and renderers get release(false, false), but GL textures are not deleted here.
    if (plan != null) {
      long newTime = timeSource.getTime();
      clock.setTimes(newTime, newTime);
      MoviePlan oldPlan = plan;

      if (oldPlan != null) {
        plan = null;
        retiredPlans.add(oldPlan);
      }

      releaseRetiredPlans(false, false);
    }
  }

  public void setFrameListener(OnFrameListener listener) {
    frameListener = listener;
  }

  public void setReadyListener(OnReadyListener listener) {
    this.readyListener = listener;
  }

  public void setErrorListener(OnErrorListener listener) {
    errorListener = listener;
  }

  public void setCompleteListener(OnCompleteListener2 listener) {
    completeListener = listener;
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    // Clips are drawn in list order with blending and no depth test, so each clip composites over
    // the ones drawn before it on a black background.
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    GLES20.glDisable(GLES20.GL_DITHER);
    GLES20.glEnable(GLES20.GL_BLEND);
    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    GlShaderUtils.checkGlError("glClearColor");

    // Programs belong to the GL context, so they are created again for every new surface.
    effectRenderer.createPrograms();

    // A 400 by 400 ring: the stroke is 400 * 0.07 = 28 px and the radius 400 * 0.45 = 180 px, so
    // its outer edge at 194 px stays inside the 200 px half width.
    Bitmap spinnerBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);

    Canvas spinnerCanvas = new Canvas(spinnerBitmap);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.ANTI_ALIAS_FLAG);
    paint.setStrokeWidth(spinnerBitmap.getWidth() * 0.07f);
    paint.setStyle(Style.STROKE);
    paint.setShader(new SweepGradient(spinnerBitmap.getWidth() / 2, spinnerBitmap.getHeight() / 2, new int[] {
        Color.WHITE, Color.BLACK }, null));

    spinnerCanvas.drawCircle(spinnerBitmap.getWidth() / 2, spinnerBitmap.getHeight() / 2,
        spinnerBitmap.getWidth() * 0.45f, paint);

    // Each spinner object spans 0 to 1000 ms, matching the spinnerTime of elapsed % 1000 used in
    // onDrawFrame, so the rotation from 360 to 0 repeats every second.
    StaticBitmapSource spinnerBitmapProvider = new StaticBitmapSource(spinnerBitmap);

    secondSpinner = ProviderObject.create(spinnerBitmapProvider, 0, 1000);
    secondSpinner.setScaleX(0.25f);
    secondSpinner.setRotationZRange(360, 0);

    // Same ring as secondSpinner, plus an alpha animation; it is shown only during the first 1000
    // ms after a load or seek.
    firstSpinner = ProviderObject.create(spinnerBitmapProvider, 0, 1000);
    firstSpinner.setScaleX(0.25f);
    firstSpinner.setRotationZRange(360, 0);
    firstSpinner.setAlphaRange(0, 1);
    firstSpinner.addAlphaKeyframe(600, 0);
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    // updateSpinnerPosition needs both sizes and returns early while viewHeight is 0.
    this.viewWidth = width;
    this.viewHeight = height;

    updateSpinnerPosition();

    GLES20.glViewport(0, 0, width, height);
    effectRenderer.setViewSize(width, height);
  }

  /**
   * Reset at the start of every frame and set by the first image or video clip drawn in that
   * frame.
   */
  private MediaKind currentMediaKind;
  private ImageLoadError currentError;

  public ImageLoadError getCurrentError() {
    return currentError;
  }

  public MediaKind getCurrentMediaKind() {
    return currentMediaKind;
  }

  /**
   * Runs once per frame on the GL thread: frees retired plans, computes the movie time, syncs it
   * to video, clears, prefetches, checks readiness, draws the spinner or the clips, then reports
   * position, completion or errors and releases expired resources.
   */
  @Override
  public void onDrawFrame(GL10 gl) {
    if (error != null) {
      return;
    }
    // Releasing here, with both flags true, lets texture deletion run on the thread that owns the
    // GL context.
    releaseRetiredPlans(true, true);
    currentError = null;
    currentMediaKind = null;

    GlShaderUtils.clearGlError();

    // While paused the time is the frozen end - start; while playing it is now - start. Example:
    // start 10000, end 0 and a current time of 13500 give 3500 ms.
    clock.getTimes(frameTimes);
    long startT;
    long endT;

    startT = frameTimes[0];
    endT = frameTimes[1];

    int time;

    if (endT != 0) {
      time = (int) (endT - startT);
    } else {
      long actualTime = timeSource.getTime();
      time = (int) (actualTime - startT);
    }

    MoviePlan scope = this.plan; // ensure nothing changes underneath

    if (scope != null) {
      // Seeking here, before videos load or update, makes the renderers start from the sought
      // position in this same frame.
      if (seekPending) {
        seekPending = false;
        applySeek(time);
      }
      // Load any videos that show at this time
      for (MediaClip clip : scope.videoClips) {
        // loadVideo with lazy false creates a renderer synchronously unless one exists or a
        // prefetch thread already claimed the source.
        if (clip.containsFrame(time)) {
          loadVideo(scope, clip, false);
        }
      }

      boolean anyVideoUpdated = false;

      for (PrefetchState prefetchState : scope.prefetchStates.values()) {
        SurfaceVideoRenderer sr = prefetchState.getRenderer();

        if (sr != null) {
          // Every renderer is asked for a new frame; if any produced one, another draw is
          // requested so the new frame gets shown.
          anyVideoUpdated |= sr.updateFrame();
        }
      }

      if (anyVideoUpdated) {
        notifyFrameDone();
      }

      // Follow the frame time of the first ready video that shows at this time
      boolean reDraw = false;
      // Only the first matching clip whose source is ready is considered; the loop breaks after it
      // even when its renderer is still null.
      for (MediaClip clip : scope.videoClips) {
        if (clip.containsFrame(time) && clip.getSource().isReady()) {
          VideoSource videoSource = clip.getSource();
          // Never null here, because the MoviePlan constructor puts a PrefetchState for every
          // video clip's source.
          SurfaceVideoRenderer sr = scope.prefetchStates.get(videoSource).getRenderer();

          if (sr != null) {
            int slideOffset = clip.getStartFrame();
            // Maps the video's frame time back to movie time. Example: a clip starting at 4000 ms,
            // source offset 1000 and renderer frame time 1500 give 4000 - 1000 + 1500 = 4500.
            int frameCorrection = slideOffset - videoSource.getOffsetMs();
            int actualTime = frameCorrection + sr.getFrameTimeMs();

            if (actualTime != time) {
              time = actualTime;
              reDraw = true;
            }
          }
          break;
        }
      }

      // The time moved to the video's frame time, so clips visible at the new time may not have
      // their renderers yet.
      if (reDraw) {
        for (MediaClip clip : scope.videoClips) {
          if (clip.containsFrame(time)) {
            loadVideo(scope, clip, false);
          }
        }
      }
    }

    // A plan with any ScissorClip starts each frame with the scissor box set to the whole view;
    // ScissorClips drawn later in the frame narrow it.
    if (scope != null && scope.hasScissor) {
      GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
      GLES20.glScissor(0, 0, viewWidth, viewHeight);
    } else {
      GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
    }
    // Clears the feather left by a ScissorClip of the previous frame before any clip is drawn.
    effectRenderer.setFeather(0, null);
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    GlShaderUtils.checkGlError("glClear");

    int duration = 0;
    if (scope != null) {
      try{
        // A fresh plan prefetches seconds 0 and 1 on its first frame; prefetchSeconds clears the
        // flag only when prefetching is enabled and the view has a size.
        if (scope.prefetchPending) {
          prefetchSeconds(0, 1);
        }

        // Last valid millisecond: for a duration of 5000 the time is clamped to 0 through 4999, so
        // second stays within 0 to 4 and indexes the 5 entries of clipsPerSecond.
        duration = scope.duration - 1;

        time = Interpolation.clamp(time, 0, duration);
        int second = time / 1000;

        // Free up space in glContext
        scope.textureCache.evictOldTextures(scope, appContext, second);

        // Prefetch the following seconds once playback enters a new second
        if (currentSecond != second) {
          prefetchSeconds(second + 1, second + 2);
          currentSecond = second;
        }

        boolean paused = isPaused();

        boolean ready = true;

        // The key list is copied because the map may change while it is walked; an overdue task
        // throws, the catch below stores it in error, and playback stops for good. The age is
        // measured with System.currentTimeMillis, not timeSource.
        if (!prefetchTasks.isEmpty()) {
          List<String> keys = new ArrayList<>(prefetchTasks.keySet());


          for(String key : keys) {
            BitmapPrefetchTask task = prefetchTasks.get(key);
            if(task != null){
              Long lastPrefetchTime = task.getLastPrefetchTime();
              if(lastPrefetchTime != null && System.currentTimeMillis() - lastPrefetchTime > 10000){
                throw new RuntimeException("Waiting over 10 seconds for ["+task+"], user is probably seeing an infinite progress bar");
              }
            }
          }
          ready = prefetchTasks.isEmpty();
        }

        // Also not ready if any video clip visible at this time has no renderer or one that is not
        // ready yet.
        outer: for (VideoSource source : scope.sources) {
          List<MediaClip> usages = scope.clipsBySource.get(source);

          for (VideoClip usage : usages) {
            MediaClip mediaClip = (MediaClip) usage;

            if (mediaClip.containsFrame(time)) {
              PrefetchState prefetchState = scope.prefetchStates.get(source);
              SurfaceVideoRenderer videoRenderer = prefetchState.getRenderer();

              if (videoRenderer == null || !videoRenderer.isReady()) {
                ready = false;
                break outer;
              }
            }
          }
        }

        // isReadyToRender reports this only while paused; while playing it always answers true.
        readyToRender = ready;

        List<VideoClip> clips = null;

        // An empty plan, such as one with duration 0 and so no seconds, logs and is forced down
        // the spinner path, so clips is never read while null.
        if ((scope.clipsPerSecond != null) && (scope.clipsPerSecond.length > 0)) {
          clips = scope.clipsPerSecond[second];
        } else {
          AppLog.getLogger().logException(new IllegalStateException("No objects to play, probably empty movie"));
          ready = false;
          paused = true;
        }

        // The spinner replaces the clips only while paused; a playing movie draws its clips even
        // when some resources are not ready.
        if (!ready && paused) {
          // Example: 2350 ms after the last load or seek the second spinner is drawn at 350 ms of
          // its turn; notifyFrameDone keeps requesting frames so it animates.
          int spinnerElapsed = (int) (timeSource.getTime() - startTime);
          int spinnerTime = spinnerElapsed % 1000;

          if (spinnerElapsed < 1000) {
            effectRenderer.draw(firstSpinner, spinnerTexture, null, spinnerBuffers, spinnerTime, 1);
          } else {
            effectRenderer.draw(secondSpinner, spinnerTexture, null, spinnerBuffers, spinnerTime, 1);
          }

          notifyFrameDone();
        } else {

          // Clips come in the order of the timeline's layers, so later clips are drawn over
          // earlier ones.
          for (VideoClip clip : clips) {
            if (!clip.containsFrame(time)) {
              continue;
            }

            drawClip(time, scope, paused, clip);
          }
        }
      } catch(Exception e) {
        // Any failure while drawing ends playback for good, though pauseUnusedSources still runs
        // for this frame.
        error = e;
      }
      pauseUnusedSources(time, scope);
    }

    // Blocks until every queued GL command has finished before listeners are told about the frame.
    GLES20.glFinish();

    if (error == null) {
      if (scope != null) {
        // Completion is detected only while playing and once the clamped time reaches the last
        // millisecond; pausing afterwards sets an end time, so it fires once.
        boolean shouldCallComplete = (endT == 0) && (time >= duration) && (lastPositionMs <= duration);

        lastPositionMs = time;

        if (frameListener != null) {
          frameListener.onFrame();
        }

        if (shouldCallComplete) {
          pauseInternal();
          long newPausedSince = timeSource.getTime();
          // Sets start so that end - start equals duration, leaving the paused position at the
          // last millisecond; readyListener is then invoked.
          clock.setTimes(newPausedSince - duration, newPausedSince);
          if (readyListener != null) {
            readyListener.onReady();
          }
        }
      }

      // While playing, every frame requests the next one.
      if (!isPaused()) {
        notifyFrameDone();
      }

      if (scope != null) {
        // Uses the time after the video sync, so resources are judged against the movie time
        // actually drawn.
        releaseExpired(scope, time);
      }
    } else {
      AppLog.getLogger().logException(error);
      if (errorListener != null) {
        errorListener.onError(error);
      }
    }
  }

  /**
   * Draws one clip for the given time.
   */
  private void drawClip(int time, MoviePlan scope, boolean paused, VideoClip clip) {
    // Image clips draw their provider texture with an optional layer texture. Video clips draw
    // only once their renderer exists. ScissorClips set the scissor box. currentError records the
    // error of the first image or video drawn this frame.
    if (clip instanceof ProviderObject) {
      ProviderObject cd = (ProviderObject) clip;
      // Both maps are filled by the MoviePlan constructor for every image clip and provider it
      // registers.
      TextureState ts = scope.textureStates.get(cd.getProvider());
      RenderBuffers rb = scope.renderBuffers.get(cd);
      float scale = getScale(scope, cd.getProvider());

      // Sets the clip's layer texture id in rb, or 0 when no layer applies at this time.
      TextureState layerTs = loadLayerTexture(time, scope, cd, rb);

      effectRenderer.draw(cd, ts, layerTs, rb, time, scale);

      // Only the first image or video drawn this frame sets the reported error and media kind.
      if (currentError == null) {
        currentError = cd.getProvider().getError();
        currentMediaKind = MediaKind.PHOTO;
      }
      // Registered so evictOldTextures can release this provider when a later second no longer
      // needs it.
      scope.textureCache.track(appContext, cd);
    } else if (clip instanceof MediaClip) {
      MediaClip cd = (MediaClip) clip;

      RenderBuffers rb = scope.renderBuffers.get(cd);

      PrefetchState prefetchState = scope.prefetchStates.get(cd.getSource());
      SurfaceVideoRenderer videoRenderer = prefetchState.getRenderer();

      // A video clip whose renderer does not exist yet is skipped this frame.
      if (videoRenderer != null) {
        loadLayerTexture(time, scope, cd, rb);

        // Inside an excluded span the video is held paused even while the movie plays.
        boolean shouldPause = paused || cd.isExcluded(time);

        videoRenderer.setViewSize(viewWidth, viewHeight);
        videoRenderer.setPaused(shouldPause);
        videoRenderer.draw(cd, rb, time);

        if (currentError == null) {
          currentError = videoRenderer.getError();
          currentMediaKind = MediaKind.VIDEO;
        }
      }
    } else if (clip instanceof ScissorClip) {
      ScissorClip scissorClip = (ScissorClip) clip;
      // The box and feather apply to the clips drawn after it in this frame.
      scissorClip.applyScissor(viewWidth, viewHeight, time);
      effectRenderer.setFeather(scissorClip.getFeather(), scissorClip.getBox());
    }
  }

  /**
   * Pauses the renderers of sources that have no clip at this time; releasing them is left to
   * releaseExpired once the time leaves their range.
   */
  private void pauseUnusedSources(int time, MoviePlan scope) {
    for (VideoSource source : scope.sources) {
      boolean playing = false;
      List<MediaClip> layerItems = scope.clipsBySource.get(source);

      for (MediaClip layerItem : layerItems) {
        if (layerItem.containsFrame(time)) {
          playing = true;
          break;
        }
      }

      if (!playing) {
        PrefetchState prefetchState = scope.prefetchStates.get(source);
        SurfaceVideoRenderer videoRenderer = prefetchState.getRenderer();

        if ((videoRenderer != null) && videoRenderer.isPlaying()) {
          videoRenderer.pause();
        }
      }
    }
  }

  /**
   * rb's texture id is reset first so a clip without a layer at this time draws none. A layer
   * texture found unloaded, after eviction or deletion, is loaded synchronously, then the layer
   * frame is advanced to the time relative to the layer start, for example 2600 - 2000 = 600 ms.
   */
  private TextureState loadLayerTexture(int time, MoviePlan scope, VideoClip cd, RenderBuffers rb) {
    TextureState layerTs = null;
    rb.setTextureId(0);

    VideoClip.LayerEntry layerItem = cd.getLayerAt(time);

    if (layerItem != null) {
      MaskTimeline.MaskFrame rl = layerItem.getSource().createFrame();
      BitmapProvider source = rl.getProvider();
      layerTs = scope.textureStates.get(source);

      /*
       * If it isn't loaded, it was released. Surface have changed
       */
      if (!layerTs.isLoaded()) {
        EffectTextureRenderer.loadTexture(appContext, layerTs, cd.getLayerAt(time).getSource().getSource(), viewWidth,
            viewHeight);
      }

      layerItem.getSource().loadFrame(rl, time - layerItem.getStartFrame());

      if (layerTs.isLoaded()) {
        rb.setTextureId(layerTs.getTextureId());
      }
    }
    return layerTs;
  }

  /**
   * Ranges come from the clip spans gathered by the MoviePlan constructor. reset clears the claim
   * as well as the renderer, so loadVideo can create a new one if playback or a seek returns to
   * the range.
   */
  private void releaseExpired(MoviePlan scope, long time) {
    for (Map.Entry<VideoSource, PrefetchState> entry : scope.prefetchStates.entrySet()) {
      PrefetchState ps = entry.getValue();
      SurfaceVideoRenderer vr = ps.getRenderer();

      if (vr != null && isOutsideRange(ps, time)) {
        // Free up memory
        vr.release(true, false);
        ps.reset();
        Logger2.logError(TAG, time + ": released " + entry.getKey().getPath() + " (times: " + ps.getStart() + " - " + ps.getEnd() + "/" + time + ")");
      }
    }

    for (Map.Entry<BitmapProvider, TextureState> entry : scope.textureStates.entrySet()) {
      TextureState ts = entry.getValue();
      if (ts.isLoaded()) {
        if (isOutsideRange(ts, time)) {
          BitmapProvider bs = entry.getKey();
          bs.release(appContext);
          effectRenderer.deleteTexture(ts);
          Logger2.logError(TAG, time + ": released " + bs.getKey() + " (times: " + ts.getStart() + " - " + ts.getEnd() + "/" + time + ")");
        }
      }
    }
  }

  /**
   * Checks if the time lies outside the range, allowing 3100 ms before its
   * start and 100 ms after its end.
   */
  private boolean isOutsideRange(TimeRange range, long time) {
    // Example: for a range of 5000 to 8000 ms the time is outside below 1900 or above 8100.
    return time < range.getStart().intValue() - 3000L - 100L ||
           time > range.getEnd().intValue() + 100L;
  }

  /**
   * Every state change and every drawn frame that needs a follow-up goes through this call.
   */
  private void notifyFrameDone() {
    if (completeListener != null) {
      completeListener.onComplete();
    }
  }

  /**
   * Takes the largest need over all image clips that use the provider: (1 / bounds width) *
   * maxScale, or 1 without bounds, so a width of 0.5 and maxScale 2 give 4. Use as a layer of an
   * image or video clip counts as 1, and a provider not used at all gets 0. The result is cached
   * by key and reused across plans.
   */
  private float getScale(MoviePlan scope, BitmapProvider source) {
    String key = source.getKey();

    if (scaleCache.get(key) != null) {
      return scaleCache.get(key);
    }

    List<ProviderObject> cds = scope.imageClips;
    float scale = 0;

    for (ProviderObject cd : cds) {
      if (cd.getProvider() == source) {
        float clipScale = 0;
        RectF bounds = cd.getBounds();

        if (bounds != null) {
          clipScale = 1 / bounds.width();
        } else {
          clipScale = 1;
        }

        scale = Math.max(scale, clipScale * cd.getMaxScale());
      } else {

        /*
         * Used as a layer: scale 1
         */
        for (VideoClip.LayerEntry layerItem : cd.getLayers()) {
          if (layerItem.getSource().getSource() == source) {
            scale = Math.max(scale, 1);
          }
        }
      }
    }

    if (scale == 0) {
      List<MediaClip> clips = scope.videoClips;

      clipsLoop: for (int i = 0; i < clips.size() && scale == 0; i++) {
        List<VideoClip.LayerEntry> layers = clips.get(i).getLayers();

        for (int j = 0; j < layers.size() && scale == 0; j++) {
          if (layers.get(j).getSource().getSource() == source) {
            scale = 1;
            break clipsLoop;
          }
        }
      }
    }

    scaleCache.put(key, scale);

    return scale;
  }

  /**
   * Starts loading a video
   */
  private void loadVideo(MoviePlan scope, MediaClip cd, boolean lazy) {
    // Clips without a source are ignored.
    VideoSource vs = cd.getSource();

    if (vs == null) {
      return;
    }

    PrefetchState ps = scope.prefetchStates.get(vs);

    // tryClaim lets exactly one caller create the renderer for a source, whether this thread or a
    // prefetch thread; if a prefetch thread holds the claim but has not set its renderer yet,
    // nothing happens here.
    if ((ps.getRenderer() == null) && (ps.tryClaim())) {
      if (!lazy) {
        try {
          ps.setRenderer(new SurfaceVideoRenderer(timeSource, vs, frameIndexMap, viewWidth, viewHeight));
          Logger2.logError(TAG, "Had to initialize video renderer in runtime as it wasn't prefetched" + " for: " + vs.getPath() + ":" + vs.getOffsetMs());
        } catch (IOException e) {
          // A video that cannot be opened is replaced by a NullVideoTrack carrying FILE_NOT_FOUND,
          // and out of memory by one carrying OUT_OF_MEMORY, so drawClip can report the error
          // instead of the frame failing.
          AppLog.getLogger().logException(
              new IllegalStateException("Couldn't load user video. Assuming the user deleted it. "
                  + e.getMessage() + " " + vs.getPath()));
          ps.setRenderer(new NullVideoTrack(ImageLoadError.FILE_NOT_FOUND));
        } catch (OutOfMemoryError e) {
          AppLog.getLogger().logException(e);
          ps.setRenderer(new NullVideoTrack(ImageLoadError.OUT_OF_MEMORY));
        }
      } else {
        // Lazy loading builds the renderer on a new thread using sharedContext; the task receives
        // ps so it can store the renderer it creates.
        VideoPrefetchTask vpf = new VideoPrefetchTask(sharedContext, vs, viewWidth, viewHeight, timeSource, frameIndexMap, ps);
        Thread thread = new Thread(vpf);
        thread.start();
      }
    }
  }

  /**
   * Sets the height used to center the spinner; -1 uses the view height.
   */
  public void setOverrideHeight(int height) {
    // Takes effect immediately if the view has already been sized; otherwise onSurfaceChanged
    // applies it.
    overrideHeight = height;
    updateSpinnerPosition();
  }

  /**
   * Offset in GL units that moves the spinner to the middle of the used height. Example:
   * viewHeight 1000, overrideHeight 600 and viewWidth 800 give (500 - 300) / 800 * 2 = 0.5. Only
   * secondSpinner is moved.
   */
  private void updateSpinnerPosition() {
    if (viewHeight == 0) { // Hasn't been laid out yet
      return;
    }

    int spinnerHeight = overrideHeight == -1 ? viewHeight : overrideHeight;

    float spinnerGlOffset = ((float) (viewHeight / 2) - spinnerHeight / 2) / viewWidth * 2;
    if (secondSpinner != null) {
      secondSpinner.setPosition(0, spinnerGlOffset);
    }
  }

  /**
   * While paused this returns the readiness found by the last frame; with no movie, or while
   * playing, it is always true.
   */
  public boolean isReadyToRender() {
    if (!isPaused()) {
      return true;
    }

    if (plan == null) {
      return true;
    }

    return readyToRender;
  }

  /**
   * Blocks the caller, polling every 10 ms, until every video visible at time has a ready renderer
   * or the gate opens; image textures are not awaited. Renderers are created synchronously and
   * nudged with updateFrame while waiting. time must lie within the movie, since clipsPerSecond is
   * indexed directly.
   */
  public void awaitTextures(int time, Gate gate) {
    boolean ready = false;

    MoviePlan scope = this.plan;

    if (scope == null) {
      return;
    }

    List<VideoClip> rs = scope.clipsPerSecond[time / 1000];
    List<PrefetchState> fs = new ArrayList<>();

    for (VideoClip r : rs) {
      if (!r.containsFrame(time) || !(r instanceof MediaClip)) {
        continue;
      }

      MediaClip cd = (MediaClip) r;

      loadVideo(scope, cd, false);
      fs.add(scope.prefetchStates.get(cd.getSource())); // To await
    }
    while (!ready && !gate.isOpen()) {
      ready = true;

      for (PrefetchState f : fs) {
        SurfaceVideoRenderer vr = f.getRenderer();
        if (vr == null) {
          ready = false;
        } else if (vr.isReady()) {
          // OK
        } else {
          vr.updateFrame();
          ready = false;
        }
      }

      if (!ready) {
        ThreadUtils.sleep(10L);
      }
    }
  }

  /**
   * Releases the resources of plans that were replaced or unloaded.
   * 
   * @param freeSurfaces
   *          also deletes the textures and surfaces
   * @param freeDecoder
   *          passed on to the video renderers
   */
  private synchronized void releaseRetiredPlans(boolean freeSurfaces, boolean freeDecoder) {
    // Drains the queue oldest first; after the maps are cleared, a plan that is queued again
    // releases nothing a second time.
    while (retiredPlans.size() > 0) {
      MoviePlan plan = retiredPlans.remove(0);

      // Provider bitmaps are always released; textures are deleted only when freeSurfaces is true,
      // which only the GL-thread call passes.
      for (BitmapProvider provider : plan.textureStates.keySet()) {
        provider.release(appContext);

        if (freeSurfaces) {
          TextureState ts = plan.textureStates.get(provider);
          if (ts != null) {
            effectRenderer.deleteTexture(ts);
          }
        }
      }

      plan.textureStates.clear();

      for (VideoSource source : plan.sources) {
        PrefetchState prefetchState = plan.prefetchStates.get(source);
        SurfaceVideoRenderer videoRenderer = prefetchState.getRenderer();

        if (videoRenderer != null) {
          videoRenderer.release(freeSurfaces, freeDecoder);
        }
      }

      plan.sources.clear();
      plan.prefetchStates.clear();
    }
  }

  /**
   * Keeps the paused position: the new start is now minus (end - start) and end becomes 0.
   * Example: paused with start 10000 and end 13000, resumed at 20000, plays on from 3000 ms with
   * start 17000. Does nothing if already playing.
   */
  public void resumeInternal() {
    if (plan == null) {
      return;
    }
    long[] times = new long[2];

    clock.getTimes(times);

    long startT = times[0];
    long endT = times[1];

    if (endT == 0) {
      return;
    }

    long duration = endT - startT;
    long actualTime = timeSource.getTime();

    clock.setTimes(actualTime - duration, 0);

    notifyFrameDone();
  }

  /**
   * Pauses every video renderer, then freezes the clock at the current time so the position reads
   * now - start.
   */
  void pauseInternal() {
    if (isPaused()) {
      return;
    }

    MoviePlan scope = this.plan; // ensure nothing changes underneath

    if (scope != null) {
      for (PrefetchState prefetchState : scope.prefetchStates.values()) {
        SurfaceVideoRenderer sr = prefetchState.getRenderer();

        if (sr != null) {
          sr.pause();
        }
      }
    }

    clock.setEnd(timeSource.getTime());
    notifyFrameDone();
  }

  /**
   * An end time of 0 is the only sign of playing; every pause sets it to a clock reading.
   */
  public boolean isPaused() {
    return clock.getEnd() != 0;
  }

  boolean hasMovie() {
    return plan != null;
  }

  /**
   * While paused the position comes from the clock, so a seek shows at once; while playing it is
   * the time of the last drawn frame.
   */
  int getCurrentPositionMs() {
    if (plan == null) {
      return 0;
    }

    clock.getTimes(positionTimes);

    long startT;
    long endT;
    startT = positionTimes[0];
    endT = positionTimes[1];

    if (isPaused()) {
      return (int) (endT - startT);
    } else {
      return lastPositionMs;
    }
  }

  /**
   * Example: position 2500 of a 5000 ms movie gives 0.5.
   */
  float getProgress() {
    MoviePlan scope = this.plan;

    if (scope == null) {
      return 0;
    }

    return (float) getCurrentPositionMs() / scope.duration;
  }

  /**
   * Seeks to the given fraction of the movie duration. Only applies while
   * paused; the videos are repositioned on the next frame.
   * 
   * @param time
   *          fraction of the duration
   */
  public void seekTo(float time) {
    // Does nothing while playing or with no movie.
    MoviePlan scope = this.plan; // ensure nothing changes underneath

    if (scope == null) {
      return;
    }

    if (!isPaused()) {
      return;
    }

    int duration = scope.duration;
    // Example: 0.5 of 5000 ms is 2500; 1.0 gives 5000, which is clamped to 4999.
    int mediaPlayerTime = (int) (time * duration);
    int ti = Interpolation.clamp(mediaPlayerTime, 0, duration - 1);

    // Sets start to end minus the new position, so the paused position reads exactly ti.
    clock.rewindBy(ti);
    lastPositionMs = 0;

    // Restarts the spinner animation from the first spinner.
    startTime = timeSource.getTime();

    seekPending = true;
    notifyFrameDone();
  }

  /**
   * For each source, finds how far into the video the movie time falls. It sums the included
   * durations of earlier usages, in the order they were added, then scales by getSpeedFactor and
   * offsets by getOffsetMs. Sources whose usages all start later are reset to getOffsetMs.
   */
  private void applySeek(int time) {
    // Example, with getIncludedDuration(a, b) returning b - a: a source used by clips 0 to 2000
    // and 3000 to 5000, time 3500, speed 1 and offset 0. The first clip ended before 3500 and adds
    // 2000, moving start to 2000; the second adds 3500 - 3000 = 500, so the renderer seeks to
    // 2500. Sources whose usages all ended by time are not touched.
    MoviePlan scope = this.plan;

    if (scope == null) {
      return;
    }

    for (VideoSource source : scope.sources) {
      List<MediaClip> usages = scope.clipsBySource.get(source);
      // start and end become the earliest start and latest end over all usages of the source.
      int start = usages.get(0).getStartFrame();
      int end = 0;

      for (MediaClip usage : usages) {
        end = Math.max(end, usage.getEndFrame());
        start = Math.min(start, usage.getStartFrame());
      }

      if (start <= time && end > time) {
        int relativeMsFromStart = 0;

        for (MediaClip usage : usages) {
          if (usage.getEndFrame() < time) {
            if (usage.getEndFrame() > start) {
              int usageStart = Math.max(start, usage.getStartFrame());
              int usageEnd = usage.getEndFrame();

              relativeMsFromStart += usage.getIncludedDuration(usageStart, usageEnd);
              start = usage.getEndFrame();
            }
          } else {
            if (usage.getStartFrame() <= time) {
              relativeMsFromStart += usage.getIncludedDuration(Math.max(start, usage.getStartFrame()), time);
            } // else already is in the past
            break;
          }
        }

        // Creates the renderer synchronously if needed, so the seek is not lost for a source that
        // was never prefetched.
        loadVideo(scope, usages.get(0), false);

        PrefetchState prefetchState = scope.prefetchStates.get(source);
        SurfaceVideoRenderer vt = prefetchState.getRenderer();

        if (vt != null) {
          vt.seekTo((int) (relativeMsFromStart * source.getSpeedFactor() + source.getOffsetMs()));
        }
      } else if (start > time) { // Not in current clip sequence
        PrefetchState prefetchState = scope.prefetchStates.get(source);
        SurfaceVideoRenderer vt = prefetchState.getRenderer();

        if (vt != null) {
          vt.seekTo(source.getOffsetMs());
        }
      }
    }
  }

  /**
   * The range is inclusive and seconds past the end of the movie are skipped. Nothing happens, and
   * prefetchPending stays set, until prefetching is enabled, the view has a size and a plan
   * exists.
   */
  private void prefetchSeconds(int fromSecond, int toSecond) {
    if (prefetchEnabled && viewWidth != 0 && viewHeight != 0 && this.plan != null) {
      MoviePlan scope = this.plan;
      scope.prefetchPending = false;

      for (int second = fromSecond; second <= toSecond; second++) {
        if (second < scope.clipsPerSecond.length) {
          for (VideoClip clip : scope.clipsPerSecond[second]) {
            if (clip instanceof ProviderObject) {
              ProviderObject cd = (ProviderObject) clip;
              prefetchBitmap(scope, cd.getProvider());

              for (VideoClip.LayerEntry layerItem : cd.getLayers()) {
                prefetchBitmap(scope, layerItem.getSource().getSource());
              }
            } else if (clip instanceof MediaClip) {
              MediaClip cd = (MediaClip) clip;
              VideoSource source = cd.getSource();

              // Videos are loaded lazily on a background thread and only when the source has no
              // renderer yet.
              if (scope.prefetchStates.get(source).getRenderer() == null) {
                loadVideo(scope, cd, true);
              }

              for (VideoClip.LayerEntry layerItem : cd.getLayers()) {
                prefetchBitmap(scope, layerItem.getSource().getSource());
              }
            }
          }
        }
      }
    }
  }

  /**
   * Loads the bitmap of a provider in a background thread unless its texture
   * is already loaded or being loaded.
   */
  private void prefetchBitmap(MoviePlan scope, BitmapProvider source) {
    if (!scope.textureStates.get(source).isLoaded()) {
      String key = source.getKey();

      // The check is by key, so providers that share a key are fetched once.
      if (!prefetchTasks.containsKey(key)) {
        // Bitmap tasks share the GL context held by sharedContext.
        Logger2.assertTrue(sharedContext != null, "Can't prefetch bitmaps without ready glContext to share with");

        TextureState ts = scope.textureStates.get(source);
        BitmapPrefetchTask task = new BitmapPrefetchTask(sharedContext, appContext, source, getScale(scope, source),
            viewWidth, viewHeight, ts, prefetchTasks);

        try {
          new Thread(task).start();
        } catch (OutOfMemoryError e) {
          // A failure to start the thread is only logged and does not fail the frame.
          Logger2.logWarning(TAG, "OOM when trying to create a prefetcher thread.");
        }
      }
    }
  }

  /**
   * Keyed by provider key; only providers actually drawn through track are held, and
   * evictOldTextures releases the ones the current second no longer lists.
   */
  class TextureCache {
    // Tracks the bitmap providers in use and evicts their textures once a
    // second no longer needs them
    public Map<String, BitmapProvider> textures;
    /**
     * -1 makes the first evictOldTextures call always run.
     */
    public int currentSecond;

    /**
     * For each second, the keys of image providers needed in it. A clip from 7000 to 9500 ms
     * covers seconds 7 to 9, and its key is also listed 5 seconds ahead, in seconds 2 through 9.
     */
    public Set<String>[] frameSets;
    /**
     * Scratch array of texture ids collected in one eviction pass and deleted with a single
     * glDeleteTextures call.
     */
    private int[] evictIds;

    public TextureCache(int duration, List<VideoClip> clips) {
      this.textures = new HashMap<>();
      this.currentSecond = -1;
      this.evictIds = new int[256];
      this.frameSets = new Set[duration];

      for (int i = 0; i < duration; i++) {
        frameSets[i] = new HashSet<>();
      }

      for (VideoClip clip : clips) {
        if (!(clip instanceof ProviderObject)) {
          continue;
        }

        ProviderObject po = (ProviderObject) clip;
        BitmapProvider provider = po.getProvider();

        int startSecond = clip.getStartFrame() / 1000;
        int endSecond = (clip.getEndFrame() - 1) / 1000;
        int keepFrom = Math.max(0, startSecond - 5);

        for (int i = keepFrom; i <= endSecond; i++) {
          if (i < frameSets.length) {
            String key = provider.getKey();

            if (key != null) {
              frameSets[i].add(key);
            }
          }
        }
      }
    }

    /**
     * Runs only when the second changes. Each tracked provider not needed in that second is
     * released, its texture id is zeroed so isLoaded turns false and later loads rebuild it, and
     * it is dropped from textures through the iterator.
     */
    void evictOldTextures(MoviePlan scope, Context appContext, int second) {
      if ((frameSets == null) || (frameSets.length == 0)) {
        AppLog.getLogger().logException(new IllegalStateException("Nothing to evict, probably empty movie"));
        return;
      }

      if (currentSecond != second) {
        Set<String> neededKeys = frameSets[second];
        Iterator<String> keys = textures.keySet().iterator();
        int deletions = 0;

        while (keys.hasNext()) {
          String key = keys.next();
          if (!neededKeys.contains(key)) {

            BitmapProvider provider = textures.get(key);

            provider.release(appContext);

            int textureId = scope.textureStates.get(provider).textureId;

            if (textureId != 0) {
              scope.textureStates.get(provider).textureId = 0;
              evictIds[deletions++] = textureId; // Finally, liberate textures in
              // frame buffer
            }

            keys.remove();
          }
        }

        if (deletions > 0) {
          GLES20.glDeleteTextures(deletions, evictIds, 0);
          GlShaderUtils.checkGlError("glDeleteTextures evict");
        }

        currentSecond = second;
      }
    }

    /**
     * Providers are registered only when actually drawn, so unseen providers are never evicted
     * here.
     */
    public void track(Context context, ProviderObject itemDescription) {
      BitmapProvider provider = itemDescription.getProvider();

      if (provider != null) {
        register(context, provider);
      }
    }

    /**
     * The first provider seen for a key is kept; later ones with the same key are ignored.
     */
    private void register(Context context, BitmapProvider source) {
      String key = source.getKey();
      BitmapProvider existing = textures.get(key);

      if (existing == null) {
        textures.put(key, source);
      }
    }
  }

  /**
   * Everything needed to play one loaded timeline; its maps hold the GL and decoder state that
   * releaseRetiredPlans frees once the plan is replaced.
   */
  private class MoviePlan {
    private int duration;
    private boolean hasScissor = false;
    private boolean prefetchPending = true;

    private Map<VideoSource, PrefetchState> prefetchStates;
    private Map<BitmapProvider, TextureState> textureStates;
    private Map<VideoClip, RenderBuffers> renderBuffers;
    /**
     * Usages per source in timeline order; sources is a LinkedHashSet, so sources keep the order
     * of their first clip.
     */
    private Map<VideoSource, List<MediaClip>> clipsBySource;

    private Set<VideoSource> sources;
    private List<VideoClip>[] clipsPerSecond;
    private TextureCache textureCache;
    private List<MediaClip> videoClips;
    private List<ProviderObject> imageClips;

    /**
     * The first pass creates a RenderBuffers for each image clip, a PrefetchState for each video
     * source and a TextureState for each provider and layer provider. The second pass relies on
     * those to exist when it builds the per-second lists, the usages per source and the ranges
     * used by releaseExpired.
     */
    MoviePlan(TimelineBuilder2 tb) {
      prefetchStates = new HashMap<>();
      textureStates = new HashMap<>();
      renderBuffers = new HashMap<>();
      clipsBySource = new HashMap<>();
      duration = tb.getDuration();

      List<VideoClip> renderableClips = tb.getLayers();
      // Example: a duration of 4500 ms gives 5 seconds.
      int seconds = (duration + 999) / 1000; // rounded up

      textureCache = new TextureCache(seconds, renderableClips);
      videoClips = new ArrayList<>();
      sources = new LinkedHashSet<>();
      imageClips = new ArrayList<>();

      for (VideoClip renderableClip : renderableClips) {
        if (renderableClip instanceof ProviderObject) {
          ProviderObject cd = (ProviderObject) renderableClip;
          if (renderBuffers.get(cd) == null) {
            renderBuffers.put(cd, new RenderBuffers());
          }
          registerProvider(cd.getProvider());
          for (VideoClip.LayerEntry layerItem : renderableClip.getLayers()) {
            registerProvider(layerItem.getSource().getSource());
          }
        } else if (renderableClip instanceof MediaClip) {
          VideoSource source = ((MediaClip) renderableClip).getSource();
          if (prefetchStates.get(source) == null) {
            prefetchStates.put(source, new PrefetchState());
          }
          for (VideoClip.LayerEntry layerItem : renderableClip.getLayers()) {
            registerProvider(layerItem.getSource().getSource());
          }
        }
      }

      clipsPerSecond = new List[seconds];

      for (int i = 0; i < seconds; i++) {
        clipsPerSecond[i] = new ArrayList<>();
      }

      for (VideoClip renderableClip : renderableClips) {
        // Clip ends are exclusive: a clip from 1000 to 3000 ms gives end second 2999 / 1000 = 2
        // and is listed in seconds 1 and 2.
        int startSecond = renderableClip.getStartFrame() / 1000;
        int endSecond = (renderableClip.getEndFrame() - 1) / 1000;

        if (renderableClip instanceof MediaClip) {
          MediaClip mediaClip = (MediaClip) renderableClip;
          videoClips.add(mediaClip);
          if (renderBuffers.get(mediaClip) == null) {
            renderBuffers.put(mediaClip, new RenderBuffers());
          }

          VideoSource source = mediaClip.getSource();

          addClipForSource(source, mediaClip);

          // Prefetch Status Range
          extendRange(renderableClip.getStartFrame(), renderableClip.getEndFrame(), prefetchStates.get(source));

          // Layer texture related range
          for (VideoClip.LayerEntry li : mediaClip.getLayers()) {
            extendRange(renderableClip.getStartFrame(), renderableClip.getEndFrame(), textureStates.get(li.getSource().getSource()));
          }
        } else if (renderableClip instanceof ProviderObject) {
          ProviderObject cd = (ProviderObject) renderableClip;
          imageClips.add(cd);

          // Texture range
          extendRange(renderableClip.getStartFrame(), renderableClip.getEndFrame(), textureStates.get(cd.getProvider()));

          // Layer texture range
          for (VideoClip.LayerEntry li : cd.getLayers()) {
            extendRange(renderableClip.getStartFrame(), renderableClip.getEndFrame(), textureStates.get(li.getSource().getSource()));
          }
        } else if(renderableClip instanceof ScissorClip){
          hasScissor = true;
        }

        for (int i = startSecond; i <= endSecond; i++) {
          if (i < clipsPerSecond.length) {
            clipsPerSecond[i].add(renderableClip);
          }
        }
      }
    }

    /**
     * Null providers are skipped; a CroppedBitmapProvider throws, which aborts the load call that
     * builds the plan.
     */
    private void registerProvider(BitmapProvider source) {
      if (source != null) {
        if(source instanceof CroppedBitmapProvider){
          throw new UnsupportedOperationException("CutBitmap not supported by gl player");
        }
        TextureState ts = textureStates.get(source);

        if (ts == null) {
          ts = new TextureState();
          textureStates.put(source, ts);
        }
      }
    }

    /**
     * Widens the range to cover the clip. Clips at 2000 to 4000 and 6000 to 7000 give 2000 to
     * 7000, so the resource stays loaded through the gap.
     */
    private void extendRange(int rangeStart, int rangeEnd, TimeRange range) {
      Integer start = range.getStart();

      if ((start == null) || (rangeStart < start)) {
        range.setStart(rangeStart);
      }

      Integer end = range.getEnd();

      if ((end == null) || (rangeEnd > end)) {
        range.setEnd(rangeEnd);
      }
    }

    private void addClipForSource(VideoSource source, MediaClip cd) {
      sources.add(source);
      List<MediaClip> usages = clipsBySource.get(source);

      if (usages == null) {
        usages = new ArrayList<>();
        clipsBySource.put(source, usages);
      }

      usages.add(cd);
    }
  }

  /**
   * Start and end times of playback, accessed under synchronization. An end
   * time of 0 means playing.
   */
  private static class PlaybackClock {
    private long start;
    private long end;

    /**
     * Sets both start and end time (used for pausing, starting)
     * 
     * @param start
     * @param end
     */
    public synchronized void setTimes(long start, long end) {
      // Callers set both times in one call so no reader sees a start from one state and an end
      // from another.
      this.start = start;
      this.end = end;
    }

    /**
     * Returns the end time
     */
    public synchronized long getEnd() {
      return this.end;
    }

    public synchronized void setEnd(long end) {
      this.end = end;
    }

    /*
     * Gets both start and end time (used internally)
     */
    public synchronized void getTimes(long[] times) {
      times[0] = start;
      times[1] = end;
    }

    /**
     * Meaningful only while paused, where it makes end - start equal to amount; seekTo checks for
     * that first.
     */
    public synchronized void rewindBy(int amount) {
      this.start = end - amount;
    }
  }

  /**
   * Buffers and texture id associated with a clip.
   */
  static class RenderBuffers {
    private FloatBuffer vertexBuffer = null;
    private FloatBuffer texCoordBuffer = null;

    FloatBuffer getTexCoordBuffer() {
      return texCoordBuffer;
    }

    void setTexCoordBuffer(FloatBuffer texCoordBuffer) {
      this.texCoordBuffer = texCoordBuffer;
    }

    FloatBuffer getVertexBuffer() {
      return vertexBuffer;
    }

    void setVertexBuffer(FloatBuffer vertexBuffer) {
      this.vertexBuffer = vertexBuffer;
    }

    private int textureId = 0;

    public int getTextureId() {
      return textureId;
    }

    public void setTextureId(int textureId) {
      this.textureId = textureId;
    }
  }

  /**
   * Start and end stay null until the first extendRange call; after that they span all clips that
   * use the resource.
   */
  static abstract class TimeRange {
    public Integer getStart() {
      return start;
    }

    public Integer getEnd() {
      return end;
    }

    public void setStart(int start) {
      this.start = start;
    }

    public void setEnd(int end) {
      this.end = end;
    }

    private Integer start = null;
    private Integer end = null;
  }

  /**
   * Per video source: the renderer and a claim flag that this thread and VideoPrefetchTask threads
   * can race on.
   */
  static class PrefetchState extends TimeRange {
    private SurfaceVideoRenderer renderer;
    private AtomicBoolean claimed = new AtomicBoolean(false);

    SurfaceVideoRenderer getRenderer() {
      return renderer;
    }

    /**
     * Succeeds only for the first caller after construction or reset.
     */
    boolean tryClaim() {
      return claimed.compareAndSet(false, true);
    }

    void setRenderer(SurfaceVideoRenderer renderer) {
      this.renderer = renderer;
    }

    /**
     * Clearing the claim together with the renderer allows a new renderer to be created later.
     */
    void reset() {
      this.renderer = null;
      this.claimed.set(false);
    }
  }

  /**
   * Like RenderBuffer, information associated with the STATE of a Gl texture
   */
  static class TextureState extends TimeRange {
    private int textureId = 0;
    private FloatBuffer buffer = null;

    public int getTextureId() {
      return textureId;
    }

    public void setTextureId(int textureId) {
      this.textureId = textureId;
    }

    FloatBuffer getBuffer() {
      return buffer;
    }

    void setBuffer(FloatBuffer buffer) {
      this.buffer = buffer;
    }

    /**
     * A texture id of 0 means no texture; evictOldTextures and deleteTexture return states to it.
     */
    boolean isLoaded() {
      return textureId != 0;
    }
  }

}
