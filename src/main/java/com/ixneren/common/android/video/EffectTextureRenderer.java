/*
 * Draws one video clip per call as a textured quad with OpenGL ES, choosing among three shader
 * programs: a plain one, one that multiplies alpha by a mask texture, and one that distorts
 * texture coordinates with a ripple. createPrograms must run on the GL thread before draw, and
 * setViewSize sets the projection that draw multiplies with each clip's model matrix. Textures are
 * uploaded lazily through loadTexture when they were not prefetched, and vertex and
 * texture-coordinate buffers are cached on the TextureState and RenderBuffers objects passed in.
 * Every program shares the soft-edge and scissor-feather alpha ramps, the latter driven by the
 * state set through setFeather.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.gl.shaders.GlShaderUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Renders a texture, the bitmap is loaded from a BitmapProvider and may be scaled according
 * to bounds property and optionally masked and/or transformed
 */
public class EffectTextureRenderer {
  /**
   * One (u,v) pair per vertex, in the same order as the position quad built in draw (-x-y, +x-y,
   * -x+y, +x+y); u runs opposite to x, so the vertex at -hx samples u = 1.
   */
  private static final float[] TEXTURE_COORDS = new float[] { 1, 0, 0, 0, 1, 1, 0, 1 };
  /**
   * Holds TEXTURE_COORDS. draw uses it as the default texture-coordinate buffer unless a tile
   * buffer or bounds replace it.
   */
  private FloatBuffer defaultTexCoordBuffer;

  private static final String TAG = "p";

  /**
   * Projection and view are fixed by setViewSize; draw multiplies their product by modelMatrix
   * into mvpMatrix for each clip.
   */
  private final float[] projectionMatrix = new float[16];
  private final float[] viewMatrix = new float[16];
  private final float[] viewProjectionMatrix = new float[16];
  private final float[] modelMatrix = new float[16];
  private final float[] mvpMatrix = new float[16];

  /**
   * Filled by clip.applyTransform on every draw; colorMatrix[15] is the factor applied to texture
   * alpha, so zero means nothing shows.
   */
  private float[] colorOffset = new float[4];
  private float[] colorMatrix = new float[16];
  /**
   * Fixed in the constructor to flip v about 0.5 and shared by all three programs through
   * uSTMatrix.
   */
  private float[] textureTransform = new float[16];

  private int maskProgram;
  private int effectProgram;
  private int simpleProgram;
  /**
   * Uniform and attribute locations are looked up again on every draw for whichever program it
   * picks, so they hold values for the last program used.
   */
  private int mvpMatrixLocation;
  private int stMatrixLocation;
  private int textureUnitLocation;
  private int maskTextureUnitLocation;
  private int maskTexCoordLocation;
  private int colorOffsetLocation;

  private int colorMatrixLocation;
  private int positionLocation;
  private int texCoordLocation;

  private int secondsLocation;
  private int effectLocation;
  private int effectPowerLocation;
  
  private int viewWidth;
  private int viewHeight;
  /** The feather of the scissor box in effect, in pixels (0: hard edge), and that box. */
  private float feather;
  private final float[] featherBox = new float[4];
  private Context context;

  /**
   * Fades what is drawn out over the last u_feather pixels inside the scissor box u_scissor (left,
   * bottom, width, height in window pixels, as given to glScissor). Example: feather 3 draws a
   * pixel centre 1.5 px from the box edge at half its alpha.
   */
  private static final String FEATHER_CODE = ""
    + " if (u_feather > 0.0) { vec2 d = min(gl_FragCoord.xy - u_scissor.xy, u_scissor.xy + u_scissor.zw - gl_FragCoord.xy);"
    + " gl_FragColor.a *= clamp(min(d.x, d.y) / u_feather, 0.0, 1.0); }";

