/*
 * Builds a share link for a quiz by appending a quizId query parameter to a base URL read from a
 * string resource.
 */
package com.ixneren.photosuite.games.quiz;

import android.content.Context;

import com.ixneren.photosuite.games.quiz.model.Quiz;
import com.ixneren.photosuite.lib.R;

public class QuizDeeplink {
  private static final String TAG = "a";

  public static String buildDeeplinkUrl(Context context, Quiz quiz) {
    return context.getString(R.string.facebook_deeplink_url) +
        "?quizId=" + quiz.getQuizId();
  }

}
