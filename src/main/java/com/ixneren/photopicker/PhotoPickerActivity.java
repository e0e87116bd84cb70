/*
 * Runs a photo picker that gathers images, and optionally videos, from grid tabs, the device
 * camera and external gallery apps, then hands the caller local file paths. Callers configure it
 * through Builder, which packs intent extras that Params unpacks in onCreate; those settings
 * decide the tabs, the menu, the selection limits and single-image mode. Every pick, whether from
 * a tab fragment, the zoom preview or another activity's result, is appended to selectedItems and
 * mirrored in the SelectedImagesView strip in the same order. confirmSelection then downloads or
 * resolves every selected URI, keeps only files that decode, and returns their paths under the
 * "images" extra. A face detector, when allowed, caches areas of interest for gallery images on a
 * single background thread.
 */
package com.ixneren.photopicker;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.ixneren.ads.lib.BannerManager;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.ActivityHooksHolder;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.AreaOfInterestCache;
import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.FabController;
import com.ixneren.common.android.ImageDownloader;
import com.ixneren.common.android.ImageSizeCache;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.MediaTypes;
import com.ixneren.common.android.ShrinkingHeaderLayout;
import com.ixneren.common.android.SlidingTabBar;
import com.ixneren.common.android.UriFileResolver;
import com.ixneren.common.android.image.MediaInfo;
import com.ixneren.common.android.instagram.InstagramConfig;
import com.ixneren.common.android.media.model.ImageAreaOfInterest2;
import com.ixneren.facebook.PermissionsProvider;
import com.ixneren.facedetection.FaceDb;
import com.ixneren.facedetection.FaceDetector2;
import com.ixneren.facedetection.FaceDetectorFactory;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This activity allows to select photos, from the device's gallery, or from social networks.
 */
