/*
 * Holds all frames in static storage shared by every subclass instance: a list in insertion order
 * for index access and a map for id lookup. addFrame and clearFrames keep the two in step.
 * Subclasses supply how a frame id maps to a file path or a drawable id.
 */
package com.ixneren.common.android.collagemaker;

import android.content.Context;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.collagemaker.model.Frame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains all defined frames.
 */
public abstract class FrameRegistry {
  private static final String logTag = "c";
  private static List<Frame> frames = new ArrayList<Frame>();
  private static Map<String, Frame> framesById = new HashMap<String, Frame>();

  public static final void addFrame(Frame frame) {
    String id = frame.getId();
    // The first frame with a given id wins; later ones are logged and dropped without touching the
    // list.
    if (framesById.containsKey(id)) {
      Logger2.logError(logTag, "Frame already exists [" + id + "]. skipping.");
      return;
    }
    frames.add(frame);
    framesById.put(frame.getId(), frame);
  }
  
  public static final void clearFrames() {
    frames.clear();
    framesById.clear();
  }

  public Frame getFrameAt(int index) {
    return frames.get(index);
  }
  
  public Frame getFrameById(String frameId) {
    return framesById.get(frameId);
  }
  
  public List<Frame> getFrames() {
    // Returns the registry's own list, so callers see later additions and clears.
    return frames;
  }

  public abstract String getFrameFilePath(Context context, String frameId);
  
  public abstract int getFrameDrawableId(Context context, String frameId);
}
