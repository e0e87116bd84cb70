package com.ixneren.collagemaker.lib;

import android.content.Context;

import com.ixneren.collagemaker.lib.animation.AnimationContext;
import com.ixneren.common.android.collagemaker.BackgroundShapes;
import com.ixneren.common.android.collagemaker.FrameRegistry;
import com.ixneren.common.android.collagemaker.LayoutRegistry;
import com.ixneren.common.android.collagemaker.SoundRegistry;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.media.model.Sound;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.TimelineBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the movie of a collage: the collage's movie style (CollageAnimations) animates the clips
 * over the length of the collage's sound, on its beats.
 */
public class MovieRenderer {
  /**
   * Length and beat step of a movie whose sound is unknown: 10 s, a beat a second.
   */
  private static final int DEFAULT_DURATION_MS = 10 * 1000;
  private static final int DEFAULT_BEAT_MS = 1000;

  /**
   * The pictures a movie is made of: the background (intro), each hole's image (clips), each
   * floating image (transitions) and the frame over all (outro, null when there is none).
   */
  public interface ClipSource {
    BitmapProvider getIntroClip();

    BitmapProvider getClipAt(int index);

    BitmapProvider getTransitionAt(int index);

    BitmapProvider getOutroClip();
  }

  private final Context context;

  public MovieRenderer(Context context) {
    this.context = context;
  }

  public TimelineBuilder renderMovie(Collage collage, String docId, ClipSource clipSource, BackgroundShapes backgroundShapes,
      FrameRegistry frameRegistry, LayoutRegistry layoutRegistry, SoundRegistry soundRegistry) {
    int duration = DEFAULT_DURATION_MS;
    List<Integer> keyTimes = new ArrayList<Integer>();

    Sound sound = collage.getSoundId() == null ? null : soundRegistry.getSoundById(collage.getSoundId());
    if (sound != null && sound.getDuration() > 0) {
      duration = sound.getDuration();
      if (sound.getBeats() != null) {
        for (int beat : sound.getBeats()) {
          keyTimes.add(beat);
        }
      }
    }
    if (keyTimes.isEmpty()) {
      for (int t = DEFAULT_BEAT_MS; t < duration; t += DEFAULT_BEAT_MS) {
        keyTimes.add(t);
      }
    }

    CollageAnimations.AnimationType type = CollageAnimations.AnimationType.fromId(collage.getAnimationId());
    if (type == null) {
      type = CollageAnimations.AnimationType.values()[0];
    }

    AnimationContext animationContext = new AnimationContext(context, collage, docId, duration, keyTimes, clipSource,
        backgroundShapes, frameRegistry, layoutRegistry);
    return type.createAnimator().createAnimation(animationContext);
  }
}
