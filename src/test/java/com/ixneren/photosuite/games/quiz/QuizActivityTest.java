/*
 * Plays a two-question photo quiz whose data comes from test resources, with its four images
 * seeded in the quiz cache folder beforehand. Answers are found by polling until the wanted text
 * shows, then clicked, and the looper is moved on a second so the quiz can advance. The tests
 * cover the colours of right and wrong answers and the final score, a loss of window focus between
 * answers, and an empty quiz list that closes the screen at once.
 */
package com.ixneren.photosuite.games.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixneren.collagemaker.video.ProgramStart;
import com.ixneren.photosuite.games.GameData;
import com.ixneren.photosuite.editor.gallery.PendingRunnables;
import com.ixneren.photosuite.games.QuizManager;
import com.ixneren.photosuite.res.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A photo quiz: one question answered right, one wrong, and the score. */
@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
  private Context context;

  @Before
  public void setUp() throws Exception {
    context = RuntimeEnvironment.getApplication();
    GameData.initApp(context);
    // The manager is dropped before the quiz JSON is set so that getInstance builds a new one from
    // it.
    GameData.clearSingleton(QuizManager.class);
    GameData.setLevelJson(GameData.asset(context, "quizzes.json"));
    QuizManager quizzes = QuizManager.getInstance(context);
    // Each image is stored where the manager's url for its name resolves, under the quiz cache
    // folder.
    for (String image : new String[] {"quiz1_q1.png", "quiz1_a1.png", "quiz1_q2.png", "quiz1_a2.png"}) {
      GameData.seedImage(context, "quiz", quizzes.getLevelUrl(image), image);
    }
  }

  @After
  public void tearDown() throws Exception {
    GameData.setLevelJson(null);
    GameData.clearSingleton(QuizManager.class);
    // The quiz manager queued its clean-up for the next CleanUpService run: it goes with the manager.
    PendingRunnables.getRunnables().clear();
  }

  @Test
  public void rightAndWrongAnswersMakeTheScore() throws Exception {
    // as ./start opens it (com.ixneren.photosuite.games.quiz.QuizActivity qid=quiz1): the quiz moves
    // on only while its window has the focus (not behind an ad)
    Activity activity = ProgramStart.open(QuizActivity.class.getName(), "qid=quiz1", "", "");
    View main = activity.findViewById(R.id.main_quiz);

    TextView right = answer(main, "Red");
    // The clicked answer's background is a plain colour drawable: the correct colour for the right
    // answer, the wrong colour for the other.
    assertEquals(context.getResources().getColor(R.color.photosuite_quiz_answer_correct),
        ((ColorDrawable) right.getBackground()).getColor());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    TextView wrong = answer(main, "Yellow");
    assertEquals(context.getResources().getColor(R.color.photosuite_quiz_answer_wrong),
        ((ColorDrawable) wrong.getBackground()).getColor());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    // One right answer out of two gives the 1/2 score with the low description, and the finished
    // quiz is no longer playable.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.after_quiz).getVisibility());
    assertEquals(context.getString(R.string.photosuite_quiz_score, "1/2"),
        ((TextView) activity.findViewById(R.id.score)).getText().toString());
    assertEquals(context.getString(R.string.photosuite_quiz_score_low),
        ((TextView) activity.findViewById(R.id.score_description)).getText().toString());
    assertEquals(false, QuizManager.getInstance(context).isPlayable("quiz1"));
  }

  @Test
  public void anAnswerGivenAsAnAdTakesTheFocusMovesOnOnceTheAdCloses() throws Exception {
    Intent intent = new Intent(context, QuizActivity.class).putExtra("qid", "quiz1");
    ActivityController<QuizActivity> controller =
        Robolectric.buildActivity(QuizActivity.class, intent).setup().windowFocusChanged(true);
    View main = controller.get().findViewById(R.id.main_quiz);

    // Window focus is given at setup so the quiz can run; losing it and getting it back between
    // the answers must not keep the second question from appearing.
    answer(main, "Red");
    // an interstitial takes the window's focus before the next question is due, then closes
    controller.windowFocusChanged(false);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    controller.windowFocusChanged(true);
    answer(main, "Yellow");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    assertEquals(View.VISIBLE, controller.get().findViewById(R.id.after_quiz).getVisibility());
  }

  @Test
  public void withoutReadableQuizDataTheScreenCloses() throws Exception {
    GameData.clearSingleton(QuizManager.class);
    // A quiz list with no quizzes at all leaves nothing to load for quiz1, so the activity is
    // already finishing right after setup.
    GameData.setLevelJson("{\"quizzes\":{},\"_eof\":\"eof\"}");
    Intent intent = new Intent(context, QuizActivity.class).putExtra("qid", "quiz1");
    assertTrue(Robolectric.buildActivity(QuizActivity.class, intent).setup().get().isFinishing());
  }

  /** Waits for the question's image and answers and clicks the given answer. */
  private static TextView answer(View quiz, String text) throws InterruptedException {
    int[] ids = {R.id.quiz_answer_0, R.id.quiz_answer_1, R.id.quiz_answer_2};
    TextView chosen = null;
    // Up to 200 rounds of 50 ms: each idles the main looper and scans the three answer views for a
    // visible one with the wanted text. If none turns up within about ten seconds, chosen stays
    // null and the click below fails the test with a NullPointerException.
    for (int i = 0; i < 200 && chosen == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      for (int id : ids) {
        TextView answer = (TextView) quiz.findViewById(id);
        if (answer.getVisibility() == View.VISIBLE && answer.getText().toString().equals(text)) {
          chosen = answer;
        }
      }
    }
    chosen.performClick();
    return chosen;
  }
}