public class PhotoPickerActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
		Toolbar.OnMenuItemClickListener, SlidingTabBar.OnTabSelectedListener, SelectedImagesView.RemoveListener {
	private static final String TAG = "PhotoPickerActivity";

	private Params params;
	private Toolbar toolbar;
	private BannerManager bannerManager;
	private SelectedImagesView selectedImages;
	private ImageView flyoverImage;
	/**
	 * Shared by every instance because the interpolator keeps no per-animation state; it eases
	 * each flyover translation.
	 */
	private static Interpolator interpolator = new android.support.v4.view.animation.FastOutSlowInInterpolator();
	/**
	 * Scratch buffer for getLocationInWindow, reused by animateToFlyover for both the source view
	 * and the flyover view, so each reading must be copied out before the next call overwrites it.
	 */
	private int[] location = new int[2];
	/**
	 * Ordered list of picks; index i matches the i-th thumbnail in selectedImages, which is why
	 * onImageRemoved can remove by the strip's position.
	 */
	private List<PhotoItem> selectedItems = new ArrayList<>();
	private ViewPager viewPager;
	private SlidingTabBar tabBar;
	private TabPagerAdapter pagerAdapter;
	private List<TabInfo> tabs = new ArrayList<>();
	private Handler handler = new Handler();
	/**
	 * Output file of the pending camera capture, set just before launching the camera and cleared
	 * by onCameraResult whatever the result code.
	 */
	private File cameraFile;
	/**
	 * True only when the caller asked for exactly one image; a pick then confirms at once and the
	 * selection strip and FAB stay hidden.
	 */
	private boolean singleImageMode = false;
	/**
	 * Kept only when face detection is allowed and the detector supports rectangle-only mode; null
	 * turns off all area-of-interest work and changes decodeForFaces sampling.
	 */
	private FaceDetector2 faceDetector = null;
	/**
	 * One worker thread, so background face detection jobs run one at a time in submission order;
	 * shut down in onDestroy.
	 */
	private Executor executor = Executors.newFixedThreadPool(1);
	/**
	 * Index of the page last reported as shown, read by notifyActiveFragmentHidden to tell that
	 * page it was hidden.
	 */
	private int shownPage;
	private PhotoZoomController zoomController;
	private CallbackManager callbackManager;
	private ShrinkingHeaderLayout headerLayout;
	private FabController fabController;
	/**
	 * Bitmap loader shared with the tab fragments through getImageDownloader, sized in onCreate
	 * from how many grid cells fit on the screen.
	 */
	private com.ixneren.common.android.image.ImageDownloader imageDownloader;
	private View progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Parsed first because the layout setup, tabs, menu and limits below all read it.
		params = new Params(getIntent());

		callbackManager = CallbackManager.Factory.create();

		setContentView(R.layout.photopicker_activity_photopicker);

		if (params.allowVideos) {
			setTitle(R.string.photopicker_select_photos_and_videos);
		}

		// Must run after setContentView, since it looks up the navbar placeholder view in the
		// inflated layout.
		setupDisplayPadding();
		
		headerLayout = (ShrinkingHeaderLayout) findViewById(R.id.header);
		tabBar = (SlidingTabBar) findViewById(R.id.tabs);
		headerLayout.setMinimalHeaderHeight(tabBar);
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// A caller-supplied title wins; otherwise the activity title is used, which the
		// allowVideos branch above may already have replaced.
		CharSequence title = params.title;
		if (title == null) {
			title = getTitle();
		}
		toolbar.setTitle(title);
		
		toolbar.inflateMenu(R.menu.photopicker_main_activity_actions);
		setupMenu();
		toolbar.setOnMenuItemClickListener(this);

		progressBar = findViewById(R.id.progress_bar);
		progressBar.setVisibility(View.GONE);

		selectedImages = (SelectedImagesView) findViewById(R.id.photopicker_selected_images);
		flyoverImage = (ImageView) findViewById(R.id.photopicker_image_flyover);
		selectedImages.setOnRemoveListener(this);

		// Preselected paths are loaded before the tabs exist, so fragments created later see them
		// in selectedItems.
		addInitialImages();

		setupTabs();
		// With no tabs there is nothing to page through, so the activity closes before the pager
		// is set up.
		if (tabs.size() == 0) {
			finish();
			return;
		}

		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabBar.setOnTabSelectedListener(this);
		viewPager.setOnPageChangeListener(this);

		// Cache size is ten screens' worth of grid cells: with a 120 px cell on a 1080x1920
		// display, columns = round(9.0) = 9, rows = round(16.0) = 16, giving 9 * 16 * 10 = 1440
		// bitmaps.
		float gridSize = (int) getResources().getDimension(R.dimen.photopicker_grid_item_size);
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		int columns = Math.round(screenWidth/gridSize);
		int rows = Math.round(screenHeight/gridSize);
		int bitmapCacheSize = columns * rows * 10;
		imageDownloader = new com.ixneren.common.android.image.ImageDownloader(this, "pp", bitmapCacheSize);
		Logger2.logDebug(TAG, "setting bitmap cache size: " + bitmapCacheSize);

		// Canceled is the default result, so leaving through back, the toolbar arrow or any finish
		// without a successful confirm reports no selection.
		setResult(RESULT_CANCELED);

		// Exactly min = max = 1 switches to single-image mode; hiding the strip also keeps showFab
		// from ever showing the button.
		if (params.minImages == 1 && params.maxImages == 1) {
			singleImageMode = true;
			selectedImages.setVisibility(View.GONE);
		}

		zoomController = new PhotoZoomController(this);

		// The detector is released in onDestroy only when it was kept here.
		FaceDetector2 detector = FaceDetectorFactory.getDetector(this);
		if (params.faceDetectionAllowed && detector != null && detector.supports(FaceDetector2.DetectionMode.FACE_RECTS_ONLY)) {
			faceDetector = detector;
		}

		fabController = new FabController(this);
		fabController.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onFabClicked();
			}
		});
		fabController.setIconRes(R.drawable.photopicker_ic_accept);

		// Portrait is judged from pixel dimensions; a square screen counts as portrait.
		boolean isInPortraitMode = screenHeight >= screenWidth;
		setupBannerAndFab(isInPortraitMode);

		// Runs last because it needs the pager, adapter and tab bar set up above.
		selectStartTab();
	}



	void hideFab() {
		fabController.hide();
	}

	/**
	 * The FAB appears only while the selection strip is visible and at least one item is selected,
	 * so single-image mode and an empty selection keep it hidden.
	 */
	void showFab() {
		if (selectedImages.getVisibility() != View.VISIBLE) {
            return;
        }
		if (selectedItems.size() == 0) {
            return;
        }
		fabController.show();
	}

	/**
	 * When Google Photos is not installed, the gallery submenu is swapped for a standalone
	 * device-gallery item; when videos are not allowed, the camera submenu is swapped for a
	 * standalone take-photo item.
	 */
	private void setupMenu() {
		Menu menu = toolbar.getMenu();

		if (!AlertUtils.isPackageInstalled(this, GOOGLE_PHOTOS_PACKAGE)) {
			menu.findItem(R.id.photopicker_action_different_galleries).setVisible(false);
			menu.findItem(R.id.photopicker_action_device_gallery_standalone).setVisible(true);
		}

		if (!params.allowVideos) {
			menu.findItem(R.id.photopicker_action_camera_actions).setVisible(false);
			menu.findItem(R.id.photopicker_action_take_photo_standalone).setVisible(true);
		}
	}

	/**
	 * Called from onCreate and on every configuration change, so it rebuilds the banner and
	 * repositions the FAB for the new orientation each time.
	 */
	private void setupBannerAndFab(boolean isInPortraitMode) {
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();

		int screenHeight = display.getHeight();
		// Both screen sides must be at least 640 pixels; a 600x1024 screen fails because its
		// shorter side is 600.
		boolean deviceHasEnoughRealEstate = Math.min(screenWidth , screenHeight) >= 640;

		// no banner when starting on the search tab
		boolean showBanner = deviceHasEnoughRealEstate && params.startTab != Builder.TabType.SEARCH;

		// Landscape never shows a banner, whatever the screen size.
		if (!isInPortraitMode) {
			showBanner = false;
		}

		// The previous manager is destroyed before a new one is created, so a rotation does not
		// leave two banners alive.
		if (bannerManager != null) {
			bannerManager.destroy();
		}
		bannerManager = BannerManager.create(this);
		if (!showBanner) {
			bannerManager.removeBanner(this);
		}

        // The FAB is hidden, then placed and shown 250 ms later, giving the current layout pass
        // time to run because placement reads the position of selectedImages.
        hideFab();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				fabController.placeAt(selectedImages,
						FabController.HorizontalAnchor.INNER_RIGHT,
						-1000, FabController.VerticalAnchor.CENTER_ON_TOP, 0);
                // Don't show in case we're currently in photo zoom
                if (!zoomController.isShowing()) {
                    showFab();
                }
			}
		}, 250);

		toolbar.setTitleTextAppearance(this, R.style.PhotoPicker_TextAppearance_Toolbar_Title);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// bannerManager is created in onCreate before onResume, so it is non-null here unless
		// onCreate finished early because there were no tabs.
		bannerManager.resume();
		
		// Selection depends on external storage, so the picker closes with an alert when it is
		// unavailable.
		if (!AlertUtils.isExternalStorageAvailable(this)) {
			AlertUtils.showAlert(this, R.string.photopicker_error_cant_access_storage_device);
			finish();
		}

		ActivityHooksHolder.getHooks().onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();

		AnalyticsProvider.getAnalytics().endSession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		AnalyticsProvider.getAnalytics().startSession(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		bannerManager.pause();
		ActivityHooksHolder.getHooks().onPause();
	}

	@Override
	protected void onDestroy() {
		// Releases the banner, stops the face-detection thread and frees the detector; queued
		// background jobs re-check faceDetector for null before using it.
		bannerManager.destroy();
		if (executor instanceof ExecutorService) {
			((ExecutorService) executor).shutdown();
		}
		if (faceDetector != null) {
			faceDetector.release();
			faceDetector = null;
		}
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfiguration) {
		super.onConfigurationChanged(newConfiguration);
		// Only the banner and FAB depend on orientation here, so the rest of the screen is left as
		// it is.
		setupBannerAndFab(newConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open zoom preview and only leaves the activity when no preview is
		// showing.
		if (zoomController.isShowing()) {
			zoomController.zoomOut();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		super.onActivityResult(requestCode, resultCode, resultData);
        // Every result is forwarded to the Facebook callback manager first so its login flow can
        // finish; the switch below then handles this activity's own request codes.
        callbackManager.onActivityResult(requestCode, resultCode, resultData);
		switch (requestCode) {
			case ACTION_CAMERA:
				onCameraResult(resultCode, "camera");
				break;
			case ACTION_CAMERA_VIDEO:
				onCameraResult(resultCode, "video_camera");
				break;
			case ACTION_PICK_GALLERY:
				onGalleryResult(resultCode, resultData, "device_gallery");
				break;
			case ACTION_PICK_GOOGLE_PHOTOS:
				onGalleryResult(resultCode, resultData, "google_photos");
				break;
			// A successful upgrade lifts the selection limit entirely; a canceled upgrade leaves
			// maxImages as it was.
			case ACTION_UPGRADE_ACCOUNT:
				if (resultCode == RESULT_OK) {
					params.maxImages = Integer.MAX_VALUE;
				}
		}
	}

	/**
	 * Adds the captured file only when the camera reported success and the file exists on disk,
	 * since the capture app writes to the EXTRA_OUTPUT URI and may leave nothing behind.
	 */
	private void onCameraResult(int resultCode, String source) {
		if (resultCode == RESULT_OK && cameraFile != null) {
			AnalyticsProvider.getAnalytics().trackUserEventWithParams("photopicker_selectedImageFromSource", source);
			if (cameraFile.exists()) {
				addExternallySelectedImage(Uri.fromFile(cameraFile));
			}
		}
		// Cleared on every result so a stale path is never reused by a later capture.
		cameraFile = null;
	}

	/**
	 * A cancel or an empty result is ignored quietly; a missing URI inside a result with data ends
	 * in the error alert in addExternallySelectedImage.
	 */
	protected void onGalleryResult(int resultCode, Intent resultData, String source) {
		if (resultCode != RESULT_OK || resultData == null) {
			return;
		}
		AnalyticsProvider.getAnalytics().trackUserEventWithParams("photopicker_selectedImageFromSource", source);

		// Multi-select results arrive as ClipData on API 18 and later; single-image mode and older
		// APIs read only getData.
		if (!isSingleImageMode() && Build.VERSION.SDK_INT >= 18) {
			try {
				ClipData clipData = resultData.getClipData();
				if (clipData != null) {
					Uri[] uris = new Uri[clipData.getItemCount()];
					for (int i = 0; i < uris.length; i++) {
						uris[i] = clipData.getItemAt(i).getUri();
					}
					addExternallySelectedImages(Arrays.asList(uris));
				} else {
					addExternallySelectedImage(resultData.getData());
				}
			} catch (Throwable e) {
				// If reading ClipData throws, the single data URI is still tried so one picked
				// image is not lost.
				AppLog.getLogger().logException(e);
				if (resultData.getData() != null) {
					addExternallySelectedImage(resultData.getData());
				} else {
					Logger2.logDebug(TAG, "Couldn't get image from gallery ", e);
				}
			}
		} else {
			addExternallySelectedImage(resultData.getData());
		}
	}

	/**
	 * Wraps one URI into a list; a null URI is logged and shown to the user as a load error
	 * instead of being queued.
	 */
	private void addExternallySelectedImage(Uri uri) {
		if (uri != null) {
			addExternallySelectedImages(Arrays.asList(new Uri[] { uri }));
		} else {
			AppLog.getLogger().logException(new IllegalStateException("Shouldn't add null uri"));
			AlertUtils.showAlert(this, R.string.photopicker_error_cant_load_images);
		}
	}

	/**
	 * Decodes each URI off the main thread and adds every one that succeeds to the selection; URIs
	 * that fail are skipped, and an alert shows only when none succeed.
	 */
	private void addExternallySelectedImages(final Collection<Uri> uris) {
		if (uris == null || uris.isEmpty()) {
			Logger2.logWarningMessage(TAG, "addExternallySelectedImage got no uris");
			return;
		}

		// The spinner stays up until onPostExecute, which always clears it.
		setLoading(true);
		new AsyncTask<Void, Void, List<Bitmap>>() {
			// Filled on the background thread in step with the bitmaps list, so index i in both
			// refers to the same file.
			private List<PhotoItem> loadedItems = new ArrayList<>(uris.size());

			@Override
			protected List<Bitmap> doInBackground(Void... voids) {
				List<Bitmap> bitmaps = new ArrayList<>(uris.size());
				for (Uri uri : uris) {
					Logger2.logDebug(TAG, "loading external image: " + uri);
					try {
						// Content URIs are resolved to a local file path first, because
						// thumbnails, EXIF rotation and face detection all read from a path.
						String path = UriFileResolver.resolveLocalPath(PhotoPickerActivity.this, params.localBasePath, uri);
						boolean isVideo = MediaTypes.isVideo(path);
						Bitmap bitmap;
						if (isVideo) {
							bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
						} else {
							bitmap = decodeForFaces(path);
						}
						// Files that decode to nothing are dropped here, so neither list grows for
						// them and their indexes stay aligned.
						if (bitmap != null) {
							if (!isVideo) {
								// Gets passed the already decoded bitmap, so face detection runs
								// on this background thread without decoding the file a second
								// time.
								cacheAreaOfInterest(path, bitmap);
							}
							PhotoItem item = new PhotoItem(PhotoSource.UNKNOWN, path, path,
									isVideo ? MediaInfo.MediaType.VIDEO : MediaInfo.MediaType.IMAGE);
							item.setNaturalOrientation(BitmapHelper.getExifRotation(path));
							loadedItems.add(item);
							bitmaps.add(bitmap);
						}
					} catch (Throwable e) {
						AppLog.getLogger().logException(e);
						Logger2.logDebug(TAG, "error getting external image: " + (uri != null ? uri.toString() : "null"), e);
					}
				}
				return bitmaps;
			}

			@Override
			protected void onPostExecute(List<Bitmap> bitmaps) {
				// Runs on the main thread, so selectedItems and the strip are changed only there.
				for (int i = 0; i < bitmaps.size(); i++) {
					Bitmap bitmap = bitmaps.get(i);
					selectedItems.add(loadedItems.get(i));
					// Items are still recorded if the activity is finishing, but no UI is touched
					// and no confirm is started.
					if (!isFinishing()) {
						// In single-image mode the first loaded item confirms immediately; with
						// several URIs, confirmSelection can run once per item.
						if (singleImageMode) {
							confirmSelection();
						} else {
							PhotoItem item = loadedItems.get(i);
							selectedImages.addImageWithInfo(bitmap, "", item.getNaturalOrientation(), item.isVideo(), 0);
						}
					}
				}
				showFab();
				setLoading(false);
				// Zero bitmaps means every URI failed to resolve or decode.
				if (bitmaps.size() == 0) {
					AlertUtils.showAlert(PhotoPickerActivity.this, R.string.photopicker_error_cant_load_images);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Adds the caller's preselected paths to both the list and the strip, skipping any path whose
	 * preview fails to decode, so such paths are dropped from the returned result.
	 */
	private void addInitialImages() {
		ArrayList<String> paths = params.selectedPaths;
		if (paths == null || paths.size() <= 0) {
			return;
		}
		for (String path : paths) {
			Bitmap preview = BitmapHelper.loadSampledBitmapWithSize(path, 8, 3);
			if (preview != null) {
				selectedItems.add(new PhotoItem(PhotoSource.UNKNOWN, path, path));
				int rotation = BitmapHelper.getExifRotation(path);
				selectedImages.addImage(preview, "", rotation, MediaTypes.isVideo(path));
			}
		}
	}

	/**
	 * Builds tabs in a fixed order: gallery always first, then faces, videos, custom, search,
	 * Facebook and Instagram as their conditions allow; the adapter and tab bar both index into
	 * this list.
	 */
	private void setupTabs() {
		tabs.clear();
		TabInfo tabInfo = new TabInfo(Builder.TabType.GALLERY, getString(R.string.photopicker_gallery_tab_label));
		tabs.add(tabInfo);

		if (params.facesEnabled) {
			tabInfo = new TabInfo(Builder.TabType.FACES, getString(R.string.photopicker_faces_tab_label));
			tabs.add(tabInfo);
		}

		if (params.videosEnabled) {
			tabInfo = new TabInfo(Builder.TabType.VIDEOS, getString(R.string.photopicker_videos_tab_label));
			tabs.add(tabInfo);
		}

		if (params.hasCustom) {
			tabInfo = new TabInfo(Builder.TabType.CUSTOM, params.customTitle);
			tabs.add(tabInfo);
		}

		if (params.searchEnabled) {
			tabInfo = new TabInfo(Builder.TabType.SEARCH, getString(R.string.photopicker_search_tab_label));
			tabs.add(tabInfo);
		}

		// The Facebook tab needs the flag or the installed Facebook app, and in either case an
		// initialized SDK; the flag defaults to true in Params.
		if (params.facebookEnabled
                || AlertUtils.isPackageInstalled(this, FACEBOOK_PACKAGE)) {
			if (FacebookSdk.isInitialized()) {
				tabInfo = new TabInfo(Builder.TabType.FACEBOOK, getString(R.string.photopicker_facebook_tab_label));
				tabs.add(tabInfo);
			}
		}

		if (params.instagramEnabled && isInstagramAvailable()) {
			tabInfo = new TabInfo(Builder.TabType.INSTAGRAM, getString(R.string.photopicker_instagram_tab_label));
			tabs.add(tabInfo);
		}

		List<String> titles = new ArrayList<>();
		for (TabInfo t : tabs) {
			titles.add(t.label);
		}
		tabBar.setOptions(titles);

		// With one tab there is nothing to switch, so the tab bar is hidden and the shrinking
		// header is disabled.
		if (tabs.size() <= 1) {
			tabBar.setVisibility(View.GONE);
			headerLayout.setEnabled(false);
		}
	}

	/**
	 * With instagramRegardless the tab shows even when the Instagram app is not installed;
	 * otherwise the package must be present.
	 */
	private boolean isInstagramAvailable() {
		return params.instagramEnabled && (params.instagramRegardless
                || AlertUtils.isPackageInstalled(this, INSTAGRAM_PACKAGE));
	}

	/**
	 * Maps the requested tab type to its index, falling back to index 0 (the gallery) when that
	 * tab was not created; the default NOT_SET matches no tab and so lands on the gallery.
	 */
	private void selectStartTab() {
		Builder.TabType startTab = params.startTab;
		int startTabIndex = 0;
		for (int i = 0; i < tabs.size(); i++) {
			if (tabs.get(i).tabType == startTab) {
				startTabIndex = i;
				break;
			}
		}
		final int finalStartTabIndex = startTabIndex;
		// Highlighting the tab is posted 100 ms later, after the tab bar has had a chance to lay
		// out its options.
		tabBar.postDelayed(new Runnable() {
			@Override
			public void run() {
				tabBar.setActiveTab(finalStartTabIndex);
			}
		}, 100);
		viewPager.setCurrentItem(startTabIndex, true);
		// The fragment is notified only if the adapter has already created it; otherwise it is
		// built later by getItem.
		if (tabs.get(startTabIndex).fragment != null) {
			tabs.get(startTabIndex).fragment.onFragmentShown();
		}
	}

	/**
	 * Both the submenu item and its standalone twin from setupMenu go to the same action, so
	 * either layout of the menu works.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.photopicker_action_device_gallery
                || id == R.id.photopicker_action_device_gallery_standalone) {
			AnalyticsProvider.getAnalytics().trackUserEventWithParams("photopicker_menuClicked", "externalGallery");
			launchGalleryPicker();
			return true;
		}

		if (id == R.id.photopicker_action_google_photos) {
			AnalyticsProvider.getAnalytics().trackUserEvent("photopicker_google_photos_button_clicked");
			launchGooglePhotos();
			return true;
		}

		if (id == R.id.photopicker_action_take_photo
                || id == R.id.photopicker_action_take_photo_standalone) {
			AnalyticsProvider.getAnalytics().trackUserEventWithParams("photopicker_menuClicked", "takePhoto");
			launchCamera();
			return true;
		}

		if (id == R.id.photopicker_action_shoot_video) {
			launchVideoCamera();
			return true;
		}

		// Unhandled ids fall through to the activity's normal options handling.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The capture app writes to a timestamped file in the app's external files directory, exposed
	 * through this app's FileProvider; cameraFile remembers it for onCameraResult.
	 */
	private void launchCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		if (!AlertUtils.canResolve(this, intent)) {
			Toast.makeText(this, R.string.camera_not_available, Toast.LENGTH_LONG).show();
			return;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd_HHmmss", Locale.US);
		String fileName = getExternalFilesDir(null) + "/camera_" + sdf.format(new Date()) + ".jpg";

		cameraFile = new File(fileName);

		// The provider authority is the package name plus ".provider", which must match the
		// provider declared by the app.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				FileProvider.getUriForFile(this,
								AlertUtils.getPackageName(this) + ".provider",
								cameraFile));

		// setFlags replaces any existing flags on the intent with just the read grant.
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		startActivityForResult(intent, ACTION_CAMERA);
	}

	private void launchVideoCamera() {
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

		if (!AlertUtils.canResolve(this, intent)) {
			Toast.makeText(this, R.string.camera_not_available, Toast.LENGTH_LONG).show();
			return;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd_HHmmss", Locale.US);
		String fileName = getExternalFilesDir(null) + "/camera_" + sdf.format(new Date()) + ".mp4";

		cameraFile = new File(fileName);

		intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this,
								AlertUtils.getPackageName(this) + ".provider",
								cameraFile));
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivityForResult(intent, ACTION_CAMERA_VIDEO);
	}

	/**
	 * Tries GET_CONTENT first and falls back to PICK if no app handles it; if PICK also has no
	 * handler, the second ActivityNotFoundException is not caught.
	 */
	private void launchGalleryPicker() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		configurePickerIntent(intent);

		try {
			startActivityForResult(intent, ACTION_PICK_GALLERY);
		} catch (ActivityNotFoundException e) {
			AppLog.getLogger().logMessage("Can't satisfy GET_CONTENT, tyring PICK");
			// A new intent is built because the MIME type and extras must be applied again for the
			// PICK action.
			intent = new Intent(Intent.ACTION_PICK);
			configurePickerIntent(intent);
			startActivityForResult(intent, ACTION_PICK_GALLERY);
		}
	}

	/**
	 * Targets the Google Photos package directly and shows an error toast when it cannot resolve,
	 * instead of letting another app answer.
	 */
	private void launchGooglePhotos() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// With videos allowed every type is requested, so results can include videos as well as
		// images.
		intent.setType(params.allowVideos ? "*/*" : "image/*");
		intent.setPackage(GOOGLE_PHOTOS_PACKAGE);
		if (!isSingleImageMode() && Build.VERSION.SDK_INT >= 18) {
			intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		}

		if (intent.resolveActivity(getPackageManager()) != null
				&& intent.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(intent, ACTION_PICK_GOOGLE_PHOTOS);
		} else {
			Toast.makeText(this, R.string.photopicker_error, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Restricts the picker to images, or to images and videos when allowed; the EXTRA_MIME_TYPES
	 * list needs API 19 and multi-select needs API 18, and older devices get only the base type.
	 */
	private void configurePickerIntent(Intent intent) {
		String mimeType = "image/*";
		if (params.allowVideos) {
			mimeType = "*/*";
			if (Build.VERSION.SDK_INT >= 19) {
				intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] { "image/*", "video/*" });
			}
		}
		intent.setType(mimeType);

		if (!isSingleImageMode()) {
			if (Build.VERSION.SDK_INT >= 18) {
				intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
			}
		}
	}

	/**
	 * The tab bar highlight is posted 100 ms later, like in selectStartTab, and the newly shown
	 * fragment is notified only if it exists.
	 */
	@Override
	public void onPageSelected(final int pagePosition) {
		// The hidden notification uses the last shown page, so it must run before that page is
		// updated.
		notifyActiveFragmentHidden();
		shownPage = pagePosition;
		tabBar.postDelayed(new Runnable() {
			@Override
			public void run() {
				tabBar.setActiveTab(pagePosition);
			}
		}, 100);
		if (tabs.get(pagePosition).fragment != null) {
			tabs.get(pagePosition).fragment.onFragmentShown();
		}
	}

	/**
	 * Reads shownPage, so it must run before that field moves to the new page.
	 */
	private void notifyActiveFragmentHidden() {
		PhotoGridFragment fragment = tabs.get(shownPage).fragment;
		if (fragment != null) {
			fragment.onFragmentHidden();
		}
	}

	/**
	 * Hides the current fragment, moves the pager, then tells the chosen tab's fragment it is
	 * shown; the analytics event fires only when that fragment already exists.
	 */
	@Override
	public void onTabSelected(SlidingTabBar tabBar, int tab) {
		notifyActiveFragmentHidden();
		viewPager.setCurrentItem(tab);
		TabInfo tabInfo = tabs.get(tab);
		if (tabInfo.fragment != null) {
			AnalyticsProvider.getAnalytics().trackUserEventWithParams("photopicker_tabClicked", tabInfo.tabType.name());
			tabInfo.fragment.onFragmentShown();
		}
	}

	/**
	 * Called by the grid fragments with the decoded bitmap, the item and the view it was tapped
	 * in; a null bitmap means nothing was loaded, so the tap is ignored.
	 */
	void onImageSelected(final Bitmap bitmap, final PhotoItem item, final View imageView) {
		if (bitmap == null) {
			return;
		}

		// Area-of-interest detection runs only for device images from the gallery or faces tabs;
		// it is passed a null bitmap, so the file is decoded on the background executor.
		if (faceDetector != null && !item.isVideo() && (item.getSource() == PhotoSource.GALLERY
				|| item.getSource() == PhotoSource.FACES)) {
			cacheAreaOfInterest(item.getFullMediaUri(), null);
		}

		if (singleImageMode) {
			selectedItems.add(item);
			confirmSelection();
		} else {
			// The limit is checked before adding, so with maxImages = 5 and five items selected, a
			// sixth tap shows the limit screen instead.
			final int maxImages = params.maxImages;
			if (selectedItems.size() >= maxImages) {
				showLimitReached(maxImages, false);
			} else {
				// On API 21 and later the flyover and the selection update wait 120 ms before
				// running; older versions do them immediately.
				if (Build.VERSION.SDK_INT >= 21) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							animateToFlyover(bitmap, item, imageView);
							selectedItems.add(item);
							notifySelectionChanged();
							showFab();
						}
					}, 120);
				} else {
					animateToFlyover(bitmap, item, imageView);
					selectedItems.add(item);
					notifySelectionChanged();
					showFab();
				}
			}
		}

		AnalyticsProvider.getAnalytics().trackUserEventWithParams("photopicker_selectedImageFromSource",
				item.getSource().name());
	}

	SelectedImagesView getSelectedImagesView() {
		return selectedImages;
	}

	/**
	 * Creates each tab's fragment lazily and caches it in its TabInfo, so the activity can notify
	 * fragments directly and a tab's fragment is created at most once.
	 */
	public class TabPagerAdapter extends FragmentPagerAdapter {

		TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabs.get(position).label;
		}

		@Override
		public Fragment getItem(int position) {
			TabInfo tabInfo = tabs.get(position);
			// A fragment already stored in TabInfo is returned as is, so its state survives when
			// the pager asks for the page again.
			if (tabInfo.fragment == null) {
				switch (tabInfo.tabType) {
					case GALLERY:
						tabInfo.fragment = GalleryFragment2.newInstance(params.allowVideos, params.mediaFilters);
						break;

					case FACES:
						tabInfo.fragment  = GalleryFragment2.newFacesInstance(params.facesSource, params.mediaFilters);
						break;

					case VIDEOS:
						tabInfo.fragment = GalleryFragment2.newVideosInstance(params.mediaFilters);
						break;

					// The Facebook tab gets the caller's permission list as an argument; a null
					// list is passed through unchanged.
					case FACEBOOK:
						tabInfo.fragment = new FacebookPhotosFragment();
						Bundle args = new Bundle(1);
						args.putStringArray("permissions", params.facebookPermissions);
						tabInfo.fragment.setArguments(args);
						break;

					case SEARCH:
						tabInfo.fragment = new SearchFragment();
						break;

					case INSTAGRAM:
						tabInfo.fragment = new InstagramFragment();
						break;

					case CUSTOM:
						tabInfo.fragment = GalleryFragment.newInstance(params.customBaseUrl, params.customId);
						break;
				}
			}
			return tabInfo.fragment;
		}

		@Override
		public int getCount() {
			return tabs.size();
		}

	}

	/**
	 * Animates a selected image from its position in the grid to its place among the selected images.
	 *
	 * @param bitmap The bitmap image selected
	 * @param item Metadata for the image
	 * @param imageView A view which displays the image at its present grid position. Will be used
	 *                  to get the image's position for the flyover.
	 */
	private void animateToFlyover(final Bitmap bitmap, final PhotoItem item, final View imageView) {
		// Source coordinates are copied out before the same array is reused for the flyover view's
		// position.
		imageView.getLocationInWindow(location);
		float xFrom = location[0];
		float yFrom = location[1];

		flyoverImage.getLocationInWindow(location);
		// Adding to the strip first returns where the new thumbnail will sit, which is the
		// animation's end point.
		final SelectedImagesView.SelectionInfo selectionInfo = selectedImages.addImageWithInfo(bitmap, "",
				item.getNaturalOrientation(), item.isVideo(), 300);
		flyoverImage.setImageBitmap(selectionInfo.bitmap);

		// TranslateAnimation offsets are relative to the flyover view, so each window coordinate
		// is shifted by the flyover's own window position; a grid image at x = 400 with the
		// flyover at x = 100 starts at offset 300.
		TranslateAnimation animation = new TranslateAnimation(
				xFrom - location[0], selectionInfo.left - location[0],
				yFrom - location[1], selectionInfo.top - location[1]);
		animation.setDuration(300);
		animation.setInterpolator(interpolator);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				flyoverImage.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				flyoverImage.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		flyoverImage.startAnimation(animation);
	}

	/**
	 * Validates the count, resolves a download folder, fetches or checks every selected URI, and
	 * finishes with the list of usable local paths or a canceled result.
	 */
	void confirmSelection() {
		// Single-image mode skips both limit checks because it always holds exactly the item just
		// picked.
		if (!singleImageMode) {
			int minImages = params.minImages;
			int maxImages = params.maxImages;
			if (selectedItems.size() > maxImages) {
				showLimitReached(maxImages, true);
				return;
			}
			if (selectedItems.size() < minImages) {
				AlertUtils.showAlert(this, getString(R.string.photopicker_error),
						String.format(getString(R.string.photopicker_min_images), minImages));
				return;
			}
		}
		
		// An empty selection that passes the minimum (minImages = 0) simply closes with the
		// canceled result set in onCreate.
		if (selectedItems.size() == 0) {
			finish();
			return;
		}

		// Without a caller path, a default base path is used; if it cannot be created the picker
		// cancels instead of returning files.
		String localBasePath = params.localBasePath;
		if (localBasePath == null) {
			Logger2.logWarningMessage(TAG, "WARNING: Calling without setting local base path will save " +
					"downloaded files to cache dir, which may be deleted by the OS in a later time.");
			try {
				localBasePath = AlertUtils.getDefaultBasePath(this).getAbsolutePath();
				Logger2.logDebug(TAG, "No base path specified, generating default: " + localBasePath);
			} catch (IOException e) {
				showToast(R.string.photopicker_error_cant_access_storage_device);
				setResult(RESULT_CANCELED);
				finish();
				return;
			}
		}

		// The list preserves selection order, so returned paths follow the order in which items
		// were picked.
		List<String> urls = new ArrayList<>(selectedItems.size());
		for (PhotoItem item : selectedItems) {
			urls.add(item.getFullMediaUri());
		}

		// Hiding the FAB and showing the spinner keep the user from confirming twice while
		// downloads run.
		fabController.hide();
		setLoading(true);
		new ImageDownloader(getExternalCacheDir())
				.downloadAll(getApplicationContext(), urls, localBasePath, 3, 30000L, new ImageDownloader.DownloadCallback() {
			@Override
			public void onDownloadsFinished(boolean allSuccessful,
                                            List<ImageDownloader.DownloadResult> succeeded,
                                            List<String> failed) {
				Logger2.logDebug(TAG, "all? " + allSuccessful + " success: " + succeeded.size() + " failed: " + failed.size());
				// An explicit Iterator is used so invalid entries can be removed from succeeded
				// while looping, which a for-each loop would reject with
				// ConcurrentModificationException.
				for (Iterator<ImageDownloader.DownloadResult> iter = succeeded.iterator(); iter.hasNext(); ) {
					ImageDownloader.DownloadResult r = iter.next();
					String path = r.getLocalPath();
					boolean isHttp = r.isHttpUrl();
					boolean isValid;
					boolean isVideo = MediaTypes.isVideo(path);
					// Videos count as valid when a thumbnail can be made from them.
					if (isVideo) {
						isValid = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND) != null;
					} else {
						// Downloaded files that do not decode are deleted, since they were created
						// by this download and would otherwise be left on disk.
						if (isHttp) {
							isValid = BitmapHelper.loadSampledBitmapWithSize(path, 16, 1) != null;
							if (!isValid) {
                                // Undecodable file, delete it
								FileUtils.deleteFile(path);
							}
						} else {
							// Local files are only checked by reading their dimensions and are
							// never deleted, because they belong to the user.
							isValid = !BitmapHelper.getImageDimensions(path).equals(BitmapHelper.INVALID_SIZE);
						}
					}

					// Invalid files move from succeeded to failed and mark the whole run as not
					// fully successful.
					if (!isValid) {
						AppLog.getLogger().logException(new IllegalStateException("Downloaded URL is not a legal "
								+ (isVideo ? "video" : "image") + " file: " + path));
						allSuccessful = false;
						iter.remove();
						failed.add(path);
					}
				}

				// A partial success still returns RESULT_OK with the usable paths, plus a warning
				// toast; only when nothing is usable is the result canceled.
				if (!succeeded.isEmpty()) {
					Intent resultData = new Intent();
					ArrayList<String> paths = new ArrayList<>(succeeded.size());
					for (ImageDownloader.DownloadResult r : succeeded) {
						paths.add(r.getLocalPath());
					}
					resultData.putStringArrayListExtra("images", paths);

					if (!allSuccessful) {
						showToast(R.string.photopicker_warning_some_images_could_not_be_loaded);
					}

					setResult(RESULT_OK, resultData);
				} else {
					showToast(R.string.photopicker_error_cant_load_images);
					setResult(RESULT_CANCELED);
				}
				// Finishes in every outcome, so the caller always receives exactly one result.
				finish();
			}
		});
	}

	/**
	 * Posts to the UI thread so it can be called from any thread, including the download callback.
	 */
	void showToast(final int messageRes) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(PhotoPickerActivity.this, messageRes, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Removes a selected image.
	 *
	 * @param selectedPosition Index
	 */
	@Override
	public void onImageRemoved(int selectedPosition) {
		// The position comes from the strip and indexes selectedItems directly, which relies on
		// both being kept in the same order.
		selectedItems.remove(selectedPosition);
		if (selectedItems.size() == 0) {
			hideFab();
		}
		notifySelectionChanged();
	}

	/**
	 * Uses the tab bar's active index, not the pager's current item.
	 */
	private TabInfo getActiveTab() {
		int activeTab = tabBar.getActiveTab();
		return tabs.get(activeTab);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Returns the live list, not a copy, so fragments and the zoom preview see and change the same
	 * selection.
	 */
	List<PhotoItem> getSelectedItems() {
		return selectedItems;
	}

	com.ixneren.common.android.image.ImageDownloader getImageDownloader() {
		return imageDownloader;
	}

	Params getPickerConfig() {
		return params;
	}

	private void onFabClicked() {
		confirmSelection();
	}

	/**
	 * Without an upgrade bundle an alert states the limit; with one, the bundled intent is
	 * launched and a successful result lifts the limit in onActivityResult.
	 */
	private void showLimitReached(int max, boolean isCalledByConfirm) {
		Bundle upgradeBundle = params.upgradeBundle;
		if (upgradeBundle == null) {
			AlertUtils.showAlert(this, getString(R.string.photopicker_error),
					String.format(getString(R.string.photopicker_max_images), max));
		} else {
			// The bundle must hold a parcelable Intent under the key "intent".
			Intent intent = upgradeBundle.getParcelable("intent");
			startActivityForResult(intent, ACTION_UPGRADE_ACCOUNT);
		}
	}

	/**
	 * Skips work when detection is off or the path already has a cached area; a supplied bitmap is
	 * used right away on the caller's thread, while a null one is decoded and detected on the
	 * single-thread executor.
	 */
	private void cacheAreaOfInterest(final String path, final Bitmap bitmap) {
		if (faceDetector == null) {
            return;
        }

		boolean hasAoi = AreaOfInterestCache.hasAreaOfInterest(path);
		if (hasAoi) {
            return;
        }

		if (bitmap == null) {
            // decode and detect in the background
			new AsyncTask<Void,Void,Void>() {
				@Override
				protected Void doInBackground(Void... voids) {
					Bitmap bitmap = decodeForFaces(path);
					// faceDetector is checked again because onDestroy may have released it while
					// the job waited in the queue.
					if (bitmap != null && faceDetector != null) {
						putAreaOfInterest(path, bitmap);
					}
					return null;
				}
			}.executeOnExecutor(executor);
		} else {
			putAreaOfInterest(path, bitmap);
		}
	}

	/**
	 * Picks a sample size for loadSampledBitmap from the cached image size: near the detector's
	 * optimal size when a detector is kept, otherwise about 256 pixels wide.
	 */
	private Bitmap decodeForFaces(String path) {
		Point imageSize = ImageSizeCache.getSize(path);

		// pick a power-of-two sample size that fits the face detector's limits
		boolean highEnoughResolution;
		int mipMap;
		if (faceDetector != null) {
			int currentSize = faceDetector.getOptimalImageSize();
			// The scale is the larger side ratio, rounded and floored at 1, then rounded down to a
			// power of two: a 4000x3000 image with optimal size 1000 gives max(4.0, 3.0) = 4, so
			// mipMap = 4; a ratio of 6 also gives 4.
			mipMap = Integer.highestOneBit(Math.max(1, Math.round(Math.max(
                    imageSize.x / (float) currentSize,
                    imageSize.y / (float) currentSize))));
			// Doubles the sample size until both sides fit the detector's maximum: 4000x3000 at
			// mipMap 4 is 1000x750, which fits a maximum of 1024, but a maximum of 800 needs
			// mipMap 8 (500x375).
			do {
				highEnoughResolution = (imageSize.x / mipMap) <= faceDetector.getMaxImageSize()
						&& (imageSize.y / mipMap) <= faceDetector.getMaxImageSize();
				if (!highEnoughResolution) {
                    mipMap *= 2;
                }
			} while (!highEnoughResolution);

		} else {
			// Without a detector only the width sets the scale: 4000 / 256 = 15.625, rounded to
			// 16.
			mipMap = Math.max(1, Math.round(imageSize.x / 256f));
		}


		return BitmapHelper.loadSampledBitmap(path, mipMap);
	}

	/**
	 * Face rectangles are converted to coordinates relative to the bitmap's width and height, so
	 * the cached area holds for the full image whatever sample size was decoded; any failure is
	 * logged and leaves the cache unchanged.
	 */
	private void putAreaOfInterest(String path, Bitmap bitmap) {
		try {
			AreaOfInterestCache.putAreaOfInterestFromList(path, ImageAreaOfInterest2.toRelative(
					faceDetector.detect(bitmap, 1, FaceDetector2.DetectionMode.FACE_RECTS_ONLY),
					bitmap.getWidth(), bitmap.getHeight()));
		} catch (Throwable tr) {
            AppLog.getLogger().logException(tr);
        }
	}

	PhotoZoomController getZoomController() {
		return zoomController;
	}

	/**
	 * The zoom-in preview added its item to the selection.
	 */
	void onItemSelected() {
		// Refreshes the active grid and shows the FAB, the same follow-up a grid tap gets in
		// onImageSelected.
		notifySelectionChanged();
		showFab();
	}

	boolean isSingleImageMode() {
		return singleImageMode;
	}

	/**
	 * Calls updateImageGrid on the active tab's fragment so its grid can reflect the new
	 * selection; tabs without a created fragment are skipped.
	 */
	void notifySelectionChanged() {
		TabInfo tab = getActiveTab();
		if (tab != null && tab.fragment != null) {
            getActiveTab().fragment.updateImageGrid();
        }
	}

	/**
	 * Returns the active tab's item at a position, or null when that tab has no fragment or the
	 * position is out of range.
	 */
	PhotoItem getItemAt(int position) {
		TabInfo tab = getActiveTab();
		if (tab == null || tab.fragment == null) {
            return null;
        }
		List<PhotoItem> images = getActiveTab().fragment.getImages();
		if (position < images.size() && position >= 0) {
			return images.get(position);
		}
		return null;
	}

	private void setLoading(boolean loading) {
		progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	/**
	 * Reserves space for an on-screen navigation bar only when the caller says there is one and
	 * the device lacks either a hardware back or home key; the height comes from the system dimen
	 * "navigation_bar_height", and nothing is added if it is missing or zero.
	 */
	private void setupDisplayPadding() {
		if (params.hasNavigationBar) {
			boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
			boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

			boolean shouldLeavePadding = !(hasBackKey && hasHomeKey);
			if (shouldLeavePadding) {
				int height = 0;

				int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
				if (resourceId > 0) {
					height = getResources().getDimensionPixelSize(resourceId);
				}

				if (height > 0) {
					View navbarPlaceholder = findViewById(R.id.navbar_placeholder);
					navbarPlaceholder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
					navbarPlaceholder.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Settings read once from the launching intent, with defaults of minImages 0, unlimited
	 * maxImages, Facebook and faces tabs on, and every other flag off; maxImages can change later
	 * after an upgrade.
	 */
	static class Params {
		String title;
		int minImages;
		int maxImages;
		private Bundle upgradeBundle;
		boolean facebookEnabled;
		boolean searchEnabled;
		boolean instagramEnabled;
		boolean instagramRegardless;
		String instagramId;
		String instagramSecret;
		String instagramRedirectUrl;
		Builder.TabType startTab;
		ArrayList<String> selectedPaths;
		String localBasePath;
		String[] facebookPermissions;
		boolean facesEnabled;
		boolean faceDetectionAllowed;
		boolean videosEnabled;

		// Allows selecting videos
		boolean allowVideos;
		String customId;
		String customTitle;
		String customBaseUrl;
		/**
		 * Set only when a custom id is present, which also gates reading the custom base URL and
		 * title.
		 */
		boolean hasCustom = false;
		boolean hasNavigationBar;
		String facesSource;
		String[] mediaFilters;

		public Params(Intent intent) {
			// With a null intent every field keeps its Java default (zero, false or null).
			if (intent == null) {
				return;
			}
			this.title = intent.getStringExtra(Builder.EXTRA_TITLE);
			this.minImages = intent.getIntExtra(Builder.EXTRA_MIN_IMAGES, 0);
			this.maxImages = intent.getIntExtra(Builder.EXTRA_MAX_IMAGES, Integer.MAX_VALUE);
			this.upgradeBundle = intent.getBundleExtra(Builder.EXTRA_MAX_IMAGES_UPGRADE_DIALOG);
			this.facebookEnabled = intent.getBooleanExtra(Builder.EXTRA_FACEBOOK_ENABLED, true);
			this.searchEnabled = intent.getBooleanExtra(Builder.EXTRA_SEARCH_ENABLED, false);
			this.instagramEnabled = intent.getBooleanExtra(Builder.EXTRA_INSTAGRAM_ENABLED, false);
			this.instagramRegardless = intent.getBooleanExtra(Builder.EXTRA_INSTAGRAM_ENABLED_REGARDLESS, false);
			this.instagramId = intent.getStringExtra(Builder.EXTRA_INSTAGRAM_ID);
			this.instagramSecret = intent.getStringExtra(Builder.EXTRA_INSTAGRAM_SECRET);
			this.instagramRedirectUrl = intent.getStringExtra(Builder.EXTRA_INSTAGRAM_REDIRECT_URL);
			// The start tab is stored as an ordinal; the default 0 is NOT_SET, and an index
			// outside the enum's range throws ArrayIndexOutOfBoundsException.
			this.startTab = Builder.TabType.values()[intent.getIntExtra(Builder.EXTRA_START_TAB, 0)];
			this.selectedPaths = intent.getStringArrayListExtra(Builder.EXTRA_SELECTED_IMAGES);
			this.localBasePath = intent.getStringExtra(Builder.EXTRA_LOCAL_BASE_PATH);
			Logger2.assertTrue(localBasePath != null, "Must supply path to download external files to");
			this.facebookPermissions = intent.getStringArrayExtra(Builder.EXTRA_FACEBOOK_PERMISSIONS);
			this.facesEnabled = intent.getBooleanExtra(Builder.EXTRA_FACES_ENABLED, true);
			this.faceDetectionAllowed = intent.getBooleanExtra(Builder.EXTRA_FACE_DETECTION_ALLOWED, false);
			this.videosEnabled = intent.getBooleanExtra(Builder.EXTRA_VIDEOS_ENABLED, false);
			this.allowVideos = intent.getBooleanExtra(Builder.EXTRA_ALLOW_VIDEOS, false);

			// customTitle becomes the custom tab's label in setupTabs.
			customId = intent.getStringExtra(Builder.EXTRA_CUSTOM_ID);
			if (customId != null) {
				hasCustom = true;
				customBaseUrl = intent.getStringExtra(Builder.EXTRA_CUSTOM_BASE_URL);
				customTitle = intent.getStringExtra(Builder.EXTRA_CUSTOM_TITLE);
			}
			mediaFilters = intent.getStringArrayExtra(Builder.EXTRA_MEDIA_TYPE_FILTERS);
			hasNavigationBar = intent.getBooleanExtra(Builder.EXTRA_HAS_NAVIGATION_BAR, false);
		}

	}

	/**
	 * One entry per visible tab; fragment stays null until the pager adapter first asks for that
	 * page.
	 */
	private static class TabInfo {
		private PhotoGridFragment fragment;
		private Builder.TabType tabType;
		private String label;

		TabInfo(Builder.TabType tabType, String label) {
			this.tabType = tabType;
			this.label = label;
		}
	}

	/**
	 * Collects settings as extras on a single Intent aimed at this activity; the key constants are
	 * private, so Params in this class is the only reader of them.
	 */
	public static class Builder {

		private Intent intent;

		public enum TabType {
			NOT_SET,
			GALLERY,
			FACEBOOK,
			SEARCH,
			INSTAGRAM,
			FACES,
			VIDEOS,
			CUSTOM,
		}

		/**
		 * Creates an intent to this activity.
		 *
		 * @param context From your activity.
		 */
		public Builder(Context context) {
			// Each setter adds extras to this intent, and a second call to the same setter
			// overwrites the earlier value.
			this.intent = new Intent(context, PhotoPickerActivity.class);
		}

		/**
		 * Sets a custom title for the activity.
		 *
		 * @param title For example, "Select photos for Foo action".
		 */
		public void setTitle(String title) {
			intent.putExtra(EXTRA_TITLE, title);
		}

		private static final String EXTRA_TITLE = "com.ixneren.photopicker.et";

		/**
		 * Allow face detection on the photo selection screen.
		 *
		 * @param allowed
		 */
		public void setFaceDetectionAllowed(boolean allowed) {
			intent.putExtra(EXTRA_FACE_DETECTION_ALLOWED, allowed);
		}

		private static final String EXTRA_FACE_DETECTION_ALLOWED = "com.ixneren.photopicker.dfa";

		/**
		 * Sets the minimum number of images that a user can select.
		 * Default is zero.
		 *
		 * @param minImages
		 */
		public void setMinImages(int minImages) {
			intent.putExtra(EXTRA_MIN_IMAGES, minImages);
		}

		private static final String EXTRA_MIN_IMAGES = "com.ixneren.photopicker.emni";

		/**
		 * Sets the maximum number of images that a user can select.
		 * Default is no limit.
		 *
		 * @param maxImages
		 */
		public void setMaxImages(int maxImages) {
			intent.putExtra(EXTRA_MAX_IMAGES, maxImages);
		}

		private static final String EXTRA_MAX_IMAGES = "com.ixneren.photopicker.exni";

		/**
		 * Sets an upgrade dialog info when a user tries to exceed the number
		 * of max default images.
		 *
		 * @param bundle A Bundle holding the "intent" that opens an upgrade screen.
		 */
		public void setMaxImagesBundle(Bundle bundle) {
			intent.putExtra(EXTRA_MAX_IMAGES_UPGRADE_DIALOG, bundle);
		}

		private static final String EXTRA_MAX_IMAGES_UPGRADE_DIALOG = "com.ixneren.photopicker.exnidd";

		private static final String EXTRA_FACEBOOK_ENABLED = "com.ixneren.photopicker.esfiianifb";

		/**
		 * Sets the PhotoPickerActivity to work in a single image selection model.
		 * Simply selecting any image will result in returning to the caller activity.
		 */
		public void setSingleImage() {
			// Setting min and max to 1 is what onCreate checks to turn on single-image mode.
			setMinImages(1);
			setMaxImages(1);
		}

		/**
		 * Sets the permissions requested for Facebook photos.
		 *
		 * @param permissions
		 */
		public void setFacebookPermissions(PermissionsProvider permissions) {
			intent.putExtra(EXTRA_FACEBOOK_PERMISSIONS, permissions.getPermissions());
		}

		private static final String EXTRA_FACEBOOK_PERMISSIONS = "com.ixneren.photopicker.efbp";

		/**
		 * Enables the Instagram tab.
		 *
		 * @param instagram
		 */
		public void setInstagram(InstagramConfig instagram) {
			intent.putExtra(EXTRA_INSTAGRAM_ENABLED, true);
			intent.putExtra(EXTRA_INSTAGRAM_ID, instagram.getClientId());
			intent.putExtra(EXTRA_INSTAGRAM_SECRET, instagram.getClientSecret());
			intent.putExtra(EXTRA_INSTAGRAM_REDIRECT_URL, instagram.getRedirectUrl());
		}

		private static final String EXTRA_INSTAGRAM_ENABLED = "com.ixneren.photopicker.eie0";
		private static final String EXTRA_INSTAGRAM_ID = "com.ixneren.photopicker.eicid1";
		private static final String EXTRA_INSTAGRAM_SECRET = "com.ixneren.photopicker.eisi2";
		private static final String EXTRA_INSTAGRAM_REDIRECT_URL = "com.ixneren.photopicker.eicu3";

		/**
		 * Enables the search tab.
		 */
		public void setSearchEnabled() {
			this.intent.putExtra(EXTRA_SEARCH_ENABLED, true);
		}

		private static final String EXTRA_SEARCH_ENABLED = "com.ixneren.photopicker.isa";

		/**
		 * Sets the directory where selected external files are downloaded to.
		 *
		 * @param localBasePath The local path to download external files to.
		 */
		public void setLocalBasePath(String localBasePath) {
			this.intent.putExtra(EXTRA_LOCAL_BASE_PATH, localBasePath);
		}

		private static final String EXTRA_LOCAL_BASE_PATH = "com.ixneren.photopicker.elbpfsi";

		/**
		 * Sets a list of pre-selected photos that can be previewed, unselected or added to.
		 *
		 * @param paths The paths to the images.
		 */
		public void setSelectedPaths(ArrayList<String> paths) {
			this.intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, paths);
		}

		private static final String EXTRA_SELECTED_IMAGES = "com.ixneren.photopicker.epsi";

		/**
		 * Clears the flag that shows the Instagram tab even when the Instagram app is not installed.
		 */
		public void disableInstagramRegardless() {
			this.intent.putExtra(EXTRA_INSTAGRAM_ENABLED_REGARDLESS, false);
		}

		private static final String EXTRA_INSTAGRAM_ENABLED_REGARDLESS = "com.ixneren.photopicker.esfiianins";

		/**
		 * Which tab to start the activity with
		 * @param startTab
		 */
		public void setStartTab(TabType startTab) {
			// Stored as an ordinal and decoded by Params through values(), so both sides rely on
			// the order of TabType.
			this.intent.putExtra(EXTRA_START_TAB, startTab.ordinal());
		}

		private static final String EXTRA_START_TAB = "com.ixneren.photopicker.eist";

		/**
		 * Shows a custom tab in the Photo Picker.
		 * @param customId Your custom feed ID.
		 */
		public void setCustomId(String customId) {
			intent.putExtra(EXTRA_CUSTOM_ID, customId);
		}

		private static final String EXTRA_CUSTOM_ID = "com.ixneren.photopicker.eciid";

		/**
		 * Shows a custom tab in the Photo Picker.
		 * @param customTitle Your custom feed tab title.
		 */
		public void setCustomTitle(String customTitle) {
			intent.putExtra(EXTRA_CUSTOM_TITLE, customTitle);
		}

		private static final String EXTRA_CUSTOM_TITLE = "com.ixneren.photopicker.ecitn";

		/**
		 * Shows a custom tab in the Photo Picker.
		 * @param customBaseUrl Your custom feed base URL.
		 */
		public void setCustomBaseUrl(String customBaseUrl) {
			intent.putExtra(EXTRA_CUSTOM_BASE_URL, customBaseUrl);
		}

		private static final String EXTRA_CUSTOM_BASE_URL = "com.ixneren.photopicker.ecibu";

		/**
		 * Allow Face(s) Detection in photo picker
		 * @param faceDetectionByDefault
		 */
		public void setFaceDetectionByDefault(boolean faceDetectionByDefault) {
			// A true argument is kept only when FaceDb reports itself empty; false is stored as
			// false.
			if (faceDetectionByDefault) {
				faceDetectionByDefault =
                        FaceDb.getInstance().isEmpty();
			}

			intent.putExtra(EXTRA_FACES_ENABLED, faceDetectionByDefault);
		}

		private static final String EXTRA_FACES_ENABLED = "com.ixneren.photopicker.fdbp";

		/**
		 * Enables photo picker to pick videos as well.
		 */
		public void setVideosEnabled() {
			intent.putExtra(EXTRA_VIDEOS_ENABLED, true);
		}

		private static final String EXTRA_VIDEOS_ENABLED = "com.ixneren.photopicker.svt";

		/**
		 * Enables photo picker to pick videos (and photos) across all tabs.
		 */
		public void setAllowVideos() {
			intent.putExtra(EXTRA_ALLOW_VIDEOS, true);
		}

		private static final String EXTRA_ALLOW_VIDEOS = "com.ixneren.photopicker.ve";

		private static final String EXTRA_MEDIA_TYPE_FILTERS = "com.ixneren.photopicker.aif";

		private static final String EXTRA_HAS_NAVIGATION_BAR = "com.ixneren.photopicker.emrfnab";

		/**
		 * @return Android intent object to launch PhotoPickerActivity.
		 */
		public Intent getIntent() {
			return intent;
		}
	}	

	/**
	 * Request codes for startActivityForResult, each routed to its own handler in
	 * onActivityResult.
	 */
	private static final int ACTION_CAMERA = 10;
	private static final int ACTION_PICK_GALLERY = 9;
	private static final int ACTION_PICK_GOOGLE_PHOTOS = 11;
	private static final int ACTION_UPGRADE_ACCOUNT = 13;
	private static final int ACTION_CAMERA_VIDEO = 12;

	/**
	 * Package names used to check whether an app is installed and, for Google Photos, to target
	 * its picker directly.
	 */
	private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

	private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

	private static final String GOOGLE_PHOTOS_PACKAGE = "com.google.android.apps.photos";
}
