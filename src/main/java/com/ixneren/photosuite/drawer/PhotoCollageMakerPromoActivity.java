/*
 * Plays an animated promotion for a separate collage app and sends the user to its store page.
 * onCreate starts a background photo scan. onPhotosLoaded fills userImages, or writes two bundled
 * images to files when the scan finds none. Once the player has a width, buildScript chains title,
 * rectangular collage, rounded collage, feature list and icon tracks on one timeline; each track
 * returns its length so the next starts after it. onFinish restarts the player to loop,
 * onDrawFrame highlights the download button inside a window set by the icon track, and onResume
 * closes with RESULT_OK once the promoted package is installed.
 */
package com.ixneren.photosuite.drawer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.ReferrerSources;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.TriangleWaveInterpolator;
import com.ixneren.common.android.collagemaker.BackgroundShapes;
import com.ixneren.common.android.collagemaker.CollageRenderer;
import com.ixneren.common.android.collagemaker.LayoutRegistry;
import com.ixneren.common.android.collagemaker.TextureRegistry;
import com.ixneren.common.android.collagemaker.model.Background;
import com.ixneren.common.android.collagemaker.model.BackgroundShape;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Layout;
import com.ixneren.common.android.collagemaker.model.Texture;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.BitmapLayer;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.CroppedBitmapProvider;
import com.ixneren.common.android.video.MoviePlayerView;
import com.ixneren.common.android.video.StaticBitmapSource;
import com.ixneren.common.android.video.TextBitmapSource;
import com.ixneren.common.android.video.TimelineBuilder;
import com.ixneren.photosuite.res.R;
import com.ixneren.photosuite.editor.gallery.PhotoScanTask;
import com.ixneren.photosuite.editor.gallery.PhotoScanTask.Photo;
import com.ixneren.photosuite.editor.gallery.PhotoScanTask.Photo.PhotoSource;
import com.ixneren.photosuite.editor.gallery.PhotoScanTask.PhotosListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoCollageMakerPromoActivity extends Activity
		implements MoviePlayerView.OnDrawFrameListener, MoviePlayerView.OnPlayStateChangeListener, PhotosListener {
	/**
	 * The package name of this app info is checked in onResume and passed to the store in
	 * downloadApp.
	 */
	private static final IxnerenAppInfo appInfo = IxnerenAppInfo.COLLAGE_MAKER;

	/**
	 * These interpolators are shared by every collage track: decelerate eases clips into place,
	 * and accelerate speeds them off the view.
	 */
	private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
	private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();

	private CollageRenderer collageRenderer = new CollageRenderer();
    /**
     * Creating these subclasses runs their static blocks, which register the layouts, shapes and
     * textures that are looked up by id when collages are built and rendered.
     */
    LayoutRegistry layouts = new CollageLayouts();
    BackgroundShapes shapes = new CollageAreaShapes();
    TextureRegistry textures = new CollageTextures();

	private MoviePlayerView moviePlayer;
	private View downloadButton;

	private PhotoScanTask imageLoadTask;

	/**
	 * Remembers the current state, so the button background is swapped only on a change. The
	 * window bounds are set by addIconTrack and stay 0 until buildScript runs, which makes the
	 * window empty.
	 */
	private boolean buttonHighlighted = false;
	private int highlightStart;
	private int highlightEnd;

	/**
	 * Defaults to the drawer source in onCreate and is replaced when the intent carries a "source"
	 * extra.
	 */
	private ReferrerSources.ReferrerSource shareSource;

	/**
	 * One rectangle cut from the rendered collage bitmap, plus its centre and width in the same 0
	 * to 1 fractions as its clip region. These place and scale the clip so it lines up with the
	 * full collage layer.
	 */
	class HoleClip {
		private CroppedBitmapProvider clip;
		private float centerX;
		private float centerY;

		private float width;

		public HoleClip(BitmapProvider bitmapProvider, RectF clipRegion) {
			clip = new CroppedBitmapProvider(bitmapProvider, clipRegion.left, clipRegion.top, clipRegion.right, clipRegion.bottom);
			centerX = clipRegion.centerX();
			centerY = clipRegion.centerY();
			width = clipRegion.width();
		}
	}

	/**
	 * Photos placed in the collage holes. onPhotosLoaded fills this list and addCollageHoles reads
	 * it; while it is empty, the collages render with no photos.
	 */
	private List<Photo> userImages = new ArrayList<Photo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photosuite_activity_photo_collage_maker_promo);


		shareSource = ReferrerSources.ReferrerSource.PHOTOSUITE_DRAWER;

		// A caller may name the referrer with a "source" string extra; without one, the drawer
		// source stays.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String sourceKey = extras.getString("source");
			if (sourceKey != null) {
				shareSource = ReferrerSources.ReferrerSource.fromKey(sourceKey);
			}
		}

		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		downloadButton = findViewById(R.id.download);
		downloadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				downloadApp();
			}
		});

		String path = AlertUtils.getPhotosFolderPath(this);

		// The scan result arrives in onPhotosLoaded, which sets imageLoadTask to null. The layout
		// listener below builds the script only if that has already happened; otherwise
		// onPhotosLoaded builds it.
		imageLoadTask = new PhotoScanTask(this, false, this);
		imageLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);

		moviePlayer = (MoviePlayerView) findViewById(R.id.movie_player);
		moviePlayer.setBackgroundColor(0);
		moviePlayer.setOnPlayStateChangeListener(this);
		moviePlayer.setOnDrawFrameListener(this);
		// Tap-to-pause is disabled and the timeline hidden, so the player shows a plain looping
		// animation.
		moviePlayer.setPauseEnabled(false);
		moviePlayer.setShowTimeLine(false);
		moviePlayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener is removed at once so it runs a single time. buildScript renders
				// collages at moviePlayer.getWidth(), which is 0 before the first layout pass.
				moviePlayer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

				if (imageLoadTask == null) {
					buildScript();
					moviePlayer.restart();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Once the promoted app is installed, the screen reports RESULT_OK and closes instead of
		// playing.
		if (AlertUtils.isPackageInstalled(this, appInfo.getPackageName())) {
			setResult(RESULT_OK);
			finish();
			return;
		}
		// Pausing and then restarting replays the animation from its beginning on each resume.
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
		AnalyticsProvider.getAnalytics().startSession(this);
		// onStop cancels an unfinished scan, so a scan starts here only if none is running and no
		// photos were kept. On the first start, onCreate's scan is still pending, so no second one
		// starts.
		if (imageLoadTask == null && userImages.isEmpty()) {
			imageLoadTask = new PhotoScanTask(this, false, this);
			imageLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, AlertUtils.getPhotosFolderPath(this));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Setting the task to null lets onStart start a fresh scan later.
		if (imageLoadTask != null) {
			imageLoadTask.cancel(true);
			imageLoadTask = null;
		}
		AnalyticsProvider.getAnalytics().endSession(this);
	}

	/**
	 * Opens the store page for the promoted package, tagged with shareSource.
	 */
	private void downloadApp() {
		AlertUtils.openAppInStore(this, shareSource, appInfo.getPackageName());
	}

	/**
	 * These play-state callbacks are required by the listener interface and do nothing here.
	 */
	@Override
	public void onStart2(MoviePlayerView player) {
	}

	/**
	 * Restarting at the end loops the promo for as long as the screen is shown.
	 */
	@Override
	public void onFinish(MoviePlayerView player) {
		moviePlayer.restart();
	}

	@Override
	public void onPause2(MoviePlayerView player, int remainingTimeInMs) {
	}

	@Override
	public void onSeek(MoviePlayerView player, int timeInMs) {
	}

	@Override
	public void onResume2(MoviePlayerView player) {
	}

	@Override
	public void onDrawFrame(MoviePlayerView player, int timeInMs) {
		// The window is half-open. With the values addIconTrack sets (13400 to 14400), a frame at
		// 14399 is highlighted and one at 14400 is not.
		boolean shouldHighlightButton = timeInMs >= highlightStart && timeInMs < highlightEnd;
		if (shouldHighlightButton != buttonHighlighted) {
			buttonHighlighted = shouldHighlightButton;
			// The background resource is touched only when the state flips, not on every frame.
			downloadButton.setBackgroundResource(buttonHighlighted ? R.drawable.photosuite_background_promo_button_hilighted : R.drawable.photosuite_background_promo_button);
		}
	}

	private void buildScript() {
		TimelineBuilder tlBuilder = new TimelineBuilder();

		// Each add method returns its track's length, so the running total is the next track's
		// start. The title runs 2800 ms, each collage 3000 and the features 3600, so the icon
		// track starts at 12400 ms.
		int timeMs = 0;
		timeMs += addTitleTrack(tlBuilder, timeMs);
		timeMs += addRectCollageTrack(tlBuilder, timeMs);
		timeMs += addRoundCollageTrack(tlBuilder, timeMs);
		timeMs += addFeatureTrack(tlBuilder, timeMs);
		// The icon track's return value is not needed because nothing follows it. Its layers end
		// 3000 ms later, at 15400.
		addIconTrack(tlBuilder, timeMs);
		moviePlayer.setScript(tlBuilder);
	}

	private int addTitleTrack(TimelineBuilder tlBuilder, int trackStartTimeMs) {
		int timeMs = 0;

		TextBitmapSource textBitmapProvider = new TextBitmapSource (
				getResources().getString(R.string.pcm_name), 1.0f, 0.12f);
		textBitmapProvider.setTextSizeRatio(0.07f);
		textBitmapProvider.setBackgroundColor(Color.BLACK);

		// Nothing from this track shows for its first 400 ms.
		timeMs += 400;

		// Layer times are offsets from the track start. The title holds still from 400 to 1400 ms,
		// then layer2 accelerates it from y 0.55 to y -0.4, above the view, over 1400 ms.
		BitmapLayer layer1 = tlBuilder.addProvider(textBitmapProvider, trackStartTimeMs + timeMs, 1000);
		layer1.setScale(1);
		layer1.setPosition(0.5f, 0.55f);
		timeMs += 1000;

		BitmapLayer layer2 = tlBuilder.addProvider(textBitmapProvider, trackStartTimeMs + timeMs, 1400);
		layer2.setScale(1);
		layer2.setPositionAnimationEased(0.5f, 0.55f, 0.5f, -0.39999998f, new AccelerateInterpolator());
		timeMs += 1400;

		TextBitmapSource textBitmapProvider2 = new TextBitmapSource (
				getResources().getString(R.string.pcm_promo_slogan), 0.8f, 0.14f);
		textBitmapProvider2.setTextSizeRatio(0.045f);
		textBitmapProvider2.setBackgroundColor(Color.BLACK);
		// The slogan uses the fixed offsets 400 and 1400 rather than timeMs, so it follows the
		// title's two phases. It grows from 0.9 to full scale while still, then rises to y -0.15
		// alongside the title.
		BitmapLayer layer3 = tlBuilder.addProvider(textBitmapProvider2, trackStartTimeMs + 400, 1000);
		layer3.setScaleAnimation(0.9f, 1);
		layer3.setPosition(0.5f, 0.75f);

		BitmapLayer layer4 = tlBuilder.addProvider(textBitmapProvider2, trackStartTimeMs + 1400, 1400);
		layer4.setScale(1);
		layer4.setPositionAnimationEased(0.5f, 0.75f, 0.5f, -0.14999998f, new AccelerateInterpolator());

		// Returns 400 + 1000 + 1400 = 2800. The slogan layers end at the same moment, so they
		// don't lengthen the track.
		return timeMs;
	}

	private int addIconTrack(TimelineBuilder tlBuilder, int trackStartTimeMs) {
		int timeMs = 0;

		// The icon spins twice (0 to 720 degrees) while growing and fading in over 1200 ms. It
		// then moves up from y 0.35 to 0.25 while growing to 0.4 over 400 ms, and holds for the
		// last 1400 ms, ending at 3000.
		BitmapLayer layer1 = tlBuilder.addResource(R.drawable.photosuite_pcm_promo_icon, trackStartTimeMs, 1200);
		layer1.setScaleAnimation(0.1f, 0.3f);
		layer1.setRotationAnimation(0, 720);
		layer1.setAlphaAnimation(0, 1);
		layer1.setPosition(0.5f, 0.35f);
		timeMs += 1200;

		BitmapLayer layer2 = tlBuilder.addResource(R.drawable.photosuite_pcm_promo_icon, trackStartTimeMs + timeMs, 400);
		layer2.setScaleAnimation(0.3f, 0.4f);
		layer2.setPositionAnimation(0.5f, 0.35f, 0.5f, 0.25f);
		timeMs += 400;

		BitmapLayer layer3 = tlBuilder.addResource(R.drawable.photosuite_pcm_promo_icon, trackStartTimeMs + timeMs, 1400);
		layer3.setScale(0.4f);
		layer3.setPosition(0.5f, 0.25f );

		// The app name sits under the icon on a transparent background. It fades in over the same
		// 1200 ms, then holds for 1800 ms until the track ends at 3000.
		TextBitmapSource textBitmapProvider = new TextBitmapSource (
				getResources().getString(R.string.pcm_name), 1.0f, 0.12f);
		textBitmapProvider.setTextSizeRatio(0.07f);
		textBitmapProvider.setBackgroundColor(0x00000000);
		BitmapLayer layer4 = tlBuilder.addProvider(textBitmapProvider, trackStartTimeMs, 1200);
		layer4.setScale(1);
		layer4.setPosition(0.5f, 0.55f );
		layer4.setAlphaAnimation(0, 1);

		BitmapLayer layer5 = tlBuilder.addProvider(textBitmapProvider, trackStartTimeMs + 1200, 1800);
		layer5.setScale(1);
		layer5.setPosition(0.5f, 0.55f);

		// This label slides from x 1.5, right of the view, to the centre with deceleration, then
		// holds until 3000 ms.
		TextBitmapSource textBitmapProvider2 = new TextBitmapSource (
				getResources().getString(R.string.free), 0.4f, 0.12f);
		textBitmapProvider2.setTextSizeRatio(0.1f);
		textBitmapProvider2.setBackgroundColor(0xFFBA1CA9);
		BitmapLayer layer6 = tlBuilder.addProvider(textBitmapProvider2, trackStartTimeMs, 1200);
		layer6.setScale(0.4f);
		layer6.setPositionAnimationEased(1.5f, 0.7f, 0.5f, 0.7f, new DecelerateInterpolator());

		BitmapLayer layer7 = tlBuilder.addProvider(textBitmapProvider2, trackStartTimeMs + 1200, 1800);
		layer7.setScale(0.4f);
		layer7.setPosition(0.5f, 0.7f);

		final float arrowDrawTime = 0.60f;
		// Sharing arrowDrawTime with the bounce below makes the bounce start as the fade-in ends.
		// 2500 * 0.6 = 1500 ms.
		BitmapLayer layer8 = tlBuilder.addResource(R.drawable.photosuite_promo_arrow, trackStartTimeMs, (int) (2500 * arrowDrawTime ));
		layer8.setScale(0.15f);
		layer8.setPosition(0.7f, 0.88f);
		layer8.setAlphaAnimation(0, 1);

		// Highlight the download button from 500ms before until 500ms after the arrow starts bouncing
		highlightStart = trackStartTimeMs + (int) (2500 * arrowDrawTime - 500);
		// With this track starting at 12400 ms, the window runs from 13400 to 14400. That is 1000
		// ms, ending just as layer9's 500 ms bounce ends.
		highlightEnd = highlightStart + 500 + 500;

		BitmapLayer layer9 = tlBuilder.addResource(R.drawable.photosuite_promo_arrow, trackStartTimeMs + (int) (2500 * arrowDrawTime), 500);
		layer9.setScale(0.15f);
		// One triangle-wave interpolator drives both position and rotation. The arrow therefore
		// moves toward (0.74, 0.92) and tilts toward 20 degrees in step.
		TriangleWaveInterpolator triangleWave = new TriangleWaveInterpolator(3);

		layer9.setPositionAnimationEased(0.7f, 0.88f, 0.74f, 0.92f, triangleWave);
		layer9.setRotationAnimationEased(0, 20, triangleWave);

		// Starts where the bounce ends (1500 + 500 = 2000) and lasts 3000 - 1500 - 500 = 1000 ms,
		// so the still arrow stays until the track ends at 3000.
		BitmapLayer layer10 = tlBuilder.addResource(R.drawable.photosuite_promo_arrow, trackStartTimeMs + (int) (2500 * arrowDrawTime) + 500, TIME_EDITOR_STICKERS - ((int) (2500 * arrowDrawTime)) - 500);
		layer10.setScale(0.15f);
		layer10.setPosition(0.7f, 0.88f);

		// Returns the fixed 3000 rather than the summed timeMs; buildScript ignores the value.
		return TIME_EDITOR_STICKERS;
	}


	/**
	 * Builds the three-hole denim collage and animates its clips; the track length comes from
	 * addCollageHoles, which is 3000 ms.
	 */
	private int addRectCollageTrack(TimelineBuilder tlBuilder, int trackStartTimeMs) {
		int timeMs = 0;

		Collage myCollage = createRectCollage();
		timeMs += addCollageHoles(tlBuilder, trackStartTimeMs + timeMs, myCollage, createRectCollageHoles());
		return timeMs;
	}

	private int addRoundCollageTrack(TimelineBuilder tlBuilder, int trackStartTimeMs) {
		int timeMs = 0;

		Collage myCollage = createRoundCollage();
		timeMs += addCollageHoles(tlBuilder, trackStartTimeMs + timeMs, myCollage, createRoundCollageHoles());
		return timeMs;
	}

	/**
	 * The layout id links the collage to "rect_3_uub", and addCollageHoles later looks it up to
	 * count holes. The area shrink is derived as 1 minus the shape's scale.
	 */
	private Collage createRectCollage() {
		Collage collage = new Collage("rect_3_uub");
		BackgroundShape backgroundShape = shapes.getShapeById("rect2");
		Texture texture = textures.getTextureById(this, "denim");
		collage.setBackground(new Background(backgroundShape.getId(), texture.getId()));
		collage.setAreaShrinkFactor(1 - backgroundShape.getScale());
		return collage;
	}

	/**
	 * Fractions of the rendered collage bitmap: the two top halves and the full-width bottom half.
	 * Their centres are (0.25, 0.25), (0.75, 0.25) and (0.5, 0.75).
	 */
	private List<RectF> createRectCollageHoles() {
		List<RectF> rects = new ArrayList<RectF>();

		rects.add(new RectF(0, 0, 0.5f, 0.5f));
		rects.add(new RectF(0.5f, 0, 1, 0.5f));
		rects.add(new RectF(0, 0.5f, 1, 1));
		return rects;
	}

	/**
	 * Wired the same way as the rect collage, but with the rounded shape and the hearts2 texture.
	 * Margin and corner rounding are set only on this collage.
	 */
	private Collage createRoundCollage() {
		Collage collage = new Collage("rect_4_unevenv");
		BackgroundShape backgroundShape = shapes.getShapeById("rrect2");
		Texture texture = textures.getTextureById(this, "hearts2");
		collage.setBackground(new Background(backgroundShape.getId(), texture.getId()));
		collage.setAreaShrinkFactor(1 - backgroundShape.getScale());
		collage.setMarginFactor(0.15f);
		collage.setRoundCornerFactor(0.5f);
		return collage;
	}

	/**
	 * Splits the left column at y 0.6 and the right column at y 0.4, giving four panes for the
	 * four-hole layout.
	 */
	private List<RectF> createRoundCollageHoles() {
		List<RectF> rects = new ArrayList<RectF>();

		rects.add(new RectF(0, 0, 0.5f, 0.6f));
		rects.add(new RectF(0.5f, 0, 1, 0.4f));
		rects.add(new RectF(0, 0.6f, 0.5f, 1));
		rects.add(new RectF(0.5f, 0.4f, 1, 1));
		return rects;
	}

	private int addCollageHoles(TimelineBuilder tlBuilder, int trackStartTimeMs, Collage collage, List<RectF> clipRegions) {
		int timeMs = 0;
		// The layout's hole count decides how many photos are placed, not the number of clip
		// regions.
		Layout layout = layouts.getLayoutById(collage.getLayoutId());
		int numPictures = layout.getHoles().size();

		List<Photo> images = new ArrayList<Photo>();
		// With enough photos, a shuffled copy gives a different set each time the script is built.
		// With fewer, the list repeats until it fills every hole: 2 photos for 3 holes give [a, b,
		// a, b], and the first three are used. With none, the holes stay empty.
		if (userImages.size() > 0) {
			if (userImages.size() >= numPictures) {
				images.addAll(userImages);
				Collections.shuffle(images);
			} else {
				while (images.size() < numPictures) {
					images.addAll(userImages);
				}
			}
		}

		// Bounded by both counts, so an empty image list adds nothing.
		for (int i=0;i<numPictures && i<images.size();i++) {
			Photo userImage = images.get(i);
			// Centres each photo at (0.5, 0.5) in its hole and applies its stored orientation as
			// both the natural and the current rotation.
			Image img = new Image(0, userImage.getPath(), null, 0.5f, 0.5f, 0, false, 0, 0);
			float rotation = userImage.getOrientation();
			img.setNaturalRotate(rotation);
			img.setRotate(rotation);
			collage.addImageInHole(img);
		}

		// Renders the whole collage once into a bitmap at the player's current width, on black.
		// The clips and the full layer below all read from this one bitmap.
		Bitmap collageBitmap = collageRenderer.renderCollage(
				this, collage, moviePlayer.getWidth(), Color.BLACK,
				null,
                layouts, shapes,
                null,
                textures,
				null, null);

		StaticBitmapSource collageBitmapProvider = new StaticBitmapSource(collageBitmap);

		List<HoleClip> holeClips = new ArrayList<HoleClip>();
		for (RectF clipRegion: clipRegions) {
			holeClips.add(new HoleClip(collageBitmapProvider, clipRegion));
		}

		// All clips fly in together from outside the screen
		for (HoleClip holeClip: holeClips) {
			final float imageScale = 0.94f;
			final float imageScale2 = 3f;
			// The start point is the clip centre pulled toward the middle by 0.94, matching the
			// full layer's 0.94 scale; the end point pushes that three times farther out. For
			// centre (0.25, 0.25), the start is (0.265, 0.265) and the clip arrives from (-0.205,
			// -0.205), outside the view.
			float startX = 0.5f + (holeClip.centerX - 0.5f) * imageScale;
			float startY = 0.5f + (holeClip.centerY - 0.5f) * imageScale;
			float endX = 0.5f + (startX - 0.5f) * imageScale2;
			float endY = 0.5f + (startY - 0.5f) * imageScale2;
			BitmapLayer layerA = tlBuilder.addProvider(holeClip.clip, trackStartTimeMs + timeMs, 800);
			// Scaling by clip width times 0.94 gives each piece the size it has inside the
			// 0.94-scaled full collage.
			layerA.setScale(holeClip.width * imageScale);
			layerA.setPositionAnimationEased(endX, endY, startX, startY, decelerateInterpolator);
			layerA.setAlphaAnimation(0.3f, 1.5f);
		}
		timeMs += 800;

		// After the 800 ms fly-in, the whole bitmap replaces the clips for 3000 - 800 - 500 = 1700
		// ms, which leaves 500 ms for the fly-out.
		BitmapLayer layerB = tlBuilder.addProvider(collageBitmapProvider, trackStartTimeMs + timeMs, TIME_EDITOR_STICKERS
				- 800 - 500);
		layerB.setScale(0.94f);
		layerB.setPosition(0.5f, 0.5f);
		timeMs += TIME_EDITOR_STICKERS - 800 - 500;

		// The fly-out runs the fly-in path in reverse with acceleration, moving each clip from its
		// place in the collage back out of the view.
		for (HoleClip holeClip: holeClips) {
			final float imageScale = 0.94f;
			final float imageScale2 = 3f;
			float startX = 0.5f + (holeClip.centerX - 0.5f) * imageScale;
			float startY = 0.5f + (holeClip.centerY - 0.5f) * imageScale;
			float endX = 0.5f + (startX - 0.5f) * imageScale2;
			float endY = 0.5f + (startY - 0.5f) * imageScale2;
			BitmapLayer layerC = tlBuilder.addProvider(holeClip.clip, trackStartTimeMs + timeMs, 500);
			layerC.setScale(holeClip.width * imageScale);
			layerC.setPositionAnimationEased(startX, startY, endX, endY, accelerateInterpolator);
			layerC.setAlphaAnimation(1.5f, 0.2f);
		}

		timeMs += 500;

		// Returns 800 + 1700 + 500 = 3000, equal to TIME_EDITOR_STICKERS.
		return timeMs;
	}

	/**
	 * Times in ms. TIME_EDITOR_STICKERS sets each collage track and the icon track to 3000. At
	 * TIME_EDITOR_TOOLS the feature lines start leaving, and TIME_FEATURES equals that time plus
	 * the 250 ms exit.
	 */
	private static final int TIME_EDITOR_STICKERS = 3000;
	private static final int TIME_EDITOR_TOOLS = 3350;

	private static final int TIME_FEATURES = 3600;

	private int addFeatureTrack(TimelineBuilder tlBuilder, int trackStartTimeMs) {
		int[] featureTextIds = {
                R.string.pcm_promo_layouts,
                R.string.pcm_promo_stickers,
                R.string.pcm_promo_backgrounds,
                R.string.pcm_promo_text,
                R.string.pcm_promo_easy_to_use,
		};

		// With five lines, each feature gets 3350 / 5 = 670 ms, and its slide-in lasts 670 * 0.3 =
		// 201 ms; line i starts at i * 670.
		int timePerFeature = TIME_EDITOR_TOOLS / featureTextIds.length;
		int animTime = (int) (timePerFeature * 0.3f);

		float textHeight = 0.7f / featureTextIds.length;
		for (int i=0;i< featureTextIds.length;i++) {
			int startTimeMs = i * timePerFeature + trackStartTimeMs;

			float posY = (1 - (textHeight * featureTextIds.length) ) / 2 + ((i + 0.5f) * textHeight);

			TextBitmapSource textBitmapProvider = new TextBitmapSource (
					getString(featureTextIds[i]), 1.0f, 0.7f / featureTextIds.length);
			textBitmapProvider.setTextSizeRatio(0.07f);
			BitmapLayer layerA = tlBuilder.addProvider(textBitmapProvider, startTimeMs, animTime);
			layerA.setScale(1);
			layerA.setPositionAnimation(1.5f,posY, 0.5f,posY );

			// Holds each line from the end of its slide-in until TIME_EDITOR_TOOLS; for the last
			// line that is 3350 - 2680 - 201 = 469 ms.
			BitmapLayer layerB = tlBuilder.addProvider(textBitmapProvider, startTimeMs + animTime, trackStartTimeMs + TIME_EDITOR_TOOLS - startTimeMs - animTime);
			layerB.setScale(1);
			layerB.setPosition(0.5f, posY);

			// All lines slide out to the left together, starting at 3350 and taking 250 ms, so
			// they end at 3600.
			BitmapLayer layerC = tlBuilder.addProvider(textBitmapProvider, trackStartTimeMs + TIME_EDITOR_TOOLS, 250);
			layerC.setScale(1);
			layerC.setPositionAnimation(0.5f, posY, -2f, posY);
		}

		return TIME_FEATURES;
	}

	@Override
	public void onPhotosLoaded(List<Photo> photos) {
		// When the scan finds no photos, two bundled drawables are written as JPEG files in
		// app-specific external storage and used instead. A failed write just skips that image.
		if (photos.isEmpty()) {
			Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.photosuite_fe_promo_img4);
            String path1 = getExternalFilesDir(null) + "pcmpromo1";
            try {
                FileOutputStream fos = new FileOutputStream(new File(path1));
                bm1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                Photo photo1 = new Photo(0, path1);
                userImages.add(photo1);

            } catch (Throwable t) {

            }

            Bitmap bm2 = BitmapFactory.decodeResource(getResources(), R.drawable.photosuite_fc2_promo_img1);
            String path2 = getExternalFilesDir(null) + "pcmpromo2";
            try {
                FileOutputStream fos = new FileOutputStream(new File(path2));
                bm2.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                Photo photo2 = new Photo(0, path2);
                userImages.add(photo2);

            } catch (Throwable t) {

            }
		} else {
			// Every photo whose source is not Other is kept first. Other photos are then appended
			// in scan order only while the list holds fewer than 8. For example, 3 non-Other and
			// 10 Other photos give 3 + 5 = 8, while non-Other photos alone can exceed 8.
			userImages.clear();

			for (Photo p: photos) {
				if (p.getSource() != PhotoSource.Other) {
					userImages.add(p);
				}
			}


			for (int i=0;i<photos.size() && userImages.size() < 8;i++) {
				Photo p= photos.get(i);
				if (p.getSource() == PhotoSource.Other) {
					userImages.add(p);
				}
			}
		}

		// Setting the task to null marks loading as done, which the layout listener checks. The
		// script is built here only once the player has a width; before that, the listener builds
		// it.
		imageLoadTask = null;
		if (moviePlayer.getWidth() > 0) {
			buildScript();
			moviePlayer.restart();
		}
	}
}
