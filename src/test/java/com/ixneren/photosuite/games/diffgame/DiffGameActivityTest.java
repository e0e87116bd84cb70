/*
 * Runs the spot-the-difference screen on a sample level read from test resources, with both of its
 * images seeded in the download cache so nothing has to be fetched. The test waits until the
 * background load shows the game, then taps image points, a miss and the level's own difference
 * points, and reads the counter and score text after each tap. Winning must show the after-game
 * panel with the perfect description and record the level as done in the diffGame preferences.
 */
package com.ixneren.photosuite.games.diffgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixneren.photosuite.games.GameData;
import com.ixneren.photosuite.lib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Spot the difference: a level is won by tapping each of its differences. */
@RunWith(RobolectricTestRunner.class)
public class DiffGameActivityTest {
  private Context context;

  @Before
  public void setUp() throws Exception {
    context = RuntimeEnvironment.getApplication();
    GameData.initApp(context);
    // Cleared before the level JSON is set so that getInstance builds the repository afresh from
    // this test's data rather than an earlier test's.
    GameData.clearSingleton(DiffGameRepository.class);
    GameData.setLevelJson(GameData.asset(context, "diffgames.json"));
    DiffGameRepository repository = DiffGameRepository.getInstance(context);
    // Each image is stored where the repository's url for its name resolves, under the diffGame
    // cache folder.
    GameData.seedImage(context, "diffGame", repository.urlFor("level1_a.png"), "level1_a.png");
    GameData.seedImage(context, "diffGame", repository.urlFor("level1_b.png"), "level1_b.png");
  }

  @After
  public void tearDown() throws Exception {
    GameData.setLevelJson(null);
    GameData.clearSingleton(DiffGameRepository.class);
  }

  @Test
  public void tappingAllDifferencesWinsTheLevel() throws Exception {
    Intent intent = new Intent(context, DiffGameActivity.class).putExtra("lvlid", "level1");
    DiffGameActivity activity = Robolectric.buildActivity(DiffGameActivity.class, intent).setup().get();
    View game = activity.findViewById(R.id.gameLayout);
    waitUntilVisible(game);

    DiffImageView image1 = (DiffImageView) activity.findViewById(R.id.image1);
    DiffImageView image2 = (DiffImageView) activity.findViewById(R.id.image2);
    // a tap where the images are the same is a miss, and costs points (never below 0)
    tap(image1, 0.5f, 0.1f);
    assertEquals("0 / 2", text(activity, R.id.diffs_textview));

    DiffGame level = (DiffGame) DiffGameRepository.getInstance(context).getLevel("level1");
    DiffPoint sun = level.getDiffPoints().get(0);
    DiffPoint door = level.getDiffPoints().get(1);
    tap(image1, sun.getX(), sun.getY());
    assertEquals("1 / 2", text(activity, R.id.diffs_textview));
    int score = Integer.parseInt(text(activity, R.id.score_textview));
    assertTrue(score > 0);
    // the same difference again counts as a miss
    tap(image2, sun.getX(), sun.getY());
    // Hitting an already found difference lowers the score by exactly 3 from its value after the
    // first hit.
    assertEquals(score - 3, Integer.parseInt(text(activity, R.id.score_textview)));
    tap(image2, door.getX(), door.getY());
    assertEquals("2 / 2", text(activity, R.id.diffs_textview));

    // The after-game panel is checked only after the main looper's clock has moved on one second.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.after_game_layout).getVisibility());
    assertEquals(context.getString(R.string.photosuite_quiz_score_perfect), text(activity, R.id.score_description));
    // progress is saved: the level is done for this and later runs
    assertTrue(context.getSharedPreferences("diffGame", Context.MODE_PRIVATE)
        .getStringSet("ul", null).contains("level1"));
    assertTrue(!DiffGameRepository.getInstance(context).isAvailable("level1"));
  }

  private static String text(DiffGameActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString().trim();
  }

  /** Taps the view where the image point (fractions of the bitmap) is shown. */
  private static void tap(DiffImageView view, float x, float y) {
    // Fractions become bitmap pixels, then the image matrix maps them to view coordinates: with a
    // 200 by 100 bitmap, (0.5, 0.1) becomes pixel (100, 10) before the matrix moves and scales it
    // to where it is drawn.
    float[] point = {x * view.getBitmap().getWidth(), y * view.getBitmap().getHeight()};
    view.getImageMatrix().mapPoints(point);
    long now = SystemClock.uptimeMillis();
    // A down and an up at the same point, 50 ms apart, make one tap; idling afterwards runs
    // whatever the tap posted to the main thread.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The level loads on background threads and reports back on the main thread. */
  private static void waitUntilVisible(View view) throws InterruptedException {
    // Polls up to 200 times at 50 ms, about ten seconds of real time, because the loader threads
    // are not driven by the looper; idling each round delivers their results. The assertion after
    // the loop fails a load that never finishes.
    for (int i = 0; i < 200 && view.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(View.VISIBLE, view.getVisibility());
  }
}
