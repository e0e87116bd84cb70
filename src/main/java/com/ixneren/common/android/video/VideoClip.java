/*
 * Models one animated clip on a frame timeline. Each visual property (position, scale, three
 * rotations, alpha, depth, edge softness and a colour matrix) lives in a track that turns a
 * progress value from 0 to 1 into a value, using a start value, an end value, an optional
 * Interpolator and sorted keyframes. Public setters write a track on this clip and repeat the
 * write on each child in `children`, so children follow the parent's animation. applyTransform
 * turns a frame into an OpenGL model matrix, a 4x4 colour matrix and a colour offset, then folds
 * in the parent's transform when a parent is set. copyWithRange starts a new clip from the end
 * state of this one.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.opengl.Matrix;
import android.view.animation.Interpolator;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.common.geometry.Point2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Subclasses supply measure. Frame numbers passed to the keyframe and getter methods are mapped
 * onto this clip's own range by toProgress before any track sees them.
 */
public abstract class VideoClip implements Cloneable {

  /**
   * Ripple kinds attached to frame spans through addEffect and looked up with getEffectAt. Each
   * constant carries a fixed int exposed by getValue.
   */
  public static enum RippleMode {
    RIPPLE(1), LINEAR_RIPPLE(2);

    private int value;

    RippleMode(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  /**
   * Defaults to a constant point at the origin. applyTransform negates x when it builds the
   * translation.
   */
  private PointTrack position = new PointTrack(0, 0);
  private FloatTrack alpha = new FloatTrack(1);
  private FloatTrack rotationX = new FloatTrack(0);
  private FloatTrack rotationY = new FloatTrack(0);
  private FloatTrack rotationZ = new FloatTrack(0);
  /**
   * Local pivot for the Z rotation, set only through setRotationZWithPivot. The pair (0, 0)
   * selects the plain rotation in applyTransform.
   */
  private float rotationZPivotX = 0f;
  private float rotationZPivotY = 0f;
  /**
   * No method in this class assigns these two from a caller's value. They are only copied between
   * clips by copyWithRange and addChild, so they keep their value of 0 unless a copied clip
   * already had another.
   */
  private float rotationXPivotY = 0f;
  private float rotationXPivotZ = 0f;
  /**
   * Null means no cropping. setBounds hands the same RectF instance to every child.
   */
  private RectF bounds = null;
  private ColorMatrixTrack colorMatrixTrack = new ColorMatrixTrack(new ColorMatrix());
  /**
   * Searched in insertion order by getLayerAt; the first matching entry wins.
   */
  private List<LayerEntry> layers = new ArrayList<>();

  /**
   * Stays null until addChild runs, which is why each propagating setter checks for null before
   * looping.
   */
  private List<VideoClip> children = null;
  private List<EffectRange> effects = new ArrayList<>();
  private FloatTrack depth = new FloatTrack(0);
  /** Width of the soft border the layer fades out over, in view units (the view is 2 wide); 0 for a hard edge. */
  private FloatTrack edge = new FloatTrack(0);

  /**
   * When non-null, applyTransform multiplies the parent's model matrix onto this clip's matrix.
   */
  private VideoClip parent = null;

  // Reused buffers for the parent's transform
  private float[] parentMatrix = new float[16];
  /**
   * parentMatrix, parentOffset and parentScratch receive the parent's model matrix, colour offset
   * and colour matrix on each applyTransform call. They are reused between frames instead of being
   * allocated per frame.
   */
  private float[] parentOffset = new float[4];
  private float[] parentScratch = new float[16];

  private FloatTrack scaleX = new FloatTrack(1f);
  private FloatTrack scaleY = new FloatTrack(1f);
  private boolean mirrored = false;
  /**
   * Output buffer for position.evaluate inside applyTransform.
   */
  private float[] tempPoint = new float[2];
  /**
   * Inclusive first frame; endFrame is exclusive, as containsFrame shows.
   */
  private int startFrame;

  private int endFrame;

  /** Drawn with premultiplied blending (the source colour added unscaled) when fully opaque. */
  private boolean blended = false;

  /**
   * Negative frames are raised to 0, but endFrame is not forced above startFrame. A zero or
   * negative length makes toProgress return 1 for every frame.
   */
  VideoClip(int startFrame, int endFrame) {
    this.startFrame = Math.max(0, startFrame);
    this.endFrame = Math.max(0, endFrame);
  }

  /**
   * Replaces the start and end values and drops the interpolator, but leaves any keyframes or path
   * in place. PointTrack.evaluate checks a path first, then keyframes, so those still decide the
   * result.
   */
  public VideoClip setPosition(float x, float y) {
    position.setConstant(x, y);
    if (children != null) {
      for (VideoClip child : children) {
        child.setPosition(x, y);
      }
    }
    return this;
  }

  public VideoClip setPosition(Point2 position) {
    return setPosition(position.x, position.y);
  }


  /**
   * The start point applies at progress 0 and the end point at progress 1. This overload clears
   * any interpolator previously set on the track.
   */
  public VideoClip setPositionRange(float startX, float startY, float endX, float endY) {
    position.setRange(startX, startY, endX, endY);
    if (children != null) {
      for (VideoClip child : children) {
        child.setPositionRange(startX, startY, endX, endY);
      }
    }

    return this;
  }

  public VideoClip setPositionRange(float startX, float startY, float endX, float endY,
      Interpolator interpolator) {
    position.setRange(startX, startY, endX, endY, interpolator);
    if (children != null) {
      for (VideoClip child : children) {
        child.setPositionRange(startX, startY, endX, endY, interpolator);
      }
    }

    return this;
  }

  /**
   * The track stores the given Path object itself, and each child receives that same object.
   */
  public VideoClip setPositionPath(Path path) {
    position.setPath(path);
    if (children != null) {
      for (VideoClip child : children) {
        child.setPositionPath(path);
      }
    }
    return this;
  }

  /**
   * The frame becomes progress using this clip's range: frame 25 in 0..100 gives 0.25. That same
   * progress is written straight into each direct child's track, so grandchildren are not reached.
   * Times must not go below the last keyframe's time, or PointTrack.addKeyframe throws.
   */
  public VideoClip addPositionKeyframe(int frame, float x, float y, Interpolator interpolator) {
    float time = toProgress(frame);

    position.addKeyframe(time, x, y, interpolator);
    if (children != null) {
      for (VideoClip child : children) {
        child.position.addKeyframe(time, x, y, interpolator);
      }
    }
    return this;
  }

  public VideoClip addPositionKeyframe(int frame, float x, float y) {
    addPositionKeyframe(frame, x, y, null);
    return this;
  }

  public VideoClip addPositionKeyframe(int frame, Point2 position) {
    addPositionKeyframe(frame, position.x, position.y, null);
    return this;
  }

  /**
   * scaleY is reset to 1 because applyTransform uses scaleY as a factor on the absolute value of
   * scaleX. With scaleX 2 and scaleY 1, both axes end up scaled by 2.
   */
  public VideoClip setScaleX(float scaleX) {
    this.scaleX.setConstant(scaleX);
    this.scaleY.setConstant(1f);
    if (children != null) {
      for (VideoClip child : children) {
        child.scaleX.setConstant(scaleX);
        child.scaleY.setConstant(1f);
      }
    }
    return this;
  }

  /**
   * As in setScaleX, scaleY goes back to 1 so that the y scale follows the x range uniformly.
   */
  public VideoClip setScaleXRange(float startScaleX, float endScaleX) {
    scaleX.setRange(startScaleX, endScaleX);
    scaleY.setConstant(1f);
    if (children != null) {
      for (VideoClip child : children) {
        child.scaleX.setRange(startScaleX, endScaleX);
        child.scaleY.setConstant(1f);
      }
    }
    return this;
  }

  public VideoClip setScaleXRange(float startScaleX, float endScaleX, Interpolator interpolator) {
    scaleX.setRange(startScaleX, endScaleX, interpolator);
    scaleY.setConstant(1f);
    if (children != null) {
      for (VideoClip child : children) {
        child.scaleX.setRange(startScaleX, endScaleX, interpolator);
        child.scaleY.setConstant(1f);
      }
    }
    return this;
  }

  public VideoClip addScaleXKeyframe(int frame, float scaleX) {
    addScaleXKeyframe(frame, scaleX, null);
    return this;
  }

  /**
   * Like addPositionKeyframe, this writes only to this clip and its direct children, all at the
   * same progress value.
   */
  public VideoClip addScaleXKeyframe(int frame, float scaleX, Interpolator interpolator) {
    float time = toProgress(frame);

    addFloatKeyframe(this.scaleX, time, scaleX, interpolator);
    if (children != null) {
      for (VideoClip child : children) {
        addFloatKeyframe(child.scaleX, time, scaleX, interpolator);
      }
    }
    return this;
  }

  /**
   * Values are ratios applied to the absolute value of scaleX in applyTransform. A range from 1 to
   * 0.5 squashes the clip vertically to half its width scale by the end.
   */
  public VideoClip setScaleYRange(float startY, float endY) {
    scaleY.setRange(startY, endY);
    if (children != null) {
      for (VideoClip child : children) {
        child.scaleY.setRange(startY, endY);
      }
    }

    return this;
  }

  /**
   * Delegates to setScaleYRange with equal ends, which makes the track constant.
   */
  public VideoClip setScaleY(float scaleY) {
    setScaleYRange(scaleY, scaleY);
    if (children != null) {
      for (VideoClip child : children) {
        child.setScaleYRange(scaleY, scaleY);
      }
    }

    return this;
  }

  /**
   * Only this clip is changed. applyTransform then negates the x scale and the Z angle; addChild
   * copies the flag to new children.
   */
  public void setMirrored(boolean mirrored) {
    this.mirrored = mirrored;
  }

  public VideoClip addScaleYKeyframe(int frame, float scaleY) {
    addScaleYKeyframe(frame, scaleY, null);
    return this;
  }

  public VideoClip addScaleYKeyframe(int frame, float scaleY, Interpolator interpolator) {
    float time = toProgress(frame);
    addFloatKeyframe(this.scaleY, time, scaleY, interpolator);
    if (children != null) {
      for (VideoClip child : children) {
        addFloatKeyframe(child.scaleY, time, scaleY, interpolator);
      }
    }
    return this;
  }

  /**
   * Sets a constant alpha; applyTransform clamps the evaluated value to 0..1 before using it.
   */
  public VideoClip setAlpha(float alpha) {
    this.alpha.setConstant(alpha);
    if (children != null) {
      for (VideoClip child : children) {
        child.alpha.setConstant(alpha);
      }
    }
    return this;
  }

  public VideoClip setAlphaRange(float startAlpha, float endAlpha) {
    alpha.setRange(startAlpha, endAlpha);
    if (children != null) {
      for (VideoClip child : children) {
        child.alpha.setRange(startAlpha, endAlpha);
      }
    }
    return this;
  }

  public VideoClip addAlphaKeyframe(int frame, float alpha) {
    addAlphaKeyframe(frame, alpha, null);
    return this;
  }

  public VideoClip addAlphaKeyframe(int frame, float alpha, Interpolator interpolator) {
    float time = toProgress(frame);
    addFloatKeyframe(this.alpha, time, alpha, interpolator);
    if (children != null) {
      for (VideoClip child : children) {
        addFloatKeyframe(child.alpha, time, alpha, interpolator);
      }
    }

    return this;
  }

  /**
   * Depth is not used in applyTransform; getDepthAtFrame is the only reader shown.
   */
  public VideoClip setDepth(float depth) {
    this.depth.setConstant(depth);
    if (children != null) {
      for (VideoClip child : children) {
        child.depth.setConstant(depth);
      }
    }
    return this;
  }

  public VideoClip setDepthRange(float startDepth, float endDepth) {
    depth.setRange(startDepth, endDepth);
    if (children != null) {
      for (VideoClip child : children) {
        child.depth.setRange(startDepth, endDepth);
      }
    }
    return this;
  }

  public VideoClip addDepthKeyframe(int frame, float depth) {
    addDepthKeyframe(frame, depth, null);
    return this;
  }

  public VideoClip addDepthKeyframe(int frame, float depth, Interpolator interpolator) {
    float time = toProgress(frame);
    addFloatKeyframe(this.depth, time, depth, interpolator);
    if (children != null) {
      for (VideoClip child : children) {
        addFloatKeyframe(child.depth, time, depth, interpolator);
      }
    }

    return this;
  }

  public VideoClip setRotationX(float angle) {
    rotationX.setConstant(angle);
    if (children != null) {
      for (VideoClip child : children) {
        child.rotationX.setConstant(angle);
      }
    }
    return this;
  }

  public VideoClip addRotationXKeyframe(int frame, float angle) {
    addRotationXKeyframe(frame, angle, null);
    return this;
  }

  public VideoClip addRotationXKeyframe(int frame, float angle, Interpolator interpolator) {
    float time = toProgress(frame);
    addFloatKeyframe(rotationX, time, angle, interpolator);
    if (children != null) {
      for (VideoClip child : children) {
        addFloatKeyframe(child.rotationX, time, angle, interpolator);
      }
    }
    return this;
  }

  public VideoClip setRotationZ(float angle) {
    rotationZ.setConstant(angle);
    if (children != null) {
      for (VideoClip child : children) {
        child.rotationZ.setConstant(angle);
      }
    }
    return this;
  }

  public VideoClip setRotationXRange(float startAngle, float endAngle) {
    rotationX.setRange(startAngle, endAngle);
    if (children != null) {
      for (VideoClip child : children) {
        child.rotationX.setRange(startAngle, endAngle);
      }
    }

    return this;
  }

  public VideoClip setRotationYRange(float startAngle, float endAngle) {
    rotationY.setRange(startAngle, endAngle);
    if (children != null) {
      for (VideoClip child : children) {
        child.rotationY.setRange(startAngle, endAngle);
      }
    }
    return this;
  }

  public VideoClip setRotationZRange(float startAngle, float endAngle) {
    rotationZ.setRange(startAngle, endAngle);
    if (children != null) {
      for (VideoClip child : children) {
        child.rotationZ.setRange(startAngle, endAngle);
      }
    }
    return this;
  }


  /**
   * Same effect as the overload below with a null interpolator.
   */
  public VideoClip addRotationYKeyframe(int frame, float angle) {
    float time = toProgress(frame);
    addFloatKeyframe(rotationY, time, angle, null);
    if (children != null) {
      for (VideoClip child : children) {
        addFloatKeyframe(child.rotationY, time, angle, null);
      }
    }
    return this;
  }
  
  public VideoClip addRotationYKeyframe(int frame, float angle, Interpolator interpolator) {
    float time = toProgress(frame);
    addFloatKeyframe(rotationY, time, angle, interpolator);
    if (children != null) {
      for (VideoClip child : children) {
        addFloatKeyframe(child.rotationY, time, angle, interpolator);
      }
    }
    return this;
  }

  public VideoClip addRotationZKeyframe(int frame, float angle) {
    addRotationZKeyframe(frame, angle, null);
    return this;
  }

  public VideoClip addRotationZKeyframe(int frame, float angle, Interpolator interpolator) {
    float time = toProgress(frame);
    addFloatKeyframe(rotationZ, time, angle, interpolator);
    if (children != null) {
      for (VideoClip child : children) {
        addFloatKeyframe(child.rotationZ, time, angle, interpolator);
      }
    }
    return this;
  }

  /**
   * Keeps the keyframe writes on FloatTrack, which rejects times outside 0..1 and times earlier
   * than the last keyframe.
   */
  private static void addFloatKeyframe(FloatTrack track, float time, float value,
                                       Interpolator interpolator) {
    track.addKeyframe(time, value, interpolator);
  }

  /**
   * Sets the Z rotation range and the pivot in one call, for this clip and each child. A pivot of
   * (0, 0) makes applyTransform use the rotation without the extra translations.
   */
  public VideoClip setRotationZWithPivot(float startAngle, float endAngle, float pivotX,
                                      float pivotY, Interpolator interpolator) {
    rotationZ.setRange(startAngle, endAngle, interpolator);
    rotationZPivotX = pivotX;
    rotationZPivotY = pivotY;
    if (children != null) {
      for (VideoClip child : children) {
        child.rotationZ.setRange(startAngle, endAngle, interpolator);
        child.rotationZPivotX = pivotX;
        child.rotationZPivotY = pivotY;
      }
    }
    return this;
  }

  /** Sets the bounds (cropping) of this VideoClip, given as fractions in the range 0..1. */
  public VideoClip setBounds(float left, float top, float right, float bottom) {

    // Each edge must lie in 0..1, and right and bottom must be strictly greater than left and top,
    // so the crop rectangle is never empty or inverted.
    Logger2.assertTrue(left >= 0 && left <= 1f);
    Logger2.assertTrue(top >= 0 && top <= 1f);
    Logger2.assertTrue(right >= 0 && right <= 1f && right > left);
    Logger2.assertTrue(bottom >= 0 && bottom <= 1f && bottom > top);

    // A new RectF is made on each call, so a later setBounds does not change a rectangle a child
    // still holds from an earlier call.
    bounds = new RectF(left, top, right, bottom);
    if (children != null) {
      for (VideoClip child : children) {
        child.bounds = bounds;
      }
    }
    return this;
  }

  RectF getBounds() {
    return bounds;
  }

  /**
   * Has no counterpart; once set, the flag stays true for this clip and is carried into clones by
   * copyWithRange.
   */
  public void enableBlending() {
    blended = true;
  }

  boolean isBlended() {
    return blended;
  }

  /**
   * Stores the ColorMatrix reference, not a copy. Existing keyframes stay in place and still
   * decide the result in ColorMatrixTrack.evaluate.
   */
  public void setColorMatrix(ColorMatrix colorMatrix) {
    colorMatrixTrack.setConstant(colorMatrix);
    if (children != null) {
      for (VideoClip child : children) {
        child.colorMatrixTrack.setConstant(colorMatrix);
      }
    }
  }

  public void setColorMatrixRange(ColorMatrix startColorMatrix, ColorMatrix endColorMatrix) {
    colorMatrixTrack.setRange(startColorMatrix, endColorMatrix);
    if (children != null) {
      for (VideoClip child : children) {
        child.colorMatrixTrack.setRange(startColorMatrix, endColorMatrix);
      }
    }
  }

  public void setColorMatrixRange(ColorMatrix startColorMatrix, ColorMatrix endColorMatrix,
      Interpolator interpolator) {
    colorMatrixTrack.setRange(startColorMatrix, endColorMatrix, interpolator);
    if (children != null) {
      for (VideoClip child : children) {
        child.colorMatrixTrack.setRange(startColorMatrix, endColorMatrix, interpolator);
      }
    }
  }

  public VideoClip addColorMatrixKeyframe(int frame, ColorMatrix colorMatrix) {
    addColorMatrixKeyframe(frame, colorMatrix, null);
    return this;
  }

  /**
   * Unlike the other keyframe methods, this recurses through child.addColorMatrixKeyframe with the
   * frame number. Each child converts the frame with its own range, and grandchildren are reached
   * as well.
   */
  public VideoClip addColorMatrixKeyframe(int frame, ColorMatrix colorMatrix,
      Interpolator interpolator) {
    float time = toProgress(frame);
    colorMatrixTrack.addKeyframe(time, colorMatrix, interpolator);
    if (children != null) {
      for (VideoClip child : children) {
        child.addColorMatrixKeyframe(frame, colorMatrix, interpolator);
      }
    }
    return this;
  }

  public abstract float measure(Context context);

  public int getStartFrame() {
    return startFrame;
  }

  public int getEndFrame() {
    return endFrame;
  }

  public int getDuration() {
    return endFrame - startFrame;
  }

  /**
   * The range is half-open: for 0..100, frame 0 is inside and frame 100 is not.
   */
  public boolean containsFrame(long frame) {
    return frame >= startFrame && frame < endFrame;
  }

  /**
   * Only the scaleX track is read, because scaleY acts as a ratio on it. A constant track returns
   * its value; otherwise the result is the largest of start, end and keyframe values.
   */
  public float getMaxScale() {
    if (scaleX.isConstant()) {
      return scaleX.startValue;
    } else {
      float result = Math.max(scaleX.startValue, scaleX.endValue);
      if (scaleX.keyframes != null) {
        for (FloatKeyframe fk : scaleX.keyframes) {
          if (fk.value > result) {
            result = fk.value;
          }
        }
      }
      return result;
    }
  }

  protected float getScaleXAt(float progress) {
    return scaleX.evaluate(progress);
  }

  protected float getScaleYAt(float progress) {
    return scaleY.evaluate(progress);
  }

  /**
   * Unlike toProgress, this neither clamps nor guards a zero length. Frame 150 in 100..200 gives
   * 0.5, and frame 250 gives 1.5.
   */
  protected float getProgress(long frame) {
    return (float) (frame - startFrame) / (endFrame - startFrame);
  }

  /**
   * Starts from a shallow clone, then replaces every track with a constant holding its value at
   * progress 1. The copy therefore begins where this clip ends: an alpha range from 0 to 1 becomes
   * a constant 1.
   */
  public VideoClip copyWithRange(int fromFrame, int durationFrames) {
    VideoClip result;
    try {
      result = (VideoClip) clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }

    result.startFrame = fromFrame;
    result.endFrame = fromFrame + durationFrames;

    // New lists are made for effects and layers so that adding to one clip does not change the
    // other; the entries themselves are shared.
    result.effects = new ArrayList<EffectRange>(effects);

    float[] point = new float[2];
    position.evaluate(1f, point);
    result.position = new PointTrack(point[0], point[1]);

    result.alpha = new FloatTrack(alpha.evaluate(1f));
    result.depth = new FloatTrack(depth.evaluate(1f));
    result.edge = new FloatTrack(edge.evaluate(1f));
    result.rotationX = new FloatTrack(rotationX.evaluate(1f));
    result.rotationXPivotY = rotationXPivotY;
    result.rotationXPivotZ = rotationXPivotZ;
    result.rotationY = new FloatTrack(rotationY.evaluate(1f));
    result.rotationZ = new FloatTrack(rotationZ.evaluate(1f));
    result.rotationZPivotX = rotationZPivotX;
    result.rotationZPivotY = rotationZPivotY;
    result.scaleX = new FloatTrack(scaleX.evaluate(1f));
    result.scaleY = new FloatTrack(scaleY.evaluate(1f));
    result.mirrored = mirrored;
    result.layers = new ArrayList<LayerEntry>(layers);
    // The evaluated array is wrapped in a new ColorMatrix, so the copy does not share this clip's
    // start matrix.
    result.colorMatrixTrack = new ColorMatrixTrack(new ColorMatrix(colorMatrixTrack.evaluate(1f)));

    // The parent link is kept, but children and bounds are dropped, so the copy starts with no
    // children and no cropping.
    result.parent = parent;
    result.children = null;
    result.bounds = null;

    return result;
  }

  /**
   * Unlike most setters, neither this nor addEdgeKeyframe reaches children, and addChild does not
   * copy edge.
   */
  public VideoClip setEdge(float edge) {
    this.edge.setConstant(edge);
    return this;
  }

  public VideoClip addEdgeKeyframe(int frame, float edge) {
    addFloatKeyframe(this.edge, toProgress(frame), edge, null);
    return this;
  }

  /**
   * Evaluates at clamped progress like the public getters below.
   */
  float getEdgeAtFrame(int frame) {
    return edge.evaluate(toProgress(frame));
  }

  public float getDepthAtFrame(int frame) {
    float progress = toProgress(frame);
    return depth.evaluate(progress);
  }

  public float getScaleXAtFrame(int frame) {
    float progress = toProgress(frame);
    return scaleX.evaluate(progress);
  }

  public float getRotationXAtFrame(int frame) {
    float progress = toProgress(frame);
    return rotationX.evaluate(progress);
  }

  public float getRotationYAtFrame(int frame) {
    float progress = toProgress(frame);
    return rotationY.evaluate(progress);
  }

  public float getRotationZAtFrame(int frame) {
    float progress = toProgress(frame);
    return rotationZ.evaluate(progress);
  }

  public float getAlphaAtFrame(int frame) {
    float progress = toProgress(frame);
    return alpha.evaluate(progress);
  }

  /**
   * Allocates a new array and Point2 on each call; applyTransform uses the shared tempPoint
   * instead.
   */
  public Point2 getPositionAtFrame(int frame) {
    float progress = toProgress(frame);
    float[] point = new float[2];
    position.evaluate(progress, point);
    return new Point2(point[0], point[1]);
  }

  protected void getPositionAt(float progress, float[] dst) {
    position.evaluate(progress, dst);
  }

  /**
   * PointTrack.offset shifts the start and end points, the keyframes and the path, so the shift
   * shows up whichever mode is active. With recursive set, only direct children are shifted.
   */
  public void translatePosition(float dx, float dy, boolean recursive) {
    position.offset(dx, dy);

    if (recursive) {
      if (children != null) {
        for (VideoClip child : children) {
          child.position.offset(dx, dy);
        }
      }
    }
  }

  public void scalePosition(float scale, boolean recursive) {
    scalePositionAround(scale, 0, 0, recursive);
  }

  /**
   * Maps each stored point p to center - (center - p) * scale. With center (0, 0) and scale 2, the
   * point (1, 3) becomes (2, 6). scaleX is scaled by the same factor so the clip's size grows with
   * the spacing. A scale of 1 returns early, and with recursive set the call repeats at every
   * depth of children.
   */
  public void scalePositionAround(float scale, float centerX, float centerY, boolean recursive) {
    if (scale == 1.0f)
      return;

    float xDiff = centerX - position.startX;
    float yDiff = centerY - position.startY;
    position.startX = centerX - xDiff * scale;
    position.startY = centerY - yDiff * scale;

    xDiff = centerX - position.endX;
    yDiff = centerY - position.endY;
    position.endX = centerX - xDiff * scale;
    position.endY = centerY - yDiff * scale;

    if (position.keyframes != null) {
      for (PointKeyframe pk : position.keyframes) {
        xDiff = centerX - pk.x;
        yDiff = centerY - pk.y;
        pk.x = centerX - xDiff * scale;
        pk.y = centerY - yDiff * scale;
      }
    }
    
    scaleX.scale(scale);
    
    if (recursive) {
      if (children != null) {
        for (VideoClip child : children) {
          child.scalePositionAround(scale, centerX, centerY, recursive);
        }
      }
    }

  }

  /**
   * Returns the first entry whose span [start, start + source.getDurationMs()) contains the frame,
   * or null when none matches.
   */
  public LayerEntry getLayerAt(int frame) {
    for (LayerEntry le : layers) {

      if (le.getStartFrame() <= frame
          && (le.getStartFrame() + le.getSource().getDurationMs()) > frame) {
        return le;
      }
    }
    return null;
  }

  public List<LayerEntry> getLayers() {
    return layers;
  }

  /**
   * Appends without reordering, so getLayerAt gives priority to earlier entries where spans
   * overlap.
   */
  public void addLayer(MaskTimeline source, int startFrame) {
    for (LayerEntry le : layers) {

    }
    layers.add(new LayerEntry(source, startFrame));

    if (children != null) {
      for (VideoClip child : children) {
        child.addLayer(source, startFrame);
      }
    }
  }

  /**
   * Both ends are inclusive here, unlike containsFrame. The first matching range in insertion
   * order wins; null means no effect.
   */
  public RippleMode getEffectAt(int frame) {
    for (EffectRange er : effects) {
      if (er.getStartFrame() <= frame && er.getEndFrame() >= frame) {
        return er.getEffect();
      }
    }
    return null;
  }

  /**
   * Appends the range here and recursively in every child.
   */
  public void addEffect(RippleMode effect, int startFrame, int endFrame) {
    effects.add(new EffectRange(effect, startFrame, endFrame));

    if (children != null) {
      for (VideoClip child : children) {
        child.addEffect(effect, startFrame, endFrame);
      }
    }
  }

  public VideoClip getParent() {
    return parent;
  }

  public void setParent(VideoClip parent) {
    this.parent = parent;
  }


  /**
   * Clamps into 0..1. For 0..200, frame 50 gives 0.25, frame -10 gives 0 and frame 300 gives 1. A
   * range with no length returns 1, which avoids dividing by zero.
   */
  private float toProgress(int frame) {
    if (endFrame <= startFrame)
      return 1;
    if (frame <= startFrame)
      return 0;
    if (frame >= endFrame)
      return 1;

    return (float) (frame - startFrame) / (endFrame - startFrame);
  }

  /**
   * Frames outside the clip return at once and leave all output arrays untouched. Because
   * Matrix.translateM, scaleM and rotateM post-multiply, the result is T·S·Rz·Ry·Rx: a vertex is
   * rotated about X, then Y, then Z, then scaled, then translated.
   */
  void applyTransform(float[] modelMatrix, float[] colorMatrix, float[] colorOffset,
      float aspectRatio, int frame) {
    if (!containsFrame(frame)) {
      return;
    }

    Matrix.setIdentityM(modelMatrix, 0);
    Matrix.setIdentityM(colorMatrix, 0);
    // The colour matrix must be filled before alpha is multiplied into element 15 further down,
    // since filling overwrites that element.
    float progress = toProgress(frame);

    fillColorMatrix(colorMatrix, colorOffset, progress);

    position.evaluate(progress, tempPoint);

    // x is negated and y is not, so a positive x position moves the clip towards negative model x.
    Matrix.translateM(modelMatrix, 0, -tempPoint[0], tempPoint[1], 0);

    // scaleY is computed from scaleX before mirroring flips its sign, so mirroring flips only the
    // x axis. Mirroring also negates the Z angle, which keeps the rotation visually consistent
    // with the flip.
    float scaleX = this.scaleX.evaluate(progress);
    float scaleY = Math.abs(scaleX) * this.scaleY.evaluate(progress);
    float angle = rotationZ.evaluate(progress);
    if (mirrored) {
      scaleX = -scaleX;
      angle = -angle;
    }
    Matrix.scaleM(modelMatrix, 0, scaleX, scaleY, 1f);

    if (angle != 0) {
      if (rotationZPivotX == 0 && rotationZPivotY == 0) {
        Matrix.rotateM(modelMatrix, 0, angle, 0, 0, 1);
      } else {
        // With post-multiplication, a vertex is first shifted by +pivot, rotated, then shifted by
        // -pivot, so the fixed point of this rotation is (-pivotX, -pivotY) in local coordinates.
        Matrix.translateM(modelMatrix, 0, -rotationZPivotX, -rotationZPivotY, 0);
        Matrix.rotateM(modelMatrix, 0, angle, 0, 0, 1);
        Matrix.translateM(modelMatrix, 0, rotationZPivotX, rotationZPivotY, 0);
      }
    }

    angle = rotationY.evaluate(progress);
    if (angle != 0) {
      Matrix.rotateM(modelMatrix, 0, angle, 0, 1, 0);
    }

    angle = rotationX.evaluate(progress);
    
    
    if (angle != 0) {
      if (rotationXPivotY == 0 && rotationXPivotZ == 0) {
        Matrix.rotateM(modelMatrix, 0, angle, 1, 0, 0);
      } else {
        Matrix.translateM(modelMatrix, 0, 0, -rotationXPivotY, -rotationXPivotZ);
        Matrix.rotateM(modelMatrix, 0, angle, 1, 0, 0);
        Matrix.translateM(modelMatrix, 0, 0, rotationXPivotY, rotationXPivotZ);
      }
    }

    // Clamped to 0..1 and multiplied into element 15, the alpha-to-alpha coefficient copied from
    // the colour matrix.
    float alpha = Interpolation.clamp(this.alpha.evaluate(progress), 0, 1);
    colorMatrix[15] = colorMatrix[15] * alpha;

    if (parent != null) {
      // Recursion climbs the whole parent chain. The parent's colour matrix and offset go into the
      // scratch buffers and are not merged into this clip's colour output; only its alpha is.
      parent.applyTransform(parentMatrix, parentScratch, parentOffset, aspectRatio, frame);
      // multiplyMM needs a copy here because the result is written back into modelMatrix, which is
      // also an input.
      float[] tempMatrix = Arrays.copyOf(modelMatrix, modelMatrix.length);
      Matrix.multiplyMM(modelMatrix, 0, parentMatrix, 0, tempMatrix, 0);

      alpha = parent.alpha.evaluate(progress);
      colorMatrix[15] = colorMatrix[15] * alpha;

    }
  }

  /**
   * Android's ColorMatrix is a row-major 4x5 array of 20 floats. Each row holds R, G, B and A
   * coefficients followed by an offset at indices 4, 9, 14 and 19. The four coefficient rows are
   * copied in order into the 16-float array, skipping the offset column.
   */
  private void fillColorMatrix(float[] glColorMatrix, float[] glColorOffset, float progress) {
    float[] colorMatrix = colorMatrixTrack.evaluate(progress);

    glColorMatrix[0] = colorMatrix[0];
    glColorMatrix[1] = colorMatrix[1];
    glColorMatrix[2] = colorMatrix[2];
    glColorMatrix[3] = colorMatrix[3];

    glColorMatrix[4] = colorMatrix[5];
    glColorMatrix[5] = colorMatrix[6];
    glColorMatrix[6] = colorMatrix[7];
    glColorMatrix[7] = colorMatrix[8];

    glColorMatrix[8] = colorMatrix[10];
    glColorMatrix[9] = colorMatrix[11];
    glColorMatrix[10] = colorMatrix[12];
    glColorMatrix[11] = colorMatrix[13];

    glColorMatrix[12] = colorMatrix[15];
    glColorMatrix[13] = colorMatrix[16];
    glColorMatrix[14] = colorMatrix[17];
    glColorMatrix[15] = colorMatrix[18];

    // Offsets are divided by 256 to bring them near the 0..1 colour range used on the GPU: an
    // offset of 128 becomes 0.5.
    glColorOffset[0] = colorMatrix[4] / 256;
    glColorOffset[1] = colorMatrix[9] / 256;
    glColorOffset[2] = colorMatrix[14] / 256;
    glColorOffset[3] = colorMatrix[19] / 256;
  }


  /**
   * Deep-copies the timing and the transform tracks into the child, so later changes to the parent
   * reach the child only through the propagating setters. The colour matrix, edge, bounds, layers
   * and effects are not copied, and the child's parent field is not set here.
   */
  public void addChild(VideoClip child) {
    if (children == null) {
      children = new ArrayList<VideoClip>();
    }

    children.add(child);
    child.startFrame = startFrame;
    child.endFrame = endFrame;
    child.position = position.copy();
    child.alpha = alpha.copy();
    child.depth = depth.copy();
    child.rotationX= rotationX.copy();
    child.rotationXPivotY = rotationXPivotY;
    child.rotationXPivotZ = rotationXPivotZ;
    child.rotationY= rotationY.copy();
    child.rotationZ= rotationZ.copy();
    child.rotationZPivotX= rotationZPivotX;
    child.rotationZPivotY=rotationZPivotY;
    child.scaleX = scaleX.copy();
    child.scaleY = scaleY.copy();
    child.mirrored=mirrored;
  }

  /**
   * A ripple mode over a frame span, inclusive at both ends as getEffectAt checks it.
   */
  static class EffectRange {

    private RippleMode effect;
    private int startFrame;
    private int endFrame;

    public EffectRange(RippleMode effect, int startFrame, int endFrame) {
      this.effect = effect;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
    }

    public RippleMode getEffect() {
      return effect;
    }

    public int getStartFrame() {
      return startFrame;
    }

    public int getEndFrame() {
      return endFrame;
    }


    @Override
    public String toString() {
      return "Effect:[" + effect.toString() + " " + startFrame + "-" + endFrame + "]";
    }
  }

  /**
   * A MaskTimeline placed at a start frame. getLayerAt takes the end of its span from
   * source.getDurationMs().
   */
  static class LayerEntry {

    private MaskTimeline source;
    private int startFrame;

    public LayerEntry(MaskTimeline source, int startFrame) {
      this.source = source;
      this.startFrame = startFrame;

    }

    public MaskTimeline getSource() {
      return source;
    }

    public int getStartFrame() {
      return startFrame;
    }
  }

  /**
   * Animates a 20-float colour matrix the same way FloatTrack animates a number, mixing each entry
   * separately. setRange stores the ColorMatrix references it is given, not copies.
   */
  private static class ColorMatrixTrack {

    private ColorMatrix startMatrix;
    private ColorMatrix endMatrix;
    private Interpolator interpolator;
    private List<ColorKeyframe> keyframes;

    public ColorMatrixTrack(ColorMatrix matrix) {
      setConstant(matrix);
    }

    public ColorMatrixTrack(ColorMatrix startColorMatrix, ColorMatrix endColorMatrix,
        Interpolator interpolator) {
      setRange(startColorMatrix, endColorMatrix, interpolator);
    }

    public void setConstant(ColorMatrix colorMatrix) {
      setRange(colorMatrix, colorMatrix, null);
    }

    public void setRange(ColorMatrix startColorMatrix, ColorMatrix endColorMatrix) {
      setRange(startColorMatrix, endColorMatrix, null);
    }

    public void setRange(ColorMatrix startColorMatrix, ColorMatrix endColorMatrix,
        Interpolator interpolator) {
      startMatrix = startColorMatrix;
      endMatrix = endColorMatrix;
      this.interpolator = interpolator;
    }

    /**
     * Binary search finds the first keyframe whose time is at or after progress. With no such
     * keyframe, the segment runs from the last keyframe to endMatrix. With index 0, it runs from
     * startMatrix to that keyframe; otherwise it runs between two neighbours. For keyframes at
     * 0.25 and 0.75, progress 0.5 mixes their matrices at a factor of 0.5. The next keyframe's
     * interpolator shapes the segment; the final segment to endMatrix has none.
     */
    public float[] evaluate(float progress) {
      if (keyframes != null) {
        int min = 0, max = keyframes.size() - 1;
        int mid;
        float progressPrev, progressNext;
        ColorKeyframe ck, prev = null, next = null;
        int nextIndex = -1;

        while (min <= max) {
          mid = (min + max) / 2;
          ck = keyframes.get(mid);
          if (ck.time >= progress) {
            max = mid - 1;
            nextIndex = mid;
            next = ck;
          } else {
            min = mid + 1;
          }
        }

        float[] s;
        float[] e;
        Interpolator in = null;
        float timeFactor = 1;

        if (next == null) {
          ck = keyframes.get(keyframes.size() - 1);
          progressPrev = ck.time;
          progressNext = 1;
          s = ck.matrix.getArray();
          e = endMatrix.getArray();
        } else if (nextIndex == 0) {
          progressPrev = 0;
          progressNext = next.time;
          s = startMatrix.getArray();
          e = next.matrix.getArray();
          in = next.interpolator;
        } else {
          prev = keyframes.get(nextIndex - 1);
          progressPrev = prev.time;
          progressNext = next.time;
          s = prev.matrix.getArray();
          e = next.matrix.getArray();
          in = next.interpolator;
        }

        // The guard avoids division by zero when a segment has no length. For a first keyframe at
        // time 0 and progress 0, the factor stays 1 and the result equals that keyframe's matrix.
        if (progressNext > progressPrev) {
          timeFactor = (progress - progressPrev) / (progressNext - progressPrev);
        }
        if (in != null) {
          timeFactor = in.getInterpolation(timeFactor);
        }
        float[] value = new float[20];
        for (int i = 0; i < value.length; ++i) {
          value[i] = s[i] + (e[i] - s[i]) * timeFactor;
        }
        return value;
      }

      // In the constant case, the array returned comes straight from startMatrix.getArray() rather
      // than from a fresh buffer.
      if (isConstant()) {
        return startMatrix.getArray();
      }

      if (interpolator != null) {
        progress = interpolator.getInterpolation(progress);
      }

      float[] value = new float[20];
      float[] s = startMatrix.getArray();
      float[] e = endMatrix.getArray();
      for (int i = 0; i < value.length; ++i) {
        value[i] = s[i] + (e[i] - s[i]) * progress;
      }

      return value;
    }

    public boolean isConstant() {
      // Identical references count as constant even when keyframes exist. evaluate checks
      // keyframes before calling this method, so keyframes are not skipped there.
      return startMatrix == endMatrix
          || (Arrays.equals(startMatrix.getArray(), endMatrix.getArray()) && keyframes == null);
    }

    /**
     * The time must lie in 0..1 inclusive and be strictly greater than the last keyframe's time.
     * Unlike FloatTrack and PointTrack, an equal time throws here instead of being logged.
     */
    public void addKeyframe(float time, ColorMatrix matrix, Interpolator interpolator) {
      if (time < 0 || time > 1) {
        throw new IllegalArgumentException("Time factor must be in range (0,1) " + time);
      }

      if (keyframes == null) {
        keyframes = new ArrayList<ColorKeyframe>();
      } else {
        ColorKeyframe lastKeyframe = keyframes.get(keyframes.size() - 1);
        if (time <= lastKeyframe.time) {
          throw new IllegalArgumentException("Time factor " + time + " must be > last "
              + lastKeyframe.time);
        }
      }
      keyframes.add(new ColorKeyframe(time, matrix, interpolator));
    }

    @Override
    public Object clone() {
      return copy();
    }

    /**
     * Keyframe matrices are duplicated through ColorKeyframe's copy constructor, while the start
     * and end matrices and the interpolators are shared.
     */
    public ColorMatrixTrack copy() {
      ColorMatrixTrack track = new ColorMatrixTrack(startMatrix, endMatrix, interpolator);
      if (keyframes != null) {
        track.keyframes = new ArrayList<ColorKeyframe>(keyframes.size());
        for (ColorKeyframe kf : keyframes) {
          track.keyframes.add(new ColorKeyframe(kf));
        }
      }

      return track;
    }
  }

  /**
   * A float animated over progress 0..1: a constant, a start/end range with an optional
   * interpolator, or keyframes between startValue and endValue.
   */
  private static class FloatTrack {
    private float startValue;
    private float endValue;
    private Interpolator interpolator;
    private List<FloatKeyframe> keyframes;

    public FloatTrack(float value) {
      setConstant(value);
    }

    public FloatTrack(float startValue, float endValue, Interpolator interpolator) {
      setRange(startValue, endValue, interpolator);
    }

    public void setConstant(float value) {
      setRange(value, value, null);
    }

    public void setRange(float startValue, float endValue) {
      setRange(startValue, endValue, null);
    }

    public void setRange(float startValue, float endValue, Interpolator interpolator) {
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
    }

    /**
     * Multiplies the start, end and every keyframe value. scalePositionAround uses it on scaleX so
     * that size follows the spacing between positions.
     */
    public void scale(float s) {
      startValue *= s;
      endValue *= s;
      if (keyframes != null) {
        for (FloatKeyframe kf : keyframes) {
          kf.value = kf.value * s;
        }
      }
    }

    /**
     * With start 1, end 3 and one keyframe (0.5, 2), progress 0.25 falls in the first segment and
     * gives 1 + (2 - 1) * 0.5 = 1.5. Progress 0.75 falls in the last segment and gives 2 + (3 - 2)
     * * 0.5 = 2.5.
     */
    public float evaluate(float progress) {
      float result;
      if (keyframes != null) {
        // find the appropriate keys
        int min = 0, max = keyframes.size() - 1;
        int mid;
        float progressPrev, progressNext;
        FloatKeyframe fk, next = null;
        int nextIndex = -1;

        // When several keyframes share a time, the search settles on the first of them as next.
        while (min <= max) {
          mid = (min + max) / 2;
          fk = keyframes.get(mid);
          if (fk.time >= progress) {
            max = mid - 1;
            nextIndex = mid;
            next = fk;
          } else {
            min = mid + 1;
          }
        }

        float s, e;
        Interpolator in = null;
        float timeFactor = 1; // time where we are between progressPrev and progressNext

        if (next == null) {
          // in last segment
          fk = keyframes.get(keyframes.size() - 1);
          progressPrev = fk.time;
          progressNext = 1;
          s = fk.value;
          e = endValue;

        } else if (nextIndex == 0) {
          // in first segment
          progressPrev = 0;
          progressNext = next.time;
          s = startValue;
          e = next.value;
          in = next.interpolator;

        } else {
          // regular segment, between two entries
          FloatKeyframe prev = keyframes.get(nextIndex - 1);
          progressPrev = prev.time;
          progressNext = next.time;
          s = prev.value;
          e = next.value;
          in = next.interpolator;
        }

        if (progressNext > progressPrev) {
          timeFactor = (progress - progressPrev) / (progressNext - progressPrev);
        }
        if (in != null) {
          timeFactor = in.getInterpolation(timeFactor);
        }

        result = s + (e - s) * timeFactor;

      } else if (endValue == startValue) {
        result = startValue;
      } else {
        float timeFactor = progress;
        if (interpolator != null) {
          timeFactor = interpolator.getInterpolation(timeFactor);
        }

        result = startValue + timeFactor * (endValue - startValue);
      }

      return result;
    }

    /**
     * A track with keyframes never counts as constant here, even when all its values match;
     * getMaxScale relies on this.
     */
    public boolean isConstant() {
      return startValue == endValue && keyframes == null;
    }

    /**
     * Times must lie in 0..1 inclusive and must not be earlier than the last keyframe's time, or
     * this throws. An equal time is still added, but AppLog records an IllegalStateException
     * describing the duplicate first.
     */
    public void addKeyframe(float time, float value, Interpolator interpolator) {
      if (time < 0 || time > 1) {
        throw new IllegalArgumentException("Time factor must be in range (0,1) " + time);
      }

      if (keyframes == null) {
        keyframes = new ArrayList<FloatKeyframe>();
      } else {
        FloatKeyframe lastKeyFrame = keyframes.get(keyframes.size() - 1);
        if (time < lastKeyFrame.time) {
          throw new IllegalArgumentException("Time factor " + time + " can not be < last "
              + lastKeyFrame.time);
        }

        if (time == lastKeyFrame.time) {
          String warningMsg = "Time factor " + time + " must be > last " + lastKeyFrame.time;
          if (value == lastKeyFrame.value) {
            warningMsg += " Same value [" + value + "]";
          } else {
            warningMsg +=
                " Old value [" + lastKeyFrame.value + "] New value [" + value + "]";
          }

          AppLog.getLogger().logException(new IllegalStateException(warningMsg));
        }
      }
      keyframes.add(new FloatKeyframe(time, value, interpolator));
    }

    @Override
    public Object clone() {
      return copy();
    }

    /**
     * Keyframes are duplicated so that a change to one track, such as scale, does not alter the
     * copy; interpolators are shared.
     */
    public FloatTrack copy() {
      FloatTrack track = new FloatTrack(startValue, endValue, interpolator);
      if (keyframes != null) {
        track.keyframes = new ArrayList<FloatKeyframe>(keyframes.size());
        for (FloatKeyframe kf : keyframes) {
          track.keyframes.add(new FloatKeyframe(kf));
        }
      }
      return track;
    }
  }

  /**
   * A timed point; its x and y are modified in place by offset and scalePositionAround.
   */
  private static class PointKeyframe {
    public PointKeyframe(float time, float x, float y, Interpolator interpolator) {
      this.time = time;
      this.x = x;
      this.y = y;
      this.interpolator = interpolator;
    }

    public PointKeyframe(PointKeyframe other) {
      time = other.time;
      x = other.x;
      y = other.y;
      interpolator = other.interpolator;
    }

    private float time;
    private float x;
    private float y;
    private Interpolator interpolator;
  }

  private static class FloatKeyframe {
    private float time;
    private float value;
    private Interpolator interpolator;

    public FloatKeyframe(float time, float value, Interpolator interpolator) {
      this.time = time;
      this.value = value;
      this.interpolator = interpolator;
    }

    public FloatKeyframe(FloatKeyframe other) {
      this.time = other.time;
      this.value = other.value;
      this.interpolator = other.interpolator;

    }

  }

  /**
   * Keyframe for ColorMatrixTrack. The copy constructor duplicates the ColorMatrix, while the main
   * constructor stores the reference it is given.
   */
  private static class ColorKeyframe {
    private float time;
    private ColorMatrix matrix;
    private Interpolator interpolator;

    public ColorKeyframe(float time, ColorMatrix matrix, Interpolator interpolator) {
      this.time = time;
      this.matrix = matrix;
      this.interpolator = interpolator;
    }

    public ColorKeyframe(ColorKeyframe other) {
      this.time = other.time;
      this.matrix = new ColorMatrix(other.matrix);
      this.interpolator = other.interpolator;
    }

  }

  /**
   * Point animation with three modes, which evaluate checks in this order: a Path walked by arc
   * length, then keyframes, then a linear start/end range. pathPos and pathTan are reused output
   * buffers for PathMeasure.getPosTan.
   */
  private static class PointTrack {
    private float startX = 0;
    private float endX = 0;
    private float startY = 0;
    private float endY = 0;
    private Interpolator interpolator;
    private List<PointKeyframe> keyframes;
    private Path path = null;

    private float[] pathPos;
    private float[] pathTan;
    private float pathLength;
    private PathMeasure pathMeasure;


    @Override
    public Object clone() {
      return copy();
    }

    public PointTrack(float x, float y) {
      setConstant(x, y);
    }

    public PointTrack(float startX, float startY, float endX, float endY, Interpolator interpolator) {
      setRange(startX,startY,endX,endY,interpolator);
    }

    public PointTrack(Path path, Interpolator interpolator) {
      setPath(path, interpolator);
    }

    /**
     * Clears the interpolator but leaves the keyframes and the path as they are.
     */
    public void setConstant(float x, float y) {
      endX = startX = x;
      endY = startY = y;
      interpolator = null;
    }

    public void setRange(float startX, float startY, float endX, float endY) {
      this.startX = startX;
      this.startY = startY;

      this.endX = endX;
      this.endY = endY;

      interpolator = null;
    }

    public void setRange(float startX, float startY, float endX, float endY,
        Interpolator interpolator) {
      this.startX = startX;
      this.startY = startY;

      this.endX = endX;
      this.endY = endY;

      this.interpolator = interpolator;
    }
    
    public void setPath(Path path) {
      setPath(path,null);
    }

    /**
     * The path length is measured once here. The assertion blocks setting a path once keyframes
     * exist, and addKeyframe asserts the reverse.
     */
    public void setPath(Path path, Interpolator interpolator) {
      Logger2.assertTrue(keyframes == null, "Can not mix intermediates and path");
      this.path = path;
      this.interpolator = interpolator;

      pathMeasure = new PathMeasure(path, false);
      pathLength = pathMeasure.getLength();
      pathPos = new float[2];
      pathTan = new float[2];

    }

    /**
     * Same time rules as FloatTrack.addKeyframe: out of range or earlier than the last keyframe
     * throws, and an equal time is logged and then added.
     */
    public void addKeyframe(float time, float x, float y, Interpolator interpolator) {
      Logger2.assertTrue(path == null, "Can not set intermediates if there is a path");

      if (time < 0 || time > 1) {
        throw new IllegalArgumentException("Time factor must be in range (0,1) " + time);
      }

      if (keyframes == null) {
        keyframes = new ArrayList<PointKeyframe>();
      } else {
        PointKeyframe lastKeyframe = keyframes.get(keyframes.size() - 1);
        if (time < lastKeyframe.time) {
          throw new IllegalArgumentException("Time factor " + time + " must be > last "
              + lastKeyframe.time);
        }

        if (time == lastKeyframe.time) {
          String warningMsg = "Time factor " + time + " must be > last " + lastKeyframe.time;
          warningMsg +=
              ". Old position [" + lastKeyframe.x + "," + lastKeyframe.y + "] New position ["
                  + x + "," + y + "]";

          AppLog.getLogger().logException(new IllegalStateException(warningMsg));
        }
      }
      keyframes.add(new PointKeyframe(time, x, y, interpolator));
    }

    public void evaluate(float progressIn, float[] dst) {
      float progressPrev, progressNext;
      float x, y;

      if (path != null) {
        // Progress, after the optional interpolator, is scaled to a distance along the path and
        // clamped to the path length. For a length of 200, progress 0.25 reads the point at
        // distance 50; the tangent is not used.
        float progress = (interpolator!=null ? interpolator.getInterpolation(progressIn) : progressIn);
        progress = Interpolation.clamp(progress*pathLength, 0, pathLength);
        pathMeasure.getPosTan(progress, pathPos, pathTan);
        x=pathPos[0];
        y=pathPos[1];
        
      } else if (keyframes != null) {
        // find the appropriate keys
        int min = 0, max = keyframes.size() - 1;
        int mid;
        PointKeyframe pk, prev = null, next = null;
        int nextIndex = -1;


        while (min <= max) {
          mid = (min + max) / 2;
          pk = keyframes.get(mid);
          if (pk.time >= progressIn) {
            max = mid - 1;
            nextIndex = mid;
            next = pk;
          } else {
            min = mid + 1;
          }
        }

        float xs, ys, xe, ye;
        Interpolator in = null;
        float timeFactor = 1;

        if (next == null) {
          // in last segment
          pk = keyframes.get(keyframes.size() - 1);
          progressPrev = pk.time;
          progressNext = 1;
          xs = pk.x;
          ys = pk.y;
          xe = endX;
          ye = endY;

        } else if (nextIndex == 0) {
          // in first segment
          progressPrev = 0;
          progressNext = next.time;
          xs = startX;
          ys = startY;
          xe = next.x;
          ye = next.y;
          in = next.interpolator;

        } else {
          // regular segment, between two entries
          prev = keyframes.get(nextIndex - 1);
          progressPrev = prev.time;
          progressNext = next.time;
          xs = prev.x;
          ys = prev.y;
          xe = next.x;
          ye = next.y;
          in = next.interpolator;
        }

        if (progressNext > progressPrev) {
          timeFactor = (progressIn - progressPrev) / (progressNext - progressPrev);
        }
        if (in != null) {
          timeFactor = in.getInterpolation(timeFactor);
        }

        x = xs + (xe - xs) * timeFactor;
        y = ys + (ye - ys) * timeFactor;

      } else {
        if (endX == startX && endY == startY) {
          x = startX;
          y = startY;
        } else {
          float timeFactor = progressIn;
          if (interpolator != null) {
            timeFactor = interpolator.getInterpolation(timeFactor);
          }
          x = startX + (endX - startX) * timeFactor;
          y = startY + (endY - startY) * timeFactor;
        }
      }

      dst[0] = x;
      dst[1] = y;

    }

    /**
     * A keyframe or range track is rebuilt with fresh keyframe objects. A path track gets a new
     * PathMeasure but shares the same Path object.
     */
    public PointTrack copy() {
      PointTrack result;
      if (path == null) {
        result = new PointTrack(startX, startY, endX, endY, interpolator);
        if (keyframes != null) {
          result.keyframes = new ArrayList<PointKeyframe>(keyframes.size());
          for (PointKeyframe keyframe : keyframes) {
            result.keyframes.add(new PointKeyframe(keyframe));
          }
        }
      } else {
        result = new PointTrack(path,interpolator);
      }
      return result;
    }

    /**
     * Shifts every stored representation so that evaluate moves by (dx, dy) in any mode.
     * path.offset changes the Path object itself, which other tracks holding the same Path also
     * see.
     */
    public void offset(float dx, float dy) {
      startX += dx;
      endX += dx;
      startY += dy;
      endY += dy;

      if (path != null) {
        path.offset(dx, dy);
      }

      if (keyframes != null) {
        for (PointKeyframe k : keyframes) {
          k.x += dx;
          k.y += dy;
        }
      }
    }
  }




}
