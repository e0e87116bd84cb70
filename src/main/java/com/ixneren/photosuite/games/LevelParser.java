/*
 * Turns level-list JSON text into the LevelList that LevelManager queries.
 */
package com.ixneren.photosuite.games;

public interface LevelParser {
  LevelList parse(String json); 
}
