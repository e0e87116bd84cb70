/*
 * Shows a looping promotional animation for another app, with a download button that lights up at
 * a set moment. onCreate wires the cancel and download buttons and reads the referrer source from
 * the intent. It waits for the movie player's first layout before calling buildScript, which
 * chains seven scene builders; each adds layers to a TimelineBuilder at a running millisecond
 * offset and returns its own length. The player calls onDrawFrame on each frame, which toggles the
 * button highlight inside a window the title scene computes, and calls onFinish, which restarts
 * the movie so it loops. On each resume the screen closes with RESULT_OK if the promoted package
 * is already installed.
 */
package com.ixneren.photosuite.drawer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.ReferrerSources.ReferrerSource;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.TriangleWaveInterpolator;
import com.ixneren.common.android.video.BitmapLayer;
import com.ixneren.common.android.video.MoviePlayerView;
import com.ixneren.common.android.video.TextBitmapSource;
import com.ixneren.common.android.video.TimelineBuilder;
import com.ixneren.photosuite.lib.R;

public class FaceChanger2PromoActivity extends Activity implements MoviePlayerView.OnDrawFrameListener, MoviePlayerView.OnPlayStateChangeListener {
	/**
	 * Its package name is what onResume checks for installation and what the download dialog
	 * receives.
	 */
	public static final IxnerenAppInfo appInfo = IxnerenAppInfo.FACE_CHANGER2;
	
	/**
	 * Defaults to the drawer in onCreate, and an intent extra named "source" replaces it. It is
	 * logged on each onStart and passed to the download dialog.
	 */
	private ReferrerSource source;
	
	private MoviePlayerView moviePlayer;
	private View promoButton;
	/**
	 * Tracks which background the download button has now, so onDrawFrame calls
	 * setBackgroundResource only when the state flips, not on every frame.
	 */
	private boolean highlighted = false;
	
	/**
	 * Half-open window [highlightStart, highlightEnd) in movie milliseconds, set by addTitleScene.
	 * Both stay 0 until buildScript runs, so no frame is highlighted before then.
	 */
	private int highlightStart;
	private int highlightEnd;
	/**
	 * Created on the first buildScript and reused by later builds. Holds one 48x48 solid bitmap
	 * per palette entry, in palette order.
	 */
	private Bitmap[] swatches = null;
	/**
	 * Solid 48x48 backdrop drawn at scale 1.0; it opens the intro and rises back up at the end of
	 * the title scene.
	 */
	private Bitmap blankBitmap;
	
	public static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
	public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
	
