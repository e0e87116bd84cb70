/*
 * Static, process-wide memo of one image area of interest per key, which can also record that a
 * key was checked and has no area.
 */
package com.ixneren.common.android;

import com.ixneren.common.android.media.model.ImageAreaOfInterest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AreaOfInterestCache {
  /**
   * Sentinel stored by putNoAreaOfInterest. getAreaOfInterest turns an entry equal to it into
   * null, while hasAreaOfInterest still reports the key as present.
   */
  private final static ImageAreaOfInterest emptyArea = new ImageAreaOfInterest(-1f,-1f,-1f,-1f);
  
  private static Map<String, ImageAreaOfInterest> areasByKey = new HashMap<String, ImageAreaOfInterest>();

  public static ImageAreaOfInterest getAreaOfInterest(String key) {
    ImageAreaOfInterest value = areasByKey.get(key);
    if (value != null && value.equals(emptyArea)) {
      return null;
    }
    
    return value;
  }
  
  public static void putAreaOfInterest(String key, ImageAreaOfInterest area) {
    areasByKey.put(key, area);
  }
  
  public static void putNoAreaOfInterest(String key) {
    areasByKey.put(key, emptyArea);
  }
  
  /**
   * Only the first area is kept. An empty list records the sentinel, and a null list throws
   * NullPointerException.
   */
  public static void putAreaOfInterestFromList(String key, List<? extends ImageAreaOfInterest> areas) {
    if (areas.size() > 0) {
      putAreaOfInterest(key, areas.get(0));
    } else {
      putNoAreaOfInterest(key);
    }
  }

  public static boolean hasAreaOfInterest(String key) {
    return areasByKey.get(key)!=null;
  }
}
