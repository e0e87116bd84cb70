/*
 * A single shared registry that keeps every transition in a fixed order, with lookup by name and a
 * cached array of icon ids. The list order defines the indices that callers store, and index 0 is
 * the default. The usa_content transitions are added at the end, and only when that pack is
 * installed. RANDOM_PICKER draws uniformly from the same list.
 */
package com.ixneren.slideshow.transition;

import com.ixneren.common.android.Logger2;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.slideshow.effects.SlideTransitions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransitionRegistry {

  /**
   * A TransitionChooser that randomly picks a transition
   */
  public static SlideTransitions.TransitionChooser RANDOM_PICKER = new SlideTransitions.TransitionChooser() {
    @Override
    public Transition getTransition(int index) {
      TransitionRegistry reg = TransitionRegistry.getInstance();
      // Math.random() is in [0,1), so the index runs from 0 to size-1. The index argument and any
      // seeded Random are not used.
      return reg.transitions.get((int)(Math.random() * reg.transitions.size()));
    }
  };

  private static TransitionRegistry instance;

  public static TransitionRegistry getInstance() {
    // Created on the first call; every later call returns the same object.
    if (instance == null) {
      instance = new TransitionRegistry();
    }

    return instance;
  }

  private List<Transition> transitions;
  /**
   * Null means the array has to be rebuilt on the next call to getIconResIds.
   */
  private int[] iconResIds;

  private Map<String, Transition> byName;

  private TransitionRegistry() {
    registerAll();
  }

  /**
   * Rebuilds everything and clears the icon id cache. Indices come from this order, and index 0
   * is the default, so reordering changes which transition a stored index points to.
   */
  public void registerAll() {
    transitions = new ArrayList<Transition>();
    byName = new HashMap<String, Transition>();
    iconResIds = null;

    register(ShapeTransition.CIRCLE_OUT);
    register(ShapeTransition.CIRCLE_IN);
    register(ShapeTransition.SQUARE);
    register(ShapeTransition.HEART);
    register(ShapeTransition.HEARTS);
    register(SlidingHeartTransition.INSTANCE);
    register(ShapeTransition.STAR);
    register(ShapeTransition.STARS);
    register(SlidingStarTransition.INSTANCE);
    register(SlideTransition.LEFT_SLIDE);
    register(SlideTransition.RIGHT_SLIDE);
    register(SlideTransition.UP_SLIDE);
    register(SlideTransition.DOWN_SLIDE);
    register(CutTransition.INSTANCE);
    register(FadeTransition.BLACK_FADE);
    register(FadeTransition.WHITE_FADE);
    register(DissolveTransition.INSTANCE);
    register(BwTransition.instance);
    register(DiagonalTransition.INSTANCE);
    register(CenterArrowTransition.instance);
    register(RightArrowTransition.INSTANCE);
    register(TileRotate3dTransition.INSTANCE);
    register(FlashTransition.INSTANCE);
    register(TilesTransition.instance);
    register(CurtainsTransition.INSTANCE);
    register(ZipperTransition.instance);
    register(RollingTransition.INSTANCE);
    register(SlidingTilesTransition.INSTANCE);
    register(HingeTransition.TOP_LEFT);
    register(HingeTransition.TOP_RIGHT);
    register(Rotate3dTransition.INSTANCE);
    register(RippleTransition.INSTANCE);
    register(BrokenGlassTransition.instance);
    register(FireTransition.INSTANCE);
    register(NewsTransition.instance);
    register(SunbeamTransition.INSTANCE);
    register(AirplaneTransition.INSTANCE);
    register(SumoTransition.INSTANCE);
    register(ShapeTransition.DIAMOND_IN);
    register(ShapeTransition.DIAMOND_OUT);
    register(ShapeTransition.WIPER_CW);
    register(ShapeTransition.WIPER_CCW);
    register(ShapeTransition.CLOCK_CCW);
    register(ShapeTransition.CLOCK_CW);
    register(ShapeTransition.CIRCLES);
    register(ZoomAndRotateTransition.instance);

    // Appended after the fixed entries, so the indices of the earlier transitions do not depend on
    // whether the pack is installed.
    if (isPackAvailable("usa_content")) {
      register(ShapeTransition.USA_STARS);
      register(FlagTransition.INSTANCE);
      register(FlagSlideTransition.INSTANCE);
    }
  }

  private static boolean isPackAvailable(String packId) {
    return ContentPacksHolder.getInstance().getInstaller().isInstalled(packId);
  }

  private void register(Transition transition) {
    // A repeated name fails the assertion.
    Logger2.assertTrue(!byName.containsKey(transition.getName()));
    transitions.add(transition);
    byName.put(transition.getName(), transition);
  }

  public Transition get(int index) {
    // An index outside 0..size-1 throws IndexOutOfBoundsException from the ArrayList.
    return transitions.get(index);
  }

  public Transition getDefault() {
    // The first registered entry, ShapeTransition.CIRCLE_OUT.
    return transitions.get(0);
  }

  /**
   *
   * @param name canonical name
   * @return null if no such transition
   */
  public Transition findByName(String name) {
    return byName.get(name);
  }

  public int indexOfName(String name) {
    // An unknown name passes null to indexOf, which returns -1 when the list holds no null entry.
    return transitions.indexOf(findByName(name));
  }

  /**
   * Built once per registerAll and then cached. Entry i is the icon resource id of transition i,
   * and every call returns the same array.
   */
  public int[] getIconResIds() {
    if (iconResIds == null) {
      // Filled in list order, so entry i matches get(i) until registerAll is called again.
      iconResIds = new int[transitions.size()];
      for (int i = 0; i < iconResIds.length; i++) {
        iconResIds[i] = transitions.get(i).getIconResId();
      }
    }

    return iconResIds;
  }
}
