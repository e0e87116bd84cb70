/*
 * Feeds a fixed three-level list into LevelManager through its test hook and checks picking by
 * priority, completion that persists across managers sharing the levelsTest preferences, and how
 * done ids from an older list are treated. setUp installs the list before any manager loads it,
 * and tearDown clears it so later tests start without it.
 */
package com.ixneren.photosuite.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.ixneren.photosuite.games.diffgame.DiffGames;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

/** Which level comes next and what counts as done: the rules both games rest on. */
@RunWith(RobolectricTestRunner.class)
public class LevelManagerTest {
  /**
   * Levels a and c share the top priority 5 and b has 1, so the first two picks are a and c in
   * either order, and b comes third.
   */
  private static final String LEVELS = "{\"diffGames\":["
      + "{\"levelId\":\"a\",\"priority\":5,\"imageUrls\":[],\"diffPoints\":[]},"
      + "{\"levelId\":\"b\",\"priority\":1,\"imageUrls\":[],\"diffPoints\":[]},"
      + "{\"levelId\":\"c\",\"priority\":5,\"imageUrls\":[],\"diffPoints\":[]}],\"_eof\":\"eof\"}";

  private Context context;

  @Before
  public void setUp() throws Exception {
    context = RuntimeEnvironment.getApplication();
    GameData.initApp(context);
    GameData.setLevelJson(LEVELS);
  }

  @After
  public void tearDown() throws Exception {
    GameData.setLevelJson(null);
  }

  /**
   * Each call builds a new manager over the same preferences name and fails the test unless
   * loading finishes successfully.
   */
  private LevelManager newManager() {
    LevelManager manager = new LevelManager(context, new LevelParser() {
      @Override
      public LevelList parse(String json) {
        return new Gson().fromJson(json, DiffGames.class);
      }
    }, "levelsTest", "levels.json", "https://levels.example/");
    assertTrue(manager.awaitLoaded());
    return manager;
  }

  @Test
  public void picksHighestPriorityFirstAndRemembersDoneLevels() {
    LevelManager manager = newManager();
    for (int i = 0; i < 2; i++) {
      Level next = manager.pickNextLevel();
      assertEquals(5, next.getPriority());
      manager.markDone(next.getLevelId());
    }
    assertEquals("b", manager.pickNextLevel().getLevelId());

    // A second manager must read back the ids the first one marked done.
    LevelManager later = newManager();
    assertEquals(new HashSet<>(Arrays.asList("a", "c")), later.getCompletedIds());
    assertTrue(later.isAvailable("b"));
    assertTrue(!later.isAvailable("a"));
    later.markDone("b");
    // With all three levels done there is no next level, so null comes back.
    assertNull(later.pickNextLevel());
  }

  @Test
  public void levelsDoneInAnOlderListDoNotBreakTheRemainingOnes() {
    // Done ids that match no level in the current list must neither shrink the three remaining
    // levels nor stop a priority 5 level being picked next.
    context.getSharedPreferences("levelsTest", Context.MODE_PRIVATE).edit()
        .putStringSet("ul", new HashSet<>(Arrays.asList("old1", "old2", "old3", "old4"))).commit();
    LevelManager manager = newManager();
    assertEquals(3, manager.getRemainingLevels().size());
  }

  @Test
  public void levelsDoneInAnOlderListStillLeaveANextLevel() {
    context.getSharedPreferences("levelsTest", Context.MODE_PRIVATE).edit()
        .putStringSet("ul", new HashSet<>(Arrays.asList("old1", "old2", "old3", "old4"))).commit();
    assertEquals(5, newManager().pickNextLevel().getPriority());
  }
}