  /**
   * RIPPLE pushes each sample radially from the quad's centre by cos(len*12 - seconds*3) * 0.02 *
   * power squared; LINEAR_RIPPLE shifts u by cos(v*16 - seconds*3) with the same amplitude. With
   * power 1 the offset reaches 0.02 texture units, with power 0.5 only 0.005. The u_edge terms
   * scale alpha from 0 at the texture border up to 1 at a distance of u_edge inside it.
   */
  private static final String EFFECT_FRAGMENT_SHADER = ""
    + "precision mediump float;"
    + "uniform sampler2D u_TextureUnit;"
    + "uniform mat4 u_ColorMatrix;"
    + "uniform vec4 u_ColorOffset;"
    + "uniform float u_seconds; "
    + "uniform int u_effect; "
    + "uniform float u_effectPower; "
    + "uniform vec2 u_edge; "
    + "uniform vec4 u_scissor; "
    + "uniform float u_feather; "
    + "varying vec2 vTextureCoord;"
    + "void main() { vec2 tc = vTextureCoord.xy;  vec2 uv = tc;  if (u_effect == " + VideoClip.RippleMode.RIPPLE.getValue() +" ) {  vec2 p = -1.0 + 2.0 * tc;   float len = length(p);   uv = tc + (p/len)*cos(len*12.0-u_seconds*3.0)*0.02*u_effectPower*u_effectPower;  } else if (u_effect == " + VideoClip.RippleMode.LINEAR_RIPPLE.getValue() +" ) {  uv.x += cos(tc.y*16.0-u_seconds*3.0)*0.02*u_effectPower*u_effectPower;  } gl_FragColor = u_ColorOffset + u_ColorMatrix * texture2D(u_TextureUnit,uv);"
    + " if (u_edge.x > 0.0) { gl_FragColor.a *= clamp(min(tc.x, 1.0 - tc.x) / u_edge.x, 0.0, 1.0); }"
    + " if (u_edge.y > 0.0) { gl_FragColor.a *= clamp(min(tc.y, 1.0 - tc.y) / u_edge.y, 0.0, 1.0); }"
    + FEATHER_CODE + "}";
  
  public EffectTextureRenderer(Context context) {
    this.context = context;

    // The put leaves the buffer's position at its end; draw resets it to 0 before each use.
    defaultTexCoordBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * 4)
    .order(ByteOrder.nativeOrder()).asFloatBuffer().put(TEXTURE_COORDS);

