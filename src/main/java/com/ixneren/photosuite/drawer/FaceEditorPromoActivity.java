/*
 * Plays a looping animated promo for another app and offers a download dialog for it, closing
 * itself with RESULT_OK once that app's package is installed. onCreate wires the buttons and picks
 * the referrer source, then waits for the player's first layout to build the timeline and start
 * playback. buildScript chains seven section builders: each receives the absolute start time, adds
 * timed layers to the shared TimelineBuilder and returns its own length, so the next section
 * starts right after it. The outro builder also records the button highlight window in fields,
 * which onDrawFrame compares against the playhead on every frame.
 */
package com.ixneren.photosuite.drawer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.ReferrerSources.ReferrerSource;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.TriangleWaveInterpolator;
import com.ixneren.common.android.video.BitmapLayer;
import com.ixneren.common.android.video.MoviePlayerView;
import com.ixneren.common.android.video.TextBitmapSource;
import com.ixneren.common.android.video.TimelineBuilder;
import com.ixneren.photosuite.res.R;

public class FaceEditorPromoActivity extends Activity implements MoviePlayerView.OnDrawFrameListener, MoviePlayerView.OnPlayStateChangeListener{

	/**
	 * The package whose installation ends the activity in onResume and that the download dialog
	 * targets.
	 */
	private static final IxnerenAppInfo appInfo = IxnerenAppInfo.FACE_EDITOR;
	private View downloadButton;
	private MoviePlayerView moviePlayer;
	/**
	 * Absolute timeline window, end exclusive, in which the download button is highlighted;
	 * addOutroSection sets it during buildScript, and until then both are zero so no frame falls
	 * inside it.
	 */
	private int highlightStart;
	private int highlightEnd;
	/**
	 * Last applied highlight state, so the background is swapped only when the state changes
	 * rather than on every frame.
	 */
	private boolean buttonHighlighted = false;
	private ReferrerSource source;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photosuite_activity_face_editor_promo);
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Without a "source" extra the drawer stays the referrer source handed to the download
		// dialog.
		source= ReferrerSource.PHOTOSUITE_DRAWER;
		if (getIntent()!=null && getIntent().hasExtra("source")){
			source = ReferrerSource.fromKey(getIntent().getStringExtra("source"));
		}

		downloadButton = findViewById(R.id.download);
		downloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDownloadPage();
			}
		});



		moviePlayer = (MoviePlayerView) findViewById(R.id.movie_player);
		moviePlayer.setBackgroundColor(0);
		moviePlayer.setOnPlayStateChangeListener(this);
		moviePlayer.setOnDrawFrameListener(this);
		moviePlayer.setPauseEnabled(false);
		moviePlayer.setShowTimeLine(false);
		// The script is built on the first global layout; the listener removes itself first so
		// later layout passes don't rebuild and restart the movie.
		moviePlayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		       @Override
				public void onGlobalLayout() {
		    	   moviePlayer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		    	   buildScript();
		    	   moviePlayer.restart();
		       }
		});

	}

	@Override
	public void onResume(){
		super.onResume();
		// Coming back with the app installed closes the promo with RESULT_OK; otherwise playback
		// starts again from the beginning.
		if (AlertUtils.isPackageInstalled(this, appInfo.getPackageName())){
			setResult(Activity.RESULT_OK);
			finish();
		}else{
			moviePlayer.pause();
			moviePlayer.restart();
		}
	}

	@Override
	protected void onPause(){
		super.onPause();
		moviePlayer.pause();
	}

	@Override
	public void onStart(){
		super.onStart();
		AnalyticsProvider.getAnalytics().startSession(this);
	}

	@Override
	protected void onStop(){
		super.onStop();
		AnalyticsProvider.getAnalytics().endSession(this);
	}

	private void openDownloadPage(){
		AlertUtils.showDownloadDialog(this, source, appInfo.getPackageName());
	}

	@Override
	public void onFinish(MoviePlayerView moviePlayerView) {
		// Restarting whenever playback finishes makes the promo loop.
		moviePlayer.restart();
	}

	@Override
	public void onDrawFrame(MoviePlayerView moviePlayerView, int timeLineMs) {
		// Worked example: the outro starts at 22600 ms, so the window is 23600 <= t < 24600, from
		// 500 ms before the arrow wiggle until it ends.
		boolean shouldHighlightButton = timeLineMs >= highlightStart && timeLineMs < highlightEnd;
		if (shouldHighlightButton != buttonHighlighted){
			buttonHighlighted=shouldHighlightButton;
			downloadButton.setBackgroundResource(buttonHighlighted?R.drawable.photosuite_background_promo_button_hilighted:R.drawable.photosuite_background_promo_button);
		}
	}

	/**
	 * Section starts accumulate from the returned lengths 2000, 1600, 6000, 7000, 3500, 2500 and
	 * 3000 ms, so the outro begins at 22600 ms and one loop lasts 25600 ms.
	 */
	private void buildScript(){
		TimelineBuilder tb = new TimelineBuilder();

		int startMs=0;
		startMs += addIntroAnimations(tb, startMs);
		startMs += addFirstImageSection(tb, startMs);
		startMs += addTapDemoSection(tb, startMs);
		startMs += addPressSequenceSection(tb, startMs);
		startMs += addHandTapSection(tb, startMs);
		startMs += addImageCrossfadeSection(tb, startMs);
		startMs += addOutroSection(tb, startMs);

		moviePlayer.setScript(tb);
	}



	/**
	 * Two title texts hold still and then fly off upward together; returns 2000 ms. The name
	 * appears at 400 ms (four tenths of animTimeMs), holds until 1400 and rises from y .55 to -.3
	 * over 600 ms, ending exactly at 2000.
	 */
	private int addIntroAnimations(TimelineBuilder tb, int startMs) {
		BitmapLayer bl;
		int animTimeMs = 1000;
		int moveTimeMs = 600;
		TextBitmapSource textSource = new TextBitmapSource(getResources().getString(R.string.fe_name), 1,0.12f);
		textSource.setTextSizeRatio(.07f);
		textSource.setBackgroundColor(Color.BLACK);

		startMs=startMs+animTimeMs*4/10;
		bl = tb.addProvider(textSource, startMs, animTimeMs);
		bl.setScale(1);
		bl.setPosition(.5f, .55f);
		startMs=startMs+animTimeMs;
		bl = tb.addProvider(textSource, startMs, moveTimeMs);
		bl.setScale(1);
		bl.setPositionAnimationEased(.5f, .55f, .5f, -.3f, new AccelerateInterpolator());


		textSource = new TextBitmapSource(getResources().getString(R.string.try_our_new_app),0.8f,0.14f);
		textSource.setTextSizeRatio(.07f);
		textSource.setBackgroundColor(Color.BLACK);
		// startMs has already advanced to 1400, so subtracting animTimeMs gives this text the same
		// 400–1400 hold as the name, followed by its own fly-off at 1400–2000.
		bl = tb.addProvider(textSource, startMs-animTimeMs, animTimeMs);
		bl.setScale(1);
		bl.setPosition(.5f, .25f);
		bl = tb.addProvider(textSource, startMs, moveTimeMs);
		bl.setScale(1);
		bl.setPositionAnimationEased(.5f, .25f, .5f, -.55f, new AccelerateInterpolator());
		return animTimeMs*2;
	}

	/**
	 * Fades the first image in over 1200 ms, then holds it for 400 ms while the toolbar slides up
	 * from below.
	 */
	private int addFirstImageSection(TimelineBuilder tb, int startMs) {
		BitmapLayer bl;//animation of first bg
		int imageAnimMs = 1200;

		bl = tb.addResource(R.drawable.photosuite_fe_promo_img1, startMs, imageAnimMs);
		bl.setScale(1);
		bl.setPosition(.5f, .5f);
		bl.setAlphaAnimation(0f, 1f);


		startMs+=imageAnimMs;
		imageAnimMs=400;

		//first image, static
		bl = tb.addResource(R.drawable.photosuite_fe_promo_img1, startMs, imageAnimMs);
		bl.setScale(1);
		bl.setPosition(.5f, .5f);

		//toolbar
		bl = tb.addResource(R.drawable.photosuite_fe_promo_toolbar, startMs, imageAnimMs);
		bl.setScale(2);
		bl.setPositionAnimationEased(1.f,1.0625f, 1, 1-.0625f, new DecelerateInterpolator());
		// imageAnimMs is 400 by now, so 4 × 400 = 1600 matches the 1200 ms fade plus the 400 ms
		// hold; changing either duration means updating this return.
		return imageAnimMs*4;
	}
	/**
	 * Shows a hand tapping twice on the first image and then switches to the second image, with
	 * the toolbar docked, inside a fixed 6000 ms section. Offsets: hand 600–1600, presses
	 * 1600–1900 and 2300–2600, second image fades in 2600–3100 and holds 3100–3900.
	 */
	private int addTapDemoSection(TimelineBuilder tb, int startMs) {
		BitmapLayer bl;
		int imageAnimMs = 6000;
		// Anchors the layers that span the whole section; the first image below stays visible
		// wherever no second-image layer is scheduled, such as the 3900–4400 gap left by the loop.
		int sectionStartMs = startMs;

		//first image
		bl = tb.addResource(R.drawable.photosuite_fe_promo_img1, startMs, imageAnimMs);
		bl.setScale(1);
		bl.setPosition(.5f, .5f);


		int duration=500;
		// The hand waits 100 + 500 ms, matching the ripple further down that starts at +100 and
		// lasts duration.
		startMs=startMs+100;
		startMs+=duration;

		//First hand AKA double tap
		bl = tb.addResource(R.drawable.photosuite_promo_hand, startMs, 1000);
		bl.setScale(0.15f);
		bl.setPositionAnimationEased(.5f, 1.3f, .48f, .5f, new DecelerateInterpolator());
		bl.setAlpha(0.6f);
		startMs+=1000;
		//First click
		bl = tb.addResource(R.drawable.photosuite_promo_press, startMs, 300);
		// The press sprite moves from where the hand ended to where the second hand starts,
		// keeping the pointer path continuous.
		bl.setPositionAnimation(.48f, .5f, 0.5f , .48f);
		bl.setScale(0.15f);

		//second hand
		startMs+=300;
		bl = tb.addResource(R.drawable.photosuite_promo_hand, startMs, 400);
		bl.setScale(0.15f);
		bl.setPositionAnimation(0.5f , .48f , .36f , 0.51f );
		bl.setAlpha(0.6f);

		//second click
		startMs+=400;
		bl = tb.addResource(R.drawable.photosuite_promo_press, startMs, 300);
		bl.setPositionAnimation(.36f , 0.51f , 0.34500003f , 0.48999998f);
		bl.setScale(0.15f);


		//second image
		startMs+=300;
		imageAnimMs=500;
		bl = tb.addResource(R.drawable.photosuite_fe_promo_img2, startMs, imageAnimMs);
		bl.setScale(1);
		bl.setPosition(.5f, .5f);
		bl.setAlphaAnimation(0f, 1);

		//keep that image for a while to look like we're waiting
		startMs+=imageAnimMs;
		imageAnimMs=800;
		bl = tb.addResource(R.drawable.photosuite_fe_promo_img2, startMs, imageAnimMs);
		bl.setScale(1);
		bl.setPosition(.5f, .5f);

		startMs+=imageAnimMs;
		// Runs once: adds a second-image layer at 4400–5200 and leaves startMs at 4900.
		for (int i=0;i<1; i++){
			startMs+=500;
			bl = tb.addResource(R.drawable.photosuite_fe_promo_img2, startMs, imageAnimMs);
			bl.setScale(1);
			bl.setPosition(.5f, .5f);


			startMs+=500;
		}

		// Fills from 4900 to the 6000 ms section end (1100 ms here); the earlier steps must finish
		// before 6000, otherwise this duration is zero or negative.
		bl = tb.addResource(R.drawable.photosuite_fe_promo_img2, startMs, 6000-(startMs-sectionStartMs));
		bl.setScale(1);
		bl.setPosition(.5f, .5f);





		//toolbar
		bl = tb.addResource(R.drawable.photosuite_fe_promo_toolbar, sectionStartMs, 6000);
		bl.setScale(2);
		bl.setPosition(1.f,1.f-.0625f);

		//ripple
		bl = tb.addResource(R.drawable.photosuite_promo_ripple, sectionStartMs+100, duration);
		bl.setScaleAnimation(.07f, .24f);
		bl.setAlphaAnimation(.8f, .3f);
		bl.setPosition(0.57f,1.f-.0625f);
		return 6000;

	}

	/**
	 * Zooms the second image to 1.8×, drags a pressing hand through seven strokes, swaps to the
	 * third image and zooms back out within 7000 ms while the toolbar jumps left.
	 */
	private int addPressSequenceSection(TimelineBuilder tb, int startMs) {
		BitmapLayer bl;
		int duration;
		int sectionStartMs = startMs;

		bl = tb.addResource(R.drawable.photosuite_fe_promo_img2, startMs, 600);
		bl.setScaleAnimation(1f, 1.8f);
		bl.setPosition(0.5f, 0.5f);

		bl = tb.addResource(R.drawable.photosuite_fe_promo_img2, startMs+600, 7000-600);
		bl.setScale(1.8f);
		bl.setPosition(0.5f, 0.5f);


		int pauseAfterFirstAnim = 300;
		startMs+=pauseAfterFirstAnim;
		//hand
		duration=800;
		// The hand enters at offset 1800 (300 + 1000 + 500) and lands at (0.3, 0.46) by 2600.
		startMs+=1000+500;
		bl = tb.addResource(R.drawable.photosuite_promo_hand, startMs, duration);
		bl.setScale(0.15f);
		bl.setPositionAnimationEased(.5f, 1.3f, .3f, .46f, new DecelerateInterpolator());
		bl.setAlpha(0.6f);

		// Per-stroke offsets; dx and dy must have the same length because the loop checks only dx.
		// Seven 200 ms strokes run 2600–4000 and end near (0.285, 0.458).
		float[]dx = {.07f, .07f, .07f, -.05f, -.055f, -.06f, -.06f  };
		float[]dy = {-.008f, -.01f, -.014f, .06f, .03f, -0.01f, -.05f  };

		startMs+=duration;
		float px = 0.3f,py = .46f;
		for (int i=0;i<dx.length; i++){
			bl = tb.addResource(R.drawable.photosuite_promo_press, startMs, 200);
			// Each stroke starts where the previous one ended, because px and py are advanced only
			// after it is added.
			bl.setPositionAnimation(px,py,px+dx[i],py+dy[i]);
			bl.setScale(0.15f);
			px+=dx[i];
			py+=dy[i];
			startMs+=200;
		}

		//img3
		bl = tb.addResource(R.drawable.photosuite_fe_promo_img3, startMs, 500);
		bl.setScale(1.8f);
		bl.setPosition(0.5f, 0.5f);
		bl.setAlphaAnimation(0f, 1f);


		int imageAnimMs=800;
		startMs+=500;
		bl = tb.addResource(R.drawable.photosuite_fe_promo_img3, startMs, imageAnimMs);
		bl.setScale(1.8f);
		bl.setPosition(0.5f, 0.5f);

		startMs+=imageAnimMs;
		// Runs once: the third image shows 5800–6600 and startMs ends at 6300, so 5300–5800 shows
		// only the section-long second-image layer.
		for (int i=0;i<1; i++){
			startMs+=500;
			bl = tb.addResource(R.drawable.photosuite_fe_promo_img3, startMs, 800);
			bl.setScale(1.8f);
			bl.setPosition(0.5f, 0.5f);
			startMs+=500;
		}

		// Zooms from 1.8 back to 1 over the remaining 700 ms (6300–7000), overlapping the static
		// 1.8× layer until 6600.
		bl = tb.addResource(R.drawable.photosuite_fe_promo_img3, startMs, 7000-(startMs-sectionStartMs));
		bl.setScaleAnimation(1.8f,1f);
		bl.setPosition(0.5f, 0.5f);

		int jumpTime=300;
		// The toolbar x jumps from 1 to .25 in 300 ms and holds there; the next two sections keep
		// it at .25 (written 1 - .75).
		bl = tb.addResource(R.drawable.photosuite_fe_promo_toolbar, sectionStartMs, jumpTime);
		bl.setScale(2);
		bl.setPositionAnimation(1.f,1.f-.0625f,.25f, 1.f-.0625f);

		bl = tb.addResource(R.drawable.photosuite_fe_promo_toolbar, sectionStartMs+jumpTime, 7000-jumpTime);
		bl.setScale(2);
		bl.setPosition(.25f, 1.f-.0625f);


		bl = tb.addResource(R.drawable.photosuite_promo_ripple, sectionStartMs+1000, 500);
		bl.setScaleAnimation(.07f, .24f);
		bl.setAlphaAnimation(.8f, .3f);
		bl.setPosition(0.32f, 1.f-.0625f);

		return 7000;
	}

	/**
	 * A hand drags across the third image in five strokes, then the fourth image fades in; 3500 ms
	 * section. Offsets: hand enters 700–1500, strokes 1500–2500, fade 2500–3000, hold 3000–3500.
	 */
	private int addHandTapSection(TimelineBuilder tb, int startMs) {
		BitmapLayer bl;
		int duration;
		int sectionStartMs = startMs;

		int imageAnimMs = 3500;

		bl = tb.addResource(R.drawable.photosuite_fe_promo_img3, startMs, imageAnimMs);
		bl.setScale(1);
		bl.setPosition(.5f, .5f);


		duration=500;
		startMs=startMs+200;
		startMs+=duration;


		//hand
		bl = tb.addResource(R.drawable.photosuite_promo_hand, startMs, 800);
		bl.setScale(0.15f);
		bl.setPositionAnimationEased(.5f, 1.3f, .3f, .42f, new DecelerateInterpolator());
		bl.setAlpha(0.6f);
		startMs+=800;

		float[]dx = {.03f, .033f, .07f, .035f, .04f };
		float[]dy = {.005f, -.013f, -.02f, .007f, -.01f };

		float px = 0.3f,py = .42f;
		for (int i=0;i<dx.length; i++){
			//click, the third step shows the hand instead
			if (i==2){
				bl = tb.addResource(R.drawable.photosuite_promo_hand, startMs, 200);
				bl.setAlpha(0.6f);
			}else {
				bl = tb.addResource(R.drawable.photosuite_promo_press, startMs, 200);
			}
			bl.setPositionAnimation(px, py, px + dx[i], py + dy[i]);
			bl.setScale(0.15f);
			px+=dx[i];
			py+=dy[i];
			startMs+=200;
		}


		bl = tb.addResource(R.drawable.photosuite_fe_promo_img4, startMs, 500);
		bl.setScale(1);
		bl.setPosition(.5f, .5f);
		bl.setAlphaAnimation(0, 1);

		startMs+=500;

		// imageAnimMs - 3000 leaves 500 ms, holding the fourth image to the section end.
		bl = tb.addResource(R.drawable.photosuite_fe_promo_img4, startMs, imageAnimMs-(startMs-sectionStartMs));
		bl.setScale(1);
		bl.setPosition(.5f, .5f);



		//toolbar
		bl = tb.addResource(R.drawable.photosuite_fe_promo_toolbar, sectionStartMs, 3500);
		bl.setScale(2);
		bl.setPosition(1.f-.75f,1.f-.0625f);


		// Ripple at offset 200 for 500 ms lines up with the 200 + 500 wait before the hand enters.
		bl = tb.addResource(R.drawable.photosuite_promo_ripple, sectionStartMs+200, duration);
		bl.setScaleAnimation(.07f, .24f);
		bl.setAlphaAnimation(.8f, .3f);
		bl.setPosition(0.5f, 1.f-.0625f);

		return 3500;

	}

	/**
	 * Flashes the first image over the fourth at offsets 600–1200 and 1800–2400 while the toolbar
	 * slides off the bottom; returns 2500 ms.
	 */
	private int addImageCrossfadeSection(TimelineBuilder tb, int startMs) {
		BitmapLayer bl;
		int imageAnimMs = 2500;

		bl = tb.addResource(R.drawable.photosuite_fe_promo_img4, startMs, imageAnimMs);
		bl.setScale(1);
		bl.setPosition(.5f, .5f);

		int fadeTime=600;
		startMs+=600;

		bl = tb.addResource(R.drawable.photosuite_fe_promo_img1, startMs, fadeTime);
		bl.setScale(1);
		bl.setPosition(.5f, .5f);

		startMs+=1200;

		bl = tb.addResource(R.drawable.photosuite_fe_promo_img1, startMs, fadeTime);
		bl.setScale(1);
		bl.setPosition(.5f, .5f);

		//toolbar
		bl = tb.addResource(R.drawable.photosuite_fe_promo_toolbar, startMs-1800, fadeTime*2);
		bl.setScale(2);
		bl.setPositionAnimation(1.f-.75f,1.f-.0625f, 1f-.75f, 1.f+.1875f);

		return imageAnimMs;
	}

	/**
	 * Dims the fourth image, spins the icon in, fades in the name, slides in the "free" badge and
	 * points an arrow at the download button over 3000 ms. Offsets: black fades in 0–1000 then
	 * holds at .6; the icon grows .1→.3 with three turns 0–1200, turns once more 1200–1600, then
	 * holds.
	 */
	private int addOutroSection(TimelineBuilder tb, int startMs) {
		BitmapLayer bl;
		int duration = 3000;
		float iconTop=.35f;

		bl = tb.addResource(R.drawable.photosuite_fe_promo_img4, startMs, duration);
		bl.setScale(1);
		bl.setPosition(.5f, .5f);


		//black rect
		bl = tb.addResource(R.drawable.photosuite_fe_promo_black, startMs, 1000);
		bl.setScale(1);
		bl.setPosition(.5f, .5f);
		bl.setAlphaAnimation(0, .6f);

		//rect
		bl = tb.addResource(R.drawable.photosuite_fe_promo_black, startMs+1000, 2000);
		bl.setScale(1);
		bl.setPosition(.5f, .5f);
		bl.setAlpha(.6f);

		//icon
		bl = tb.addResource(R.drawable.photosuite_fe_promo_icon, startMs, 1200);
		bl.setScaleAnimation(.1f, .3f);
		bl.setAlphaAnimation(0,1);
		bl.setPosition(.5f,iconTop);
		bl.setRotationAnimation(0, 360*3);

		startMs+=1200;
		bl = tb.addResource(R.drawable.photosuite_fe_promo_icon, startMs, 400);
		bl.setRotationAnimation(0, 360);
		bl.setScale(.3f);
		bl.setPosition(.5f,iconTop);

		bl = tb.addResource(R.drawable.photosuite_fe_promo_icon, startMs+400, 1400);
		bl.setScale(.3f);
		bl.setPosition(.5f,iconTop);

		//title1
		TextBitmapSource textSource = new TextBitmapSource(getResources().getString(R.string.fe_name), 1,0.12f);
		textSource.setTextSizeRatio(.07f);
		textSource.setBackgroundColor(Color.TRANSPARENT);

		// startMs is 1200 past the section start here, so the name fades in from the section
		// start.
		bl = tb.addProvider(textSource, startMs-1200, 1200);
		bl.setScale(1);
		bl.setPosition(.5f,.55f);
		bl.setAlphaAnimation(0,1);

		bl = tb.addProvider(textSource, startMs, 1800);
		bl.setScale(1);
		bl.setPosition(.5f,.55f);


		//free
		textSource = new TextBitmapSource(getResources().getString(R.string.free), 0.4f, .12f);
		textSource.setTextSizeRatio(.1f);
		textSource.setBackgroundColor(0xffba1ca9);

		bl = tb.addProvider(textSource, startMs-1200, 1200);
		bl.setScale(.4f);
		bl.setPositionAnimationEased(1.5f,.7f,.5f,.7f, new DecelerateInterpolator());

		bl = tb.addProvider(textSource, startMs, 1800);
		bl.setPosition(.5f,.7f);
		bl.setScale(.4f);

		//arrow, starts with the section
		int arrowDuration = (int) (2500*.6f);
		// arrowDuration is 1500 ms; rewinding to the section start, the arrow fades in 0–1500,
		// wiggles 1500–2000 and holds 2000–3000.
		startMs = startMs-1200;
		bl = tb.addResource(R.drawable.photosuite_promo_arrow, startMs, arrowDuration);
		bl.setScale(.15f);
		bl.setPosition(.7f, .88f);
		bl.setAlphaAnimation(0, 1);
		startMs = startMs+arrowDuration;
		// Highlight covers offsets 1000–2000: from 500 ms before the wiggle until it ends.
		highlightStart =startMs-500;
		highlightEnd = highlightStart+500+500;

		TriangleWaveInterpolator wave = new TriangleWaveInterpolator(3);
		bl = tb.addResource(R.drawable.photosuite_promo_arrow, startMs, 500);
		bl.setScale(.15f);
		bl.setPositionAnimationEased(.7f, .88f , .74f, .92f, wave);
		bl.setRotationAnimationEased(0, 20, wave);

		startMs = startMs+500;
		// 3000 - 1500 - 500 = 1000 ms holds the arrow until the section ends.
		bl = tb.addResource(R.drawable.photosuite_promo_arrow, startMs, duration-arrowDuration-500);
		bl.setScale(.15f);
		bl.setPosition(.7f, .88f);


		return duration;
	}


	/**
	 * Only onFinish and onDrawFrame act; the remaining player callbacks are empty.
	 */
	@Override
	public void onStart2(MoviePlayerView moviePlayerView) {
	}

	@Override
	public void onPause2(MoviePlayerView moviePlayerView, int timeLineMs) {
	}

	@Override
	public void onResume2(MoviePlayerView moviePlayerView) {
	}

	@Override
	public void onSeek(MoviePlayerView moviePlayerView, int timeLineMs){

	}
}
