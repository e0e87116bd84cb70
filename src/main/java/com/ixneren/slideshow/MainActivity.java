/*
 * Switches between the gallery and editor fragments by visibility instead of replacing one with
 * the other. The gallery fragment is created once and kept; the editor fragment is replaced for
 * each slideshow and removed on close. Gallery refreshes requested while the editor shows are
 * stored as a pending flag in AppSettings, and onResume carries them out once the gallery is
 * showing. Picking photos starts in startNewSlideshow, which records pendingAppendId, and ends in
 * onPhotosPicked, which either appends to the open slideshow or creates and opens a new one.
 */
package com.ixneren.slideshow;

import android.Manifest;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.VideoMetadataCache;
import com.ixneren.content.packs.ui.DownloadPacksCardsActivity;
import com.ixneren.photopicker.PhotoPickerActivity;
import com.ixneren.slideshow.effects.SlideTransitions;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.Slideshow;
import com.ixneren.slideshow.model.SlideshowJson;
import com.ixneren.slideshow.paywall.PaywallLimits;
import com.ixneren.slideshow.paywall.PaywallManager;
import com.ixneren.slideshow.paywall.RestrictionDialog;
import com.ixneren.slideshow.res.R;
import com.ixneren.slideshow.resources.ResourceIds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The slideshow maker's main screen: the gallery of the user's slideshows (GalleryFragment) and
 * the editor of one slideshow (SlideshowEditorFragment), one shown at a time under a toolbar.
 * <p>
 * Extras: "did" opens that slideshow in the editor, "ssi" then starts its render-and-share page,
 * "kkfiaint" says the screen was opened from the collage maker (back returns there instead of to
 * this gallery), "kns" starts a new slideshow from the photo picker tab of that name.
 */
public class MainActivity extends AppCompatActivity {
	private static final String TAG = "MainActivity";

	static final String EXTRA_DOCUMENT_ID = "did";
	static final String EXTRA_SHOW_SHARE = "ssi";
	static final String EXTRA_FROM_COLLAGE_MAKER = "kkfiaint";
	static final String EXTRA_NEW_SLIDESHOW_SOURCE = "kns";

	/**
	 * Request codes that onActivityResult and onRequestPermissionsResult use to tell results
	 * apart.
	 */
	static final int REQUEST_PICK_PHOTOS = 110;
	static final int REQUEST_HELP = 111;
	static final int REQUEST_PURCHASE = 112;
	static final int REQUEST_STORAGE_PERMISSION = 117;

	/**
	 * Keys for the values that onSaveInstanceState writes and onCreate reads back.
	 */
	private static final String STATE_TAB = "tab";
	private static final String STATE_PENDING_APPEND_ID = "pai";

	public enum Tab {
		GALLERY,
		EDITOR
	}