    // Translate, scale, translate maps (u, v) to (u, 1 - v): v = 0 becomes 1 and v = 0.25 becomes
    // 0.75, mirroring the image vertically about its centre.
    Matrix.setIdentityM(textureTransform, 0);
    Matrix.translateM(textureTransform, 0, .5f, .5f, 0f);
    Matrix.scaleM(textureTransform, 0, 1f, -1f, 1f);
    Matrix.translateM(textureTransform, 0, -.5f, -.5f, 0f);
  }

  /**
   * Needs a current GL context on the calling thread. The plain and effect programs share one
   * vertex shader, and any failed link throws, so draw never works with a zero program.
   */
  public void createPrograms() {
    final String vertexShader = "" 
      +"precision mediump float;"
      +"uniform mat4 u_MvpMatrix;"
      +"uniform mat4 uSTMatrix;"
      +"attribute vec4 a_Position;"
      +"attribute vec4 a_TextureCoord;"
      +"varying vec2 vTextureCoord;"
      +"void main() {"
      +"  vTextureCoord = (uSTMatrix * a_TextureCoord).xy;"
      +"  gl_Position = u_MvpMatrix * a_Position;"
      +"}";

    final String fragmentShader = ""
      +"precision mediump float;"
      +"uniform sampler2D u_TextureUnit;"
      +"uniform mat4 u_ColorMatrix;"
      +"uniform vec4 u_ColorOffset;"
      +"uniform vec2 u_edge;"
      +"uniform vec4 u_scissor;"
      +"uniform float u_feather;"
      +"varying vec2 vTextureCoord; "
      +"void main() {"
      +"  gl_FragColor = u_ColorOffset + u_ColorMatrix * texture2D(u_TextureUnit,vTextureCoord);"
      +"  if (u_edge.x > 0.0) { gl_FragColor.a *= clamp(min(vTextureCoord.x, 1.0 - vTextureCoord.x) / u_edge.x, 0.0, 1.0); }"
      +"  if (u_edge.y > 0.0) { gl_FragColor.a *= clamp(min(vTextureCoord.y, 1.0 - vTextureCoord.y) / u_edge.y, 0.0, 1.0); }"
      + FEATHER_CODE
      +"}";
    
    simpleProgram = GlShaderUtils.createProgram(vertexShader, fragmentShader);
    if (simpleProgram == 0) {
      throw new RuntimeException("Could not create shaders program");
    }
    
    // Runs the mask coordinates through the same uSTMatrix as the image coordinates so both are
    // flipped alike.
    final String maskVertexShader = ""
        +"precision mediump float;"
        +"uniform mat4 u_MvpMatrix;"
        +"uniform mat4 uSTMatrix;"
        +"attribute vec4 a_Position;"
        +"attribute vec4 a_TextureCoord;"
        +"attribute vec4 a_MaskTextureCoordinates;"
        +"varying vec2 vTextureCoord;"
        +"varying vec2 v_MaskTextureCoord;"
        +"void main() {"
        +"  vTextureCoord = (uSTMatrix * a_TextureCoord).xy;"
        +"  v_MaskTextureCoord = (uSTMatrix * a_MaskTextureCoordinates).xy;"
        +"  gl_Position = u_MvpMatrix * a_Position;"
        +"}";
    
    // Multiplies the colour-transformed alpha by the mask texture's alpha before the edge and
    // feather ramps, so a transparent mask region hides the image.
    final String maskFragmentShader = " "
        +"precision mediump float;\n "
        +"uniform sampler2D u_TextureUnit;\n "
        +"uniform sampler2D u_MaskTextureUnit;\n "
        +"uniform mat4 u_ColorMatrix;\n "
        +"uniform vec4 u_ColorOffset;\n "
        +"uniform vec2 u_edge;\n "
        +"uniform vec4 u_scissor;\n "
        +"uniform float u_feather;\n "
        +"varying vec2 vTextureCoord;\n "
        +"varying vec2 v_MaskTextureCoord;\n "
        +"void main() {\n "
        +" gl_FragColor = u_ColorOffset + u_ColorMatrix * texture2D(u_TextureUnit,vTextureCoord);\n "
        +" gl_FragColor.a *= texture2D(u_MaskTextureUnit,v_MaskTextureCoord).a;\n"
        +" if (u_edge.x > 0.0) { gl_FragColor.a *= clamp(min(vTextureCoord.x, 1.0 - vTextureCoord.x) / u_edge.x, 0.0, 1.0); }\n"
        +" if (u_edge.y > 0.0) { gl_FragColor.a *= clamp(min(vTextureCoord.y, 1.0 - vTextureCoord.y) / u_edge.y, 0.0, 1.0); }\n"
        + FEATHER_CODE
        +"}";

    maskProgram = GlShaderUtils.createProgram(maskVertexShader, maskFragmentShader);
    if (maskProgram == 0) {
      throw new RuntimeException("Could not create shaders program");
    }

    effectProgram = GlShaderUtils.createProgram(vertexShader, EFFECT_FRAGMENT_SHADER);
    if (effectProgram == 0) {
      throw new RuntimeException("Could not create shaders program");
    }
  }

  /**
   * The frustum is 1 unit wide and 1/ratio high at the near plane 3; with the camera at z = -6
   * looking at the origin, the z = 0 plane shows twice that, from -1 to 1 across. So a quad of
   * half-width 1, as built in draw, spans the view's width under an identity model; for 1080 by
   * 1920, ratio is 0.5625 and the visible half-height is about 1.78.
   */
  public void setViewSize(int width, int height) {
    viewWidth = width;
    viewHeight = height;
    final float ratio = (float) width / height;
    Matrix.frustumM(projectionMatrix, 0, -0.5f, 0.5f, -1f / ratio / 2, 1f / ratio / 2, 3.0F, 9.0F);
    Matrix.setLookAtM(viewMatrix, 0, 0.0F, 0.0F, -6.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
    Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
  }

  /**
   * Set by the player whenever a ScissorClip sets the scissor box, and reset to 0 each frame.
   */
  void setFeather(int feather, int[] box) {
    // Only a positive feather copies the box; with 0 the old box stays but the shader ignores it
    // because u_feather is 0.
    this.feather = feather;
    if (feather > 0) {
      for (int i = 0; i < 4; i++) {
        featherBox[i] = box[i];
      }
    }
  }

  /**
   * Returns early without drawing when the parent has a layer now, a texture or mask cannot be
   * loaded, or the colour matrix zeroes alpha. frameTimeMs also positions mask frames and tiles,
   * and resolutionFactor scales the size a lazily loaded bitmap may take.
   */
  public void draw(VideoClip clip, GlMoviePlayer.TextureState textureState, GlMoviePlayer.TextureState maskTextureState, GlMoviePlayer.RenderBuffers renderBuffers, int frameTimeMs, float resolutionFactor) {
    boolean isParentOfMask = clip.getParent() != null && clip.getParent().getLayerAt(frameTimeMs) != null;
    if (isParentOfMask) {
      // Nothing is drawn while the parent clip has a mask layer at this time.
      return;
    }
    
    boolean isMasked = false;
    VideoClip.LayerEntry maskTimelineFrame = clip.getLayerAt(frameTimeMs);
    
    boolean hasEffect = false;
    VideoClip.RippleMode effect = null;
    MaskTimeline.MaskFrame timelineFrame = null;
    
    if (maskTimelineFrame != null) {
      isMasked = true;
      timelineFrame = maskTimelineFrame.getSource().createFrame();
      BitmapProvider maskBitmapProvider = timelineFrame.getProvider();
      if (renderBuffers.getTextureId() == 0) {
        Logger2.logError(TAG, "Had to load mask texture in runtime as it wasn't prefetched for: " + maskBitmapProvider.getKey());
        loadTexture(context, maskTextureState, maskBitmapProvider, viewWidth, viewHeight);
      }

      // The mask's frame index is local to its layer: at frameTimeMs 1500 with a layer starting at
      // 1000, frame 500 is loaded.
      int frameInMask = frameTimeMs - maskTimelineFrame.getStartFrame();
      maskTimelineFrame.getSource().loadFrame(timelineFrame, frameInMask);

      // Drawing is skipped rather than showing the clip unmasked; on success the mask texture id
      // is kept in renderBuffers for binding to unit 0 below.
      if (!maskTextureState.isLoaded()) {
        AppLog.getLogger().reportError("Couldn't load mask texture for: " + maskBitmapProvider.getKey());
        return;
      } else {
        renderBuffers.setTextureId(maskTextureState.getTextureId());
      }
    } else {
      // Effects are only considered on unmasked clips and need a positive depth, which later
      // becomes u_effectPower.
      effect = clip.getEffectAt(frameTimeMs);
      hasEffect = effect != null && clip.getDepthAtFrame(frameTimeMs) > 0;
    }
    
    GlShaderUtils.clearGlError();

    int programToUse;
    // A mask outranks an effect, so a masked clip never ripples.
    if (isMasked) {
      programToUse = maskProgram;
    } else if (hasEffect) {
      programToUse = effectProgram;
    } else {
      programToUse = simpleProgram;
    }
    
    GLES20.glUseProgram(programToUse);
    GlShaderUtils.checkGlError("glUseProgram");

    mvpMatrixLocation = GLES20.glGetUniformLocation(programToUse, "u_MvpMatrix");
    GlShaderUtils.checkGlError("glGetUniformLocation u_MvpMatrix");

    // These four uniforms are used by all three programs, so -1 means the program is not the
    // expected one; the optional uniforms looked up below are not checked.
    if (mvpMatrixLocation == -1) {
      throw new RuntimeException("Could not get attrib location for u_MvpMatrix");
    }

    stMatrixLocation = GLES20.glGetUniformLocation(programToUse, "uSTMatrix");
    GlShaderUtils.checkGlError("glGetUniformLocation uSTMatrix");

    if (stMatrixLocation == -1) {
      throw new RuntimeException("Could not get attrib location for uSTMatrix");
    }

    colorMatrixLocation = GLES20.glGetUniformLocation(programToUse, "u_ColorMatrix");
    GlShaderUtils.checkGlError("glGetUniformLocation u_ColorMatrix");
    if (colorMatrixLocation == -1) {
      throw new RuntimeException("Could not get attrib location for u_ColorMatrix");
    }

    colorOffsetLocation = GLES20.glGetUniformLocation(programToUse, "u_ColorOffset");
    GlShaderUtils.checkGlError("glGetUniformLocation u_ColorOffset");
    if (colorOffsetLocation == -1) {
      throw new RuntimeException("Could not get attrib location for u_ColorOffset");
    }
    
    textureUnitLocation = GLES20.glGetUniformLocation(programToUse, "u_TextureUnit");
    if (isMasked) {
      maskTextureUnitLocation = GLES20.glGetUniformLocation(programToUse, "u_MaskTextureUnit");
    } else if (hasEffect) {
      secondsLocation = GLES20.glGetUniformLocation(programToUse, "u_seconds");
      GlShaderUtils.checkGlError("glGetUniformLocation u_seconds");
      
      effectLocation = GLES20.glGetUniformLocation(programToUse, "u_effect");
      GlShaderUtils.checkGlError("glGetUniformLocation u_effect");
      
      effectPowerLocation = GLES20.glGetUniformLocation(programToUse, "u_effectPower");
      GlShaderUtils.checkGlError("glGetUniformLocation u_effectPower");
    }

    positionLocation = GLES20.glGetAttribLocation(programToUse, "a_Position");
    texCoordLocation = GLES20.glGetAttribLocation(programToUse, "a_TextureCoord");
    if (isMasked) {
      maskTexCoordLocation = GLES20.glGetAttribLocation(programToUse, "a_MaskTextureCoordinates");
    }

    // Every clip drawn here must implement ProviderObject, otherwise the cast throws
    // ClassCastException.
    BitmapProvider bitmapProvider = ((ProviderObject) clip).getProvider(); 

    // A texture not prefetched is loaded now at the view size scaled by resolutionFactor, e.g.
    // 1080 by 1920 at 0.5 allows 540 by 960; if it still isn't loaded, nothing is drawn.
    if (!textureState.isLoaded()) {
      Logger2.logError(TAG, "Had to load texture in runtime as it wasn't prefetched for: " + bitmapProvider.getKey());
      loadTexture(context, textureState, bitmapProvider, (int) (viewWidth * resolutionFactor), (int) (viewHeight * resolutionFactor));
    }

    if (!textureState.isLoaded()) {
      AppLog.getLogger().reportError("Couldn't load texture for: " + bitmapProvider.getKey());
      return;
    }
    
    FloatBuffer positionBuffer = textureState.getBuffer();
    // The default quad is 2 units wide and 2 / aspect high, cached on textureState; a 16:9 bitmap
    // (aspect about 1.78) gives hy = 0.5625.
    if (positionBuffer == null) {
      float hx = 1;
      float hy = 1 / bitmapProvider.getAspectRatio(context);
      float[] bitmapCoords = {
          -hx, -hy,
          hx, -hy,                
          -hx, hy,
          hx, hy,
      };
      positionBuffer = ByteBuffer.allocateDirect(bitmapCoords.length * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().put(bitmapCoords);
      textureState.setBuffer(positionBuffer);
    }

    FloatBuffer texBuffer = defaultTexCoordBuffer;
    FloatBuffer maskTexCoordinates = null;
    if (isMasked) {
      maskTexCoordinates = timelineFrame.getBuffer();
    }
    
    // Tile clips take the coordinates of the tile for the current index instead of the full
    // texture; bounds below override both.
    if (clip instanceof TileTimeline) {
      texBuffer = ((TilesBitmapProvider) bitmapProvider).getTileBuffer(((TileTimeline) clip).indexAt(frameTimeMs));
    }

    RectF bounds = clip.getBounds();
    // Bounds select a sub-rectangle of the texture in 0..1 units with top at 0, so v is flipped as
    // 1 - bottom and 1 - top. The quad keeps width 2 and its height follows the cropped aspect:
    // bounds 0.5 wide and 1 high on a 16:9 bitmap give hy = 1 / (0.5 * 1.78), about 1.125. Both
    // buffers are built on first use and reused while renderBuffers holds them.
    if (bounds != null) {
      positionBuffer = renderBuffers.getVertexBuffer();
      if (positionBuffer == null) {
        float aspectRatio = bounds.width() / bounds.height();
        float hx = 1;
        float hy = 1 / (aspectRatio  * bitmapProvider.getAspectRatio(context));
        float[] bitmapCoords = {
            -hx, -hy,
            hx, -hy,                
            -hx, hy,
            hx, hy,
        };
        positionBuffer = ByteBuffer.allocateDirect(bitmapCoords.length * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().put(bitmapCoords);
        renderBuffers.setVertexBuffer(positionBuffer);
      }
      
      texBuffer = renderBuffers.getTexCoordBuffer();
      if (texBuffer == null) {
        float[] texCoords = { 
            bounds.right, 1-bounds.bottom, bounds.left, 1-bounds.bottom,
            bounds.right, 1-bounds.top, bounds.left, 1-bounds.top};

        texBuffer = ByteBuffer.allocateDirect(texCoords.length * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().put(texCoords);
        renderBuffers.setTexCoordBuffer(texBuffer);
      }
     
      
      // Indices 2 and 5 hold the start x and y, indices 0 and 1 the end, and the other four are
      // copied from them. Each range is narrowed to the bounds' share: with start x 0, end x 1,
      // bounds.left 0.25 and width 0.5, the mask spans 0.25 to 0.75. A new buffer is made so the
      // frame's own buffer is left as it was.
      if (isMasked) {
        // Crop the mask coordinates to the clip's bounds
        float[] buffer = new float[8];
        ((Buffer) maskTexCoordinates).position(0);
        // position(0) is needed first because get copies from the current position; the Buffer
        // casts keep these calls bound to Buffer.position, which exists on every Java version.
        maskTexCoordinates.get(buffer);
        
        float dx = buffer[0] - buffer[2];
        buffer[2] = buffer[2] + bounds.left * dx; //x0
        buffer[0] = buffer[2] + bounds.width() * dx; //x1
        
        buffer[4] = buffer[0];
        buffer[6] = buffer[2];
        
        float dy = buffer[1] - buffer[5];
        buffer[5] = buffer[5] + bounds.top * dy; //y0
        buffer[1] = buffer[5] + bounds.height() * dy; //y1
        
        buffer[7] = buffer[5];
        buffer[3] = buffer[1];
        
        maskTexCoordinates = ByteBuffer.allocateDirect(buffer.length * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().put(buffer);
      }
    }
    
    float aspectRatio = (float) viewWidth / viewHeight;
    
    clip.applyTransform(modelMatrix, colorMatrix, colorOffset, aspectRatio, frameTimeMs);

    // A zero alpha factor means the clip is invisible at this time, so the draw is skipped.
    if (colorMatrix[15]==0) {//alpha 
      return;
    }

    // Combine the current model matrix with the projection and current view matrix.
    // Note that in OpenGL, matrix multiplications happen in reverse order, so
    // MVP is equal to Projection x View x Model x [vec4]
    Matrix.multiplyMM(mvpMatrix, 0, viewProjectionMatrix, 0, modelMatrix, 0);

    // Pass in the combined matrix.
    GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);
    GlShaderUtils.checkGlError("glUniformMatrix4fv");

    GLES20.glUniformMatrix4fv(stMatrixLocation, 1, false, textureTransform, 0);
    GlShaderUtils.checkGlError("glUniformMatrix4fv");

    GLES20.glUniform4fv(colorOffsetLocation, 1, colorOffset, 0);
    GlShaderUtils.checkGlError("glUniform4fv");
    
    GLES20.glUniformMatrix4fv(colorMatrixLocation, 1, false, colorMatrix, 0);
    GlShaderUtils.checkGlError("glUniformMatrix4fv");

    // The soft border: its width in view units as a fraction of the quad's width and height, whose
    // scales are the lengths of the model matrix's first two columns.
    float edge = clip.getEdgeAtFrame(frameTimeMs);
    float edgeX = 0, edgeY = 0;
    if (edge > 0) {
      float sx = Matrix.length(modelMatrix[0], modelMatrix[1], modelMatrix[2]);
      float sy = Matrix.length(modelMatrix[4], modelMatrix[5], modelMatrix[6]);
      edgeX = edge / (2 * sx);
      // Index 5 is the y of the third vertex, that is hy. With edge 0.1 and an x scale of 1, edgeX
      // = 0.05, so alpha ramps over the outer 5% of the texture width on each side.
      edgeY = edge / (2 * positionBuffer.get(5) * sy);
    }
    // These three lookups are not checked; a -1 location makes the glUniform call do nothing.
    GLES20.glUniform2f(GLES20.glGetUniformLocation(programToUse, "u_edge"), edgeX, edgeY);
    GLES20.glUniform4fv(GLES20.glGetUniformLocation(programToUse, "u_scissor"), 1, featherBox, 0);
    GLES20.glUniform1f(GLES20.glGetUniformLocation(programToUse, "u_feather"), feather);

    // Set the active texture unit to texture unit 1.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    GlShaderUtils.checkGlError("glActiveTexture");

    // Bind the texture to this unit.
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureState.getTextureId());
    GlShaderUtils.checkGlError("glBindTexture");
    
    // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 1.
    GLES20.glUniform1i(textureUnitLocation, 1);

    if (isMasked) {
      // Tell the mask texture uniform sampler to use this texture in the shader by binding to texture unit 0.
      GLES20.glUniform1i(maskTextureUnitLocation, 0);
    }
    
    if (isMasked) {
      // Set the active texture unit to texture unit 0.
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
      GlShaderUtils.checkGlError("glActiveTexture");

      // Bind the texture to this unit.
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderBuffers.getTextureId());
      GlShaderUtils.checkGlError("glBindTexture");
    }

    if (hasEffect) {
      // Each clip gets a fixed phase offset of 0 to 9.9 s from its hash, e.g. hash 1234 adds 3.4
      // s, so clips with the same effect don't ripple in step.
      float seconds = frameTimeMs / 1000f + (Math.abs(clip.hashCode()) % 100)/10f;
      GLES20.glUniform1f(secondsLocation, seconds);
      GlShaderUtils.checkGlError("glUniform1f");
      
      GLES20.glUniform1i(effectLocation, effect.getValue());
      GlShaderUtils.checkGlError("glUniform1i");
      
      GLES20.glUniform1f(effectPowerLocation, clip.getDepthAtFrame(frameTimeMs));
      GlShaderUtils.checkGlError("glUniform1f");
    }
    
    ((Buffer) positionBuffer).position(0);
    // A stride of 8 bytes is two floats per vertex, matching the two-component pairs in each
    // buffer.
    GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, positionBuffer);
    GLES20.glEnableVertexAttribArray(positionLocation);

    ((Buffer) positionBuffer).position(0);
    ((Buffer) texBuffer).position(0);
    GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texBuffer);
    GLES20.glEnableVertexAttribArray(texCoordLocation);
    ((Buffer) texBuffer).position(0);

    if (isMasked) {
      ((Buffer) maskTexCoordinates).position(0);
      GLES20.glVertexAttribPointer(maskTexCoordLocation, 2, GLES20.GL_FLOAT, false, 8, maskTexCoordinates);
      GLES20.glEnableVertexAttribArray(maskTexCoordLocation);
      ((Buffer) maskTexCoordinates).position(0);
    }

    // GL_ONE suits colour already multiplied by alpha and is used only for blended clips at full
    // alpha factor; every other case blends with straight alpha.
    if (clip.isBlended() && colorMatrix[15]==1) {
      GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    } else {
      GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }
   
    // Four vertices as a strip form the two triangles of the quad.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    GlShaderUtils.checkGlError("glDrawArrays");
  }

  /**
   * Frees the GL texture and drops the cached vertex buffer so the next load and draw rebuild
   * both; must run on the GL thread.
   */
  void deleteTexture(GlMoviePlayer.TextureState textureState) {
    if (textureState.isLoaded()) {
      GLES20.glDeleteTextures(1, new int[]{textureState.getTextureId()}, 0);
      GlShaderUtils.checkGlError("glDeleteTextures");
      textureState.setTextureId(0);         
    }
    
    if (textureState.getBuffer() != null) {
      textureState.setBuffer(null);
    }
  }

  /**
   * Loads a texture encapsulated in {@code textureState}.
   */
  static void loadTexture(Context context, GlMoviePlayer.TextureState textureState, BitmapProvider bitmapProvider, int maxWidth, int maxHeight) {
    // Synchronizing on the provider lets one thread upload while others wait and then return early
    // on the loaded check. A cached bitmap is used if present, else one is created within maxWidth
    // by maxHeight; a null bitmap leaves the texture unloaded so callers can test isLoaded.
    synchronized (bitmapProvider) {
      if (textureState.isLoaded()) {
        Logger2.logInfo(TAG, "Texture is being loaded in another thread, skipping. Cache Id: " + bitmapProvider.getKey());
        return;
      }

      Bitmap bitmap = bitmapProvider.getBitmap();

      if (bitmap == null) {
        bitmap = bitmapProvider.createBitmap(context, maxWidth, maxHeight);
      }

      if (bitmap == null) {
        Logger2.logWarning(TAG, "Couldn't load bitmap. Cache Id: " + bitmapProvider.getKey());
        return;
      }

      // Bind to the texture in OpenGL
      int[] texArr = new int[1];
      GLES20.glGenTextures(1, texArr, 0);
      GlShaderUtils.checkGlError("glGenTextures");
      if (texArr[0] == 0) {
        throw new RuntimeException("Texture id generation failed");
      }
      
      textureState.setTextureId(texArr[0]);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureState.getTextureId());
      GlShaderUtils.checkGlError("glBindTexture");

      // Set filtering
      // Filter to use when drawing smaller than original
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
      // Filter to use when drawing larger than original
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
      // How to treat wrap of x texture coordinate
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
      // How to treat wrap of y texture coordinate
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
      GlShaderUtils.checkGlError("glTexParameteri");

      // Lock Mipmap levels from 0 to 0
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES30.GL_TEXTURE_BASE_LEVEL, 0);
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAX_LEVEL, 0);

      GlShaderUtils.checkGlError("Mip Map Params", true);

      // Load the bitmap into the bound texture.

      GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
      GlShaderUtils.checkGlError("texImage2D");
      
      GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
      GlShaderUtils.checkGlError("glGenerateMipmap");

      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

      // The bitmap is handed back to the provider once uploaded, as the texture now holds the
      // pixels.
      bitmapProvider.release(context);
    }
  }

}
