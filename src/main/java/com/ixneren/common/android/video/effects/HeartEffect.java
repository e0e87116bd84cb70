/*
 * Alpha mask of a heart that grows at the centre, using PathScaleEffect with a scale running from
 * 0 to twice the longer side.
 */
package com.ixneren.common.android.video.effects;

import com.ixneren.common.android.SvgPath;

public class HeartEffect extends PathScaleEffect {
  
  public static final class HeartFactory implements EffectFactory {
    @Override
    public VideoEffect create() {
      return new HeartEffect();
    }
  }
  
  /**
   * Heart in unit coordinates centred on the origin, within x -0.5..0.5 and y -0.5..0.46, so a
   * scale of s makes it about s wide; HeartOverlayEffect shares it.
   */
  public static final SvgPath heartPath = SvgPath.parse(
      "M 0 -.34" +
      "C.07 -.5" +
      " .5 -.5" +
      " .5 -.19" +
      "C.5 .06" +
      " 0 .4" +
      " 0 .46" +
      "C0 .4" +
      " -.5 .06" +
      " -.5 -.19" +
      "C-.5 -.5" +
      " -.07 -.5" +
      " 0 -.34 Z");
  
  private HeartEffect() {
    super(heartPath, 0, 2);
  }
  
  @Override
  public String getName() {
    return "heart";
  }

}
