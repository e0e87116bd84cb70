/*
 * Maps each supported frame shape to a label, a width-to-height ratio and one video profile per
 * quality level. findByLabel turns a stored label back into a constant, and getProfile then gives
 * the render settings for that constant.
 */
package com.ixneren.slideshow;

import static com.ixneren.video.rendering.VideoProfile.*;

import com.ixneren.common.android.AppLog;
import com.ixneren.video.rendering.VideoProfile;
import com.ixneren.video.rendering.VideoQuality;

import java.util.EnumMap;

public enum AspectRatio {
  RATIO_1x1("1x1", 1.f,          V1080x1080_10Mbps, V800x800_4Mbps, V640x640_2Mbps),
  RATIO_4x3("4x3", 4.f/3.f,      V1024x768_8Mbps,   V800x600_4Mbps, V480x360_2Mbps),
  RATIO_16x9("16x9", 16.f/9.f,   V1920x1080_17Mbps, V1280x720_8Mbps, V640x360_2Mbps),
  RATIO_3x4("3x4", 3.F/4.f,      V768x1024_8Mbps,   V600x800_4Mbps, V360x480_2Mbps),
  RATIO_9x16("9x16", 9.f/16.f,   V1080x1920_17Mbps, V720x1280_8Mbps, V360x640_2Mbps);

  private String label;
  private float ratio;
  /**
   * Filled by the constructor of each constant with three entries, one for each quality passed in.
   */
  private EnumMap<VideoQuality, VideoProfile> profilesByQuality = new EnumMap<>(VideoQuality.class);

  AspectRatio(String label, float ratio, VideoProfile highQualityProfile, VideoProfile standardQualityProfile, VideoProfile smallSizeProfile) {
    this.label = label;
    this.ratio = ratio;
    profilesByQuality.put(VideoQuality.HIGH_QUALITY, highQualityProfile);
    profilesByQuality.put(VideoQuality.STANDARD_QUALITY, standardQualityProfile);
    profilesByQuality.put(VideoQuality.SMALL_SIZE, smallSizeProfile);
  }

  public String getLabel() {
    return label;
  }

  /**
   * Width divided by height, so 16x9 gives about 1.778 and the portrait 9x16 gives 0.5625.
   */
  public float getRatio() {
    return ratio;
  }

  public VideoProfile getProfile(VideoQuality videoQuality) {
    return profilesByQuality.get(videoQuality);
  }

  /**
   * A null label falls back to the square ratio, but an unknown label is reported and yields null,
   * so callers must handle a null result.
   */
  public static AspectRatio findByLabel(String id) {
    if (id == null) {
      return RATIO_1x1;
    }
    for (AspectRatio aspectRatio : AspectRatio.values()) {
      if (aspectRatio.label.equals(id)) {
        return aspectRatio;
      }
    }
    AppLog.getLogger().reportError("Didn't find aspect ratio for id [" + id + "]");
    return null;
  }
}