	/**
	 * Swatch colours. Entry 0 also serves as the background of the "free" label in addTitleScene.
	 */
	private static final int[] palette = {	0xff5e6db5,
											0xff23a1cd, 
											0xff9bbe6b, 
											0xfffcb91b, 
											0xfff07e4c 
	};
	

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photosuite_activity_face_changer_2_promo);

		final Activity activity = this;
		
        View cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				activity.finish();
			}
		});

        source = ReferrerSource.PHOTOSUITE_DRAWER;
        if (getIntent() != null && getIntent().hasExtra("source")) {
        	source = ReferrerSource.fromKey(getIntent().getStringExtra("source"));
        }
        
        promoButton = findViewById(R.id.download);
    	promoButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AnalyticsProvider.getAnalytics().logEvent("FaceChanger2PromoScreen_Download_Click");
				startDownload();
			}
		});
        
        moviePlayer = (MoviePlayerView) findViewById(R.id.movie_player);
        
        moviePlayer.setBackgroundColor(0);
        moviePlayer.setOnPlayStateChangeListener(this);
        moviePlayer.setOnDrawFrameListener(this);
        moviePlayer.setPauseEnabled(false);
        moviePlayer.setShowTimeLine(false);
        
        
    	// The script is built only after the player has been laid out. The listener removes itself
    	// first, so later layout passes neither rebuild the timeline nor restart playback.
    	ViewTreeObserver vto = moviePlayer.getViewTreeObserver();
    	
    	OnGlobalLayoutListener layoutListener = new OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				moviePlayer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				buildScript();
				moviePlayer.restart();
			}
		};
		vto.addOnGlobalLayoutListener(layoutListener);
        
    }
    
    @Override
    public void onResume() {
    	super.onResume();
		// Checked on every resume, not only at creation, so coming back after installing the app
		// closes this screen with RESULT_OK. The early return skips restarting the player for an
		// activity that is finishing.
		if (AlertUtils.isPackageInstalled(this, appInfo.getPackageName())) {
			setResult(RESULT_OK);
			this.finish();
			return;
		}
		// Pausing before restart makes every return to the screen play the promo from its start.
		moviePlayer.pause();
    	moviePlayer.restart();
    }
    
    @Override
	protected void onPause() {
		super.onPause();
		moviePlayer.pause();
	}
    
    @Override
    public void onStart() {
    	super.onStart();
    	// This is paired with endSession in onStop.
    	AnalyticsProvider.getAnalytics().startSession(this);
    	// Logs the referrer once per start, not once per creation.
    	AnalyticsProvider.getAnalytics().logEvent("FaceChanger2PromoScreen_Source", new String[]{source.getKey()});
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
        AnalyticsProvider.getAnalytics().endSession(this);
    }
    
    
    /**
     * Opens the shared download dialog with the referrer and target package; a finished install is
     * then caught by the check in onResume.
     */
    private void startDownload() {
		AlertUtils.showDownloadDialog(this, source, appInfo.getPackageName());
    }


	/**
	 * The player's pause, resume, start and seek callbacks need no handling here; only finish and
	 * draw-frame events drive this screen.
	 */
	@Override
	public void onPause2(MoviePlayerView moviePlayerView, int timePointMs) {
	}


	@Override
	public void onResume2(MoviePlayerView moviePlayerView) {
	}


	@Override
	public void onStart2(MoviePlayerView moviePlayerView) {
	}


	@Override
	public void onFinish(MoviePlayerView moviePlayerView) {
		// Restarting on finish makes the movie play again from zero each time it ends.
		moviePlayer.restart();
	}


	@Override
	public void onSeek(MoviePlayerView moviePlayerView, int timePointMs) {
	}


	@Override
	public void onDrawFrame(MoviePlayerView moviePlayerView, int timePointMs) {
		// With the scene lengths below, the window is [21000, 22000). The title scene starts at
		// 19400 ms and arrowDelay is 2100, so the button lights 500 ms before the arrow starts to
		// wiggle and goes dark when the wiggle ends.
		boolean shouldHighlight = timePointMs >= highlightStart && timePointMs < highlightEnd;
		  
		if (shouldHighlight != highlighted) {
			highlighted = shouldHighlight;
			promoButton.setBackgroundResource(highlighted ? R.drawable.photosuite_background_promo_button_hilighted : R.drawable.photosuite_background_promo_button);
		}
	}
	
	
	private void buildScript() {
		
		if (swatches == null) {
			blankBitmap = Bitmap.createBitmap(48, 48, Config.ARGB_8888);
			blankBitmap.eraseColor(0xffa052ab);
			
			swatches = new Bitmap[palette.length];
	    	for (int swatchIndex = 0; swatchIndex < swatches.length; swatchIndex++) {
	    		Bitmap b = Bitmap.createBitmap(48, 48, Config.ARGB_8888);
	    		b.eraseColor(palette[swatchIndex]);
	    		swatches[swatchIndex] = b;
	    	}
		}
    	
		
		TimelineBuilder s = new TimelineBuilder();
		
		
		// Each builder places its layers at currentMs and returns its own length, so the offsets
		// run 0, 2400, 3700, 7300, 9900, 13900 and 19400, for 23400 ms in all. Resizing or
		// reordering a scene shifts every later scene and moves the highlight window.
		int currentMs = 0;
		currentMs += addIntroScene(s, currentMs);
    	currentMs += addImageScene(s, currentMs);
    	currentMs += addFatScene(s, currentMs);
    	currentMs += addEarScene(s, currentMs);
    	currentMs += addCharacterScene(s, currentMs);
    	currentMs += addHelmetScene(s, currentMs);

    	currentMs += addTitleScene(s, currentMs);

    	
    	// Replaces the player's script; the layout listener restarts playback right after.
    	moviePlayer.setScript(s);
	}

	

	/**
	 * Opens on the solid backdrop with the app name and tagline, which hold from 400 to 1800 ms
	 * and then speed off the top over 600 ms while the five swatches drop away. A second backdrop
	 * layer fades out from 2000 to 2400 ms. The returned 2400 is fixed and is not derived from the
	 * layer spans.
	 */
	private int addIntroScene(TimelineBuilder s, int currentMs) {
		int transformTime = 1400;
    	
		BitmapLayer bg = s.addBitmap(blankBitmap, currentMs, 2000);
		bg.setScale(1.0f);
		
		BitmapLayer bgx = s.addBitmap(blankBitmap, currentMs + 2400-400, 400);
		bgx.setScale(1.0f);
		bgx.setAlphaAnimation(1.0f, 0.0f);

		int appearTime = 160;
		
		TextBitmapSource name = new TextBitmapSource(getResources().getString(R.string.fc2_name), 1.0f, 0.12f);
		name.setTextSizeRatio(0.07f);
		name.setBackgroundColor(0);
		
		BitmapLayer n = s.addProvider(name, currentMs + 400, transformTime);
		n.setScale(1.0f);
		n.setPosition(0.5f, 0.55f);
		n = s.addProvider(name, currentMs + 400 + transformTime, 600);
		n.setScale(1.0f);
		n.setPositionAnimationEased(0.5f, 0.55f, 0.5f, -0.3f, accelerateInterpolator);
			
		TextBitmapSource tagline = new TextBitmapSource(getResources().getString(R.string.try_our_new_app), 0.8f, 0.14f);
		tagline.setTextSizeRatio(0.07f);
		tagline.setBackgroundColor(0);
		
		n = s.addProvider(tagline, currentMs + 400, transformTime);
		n.setScale(1.0f);
		n.setPosition(0.5f, 0.25f);
		n = s.addProvider(tagline, currentMs + 400 + transformTime, 600);
		n.setScale(1.0f);
		n.setPositionAnimationEased(0.5f, 0.25f, 0.5f, -0.55f, accelerateInterpolator);
		
			
    	// The 5 in (5 - swatchIndex) and the 6 in the y math assume palette has 5 entries. Swatch 0
    	// leaves last, at 500 ms, from y ≈ 0.667. Swatch 4 leaves first, at 100 ms, from y ≈
    	// 1.333. Each swatch's second layer starts exactly where its first ends.
    	for (int swatchIndex = 0; swatchIndex < palette.length; swatchIndex++) {
    		// For swatch 0, t is currentMs + 500, the resting layer lasts 660 ms and the falling
    		// layer runs from 660 to 1060 ms.
    		int t = currentMs + 0 + (5-swatchIndex) * 100;
    		
    		n = s.addBitmap(swatches[swatchIndex], currentMs, t-currentMs + appearTime);
    		n.setScale(1.0f);
    		float y = 0.5f + (swatchIndex+1)/6f;
    		n.setPosition(0.5f, y);

    		// The target comes out the same for every swatch: 0.5 + (i+1)/6 + (6-i)/6 + 0.02 = 0.5
    		// + 7/6 + 0.02 ≈ 1.687. The swatches start at different heights but all finish on one
    		// line below the view.
    		float yt = y+(6-swatchIndex)/6f+0.02f;
    		n = s.addBitmap(swatches[swatchIndex], t + appearTime, 400);
    		n.setScale(1.0f);
    		n.setPositionAnimationEased(0.5f, y, 0.5f, yt, accelerateInterpolator);
    	}
    	
		
		
		return 2400;
	}

	/**
	 * Lasts 4000 ms. The icon, name and "free" label settle over the first 1200 ms and then hold.
	 * The arrow fades in and wiggles. From 2900 ms the backdrop and swatches rise to rebuild the
	 * intro's first frame. It also sets the highlight window that onDrawFrame reads.
	 */
	private int addTitleScene(TimelineBuilder s, int currentMs) {
		int duration = 4000;
		int transitionDuration = 500;
		int titleDuration = 1200;
		
		BitmapLayer n = s.addResource(R.drawable.photosuite_fc2_promo_icon, currentMs, titleDuration);
    	n.setScaleAnimation(0.1f, 0.3f);
    	n.setAlphaAnimation(0.0f, 1.0f);
    	n.setPosition(0.5f, 0.35f);

    	n = s.addResource(R.drawable.photosuite_fc2_promo_icon, currentMs + titleDuration, duration - titleDuration);
    	n.setScale(0.3f);
    	n.setPosition(0.5f, 0.35f);
    	
    	// Same text, size and position as the intro's name layer: 1.0 by 0.12 at (0.5, 0.55).
    	TextBitmapSource title = new TextBitmapSource(getResources().getString(R.string.fc2_name), 1.0f, 0.12f);
    	title.setTextSizeRatio(0.07f);
    	title.setBackgroundColor(0);
    	n = s.addProvider(title, currentMs, titleDuration);
    	n.setScale(1.0f);
    	n.setPosition(0.5f, 0.55f);
    	n.setAlphaAnimation(0.0f, 1.0f);
    	n = s.addProvider(title, currentMs + titleDuration, duration - titleDuration);
    	n.setScale(1.0f);
    	n.setPosition(0.5f, 0.55f);

    	TextBitmapSource free = new TextBitmapSource(getResources().getString(R.string.free), 0.4f, 0.12f);
    	free.setTextSizeRatio(0.1f);
    	free.setBackgroundColor(0xff5e6db5);
    	n = s.addProvider(free, currentMs, titleDuration);
    	n.setScale(0.4f);
    	n.setPositionAnimationEased(1.5f, 0.7f, 0.5f, 0.7f, new DecelerateInterpolator());
    	n = s.addProvider(free, currentMs + titleDuration, duration - titleDuration);
    	n.setScale(0.4f);
    	n.setPosition(0.5f, 0.7f);
	
		// (int)(3500 * 0.6f) = 2100, so the arrow fades in from 0 to 2100 ms, wiggles from 2100 to
		// 2600 ms and holds until 4000 ms.
		int arrowDelay = (int) ((duration - transitionDuration) * 0.6f);

		n = s.addResource(R.drawable.photosuite_promo_arrow, currentMs, arrowDelay);
    	n.setScale(0.15f);
    	n.setPosition(0.7f, 0.88f);
    	n.setAlphaAnimation(0.0f, 1.0f);

		int hilightDuration = 500;
    	
		// Starts 500 ms before the wiggle and spans transitionDuration + hilightDuration = 1000
		// ms, so it ends exactly when the wiggle ends.
		highlightStart = currentMs + arrowDelay - 500;
		highlightEnd = highlightStart + transitionDuration + hilightDuration;
    	
    	n = s.addResource(R.drawable.photosuite_promo_arrow, currentMs + arrowDelay, hilightDuration);
    	n.setScale(0.15f);
    	// Position and rotation share one triangle-wave interpolator, so the nudge toward (0.74,
    	// 0.92) and the 20-degree tilt move in step.
    	TriangleWaveInterpolator triangleWave = new TriangleWaveInterpolator(3);
    	n.setPositionAnimationEased(0.7f, 0.88f, 0.74f, 0.92f, triangleWave);
    	n.setRotationAnimationEased(0.0f, 20f, triangleWave);
    	
    	n = s.addResource(R.drawable.photosuite_promo_arrow, currentMs + arrowDelay + hilightDuration, duration - arrowDelay - hilightDuration);
    	n.setScale(0.15f);
    	n.setPosition(0.7f, 0.88f);

		// Starts at 2900 ms and lasts 1100 ms, so it ends with the scene. It rises from y 1.5 to
		// 0.5 while the swatches climb, and swatch 0 starts 100 ms after it.
		BitmapLayer bg = s.addBitmap(blankBitmap, currentMs + duration - transitionDuration - 6*100, 100*6+transitionDuration);
		bg.setScale(1.0f);
		bg.setPositionAnimationEased(0.5f, 1.5f, 0.5f, 0.5f, accelerateInterpolator);
		

    	// This mirrors the intro's swatch loop. Each swatch rises from below to the same resting y
    	// the intro uses, 0.5 + (swatchIndex + 1) / 6. Each one ends exactly at this scene's end, so
    	// the last frame matches the intro's first frame when the loop restarts.
    	for (int swatchIndex = 0; swatchIndex < swatches.length; swatchIndex++) {
    		int t = currentMs + duration - transitionDuration - (5 - swatchIndex) * 100;
    		
    		n = s.addBitmap(swatches[swatchIndex], t, (5 - swatchIndex) * 100 + transitionDuration);
    		n.setScale(1.0f);
    		float yt = 0.5f + (swatchIndex+1)/6f;

    		float y = yt + (6-swatchIndex)/6f+0.02f;
    		n.setPositionAnimationEased(0.5f, y, 0.5f, yt, accelerateInterpolator);
    	}
    	
		return duration;
	}

	
	/**
	 * The photo swings about its vertical axis from 90 to 0 degrees over 800 ms, then holds.
	 * Between 500 and 1000 ms the toolbar slides from y 1.0625 up to 0.9375, the row on which
	 * every later scene puts the toolbar and its ripples.
	 */
	private int addImageScene(TimelineBuilder s, int currentMs) {
		int duration = 1300;
		int offset = 500;
		int transitionDuration = 300;
		
		BitmapLayer n = s.addResource(R.drawable.photosuite_fc2_promo_img1, currentMs, 800);
    	n.setScale(1.0f);
    	n.setPosition(0.5f, 0.5f);
    	n.setYRotationAnimation(90, 0);

    	n = s.addResource(R.drawable.photosuite_fc2_promo_img1, currentMs + 800, 500);
    	n.setScale(1.0f);
    	n.setPosition(0.5f, 0.5f);
    	
    	
    	n = s.addResource(R.drawable.photosuite_fc2_promo_toolbar, currentMs + duration - offset - transitionDuration, offset);
    	n.setScale(2.0f);
    	n.setPositionAnimationEased(1.0f, 1.0f +(1/16f), 1.0f, 1.0f -(1/16f), decelerateInterpolator);

    	n = s.addResource(R.drawable.photosuite_fc2_promo_toolbar, currentMs + duration - transitionDuration, transitionDuration);
    	n.setScale(2.0f);
    	n.setPosition(1.0f, 1.0f -(1/16f));
    	

		return duration;
	}
	
	/**
	 * For 3600 ms the photo and toolbar stay still while overlays play a grow-and-shrink run and
	 * then a second run, with a ripple at toolbar x 0.1 for the first 500 ms.
	 */
	private int addFatScene(TimelineBuilder s, int currentMs) {
		int duration = 3600;
		

  
    	BitmapLayer n = s.addResource(R.drawable.photosuite_fc2_promo_img1, currentMs, duration);
    	n.setScale(1.0f);
    	n.setPosition(0.5f, 0.5f);
    	
		
    	
    	int[] fatLayers = {
    			R.drawable.photosuite_fc2_fat_1a,
    			R.drawable.photosuite_fc2_fat_2a,
    			R.drawable.photosuite_fc2_fat_3a,
    			R.drawable.photosuite_fc2_fat_4a,
    			R.drawable.photosuite_fc2_fat_4a,
    			R.drawable.photosuite_fc2_fat_3a,
    			R.drawable.photosuite_fc2_fat_2a,
    			R.drawable.photosuite_fc2_fat_1a
    	};
    	
    	int fatFadeInDuration = 180;
    	// Each overlay lasts two steps, and its alpha runs from 0 to 2.0 over that span, so it
    	// reaches 1.0 after one step, just as the next overlay starts. The last overlay of a run
    	// lasts one step and fades only to 1.0.
    	int fatDuration =  fatFadeInDuration * 2;
		
    	// The 8 overlays start at 500, 680, and so on up to 1760 ms, leaving ct at 1940. fat_1a
    	// then fades out from 1940 to 2120, and after a 180 ms gap the 5 ear overlays start at
    	// 2300 through 3020 ms.
    	int ct = currentMs + 500;
		for (int layer=0; layer<fatLayers.length; layer++) {
	    	boolean last = (layer == fatLayers.length - 1);
	    	n = s.addResource(fatLayers[layer], ct, last ? fatFadeInDuration : fatDuration);
	    	n.setScale(0.75f);
	    	n.setPosition(0.375f, 0.375f);
	    	n.setAlphaAnimation(0.0f, last ? 1.0f : 2.0f);
	    	
	    	ct+=fatFadeInDuration;
    	
		}
		n = s.addResource(R.drawable.photosuite_fc2_fat_1a, ct, fatFadeInDuration);
    	n.setScale(0.75f);
    	n.setPosition(0.375f, 0.375f);
    	n.setAlphaAnimation(1.0f, 0.0f);
    	ct += fatFadeInDuration * 2;
    	
    	
    	int[] earImages = {
    			R.drawable.photosuite_fc2_et_0a,
    			R.drawable.photosuite_fc2_et_1a,
    			R.drawable.photosuite_fc2_et_2a,
    			R.drawable.photosuite_fc2_et_3a,
    			R.drawable.photosuite_fc2_et_4a,
    	};
    	
    	for (int i=0; i<earImages.length; i++) {
    		boolean last = (i == earImages.length -1);
	    	n = s.addResource(earImages[i], ct, last ? fatFadeInDuration : fatDuration);
	    	n.setScale(0.75f);
	    	n.setPosition(0.375f, 0.375f);
	    	n.setAlphaAnimation(0.0f, last ? 1.0f : 2.0f);
	    	ct+=fatFadeInDuration;
    	}

    	// ct has reached 3200 ms, so 3600 - 3200 = 400 and this layer ends with the scene,
    	// carrying et_4a into the ear scene's zoom.
    	n = s.addResource(R.drawable.photosuite_fc2_et_4a, ct, duration - (ct - currentMs));
    	n.setScale(0.75f);
    	n.setPosition(0.375f, 0.375f);



    	
    	
    	//toolbar
    	n = s.addResource(R.drawable.photosuite_fc2_promo_toolbar, currentMs, duration);
    	n.setScale(2.0f);
    	n.setPosition(1.0f, 1.0f -(1/16f));

    	
    	n = s.addResource(R.drawable.photosuite_promo_ripple, currentMs, 500);
    	n.setScaleAnimation(0.07f, 0.24f);
    	n.setAlphaAnimation(0.8f, 0.3f);
    	n.setPosition(0.1f, 1.0f -(1/16f));

		return duration;
	}
	
	/**
	 * Over the first 400 ms the photo zooms 1.5x toward its lower right. Two ear images then
	 * travel in from the toolbar row to their places and hold until 2600 ms.
	 */
	private int addEarScene(TimelineBuilder s, int currentMs) {
		int duration = 2600;

		int ct = currentMs;
		
		int dt = 400;
		
		ct += dt;
    	

    	int earFadeDuration = 250;

    	// Despite its name this is a length: 2600 - 400 = 2200 ms, so layers that start at ct with
    	// this length end exactly at the scene's end.
    	int endTime = duration - (ct - currentMs);

    	BitmapLayer n = s.addResource(R.drawable.photosuite_fc2_promo_img1, currentMs, dt);
    	n.setScaleAnimation(1.0f, 1.5f);
    	n.setPositionAnimation(0.5f, 0.5f, 0.75f, 0.75f);

    	n = s.addResource(R.drawable.photosuite_fc2_promo_img1, ct, endTime);
    	n.setScale(1.0f);
    	n.setPosition(0.75f, 0.75f);
    	
    	n = s.addResource(R.drawable.photosuite_fc2_et_4a, currentMs, dt);
    	n.setScaleAnimation(0.75f, 0.75f*1.5f);
    	// The overlay follows the photo's zoom. A photo point p moves to 0.75 + (p - 0.5) * 1.5,
    	// so 0.375 maps to 0.5625 = 0.75 * 0.75, and the overlay's 0.75 scale grows by the same
    	// 1.5.
    	n.setPositionAnimation(0.375f, 0.375f, 0.75f*0.75f, 0.75f*0.75f);

    	n = s.addResource(R.drawable.photosuite_fc2_et_4a, ct, endTime);
    	n.setScale(0.75f*1.5f);
    	n.setPosition(0.75f*0.75f, 0.75f*0.75f);
    	
    	
    	//ears move in
    	n = s.addResource(R.drawable.photosuite_fc2_ear, ct + earFadeDuration, endTime - earFadeDuration);
    	n.setScaleAnimation(0.15f, 0.2f);
    	n.setPositionAnimationEased(0.4f*0.75f, 1.25f*0.75f, 0.835f, 0.45f, decelerateInterpolator);

    	n = s.addResource(R.drawable.photosuite_fc2_ear, ct + earFadeDuration + dt, endTime - earFadeDuration - dt);
    	n.setScaleAnimation(0.15f, 0.2f);
    	n.setPositionAnimationEased(0.4f*0.75f, 1.25f*0.75f, 0.08f, 0.53f, decelerateInterpolator);
    	n.setRotationAnimation(0, -26);
    	n.setFlipped(true);
    	
    	n = s.addResource(R.drawable.photosuite_fc2_promo_toolbar, currentMs, duration);
    	n.setScale(2.0f);
    	n.setPosition(1.0f, 1.0f -(1/16f));
    	
    	
    	n = s.addResource(R.drawable.photosuite_promo_ripple, currentMs + dt, 500);
    	n.setScaleAnimation(0.07f, 0.24f);
    	n.setAlphaAnimation(0.8f, 0.3f);
    	n.setPosition(0.3f, 1.0f -(1/16f));
    	
    	
    	
		return duration;
	}

	/**
	 * Holds the ear scene's end state while the toolbar slides to x 0.1. The result image then
	 * fades in at 2.25x, shrinks to fill the view, and stays alone on screen for the last 600 ms.
	 */
	private int addCharacterScene(TimelineBuilder s, int currentMs) {
		int duration = 4000;


		int ct = currentMs;
		
		int dt = 400;
		
		ct += dt;

		//result appears
		int resultDelay = 500;
		int imgExpandDur = 2000;
		int imgToCornerDur = 500;
		int postTransDur = 500;
		
    	// ct + 2000 + 500 - currentMs = 2900 ms. The held layers end at 2900, the same moment img3
    	// starts shrinking, only because resultDelay equals imgToCornerDur; changing either one
    	// leaves a gap or an overlap.
    	BitmapLayer n = s.addResource(R.drawable.photosuite_fc2_promo_img1, currentMs, ct+imgExpandDur+imgToCornerDur-currentMs);
    	n.setScale(1.0f);
    	n.setPosition(0.75f , 0.75f );
    	
    	n = s.addResource(R.drawable.photosuite_fc2_et_4a, currentMs, ct+imgExpandDur+imgToCornerDur-currentMs);
    	n.setScale(0.75f*1.5f);
    	n.setPosition(0.75f*0.75f, 0.75f*0.75f);
    	
    	n = s.addResource(R.drawable.photosuite_fc2_ear, currentMs, ct+imgExpandDur+imgToCornerDur-currentMs);
    	n.setScale(0.2f);
    	n.setPosition(0.835f, 0.45f);

    	n = s.addResource(R.drawable.photosuite_fc2_ear, currentMs, ct+imgExpandDur+imgToCornerDur-currentMs);
    	n.setScale(0.2f);
    	n.setPosition(0.08f, 0.53f);
    	n.setRotation(-26);
    	n.setFlipped(true);

    	
    	// (1.125, 0.375) at 2.25x is the point (0.75, 0.25) scaled by 1.5, in line with the zoomed
    	// frame. img3 becomes fully opaque at 2900 ms, when the layers beneath it end.
    	n = s.addResource(R.drawable.photosuite_fc2_promo_img3, ct+resultDelay, imgExpandDur);
    	n.setScale(1.5f*1.5f);
    	n.setPosition(0.75f*1.5f, 0.25f*1.5f);
    	n.setAlphaAnimation(0, 1.0f);

    	n = s.addResource(R.drawable.photosuite_fc2_promo_img3, ct+resultDelay+imgExpandDur, imgToCornerDur);
    	n.setScaleAnimation(1.5f*1.5f, 1.0f);
    	n.setPositionAnimation(0.75f*1.5f, 0.25f*1.5f, 0.5f, 0.5f);

		// postTransDur + 100 = 600 makes the spans add up to the scene length: 400 + 500 + 2000 +
		// 500 + 600 = 4000.
		n = s.addResource(R.drawable.photosuite_fc2_promo_img3, ct+resultDelay+imgExpandDur+imgToCornerDur, postTransDur+100);
    	n.setScale(1f);
    	n.setPosition(0.5f, 0.5f);

    	
    	n = s.addResource(R.drawable.photosuite_fc2_promo_toolbar, currentMs, ct-currentMs);
    	n.setScale(2.0f);
    	n.setPositionAnimationEased(1.0f, 1.0f - (1/16f), 0.1f, 1.0f - (1/16f), decelerateInterpolator);
    	
    	n = s.addResource(R.drawable.photosuite_fc2_promo_toolbar, ct, duration - dt);
    	n.setScale(2.0f);
    	n.setPosition(0.1f, 1.0f - (1/16f));
    	
    	
    	n = s.addResource(R.drawable.photosuite_promo_ripple, ct, 500);
    	n.setScaleAnimation(0.07f, 0.24f);
    	n.setAlphaAnimation(0.8f, 0.3f);
    	n.setPosition(0.55f, 1.0f - (1/16f));
    	
    	
		return duration;
	}

	/**
	 * Over 5500 ms on the result image, the toolbar slides to x 0.8, pauses, and drops out below
	 * the view by 1200 ms. The helmet then flies in with an overshoot and holds.
	 */
	private int addHelmetScene(TimelineBuilder s, int currentMs) {
		int duration = 5500;

		int ct = currentMs;
		
		int dt = 400;
		
		ct += dt;

		int startDur = 500;
		int sparkleDur = 1600;

    	BitmapLayer n = s.addResource(R.drawable.photosuite_fc2_promo_img3, currentMs, duration);
    	n.setScale(1.0f);
    	n.setPosition(0.5f, 0.5f);

    	 // Flies from (1.2, 0.5) to (0.51, 0.94) between 900 and 2500 ms while growing from 0.02
    	 // to 0.26, so it appears the moment the toolbar starts to drop.
    	 n = s.addResource(R.drawable.photosuite_fc2_helmet, ct + startDur, sparkleDur);
    	 n.setScaleAnimation(0.02f, 0.26f);
    	 n.setPositionAnimationEased(0.8f*1.5f, 0.5f, 0.51f, 0.94f, new OvershootInterpolator());
    	 
    	 // 5500 - 400 - 500 - 1600 = 3000 ms, ending with the scene.
    	 n = s.addResource(R.drawable.photosuite_fc2_helmet, ct + startDur + sparkleDur, duration - (ct - currentMs) - startDur - sparkleDur);
    	 n.setScale(0.26f);
    	 n.setPosition(0.51f, 0.94f);
    	 
	    	// Spans 2500 to 5500 ms. Its alpha animation starts at -1.0 and reaches 0 only halfway
	    	// through, at 4000 ms into the scene.
	    	n = s.addBitmap(Bitmap.createBitmap(16, 16, Config.RGB_565), ct + startDur + sparkleDur, duration - (ct - currentMs) - startDur - sparkleDur);
	    	n.setScale(1.0f);
	    	n.setAlphaAnimation(-1F, 1F);
	    	

    	
	    	
	    	//toolbar
	    	n = s.addResource(R.drawable.photosuite_fc2_promo_toolbar, currentMs, ct-currentMs);
	    	n.setScale(2.0f);
	    	n.setPositionAnimationEased(0.1f, 1.0f - (1/16f), 0.8f, 1.0f - (1/16f), decelerateInterpolator);
	    	
	    	n = s.addResource(R.drawable.photosuite_fc2_promo_toolbar, ct, startDur);
	    	n.setScale(2.0f);
	    	n.setPosition(0.8f, 1.0f - (1/16f));

	    	// Drops from y 0.9375 to 1.3 over 300 ms. No toolbar layer follows, so the title scene
	    	// starts without one.
	    	n = s.addResource(R.drawable.photosuite_fc2_promo_toolbar, ct+startDur, 300);
	    	n.setScale(2.0f);
	    	n.setPositionAnimation(0.8f, 1.0f - (1/16f), 0.8f, 1.3f);

	    	// Like the earlier ripples, it sits on the toolbar row at y 0.9375, grows from 0.07 to
	    	// 0.24 and fades from 0.8 to 0.3 over 500 ms.
	    	n = s.addResource(R.drawable.photosuite_promo_ripple, ct, 500);
	    	n.setScaleAnimation(0.07f, 0.24f);
	    	n.setAlphaAnimation(0.8f, 0.3f);
	    	n.setPosition(0.28f, 1.0f - (1/16f));


		return duration;
	}



	
}
