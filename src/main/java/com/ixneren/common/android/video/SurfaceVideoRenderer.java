package com.ixneren.common.android.video;

import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import com.ixneren.common.Clocks;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.gl.shaders.GlShaderUtils;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Map;

/**
 * Draws the frames of one video source: a {@link SurfaceVideoPlayer} decodes the file into a
 * SurfaceTexture (an external GL texture), and {@link #draw} puts the latest frame on the screen with
 * the clip's transform, colour matrix and crop. Made and used on a GL thread.
 */
class SurfaceVideoRenderer implements SurfaceTexture.OnFrameAvailableListener, SurfaceVideoPlayer.PlayerCallback {
  private static final String TAG = "SurfaceVideoRenderer";

  private static final String VERTEX_SHADER = ""
      + "uniform mat4 u_MvpMatrix;"
      + "uniform mat4 uSTMatrix;"
      + "attribute vec4 a_Position;"
      + "attribute vec4 a_TextureCoord;"
      + "varying vec2 vTextureCoord;"
      + "varying vec2 vMaskCoord;"
      + "void main() {"
      + "  vTextureCoord = (uSTMatrix * a_TextureCoord).xy;"
      + "  vMaskCoord = vec2(a_TextureCoord.x, 1.0 - a_TextureCoord.y);"
      + "  gl_Position = u_MvpMatrix * a_Position;"
      + "}";

  private static final String FRAGMENT_SHADER = ""
      + "#extension GL_OES_EGL_image_external : require\n"
      + "precision mediump float;"
      + "uniform samplerExternalOES u_TextureUnit;"
      + "uniform sampler2D u_MaskTextureUnit;"
      + "uniform int u_masked;"
      + "uniform mat4 u_ColorMatrix;"
      + "uniform vec4 u_ColorOffset;"
      + "varying vec2 vTextureCoord;"
      + "varying vec2 vMaskCoord;"
      + "void main() {"
      + "  gl_FragColor = u_ColorOffset + u_ColorMatrix * texture2D(u_TextureUnit, vTextureCoord);"
      + "  if (u_masked == 1) { gl_FragColor.a *= texture2D(u_MaskTextureUnit, vMaskCoord).a; }"
      + "}";

  /** Same vertex order as EffectTextureRenderer: left vertices take s = 1 (the camera looks along +z). */
  private static final float[] TEXTURE_COORDS = {1, 0, 0, 0, 1, 1, 0, 1};

  private VideoSource source;
  private SurfaceVideoPlayer player;
  private SurfaceTexture surfaceTexture;
  private Surface surface;
  private int textureId;
  private Map<Integer, Integer> frameIndexMap;

  private volatile boolean frameAvailable;
  private boolean hasFrame;
  private boolean paused = true;
  private int frameTimeMs;
  private int frameCount;
  private ImageLoadError error;

  private int program;
  private int viewWidth;
  private int viewHeight;
  private FloatBuffer positions;
  private FloatBuffer texCoords;
  private final float[] stMatrix = new float[16];
  private final float[] projectionMatrix = new float[16];
  private final float[] viewMatrix = new float[16];
  private final float[] viewProjectionMatrix = new float[16];
  private final float[] modelMatrix = new float[16];
  private final float[] mvpMatrix = new float[16];
  private final float[] colorMatrix = new float[16];
  private final float[] colorOffset = new float[4];

  /** A renderer without a video: {@link NullVideoTrack}. */
  SurfaceVideoRenderer() {
  }

  /**
   * Opens the video and starts decoding it, paused at its first frame (the source's offset).
   *
   * @param frameIndexMap shared by the renderers of a movie: the number of frames each one has shown,
   *     by the hash of its source path
   */
  SurfaceVideoRenderer(Clocks.TimeSource clock, VideoSource source, Map<Integer, Integer> frameIndexMap,
      int viewWidth, int viewHeight) throws IOException {
    this.source = source;
    this.frameIndexMap = frameIndexMap;
    setViewSize(viewWidth, viewHeight);
    Matrix.setIdentityM(stMatrix, 0);

    int[] textures = new int[1];
    GLES20.glGenTextures(1, textures, 0);
    textureId = textures[0];
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

    surfaceTexture = new SurfaceTexture(textureId);
    surfaceTexture.setOnFrameAvailableListener(this);
    surface = new Surface(surfaceTexture);

    try {
      player = new SurfaceVideoPlayer(clock);
      player.setDataSource(source.getPath());
      player.setSpeedFactor(source.getSpeedFactor());
      player.setSurface(surface);
      player.setCallback(this);
      player.prepare();
      if (source.getOffsetMs() > 0) {
        seekTo(source.getOffsetMs());
      }
    } catch (IOException | RuntimeException e) {
      surface.release();
      surfaceTexture.release();
      GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
      textureId = 0;
      throw e;
    }
  }

