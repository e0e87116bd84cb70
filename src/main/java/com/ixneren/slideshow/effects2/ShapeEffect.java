/*
 * Runs the title's letters around a closed circle or heart sized to the video's aspect. buildPath
 * turns each letter's x offset within its line into a running distance across all lines, then
 * scales that total width onto the path's length. prepareLetters places each letter at its path
 * point, rotated to the tangent. animateLetters keeps the start position until the intro ends,
 * moves the letters onto the path, then steps them along it every 16 frames until the clip ends.
 * Both methods call buildPath on their own.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.SvgPath;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Point2;
import com.ixneren.slideshow.model.SlideTitle;

import java.text.Bidi;
import java.util.ArrayList;
import java.util.List;

public class ShapeEffect extends LetterTitle {
  private static final Interpolator interpolator = new DecelerateInterpolator();
  
  public enum ShapeType {
    CIRCLE,
    HEART
  }

  private ShapeType shapeType;

  public ShapeEffect(ShapeType shapeType, int iconResId) {
    super("shape_" +  shapeType.name(), iconResId);
    this.shapeType = shapeType;
  }
  
  @Override
  int getDuration(SlideTitle slideTitle) {
    // Each character gets 250 frames, so "love" lasts 1000.
    return slideTitle.getText().length() * 1000/4;
  }

  @Override
  void animateLetters(Context context, TitleParams params, TimelineBuilder2 timelineBuilder, LayoutResult layoutResult, 
      int startFrame, int totalFrames) {

    ShapeTrack track = buildPath(timelineBuilder.getAspectRatio(), layoutResult);
    float length = track.measure.getLength();
    
    // The intro is 100 frames per letter, at most 30% of the clip; the outro is at most 300 frames
    // or 20%. The move onto the path takes outroFrames frames after the intro.
    int introFrames = FloatMath.min(layoutResult.getLetters().size()*100, (int)(totalFrames*0.3f));
    int outroFrames = FloatMath.min(300, (int)(totalFrames*0.2f));
    int effectDuration =  totalFrames - introFrames - outroFrames;

    int effectStart = startFrame + introFrames;
    int moveStart = effectStart + outroFrames;
    int moveEnd = startFrame + totalFrames;

    float[] pos = new float[2];
    float[] tan = new float[2];
    List<PositionedLetter> letters = track.letters;
    ProviderObject firstSprite = layoutResult.getLetters().get(0).getSprite();
    float firstScaleX = firstSprite.getScaleXAtFrame(firstSprite.getStartFrame());
    for (int i = 0; i < letters.size(); i++) {
      ProviderObject sprite = letters.get(i).getSprite();
      
      float scaleX = firstScaleX;
      Point2 p = sprite.getPositionAtFrame(sprite.getStartFrame());
      sprite.addPositionKeyframe(effectStart, p.x, p.y);
      sprite.addRotationZKeyframe(effectStart, 0);
      sprite.addScaleXKeyframe(effectStart, scaleX);

      
      // distances and letters come from the same pass in buildPath, so index i refers to the same
      // letter in both, even after right-to-left reordering.
      float pathPos = track.distances[i]*track.scale;

      track.measure.getPosTan(pathPos, pos, tan);
      float rotation = (float)-Math.toDegrees(Math.atan2(tan[1], tan[0]));
      sprite.addPositionKeyframe(moveStart, pos[0], pos[1], interpolator);
      sprite.addRotationZKeyframe(moveStart, rotation);
      sprite.addScaleXKeyframe(moveStart, track.letterScaleX);
      sprite.addScaleXKeyframe(moveEnd, track.letterScaleX);
      
      // Travel covers 0.2 of the path length per 1000 effect frames, split into 16-frame steps.
      // For 1600 frames that is 100 steps of 0.0032·length.
      int steps = effectDuration/16;
      float stepLength = effectDuration/1000f * length * 0.2f / steps;
      int previousFrame = 0;
      for (int j = 1; j < steps; j++) {
        int currentKeyframe = moveStart + j*16;
        previousFrame = currentKeyframe;
        // Right-to-left text runs backwards. Both directions wrap at 0 and length to keep looping
        // the closed path.
        if (track.rightToLeft) {
          pathPos -= stepLength;
          if (pathPos < 0) {
            pathPos += length;
          }
        } else {
          pathPos += stepLength ;          
          if (pathPos > length) {
            pathPos -= length;
          }
        }
        track.measure.getPosTan(pathPos, pos, tan);
        float rot = (float)-Math.toDegrees(Math.atan2(tan[1], tan[0]));
        
        // keep the rotation continuous across the -180/180 boundary
        if(rotation - rot > 180) {
          rot += 360;
        }
        else if (rotation - rot < -180) {
          rot -= 360;
        }

        
        rotation = rot;
        
        sprite.addPositionKeyframe(currentKeyframe, pos[0], pos[1], interpolator);
        sprite.addRotationZKeyframe(currentKeyframe, rotation);
      }
      // A final keyframe pins the last pose at moveEnd. This also happens when no step ran and
      // previousFrame is still 0.
      if (previousFrame < moveEnd) {
        sprite.addPositionKeyframe(moveEnd, pos[0], pos[1]);
        sprite.addRotationZKeyframe(moveEnd, rotation);
      }
    }
  }
  
  /**
   * ShapeTrack is the result of buildPath. letters is in path order, and distances is parallel to
   * it by index in layout units. scale converts layout units to path length, and letterScaleX is
   * the width applied on the path.
   */
  static class ShapeTrack {
    Path path;
    PathMeasure measure;
    List<PositionedLetter> letters;
    float scale;
    float letterScaleX;
    float[] distances;
    boolean rightToLeft;
  }
  
  @Override
  void prepareLetters(Context context, LayoutResult layoutResult,
      TitleParams params, float videoAspectRatio) {
    ShapeTrack track = buildPath(videoAspectRatio, layoutResult);
    
    
    float[] pos = new float[2];
    float[] tan = new float[2];
    List<PositionedLetter> letters = track.letters;
    for (int i = 0; i < letters.size(); i++) {
      ProviderObject sprite = letters.get(i).getSprite();

      
      float pathPos = track.distances[i]*track.scale;

      track.measure.getPosTan(pathPos, pos, tan);
      float rotation = (float)-Math.toDegrees(Math.atan2(tan[1], tan[0]));
      
      sprite.setPosition(pos[0], pos[1]);
      sprite.setRotationZ(rotation);
      sprite.setScaleX(track.letterScaleX);
    }
  }
  
  
  private ShapeTrack buildPath(float videoAspectRatio, LayoutResult layoutResult) {
    Path path;
    
    int lines = layoutResult.getLines().length;
    // minLineX holds the leftmost start-frame x of each line and starts at MAX_VALUE so that min
    // can lower it.
    float[] minLineX = new float[lines];
    for (int i = 0; i < lines; i++) {
      minLineX[i] = Float.MAX_VALUE;
    }
    
    for (PositionedLetter letter : layoutResult.getLetters()) {
      ProviderObject ls = letter.getSprite();
      Point2 p = ls.getPositionAtFrame(ls.getStartFrame());
      int line = letter.getLine();
      minLineX[line] = Math.min(minLineX[line], p.x);
    }
    
    
    float[] distances = new float[layoutResult.getLetters().size()];
    float w;
    ProviderObject firstSprite = layoutResult.getLetters().get(0).getSprite();
    float firstScaleX = firstSprite.getScaleXAtFrame(firstSprite.getStartFrame());
    
    List<PositionedLetter> letters = layoutResult.getLetters();
    // The direction of the first line decides the whole title. Right-to-left reverses the order of
    // the lines but keeps list order within a line.
    Bidi bidi = new Bidi(layoutResult.getLines()[0], Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
    boolean rightToLeft = !bidi.baseIsLeftToRight();
    if (rightToLeft) {
      //reverse lines
      letters = new ArrayList<LetterTitle.PositionedLetter>();
      for (int line = lines-1; line >= 0; line--) {
        for (PositionedLetter letter : layoutResult.getLetters()) {
          if (letter.getLine()==line) {
            letters.add(letter);
          }
        }
      }
    }
    float xOffsetLeft = 0f;
    float lineWidth = 0f;
    int currentLine = -1;
    int letterCounter = 0;
    
    for (PositionedLetter letter : letters) {
      int line = letter.getLine();
      ProviderObject ls = letter.getSprite();
      Point2 p = ls.getPositionAtFrame(ls.getStartFrame());
      float letterOffset = p.x - minLineX[line];
      if (line!=currentLine) {
        // Each new line begins after the previous line's width plus one letter width as a gap. The
        // first line starts at firstScaleX.
        xOffsetLeft = xOffsetLeft + lineWidth + firstScaleX;
        lineWidth = letterOffset;
        currentLine = line;
      } else {
        lineWidth = Math.max(lineWidth, letterOffset);
      }
      
      
      distances[letterCounter] = xOffsetLeft + letterOffset;
      letterCounter++;
    }
    
    // With line widths 1.0 and 0.6 and firstScaleX 0.1, the lines start at 0.1 and 1.2, and w =
    // 1.9.
    w = xOffsetLeft + lineWidth + firstScaleX;
    
    path = new Path();
    
    switch (shapeType) {
      case CIRCLE:
        // The radius is 0.6 of the shorter half-extent. For aspect 16/9 it is 0.6·0.5625 = 0.3375.
        // The arc starts at 180° and sweeps −359.9°, just short of a full turn.
        float min = Math.min(1f, 1f/videoAspectRatio);
        float r = min*0.6f;
        path.addArc(new RectF(-r, -r, r, r), 180f, -359.9f);
        path.close();
        break;
      case HEART:
        float svgMin = Math.min(1f, 1f/videoAspectRatio);
        float size = svgMin * 0.7f * 2;
        String heartPathSvg = 
            "M -0.247 -0.41C -0.325 -0.403 -0.404 -0.354 -0.444 -0.287C -0.5 -0.192 -0.494 -0.085 -0.426 0.014C -0.407 0.042 -0.178 0.321 -0.157 0.342C -0.105 0.394 -0.027 0.416 0.041 0.398C 0.063 0.392 0.096 0.375 0.116 0.36C 0.136 0.346 0.409 0.043 0.434 0.009C 0.47 -0.041 0.486 -0.081 0.491 -0.13C 0.5 -0.215 0.46 -0.305 0.39 -0.358C 0.338 -0.398 0.273 -0.416 0.209 -0.41C 0.152 -0.405 0.111 -0.388 0.061 -0.349C 0.03 -0.325 0.018 -0.317 0.005 -0.317C -0.007 -0.317 -0.019 -0.325 -0.05 -0.349C -0.062 -0.358 -0.081 -0.371 -0.091 -0.377C -0.135 -0.403 -0.193 -0.415 -0.247 -0.41Z";
        // The unit heart is scaled to size and flipped in y.
        path = SvgPath.parse(heartPathSvg).scaleXY(size, -size).toPath();
        break;
      default:
        break;
    }
    
    PathMeasure measure = new PathMeasure(path, false);
    
    // scale maps the total layout width w onto the whole path length, so the letters span one lap.
    float scale = measure.getLength()/w;
    
    ShapeTrack track = new ShapeTrack();
    track.path = path;
    track.measure = measure;
    track.letters = letters;
    track.distances = distances;
    track.letterScaleX = firstScaleX * FloatMath.lesser(1, scale);
    track.scale = scale;
    track.rightToLeft = rightToLeft;
    return track;
  }
}
