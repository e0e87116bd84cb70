/*
 * Downloads the question image and, optionally, the correct-answer image for one quiz question
 * into a "quiz" folder under the external cache. Each URL is first passed through
 * QuizManager.getLevelUrl. The download results are matched back to those two URLs and reported as
 * local paths through a Callback. deleteStaleImages maps URLs the same way to remove older cached
 * copies.
 */
package com.ixneren.photosuite.games.quiz;

import android.content.Context;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.ImageDownloader;
import com.ixneren.common.FileUtils;
import com.ixneren.photosuite.games.QuizManager;
import com.ixneren.photosuite.games.quiz.model.Question;
import com.ixneren.photosuite.games.quiz.model.Quiz;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuizImageCache {
  private final String cacheDir;
  private final Context appContext;

  public QuizImageCache(Context context) {
    // createCacheDir gets the passed context because appContext is not assigned until the next
    // line.
    this.cacheDir = createCacheDir(context);
    this.appContext = context.getApplicationContext();
  }

  /**
   * Fetches both images; same as passing ImageScope.ALL.
   */
  public void loadQuestionImages(final Quiz quiz, final int questionIndex, final Callback callback) {
    loadQuestionImages(quiz, questionIndex, ImageScope.ALL, callback);
  }

  public void loadQuestionImages(final Quiz quiz, final int questionIndex, final ImageScope imageScope, final Callback callback) {
    ImageDownloader imageDownloader = new ImageDownloader(appContext.getExternalCacheDir());

    List<String> downloadUrls = new ArrayList<>(2);

    // Throws if questionIndex is outside the quiz's question list, before any download starts.
    final Question question = quiz.getQuestions().get(questionIndex);
    QuizManager quizManager = QuizManager.getInstance(appContext);
    final String questionImageUrl = quizManager.getLevelUrl(question.getImageUrl());
    final String correctImageUrl = quizManager.getLevelUrl(question.getCorrectAnswer().getImageUrl());
    // With QUESTION_IMAGE_ONLY, only the question URL is requested, so onSuccess receives null as
    // its second path.
    if (imageScope == ImageScope.QUESTION_IMAGE_ONLY) {
      downloadUrls.add(questionImageUrl);
    } else if (imageScope == ImageScope.ALL) {
      downloadUrls.add(questionImageUrl);
      downloadUrls.add(correctImageUrl);
    }

    imageDownloader.downloadAll(appContext, downloadUrls, cacheDir, 2, 10000, new ImageDownloader.DownloadCallback() {
      @Override
      public void onDownloadsFinished(boolean success, List<ImageDownloader.DownloadResult> downloadResults, List<String> failedUrls) {
        if (success) {
          String questionImageLocalPath = null;
          String correctImageLocalPath = null;

          for (ImageDownloader.DownloadResult result : downloadResults) {
            String url = result.getUrl();
            String localPath = result.getLocalPath();
            // The question URL is checked first, so if both URLs are equal, every result fills the
            // question path and the correct-answer path stays null.
            if (url.equals(questionImageUrl)) {
              questionImageLocalPath = localPath;
            } else if (url.equals(correctImageUrl)) {
              correctImageLocalPath = localPath;
            } else {
              // A result for a URL that was never requested ends the call with onFailure instead
              // of onSuccess.
              Logger2.failAssertion("Inconceivable");
              notifyFailed(failedUrls, callback);
              return;
            }
          }
          notifySuccess(questionImageLocalPath, correctImageLocalPath, callback);
        } else {
          notifyFailed(failedUrls, callback);
        }
      }
    });
  }

  private void notifyFailed(List<String> failedUrls, Callback callback) {
    callback.onFailure(failedUrls);
  }

  private void notifySuccess(String questionImageLocalPath, String correctImageLocalPath, Callback callback) {
    callback.onSuccess(questionImageLocalPath, correctImageLocalPath);
  }

  private String createCacheDir(Context context) {
    String cacheDir = FileUtils.joinPath(context.getExternalCacheDir().getAbsolutePath(), "quiz");
    FileUtils.createDirectory(cacheDir, false);
    return cacheDir;
  }


  /**
   * Only files whose modification time is older than maxTimestamp are deleted; missing files are
   * skipped. Both URLs go through getLevelUrl, as in loadQuestionImages, so they map to the same
   * cache paths.
   */
  public void deleteStaleImages(Question question, long maxTimestamp) {
    QuizManager quizManager = QuizManager.getInstance(appContext);

    List<String> urls = new ArrayList<>();
    urls.add(question.getImageUrl());
    urls.add(question.getCorrectAnswer().getImageUrl());

    for (String url : urls) {
      String localPath = ImageDownloader.buildLocalPath(cacheDir, quizManager.getLevelUrl(url));
      File file = new File(localPath);

      if (file.exists() && file.lastModified() < maxTimestamp) {
        file.delete(); // Ignore failure.
      }
    }
  }

  /**
   * onSuccess gets the question image path first and the correct-answer image path second.
   */
  public interface Callback {
    void onSuccess(String imagePath1, String imagePath2);

    void onFailure(List<String> failedUrls);
  }

  public enum ImageScope {
    ALL, QUESTION_IMAGE_ONLY
  }
}
