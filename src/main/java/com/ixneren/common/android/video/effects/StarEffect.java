/*
 * Hands a star outline, which StarOverlayEffect also uses, to PathScaleEffect with fixed arguments
 * and names the effect "star".
 */
package com.ixneren.common.android.video.effects;

import com.ixneren.common.android.SvgPath;

public class StarEffect extends PathScaleEffect {
  
  public static final class StarFactory implements EffectFactory {
    @Override
    public VideoEffect create() {
      return new StarEffect();
    }
  }

  public final static SvgPath path =
    SvgPath.parse("M -.01 -.48 L .14 -.17 L .50 -.12 L .25 .12 L .31 .47 L .01 .30 L -.30 .47 L -.24 .14 L -.50 -.11 L -.16 -.16 Z");

  private StarEffect() {
    super(path, 0, 2.2f, 0, 72);
  }

  @Override
  public String getName() {
    return "star";
  }
  
}
