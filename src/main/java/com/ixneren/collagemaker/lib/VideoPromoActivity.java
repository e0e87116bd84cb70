/*
 * Shows a promotional preview that plays a saved collage as a short movie with music. The activity
 * reads a collage by id and waits for the player's first layout to learn the frame size. It then
 * picks a random sound and animation style and renders the background, frame and images on one
 * worker thread into bitmap fields. Starting playback builds a script whose clip sources read
 * those fields lazily, then starts the player and the matching sound. When the movie ends or the
 * user stops it, the player fades out, a new random sound and style are chosen, and auto-play is
 * armed again. If the promoted app is already installed, the screen closes on resume.
 */
package com.ixneren.collagemaker.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.ReferrerSources;
import com.ixneren.common.android.collagemaker.CollageRenderer;
import com.ixneren.common.android.collagemaker.model.Background;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Hole;
import com.ixneren.common.android.collagemaker.model.Layout;
import com.ixneren.common.android.media.ImageLoader;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.media.model.Sound;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.LazyBitmapSource;
import com.ixneren.common.android.video.MoviePlayerView;
import com.ixneren.common.android.video.TimelineBuilder;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A promo activity that promotes the video collage maker app.
 *
 */
public class VideoPromoActivity extends android.support.v7.app.AppCompatActivity implements MoviePlayerView.OnPlayStateChangeListener {

	private MoviePlayerView moviePlayer;
	/**
	 * This is the same object as this activity, reached from the inner tasks and callbacks.
	 */
	private Context activity;

	private ImageView playStopButton;

	private Handler handler = new Handler();

	private Collage collage;
	private String collageId;
	private int frameWidth;
	private int frameHeight;

	private LayoutCatalog layoutProvider = new LayoutCatalog();
	private ShapePresets shapeProvider = new ShapePresets();
	private CollageRenderer collageRenderer = new CollageRenderer();
	private FramePackProvider frameProvider;
	private TextureCatalog textureProvider;
	private SoundCatalog soundProvider;
	private MovieStyles animationProvider;
	private ContentAssetResolver stickerResolver;
	
	private MediaPlayer mediaPlayer = null;
	/**
	 * True from the start of playback until stopPromo; it decides what auto-play and the player's
	 * start callback do.
	 */
	private boolean playing = false;

	private Bitmap backgroundBitmap = null;
	private Bitmap frameBitmap = null;
	/**
	 * Each slot matches the same index in the collage's image lists and stays null until its
	 * render task stores a bitmap.
	 */
	private Bitmap imageBitmaps[] = null;
	private Bitmap floatingBitmaps[] = null;
	