	private Toolbar toolbar;
	private DrawerLayout drawerLayout;
	private GalleryFragment galleryFragment;
	private SlideshowEditorFragment editorFragment;
	/**
	 * Decides the options menu, the drawer lock, back handling and whether gallery refreshes run
	 * now or wait.
	 */
	private Tab currentTab = Tab.GALLERY;
	private PermissionRequester permissionRequester;
	private ActionMode selectionMode;
	private boolean fromCollageMaker;
	/** The slideshow the picked photos are added to; null while a new slideshow is picked. */
	private String pendingAppendId;
	/**
	 * Toast text for a save that waits on the storage permission; non-null only between the
	 * request and its result.
	 */
	private String pendingSaveMessage;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two must stay paired.
	 */
	private BroadcastReceiver contentReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutResources.sm_activity_main);

		toolbar = findViewById(ResourceIds.Id.main_toolbar);
		setSupportActionBar(toolbar);
		drawerLayout = findViewById(ResourceIds.Id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
				R.string.sm_open_drawer, R.string.sm_close_drawer);
		drawerLayout.addDrawerListener(toggle);
		toggle.syncState();
		NavigationView navigationView = findViewById(ResourceIds.Id.navigation_view);
		navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(@NonNull MenuItem item) {
				drawerLayout.closeDrawer(GravityCompat.START);
				return onMenuItem(item.getItemId());
			}
		});

		permissionRequester = new PermissionRequester(this);

		Intent intent = getIntent();
		fromCollageMaker = intent.getBooleanExtra(EXTRA_FROM_COLLAGE_MAKER, false);

		// After recreation, the restored fragments are found by container id, so a gallery
		// fragment is added only on first creation and is never duplicated.
		FragmentManager fm = getFragmentManager();
		galleryFragment = (GalleryFragment) fm.findFragmentById(ResourceIds.Id.fragment_container_gallery);
		if (galleryFragment == null) {
			galleryFragment = new GalleryFragment();
			fm.beginTransaction().add(ResourceIds.Id.fragment_container_gallery, galleryFragment).commit();
		}
		// Null when no slideshow is open.
		editorFragment = (SlideshowEditorFragment) fm.findFragmentById(ResourceIds.Id.fragment_container_editor);

		if (savedInstanceState != null) {
			pendingAppendId = savedInstanceState.getString(STATE_PENDING_APPEND_ID);
			// The saved tab is trusted only if the editor fragment survived; otherwise the gallery
			// is shown.
			currentTab = Tab.valueOf(savedInstanceState.getString(STATE_TAB, Tab.GALLERY.name()));
			showTab(editorFragment != null ? currentTab : Tab.GALLERY);
		} else {
			String documentId = intent.getStringExtra(EXTRA_DOCUMENT_ID);
			String newSlideshowSource = intent.getStringExtra(EXTRA_NEW_SLIDESHOW_SOURCE);
			// The slideshow must exist in storage; an unknown id is logged and the gallery is
			// shown instead.
			if (documentId != null && SlideshowStorage.defExists(this, documentId)) {
				openEditor(documentId, intent.getBooleanExtra(EXTRA_SHOW_SHARE, false));
			} else {
				if (documentId != null) {
					AppLog.getLogger().logException(new IllegalStateException("Slideshow not found: " + documentId));
				}
				showTab(Tab.GALLERY);
				if (newSlideshowSource != null) {
					// The extra must be the exact name of a TabType constant, because valueOf
					// throws for any other string.
					startNewSlideshow(null, PhotoPickerActivity.Builder.TabType.valueOf(newSlideshowSource));
				}
			}
		}

		// Any content-change broadcast reloads the gallery, or marks the reload pending while the
		// editor is shown.
		contentReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				refreshGallery(true);
			}
		};
		registerReceiver(contentReceiver, new IntentFilter(ContentRefresher.ACTION_CONTENT_CHANGED));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(STATE_TAB, currentTab.name());
		outState.putString(STATE_PENDING_APPEND_ID, pendingAppendId);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(contentReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdHelper.updateBannerAd(this);
		if (currentTab == Tab.GALLERY && AppSettings.getInstance(this).isGalleryRefreshPending()) {
			refreshGallery(true);
		}
	}

	public Tab getCurrentTab() {
		return currentTab;
	}

	PermissionRequester getPermissionRequester() {
		return permissionRequester;
	}

	private void showTab(Tab tab) {
		currentTab = tab;
		// Hidden, the gallery keeps its size: its rows are built from the grid's laid-out width.
		findViewById(ResourceIds.Id.fragment_container_gallery).setVisibility(tab == Tab.GALLERY ? View.VISIBLE : View.INVISIBLE);
		findViewById(ResourceIds.Id.fragment_container_editor).setVisibility(tab == Tab.EDITOR ? View.VISIBLE : View.GONE);
		// In the editor the drawer is locked closed, so a swipe cannot open it.
		drawerLayout.setDrawerLockMode(tab == Tab.GALLERY ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		if (tab == Tab.GALLERY) {
			setTitle(ResourceIds.StringIds.app_name);
		}
		// Makes onCreateOptionsMenu run again and pick the menu for the new tab.
		invalidateOptionsMenu();
	}

	// ---- gallery

	/**
	 * Rebuilds the gallery rows; with reload the slideshows and their thumbnails are read again.
	 * While the editor is shown the refresh waits until the gallery comes back.
	 */
	public void refreshGallery(boolean reload) {
		if (isRefreshSuspended()) {
			AppSettings.getInstance(this).setGalleryRefreshPending(true);
			return;
		}
		// Skipped while the gallery fragment has no view yet.
		if (galleryFragment != null && galleryFragment.getView() != null) {
			galleryFragment.refresh(reload, false);
		}
	}

	/** The gallery is not rebuilt while it is hidden behind the editor. */
	public boolean isRefreshSuspended() {
		return currentTab != Tab.GALLERY;
	}

	/** The user's slideshows are on screen: the one-time "what's new" page may follow. */
	public void onGalleryRowsReady() {
		WhatsNewActivity.showIfNeeded(this);
	}

	public void openSlideshow(String slideshowId, ImageView thumb) {
		// The analytics label depends on whether a thumbnail view was passed.
		AnalyticsProvider.getAnalytics().logEvent("openSlideshow", new String[]{thumb != null ? "gallery" : "direct"});
		openEditor(slideshowId, false);
	}

	private void openEditor(String slideshowId, boolean openShare) {
		exitSelectionMode();
		SlideshowEditorFragment fragment = SlideshowEditorFragment.newInstance(slideshowId, openShare);
		getFragmentManager().beginTransaction()
				.replace(ResourceIds.Id.fragment_container_editor, fragment)
				.commit();
		// Runs the replace at once, so the new fragment is in its container before the tab becomes
		// visible.
		getFragmentManager().executePendingTransactions();
		editorFragment = fragment;
		showTab(Tab.EDITOR);
	}

	/**
	 * Saves the slideshow and goes back to where the user came from: the gallery, or the collage
	 * maker when the editor was opened from it.
	 */
	void closeEditor() {
		if (editorFragment != null) {
			// Saved before removal so that no edits are lost when the fragment goes away.
			editorFragment.saveSlideshow();
			getFragmentManager().beginTransaction().remove(editorFragment).commit();
			getFragmentManager().executePendingTransactions();
			editorFragment = null;
		}
		// When opened from the collage maker, the activity finishes without showing or refreshing
		// the gallery.
		if (fromCollageMaker) {
			finish();
			return;
		}
		showTab(Tab.GALLERY);
		refreshGallery(true);
	}

	/**
	 * Opens the photo picker. The picked photos become a new slideshow, or, with a documentId,
	 * are added to that slideshow. The picker lets no more photos be picked than the free tier
	 * allows; going over it shows the restriction dialog (ShowRestrictionDialogActivity).
	 */
	public void startNewSlideshow(String documentId, PhotoPickerActivity.Builder.TabType source) {
		// Read and cleared in onPhotosPicked, and kept in the saved state so it survives
		// recreation while the picker is open.
		pendingAppendId = documentId;
		int existing = 0;
		// Existing slides count against the limit only when appending to the slideshow open in the
		// editor.
		if (documentId != null && editorFragment != null && editorFragment.slideshowSession != null) {
			existing = editorFragment.slideshowSession.getSlideCount();
		}

		PhotoPickerActivity.Builder builder = new PhotoPickerActivity.Builder(this);
		builder.setTitle(getString(R.string.sm_select_photos_and_videos));
		if (source == PhotoPickerActivity.Builder.TabType.SEARCH) {
			builder.setSearchEnabled();
		}
		if (source != null) {
			builder.setStartTab(source);
		}
		builder.setVideosEnabled();
		builder.setAllowVideos();
		builder.setFacebookPermissions(new FacebookPermissions());
		builder.setLocalBasePath(getMediaDir(this));

		int limit = PaywallLimits.getFreeLimitCount(this);
		// MAX_VALUE means no limit. Otherwise the picker allows the limit minus the existing
		// slides, never below 0: with a limit of 10, 7 existing slides allow 3 more, and 12
		// existing slides allow 0.
		if (limit != Integer.MAX_VALUE) {
			builder.setMaxImages(Math.max(0, limit - existing));
			Bundle upgrade = new Bundle();
			upgrade.putParcelable("intent", new Intent(this, ShowRestrictionDialogActivity.class));
			builder.setMaxImagesBundle(upgrade);
		}
		startActivityForResult(builder.getIntent(), REQUEST_PICK_PHOTOS);
	}

	static String getMediaDir(Context context) {
		String root = SlideshowStorage.getStorageRoot(context);
		// Without a storage root, picked media goes straight into the cache dir, not a "media"
		// subfolder.
		return root == null ? context.getCacheDir().getAbsolutePath() : root + "/media";
	}

	public void openExtensions() {
		startActivity(new DownloadPacksCardsActivity.IntentBuilder(this).build());
	}

	public void openExtension(String packId) {
		DownloadPacksCardsActivity.IntentBuilder builder = new DownloadPacksCardsActivity.IntentBuilder(this);
		startActivity(builder.setPackId(packId));
	}

	/**
	 * With the paywall on, the plans screen; otherwise the remove-ads purchase in the settings.
	 */
	public void showPurchaseScreen(boolean fromGallery) {
		AnalyticsProvider.getAnalytics().logEvent("showPurchaseScreen", new String[]{fromGallery ? "gallery" : "editor"});
		if (PaywallManager.isVideoEnabled()) {
			startActivityForResult(new Intent(this, PurchasePlanActivity.class), REQUEST_PURCHASE);
		} else {
			Intent intent = new Intent(this, SettingsActivity.class);
			intent.putExtra("OPEN_IAP", true);
			startActivity(intent);
		}
	}

	// ---- selection mode (gallery)

	public void enterSelectionMode() {
		// Only one action mode at a time; a second call keeps the current one.
		if (selectionMode != null) {
			return;
		}
		selectionMode = startSupportActionMode(new ActionMode.Callback() {
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				mode.getMenuInflater().inflate(ResourceIds.LayoutIds.activity_main_actionmode, menu);
				return true;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// The menu is never changed after creation.
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				if (item.getItemId() == ResourceIds.Id.selected_delete) {
					deleteSelectedSlideshows();
					return true;
				}
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				// Runs however the mode ends, including the back key, so the field and the
				// gallery's selection are always cleared together.
				selectionMode = null;
				galleryFragment.clearSelection();
			}
		});
	}

	public void exitSelectionMode() {
		if (selectionMode != null) {
			ActionMode mode = selectionMode;
			// Cleared before finish so the field no longer refers to a finishing mode.
			selectionMode = null;
			mode.finish();
		}
	}

	public void setSelectionTitle(String title) {
		if (selectionMode != null) {
			selectionMode.setTitle(title);
		}
	}

	/**
	 * Selected slideshows are moved to the deleted kind; CleanUpJobService removes them later.
	 */
	private void deleteSelectedSlideshows() {
		List<String> ids = galleryFragment.getSelectedPaths();
		for (String id : ids) {
			// Items are only marked as deleted here; the files remain until the later cleanup.
			SlideshowStorage.changeSlideshowKind(this, id, SlideshowStorage.SlideshowKind.DELETED);
		}
		AnalyticsProvider.getAnalytics().logEvent("deleteSlideshows", new String[]{String.valueOf(ids.size())});
		exitSelectionMode();
		refreshGallery(true);
	}

	// ---- editor callbacks

	/**
	 * Makes the rendered movie visible in the device gallery. Returns true when the save has to
	 * wait (the storage permission is being asked for); false when it went ahead.
	 */
	public boolean handleSaveToGallery(int messageResId) {
		// Only below API 29 is WRITE_EXTERNAL_STORAGE checked; on 29 and above the save goes ahead
		// without asking.
		if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// The message is resolved now and kept for onRequestPermissionsResult.
			pendingSaveMessage = getString(messageResId);
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					REQUEST_STORAGE_PERMISSION);
			return true;
		}
		saveToGallery(getString(messageResId));
		return false;
	}

	private void saveToGallery(String message) {
		if (editorFragment == null) {
			return;
		}
		try {
			String videoPath = SlideshowStorage.getVideoPath(this, editorFragment.documentId);
			// Scanning adds the mp4 to the media store so that gallery apps list it; the toast
			// does not wait for the scan.
			MediaScannerConnection.scanFile(getApplicationContext(), new String[]{videoPath}, new String[]{"video/mp4"}, null);
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			AppLog.getLogger().logException(e);
			AlertUtils.showAlert(this, ResourceIds.StringIds.error_copying_to_gallery);
		}
	}

	/** A voice-over longer than a minute was recorded: the movie may now run longer than the free tier. */
	public void onLongVoiceOver() {
		Toast.makeText(this, R.string.sm_long_voice_over, Toast.LENGTH_LONG).show();
	}

	/** The voice-over file changed: the movie has to be rendered again before sharing. */
	public void onVoiceOverSaved() {
		invalidateOptionsMenu();
		AppSettings.getInstance(this).setGalleryRefreshPending(true);
	}

	/** A slide's transition or title panel closed: the toolbar shows the slideshow again. */
	public void onEditPanelHide() {
		if (editorFragment != null) {
			setTitle(editorFragment.getTitle());
		}
		invalidateOptionsMenu();
	}

	// ---- menus

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (currentTab == Tab.GALLERY) {
			getMenuInflater().inflate(ResourceIds.LayoutIds.activity_main_gallery, menu);
		} else if (editorFragment != null && editorFragment.getEditorMode() != SlideshowEditorFragment.EditorMode.SLIDESHOW) {
			getMenuInflater().inflate(ResourceIds.LayoutIds.activity_main_editor_78154, menu);
		} else {
			getMenuInflater().inflate(ResourceIds.LayoutIds.activity_main_editor, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// In the editor the home arrow behaves like back, so open panels close before the editor
		// does.
		if (item.getItemId() == android.R.id.home && currentTab == Tab.EDITOR) {
			onBackPressed();
			return true;
		}
		// The drawer's items go through onMenuItem too, so both paths open the same screens.
		return onMenuItem(item.getItemId()) || super.onOptionsItemSelected(item);
	}

	private boolean onMenuItem(int id) {
		if (id == ResourceIds.Id.menu_settings) {
			startActivity(new Intent(this, SettingsActivity.class));
		} else if (id == ResourceIds.Id.menu_help) {
			startActivityForResult(new Intent(this, HelpActivity.class), REQUEST_HELP);
		} else if (id == ResourceIds.Id.menu_about) {
			startActivity(new Intent(this, AboutActivity.class));
		} else if (id == ResourceIds.Id.menu_extensions) {
			openExtensions();
		} else if (id == ResourceIds.Id.menu_rate) {
			openStorePage();
		} else if (id == ResourceIds.Id.menu_faq) {
			openFaq();
		} else if (id == ResourceIds.Id.menu_get_support) {
			sendSupportEmail();
		} else if (id == ResourceIds.Id.menu_save && editorFragment != null) {
			if (editorFragment.getEditorMode() == SlideshowEditorFragment.EditorMode.SLIDESHOW) {
				editorFragment.saveSlideshow();
				Toast.makeText(this, R.string.sm_saved, Toast.LENGTH_SHORT).show();
			} else {
				// Outside slideshow mode, save closes the open panels instead of saving.
				editorFragment.hideAllPanels();
			}
		} else if (id == ResourceIds.Id.menu_share && currentTab == Tab.EDITOR && editorFragment != null) {
			editorFragment.startRenderAndShare();
		} else if (id == ResourceIds.Id.menu_share) {
			shareApp();
		} else {
			return false;
		}
		return true;
	}

	private void openStorePage() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
		// The resolveActivity check skips the launch when no installed app handles the link,
		// avoiding ActivityNotFoundException.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
		}
	}

	private void shareApp() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sm_share_app_text,
				getString(ResourceIds.StringIds.app_name), "https://play.google.com/store/apps/details?id=" + getPackageName()));
		startActivity(Intent.createChooser(intent, getString(R.string.share)));
	}

	private void openFaq() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sm_faq_url)));
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
		}
	}

	private void sendSupportEmail() {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.sm_support_email)));
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(ResourceIds.StringIds.app_name));
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes the drawer, then lets the editor fragment consume it, then closes the
		// editor; the default back runs only in the gallery.
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
			return;
		}
		if (currentTab == Tab.EDITOR) {
			if (editorFragment != null && editorFragment.handleBack()) {
				return;
			}
			closeEditor();
			return;
		}
		super.onBackPressed();
	}

	// ---- results

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_PICK_PHOTOS:
				onPhotosPicked(resultCode, data);
				break;
			case REQUEST_HELP:
				if (resultCode == RESULT_OK && data != null) {
					int action = data.getIntExtra("more_actions", 0);
					// The help screen returns 101 to open the FAQ and 100 to write to support.
					if (action == 101) {
						openFaq();
					} else if (action == 100) {
						sendSupportEmail();
					}
				}
				break;
			case REQUEST_PURCHASE:
				if (resultCode == RESULT_OK) {
					// After a purchase the rows are rebuilt without reading the slideshows again.
					refreshGallery(false);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// PermissionRequester handles its own requests first; only the remaining results reach the
		// save logic.
		if (permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
			return;
		}
		if (requestCode == REQUEST_STORAGE_PERMISSION && pendingSaveMessage != null) {
			// A denial drops the save without notice; the message is cleared in both cases.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				saveToGallery(pendingSaveMessage);
			}
			pendingSaveMessage = null;
		}
	}

	private void onPhotosPicked(int resultCode, Intent data) {
		// Taken and cleared first, so a cancelled pick leaves no stale append target.
		String appendTo = pendingAppendId;
		pendingAppendId = null;
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		ArrayList<String> paths = data.getStringArrayListExtra("images");
		if (paths == null || paths.isEmpty()) {
			return;
		}
		// Appends only if the target is still the slideshow open in the editor; otherwise the
		// photos become a new slideshow.
		if (appendTo != null && editorFragment != null && appendTo.equals(editorFragment.documentId)) {
			editorFragment.addSlides(paths);
			return;
		}
		// Checked with one less than the number picked: 5 photos check a count of 4.
		if (!PaywallLimits.canUseCount(this, paths.size() - 1)) {
			PaywallManager.getInstance().showRestrictionDialog(this, RestrictionDialog.Restriction.UNLIMITED_NUMBER_OF_SLIDES);
			return;
		}
		String slideshowId = createSlideshow(this, paths);
		if (slideshowId == null) {
			AlertUtils.showAlert(this, ResourceIds.StringIds.unknown_error);
			return;
		}
		AnalyticsProvider.getAnalytics().logEvent("newSlideshow", new String[]{String.valueOf(paths.size())});
		openEditor(slideshowId, false);
	}

	/**
	 * Makes and saves a slideshow of one slide per picked photo or video, square, with the
	 * shuffled transitions and no overlay. Returns its id, or null when storage is unavailable.
	 */
	static String createSlideshow(Context context, List<String> paths) {
		// Returns null before building anything if the slideshow directory cannot be made.
		String slideshowId = SlideshowStorage.createSlideshowId(context, SlideshowStorage.SlideshowKind.USER_GENERATED);
		if (SlideshowStorage.ensureSlideshowDir(context, slideshowId) == null) {
			return null;
		}
		Slideshow slideshow = Slideshow.createSlideshow();
		AspectRatio ratio = AspectRatio.RATIO_1x1;
		slideshow.setAspectRatioId(ratio.getLabel());
		for (String path : paths) {
			slideshow.addSlide(createSlide(path, ratio));
		}
		String animationId = SlideTransitions.nameOf(SlideTransitions.TransitionType.SHUFFLE);
		// The shuffle handler assigns transitions to the slides already added, and its id is then
		// stored on the slideshow.
		SlideTransitions.getHandler(animationId).applyTo(slideshow);
		slideshow.setAnimationId(animationId);
		// The decorator is the first OverlayRegistry entry.
		slideshow.setDecoratorId(OverlayRegistry.getEntries().get(0).getName());

		SlideshowStorage.saveConfig(context, slideshowId, SlideshowJson.slideshowToJson(slideshow));
		// The config is saved first, so a failed thumbnail still leaves a usable slideshow and its
		// id is still returned.
		Bitmap thumb = SlideshowRenderer.createSlideshowThumbnail(context, slideshow, slideshowId);
		if (thumb != null) {
			SlideshowStorage.saveThumb(context, slideshowId, thumb);
		}
		return slideshowId;
	}

	/**
	 * One slide for a picked photo or video; a video slide lasts as long as the clip, from 750 ms
	 * up to 9 s.
	 */
	static Slide createSlide(String path, AspectRatio ratio) {
		Image image = SlideshowRenderer.createImageFromPath(path, ratio);
		Slide slide = new Slide(image);
		if (image.getType() == Image.TYPE_VIDEO) {
			try {
				// Capped at 9000 ms, then raised to the minimum: a 12 s clip lasts 9000 ms, and a
				// very short clip lasts MIN_VIDEO_SLIDE_DURATION_MS.
				int duration = (int) Math.min(VideoMetadataCache.getInstance().getDuration(image.getPath()), 9000);
				slide.setDurationMs(Math.max(duration, Slideshow.MIN_VIDEO_SLIDE_DURATION_MS), false);
			} catch (IOException e) {
				// If the duration cannot be read, the slide keeps the duration Slide gives it.
				Logger2.logWarning(TAG, "could not get video duration: " + path);
			}
		}
		return slide;
	}
}
