/*
 * Holds one mutable static setting, iFrameInterval, defaulting to 5.
 */
package com.ixneren.video.rendering;

public class RenderConfig {

  public static int iFrameInterval = 5;
}