	/**
	 * A single worker thread runs the render tasks one at a time, in the order they were
	 * submitted.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(1);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_video_promo);
		activity = this;
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		stickerResolver = new ContentAssetResolver();
		
		frameProvider  = new FramePackProvider(this);
		textureProvider = new TextureCatalog(this);
		soundProvider = new SoundCatalog(this);
		animationProvider = new MovieStyles(this);
		
		//get the collage id from the intent
		Bundle extras = getIntent().getExtras();
		// The id from the "did" extra selects both the stored definition and the document path
		// used to resolve image files.
		collageId = extras.getString("did");
		
		//set up the movie player
		moviePlayer = (MoviePlayerView) findViewById(R.id.movie_player);
		moviePlayer.setBackgroundColor(0);
		moviePlayer.setOnPlayStateChangeListener(this);
		moviePlayer.setPauseEnabled(false);
		
		//hook up the actions
		View cancel = findViewById(R.id.cancel); 
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		View download = findViewById(R.id.download); 
		download.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDownload();
			}
		});
		
		playStopButton = (ImageView) findViewById(R.id.play_stop); 
		playStopButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				togglePlayback();
			}
		});
		
		String collageDef = DocumentStore.readDef(this, collageId);
		
		try {
			// On a parse failure the activity finishes and returns before the layout listener is
			// registered, so no rendering starts without a collage.
			collage = CollageJson.parseCollage(collageDef);
		} catch (IOException e) {
			Logger2.logError("VideoPromo", "Could not deserialize: " + collageDef, e);
			AnalyticsProvider.getAnalytics().logEvent("errorLoadingCollage");
			AlertUtils.showError(this, R.string.error_loading_collage);
			finish();
			return;
		}
		

		//do the following when you know the frame size
		moviePlayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				// The listener removes itself so it runs once; render sizes derive from the frame
				// size, which is known only after layout.
				moviePlayer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				frameWidth = moviePlayer.getFrameWidth();
				frameHeight = moviePlayer.getFrameHeight();
				randomizeMusicAndAnimation();
				loadBitmaps();
				
				//prepare the collage sound
				playSound(collage.getSoundId(), false);
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Once the promoted package is installed, the promo is marked dismissed, the preference is
		// saved and the screen closes.
		if (AlertUtils.isPackageInstalled(this, BaseApplication.videoCollageMakerPackage)) {
			PromoPrefs p = PromoPrefs.getInstance(this);
			PromoPrefs.getInstance(this).dismissVideoPromo();
			p.saveAsync();
			finish();
			return;
		}
		// Any running movie is stopped without a fade, and the first auto-play is scheduled 1
		// second after the screen returns.
		if (playing) {
			stopPromo(false, false);
		}
		scheduleAutoPlay(1000);
	}
	
	@Override
	protected void onPause() {	
		super.onPause();
		pauseSound();
		if (playing) {
			stopPromo(false, false);
		}
		cancelAutoPlay();
	}
	

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsProvider.getAnalytics().startSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsProvider.getAnalytics().endSession(this);
	}
	
	@Override
	protected void onDestroy() {
		// The sound is released first; shutdownNow then interrupts the running render task and
		// drops any queued ones.
		releaseSound();
		executor.shutdownNow();
		super.onDestroy();
	}

	private void pauseSound() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	private void releaseSound() {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				Logger2.logError("VideoPromo", "failed: ", e);
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}	
	}

	@Override
	public void onStart2(MoviePlayerView player) {
		// The sound restarts from the beginning each time the player starts. It is skipped when no
		// sound player could be created.
		if (playing && mediaPlayer != null) {
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
		}
	}
	
	@Override
	public void onPause2(MoviePlayerView player, int durationMillis) {
	}

	@Override
	public void onResume2(MoviePlayerView player) {
	}

	@Override
	public void onSeek(MoviePlayerView player, int durationMillis) {
	}
	
	@Override
	public void onFinish(MoviePlayerView player) {
		// Reaching the end behaves like a user stop: fade out, then pick a new sound and style.
		stopPromo(true, true);
	}
	
	private void playSound(String soundId, boolean loop){
		// Releasing first keeps a single player alive. An unknown sound id leaves mediaPlayer
		// null, so the movie plays silent. Resource sounds are created from a resource id, and
		// others from the catalog's file path.
		releaseSound();

		SoundCatalog loader = new SoundCatalog(this);
		Sound sound = loader.getSoundById(soundId);
		if (sound!=null) {

			if (sound.getUri().isFromResources()) {
				mediaPlayer = MediaPlayer.create(this, sound.getUri().getResourceId(activity));
			} else {
				String soundPath = loader.getSoundPath(this, soundId);

				mediaPlayer = MediaPlayer.create(this, Uri.fromFile(new File(soundPath)));
			}
		}
	}
	
	private void openDownload() {
		AnalyticsProvider.getAnalytics().logEvent("fsPromoDownloadClick");
		
		AlertUtils.openAppInStore(this, ReferrerSources.ReferrerSource.DOC_LIST, BaseApplication.videoCollageMakerPackage);
	}



	private void togglePlayback() {
		if (playing) {
			stopPromo(true, true);
		} else {
			// A pending auto-play is cancelled so it cannot fire during playback. The script is
			// rebuilt each time so it uses the collage's current sound and animation id. The
			// player then fades in over 300 ms.
			cancelAutoPlay();
			playing = true;
			playStopButton.setImageResource(R.drawable.ic_stop);
			TimelineBuilder script = buildScript();
			moviePlayer.setScript(script);
			moviePlayer.setVisibility(View.VISIBLE);
			
			AlphaAnimation anim = new AlphaAnimation(0.0f,1.0f);
			anim.setDuration(300);
			moviePlayer.startAnimation(anim);
			moviePlayer.start(300);
		}
	}

	/**
	 * animate chooses a 600 ms fade before the reset, and reset re-randomizes sound and style.
	 * User stop and movie end pass true, true, while the lifecycle calls pass false, false.
	 */
	private void stopPromo(boolean animate, final boolean reset) {
		playing = false;
		playStopButton.setImageResource(R.drawable.ic_play);
		pauseSound();

		if (animate) {
			AlphaAnimation anim = new AlphaAnimation(1.0f,0.0f);
			anim.setDuration(600);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation a) {}
				
				@Override
				public void onAnimationRepeat(Animation a) {}
				
				@Override
				public void onAnimationEnd(Animation a) {
					resetPromo(reset);
				}
			});
			moviePlayer.startAnimation(anim);
		} else {
			resetPromo(reset);
		}
		
	}
	
	private void resetPromo(boolean randomize) {
		// The player is hidden and released, and the next auto-play is queued 15 seconds later.
		moviePlayer.setVisibility(View.INVISIBLE);
		moviePlayer.release();
		if (randomize) {
			randomizeMusicAndAnimation();
			playSound(collage.getSoundId(), false);
		}
		scheduleAutoPlay(15000);
	}
	
	private void scheduleAutoPlay(int delayMillis) {
		cancelAutoPlay();
		handler.postDelayed(autoPlayRunnable, delayMillis);
	}
	
	private void cancelAutoPlay() {
		handler.removeCallbacks(autoPlayRunnable);
	}
	
	/**
	 * The runnable starts playback only when idle, because togglePlayback would otherwise stop a
	 * running movie.
	 */
	private Runnable autoPlayRunnable = new Runnable() {
		
		@Override
		public void run() {
			if (!playing) {
				togglePlayback();
			}
		}
	};
	
	private void randomizeMusicAndAnimation() {
		//randomize sound
		int soundIndex = (int) (Math.random() * soundProvider.getSoundCount());
		String soundId = soundProvider.getSoundAt(soundIndex).getId();
		collage.setSoundId(soundId);
		
		//randomize animation
		CollageAnimations.AnimationType[] animationTypes = new CollageAnimations.AnimationType[] {
				CollageAnimations.AnimationType.LARGE_PAN,
				CollageAnimations.AnimationType.BEATER,
				CollageAnimations.AnimationType.DROP_INTO_HOLE};
		// With three styles, 0.5 gives 1.5, which becomes index 1 (BEATER); the style is stored by
		// its enum name.
		int animationIndex = (int) (Math.random() * animationTypes.length);
		collage.setAnimationId(animationTypes[animationIndex].name());
	}

	private TimelineBuilder buildScript() {
		MovieRenderer rendererFactory = new MovieRenderer(this);
		// The renderer gets suppliers rather than bitmaps. A draw before a task finishes receives
		// null, and later draws see the finished bitmap. The intro reads the background, the outro
		// reads the frame, and a missing array or an out-of-range index yields null.
		return rendererFactory.renderMovie(collage, collageId, new MovieRenderer.ClipSource() {

			@Override
			public BitmapProvider getIntroClip() {
				return new LazyBitmapSource(
						new LazyBitmapSource.BitmapSupplier() {

							@Override
							public Bitmap provide() {
								return backgroundBitmap;
							}
						}
				);
			}

			@Override
			public BitmapProvider getOutroClip() {
				return new LazyBitmapSource(
						new LazyBitmapSource.BitmapSupplier() {

							@Override
							public Bitmap provide() {
								return frameBitmap;
							}
						}
				);
			}

			@Override
			public BitmapProvider getClipAt(final int index) {
				return new LazyBitmapSource(
						new LazyBitmapSource.BitmapSupplier() {

							@Override
							public Bitmap provide() {
								if (imageBitmaps == null || index<0 || index >= imageBitmaps.length) {
									return null;
								}
								return imageBitmaps[index];
							}
						}
						);
			}
			
			@Override
			public BitmapProvider getTransitionAt(final int index) {
				return new LazyBitmapSource(
						new LazyBitmapSource.BitmapSupplier() {

							@Override
							public Bitmap provide() {
								if (floatingBitmaps == null || index<0 || index >= floatingBitmaps.length) {
									return null;
								}
								return floatingBitmaps[index];
							}
						}
						);
			}

		}, shapeProvider, frameProvider, layoutProvider, soundProvider); 


	}

	
	
	private void loadBitmaps() {
		playStopButton.setEnabled(false);
		
		// Old bitmaps are recycled before new arrays are sized to the current image lists, so the
		// slots match the indices the hole and floating tasks write.
		if (backgroundBitmap != null) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
		if (frameBitmap != null) {
			frameBitmap.recycle();
			frameBitmap = null;
		}
		if (imageBitmaps != null) {
			for (Bitmap bitmap: imageBitmaps) {
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
			imageBitmaps = null;
		}
		if (floatingBitmaps != null) {
			for (Bitmap bitmap: floatingBitmaps) {
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
			floatingBitmaps = null;
		}

		imageBitmaps = new Bitmap[collage.getImagesInHoles().size()];
		floatingBitmaps = new Bitmap[collage.getFloatingImages().size()];
		
		// Queue order is the background, then the frame only when the background names one, then
		// each hole image and each floating image by index.
		executor.submit(new BackgroundImageTask(collage));		
		if (collage.getBackground() != null && collage.getBackground().getFrameId() != null) {
			executor.submit(new FrameImageTask(collage));		
		}

		for (int i = 0 ; i < collage.getImagesInHoles().size(); i ++) {
			executor.submit(new HoleImageTask(collage, i));
		}
		for (int i = 0 ; i < collage.getFloatingImages().size(); i ++) {
			executor.submit(new FloatingImageTask(collage, i));
		}
				
		playStopButton.setEnabled(true);
	}

	class BackgroundImageTask implements Runnable {
		private Collage collage;

		BackgroundImageTask(Collage collage) {
			this.collage = collage;
		}

		public void run() {

			Background background = collage.getBackground();

			// The background renders at three quarters of the frame size; for example, a 1080x1920
			// frame gives an 810x1440 bitmap. The layout is passed so the background shape matches
			// the holes.
			int width = (int)(0.75f * frameWidth);
			int height = (int)(0.75f * frameHeight);
			Layout layout = layoutProvider.getLayout(collage);

			backgroundBitmap = collageRenderer.renderBackground(activity, background, layout, width, height, 0, shapeProvider, textureProvider);
			
			// postInvalidate can be called from the worker thread and triggers a redraw that picks
			// up the new bitmap.
			moviePlayer.postInvalidate();

		}
	}

	class FrameImageTask implements Runnable {
		private Collage collage;

		FrameImageTask(Collage collage) {
			this.collage = collage;
		}

		public void run() {
			// Only the width bounds the frame size; 0.75 of a 1080 wide frame is 810.
			int maxFrameSize = (int) (0.75f * frameWidth);
			String framePath = frameProvider.getFrameFilePath(activity, collage.getBackground().getFrameId());
			// A null path means the frame is a bundled drawable, decoded from resources at full
			// size.
			if (framePath == null) {
				frameBitmap = BitmapFactory.decodeResource(activity.getResources(), frameProvider.getFrameDrawableId(activity, collage.getBackground().getFrameId()));
			} else {
				// Frames from a file are loaded with the 0.75 width bound, unlike bundled
				// drawables.
				frameBitmap = ImageLoader.load(activity, framePath, maxFrameSize).getBitmap();
			}
			moviePlayer.postInvalidate();

		}
	}
	
	class HoleImageTask implements Runnable {
		private Collage collage;
		private int index;

		HoleImageTask(Collage collage, int index) {
			this.collage = collage;
			this.index = index;
		}

		public void run() {
			int width = frameWidth;
			int height = frameHeight;
			Background background = collage.getBackground();
			// The same index picks the image and the layout hole, so get throws if the layout has
			// fewer holes than images. Each hole renders at full frame size with the collage's
			// border and corner settings.
			Layout layout = layoutProvider.getLayout(collage);
			float borderWidthRatio = collage.getBorderWidthRatio();
			int borderColor = collage.getBorderColor();
			String docPath = DocumentStore.getDocPath(activity, collageId);		
			Bitmap bitmap = collageRenderer.renderImageInHole(activity,
					background.getShapeId(), background.getFrameId(),
					collage.getImagesInHoles().get(index),
					layout.getHoles().get(index),
					width, height, borderWidthRatio, borderColor, collage.getRoundCornerFactor(), docPath, shapeProvider, frameProvider, stickerResolver);
			imageBitmaps[index] = bitmap;
			moviePlayer.postInvalidate();
		}
	}
	
	class FloatingImageTask implements Runnable {
		private Collage collage;
		private int index;

		FloatingImageTask(Collage collage, int index) {
			this.collage = collage;
			this.index = index;
		}

		public void run() {
			int width = frameWidth;
			int height = frameHeight;
			// Floating images render at full frame size, and their files are resolved against the
			// collage's document path.
			String docPath = DocumentStore.getDocPath(activity, collageId);		
			Bitmap bitmap = collageRenderer.renderFloatingImage(activity,
					collage.getFloatingImages().get(index), width, height, 
					collage.getRoundCornerFactor(), docPath, stickerResolver);
			floatingBitmaps[index] = bitmap;
			moviePlayer.postInvalidate();
		}
	}
}
