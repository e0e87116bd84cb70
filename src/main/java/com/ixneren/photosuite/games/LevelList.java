/*
 * Gives access to the loaded levels and checks whether a level id is among them.
 */
package com.ixneren.photosuite.games;

import java.util.List;

public interface LevelList {
  List<? extends Level> getLevels();
  
  boolean containsLevelId(String levelId);
}
