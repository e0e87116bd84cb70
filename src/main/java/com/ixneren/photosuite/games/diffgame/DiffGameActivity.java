/*
 * Runs one spot-the-difference round at a time: it picks, receives or restores a level, loads its
 * two images, then maps taps on either image into bitmap coordinates to match them against the
 * level's difference points. The level, the set of found ids, the score and the remaining time are
 * shared by the tap handlers, the countdown, the end screen and state saving. The screen moves
 * from PRE_GAME to GAME once both images decode, and to END_GAME when every difference is found or
 * time runs out. From the end screen, a replay or a preloaded next level resets that shared state
 * and runs loadLevel again. A hint touch and share buttons work alongside the round.
 */
package com.ixneren.photosuite.games.diffgame;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixneren.common.android.ActivityHooksHolder;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.FileUtils;
import com.ixneren.common.android.IntentTracker;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.ReferrerSources;
import com.ixneren.common.android.ShareDialog;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.audio.SoundPlayer;
import com.ixneren.common.geometry.LineSegment;
import com.ixneren.common.geometry.Point2;
import com.ixneren.photosuite.games.PaletteExtractor;
import com.ixneren.photosuite.lib.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DiffGameActivity extends Activity {
    static private final String TAG = DiffGameActivity.class.getSimpleName();

    /**
     * Each value selects one of the three layouts, and setScreen shows only the layout that
     * matches it.
     */
    private enum Screen {
        PRE_GAME,
        GAME,
        END_GAME,
    }
    
    //params
    private int imageWidth = -1; // the image width in the underlying bitmap, not the displayed size.
    /**
     * A value of -1 means the size has not been read yet. onImageTap fills both fields from the
     * first bitmap on the first tap, and loadNextLevel resets them so the next level's size is
     * read again.
     */
    private int imageHeight = -1; // the image height in the underlying bitmap, not the displayed size.
    /**
     * Because the field is static, it holds for as long as the class is loaded. One touch of the
     * hint stops the flash reminders in later levels and in new instances of this activity too.
     */
    private static boolean hintTouched = false;
    
    private ScrollView afterGameLayout;
    private View preGameLayout;
    private ViewGroup gameLayout;
    private LinearLayout adPlaceholder;
    private View playNextButton;
    private View diffsHint;

    private DiffImageView imageView1;
    private DiffImageView imageView2;
    private TextView timerText;
    private TextView scoreText;
    private TextView diffsText;
    private Typeface typeface;

    /**
     * This holds the last value passed to setScreen. onPause and onResume read it so they stop or
     * restart the countdown only during play.
     */
    private Screen screen;
    /**
     * Both detectors are created only after the images load. Each one reports single taps for its
     * own view to onImageTap.
     */
    private android.support.v4.view.GestureDetectorCompat imageOneGestures;
    private android.support.v4.view.GestureDetectorCompat imageTwoGestures;
    /**
     * This is the cached file of the current level's first image, which is attached when sharing.
     * It stays null until a level's images have loaded.
     */
    private String firstImagePath;
    
    private Animation infiniteRotateAnimation;
    
    private Animation diffsAnimation;
    private Animation scoreAnimation;
    private Animation flashAnimation;
    private SoundPlayer soundPlayer;
    private DiffGame level;
    /**
     * These are the ids of the differences found in the current level. When its size equals the
     * level's point count, the round is complete.
     */
    private Set<String> foundIds;
    private int score;
    /**
     * startTimer builds a countdown only when this is true. It is set once the images are shown,
     * and loadNextLevel clears it.
     */
    private boolean gameStarted;
    /**
     * The timer is null when no countdown runs. stopTimer nulls it so that the next startTimer
     * builds a new countdown from timeLeftMs.
     */
    private CountDownTimer timer;
    /**
     * This is the remaining time in milliseconds. Ticks lower it, each correct tap scores its
     * whole seconds, and it is saved across recreation.
     */
    private long timeLeftMs;
    /**
     * This is the level offered on the end screen, and null means there is none. loadNextLevel
     * consumes it and clears it.
     */
    private DiffGame nextGame;
    private ImageView nextGameImage;
    private View nextGameProgress;
	/**
	 * This is set only when the general share dialog is opened, so the back key can dismiss that
	 * dialog first.
	 */
	private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.photosuite_diffgame_activity);
        
        ActivityHooksHolder.getHooks().attach(this);
        
        preGameLayout = findViewById(R.id.preGameLayout);
        gameLayout = (ViewGroup) findViewById(R.id.gameLayout);
        afterGameLayout = (ScrollView) findViewById(R.id.after_game_layout);
                
        diffsText = (TextView) findViewById(R.id.diffs_textview);
        View mainDiffGameView = findViewById(R.id.main_diffgame);
        imageView1 = (DiffImageView) mainDiffGameView.findViewById(R.id.image1);
        imageView2 = (DiffImageView) mainDiffGameView.findViewById(R.id.image2);
        timerText = (TextView) findViewById(R.id.timer_textview);
        scoreText = (TextView) findViewById(R.id.score_textview);
        
        adPlaceholder = (LinearLayout) findViewById(R.id.ad_placeholder);
        diffsHint = findViewById(R.id.diffs_hint);
        diffsHint.setOnTouchListener(hintTouchListener);
        
        infiniteRotateAnimation = AnimationUtils.loadAnimation(this,
                R.anim.diffgame_infinite_rotate);
        diffsAnimation = AnimationUtils.loadAnimation(this,
                R.anim.diffgame_rotate);
        scoreAnimation = AnimationUtils.loadAnimation(this,
                R.anim.diffgame_rotate);
        flashAnimation = AnimationUtils.loadAnimation(this, R.anim.diffgame_flash_hint);
        
        setupShareButtons();
        
        // Registers the six sounds that the game plays later.
        soundPlayer = new SoundPlayer(this, new int[] {R.raw.quiz_complete, R.raw.quiz_correct, R.raw.quiz_wrong, R.raw.diffgame_tick, R.raw.diffgame_time_is_up, R.raw.diffgame_timer_start}, 3);
        
        
        Intent intent = getIntent();
        IntentTracker intentTracker = new IntentTracker(intent);
        intentTracker.trackScreen("DiffGame");
        Bundle bundle = intent.getExtras();
        // If the repository will not start loading, the activity finishes here: no level is picked
        // and nothing is loaded.
        if (DiffGameRepository.getInstance(this).startLoading()==false) {
        	finish();
        	return;
        }
        
        // Restoring after recreation uses the same keys that onSaveInstanceState writes. The saved
        // time left is kept rather than reset to the full limit, so a rotation does not refill the
        // clock.
        if (savedInstanceState!=null) {
            String levelId = savedInstanceState.getString("sdfi");
            ArrayList<String> idsList = savedInstanceState.getStringArrayList("sgd");
            foundIds = new HashSet<String>(idsList);
            level = (DiffGame) DiffGameRepository.getInstance(this).getLevel(levelId);
            score = savedInstanceState.getInt("ss");
            timeLeftMs = savedInstanceState.getLong("stl");
        } else if (bundle!=null) {
            String levelId = bundle.getString("lvlid");
            foundIds = new HashSet<String>();
            level = (DiffGame) DiffGameRepository.getInstance(this).getLevel(levelId);
            score = 0;
            // The level's seconds become milliseconds. For example, a 90-second level gives 90000.
            timeLeftMs = getTimeLimitMillis();
        } else {
            //pick level
            foundIds = new HashSet<String>();
            level = (DiffGame) DiffGameRepository.getInstance(this).pickNextLevel();
            score = 0;
            timeLeftMs = getTimeLimitMillis();
        }
        
        
        // The typeface is created here but applied only once the images load, when applyTextStyle
        // walks the game layout.
        typeface = Typeface.createFromAsset(getAssets(), "bangers.ttf");
        // This runs after the three branches because it needs level and foundIds. For a fresh
        // five-point level it shows "0 / 5 ".
        updateProgress();

        
        loadLevel();
        
    }

    /**
     * Converts the level's seconds to milliseconds. Zero seconds gives 0, which startTimer treats
     * as an untimed level.
     */
    private int getTimeLimitMillis() {
        int timeLimit = level.getAvailableTimeInSeconds();
        timeLimit *= 1000;
        return timeLimit;
    }

    private void loadLevel() {
        // The level is marked as started before anything loads, so a failed load still counts as a
        // start.
        DiffGameRepository.getInstance(this).markStarted(level.getLevelId());
        setScreen(Screen.PRE_GAME);
        // Clearing the highlights keeps a hint from the previous round from showing over the new
        // images.
        imageView1.clearHighlight();
        imageView2.clearHighlight();

        DiffGameImageLoader loader = new DiffGameImageLoader(this);
        // ALL asks for both images. Each result is posted to the UI thread before any view is
        // touched.
        loader.loadImages(level, DiffGameImageLoader.ImageScope.ALL, new DiffGameImageLoader.Callback() {

            @Override
            public void onUrls(List<String> missing) {
                // A finishing activity skips the error dialog so that no dialog is attached to it.
                if (AlertUtils.isActivityFinishing(DiffGameActivity.this)) {
                    return;
                }
                
                DiffGameActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Any call of onUrls is treated as a load failure and offers a reload or
                        // an exit.
                        showLoadError();

                    }

                });

            }

            @Override
            public void onCached(final String filePath1, final String filePath2) {
                if (AlertUtils.isActivityFinishing(DiffGameActivity.this)) {
                    return;
                }
                
                DiffGameActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The first path is kept so shareWith can attach the file later.
                        firstImagePath = filePath1;
                        try {
                            // If either file fails to decode, the handler shows the error dialog
                            // and returns before any listener or countdown is set up, so the
                            // screen stays PRE_GAME.
                            loadImageFile(filePath1, imageView1);
                            loadImageFile(filePath2, imageView2);
                        } catch (IOException e) {
                            Logger2.logWarning(TAG, "Error loading bitmap: " + e);
                            showLoadError();
                            return;
                        }
                        
                        // The first palette color becomes the background, and the second colors
                        // every text view inside the game layout.
                        int[] colors = PaletteExtractor.dominantColors(imageView1.getBitmap());
                        gameLayout.setBackgroundColor(colors[0]);
                        applyTextStyle(gameLayout, typeface, colors[1]);
                        
                        imageOneGestures = new android.support.v4.view.GestureDetectorCompat(DiffGameActivity.this, new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onSingleTapUp(MotionEvent ev) {
                                return onImageTap(ev, imageView1);
                            }
                        });
                        imageTwoGestures = new android.support.v4.view.GestureDetectorCompat(DiffGameActivity.this, new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onSingleTapUp(MotionEvent ev) {
                                return onImageTap(ev, imageView2);
                            }
                        });
                        // Raw touch events go to the detector, and its result decides whether the
                        // event is consumed.
                        imageView1.setOnTouchListener(new View.OnTouchListener() {
                            
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return imageOneGestures.onTouchEvent(event);
                            }
                        });
                        
                        imageView2.setOnTouchListener(new View.OnTouchListener() {
                            
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return imageTwoGestures.onTouchEvent(event);
                            }
                        });
                        
                        // The views are linked in both directions. onImageTap inverts only
                        // imageView1's matrix for taps on either view, so its mapping holds only
                        // while both views share that transform.
                        imageView1.setSynchronizedView(imageView2);
                        imageView2.setSynchronizedView(imageView1);

                        updateScore();
                        updateProgress();
                        setScreen(Screen.GAME);
                        // The flag must be set before startTimer, because startTimer builds no
                        // countdown while it is false.
                        gameStarted = true;
                        startTimer();
                    }

                });

            }

        });
    }

    /**
     * Maps a view tap into bitmap pixels by inverting the displayed image matrix. For example,
     * with a 0.5 scale and a (20, 0) offset, a tap at (220, 100) maps to (400, 200).
     */
    private boolean onImageTap(MotionEvent ev, DiffImageView view) {
        if (imageWidth <= 0) {
            imageWidth = imageView1.getBitmap().getWidth();
            imageHeight = imageView1.getBitmap().getHeight();
        }

        // the tap can be on any of the images
        // eventually we convert it to the underlying bitmap coordinates to
        // check if it's a good tap.

        Matrix inverseMatrix = new Matrix();
        imageView1.getImageMatrix().invert(inverseMatrix);
        float [] tapPoint = {ev.getX(), ev.getY()};
        inverseMatrix.mapPoints(tapPoint);
        float x = tapPoint[0];
        float y = tapPoint[1];
        // A tap outside the bitmap, such as on letterboxing, returns false and is neither scored
        // nor penalized.
        if (x < 0 || x > imageWidth || y < 0 || y > imageHeight) {
            return false;
        }

        
        // A hit scores through onCorrectTap. A miss gets onWrongTap, which receives the raw event
        // so its marker uses view coordinates, not bitmap ones.
        DiffPoint foundDiff = findNearestDiff(tapPoint);
        if (foundDiff!=null) {
            onCorrectTap(foundDiff);
        } else {
            onWrongTap(view, ev);
        }
        return true;
        
    }

    /**
     * Offers a retry or an exit after a failed load. Both the reload button and cancelling the
     * dialog run loadLevel again, and only the exit button finishes the activity.
     */
    private void showLoadError() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.error_loading_game);
        alertDialogBuilder.setMessage(R.string.error_loading_game_description);
        alertDialogBuilder.setPositiveButton(R.string.reload, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadLevel();

            }

        });
        alertDialogBuilder.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                DiffGameActivity.this.finish();
            }

        });
        alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                loadLevel();
            }

        });
        alertDialogBuilder.create().show();

    }

    /**
     * BitmapFactory.decodeFile returns null when it cannot decode a file. That null is turned into
     * an IOException so the caller's single catch covers both images.
     */
    private void loadImageFile(String filePath, DiffImageView imageView) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap==null) {
            throw new IOException("can load image: " + filePath);
        }
        
        imageView.setBitmap(bitmap);
    }
    
    /**
     * This does the same as loadImageFile, but for the plain ImageView that shows the next-level
     * preview.
     */
    private void loadImageFileInto(String filePath, ImageView imageView) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap==null) {
            throw new IOException("can load image: " + filePath);
        }
        
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sdfi", level.getLevelId());
        outState.putInt("ss", score);
        outState.putLong("stl", timeLeftMs);
        // A Bundle cannot hold a Set, so the found ids are copied into an ArrayList and rebuilt
        // into a HashSet in onCreate.
        ArrayList<String> idList = new ArrayList<String>(foundIds.size());
        idList.addAll(foundIds);
        outState.putStringArrayList("sgd", idList);
        
    }

    private void startTimer() {
    	// A level with zero seconds is untimed: the timer text is hidden and no countdown is
    	// created.
    	if (level.getAvailableTimeInSeconds() == 0) {
    		timerText.setVisibility(View.GONE);
    		return;
    	}
    	
        timerText.setVisibility(View.VISIBLE);
        // The null check stops a second countdown when onResume runs while one is active. The
        // gameStarted check stops a countdown before the images are shown.
        if (timer==null && gameStarted) {
            soundPlayer.playSound(R.raw.diffgame_timer_start);
            // The countdown starts from timeLeftMs, so a restart after a pause resumes from the
            // remaining time.
            timer = new CountDownTimer(timeLeftMs, 1000) {
                
                @Override
                public void onTick(long millisUntilFinished) {
                    // The remaining time drops by one second per tick instead of being copied from
                    // millisUntilFinished. For example, 12000 becomes 11000 and the text shows "11
                    // ".
                    timeLeftMs-=1000;
                    int timeLeftSecs = (int) (timeLeftMs/1000);
                    timerText.setText(String.valueOf(timeLeftSecs) + " ");
                    
                    // In the last ten seconds, each tick restarts the spin animation and plays the
                    // tick sound.
                    if (timeLeftMs<=10000) {
                        timerText.clearAnimation();
                        timerText.startAnimation(infiniteRotateAnimation);
                        soundPlayer.playSound(R.raw.diffgame_tick);
                    }
                    // The hint flashes at 60, 40 and 20 seconds, since those are at or below 60
                    // and multiples of 20, and at 30 and 10, since those are at or below 30 and
                    // multiples of 10. It stops once the hint has been touched.
                    if (hintTouched == false && timeLeftSecs >= 10) {
                        if ((timeLeftSecs <= 30 && (timeLeftSecs % 10 == 0)) ||
                                (timeLeftSecs <= 60 && (timeLeftSecs % 20 == 0))) {
                            diffsHint.startAnimation(flashAnimation);
                        }
                    }
                }
                
                @Override
                public void onFinish() {
                    onTimeUp();
                
                }
            };
            timer.start();
        }
    }
    
    /**
     * Cancelling and then nulling the timer lets the next startTimer build a new countdown from
     * the current timeLeftMs.
     */
    private void stopTimer() {
        if (timer!=null) {
            timer.cancel();
            timer = null;
        }
    }
    
    /**
     * Running out of time plays the end sound and shows results without marking the level done.
     */
    private void onTimeUp() {
        soundPlayer.playSound(R.raw.diffgame_time_is_up);
        showEndScreen();
    }

    private void showEndScreen() {
        TextView scoreScreen = (TextView) findViewById(R.id.end_screen_score);
        scoreScreen.setText(getString(R.string.photosuite_quiz_score, score));
        
        
        int maxPoints = level.getDiffPoints().size();
        // For example, 3 found of 5 gives 0.6, which falls in the low band because of the <= test,
        // while 5 of 5 gives 1.0, which shows the perfect text and badge. With no points the ratio
        // is NaN, every comparison is false, and the perfect branch runs.
        float foundRatio = (float)foundIds.size()/(float)maxPoints;
        
        TextView scoreDescriptionScreen = (TextView) findViewById(R.id.score_description);
        ImageView scoreBadgeScreen = (ImageView) findViewById(R.id.score_badge);
        
        if (foundRatio <= 0.3f) {
            scoreDescriptionScreen.setText(R.string.photosuite_quiz_score_bad);
        } else if (foundRatio <= 0.6f) {
            scoreDescriptionScreen.setText(R.string.photosuite_quiz_score_low);
        } else if (foundRatio <= 0.95f) {
            scoreDescriptionScreen.setText(R.string.photosuite_quiz_score_high);
        } else {
            scoreDescriptionScreen.setText(R.string.photosuite_quiz_score_perfect);
        }
        
        if (foundRatio <=0.95f) {
            scoreBadgeScreen.setVisibility(View.GONE);
        } else {
            scoreBadgeScreen.setVisibility(View.VISIBLE);
            
            // The badge animation needs a measured game layout for its offsets. For example, at
            // 1080x1600 the badge starts 1080 px to the left and 400 px lower, shrinks from 3x,
            // turns from 60 degrees and fades in over 700 ms after a 200 ms delay.
            if (gameLayout.getWidth()>0) {
                AnimationSet animationSet = new AnimationSet(true);
                //flying from the left
                int fromXDelta = -gameLayout.getWidth();
                int toXDelta = 0;
                int fromYDelta = gameLayout.getHeight()/4;
                int toYDelta = 0;
                TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
                animationSet.addAnimation(translateAnimation);
                
                animationSet.addAnimation(new ScaleAnimation(3, 1, 3, 1));
                animationSet.addAnimation(new RotateAnimation(60, 0));
                animationSet.addAnimation(new AlphaAnimation(0, 1));
                
                animationSet.setDuration(700);
                animationSet.setStartOffset(200);
                
                scoreBadgeScreen.startAnimation(animationSet);
            }
        }
        
        
      playNextButton = findViewById(R.id.play_next_button);
      
      // The preview and replay listeners are attached only on the first end screen, and later end
      // screens reuse them.
      if (nextGameImage==null) {
          nextGameImage = (ImageView) findViewById(R.id.next_game_diff_image);
          nextGameProgress = findViewById(R.id.next_game_diff_image_progress);
          nextGameImage.setOnClickListener(new View.OnClickListener() {
              
              @Override
              public void onClick(View v) {
                  AnalyticsProvider.getAnalytics().logEvent("diffGameStartAnother", new String[]{level.getLevelId()});
                  loadNextLevel();
              }
          });
          
          findViewById(R.id.play_again_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AnalyticsProvider.getAnalytics().logEvent("diffGameStartAgain", new String[]{level.getLevelId()});
				// Setting nextGame to the current level makes loadNextLevel replay that same
				// level.
				nextGame = level;
				loadNextLevel();
				
			}
		});
          
      }
      // The previous preview is cleared so an old image does not show while the new one loads.
      nextGameImage.setImageBitmap(null);
      nextGameProgress.setVisibility(View.GONE);

        // A level is picked only if none has been chosen yet. If the pick equals the current level
        // and more than one level remains, the code picks once more.
        if (nextGame == null && DiffGameRepository.getInstance(this).hasRemainingLevels()) {
            nextGame = (DiffGame) DiffGameRepository.getInstance(this).pickNextLevel();
            
            // if there are more than one available, avoid starting the same level again.
            if (nextGame.getLevelId().equals(level.getLevelId()) && DiffGameRepository.getInstance(this).getRemainingLevels().size()>1) {
                nextGame = (DiffGame) DiffGameRepository.getInstance(this).pickNextLevel();
            }
        }
        
        if (nextGame == null) {
            hideNextGamePreview();
        } else {
            nextGameImage.setVisibility(View.VISIBLE);
            playNextButton.setVisibility(View.VISIBLE);
            DiffGameImageLoader loader = new DiffGameImageLoader(this);
            nextGameProgress.setVisibility(View.VISIBLE);
            
            // Only the first image is fetched, because the end screen needs just a preview.
            loader.loadImages(nextGame, DiffGameImageLoader.ImageScope.FIRST_IMAGE_ONLY, new DiffGameImageLoader.Callback() {

                @Override
                public void onUrls(List<String> missing) {
                    // A failed preview hides both the preview image and the play-next button.
                    DiffGameActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            nextGameProgress.setVisibility(View.GONE);
                            onNextImageFailed();

                        }

                    });

                }

                @Override
                public void onCached(final String filePath1, final String filePath2) {
                    DiffGameActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            nextGameProgress.setVisibility(View.GONE);
                            loadNextGameImage(filePath1);

                        }

                    });
                }
            });
        }
        

        
        // The results layout is made visible and slides up from the game layout's height over 300
        // ms. When the slide ends, the game layout is hidden and the screen becomes END_GAME.
        afterGameLayout.setVisibility(View.VISIBLE);
        final Animation animation = new TranslateAnimation(0, 0, gameLayout.getHeight(), 0);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        
        animation.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                gameLayout.setVisibility(View.INVISIBLE);
                setScreen(Screen.END_GAME);
            }
        });
        
        // Scrolling back to the top makes each result screen start at its top rather than where
        // the last one was left.
        afterGameLayout.scrollTo(0, 0);
        afterGameLayout.startAnimation(animation);
    }

    /**
     * A wrong tap shows a marker for 1.5 seconds at the view coordinates and takes 3 points, never
     * going below zero. For example, a score of 2 becomes 0.
     */
    private void onWrongTap(DiffImageView imageView, MotionEvent ev) {
        soundPlayer.playSound(R.raw.quiz_wrong);
        
        imageView.showTemporaryMarker(ev.getX(), ev.getY(), 1500);
        score = Math.max(0, score - 3);
        updateScore();
    }

    private void onCorrectTap(DiffPoint foundDiff) {
        soundPlayer.playSound(R.raw.quiz_correct);
        foundIds.add(foundDiff.getId());
        imageView1.addPoint(foundDiff);
        imageView2.addPoint(foundDiff);
        updateProgress();
        // A correct tap adds the whole seconds left. For example, 42500 ms adds 42, while an
        // untimed level with 0 ms left adds nothing.
        score += timeLeftMs/1000;
        updateScore();
        // Finding the last point stops the countdown, marks the level done and shows the results.
        if (foundIds.size()==level.getDiffPoints().size()) {
            stopTimer();
            soundPlayer.playSound( R.raw.quiz_complete);
            DiffGameRepository.getInstance(this).markDone(level.getLevelId());
            showEndScreen();
        }
    }

    private void updateScore() {
        // Clearing the animation first makes it restart on every call instead of being ignored
        // while one is still running.
        scoreText.clearAnimation();
        scoreText.startAnimation(scoreAnimation);
        scoreText.setText(String.valueOf(score) + " "); 
    }
    
    private void updateProgress() {
        diffsText.clearAnimation();
        diffsText.startAnimation(diffsAnimation);
        int foundDiffsNum = foundIds.size();
        int totalDiffsNum = level.getDiffPoints().size();
        diffsText.setText(foundDiffsNum + " / " + totalDiffsNum + " ");
    }

    /**
     * Returns the closest unfound point within range of a bitmap-space tap, or null when none
     * qualifies. Point coordinates are fractions scaled by the bitmap size, so x 0.25 on an 800 px
     * wide bitmap gives 200.
     */
    private DiffPoint findNearestDiff(float[] xy) {
        float newX = xy[0];
        float newY = xy[1];

        float minDelta = Float.MAX_VALUE;
        DiffPoint nearest = null;
        List<DiffPoint> diffPoints = level.getDiffPoints();
        
        Point2 diffPosition = new Point2();
        
        // nearest not yet found difference within 24dp of the tap
        for (DiffPoint diffPoint : diffPoints) {
            diffPosition.set(diffPoint.getX()*imageWidth, diffPoint.getY()*imageHeight);
            float distance = LineSegment.distance(diffPosition.x, diffPosition.y, newX, newY);
            // The candidate must be closer than the best so far, within the dp limit and not yet
            // found. A tap near an already found point therefore matches nothing and counts as
            // wrong.
            if (distance < minDelta && DisplayUtil.pxToDp(this, distance) < 24 && !foundIds.contains(diffPoint.getId())) {
                minDelta = distance;
                nearest = diffPoint;
            }
        }

        return nearest;
    }

    @Override
    protected void onStart() {
    	super.onStart();
    	// Analytics sessions are opened here and closed in onStop, pairing with the visible
    	// lifetime.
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
        // The sound player is released only when the activity is destroyed.
        soundPlayer.release();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // The countdown stops only during play, and timeLeftMs keeps the remaining time for
        // onResume. After onCreate the screen is PRE_GAME, so the first onResume starts nothing.
        if (screen==Screen.GAME) {
            stopTimer();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (screen==Screen.GAME) {
            startTimer();
        }
    }
    
    @Override
    public void onBackPressed() {
        
        // When the share dialog is showing, the first back press only dismisses it.
        if (shareDialog!=null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
            return;
        }
        
        super.onBackPressed();
    }
    

    
    /**
     * The preferred-app row shows only when one of the listed packages is installed. Both invite
     * layouts are always hidden, and the general layout opens the share dialog.
     */
    private void setupShareButtons() {
        PackageManager pm = getPackageManager();
        
        final ApplicationInfo preferredShareApp = findPreferredShareApp();
        
        View preferredShareLayout = findViewById(R.id.preferred_share_app_layout);
        if (preferredShareApp==null) {
            preferredShareLayout.setVisibility(View.GONE);
        } else {
            ImageView appIcon = (ImageView) preferredShareLayout.findViewById(R.id.app_icon_preferred_share_app);
            TextView appLabel = (TextView) preferredShareLayout.findViewById(R.id.app_label_preferred_share_app);
            appIcon.setImageDrawable(preferredShareApp.loadIcon(pm));
            appLabel.setText(preferredShareApp.loadLabel(pm));
            
            preferredShareLayout.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    shareWith(preferredShareApp);
                }
            });
            
        }
        
        View googleInviteLayout = findViewById(R.id.google_invite_layout);
        View facebookLayout = findViewById(R.id.fb_invite_layout);
        
        
        googleInviteLayout.setVisibility(View.GONE);
        facebookLayout.setVisibility(View.GONE);

        
        View generalLayout = findViewById(R.id.general_share_layout);
        generalLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                shareWith(null);
            }
        });
        
    }
    
    /**
     * Builds a store link whose referrer carries the source key, the version name and the level
     * id, then attaches the first image. It requires firstImagePath, which is set only once the
     * images load.
     */
    private void shareWith(ApplicationInfo app) {
        ArrayList<Uri> attachmentUris = new ArrayList<Uri>();
        String referringSource = ReferrerSources.ReferrerSource.DIFF_GAME_SHARE.getKey();
        
        String shareUri = "https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=utm_source%3D"+referringSource+"%26utm_campaign%3D" +  AlertUtils.getVersionName(this) +  "%26scoompaLink%3D" + level.getLevelId();
        
        String shareText = getString(R.string.action_share);
        
        Uri attachment = FileUtils.getUriForFile(this, new File(firstImagePath));
        attachmentUris.add(attachment);
        if (app!=null) {
            Intent shareIntent = AlertUtils.createShareIntent(this, attachmentUris, shareUri);
            
            // Restricting the intent to the app's package sends the share straight to that app
            // instead of through a chooser.
            shareIntent.setPackage(app.packageName);
            startActivity(shareIntent);
            DiffGameRepository.getInstance(this).logShare(level.getLevelId(), app.packageName);
        } else {
            shareDialog = ShareDialog.create(this, null, attachmentUris, shareText, shareUri, ShareDialog.ShareMediaType.PHOTO);
            // Logs "dialog" instead of a package name when sharing goes through the general
            // dialog.
            DiffGameRepository.getInstance(this).logShare(level.getLevelId(), "dialog");
        }
    }
    
    
    
    /**
     * Returns the first listed package that is installed, in list order. NameNotFoundException
     * means the package is absent, so the loop moves on, and it returns null if none is found.
     */
    private ApplicationInfo findPreferredShareApp() {
        PackageManager pm = getPackageManager();

        
        ApplicationInfo appInfo = null;
        
        String [] packageNames = {"com.whatsapp", "com.tencent.mm"}; 
        
        for (String packageName : packageNames) {
            try {
                appInfo = pm.getApplicationInfo(packageName, 0);
                return appInfo;
            } catch (PackageManager.NameNotFoundException e) {
                //ignored
            }
            
        }
        
        
        return null;
    }
    

    /**
     * Exactly one of the three layouts is left visible, and the chosen screen is recorded for
     * onPause and onResume.
     */
    private void setScreen(Screen screen) {
        preGameLayout.setVisibility(screen == Screen.PRE_GAME ? View.VISIBLE : View.GONE);
        gameLayout.setVisibility(screen == Screen.GAME ? View.VISIBLE : View.GONE);
        afterGameLayout.setVisibility(screen == Screen.END_GAME ? View.VISIBLE : View.GONE);
        this.screen = screen;
    }
    
    /**
     * Walks the tree depth first and styles every TextView, including subclasses such as Button.
     * It recurses into any other ViewGroup.
     */
    private void applyTextStyle(ViewGroup parent, Typeface typeface, int color) {
        int childCount = parent.getChildCount();
        
        for (int i=0; i<childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                textView.setTypeface(typeface);
                textView.setTextColor(color);
            } else if (child instanceof ViewGroup) {
                applyTextStyle((ViewGroup) child, typeface, color);
            }
        }
    }
    
    private void loadNextLevel() {
        // With no next level chosen, nothing happens.
        if (nextGame==null) {
            return;
        }
        
        this.level = nextGame;
        foundIds = new HashSet<String>();
        score = 0;
        // The old timer is dropped and gameStarted is cleared, so startTimer builds a fresh
        // countdown only after the new images are shown.
        timer = null;
        gameStarted = false;
        timeLeftMs = getTimeLimitMillis();
        
        imageView1.clearPoints();
        imageView2.clearPoints();
        // The found points and zoom are cleared on both views so the new level starts fitted and
        // unmarked.
        imageView1.resetToFit();
        imageView2.resetToFit();
        
        // The size is reset so that onImageTap reads the new level's bitmap size on its first tap.
        imageHeight = -1;
        imageWidth = -1;
        
        timerText.clearAnimation();
        updateProgress();
        
        loadLevel();
        
        // nextGame is cleared after loadLevel so that the next end screen picks a new level.
        nextGame = null;
    }

    private void onNextImageFailed() {
        hideNextGamePreview();
    }

    private void hideNextGamePreview() {
        nextGameImage.setVisibility(View.GONE);
        playNextButton.setVisibility(View.GONE);
    }

    private void loadNextGameImage(String filePath) {
        try {
            loadImageFileInto(filePath, nextGameImage);        
        } catch (IOException e) {
            onNextImageFailed();
        }
    }

    /**
     * Holds a highlight only while the finger stays down, and up or cancel removes it. Other
     * actions return false and are not consumed.
     */
    private View.OnTouchListener hintTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            final int action = motionEvent.getActionMasked();
            switch (action) {
            case MotionEvent.ACTION_DOWN:
                hintTouched = true;
                // Pick a random leftover difference point and highlight the half-size area around it.
                List<DiffPoint> diffPoints = level.getDiffPoints();
                List<DiffPoint> leftoverDiffPoints = new ArrayList<DiffPoint>();
                for (DiffPoint diffPoint : diffPoints) {
                    if (!foundIds.contains(diffPoint.getId())) {
                        leftoverDiffPoints.add(diffPoint);
                    }
                }
                if (leftoverDiffPoints.size() > 0) {
                    // Math.random() is below 1, so the index always falls within the list.
                    int diffToShowIndex = (int)(Math.random() * leftoverDiffPoints.size());
                    DiffPoint diffToShow = leftoverDiffPoints.get(diffToShowIndex);
                    float pointX = diffToShow.getX();
                    // Each coordinate chooses the start of a half-size band: below 0.35 starts at
                    // 0, below 0.65 at 0.25, and otherwise at 0.5. For example, a point at (0.7,
                    // 0.4) highlights x from 0.5 to 1.0 and y from 0.25 to 0.75, which always
                    // contains the point.
                    float minX = pointX < 0.35f ? 0.0f : (pointX < 0.65f ? 0.25f : 0.5f);
                    float pointY = diffToShow.getY();
                    float minY = pointY < 0.35f ? 0.0f : (pointY < 0.65f ? 0.25f : 0.5f);
                    float side = 0.5f;
                    imageView1.setHighlightRect(minX, minY, minX + side, minY + side);
                    imageView2.setHighlightRect(minX, minY, minX + side, minY + side);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Stop highlighting points.
                imageView1.clearHighlight();
                imageView2.clearHighlight();
                return true;
            }
            return false;
        }
    };
}
