/*
 * Gives the app one shared quiz catalogue by wrapping a LevelManager that stores progress under
 * the "quiz" preferences. It parses the downloaded JSON with Gson into Quizzes and applies its
 * filters. Most methods forward to the manager and cast its Level results to Quiz. The first
 * getInstance call also queues a cleanup that, once loading is done, removes stale cached images
 * for completed quizzes.
 */
package com.ixneren.photosuite.games;

import android.content.Context;
import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.FeatureFlags;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.PreferenceRegistry;
import com.ixneren.photosuite.editor.gallery.PendingRunnables;
import com.ixneren.photosuite.games.quiz.QuizImageCache;
import com.ixneren.photosuite.games.quiz.model.Question;
import com.ixneren.photosuite.games.quiz.model.Quiz;
import com.ixneren.photosuite.games.quiz.model.Quizzes;

import java.util.Set;

public class QuizManager {
  private static final String TAG = "f";

  private static QuizManager instance;
  
  private LevelManager levelManager;

  /**
   * Creates the instance on first use. It uses a fixed dev file name when the DevQuizzes flag is
   * on, and otherwise the name stored under "quizzes_new_json_filename". Later calls return the
   * same instance.
   */
  public static QuizManager getInstance(final Context context) {

    if (instance == null) {
      if (FeatureFlags.DevQuizzes.isEnabled()) {
        create(context, "quizzes4_dev.json", "http://cdn.example/");

      } else {
        String quizzesJsonFile = PreferenceRegistry.getReader().getString("quizzes_new_json_filename");
        create(context, quizzesJsonFile, "http://cdn.example/");
      }

      // The queued cleanup fetches the already-created instance and runs with the application
      // context.
      PendingRunnables.addRunnable(new Runnable() {
        @Override
        public void run() {
          getInstance(context).cleanup(context.getApplicationContext());
        }
      });
    }

    return instance;
  }

  private static void create(Context context, String quizzesJsonFile, String baseUrl) {
    // The setting quiz.server (a system property) points the quizzes at another server, such as one
    // on this machine.
    baseUrl = System.getProperty("quiz.server", baseUrl);
    // Passes the application context, since the static instance lives as long as the process.
    instance = new QuizManager(context.getApplicationContext(), quizzesJsonFile, baseUrl);
  }

  private QuizManager(Context context, String quizzesJsonFile, String baseUrl) {
    levelManager = new LevelManager(context, new LevelParser() {
      @Override
      public LevelList parse(String json) {
        // The parsed Quizzes object is itself the LevelList returned to LevelManager.
        Quizzes quizzes = new Gson().fromJson(json, Quizzes.class);
        quizzes.applyFilters();
        return quizzes;
      }
    }, "quiz", quizzesJsonFile, baseUrl);
  }
  
  public String getLevelUrl(String slug) {
    return levelManager.urlFor(slug);
  }
  
  /**
   * Returns null when the catalogue has not loaded or no quiz has this id.
   */
  public Quiz getQuiz(String quizId) {
    return (Quiz)levelManager.getLevel(quizId);
  }

  public boolean awaitLoaded() {
    return levelManager.awaitLoaded();
  }

  public void markDone(String quizId) {
    levelManager.markDone(quizId);
  }

  public void markStarted(String quizId) {
    levelManager.markStarted(quizId);
  }

  public void logShare(String quizId, String shareKey) {
    levelManager.logShare(quizId, shareKey);
  }

  /**
   * The event id joins the quiz id and question index; for example, quiz "abc" and index 2 give
   * "abc_q2".
   */
  public void logAnswer(String quizId, int questionIndex) {
    String eventId = quizId + "_q" + questionIndex;
    AnalyticsProvider.getAnalytics().logEvent("quizAnswered", new String[] { eventId });
  }

  /**
   * Needs external cache storage and returns early without it. Otherwise it waits up to five
   * seconds for the catalogue. Then, for each completed quiz still in the catalogue, it passes
   * every question and a two-hour cutoff to the image cache's stale-image deletion.
   */
  public void cleanup(Context context) {
    if (context.getExternalCacheDir() == null) {
      Logger2.logWarning(TAG, "can't run cleanup, no disk mounted?");
      return;
    }

    final long CACHE_EXPIRATION_TIME_MS = 120 * DateUtils.MINUTE_IN_MILLIS;
    // maxAge is a point in time, not a duration: the current time minus 120 minutes.
    long maxAge = System.currentTimeMillis() - CACHE_EXPIRATION_TIME_MS;
    QuizImageCache cache = new QuizImageCache(context);

    if (!levelManager.awaitLoaded()) {
      return;
    }

    Set<String> completedQuizzes = levelManager.getCompletedIds();
    for (String quizId : completedQuizzes) {
      Quiz quiz = getQuiz(quizId);

      if (quiz != null) {
        for (Question question : quiz.getQuestions()) {
          cache.deleteStaleImages(question, maxAge);
        }
      }
    }
  }

  /**
   * True only when the catalogue is loaded, contains the id, and the quiz is not completed.
   */
  public boolean isPlayable(String levelId) {
    return levelManager.isAvailable(levelId);
  }
  
  /**
   * False before loading finishes and once every quiz is completed.
   */
  public boolean hasLevels() {
    return levelManager.hasRemainingLevels();
  }

  /**
   * Returns null when no unfinished quiz remains or nothing is loaded.
   */
  public Quiz pickNextQuiz() {
    return (Quiz)levelManager.pickNextLevel();
  }
}
