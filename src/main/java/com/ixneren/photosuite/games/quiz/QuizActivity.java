/*
 * Runs one picture quiz at a time: each question's image comes from QuizImageCache, three shuffled
 * answers appear, and a tap is scored, recorded in questionStates and the QuestionsBar, revealed
 * with the answer thumbnail and followed after a delay by the next question. After the last
 * question a score panel slides over the quiz, offering a retry, share targets and a card that
 * starts a next quiz in place, optionally with one of its answers already chosen. Progress
 * survives recreation through saved state, and onCreate also accepts a quiz id, answers and a
 * preselected answer from the launching intent. prepareQuiz must run before any answer is checked,
 * since it builds the state array that every later step indexes.
 */
package com.ixneren.photosuite.games.quiz;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.ixneren.ads.AdTypeToggles;
import com.ixneren.ads.PlacementStrings;
import com.ixneren.common.android.ActivityHooksHolder;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.FileUtils;
import com.ixneren.common.android.IntentTracker;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.ReferrerSources;
import com.ixneren.common.android.ShareDialog;
import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.audio.SoundPlayer;
import com.ixneren.photosuite.res.R;
import com.ixneren.photosuite.editor.FaceChangerHelper;
import com.ixneren.photosuite.games.QuestionsBar;
import com.ixneren.photosuite.games.QuizManager;
import com.ixneren.photosuite.games.quiz.model.CorrectAnswer;
import com.ixneren.photosuite.games.quiz.model.Question;
import com.ixneren.photosuite.games.quiz.model.Quiz;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class QuizActivity extends AppCompatActivity {

  public static final String TAG = "QuizActivity";
  private Quiz quiz;
  private QuizImageView quizImageView;
  private QuestionsBar questionsBar;
  private ScrollView afterQuizScrollView;
  private View quizView;
  /**
   * Index of the question on screen; restored from saved state and passed to prepareQuiz, so a
   * recreated activity resumes at the same question.
   */
  private int questionIndex = 0;
  private QuizImageCache quizImageLoader;
  private TextView titleView;
  /**
   * Answer texts in display order: answerViews[i] shows answers[i], and checkAnswer scores
   * answers[i], so both arrays must stay three long and in step.
   */
  private String [] answers;
  private TextView[] answerViews = new TextView[3];
  /**
   * Default answer background, put back on every new question because checkAnswer replaces it with
   * a correct or wrong color.
   */
  private int answerBackgroundRes;
  private View answersLayout;
  /**
   * One state per question of the current quiz, rebuilt by prepareQuiz; onSaveInstanceState writes
   * each as one character code.
   */
  private QuestionsBar.QuestionState[] questionStates;
  /**
   * Gate for checkAnswer: cleared after an answer and while the image retry is offered, so taps or
   * delayed preselected answers in those windows are ignored.
   */
  private boolean answersEnabled = true;
  /**
   * Set when goToNextQuestion is deferred by a showing ad; onWindowFocusChanged consumes it.
   */
  private boolean advancePending;
  private SoundPlayer sounds;
  private Toolbar toolbar;
  /**
   * Quiz offered on the score panel's card; started by startNextQuiz and kept across recreation
   * under "nid".
   */
  private Quiz nextQuiz;
  private TextView[] nextAnswerViews = new TextView[3];
  private String[] nextAnswers;
  private QuizImageView nextQuizImageView;
  private TextView nextTitleView;
  private Handler handler = new Handler();
  /**
   * Decoded answer thumbnail for the current question; preloadedPath records which file it was
   * requested for, so loadBitmapAsync can drop results from an earlier question.
   */
  private Bitmap preloadedBitmap;
  private String preloadedPath;
  /**
   * Image used by shareQuiz, built off the UI thread by renderShareBitmap; while null, the first
   * question's image file is shared instead.
   */
  private Bitmap shareBitmap;
  private NativeAd nativeAd;
  private LinearLayout adContainer;
  /**
   * Open share dialog, kept so onBackPressed can close it first.
   */
  private ShareDialog shareHelper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.photosuite_quiz_activity);

    ActivityHooksHolder.getHooks().attach(this);

    adContainer = (LinearLayout) findViewById(R.id.ad_placeholder);

    // Loads the three sounds that the feedback methods later play by resource id.
    sounds = new SoundPlayer(this, new int[]{R.raw.quiz_complete, R.raw.quiz_correct, R.raw
        .quiz_wrong}, 1);

    Intent intent = getIntent();
    IntentTracker intentTracker = new IntentTracker(intent);
    intentTracker.trackScreen("Quiz");

    Bundle extras = intent.getExtras();

    // Values to restore; saved instance state wins over intent extras, and the extras carry only a
    // quiz id, answers and a preselected answer.
    boolean quizAlreadyFinished = false;
    String savedQuizId = null;
    String savedNextQuizId = null;
    String[] savedAnswers = null;
    String savedAnswerState = null;

    // When quiz data isn't ready, the activity finishes here, before the quiz, views, listeners
    // and ad are set up.
    if (!QuizManager.getInstance(this).awaitLoaded()) {
      finish();
      return;
    }

    // -1 means no preselection; only the "sa" extra sets it.
    int preselectedAnswer = -1;

    if (savedInstanceState != null) {
      savedQuizId = savedInstanceState.getString("qz");
      savedNextQuizId = savedInstanceState.getString("nid");
      questionIndex = savedInstanceState.getInt("qs");
      savedAnswers = savedInstanceState.getStringArray("ans");
      savedAnswerState = savedInstanceState.getString("as");
      quizAlreadyFinished = savedInstanceState.getBoolean("end");
    } else if(extras!=null) {
      savedQuizId = extras.getString("qid");
      savedAnswers = extras.getStringArray("ans");
      preselectedAnswer = extras.getInt("sa", -1);
    }

    // Whatever getQuiz returns, including when neither bundle held an id, a null quiz ends the
    // activity just below.
    quiz = QuizManager.getInstance(this).getQuiz(savedQuizId);

    if (quiz  == null) {
      String message = "No such quiz: " + savedQuizId;
      Logger2.logWarning(TAG, message);
      finish();
      AppLog.getLogger().logException(new IllegalArgumentException(message));
      return;
    }

    // A restored next quiz is used only if it is still playable; otherwise showScore picks a fresh
    // one.
    if (savedNextQuizId != null && QuizManager.getInstance(this).isPlayable(savedNextQuizId)) {
      nextQuiz = QuizManager.getInstance(this).getQuiz(savedNextQuizId);
    }

    quizImageLoader = new QuizImageCache(this);

    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    answerBackgroundRes = R.drawable.photosuite_background_quiz_answer;
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    toolbar.setNavigationOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    quizView = findViewById(R.id.quiz);
    afterQuizScrollView = (ScrollView)findViewById(R.id.after_quiz);

    questionsBar = (QuestionsBar) findViewById(R.id.questions_bar);

    View mainQuiz = findViewById(R.id.main_quiz);
    quizImageView = (QuizImageView)mainQuiz.findViewById(R.id.quiz_image);
    titleView = (TextView)mainQuiz.findViewById(R.id.quiz_title);

    answersLayout = mainQuiz.findViewById(R.id.quiz_answers);
    answerViews[0] = (TextView)mainQuiz.findViewById(R.id.quiz_answer_0);
    answerViews[1] = (TextView)mainQuiz.findViewById(R.id.quiz_answer_1);
    answerViews[2] = (TextView)mainQuiz.findViewById(R.id.quiz_answer_2);

    // All three views share one handler that maps the tapped view back to its index.
    for (int i = 0; i < answerViews.length; i++) {
      answerViews[i].setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onAnswerClicked(v);
        }
      });
    }

    findViewById(R.id.quiz_retry).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AnalyticsProvider.getAnalytics().logEvent("quizRetryClick", quiz.getQuizId());
        retryQuiz();
      }
    });

    setupShareButtons();

    // Prepares the restored question, which draws new random answers and resets every state; the
    // next two blocks then overwrite both with the saved values so a rotation keeps the same
    // answer order and progress.
    prepareQuiz(questionIndex, null);

    if (savedAnswers != null && savedAnswers.length > 0) {
      answers = savedAnswers;
      updateAnswerTexts();
    }

    // solvedCount is not saved but recounted from the states: codes for SOLVED, WRONG_ANSWER and
    // SOLVED give 2.
    if (savedAnswerState != null) {
      solvedCount = 0;
      for (int i = 0; i < savedAnswerState.length(); i++) {
        questionStates[i] = QuestionsBar.QuestionState.fromCode(savedAnswerState.charAt(i));
        if (questionStates[i]==QuestionsBar.QuestionState.SOLVED) solvedCount++;
      }
    }

    // A quiz whose score panel was showing when saved goes straight back to that panel.
    if (quizAlreadyFinished) {
      showScore();
    }

    // answers was filled by prepareQuiz, so the bounds check uses the three shown; the 300 ms
    // delay lets the screen appear first, and checkAnswer still applies its answersEnabled gate.
    if (preselectedAnswer >= 0 && preselectedAnswer < answers.length) {
      final int answerIndex = preselectedAnswer;
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          checkAnswer(answerIndex);
        }
      }, 300);
    }

    // Native ads load only in portrait; returning here skips nothing else, as nothing in onCreate
    // follows.
    if (AdTypeToggles.isEnabled(AdTypeToggles.AdType.NATIVE) ) {
      if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){
        return;
      }

      nativeAd = new NativeAd(this, PlacementStrings.getString(PlacementStrings.Placement
          .FB_QUIZ_ACTIVITY));
      nativeAd.setAdListener(new AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
          // On a load error the placeholder is hidden so no empty space remains.
          Logger2.logWarningMessage(TAG, "Error loading FB ad: " + adError.getErrorMessage());
          adContainer.setVisibility(View.GONE);
        }

        @Override
        public void onAdLoaded(Ad ad) {
          // Each successful load replaces whatever the container held.
          View adView = NativeAdView.render(QuizActivity.this, nativeAd, NativeAdView.Type
              .HEIGHT_100);
          adContainer.removeAllViews();
          adContainer.addView(adView);
          adContainer.setVisibility(View.VISIBLE);
        }
        @Override public void onAdClicked(Ad ad) {}
        @Override public void onLoggingImpression(Ad ad) {}
      });
      nativeAd.loadAd();
    }

  }

  /**
   * Wires the three share options of the score panel; the first two are hidden when the apps they
   * rely on aren't installed, and the general option is not hidden here.
   */
  private void setupShareButtons() {
    PackageManager pm = getPackageManager();

    final View shareAppLayout = findViewById(R.id.preferred_share_app_layout);
    // Uses the first installed of two messaging packages, in the given order; with neither
    // installed that option is hidden.
    final ApplicationInfo preferredShareApp =
        FaceChangerHelper.findFirstInstalledApp(this, "com.whatsapp", "com.tencent.mm");
    if (preferredShareApp == null) {
      shareAppLayout.setVisibility(View.GONE);
    }  else {
      final ImageView imageIcon = (ImageView)shareAppLayout.findViewById(R.id.app_icon_preferred_share_app);
      final TextView textLabel = (TextView)shareAppLayout.findViewById(R.id.app_label_preferred_share_app);

      imageIcon.setImageDrawable(preferredShareApp.loadIcon(pm));
      textLabel.setText(preferredShareApp.loadLabel(pm));

      shareAppLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          shareQuiz(preferredShareApp);
        }
      });
    }

    final View facebookInviteLayout = findViewById(R.id.fb_invite_layout);
    // A missing Facebook app package throws NameNotFoundException, which hides the invite option
    // instead of failing.
    try {
      PackageManager fbPackageManager = getPackageManager();
      ApplicationInfo fbInfo = fbPackageManager.getApplicationInfo("com.facebook.katana", 0);

      ImageView imageFbShare = (ImageView) findViewById(R.id.fb_share_icon);
      Drawable iconDrawable = fbInfo.loadIcon(pm);
      imageFbShare.setImageDrawable(iconDrawable);
      ((TextView)findViewById(R.id.fb_share_name)).setText(fbInfo.loadLabel(pm));

      facebookInviteLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          inviteFriends();
        }
      });
    } catch(PackageManager.NameNotFoundException e){
      facebookInviteLayout.setVisibility(View.GONE);
    }

    final View generalShareLayout = findViewById(R.id.general_share_layout);
    generalShareLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareQuiz(null);
      }
    });
  }

  /**
   * Shares one image plus a store link: the rendered share bitmap written to a JPEG if it exists,
   * otherwise the first question's image file; a non-null app targets that package directly, null
   * opens the chooser dialog.
   */
  private void shareQuiz(ApplicationInfo app) {
    ArrayList<Uri> shareImageUris = new ArrayList<>();

    if (shareBitmap==null) {
      File image = new File(quiz.getQuestions().get(0).getImageUrl());
      shareImageUris.add(FileUtils.getUriForFile(this, image));
    } else {
      // A fixed name in the external cache, so each share overwrites the previous temporary image;
      // compressed as JPEG at quality 90.
      File tempFile = new File(getExternalCacheDir(), "quizShare.jpg");
      FileOutputStream output = null;

      try {
        output = new FileOutputStream(tempFile);

        shareBitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        shareImageUris.add(FileUtils.getUriForFile(this, tempFile));
      } catch (IOException e) {
        // Fall back to the first question's image
        File image = new File(quiz.getQuestions().get(0).getImageUrl());
        shareImageUris.add(FileUtils.getUriForFile(this, image));
      } finally {
        if (output != null) {
          try {
            output.close();
          } catch(IOException e) {}
        }
      }
    }

    // The referrer parameters are URL-encoded (%3D is '=' and %26 is '&'), so utm_campaign and
    // ixnerenLink stay inside the single referrer value.
    String link = "https://play.google.com/store/apps/details?id=com.ixneren.facechanger2" +
        "&referrer=utm_source%3D" + ReferrerSources.ReferrerSource.QUIZ_SHARE.getKey() +
        "%26utm_campaign%3D" + AlertUtils.getVersionName(this) +
        "%26scoompaLink%3D" + quiz.getQuizId();

    // Setting the intent's package lets only that app handle the share; both branches log the
    // share with a target label.
    if (app != null) {
      Intent share = AlertUtils.createShareIntent(this, shareImageUris, link);
      share.setPackage(app.packageName);
      startActivity(share);

      QuizManager.getInstance(this).logShare(quiz.getQuizId(), app.packageName);

    } else {
      shareHelper = ShareDialog.create(this, null, shareImageUris,
          getString(R.string.action_share),
          link,
          ShareDialog.ShareMediaType.PHOTO);

      QuizManager.getInstance(this).logShare(quiz.getQuizId(), "dialog");
    }
  }


  @Override
  protected void onStart() {
    super.onStart();
    // Analytics sessions bracket the visible period, matching endSession in onStop.
    AnalyticsProvider.getAnalytics().startSession(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    AnalyticsProvider.getAnalytics().endSession(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Releases the SoundPlayer created in onCreate.
    sounds.release();
  }

  /**
   * Every key written here is read back in onCreate; "end" records whether the score panel is
   * showing.
   */
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putString("qz", quiz.getQuizId());
    if (nextQuiz!=null) {
      outState.putString("nid", nextQuiz.getQuizId());
    }
    outState.putInt("qs", questionIndex);
    outState.putStringArray("ans", answers);
    // One character per question state
    String answerState = "";
    for (QuestionsBar.QuestionState state: questionStates) {
      answerState += state.getCode();
    }
    outState.putString("as", answerState);
    outState.putBoolean("end", afterQuizScrollView.getVisibility() == View.VISIBLE);
  }

  private void resetQuiz() {
    prepareQuiz(0, null);
  }

  /**
   * Shows the quiz view, resets every question to INACTIVE and shows startQuestion; loadedBitmap
   * lets a caller show an image before the cache delivers one, as startNextQuiz does.
   */
  private void prepareQuiz(int startQuestion, Bitmap loadedBitmap) {
    afterQuizScrollView.setVisibility(View.GONE);
    quizView.setVisibility(View.VISIBLE);

    if (quiz==null) {
      AppLog.getLogger().logException(new IllegalStateException("null quiz to prepare"));
      finish();
      return;
    }
    titleView.setText(quiz.getTitle().getCurrentLocaleString());
    questionStates = new QuestionsBar.QuestionState[quiz.getQuestions().size()]; // TODO ensure
    // never crashes here, or at least falls back to a known quiz if this fails
    for (int i = 0; i < questionStates.length; i++) {
      questionStates[i] = QuestionsBar.QuestionState.INACTIVE;
    }
    quizImageView.setBitmap(loadedBitmap);
    showQuestion(startQuestion, true);
    // solvedCount is reset after showQuestion, so a caller restoring progress must do so after
    // this call, as onCreate does.
    solvedCount = 0;

    // Only a start from the first question counts as starting the quiz, so restoring mid-quiz
    // doesn't mark it again.
    if (startQuestion==0) {
      QuizManager.getInstance(this).markStarted(quiz.getQuizId());
    }
  }

  /**
   * Resets the answer row for question qIndex and asks the cache for its image and answer
   * thumbnail; the answers stay invisible until the image decodes, then zoom in.
   */
  private void showQuestion(final int qIndex, final boolean isFirstQuestion) {
    questionIndex = qIndex;

    final Question question = quiz.getQuestions().get(qIndex);

    questionStates[qIndex] = QuestionsBar.QuestionState.ACTIVE;

    // Three answers in random order; showing the same question again, as a retry does, reshuffles
    // them.
    answers = question.getRandomAnswers(3);

    for (int i = 0; i < answerViews.length; i++) {
      answerViews[i].setBackgroundResource(answerBackgroundRes);
    }

    updateAnswerTexts();
    answersEnabled = true;

    // Invisible rather than gone, so the row keeps its height while the image loads.
    for (int i = 0; i < answerViews.length; i++) {
      answerViews[i].setVisibility(View.INVISIBLE);
    }

    updateQuestionsBar();

    quizImageLoader.loadQuestionImages(quiz, qIndex, new QuizImageCache.Callback() {
      @Override
      public void onSuccess(final String imagePath, final String thumbPath) {
        final File imageFile = new File(imagePath);
        final File thumbFile = new File(thumbPath);

        final boolean imageFileExists = imageFile.exists();
        final boolean thumbFileExists = thumbFile.exists();

        // Missing files are only logged; the decode below decides whether a retry is offered.
        if (!imageFileExists || !thumbFileExists) {
          AppLog.getLogger().logException(new IllegalStateException("Missing quiz image file " +
              "" + imagePath + " " + thumbFileExists));
        }

        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            Bitmap bitmap = BitmapHelper.loadSampledBitmapWithSize(imagePath, 1, 4);
            if (bitmap!=null) {
              // The first question's image appears at once; later ones animate from the previous
              // image.
              if (qIndex == 0) {
                quizImageView.setBitmap(bitmap);
              } else {
                quizImageView.setBitmapAnimated(bitmap);
              }
              answersEnabled = true;
              for (int i = 0; i < answerViews.length; i++) {
                answerViews[i].setVisibility(View.VISIBLE);
                // Each answer grows vertically from its own middle; offsets 0, 120 and 240 ms with
                // 200 ms durations give a cascade that ends at 440 ms.
                ScaleAnimation zoomIn = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
                zoomIn.setStartOffset(i * 120);
                zoomIn.setDuration(200);
                answerViews[i].startAnimation(zoomIn);
              }
              // Preloads the reveal thumbnail that checkAnswer hands to the image view.
              loadBitmapAsync(thumbPath);
              // The share image comes from the first image shown after prepareQuiz, question 0
              // unless restored mid-quiz, and from later images while shareBitmap is still null.
              if (isFirstQuestion || shareBitmap == null) {
                renderShareBitmap(bitmap, quiz.getTitle().getCurrentLocaleString(), getString(R
                    .string.app_name));
              }
            } else {
              AppLog.getLogger().logException(new IllegalStateException("Couldn't sample bitmap even after 4 tries. Path: " + imagePath));
              showImageRetry(qIndex, isFirstQuestion);
            }
          }
        });

      }

      @Override
      public void onFailure(List<String> failedUrls) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            showImageRetry(qIndex, isFirstQuestion);
          }
        });
      }
    });
  }

  /**
   * Turns the image into a retry button: a tap clears it and reruns showQuestion for the same
   * question, and answers stay disabled until then.
   */
  private void showImageRetry(final int qIndex, final boolean isFirstQuestion) {
    quizImageView.setClickable(true);
    quizImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        quizImageView.setClickable(false);
        quizImageView.setBitmap(null);
        showQuestion(qIndex, isFirstQuestion);
      }
    });
    quizImageView.setBitmapLoadFailed(true);
    answersEnabled = false;

  }

  /**
   * Sets the three texts and sizes the row by the longest one: under 18 characters gives 48 dp,
   * otherwise 56 dp, so answers of 5, 12 and 20 characters give 56 dp; layout is requested only
   * when the height changes.
   */
  private void updateAnswerTexts() {
    int maxAnswerLength = 0;
    for (int i = 0; i < answerViews.length; i++) {
      answerViews[i].setText(answers[i]);
      maxAnswerLength = Math.max(maxAnswerLength, answers[i].length());
    }

    int answersHeight = maxAnswerLength < 18 ? 48 : 56;

    int answersHeightPixels = (int)DisplayUtil.dpToPx(this, answersHeight);
    if (answersLayout.getLayoutParams().height != answersHeightPixels) {
      answersLayout.getLayoutParams().height = answersHeightPixels;
      answersLayout.requestLayout();
    }
  }

  private void updateQuestionsBar() {
    questionsBar.setQuestions(questionStates);
  }

  /**
   * Finds the tapped view's index; a view not in answerViews does nothing.
   */
  private void onAnswerClicked(View v) {
    for (int i = 0; i < answerViews.length; i++) {
      if (v==answerViews[i]) {
        checkAnswer(i);
        break;
      }
    }
  }

  /**
   * Correct answers in the current quiz, shown by showScore; reset in prepareQuiz and recounted
   * from states on restore.
   */
  private int solvedCount;

  /**
   * Scores answers[answerIndex] for the current question, colors the tapped view, updates the bar
   * and plays a sound, then reveals the answer image and schedules the next question.
   */
  private void checkAnswer(int answerIndex) {
    if (!answersEnabled) {
      return;
    }

    QuizManager.getInstance(this).logAnswer(quiz.getQuizId(), questionIndex);

    TextView answerView = answerViews[answerIndex];
    final boolean isCorrect = getCurrentQuestion().isCorrectAnswer(answers[answerIndex]);

    if (isCorrect) {
      answerView.setBackgroundResource(R.color.photosuite_quiz_answer_correct);
      questionStates[questionIndex] = QuestionsBar.QuestionState.SOLVED;
      solvedCount++;
      showCorrectFeedback();
    } else {
      answerView.setBackgroundResource(R.color.photosuite_quiz_answer_wrong);
      questionStates[questionIndex] = QuestionsBar.QuestionState.WRONG_ANSWER;
      showWrongFeedback();
    }

    updateQuestionsBar();
    // Disabled before the delayed advance so further taps can't score the same question twice.
    answersEnabled = false;

    // The advance waits 300 ms past the reveal: 800 ms after a correct answer, 900 ms after a
    // wrong one.
    int animationDuration = isCorrect ? 500 : 600;
    CorrectAnswer correctAnswer = quiz.getQuestions().get(questionIndex).getCorrectAnswer();
    // Transitions to preloadedBitmap, which stays null until this question's background decode
    // lands, placed and faded as the question's CorrectAnswer gives.
    quizImageView.setBitmapWithTransition(preloadedBitmap,
        correctAnswer.getCenterX(),
        correctAnswer.getCenterY(),
        correctAnswer.getScale(),
        0, correctAnswer.getAlpha(), animationDuration);

    handler.postDelayed(new Runnable() {
      @Override public void run() {
        goToNextQuestion();
      }
    }, 300+animationDuration);
  }

  private Question getCurrentQuestion() {
    return quiz.getQuestions().get(questionIndex);
  }

  private void goToNextQuestion() {
    // While an ad is showing, the quiz does not advance; onWindowFocusChanged advances it once the
    // window has the focus again.
    if (AlertUtils.isAdShowing(this)) {
      advancePending = true;
      return ;
    }

    // After the last question the next index equals the count: with 5 questions, answering index 4
    // gives 5 and ends the quiz.
    int nextQuestionIndex = questionIndex + 1;
    if (nextQuestionIndex>=quiz.getQuestions().size()) {
        finishQuiz();
    } else {
      showQuestion(nextQuestionIndex, false);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Clearing the flag before the call keeps a repeated focus event from advancing twice.
    if (hasFocus && advancePending) {
      advancePending = false;
      goToNextQuestion();
    }
  }

  private void finishQuiz() {
    QuizManager.getInstance(this).markDone(quiz.getQuizId());
    showCompleteFeedback();
    showScore();
  }

  /**
   * Fills the score panel, prepares the next-quiz card and slides the panel up over the quiz;
   * onCreate also calls it to restore a finished quiz.
   */
  private void showScore() {
    String score = solvedCount + "/" + quiz.getQuestions().size();

    TextView scoreView = (TextView)findViewById(R.id.score);
    scoreView.setText(getString(R.string.photosuite_quiz_score, score));

    // Bands: up to 0.3 bad, up to 0.6 low, up to 0.95 high, above that perfect; with 10 questions,
    // 2 solved gives 0.2 (bad), 5 gives 0.5 (low), 9 gives 0.9 (high), and only 10 gives perfect
    // and the badge.
    float scoreRatio = (float)solvedCount / quiz.getQuestions().size();
    TextView descriptionView = (TextView)findViewById(R.id.score_description);
    ImageView badgeView = (ImageView)findViewById(R.id.score_badge);
    int descriptionRes;
    if (scoreRatio<=0.3f) {
      descriptionRes = R.string.photosuite_quiz_score_bad;
    } else if (scoreRatio<=0.6f) {
      descriptionRes = R.string.photosuite_quiz_score_low;
    } else if (scoreRatio<=0.95f) {
      descriptionRes = R.string.photosuite_quiz_score_high;
    } else {
      descriptionRes = R.string.photosuite_quiz_score_perfect;
    }

    descriptionView.setText(descriptionRes);

    if (scoreRatio<=0.95f) {
      badgeView.setVisibility(View.GONE);
    } else {
      badgeView.setVisibility(View.VISIBLE);

      // The badge animation needs the quiz view's size; before the first layout, as when restoring
      // in onCreate, the width is 0 and the badge appears without animating.
      if (quizView.getWidth()>0) {
        AnimationSet badgeAnimationSet = new AnimationSet(true);
        // The badge flies in from one quiz width to the left and a quarter height down, shrinking
        // from 3x, turning back from 60 degrees and fading in over 700 ms after a 200 ms wait.
        TranslateAnimation moveDown = new TranslateAnimation(-quizView.getWidth(), 0, quizView
            .getHeight() / 4, 0);
        badgeAnimationSet.addAnimation(moveDown);
        ScaleAnimation scaleDown = new ScaleAnimation(3,1,3,1);

        badgeAnimationSet.addAnimation(scaleDown);
        RotateAnimation rotate = new RotateAnimation(60, 0);
        badgeAnimationSet.addAnimation(rotate);
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        badgeAnimationSet.addAnimation(fadeIn);
        badgeAnimationSet.setDuration(700);
        badgeAnimationSet.setStartOffset(200);
        badgeView.startAnimation(badgeAnimationSet);
      }

    }

    final View nextQuizView = findViewById(R.id.next_quiz);
    // The card's views are looked up and given listeners once, so later score screens after
    // retries don't add more handlers.
    if (nextQuizImageView==null) {
      nextQuizImageView = (QuizImageView) nextQuizView.findViewById(R.id.quiz_image);
      nextTitleView = (TextView) nextQuizView.findViewById(R.id.quiz_title);

      nextAnswerViews[0] = (TextView)nextQuizView.findViewById(R.id.quiz_answer_0);
      nextAnswerViews[1] = (TextView)nextQuizView.findViewById(R.id.quiz_answer_1);
      nextAnswerViews[2] = (TextView)nextQuizView.findViewById(R.id.quiz_answer_2);

      for (int i = 0; i < nextAnswerViews.length; i++) {
        final int answerIndex = i;
        nextAnswerViews[i].setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Tapping an answer starts the next quiz with that answer preselected; tapping
            // elsewhere on the card starts it with none.
            startNextQuiz(answerIndex);
          }
        });
      }

      nextQuizView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          startNextQuiz(-1);
        }
      });
    }

    // A next quiz kept from before is reused; otherwise one is picked only when levels exist, and
    // with none the card is hidden.
    if (nextQuiz == null && QuizManager.getInstance(this).hasLevels()) {
      nextQuiz = QuizManager.getInstance(this).pickNextQuiz();
    }

    if (nextQuiz == null) {
      nextQuizView.setVisibility(View.GONE);
    } else {
      nextQuizView.setVisibility(View.VISIBLE);

      nextTitleView.setText(nextQuiz.getTitle().getCurrentLocaleString());

      nextQuizImageView.setBitmap(null);

      Question nextQuestion = nextQuiz.getQuestions().get(0);
      // These three become the next quiz's answers in startNextQuiz, so a preselected index points
      // at the text the user tapped.
      nextAnswers = nextQuestion.getRandomAnswers(3);

      for (int i = 0; i < nextAnswerViews.length; i++) {
        nextAnswerViews[i].setText(nextAnswers[i]);
      }

      quizImageLoader.loadQuestionImages(nextQuiz, 0, new QuizImageCache.Callback() {
        @Override
        public void onSuccess(final String imagePath, final String thumbPath) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
              nextQuizImageView.setBitmap(bitmap);
            }
          });
        }

        @Override
        public void onFailure(List<String> failedUrls) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // Without an image the card is hidden rather than shown empty.
              nextQuizImageView.setBitmapLoadFailed(false);
              nextQuizView.setVisibility(View.GONE);
            }
          });
        }
      });
    }

    afterQuizScrollView.setVisibility(View.VISIBLE);

    // The panel starts one quiz height lower and slides up over 300 ms; the quiz view turns
    // invisible only at the end, so it stays behind the panel during the slide.
    TranslateAnimation show = new TranslateAnimation(0, 0, quizView.getHeight(), 0);
    show.setDuration(300);
    show.setInterpolator(new DecelerateInterpolator());
    show.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        quizView.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });

    // Scrolls to the top so a later score screen doesn't open where the previous one was left.
    afterQuizScrollView.scrollTo(0,0);
    afterQuizScrollView.startAnimation(show);
  }

  /**
   * Restarts the same quiz from its first question; prepareQuiz hides the score panel.
   */
  private void retryQuiz() {
    resetQuiz();
  }

  /**
   * Opens the app invite dialog with a deep link to this quiz when the SDK reports it can show
   * one; otherwise only logs an error.
   */
  private void inviteFriends() {
    if(AppInviteDialog.canShow()) {
      AppInviteContent content = new AppInviteContent.Builder()
          .setApplinkUrl(QuizDeeplink.buildDeeplinkUrl(this, quiz))
          .build();
      AppInviteDialog.show(this, content);

      QuizManager.getInstance(this).logShare(quiz.getQuizId(), "fbAppInvite");
    } else {
      Logger2.logError(TAG, "Can't show dialog");
    }
  }

  /**
   * Replaces the finished quiz with nextQuiz in place, animating the main image from the card
   * image's position and size back to its own.
   */
  private void startNextQuiz(final int preSelectedAnswer) {
    if (nextQuiz==null) {
      return;
    }

    AnalyticsProvider.getAnalytics().logEvent("quizStartAnother", quiz.getQuizId());

    int[] mainImagePos = new int[2];
    int[] nextImagePos = new int[2];

    quizImageView.getLocationInWindow(mainImagePos);
    nextQuizImageView.getLocationInWindow(nextImagePos);

    // The main image starts at the card's scale and offset and animates to its normal size and
    // place: a 200 px card image over a 400 px main image gives 0.5, pivoted at the top-left so
    // the offset is the difference of the two window positions.
    final float scale = (float)nextQuizImageView.getWidth() / quizImageView.getWidth();
    final float dx = nextImagePos[0] - mainImagePos[0] ;
    final float dy = nextImagePos[1] - mainImagePos[1] ;

    AnimationSet resizeQuizImageAnimation = new AnimationSet(true);

    ScaleAnimation down = new ScaleAnimation(scale, 1, scale, 1,
        Animation.RELATIVE_TO_SELF, 0,
        Animation.RELATIVE_TO_SELF, 0);
    resizeQuizImageAnimation.addAnimation(down);

    TranslateAnimation move = new TranslateAnimation(dx, 0, dy, 0);
    resizeQuizImageAnimation.addAnimation(move);
    resizeQuizImageAnimation.setDuration(300);

    // With a preselected answer, it is checked 200 ms after the image settles, still subject to
    // the answersEnabled gate.
    if (preSelectedAnswer >= 0) {
      resizeQuizImageAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              checkAnswer(preSelectedAnswer);
            }
          }, 200);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
      });
    }

    quizImageView.startAnimation(resizeQuizImageAnimation);

    // The quiz is swapped before prepareQuiz so the new quiz is prepared, and the card's bitmap
    // shows at once while the cache loads the image.
    quiz = nextQuiz;
    prepareQuiz(0, nextQuizImageView.getBitmap());
    // Cleared so the next score panel picks a new quiz.
    nextQuiz = null;
    // prepareQuiz drew fresh random answers; the card's order replaces them so the preselected
    // index matches what was tapped.
    answers = nextAnswers;
    updateAnswerTexts();

  }

  /**
   * Decodes the answer thumbnail on a new thread and publishes it on the UI thread.
   */
  private void loadBitmapAsync(final String answerImagePath) {

    // This is cleared first so a late reveal can't show the previous question's thumbnail. The
    // field is decoded in the background and written and read on the UI thread.
    preloadedBitmap = null;
    preloadedPath = answerImagePath;
    new Thread() {
      public void run() {
        final Bitmap bitmap = BitmapFactory.decodeFile(answerImagePath);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // A decode finishing after a newer request is dropped, since preloadedPath then names
            // the newer file.
            if (answerImagePath.equals(preloadedPath)) {
              preloadedBitmap = bitmap;
            }
          }
        });
      }
    }.start();
  }

  private void showWrongFeedback() {
    playSound(R.raw.quiz_wrong);
  }


  private void showCorrectFeedback() {
    playSound(R.raw.quiz_correct);
  }

  private void showCompleteFeedback() {
    playSound(R.raw.quiz_complete);
  }

  private void playSound(int soundRes) {
    sounds.playSound(soundRes);
  }

  // Builds the share image: a title header, the quiz image and a footer strip with the app name
  private void renderShareBitmap(final Bitmap fullResImage, final String title, final String footer) {
    // Drawn on a new thread; shareBitmap is set only at the end, so shareQuiz uses the first
    // question's file until then.
    new Thread() {
      @Override
      public void run() {
        if (fullResImage==null) {
          return;
        }

        // The canvas is 400 by 366: a 40 px header, the image from y 40, and a 26 px footer from y
        // 340 drawn over the image's lower part.
        int SIZE = 400;
        int HEADER_SIZE = 40;
        int FOOTER_START_Y = 340;
        int TOTAL_HEIGHT = 366;

        Bitmap out = Bitmap.createBitmap(SIZE, TOTAL_HEIGHT, Bitmap
            .Config.ARGB_8888);
        out.eraseColor(0xffe0e0e0);

        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        // The image is scaled to the 400 px width: an 800 by 800 image gets 0.5 and spans y 40 to
        // 440, so all below 366 is cut off and 340 to 366 lies under the footer.
        float scale = (float) SIZE / fullResImage.getWidth();
        Matrix imageMatrix = new Matrix();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(0, HEADER_SIZE);

        canvas.drawBitmap(fullResImage, imageMatrix, paint);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The title starts at 28 px, 0.7 of the header, and shrinkTextSizeToFit is handed 376 px,
        // 94% of the width.
        textPaint.setTextSize(HEADER_SIZE * 0.7f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(0xff000000);
        float titleSize = SIZE * 0.94f;
        TextLayoutUtils.shrinkTextSizeToFit(textPaint, title, titleSize);

        float titleX = TextLayoutUtils.getAlignedX(0, SIZE,
            TextLayoutUtils.HorizontalAlignment.CENTER, textPaint, title);
        float titleY = TextLayoutUtils.getAlignedY(0, HEADER_SIZE,
            TextLayoutUtils.VerticalAlignment.CENTER, textPaint);

        canvas.drawText(title, titleX, titleY, textPaint);

        Paint footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        footerPaint.setStyle(Paint.Style.FILL);
        footerPaint.setColor(0xff069bf7);
        canvas.drawRect(0, FOOTER_START_Y, SIZE, TOTAL_HEIGHT, footerPaint);

        // Footer text is 15.6 px, 0.6 of the 26 px strip, centred inside it.
        textPaint.setTextSize(26 * 0.6f);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(0xffffffff);

        float footerX = TextLayoutUtils.getAlignedX(0, SIZE,
            TextLayoutUtils.HorizontalAlignment.CENTER, textPaint, footer);
        float footerY = TextLayoutUtils.getAlignedY(FOOTER_START_Y, TOTAL_HEIGHT,
            TextLayoutUtils.VerticalAlignment.CENTER, textPaint);

        canvas.drawText(footer, footerX, footerY, textPaint);

        footerPaint.setStyle(Paint.Style.STROKE);
        footerPaint.setStrokeWidth(3);
        footerPaint.setColor(0xff0483d1);

        // A 3 px outline is drawn last, over the whole image.
        canvas.drawRect(0, 0, SIZE, TOTAL_HEIGHT, footerPaint);

        shareBitmap = out;
      }
    }.start();
  }

  /**
   * The first back press closes an open share dialog; only the next one leaves the activity.
   */
  @Override
  public void onBackPressed() {
    if (shareHelper!=null && shareHelper.isShowing()) {
      shareHelper.dismiss();
      shareHelper = null;
    } else {
      super.onBackPressed();
    }
  }
}