  @Override
  public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    frameAvailable = true;
  }

  @Override
  public void onFirstFrame(SurfaceVideoPlayer player) {
  }

  @Override
  public void onError(Exception ex) {
    AppLog.getLogger().logException(ex);
    error = ImageLoadError.INVALID_FILE_CONTENT;
  }

  /**
   * Latches a newly decoded frame into the texture.
   *
   * @return true when there was a new frame
   */
  public boolean updateFrame() {
    if (!frameAvailable) {
      return false;
    }
    frameAvailable = false;
    surfaceTexture.updateTexImage();
    surfaceTexture.getTransformMatrix(stMatrix);
    // The decoder's presentation time: the time in the video file.
    frameTimeMs = (int) (surfaceTexture.getTimestamp() / 1000000L);
    hasFrame = true;
    frameCount++;
    if (frameIndexMap != null) {
      frameIndexMap.put(source.getPath().hashCode(), frameCount);
    }
    return true;
  }

  /** Time in the video file of the frame on the texture, in ms. */
  public int getFrameTimeMs() {
    return frameTimeMs;
  }

  /** Whether a frame can be drawn. */
  public boolean isReady() {
    return hasFrame;
  }

  public void setViewSize(int width, int height) {
    if (width == viewWidth && height == viewHeight) {
      return;
    }
    viewWidth = width;
    viewHeight = height;
    if (width == 0 || height == 0) {
      return;
    }
    // The same camera as EffectTextureRenderer.setViewSize, so videos and images line up.
    float ratio = (float) width / height;
    Matrix.frustumM(projectionMatrix, 0, -0.5f, 0.5f, -1f / ratio / 2, 1f / ratio / 2, 3.0F, 9.0F);
    Matrix.setLookAtM(viewMatrix, 0, 0.0F, 0.0F, -6.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
    Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
  }

  /** Pauses or plays the decoder, which follows the movie's clock while playing. */
  public void setPaused(boolean paused) {
    if (this.paused == paused) {
      return;
    }
    this.paused = paused;
    if (paused) {
      player.pause();
    } else {
      player.start();
    }
  }

  public boolean isPlaying() {
    return !paused;
  }

  public void pause() {
    setPaused(true);
  }

  /**
   * Seeks to a time in the video file, in ms.
   */
  public void seekTo(int timeMs) {
    // The player takes playback time: file time divided by the speed.
    player.seekToMs((int) (timeMs / source.getSpeedFactor()));
  }

  /**
   * Stops the decoder.
   *
   * @param freeSurfaces also deletes the texture and its SurfaceTexture (on the GL thread)
   * @param freeDecoder kept for the callers: stopping the player always releases its decoder
   */
  public void release(boolean freeSurfaces, boolean freeDecoder) {
    player.stop();
    paused = true;
    if (freeSurfaces) {
      surface.release();
      surfaceTexture.release();
      GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
      textureId = 0;
      hasFrame = false;
    }
  }

  public ImageLoadError getError() {
    return error;
  }

  protected void setError(ImageLoadError error) {
    this.error = error;
  }

  /**
   * Draws the latest frame with the clip's transform. The layer texture that GlMoviePlayer put in
   * {@code buffers} (0 for none) masks the frame's alpha.
   */
  public void draw(MediaClip clip, GlMoviePlayer.RenderBuffers buffers, int movieTimeMs) {
    if (!hasFrame || viewWidth == 0 || viewHeight == 0) {
      return;
    }
    clip.applyTransform(modelMatrix, colorMatrix, colorOffset, (float) viewWidth / viewHeight, movieTimeMs);
    if (colorMatrix[15] == 0) {
      return;
    }
    if (program == 0) {
      program = GlShaderUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
      if (program == 0) {
        throw new RuntimeException("Could not create video shaders program");
      }
    }
    if (positions == null) {
      buildBuffers(clip);
    }

    GlShaderUtils.clearGlError();
    GLES20.glUseProgram(program);
    Matrix.multiplyMM(mvpMatrix, 0, viewProjectionMatrix, 0, modelMatrix, 0);
    GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_MvpMatrix"), 1, false, mvpMatrix, 0);
    GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0);
    GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_ColorMatrix"), 1, false, colorMatrix, 0);
    GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "u_ColorOffset"), 1, colorOffset, 0);

    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
    GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_TextureUnit"), 1);

    int maskTextureId = buffers == null ? 0 : buffers.getTextureId();
    GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_masked"), maskTextureId != 0 ? 1 : 0);
    if (maskTextureId != 0) {
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTextureId);
      GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_MaskTextureUnit"), 0);
    }

    int positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
    int texCoordLocation = GLES20.glGetAttribLocation(program, "a_TextureCoord");
    ((Buffer) positions).position(0);
    GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, positions);
    GLES20.glEnableVertexAttribArray(positionLocation);
    ((Buffer) texCoords).position(0);
    GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texCoords);
    GLES20.glEnableVertexAttribArray(texCoordLocation);

    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    GlShaderUtils.checkGlError("draw video " + source.getPath());
  }

  /**
   * A quad 2 wide with the video's aspect ratio (of its crop, when it has one); the texture
   * coordinates take the crop's bounds.
   */
  private void buildBuffers(MediaClip clip) {
    float aspect = clip.measure(null);
    if (aspect <= 0) {
      aspect = 1;
    }
    float hy = 1 / aspect;
    positions = toBuffer(new float[]{-1, -hy, 1, -hy, -1, hy, 1, hy});

    float[] coords = TEXTURE_COORDS.clone();
    if (source.getCrop() != null) {
      // The crop path's units: the picture is 1 wide and centred on 0 (Crop.createRectPath), so
      // x runs over -0.5..0.5 and y over -h/2..h/2 with h = 1 / aspect ratio.
      RectF crop = source.getCrop().getGeneralPath().getBounds();
      float videoAspect = source.getAspectRatio() > 0 ? source.getAspectRatio() : 1;
      float halfHeight = 0.5f / videoAspect;
      float left = crop.left + 0.5f;
      float right = crop.right + 0.5f;
      float top = (crop.top + halfHeight) / (2 * halfHeight);
      float bottom = (crop.bottom + halfHeight) / (2 * halfHeight);
      coords = new float[]{right, 1 - bottom, left, 1 - bottom, right, 1 - top, left, 1 - top};
    }
    texCoords = toBuffer(coords);
  }

  private static FloatBuffer toBuffer(float[] values) {
    FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    buffer.put(values);
    return buffer;
  }
}
