package com.ixneren.photosuite.games;

/**
 * One playable level (a quiz, a diff game) as LevelManager tracks it: an id to mark it done by and
 * a priority to pick the next one by.
 */
public interface Level {
  String getLevelId();

  int getPriority();
}
