/*
 * Runs the collage editing screen. It loads a collage definition from DocumentStore, or from the
 * saved instance state after recreation, and hands it to EditorView. Toolbar taps, palette picks
 * and context-menu actions become EditorView edits, and EditorView reports back through
 * onUndoStackChanged so the undo, redo and toolbar items stay current. Pickers and editors are
 * started with request codes, and onActivityResult applies their results to the collage or to the
 * last selected image. The document is saved on pause and before each export. Exports and
 * wallpaper rendering run on a single-thread executor, while VideoPlaybackController drives the
 * sound preview and the movie player.
 */
package com.ixneren.collagemaker.lib;

import static com.ixneren.common.geometry.Interpolation.remap;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixneren.ads.lib.BannerManager;
import com.ixneren.collagemaker.lib.CollageLayoutProvider.ThumbnailInfo;
import com.ixneren.common.DurationFormat;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.ActivityOverlayController;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.AreaOfInterestCache;
import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.ColorPickerDialog;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.HorizontalIconListView;
import com.ixneren.common.android.HorizontalIconListView.IconItem;
import com.ixneren.common.android.HorizontalIconListView.ScaleType;
import com.ixneren.common.android.HorizontalIconListView.SelectionMark;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.MoveScaleRotateOnboardView;
import com.ixneren.common.android.NetworkUtils;
import com.ixneren.common.android.RateAppDialogActivity;
import com.ixneren.common.android.ReferrerSources.ReferrerSource;
import com.ixneren.common.android.ShareDialog;
import com.ixneren.common.android.TipOverlay;
import com.ixneren.common.android.ToolbarUtils;
import com.ixneren.common.android.collagemaker.CollageRenderer;
import com.ixneren.common.android.collagemaker.StickerBitmaps;
import com.ixneren.common.android.collagemaker.model.Background;
import com.ixneren.common.android.collagemaker.model.BackgroundShape;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Frame;
import com.ixneren.common.android.collagemaker.model.Hole;
import com.ixneren.common.android.collagemaker.model.Layout;
import com.ixneren.common.android.collagemaker.model.StickerResolver;
import com.ixneren.common.android.collagemaker.model.Texture;
import com.ixneren.common.android.image.ImageDownloader;
import com.ixneren.common.android.media.LocalMediaResolver;
import com.ixneren.common.android.media.SoundFileInfo;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.android.media.model.Crop;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.media.model.MovieAnimation;
import com.ixneren.common.android.media.model.Sound;
import com.ixneren.common.android.media.model.Sticker;
import com.ixneren.common.android.textrendering.TextRenderer;
import com.ixneren.common.android.textrendering.TextSpec;
import com.ixneren.common.android.video.MoviePlayerView;
import com.ixneren.common.android.video.PlayStopButton;
import com.ixneren.common.android.video.TimelineBuilder;
import com.ixneren.common.android.video.VideoPlaybackController;
import com.ixneren.common.Callback;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.content.packs.ui.DownloadPacksCardsActivity;
import com.ixneren.content.packs.ui.StickerPicker;
import com.ixneren.imagefilters.FilterImageActivity;
import com.ixneren.photopicker.PhotoPickerActivity;
import com.ixneren.photosuite.editor.FaceEditorLauncher;
import com.ixneren.textpicker.TextPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The activity is its own click listener for the context-menu items and palette buttons, which
 * onClick dispatches by view id. It is also EditorView's undo listener, through
 * onUndoStackChanged, and the playback controller's listener, through the onPlay, onSeek and
 * onResumed callbacks.
 */
public class EditorActivity extends android.support.v7.app.AppCompatActivity implements OnClickListener,
   EditorView.UndoListener, VideoPlaybackController.PlaybackListener {

  private static final String TAG = "Editor";

  /**
   * Single-character PromoPrefs flags used to show each tip or the onboarding overlay only once.
   * They must differ from each other and from the 'h' flag that showShareTip uses, or one screen
   * being seen would suppress another.
   */
  private static final char TIP_ANIMATION_STYLE = 'a';
  private static final char SUGGEST_PHOTOS = 'p';
  private static final char ONBOARD = 'g';

  /**
   * Request codes that onActivityResult checks one by one with independent ifs, so every value
   * must be unique. REQUEST_EDIT_GALLERY_PHOTO and REQUEST_EDIT_EXTERNAL lead to the same
   * handling.
   */
  private static final int REQUEST_EDIT_TEXT = 100;
  private static final int REQUEST_PICK_PHOTOS = 101;
  private static final int REQUEST_CROP_PICK = 102;
  private static final int REQUEST_EDIT_PHOTO = 103;
  private static final int REQUEST_PICK_SOUND = 104;
  private static final int REQUEST_IMPORT_SOUND = 105;
  private static final int REQUEST_SETTINGS = 107;
  private static final int REQUEST_DOWNLOAD_PACK = 108;
  private static final int REQUEST_EDIT_GALLERY_PHOTO = 109;
  private static final int REQUEST_EDIT_EXTERNAL = 110;

  /**
   * The play and stop items replace each other in place through replaceIcon. findPlayToolbarIndex
   * finds them by reference, so only these shared instances may be put in a toolbar array.
   */
  private static final HorizontalIconListView.IconItem playButtonItem =
      new HorizontalIconListView.IconItem(R.drawable.ic_play,
          R.string.toolbar_play);

  private static final HorizontalIconListView.IconItem stopButtonItem =
      new HorizontalIconListView.IconItem(R.drawable.ic_stop,
          R.string.toolbar_stop);
  
  /**
   * The frame, fill, border, margin and patch items are single shared instances listed in every
   * toolbar array. This lets setToolbarItemPresent pass the same object whichever array is
   * showing.
   */
  private static final HorizontalIconListView.IconItem frameButtonItem =
      new HorizontalIconListView.IconItem(R.drawable.ic_frame,
          R.string.toolbar_frame);
  
  private static final HorizontalIconListView.IconItem fillButtonItem =
      new HorizontalIconListView.IconItem(R.drawable.ic_fill,
          R.string.toolbar_background);

  private static final HorizontalIconListView.IconItem borderButtonItem =
      new HorizontalIconListView.IconItem(R.drawable.ic_border,
          R.string.toolbar_border);
  
  private static final HorizontalIconListView.IconItem marginButtonItem =
      new HorizontalIconListView.IconItem(R.drawable.ic_margin,
          R.string.toolbar_space);

  private static final HorizontalIconListView.IconItem patchButtonItem =
      new HorizontalIconListView.IconItem(R.drawable.ic_patch,
          R.string.toolbar_patch);

  /**
   * Used when neither the isVcm toolbar nor the PCM toolbar applies. onToolbarIconClick dispatches
   * by drawable id, not by position, so reordering these items only changes what is shown on
   * screen.
   */
  private static final HorizontalIconListView.IconItem[] defaultToolbarItems = new HorizontalIconListView.IconItem[]{
    new HorizontalIconListView.IconItem(R.drawable.ic_layout,
        R.string.toolbar_layout),

    new HorizontalIconListView.IconItem(R.drawable.ic_template,
        R.string.toolbar_template),

    borderButtonItem,

    marginButtonItem,

    new HorizontalIconListView.IconItem(R.drawable.ic_sticker,
        R.string.toolbar_sticker),

    new HorizontalIconListView.IconItem(R.drawable.ic_text,
        R.string.toolbar_text),

    fillButtonItem,

    frameButtonItem,

    new HorizontalIconListView.IconItem(R.drawable.ic_add_picture,
        R.string.toolbar_photo),

    patchButtonItem
  };

  /**
   * Toolbar for the isVcm variant. It leads with animation and music and has no play item, because
   * that variant uses the separate playStopButton instead.
   */
  private static final HorizontalIconListView.IconItem[] animationToolbarItems = new HorizontalIconListView.IconItem[]{
    new HorizontalIconListView.IconItem(R.drawable.ic_animation,
        R.string.toolbar_animation),

    new HorizontalIconListView.IconItem(R.drawable.ic_music,
        R.string.toolbar_music),

    new HorizontalIconListView.IconItem(R.drawable.ic_layout,
        R.string.toolbar_layout),

    new HorizontalIconListView.IconItem(R.drawable.ic_template,
        R.string.toolbar_template),

    borderButtonItem,

    marginButtonItem,

    new HorizontalIconListView.IconItem(R.drawable.ic_sticker,
        R.string.toolbar_sticker),

    new HorizontalIconListView.IconItem(R.drawable.ic_text,
        R.string.toolbar_text),

    fillButtonItem,

    frameButtonItem,

    new HorizontalIconListView.IconItem(R.drawable.ic_add_picture,
        R.string.toolbar_photo),

    patchButtonItem
  };

  /**
   * Same items as the default toolbar plus playButtonItem at the end. Tapping that item opens
   * PromoDialog rather than the player, and onPlayStarted and hideMoviePlayer swap it with
   * stopButtonItem.
   */
  private static final HorizontalIconListView.IconItem[] pcmToolbarItems = new HorizontalIconListView.IconItem[]{
    new HorizontalIconListView.IconItem(R.drawable.ic_layout,
        R.string.toolbar_layout),

    new HorizontalIconListView.IconItem(R.drawable.ic_template,
        R.string.toolbar_template),

    borderButtonItem,

    marginButtonItem,

    new HorizontalIconListView.IconItem(R.drawable.ic_sticker,
        R.string.toolbar_sticker),

    new HorizontalIconListView.IconItem(R.drawable.ic_text,
        R.string.toolbar_text),

    fillButtonItem,

    frameButtonItem,

    new HorizontalIconListView.IconItem(R.drawable.ic_add_picture,
        R.string.toolbar_photo),

    patchButtonItem,

    playButtonItem
  };

  private Toolbar toolbar;
  private HorizontalIconListView toolbarIcons;
  private View backgroundPalette;
  private View framePalette;

  private View paletteShadow;
  private SeekBar borderWidthSeekBar;
  private SeekBar borderRoundCornerSeekBar;
  private View borderPalette;

  private View marginPalette;
  private View marginWidthWrapper;
  private SeekBar marginAreaWidthSeekBar;
  private SeekBar marginMarginWidthSeekBar;

  /**
   * True only while showBorderPalette sets the border-width bar from the model. It stops the bar's
   * listener from sending that value back to the editor as though the user had dragged it.
   */
  private boolean syncingSeekBars = false;

  /**
   * Records what a photo-picker result is for. pickPhotos sets it before starting the picker and
   * applyPickedImages reads it when the result comes back. It is saved by name in the instance
   * state, so a recreated activity still routes the result correctly.
   */
  private enum PickMode {
    PHOTOS, STICKER, BACKGROUND_PHOTO, REPLACE_PHOTO;
  }

  private PickMode pickMode = PickMode.PHOTOS;

  private EditorView editorView;
  private ImageButton undoButton;
  private ImageButton redoButton;
  private ImageButton doneButton;
  private PlayStopButton playStopButton;

  /**
   * Holds the PromoDialog or TipDialog currently shown. onStop dismisses it, and the tip's dismiss
   * listener acts only while this field is still set.
   */
  private Dialog currentDialog = null;

  /**
   * True when switchToLocalCopies rewrote any image path at load time. It counts as an unsaved
   * change, so onPause writes the rewritten paths back to disk.
   */
  private boolean hasLocalCopies = false;

  /**
   * selectedImage and selectedFloatingImage are set whenever EditorView opens the context menu.
   * Hiding the menu does not clear them, so activity results that arrive later (crop, filter,
   * edit, replace, text edit) still apply to the last image that was selected.
   */
  private ViewGroup selectedImageMenu;
  private Image selectedImage;
  private boolean selectedFloatingImage;

  HorizontalIconListView backgroundFillList;
  HorizontalIconListView backgroundShapeList;
  private HorizontalIconListView animationsPalette;
  private HorizontalIconListView layoutsPalette;
  private HorizontalIconListView templatesPalette;
  private View soundsPalette;
  private View swapPalette;

  /**
   * Overlay shown during an export. onProgressUpdate fills the bar from 0 to 100, then switches it
   * to indeterminate.
   */
  private View progressLayout;
  private ProgressBar progressBar;
  private TextView progressText;

  private ViewGroup stickersPalette;
  private StickerPicker stickerPackPicker;

  private SeekBar imageBorderWidthSeekBar;
  private SeekBar imageBorderRoundCornerSeekBar;
  private View imageBorderPalette;

  private ListView soundsList;
  private SoundListAdapter soundAdapter;

  private MoviePlayerView moviePlayer;
  private VideoPlaybackController playbackController = null;

  /**
   * Read by setMenuItemEnabled for every overflow and action item. It is turned off while an
   * export or a wallpaper render runs, and turned on again when the task finishes or is cancelled.
   */
  private boolean optionsEnabled = true;
  private String documentId;
  private RelativeLayout.LayoutParams shadowLayoutParams;

  /**
   * A single thread, so ExportTask and the wallpaper render never run at the same time. onDestroy
   * shuts it down.
   */
  private Executor executor = Executors.newFixedThreadPool(1);
  
  private ShareDialog shareDialog = null;

  private BannerManager adsController;
  private boolean fromIntent;
  private ImageDownloader stickerImageLoader;

  /**
   * Non-null from startExport until the task finishes or is cancelled. onBackPressed uses it to
   * cancel a running export and restore the editor.
   */
  private ExportTask exportTask = null;
  
  private ActivityOverlayController tipDialog = null;

  private ColorPickerDialog colorPickerDialog = null;

  /**
   * The catalogs created in onCreate are shared by the palettes, by palette-index lookups and by
   * CollageRenderer during saves, exports and wallpaper renders.
   */
  private SoundCatalog soundProvider;
  private TextureCatalog textureProvider;
  private ShapePresets shapeProvider = new ShapePresets();
  private FramePackProvider frameProvider;
  private StickerResolver stickerResolver;
  private MovieStyles animationProvider;
  private CollageTemplateRegistry templateHelper;
  private LayoutCatalog layoutProvider = new LayoutCatalog();

  private boolean isVcm;

  /**
   * The setup runs in order. It wires the views and listeners, reads the extras, loads the collage
   * JSON, parses it (finishing on failure), switches to local copies, hands the collage to the
   * editor, fixes up a missing sound, shows onboarding or a tip, sets the toolbar items, sizes the
   * sticker cache and creates the ads controller. Finally it may start an export straight away.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_editor);
    
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    
    templateHelper = new CollageTemplateRegistry(this);
    stickerResolver = new ContentAssetResolver();
    frameProvider = new FramePackProvider(this);
    textureProvider = new TextureCatalog(this);
    soundProvider = new SoundCatalog(this);
    animationProvider = new MovieStyles(this);

    // The launching intent must carry extras. "did" is the document id that every DocumentStore
    // call uses, "in" starts fromIntent, which forces a save on the first pause, and "ssi" is read
    // into skipOnboarding.
    Bundle b = getIntent().getExtras();
    documentId = b.getString("did");
    fromIntent = b.getBoolean("in", false);
    final boolean skipOnboarding = b.getBoolean("ssi", false);
    editorView = (EditorView) findViewById(R.id.editor);
    undoButton = (ImageButton) findViewById(R.id.undo);
    undoButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"undo"});
        undoOrRedo(true);
      }
    });

    redoButton = (ImageButton) findViewById(R.id.redo);
    redoButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"redo"});
        undoOrRedo(false);
      }
    });

    doneButton = (ImageButton) findViewById(R.id.done);
    doneButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"done"});
        // The result rectangle is set before finish so the caller receives where the collage was
        // drawn on screen.
        setCollageResult();
        finish();
      }
    });

    backgroundPalette = findViewById(R.id.palette_background);

    framePalette = findViewById(R.id.palette_frame);

    progressLayout = findViewById(R.id.progress_bar_layout);

    progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    progressBar.setMax(100);

    progressText = (TextView) findViewById(R.id.progress_bar_text);

    selectedImageMenu = (ViewGroup) findViewById(R.id.selected_image_context_menu);
    
    backgroundShapeList = (HorizontalIconListView) findViewById(R.id.icons_background_shape);
    backgroundShapeList.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {

      @Override
      public void onIconClick(final int iconIndex) {
        selectBackgroundShape(iconIndex);
    		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"backgroundShape"});
      }
    });
    
    // Opens the pack store with "frames" excluded and hides any open palette first, so the user
    // returns to a closed editor.
    findViewById(R.id.palette_background_shapes_add).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AnalyticsProvider.getAnalytics().logEvent("editorToolbarIconClick", new String[]{"moreFrames"});
				hideAllPalettes();
				openPackDownload(new String[]{"frames"});
			}
		});
    
    // Decides once at startup whether the "add frames" button stays visible.
    // refreshAfterPackChange calls it again after the user visits the pack store.
    updateBackgroundShapesAdd();

    swapPalette = findViewById(R.id.palette_swap);

    backgroundFillList = (HorizontalIconListView) findViewById(R.id.icons_background_fill);
    backgroundFillList.setScaleType(ScaleType.CENTER_CROP);
    backgroundFillList.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {

      @Override
      public void onIconClick(int iconIndex) {
    		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"backgroundFill"});
        selectBackground(iconIndex);
      }
    });
    
    findViewById(R.id.palette_background_textures_add).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AnalyticsProvider.getAnalytics().logEvent("editorToolbarIconClick", new String[]{"moreTextures"});
				hideAllPalettes();
				openPackDownload(new String[]{"textures"});
			}
		});
    
    updateTexturesAdd();
    stickersPalette = (ViewGroup) findViewById(R.id.palette_stickers);
    stickerPackPicker = new StickerPicker(getApplicationContext(),
        stickersPalette, true, StickerPicker.PickerMode.STATIC_STICKERS);
    stickerPackPicker.setListener(new StickerPicker.StickerPickerListener() {
      @Override
      public void onStickerSelected(Sticker sticker) {
        addStickerImage(sticker);
      }

      @Override
      public void onModeSelected(StickerPicker.PickerMode newMode) {
    		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"stickersOpenExtensions"});
        // In static-sticker mode only "stickers" is excluded. Any other mode also excludes
        // "animated_stickers". The list is passed to the pack store as excluded tags.
        String[] excludedTags = newMode == StickerPicker.PickerMode.STATIC_STICKERS ? new String[] { "stickers" }
            : new String[] { "stickers", "animated_stickers" };
        openPackDownload(excludedTags);
      }
    });

    animationsPalette = (HorizontalIconListView) findViewById(R.id.palette_animations);
    animationsPalette.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
      @Override
      public void onIconClick(int iconIndex) {
      		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"selectAnimation"});
        selectAnimation(iconIndex);
      }
    });
    animationsPalette.setItemWidth(-2);

    imageBorderPalette = findViewById(R.id.palette_image_border);

    borderPalette = findViewById(R.id.palette_border);

    marginPalette = findViewById(R.id.palette_margin);
    
    marginWidthWrapper = findViewById(R.id.palette_margin_margin_width_wrapper);

    layoutsPalette = (HorizontalIconListView) findViewById(R.id.palette_layouts);
    layoutsPalette.setSelectedColor(getResources().getColor(R.color.photosuite_background_tool_palette_selected));
    layoutsPalette.setSelectionMarkType(HorizontalIconListView.SelectionMark.RECT);
    layoutsPalette.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
      @Override
      public void onIconClick(int iconIndex) {
    		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"selectLayout"});
        // The highlight is moved before selectLayout runs, so it follows the tap even if
        // selectLayout finds no layout for that position.
        layoutsPalette.setSelectedIndex(iconIndex);
        selectLayout(iconIndex);
      }
    });
    layoutsPalette.setItemWidth(-2);

    templatesPalette = (HorizontalIconListView) findViewById(R.id.palette_templates);
    templatesPalette.setSelectedColor(getResources().getColor(R.color.photosuite_background_tool_palette_selected));
    templatesPalette.setSelectionMarkType(SelectionMark.RECT);
    templatesPalette.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
			@Override
			public void onIconClick(int iconIndex) {
	    		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"selectTemplate"});
	    		templatesPalette.setSelectedIndex(iconIndex);
				selectTemplate(iconIndex);
			}
		});
    templatesPalette.setItemWidth(-2);
    
    soundsPalette = findViewById(R.id.palette_sounds);
    soundsList = (ListView) findViewById(R.id.palette_sounds_list);
    soundsList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter is a snapshot of soundProvider's list, so positions match the
				// provider only while refreshSoundList is called after every import or delete.
				Sound sound = soundProvider.getSoundAt(position);
    			AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"selectSound"});
				selectSound(sound);
				hideSoundsPalette();
			}
		});
    soundsList.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Only imported sounds can be deleted, and the sound the collage is using is
				// refused. Returning true for imported sounds consumes the long press so it does
				// not also count as a selection, while built-in sounds return false and are
				// ignored.
				final Sound sound = soundProvider.getSoundAt(position);
				if (SoundCatalog.isImportedSound(sound)) {
					if (editorView.getCollageSoundId().equals(sound.getId())) {
						AlertUtils.showAlert(EditorActivity.this, R.string.cant_delete_current_sound);
					} else {
						AlertDialog.Builder confirmationDialog = new AlertDialog.Builder(EditorActivity.this);
						confirmationDialog.setMessage(getString(R.string.confirm_delete_sound, sound.getTitle()));
						confirmationDialog.setNegativeButton(getString(android.R.string.no), null);
						confirmationDialog.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Deletion runs on the shared AsyncTask pool, not on this
								// activity's single executor, so it does not wait behind an
								// export.
								new SoundDeleteTask(sound).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
							}
						});
						
						confirmationDialog.show();
					}
					return true;
				}
				return false;
			}
		});
    
    soundAdapter = new SoundListAdapter();
    soundsList.setAdapter(soundAdapter);
    
    paletteShadow = findViewById(R.id.palette_shadow);
    // These layout params are kept so that showPalette and hidePalette can move the shadow by
    // changing its bottom margin to match the open palette's height.
    shadowLayoutParams = (RelativeLayout.LayoutParams) paletteShadow
        .getLayoutParams();

    moviePlayer = (MoviePlayerView) findViewById(R.id.movie_player);
    moviePlayer.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

    isVcm = BaseApplication.getInstance().getVariant() == BaseApplication.AppVariant.VCM;

    if (isVcm) {
      // The player's share button starts a video export (mode 1). The listener is set only for the
      // isVcm variant.
      moviePlayer.setOnShareClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
          AnalyticsProvider.getAnalytics().trackUserEvent("moviePlayerShareClick");
          startExport(1);
        }
      });
    }

    playbackController = new VideoPlaybackController(moviePlayer);
    playbackController.setListener(this);

    toolbarIcons = (HorizontalIconListView) findViewById(R.id.toolbar_icons);
    if (isVcm) {
      playStopButton = (PlayStopButton) findViewById(R.id.play_stop);
      playStopButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
	        AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"playStopButton"});
			    togglePlayback();
				}
			});
      playStopButton.setVisibility(View.VISIBLE); 
    }

    // Toolbar choice: isVcm always gets the animation toolbar. Otherwise the PCM variant gets the
    // toolbar with the play item when more than two user documents exist and the package from
    // BaseApplication is not installed. Example: a PCM build with 3 user collages and that package
    // absent shows pcmToolbarItems, while 2 collages or an installed package shows
    // defaultToolbarItems.
    IconItem[] toolbarIconItems = isVcm ? animationToolbarItems
        : (DocumentStore
                .countDocs(this, DocumentStore.FolderType.USER_GENERATED) > 2
                && BaseApplication.getInstance().getVariant() == BaseApplication.AppVariant.PCM 
                && !AlertUtils.isPackageInstalled(EditorActivity.this, BaseApplication.videoCollageMakerPackage))
            ? pcmToolbarItems
            : defaultToolbarItems;
    toolbarIcons.setAnimateOnStart(true);
    toolbarIcons.setIcons(toolbarIconItems);

    toolbarIcons.setScaleType(ScaleType.CENTER);
    toolbarIcons.setSelectionMarkType(SelectionMark.RECT);
    toolbarIcons.setPressedColor(getResources().getColor(R.color.background_toolbar_pressed));
    toolbarIcons.setSelectedColor(getResources().getColor(R.color.background_toolbar_pressed));
    toolbarIcons.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
      @Override
      public void onIconClick(int iconIndex) {
        onToolbarIconClick(iconIndex);
      }
    });
    // The label size is given in dp and converted to pixels, so labels keep the same physical size
    // across screen densities.
    toolbarIcons.setTextSize((int) DisplayUtil.dpToPx(EditorActivity.this, 10F));
    if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
      toolbarIcons.setItemWidth(-2);
    }

    findViewById(R.id.palette_image_border_color).setOnClickListener(this);
    findViewById(R.id.palette_border_color).setOnClickListener(this);
    findViewById(R.id.palette_sounds_open_picker).setOnClickListener(this);
    
    String json;
    // On a fresh start the stored definition is read from disk. After recreation the JSON that
    // onSaveInstanceState wrote under "cd" is used instead, so edits not yet saved to disk survive
    // a rotation. A missing saved pick mode falls back to PHOTOS.
    if (savedInstanceState == null) {
      json = DocumentStore.readDef(this, documentId);
    } else {
      json = savedInstanceState.getString("cd");
      String savedPickMode = savedInstanceState.getString("ppm");
      if (savedPickMode == null) {
        pickMode = PickMode.PHOTOS;
      } else {
        pickMode = PickMode.valueOf(savedPickMode);
      }

      // If the sticker palette was open before recreation, it is reopened on the same pack when a
      // pack id was saved.
      if (savedInstanceState.getBoolean("kisgv", false)) {
        String selectedPackId = savedInstanceState.getString("ksgspi");
        if (selectedPackId != null) {
          stickerPackPicker.selectPack(selectedPackId);
        }

        showStickersPalette();
      }
    }

    Collage collage = null;
    // If parsing fails or returns null, the user is alerted and the activity finishes. The return
    // keeps the rest of onCreate from running without a collage, and onPause still runs its save
    // check.
    try {
      collage = CollageJson.parseCollage(json);
    } catch (IOException e) {
      Logger2.logError(TAG, "Could not deserialize: " + json);
      AnalyticsProvider.getAnalytics().trackUserEvent("errorLoadingCollage");
      AlertUtils.showAlert(this, R.string.error_loading_collage);
      finish();
      return;
    }

    if (collage == null) {
      Logger2.logError(TAG, "Collage is null: " + json);
      AnalyticsProvider.getAnalytics().trackUserEvent("errorLoadingCollage");
      AlertUtils.showAlert(this, R.string.error_loading_collage);
      finish();
      return;
    }

    // The palette index is worked out from the collage as loaded, so the layouts palette opens
    // with the current layout highlighted.
    int layoutIndex = layoutIndexOf(collage);
    layoutsPalette.setSelectedIndex(layoutIndex);

    // Image paths are rewritten to local copies before the editor receives the collage, so the
    // editor loads the local files. Any rewrite marks the document as unsaved.
    hasLocalCopies = switchToLocalCopies(collage);
    editorView.setCollage(collage, true);
    setMarginPaletteVisible(editorView.getNumberOfHoleImages());
    // When the collage's sound no longer exists in the isVcm variant, a random sound replaces it
    // through selectSound, which also records the change in the editor. Example: with 10 sounds
    // and Math.random() returning 0.37, index 3 is chosen.
    if (isVcm && soundProvider.getSoundById(collage.getSoundId()) == null) {
      AnalyticsProvider.getAnalytics().trackUserEvent("deletedSoundThatWasUsedInAnotherCollage");
      Sound sound = soundProvider.getSoundAt((int)(Math.random() * soundProvider.getSoundCount()));
      Logger2.logWarning(TAG, "Collage sound does not exist, using a radom one:" + sound.getTitle());
      selectSound(sound);
    }
    // Passing false only points the playback controller at the collage's sound, without opening
    // the player.
    playSoundPreview(collage.getSoundId(), false);
    final PromoPrefs promoPrefs = PromoPrefs.getInstance(this);
    // The move-scale-rotate overlay covers the screen until it is tapped, and only the tap saves
    // the ONBOARD flag. When onboarding is skipped or already seen, the isVcm variant suggests
    // adding photos if the collage has fewer than 3 images in total.
    if (!promoPrefs.hasFlag(ONBOARD) && !skipOnboarding) {
      MoveScaleRotateOnboardView onboarding = new MoveScaleRotateOnboardView(this);
      onboarding.setBackgroundColor(0xD0000000);
      ViewGroup top = (ViewGroup) findViewById(R.id.top);
      top.addView(onboarding);
      onboarding.setOnClickListener(new OnClickListener() {
        
        @Override
        public void onClick(View v) {
          v.setVisibility(View.GONE);
          v.setVisibility(View.GONE);
          
          promoPrefs.addFlag(ONBOARD);
          promoPrefs.save();
        }
      });
    } else if (isVcm && collage.getImagesInHoles().size() + collage.getFloatingImages().size() < 3) {
      showTipOnce(SUGGEST_PHOTOS, R.layout.dialog_tip_add_photos, null);
    }
    updateButtons();

    editorView.setOnUndoStackStateChangeListener(this);

    // Patch needs at least one hole image. Margin also needs a collage that did not come from a
    // template.
    setToolbarItemPresent(patchButtonItem, !collage.getImagesInHoles().isEmpty());
    setToolbarItemPresent(marginButtonItem, !collage.isFromTemplate() && !collage.getImagesInHoles().isEmpty());
    
    // sticker cache holds the visible grid plus two more rows
    int[] itemDimensions = AlertUtils.getGridSize(this, (int) getResources().getDimension(R.dimen.sticker_grid_item_width));
    // Example: if getGridSize gives 4 and 6, the cache holds 4 * (6 + 2) = 32 sticker images.
    int cacheSize = itemDimensions[0] * (itemDimensions[1] + 2);
    stickerImageLoader = new ImageDownloader(this, "stkrpkr", cacheSize);

    adsController = BannerManager.create(this);
    
    // skipOnboarding also starts an export as soon as the screen is set up: a video for isVcm, a
    // photo otherwise.
    if (skipOnboarding) {
    		startExport(isVcm ? 1 : 0);
    }
  }

  /**
   * Returns the collage's position in the layouts palette. Index 0 is the texture-only layout with
   * id "0". Any other layout sits at 1 plus its place among the layouts with the same hole count.
   * Example: 3 hole images and a match at list position 2 give 3. An id that is not found gives -1
   * + 1 = 0.
   */
  private int layoutIndexOf(Collage collage) {
    if (collage.getLayoutId().equals("0")) {
      return 0;
    }

    int layoutIndex = -1;
    List<Layout> availableLayouts = layoutProvider.getLayoutsWithHoles(collage
        .getImagesInHoles().size());
    for (int i = 0; i < availableLayouts.size() && layoutIndex == -1; i++) {
      Layout layout = availableLayouts.get(i);
      if (layout.getId().equals(collage.getLayoutId())) {
        layoutIndex = i;
      }
    }

    // + 1 for the texture only layout at index 0
    return layoutIndex + 1;
  }

  /**
   * The margin-width control is shown only when there are at least two hole images.
   */
  private void setMarginPaletteVisible(int numOfHoleImages) {
    boolean visible = numOfHoleImages > 1;
    marginWidthWrapper.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * getCollageRect is relative to the editor view, so it is shifted by the view's screen position.
   * Example: a rect at (10, 20) in a view placed at (0, 150) on screen is returned as (10, 170).
   */
  public void setCollageResult() {
    Intent resultIntent = new Intent();
    Rect r = editorView.getCollageRect();
    int[] position = new int[2];
    editorView.getLocationOnScreen(position);
    Rect cr = new Rect(r);
    cr.offset(position[0], position[1]);
    resultIntent.putExtra("cr", cr);
    setResult(RESULT_OK, resultIntent);
  }

  /**
   * The player is closed without animation, so returning from another activity always shows the
   * plain editor.
   */
  @Override
  public void onResume() {
    super.onResume();
    hideMoviePlayer(false);
    adsController.resume();
  }

  /**
   * The sound preview is paused and the document saved when changed. If nothing changed and no
   * definition file exists yet, the document's storage is deleted, so an untouched new collage
   * leaves nothing behind.
   */
  @Override
  protected void onPause() {
    super.onPause();
    stopSoundPreview();
    adsController.pause();

    if (documentId != null) {
      if (hasUnsavedChanges()) {
        saveDocument();
      } else {
        String path = DocumentStore.getDefPath(this, documentId);
        if (!new File(path).exists()) {
          DocumentStore.deleteDoc(this, documentId);
        }
      }
    }
  }

  /**
   * fromIntent forces the first save of a document, the undo stack reports edits not yet saved,
   * and hasLocalCopies covers paths that were rewritten at load.
   */
  private boolean hasUnsavedChanges() {
    return fromIntent || editorView.hasUnsavedUndoChange() || hasLocalCopies;
  }

  @Override
  public void onStart() {
    super.onStart();
    AnalyticsProvider.getAnalytics().startSession(this);
  }

  /**
   * Dismisses the tip or promo dialog, the colour picker and the share dialog, and clears their
   * fields, so none of them remains attached after the activity stops.
   */
  @Override
  protected void onStop() {
    super.onStop();
    AnalyticsProvider.getAnalytics().endSession(this);
    
    if (currentDialog != null) {
    	currentDialog.dismiss();
    	currentDialog = null;
    }
    
    if (colorPickerDialog != null) {
      colorPickerDialog.dismiss();
      colorPickerDialog = null;
    }

    dismissShareDialog();
  }

  /**
   * adsController is checked for null because onCreate can finish early on a load error before
   * creating it.
   */
  @Override
  protected void onDestroy() {
    releaseMovieScript();
    ((ExecutorService) executor).shutdown();
    if (adsController != null) {
      adsController.destroy();
    }

    super.onDestroy();
  }

  /**
   * Back closes one thing at a time, in this order: the share tip, then the share dialog, then a
   * running export, then any open palette, context menu or player. Only when none is open does it
   * return the collage rect and leave.
   */
  @Override
  public void onBackPressed() {
    if (tipDialog != null && tipDialog.isShowing()) {
      tipDialog.dismiss();
      tipDialog = null;
      return;
    }
    
    if (shareDialog != null && shareDialog.isShowing()) {
    	dismissShareDialog();
    	return;
    }
    
    // Cancelling an export undoes what startExport changed: the editor is shown again and its
    // bitmaps reloaded, the progress overlay is hidden, the menu is enabled and the orientation
    // unlocked.
    if (exportTask != null) {
      editorView.setVisibility(View.VISIBLE);
      editorView.refreshHoleBitmaps();

      hideProgress();
      setOptionsEnabled(true);
      AlertUtils.unlockOrientation(this);
      
      exportTask.cancel(true);
      exportTask = null;
      return;
    }

    if (isBackgroundPaletteVisible() || isFramePaletteVisible()
        || isImageBorderPaletteVisible() || isBorderPaletteVisible()
        || isMarginPaletteVisible()
        || isSwapPaletteVisible() || isLayoutsPaletteVisible() ||
        isTemplatesPaletteVisible() || isStickersPaletteVisible() || isSoundsPaletteVisible() ||
        isAnimationsPaletteVisible() || isSelectedImageMenuVisible() || isMoviePlayerVisible()) {
      hideAllPalettes();
      hideSelectedImageMenu();
      return;
    }
    
    setCollageResult();
    super.onBackPressed();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.editor_activity_actions, menu);
    if (!AlertUtils.isGooglePlusAvailable(this)) {
      menu.removeItem(R.id.menu_plus_one);
    }
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Every listed item follows optionsEnabled. setMenuItemEnabled skips ids the menu does not
   * contain, such as the plus-one item that onCreateOptionsMenu may remove.
   */
  @SuppressLint("NewApi")
  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {

    setMenuItemEnabled(menu, R.id.action_share_photo);
    setMenuItemEnabled(menu, R.id.action_save_photo);
    setMenuItemEnabled(menu, R.id.action_share_video);
    setMenuItemEnabled(menu, R.id.action_save_video);
    setMenuItemEnabled(menu, R.id.action_set_wallpaper);
    setMenuItemEnabled(menu, R.id.menu_settings);
    setMenuItemEnabled(menu, R.id.menu_extensions);
    setMenuItemEnabled(menu, R.id.menu_help);
    setMenuItemEnabled(menu, R.id.menu_plus_one);
    setMenuItemEnabled(menu, R.id.menu_rate);
    setMenuItemEnabled(menu, R.id.menu_about);
    
    return super.onPrepareOptionsMenu(menu);
  }

  private void setMenuItemEnabled(Menu menu, int itemId) {
    MenuItem item = menu.findItem(itemId);
    if (item != null) {
      item.setEnabled(optionsEnabled);
    }
  }

  /**
   * The full collage is stored as JSON together with the pick mode, so a picker result that
   * arrives after recreation is still applied in the right mode. The sticker palette's state is
   * saved only when it is open.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    String json = CollageJson.serializeCollage(
        editorView.getCollage());
    outState.putString("cd", json);
    outState.putString("ppm", pickMode.name());

    if (isStickersPaletteVisible()) {
      outState.putBoolean("kisgv", true);
      outState.putString("ksgspi", stickerPackPicker.getSelectedPack());
    }

  }

  /**
   * Share and save both start the same export. Mode 0 is a photo and mode 1 a video, as
   * ExportTask's choice of share media type shows. The home button behaves like the done button.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_share_photo) {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"share"});
      startExport(0);
      return true;
    }

    if (item.getItemId() == R.id.action_save_photo) {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"save"});
      startExport(0);
      return true;
    }

    if (item.getItemId() == R.id.action_share_video) {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"shareVideo"});
      startExport(1);
      return true;
    }

    if (item.getItemId() == R.id.action_save_video) {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"saveVideo"});
      startExport(1);
      return true;
    }

    if (item.getItemId() == R.id.action_set_wallpaper) {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"setAsWallpaper"});
      setAsWallpaper();
      return true;
    }

    if (item.getItemId() == R.id.menu_settings) {
      openSettings();
      return true;
    }

    if (item.getItemId() == R.id.menu_help) {
      openHelp();
      return true;
    }

    if (item.getItemId() == R.id.menu_about) {
      openAbout();
      return true;
    }
    
    if (item.getItemId() == R.id.menu_extensions) {
      // Null sends no excluded tags, so the store shows every pack.
      openPackDownload((String[]) null);
      return true;
    }
    
    if (item.getItemId() == R.id.menu_rate) {
      AlertUtils.openAppInStoreOrWeb(this);
      return true;
    }
    
    if (item.getItemId() == R.id.menu_plus_one) {
      RateAppDialogActivity.IntentBuilder b = new RateAppDialogActivity.IntentBuilder(this);
      b.withSupportMode(true);
      startActivity(b.getIntent());
      return true;
    }
    
    if (item.getItemId() == android.R.id.home) {
      setCollageResult();
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * The add-frames button stays only when the resource flag is set or the screen is in landscape,
   * and a pack tagged "frames" is unlocked. The method only ever sets GONE, so it can hide the
   * button but never brings it back.
   */
  private void updateBackgroundShapesAdd() {
  	boolean showAdd = getResources().getBoolean(R.bool.showBackgroundPlusSign) 
  			|| getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  	
  	showAdd = showAdd && ContentPacksHolder.getInstance().getUnlocker().hasUnlockedPackWithTag("frames"); 
  	   
  	if (!showAdd) {
  		findViewById(R.id.palette_background_shapes_add).setVisibility(View.GONE);
  	}
  }

  private void updateTexturesAdd() {
  	boolean showAdd = getResources().getBoolean(R.bool.showBackgroundPlusSign) 
  			|| getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  	
  	showAdd = showAdd && ContentPacksHolder.getInstance().getUnlocker().hasUnlockedPackWithTag("textures"); 
  	   
  	if (!showAdd) {
  		findViewById(R.id.palette_background_textures_add).setVisibility(View.GONE);
  	}
  }

  /**
   * Returns with REQUEST_SETTINGS, so onActivityResult can remove the banner once the app has been
   * rated.
   */
  private void openSettings() {
    
    startActivityForResult(BaseApplication.getInstance().isSupported() ? new Intent(this,
            SmIntegratedSettingsActivity.class) : new Intent(this, SettingsActivity.class), REQUEST_SETTINGS);
  }

  private void openHelp() {
    startActivity(new Intent(this, HelpActivity.class));
  }

  /**
   * Required tags always include templates and template assets. The PCM variant also requires
   * music. Excluded tags are sent only when given.
   */
  private void openPackDownload(String[] excludedTags) {
    AnalyticsProvider.getAnalytics().logEvent("downloadPackButton", new String[]{"clicked"});
    DownloadPacksCardsActivity.IntentBuilder intentBuilder = new DownloadPacksCardsActivity.IntentBuilder(this);
    intentBuilder.setRequiredTags(BaseApplication.getInstance().getVariant() == BaseApplication.AppVariant.PCM ? new String[]{"templates", "template_assets", "music"} : new String[] {"templates", "template_assets"});
    if (excludedTags != null) {
    	intentBuilder.setExcludedTags(excludedTags);
    }
    
    startActivityForResult(intentBuilder.build(), REQUEST_DOWNLOAD_PACK);
  }

  private void openAbout() {
    startActivity(new Intent(this, AboutActivity.class));
  }

  /**
   * Each request code is checked independently. Some branches require RESULT_OK and data, while
   * others pass the raw result on because they must act even when the user cancels, for example to
   * show the hidden editor again.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_EDIT_TEXT && resultCode == RESULT_OK && data != null) {
      applyTextResult(data);
    }

    if (requestCode == REQUEST_PICK_PHOTOS && resultCode == RESULT_OK
        && data != null) {
      applyPickedImages(data);
    }

    if (requestCode == REQUEST_CROP_PICK && resultCode == RESULT_OK
        && data != null) {
      applyCropResult(data);
    }

    if (requestCode == REQUEST_EDIT_PHOTO) {
      applyImageEditResult(resultCode, data);
    }

    if (requestCode == REQUEST_PICK_SOUND) {
      handleSoundPickerResult(resultCode, data);
    }
    
    if (requestCode == REQUEST_IMPORT_SOUND) {
    	importSoundFromPicker(resultCode, data);
    }
    
    if (requestCode == REQUEST_DOWNLOAD_PACK) {
      refreshAfterPackChange();
    }
    
    if (requestCode == REQUEST_EDIT_GALLERY_PHOTO) {
      applyImageFromGallery(resultCode, data);
    }

    if (requestCode == REQUEST_EDIT_EXTERNAL) {
      onImageFromGalleryResult(resultCode, data);
    }
    
    if (requestCode == REQUEST_SETTINGS && PromoPrefs.getInstance(this).hasRatedApp() && adsController != null) {
      adsController.removeBanner(this);
    }
  }

  private void refreshAfterPackChange() {
    stickerPackPicker.loadPacks(this);
    refreshSoundList();
    updateBackgroundShapesAdd();
    updateTexturesAdd();
  }

  /**
   * Importing runs in the background. The picked file is copied into the sound catalog, its
   * temporary source is deleted and the catalog reloaded. UnsupportedEncodingException is a
   * subclass of IOException, so it must be caught first to get its own message.
   */
  private void importSoundFromPicker(int resultCode, Intent data) {
    if (resultCode == RESULT_OK && data != null) {
      final MediaPickerHost impl = BaseApplication.getConfig();
      final SoundFileInfo sfInfo = impl.getMediaFromIntent(data);
      new AsyncTask<Void, Void, Boolean>() {
          private int errorResId;

          private String soundId;

          @Override
          protected Boolean doInBackground(Void... params) {
            try {
              soundId = SoundCatalog.importSoundFile(EditorActivity.this, sfInfo.getFullPath(), sfInfo.getTitle(), sfInfo.getDuration());
              FileUtils.deleteFile(sfInfo.getFullPath());
              AnalyticsProvider.getAnalytics().logEvent("importSound", new String[]{"OK"});
              SoundCatalog.loadSounds(EditorActivity.this);
              return true;
            } catch (UnsupportedEncodingException e) {
              errorResId =  impl.getUnsupportedFileTypeMessage();
              Logger2.logError(TAG, "Unsupported file type: " + sfInfo.getFullPath(), e);
              AnalyticsProvider.getAnalytics().logEvent("importSound", new String[]{"ERROR_unsupported"});
            } catch (IOException e) {
              errorResId =  R.string.error_saving_imported_sound;
              Logger2.logError(TAG, "Error importing", e);
              AnalyticsProvider.getAnalytics().logEvent("importSound", new String[]{"ERROR_IOException"});
            }
            
            return false;
          }
          
          @Override
          protected void onPostExecute(Boolean result) {
            onImported(result);
          }
          
          // The result is dropped if the activity is already gone. On success the list is rebuilt
          // before the lookup, so the new id is found and selected as the collage's sound.
          protected void onImported(Boolean result) {
            if (AlertUtils.isActivityGone(EditorActivity.this)) {
              return;
            }
            
            if (result) {
              refreshSoundList();
              Sound sound = soundProvider.getSoundById(soundId);
              selectSound(sound);
            } else {
              AlertUtils.showAlert(EditorActivity.this, R.string.error_importing_sound, errorResId);
            }
          }
      }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
  }

  /**
   * A new adapter takes a fresh snapshot of the provider's sounds, keeping list positions aligned
   * with soundProvider.getSoundAt.
   */
  private void refreshSoundList() {
    soundAdapter = new SoundListAdapter();
    soundsList.setAdapter(soundAdapter);
  }
  
  private void handleSoundPickerResult(int resultCode, Intent data) {
    if (resultCode == RESULT_OK && data != null) {
      final MediaPickerHost impl = BaseApplication.getConfig();
      final Uri soundUri = data.getData();
      // Both a null uri and a uri with no file path are rejected before the sound editor opens.
      // Its result arrives as REQUEST_IMPORT_SOUND. The path may need the content copied, so it
      // is looked up off the UI thread.
      new AsyncTask<Void, Void, String>() {
          @Override
          protected String doInBackground(Void... params) {
            return soundUri == null ? null : impl.getPathFromUri(EditorActivity.this, soundUri);
          }

          @Override
          protected void onPostExecute(String path) {
            if (AlertUtils.isActivityGone(EditorActivity.this)) {
              return;
            }
            if (path == null) {
              Exception e = new Exception(
                  "Invalid soundUri from SoundPicker: " + String.valueOf(soundUri));
              AppLog.getLogger().logException(e);
              AlertUtils.showAlert(EditorActivity.this, R.string.failed_to_load_sound);
              return;
            }
            // The sound editor writes its output under the external cache directory, and its
            // result comes back to importSoundFromPicker.
            impl.startEditor(EditorActivity.this, soundUri,
                getExternalCacheDir().getAbsolutePath(), REQUEST_IMPORT_SOUND);
          }
      }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
  }

  /**
   * Renders the picked text at 60% of the screen width (1080 px wide gives 648 px), saves it as a
   * PNG under a new document key, and then either updates the selected text image or adds a new
   * one. If no key can be created nothing happens. An IOException is logged and no image is added
   * or changed.
   */
  private void applyTextResult(Intent data) {
    Bundle bundle = data.getExtras();
    TextSpec textSpec = (TextSpec) bundle
        .get("ixneren_textpicker_text_result");
    TextRenderer textRenderer = new TextRenderer(textSpec);
    DisplayMetrics outMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    Bitmap bmp = textRenderer.render(this, (int)(outMetrics.widthPixels * .6f));
    String relativeDocumentPath = DocumentStore.newDocKey(this, documentId);
    if (relativeDocumentPath != null) {
      String fullDocumentPath = DocumentStore.getDocFilePath(this, documentId, relativeDocumentPath);
      try {
        OutputStream fos = new FileOutputStream(fullDocumentPath);
        bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
        fos.close();

        boolean isEdit = TextPickerActivity.hasEditExtra(data);
        final Image img;
        // An edit replaces the bitmap of the selected text image in place. It relies on
        // selectedImage still being the text image that editSelectedText opened.
        if (isEdit && selectedImage != null) {
          img = selectedImage;
          Logger2.assertTrue(img.getType() == Image.TYPE_TEXT);
          editorView.updateFloatingImage(img, fullDocumentPath, null, null, 0, true);
        } else {
          // A new text image gets a random centre between 0.4 and 0.6 on each axis, half the
          // collage width and layer 7. The "file:" prefix marks a path relative to the document
          // folder.
          img = new Image(Image.TYPE_TEXT, "file:" + relativeDocumentPath,
                  null,
          remap(0, 1, (float) Math.random(), 0.4f, 0.6f),
          remap(0, 1, (float) Math.random(), 0.4f, 0.6f), 1/2f, false, 0f,
              7);
          editorView.addFloatingImage(img, true, true);
        }
        // The TextSpec is stored as JSON in the extra properties, so editTextImage and
        // regenerateTextImage can rebuild the text later.
        Gson gson = new Gson();
        img.setExtraProperties(gson.toJson(textSpec));
      } catch (IOException e) {
        Logger2.logError(TAG, "IO Exception saving text bitmap " + e);
      }
    }
  }

  /**
   * What the picked uris do depends on pickMode. They become floating patches, replace the
   * selected hole image, become the background, replace the floating photo set when the layout has
   * no holes, or are spread over holes by updateImagesForLayout. In every case the changed collage
   * is handed back to the editor at the end.
   */
  private void applyPickedImages(Intent data) {
    ArrayList<String> uris = data
        .getStringArrayListExtra("images");

    Collage collage = editorView.getCollage();
    Layout layout = layoutProvider.getLayout(collage);

    if (pickMode == PickMode.STICKER) {
      for (String uri : uris) {
        Image img = new Image(Image.TYPE_PHOTO, uri, null, /* layer */5);
        float exifRotation = BitmapHelper.getExifRotation(uri);
        img.setNaturalRotate(exifRotation);
        // Each patch keeps its EXIF orientation plus a random tilt of up to 45 degrees either way.
        // Example: EXIF 90 with Math.random() returning 0.75 gives 90 + 22.5 = 112.5.
        img.setRotate(exifRotation
            + remap(0, 1, (float) Math.random(), -45, 45));
        collage.addFloatingImage(img);
      }
    } else if (pickMode == PickMode.REPLACE_PHOTO) {
      if (selectedImage != null && !uris.isEmpty()) {
          String newImagePath = uris.get(0);
          List<Image> images = collage.getImagesInHoles();
          boolean found = false;
          // The selected image is found by reference, and its index picks the hole whose aspect
          // ratio is used to centre the new photo on its area of interest. If the image is no
          // longer in a hole, nothing is replaced.
          for (int i = 0; i < images.size() && !found; i++) {
            if (images.get(i) ==  selectedImage) {
              Hole hole = layout.getHoles().get(i);
              PointF centerRatio = CollageRenderer.getCenterRatio(AreaOfInterestCache.getAreaOfInterest(newImagePath), newImagePath, hole.getWidth()/hole.getHeight());
              Image newImageInHole = new Image(Image.TYPE_PHOTO, newImagePath, null, centerRatio.x, centerRatio.y, 0, false, 0f, 0);
              float r = BitmapHelper.getExifRotation(newImagePath);
              newImageInHole.setNaturalRotate(r);
              newImageInHole.setRotate(r);
              collage.getImagesInHoles().set(i, newImageInHole);
              found = true;
            }
          }
      }
    } else if (pickMode == PickMode.BACKGROUND_PHOTO) {
      if (!uris.isEmpty()) {
        String path = uris.get(0);
        Image backgroundImage = new Image(Image.TYPE_PHOTO, path, null, .5f, .5f, 0, false, 0, 0);
        float r = BitmapHelper.getExifRotation(path);
        backgroundImage.setNaturalRotate(r);
        backgroundImage.setRotate(r);
        collage.getBackground().setImage(backgroundImage);

        // A fullscreen layout with no margin and no shrink would hide the background, so the area
        // is shrunk by 0.125. The same rule follows texture and colour choices.
        if (collage.getLayout().isFullscreen() && collage.getMarginFactor() == 0 && collage.getAreaShrinkFactor() == 0) {
          collage.setAreaShrinkFactor(0.125f);
        }
      }
    } else if (layout.getHoles().size() == 0) {
      // The picker result is the full wanted set of floating photos. Existing photos are kept,
      // with their placement, in the order the uris list them, and new uris become new photos.
      // Photos not picked again are dropped, while non-photo images such as stickers and text are
      // appended at the end.
      List<Image> oldFloatingImages = new ArrayList<>(collage.getFloatingImages());
      collage.clearFloatingImages();

      for (String uri : uris) {
        boolean foundImage = false;
        for (int i = 0; i < oldFloatingImages.size(); i++) {
          Image img = oldFloatingImages.get(i);
          if (img.getPath().equals(uri)) {
            collage.addFloatingImage(img);
            oldFloatingImages.remove(i);
            foundImage = true;
            break;
          }
        }

        if (!foundImage) {
          Image img = new Image(Image.TYPE_PHOTO, uri, null, 0);
          collage.addFloatingImage(img);
          float exifRotation = BitmapHelper.getExifRotation(uri);
          img.setNaturalRotate(exifRotation);
          img.setRotate(exifRotation
              + remap(0, 1, (float) Math.random(), -45, 45));
        }
      }

      for (Image image : oldFloatingImages) {
        if (image.getType() != Image.TYPE_PHOTO) {
          collage.addFloatingImage(image);
        }
      }
    } else {
      updateImagesForLayout(uris, collage);
    }

    editorView.setCollage(collage, false);
  }

  /**
   * Rebuilds the hole images from the ordered uris. Images whose path matches are reused, with
   * automatic widths reset, and unmatched uris are collected as new photos. If the count no longer
   * fits the layout, a template or another layout is chosen. New photos then fill the remaining
   * holes, and photos not moved by hand are recentred for their holes.
   */
  private void updateImagesForLayout(List<String> uris, Collage collage) {
    Layout oldLayout = layoutProvider.getLayout(collage);

    List<Image> oldImagesInHoles = new ArrayList<>(collage.getImagesInHoles());
    collage.clearImagesInHoles();

    List<String> newPhotos = new ArrayList<>(uris.size());
    for (String uri : uris) {
      boolean foundImage = false;
      for (int i = 0; i < oldImagesInHoles.size(); i++) {
        Image img = oldImagesInHoles.get(i);
        if (img.getPath().equals(uri)) {
          if (!img.isWidthRatioManual()) {
            img.setWidthRatio(0, false);
          }
          collage.addImageInHole(img);
          oldImagesInHoles.remove(i);
          foundImage = true;
          break;
        }
      }

      if (!foundImage) {
        newPhotos.add(uri);
      }
    }

    // modify the layout if the photo count no longer matches the current layout
    int newPhotoCount = collage.getImagesInHoles().size() + newPhotos.size();
    // Example: the old layout has 3 holes and the user keeps 2 photos and adds 2, giving 4. 4
    // differs from 3, so a template with 4 holes, or a layout with 4 holes, is chosen.
    if (newPhotoCount != oldLayout.getHoles().size()) {
      boolean fitToTemplate = false;
      if (collage.isFromTemplate()) {
        // For a template collage, the first template for the new count and the old theme is
        // applied. If none exists, the template decorations are removed and the collage becomes a
        // plain layout.
        List< CollageTemplate > templates = templateHelper.
            getTemplates(newPhotoCount, oldLayout.getTheme(), layoutProvider, this);
        if (!templates.isEmpty()) {
          fitToTemplate = applyTemplate(collage, templates.get(0));
        } else {
          resetTemplateState(collage);
        }
      }

      if (!fitToTemplate) {
        // With fewer photos, 0 selects the texture-only layout "0". Otherwise the first layout
        // with that hole count and theme is used, or getLayoutName supplies one when none matches
        // the theme.
        if (newPhotoCount < oldLayout.getHoles().size()) {
          if (newPhotoCount == 0) {
            collage.setLayoutId("0");
          } else {
            List<Layout> availableLayouts = layoutProvider.
                getLayoutsWithHolesAndTheme(newPhotoCount, oldLayout.getTheme());
            if (availableLayouts.isEmpty()) {
              collage.setLayoutId(layoutProvider.getLayoutName(newPhotoCount));
            } else {
              collage.setLayoutId(availableLayouts.get(0).getId());
            }
          }
        } else {
          // The hole count is capped at the provider's maximum. Example: a maximum of 9 and 12
          // photos gives a 9-hole layout, and the 3 photos left over become floating images in the
          // loop below.
          int maxPhotos = Math.min(newPhotoCount, layoutProvider.getMaxHoleCount());
          List<Layout> availableLayouts = layoutProvider.getLayoutsWithHolesAndTheme(maxPhotos, oldLayout.getTheme());
          if (availableLayouts.isEmpty()) {
            collage.setLayoutId(layoutProvider.getLayoutName(maxPhotos));
          } else {
            collage.setLayoutId(availableLayouts.get(0).getId());
          }
        }
      }
    }

    final List<Hole> holes = layoutProvider.getLayout(collage).getHoles();
    int photoIndex = collage.getImagesInHoles().size();
    for (String imagePath : newPhotos) {
      if (photoIndex < holes.size()) {
        Hole hole = holes.get(photoIndex);
        PointF centerRatio = CollageRenderer.getCenterRatio(AreaOfInterestCache.getAreaOfInterest(imagePath), imagePath, hole.getWidth()/hole.getHeight());
        Image img = new Image(Image.TYPE_PHOTO, imagePath, null, centerRatio.x, centerRatio.y, 0, false, 0f, 0);
        float exifRotation = BitmapHelper.getExifRotation(imagePath);
        img.setNaturalRotate(exifRotation);
        img.setRotate(exifRotation);
        collage.addImageInHole(img);
        photoIndex++;
      } else {
        collage.addFloatingImage(new Image(Image.TYPE_PHOTO, imagePath,
            null, /* layer */0));
      }
    }

    photoIndex = 0;
    Layout newLayout = layoutProvider.getLayout(collage);
    List<Hole> newHoles = newLayout.getHoles();
    int imagesToMerge = Math.min(newHoles.size(), oldLayout.getHoles().size());
    List<Image> newImagesInHoles = collage.getImagesInHoles();
    // Before merging, the count is checked against the images actually in holes. A shortfall is
    // logged and the count lowered, so get stays within bounds.
    if (newImagesInHoles.size() < imagesToMerge) {
      AppLog.getLogger().logException(new IllegalStateException("Mismatch in number of images after update operation. Old layout [" +
          oldLayout.getId() + " New layout [" + newLayout.getId() + "]. Supposedly merged " + imagesToMerge +
          " photos, but new collage has only " + newImagesInHoles.size() + " images in holes"));

      imagesToMerge = newImagesInHoles.size();
    }

    while (photoIndex < imagesToMerge) {
        Image img = newImagesInHoles.get(photoIndex);
        if (!img.wasMovedManually()) {
        Hole hole = newHoles.get(photoIndex);
        String imagePath = img.getPath();
        PointF centerRatio = CollageRenderer.getCenterRatio(AreaOfInterestCache.getAreaOfInterest(imagePath), imagePath, hole.getWidth()/hole.getHeight());
        img.autoRepositionImage(centerRatio);
        }
        photoIndex++;
    }

    setMarginPaletteVisible(collage.getImagesInHoles().size());
  }

  /**
   * Dispatches by the icon's drawable id rather than its position. The same handler therefore
   * serves all three toolbar arrays and still works after play and stop have been swapped.
   */
  private void onToolbarIconClick(int iconIndex) {
    IconItem icon = toolbarIcons.getIcon(iconIndex);
    final int res = icon.getResId();
    
    if (res == R.drawable.ic_layout) {
      toggleLayoutsPalette();
    } else if (res == R.drawable.ic_template){
      toggleTemplatesPalette();
    } else if (res == R.drawable.ic_frame) {
      toggleFramePalette();
    } else if (res == R.drawable.ic_fill) {
      toggleFillPalette();
    } else if (res == R.drawable.ic_border) {
      toggleBorderPalette();
    } else if (res == R.drawable.ic_margin) {
      toggleMarginPalette();
    } else if (res == R.drawable.ic_add_picture) {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"photoPicker"});
      pickPhotos(PickMode.PHOTOS);
    } else if (res == R.drawable.ic_patch) {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"stickersPhotoPicker"});
      pickPhotos(PickMode.STICKER);
    } else if (res == R.drawable.ic_sticker) {
      toggleStickersPalette();
    } else if (res == R.drawable.ic_text) {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"textPicker"});
      openTextPicker();
    } else if (res == R.drawable.ic_play || res == R.drawable.ic_stop) {
      // The play or stop item closes a visible player. Otherwise it opens the promo dialog, whose
      // preview button is what starts playback.
      if (isMoviePlayerVisible()) {
        hideMoviePlayer(true);
      } else {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"playInPcm"});
        showMoviePlayerDialog();
      }
    } else if (res == R.drawable.ic_music) {
      toggleSoundsPalette();
    } else if (res == R.drawable.ic_animation) {
      toggleAnimationsPalette();
    }
  }

  /**
   * Handles the context-menu items added by addMenuItem and the colour and sound-picker buttons
   * that onCreate registers with this activity.
   */
  @Override
  public void onClick(View v) {
    int resId = v.getId();
    if (resId == R.id.selected_image_remove) {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"removeSelectedImage"});
      removeSelectedImage();
    } else if (resId == R.id.selected_image_edit) {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"editSelectedImage"});
      editSelectedImage();
    } else if (resId == R.id.selected_image_duplicate) {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"duplicateSelectedImage"});
      duplicateSelectedImage();
    } else if (resId == R.id.selected_image_mirror) {
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"mirrorSelectedImage"});
      mirrorSelectedImage();
    } else if (resId == R.id.selected_image_replace) {
      AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"replaceSelectedHoleImage"});
      replaceSelectedPhoto();
    } else if (resId == R.id.selected_image_border) {
      hideSelectedImageMenu();
      editorView.clearSelection();
      showImageBorderPalette();
    } else if (resId == R.id.selected_image_debug) {
      showImageDebugInfo();
    } else if (resId == R.id.selected_image_text) {
      AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"editSelectedImageText"});
      editSelectedText();
    } else if (resId == R.id.selected_image_swap) {
      AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"swapSelectedImage"});
      startSwapMode();
    } else if (resId == R.id.selected_image_crop) {
      AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"cropSelectedImage"});
      openCropPicker();
    } else if (resId == R.id.selected_image_filter) {
      AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"filterSelectedImage"});
      openFilterPicker();
    } else if (resId == R.id.palette_image_border_color) {
      AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"openSelectedImageBorderColorPicker"});
      openImageBorderColorPicker();
    } else if (resId == R.id.palette_border_color) {
      AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"openDefaultImageBorderColorPicker"});
      openDefaultBorderColorPicker();
    } else if (resId == R.id.palette_sounds_open_picker) {
      AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"soundPicker"});
      hideSoundsPalette();
      openSoundPicker();
    }
  }

  String getDocumentId() {
    return documentId;
  }

  /**
   * EditorView passes the tapped image's screen bounds. The flag decides which menu items apply,
   * since hole images and floating images offer different actions.
   */
  void showSelectedHoleImageMenu(Image image, float left, float top, float right,
      float bottom) {
    selectedFloatingImage = false;
    selectedImage = image;
    layoutSelectedImageMenu((int) left, (int) top, (int) right, (int) bottom);
  }

  void showSelectedFloatingImageMenu(Image image, float left, float top,
      float right, float bottom) {
    selectedFloatingImage = true;
    selectedImage = image;
    layoutSelectedImageMenu((int) left, (int) top, (int) right, (int) bottom);
  }

  void dismissSelectedImageMenu() {
    hideSelectedImageMenu();
  }

  /**
   * The menu is rebuilt on every selection from a freshly inflated template, keeping only the
   * items that apply. It opens above the image when the image's top is in the lower half of the
   * editor, otherwise below it. It is centred horizontally and clamped to the editor. Example:
   * bounds 100 to 300 and a 200 px menu give 200 - 100 = 100. In a 1080 px editor, bounds 900 to
   * 1100 give 900, and since 900 + 200 reaches past 1080 it is clamped to 880.
   */
  private void layoutSelectedImageMenu(int left, int top, int right, int bottom) {
    selectedImageMenu.removeAllViews();
    ViewGroup menuItems = (ViewGroup) getLayoutInflater().inflate(
        R.layout.activity_editor_selected_image_menu_items, null);

    boolean isTextImage = selectedImage.getType() == Image.TYPE_TEXT;
    boolean isPhotoImage = selectedImage.getType() == Image.TYPE_PHOTO;

    addMenuItem(menuItems, R.id.selected_image_remove, true);
    addMenuItem(menuItems, R.id.selected_image_text, isTextImage);
    addMenuItem(menuItems, R.id.selected_image_swap, !selectedFloatingImage
        && editorView.getNumberOfHoleImages() > 1);
    addMenuItem(menuItems, R.id.selected_image_edit, isPhotoImage);
    // filters are offered only on API 11 and later
    addMenuItem(menuItems, R.id.selected_image_filter, isPhotoImage 
        && Build.VERSION.SDK_INT > 10);
    addMenuItem(menuItems, R.id.selected_image_crop, selectedFloatingImage && isPhotoImage);
    addMenuItem(menuItems, R.id.selected_image_replace, !selectedFloatingImage);
    addMenuItem(menuItems, R.id.selected_image_mirror, true);
    addMenuItem(menuItems, R.id.selected_image_duplicate, selectedFloatingImage
        && !isPhotoImage);
    addMenuItem(menuItems, R.id.selected_image_border,
        (selectedFloatingImage || !editorView.isFromTemplate()) && isPhotoImage);
    addMenuItem(menuItems, R.id.selected_image_debug, false);

    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) selectedImageMenu
        .getLayoutParams();
    selectedImageMenu.measure(View.MeasureSpec.UNSPECIFIED,
        View.MeasureSpec.UNSPECIFIED);

    if (top > editorView.getHeight() / 2) {
      p.topMargin = top - selectedImageMenu.getHeight();
    } else {
      p.topMargin = bottom;
    }

    int w = selectedImageMenu.getMeasuredWidth();

    int leftMargin = (left + right) / 2 - w / 2;
    if (leftMargin < 0) {
      leftMargin = 0;
    } else if (leftMargin + w >= editorView.getWidth()) {
      leftMargin = editorView.getWidth() - w;
    }
    p.leftMargin = leftMargin;

    selectedImageMenu.setVisibility(View.VISIBLE);
    selectedImageMenu.requestLayout();
    AlphaAnimation a = new AlphaAnimation(0, 1);
    a.setDuration(200);
    selectedImageMenu.startAnimation(a);
    // While the menu is shown, the editor ignores touches, so a tap elsewhere does not move an
    // image under the menu. hideSelectedImageMenu switches touches back on.
    editorView.setIgnoreTouchEvents(true);
  }

  /**
   * The view is removed from the template before it is added, because an Android view with a
   * parent cannot be added to a second one. Each added item is sent to onClick.
   */
  private void addMenuItem(ViewGroup menuItems, int menuItemId,
      boolean itemEnabled) {
    if (!itemEnabled) {
      return;
    }

    View v = menuItems.findViewById(menuItemId);
    menuItems.removeView(v);
    selectedImageMenu.addView(v);
    v.setOnClickListener(this);
  }

  /**
   * Acts only when the menu is visible. It fades the menu out, hides it as INVISIBLE and lets the
   * editor take touches again.
   */
  private void hideSelectedImageMenu() {
    if (selectedImageMenu.getVisibility() == View.VISIBLE) {
      AlphaAnimation a = new AlphaAnimation(1, 0);
      a.setDuration(200);
      selectedImageMenu.startAnimation(a);
      selectedImageMenu.setVisibility(View.INVISIBLE);
      editorView.setIgnoreTouchEvents(false);
    }
  }

  /**
   * Also switches the editor's touches back on when the menu was already hidden, which
   * hideSelectedImageMenu alone would skip.
   */
  void resetSelectedImageMenu() {
    hideSelectedImageMenu();
    editorView.setIgnoreTouchEvents(false);
  }

  private boolean isSelectedImageMenuVisible() {
    return selectedImageMenu.getVisibility() == View.VISIBLE;
  }

  /**
   * Palette order, as built by showFramePalette: 0 is no frame (shape 0), then every frame, then
   * the shapes from 1 on. Example: with 4 frames, index 3 picks frame 2, index 5 picks shape 1 and
   * index 6 picks shape 2.
   */
  void selectBackgroundShape(int position) {
    BackgroundShape shape = null;
    Frame frame = null;
    int frameCount = frameProvider.getFrames().size();  
    
    if (position == 0){
      AnalyticsProvider.getAnalytics().logEvent("editorBackgroundShapeSelected", new String[]{"No Frame"});
      shape = shapeProvider.getShapeAt(0);
    } else if (position < 1 + frameCount) {
    	frame = frameProvider.getFrameAt(position - 1);
    	AnalyticsProvider.getAnalytics().logEvent("editorBackgroundFrameSelected", new String[]{frame.getId()});
  	} else {
  	    AnalyticsProvider.getAnalytics().logEvent("editorBackgroundShapeSelected", new String[]{String.valueOf(position - frameCount)});
  	    shape = shapeProvider.getShapeAt(position - frameCount);
  	}

    
    editorView.setBackgroundShape(shape, frame, true);
  }

  /**
   * The sticker's uri is stored with a "sticker:" prefix, which switchToLocalCopies skips. Its
   * width ratio and layer come from the sticker, and its centre is random between 0.4 and 0.6.
   */
  void addStickerImage(Sticker sticker) {
    hideStickersPalette();
    AnalyticsProvider.getAnalytics().logEvent("editorStickerSelected", new String[]{sticker.getId()});
    String path = "sticker:" + sticker.getUri().toString();
    float centerXRatio = remap(0, 1, (float) Math.random(), 0.4f, 0.6f);
    float centerYRatio = remap(0, 1, (float) Math.random(), 0.4f, 0.6f);
    final Image img = new Image(Image.TYPE_STICKER, path, sticker.getId(), centerXRatio, centerYRatio, sticker.getWidthRatio(), false, 0f, sticker.getLayer());
    editorView.addFloatingImage(img, true, true);
  }

  /**
   * The player is closed first because showMoviePlayer returns early when it is visible. Closing
   * it makes the reopened player build a new script with the chosen animation.
   */
  void selectAnimation(int position) {
    hideMoviePlayer(false);
    String animId = animationProvider.getAnimation(position).getId();
    AnalyticsProvider.getAnalytics().logEvent("editorAnimationSelected", new String[]{animId});
    editorView.setCollageAnimationId(animId, true);
    animationsPalette.setSelectedIndex(position);
    showMoviePlayer();
  }

  /**
   * Palette order, as built by showFillPalette: 0 is none, giving opaque white for isVcm and fully
   * transparent otherwise. 1 opens the colour picker, 2 picks a background photo, and 3 onwards
   * are textures. Example: index 5 selects texture 2.
   */
  void selectBackground(int position) {
    if (position == 0) {
      AnalyticsProvider.getAnalytics().trackUserEvent("editorBackgroundNoBackground");
      if (isVcm) {
        editorView.setCollageColor(0xffffffff, true);
      } else {
        editorView.setCollageColor(0x0, true);
      }
    } else if (position == 1) {
      AnalyticsProvider.getAnalytics().trackUserEvent("editorBackgroundOpenColorPicker");
      openBackgroundColorPicker();
    } else if (position == 2) {
      AnalyticsProvider.getAnalytics().trackUserEvent("editorBackgroundOpenPhotoPicker");
      pickPhotos(PickMode.BACKGROUND_PHOTO);
    } else {
      String textureId = textureProvider.getTextures(this).get(position - 3).getId();
      editorView.setCollageTexture(textureId, true);
      AnalyticsProvider.getAnalytics().logEvent("editorBackgroundTextureSelected", new String[]{textureId});
      if (editorView.getCollage().getLayout().isFullscreen() && editorView.getMarginFactor() == 0 && editorView.getAreaShrinkFactor() == 0) {
        editorView.setAreaShrinkFactor(0.125f, true);
      }
    }
  }

  /**
   * Updates the collage's sound in the editor, refreshes the radio buttons and starts the preview
   * with the player shown. Imported sounds are logged under one generic label instead of their
   * ids.
   */
  private void selectSound(Sound sound) {
    hideMoviePlayer(false);
    String soundId = sound.getId();
    if (SoundCatalog.isImportedSound(sound)) {
      AnalyticsProvider.getAnalytics().logEvent("editorSoundSelected", new String[]{"IMPORTED"});
    } else {
      AnalyticsProvider.getAnalytics().logEvent("editorSoundSelected", new String[]{soundId});
    }
    
    editorView.setCollageSoundId(soundId, true);
    soundAdapter.notifyDataSetChanged();
    playSoundPreview(soundId, true);
  }

  /**
   * Index 0 is the texture-only layout. If floating images exist, the hole count may change
   * afterwards, so the layout icons are refreshed. Other indices map to the layouts for
   * computeHoleCount at index - 1, and an index out of range does nothing.
   */
  private void selectLayout(final int position) {
    int holeCount = computeHoleCount();

    Layout layout = null;
    boolean changed = false;
    if (position == 0) {
      layout = layoutProvider.getLayoutById("0");
      changed = editorView.getCollage().getFloatingImages().size() > 0;
    } else {
      List<Layout> availableLayouts = layoutProvider.getLayoutsWithHoles(holeCount);
      if (position - 1 < availableLayouts.size() && position - 1 >= 0) {
        layout = availableLayouts.get(position - 1);
      }
    }

    // A layout choice leaves template mode. The background and template decorations are reset, and
    // the margin and patch items depend on whether the new layout has holes.
    if (layout != null) {
      resetBackgroundForLayout();
		AnalyticsProvider.getAnalytics().logEvent("editorLayoutSelected", new String[]{layout.getId()});
      editorView.setCollageLayout(layout);
      setMarginPaletteVisible(layout.getHoles().size());
      setToolbarItemPresent(marginButtonItem, !layout.getHoles().isEmpty());
      setToolbarItemPresent(patchButtonItem, !layout.getHoles().isEmpty());
      if (changed) {
        refreshLayoutIcons(computeHoleCount());
      }
    }
  }

  /**
   * Works through the editor: a texture that is missing or hidden is replaced by a random one,
   * images tagged "from_template" are removed, and the template flag is cleared so the border and
   * margin items return.
   */
  private void resetBackgroundForLayout() {
  	String textureId = editorView.getCollage().getBackground().getTextureId();
  	if (textureId != null) {
  		Texture currentTexture = textureProvider.getTextureById(this, textureId);
  		if (currentTexture == null || currentTexture.isHidden()) {
  			String newTextureId = textureProvider.getRandomTexture().getId();
  			editorView.setCollageTexture(newTextureId, false);
  		}
  	}
		
  	editorView.removeFloatingImagesWithTag("from_template", false);
  	editorView.setFromTemplate(false, false);
    setToolbarItemPresent(borderButtonItem, true);
    setToolbarItemPresent(marginButtonItem, editorView.getNumberOfHoleImages() > 0);
  }

  /**
   * Same clean-up as resetBackgroundForLayout, but applied directly to a collage that
   * updateImagesForLayout is rebuilding before the editor receives it. Images are removed by
   * walking the list backwards, so each remove leaves the indices still to be checked unchanged.
   */
  private void resetTemplateState(Collage collage) {
  	String textureId = collage.getBackground().getTextureId();
  	if (textureId != null) {
  		Texture currentTexture = textureProvider.getTextureById(this, textureId);
  		if (currentTexture == null || currentTexture.isHidden()) {
  			String newTextureId = textureProvider.getRandomTexture().getId();
  			collage.getBackground().setTexture(newTextureId);
  		}
  	}
		
  	for (int i = collage.getFloatingImages().size() - 1; i >= 0; i--) {
			if (collage.getFloatingImages().get(i).hasTag("from_template")) {
				collage.getFloatingImages().remove(i);
			}
		}
		
    collage.setFromTemplate(false);
    setToolbarItemPresent(borderButtonItem, true);
    setToolbarItemPresent(marginButtonItem, !collage.getImagesInHoles().isEmpty());
  }

  /**
   * Template positions come from the same getTemplates call as refreshTemplateIcons, so a tapped
   * index matches its icon. If the template's asset pack is missing, it is installed when online
   * and this method runs again from onTemplatePackInstalled. Otherwise the template is applied,
   * handed to the editor and saved as an undo state.
   */
  private void selectTemplate(int position) {
  	int holeCount = computeHoleCount();

  	if (holeCount == 0) {
  		return;
  	}
  	
    List<CollageTemplate> templates = templateHelper.getTemplates(holeCount, null, layoutProvider, this);
  	if (position < templates.size() && position >= 0) {
			CollageTemplate template = templates.get(position);
			AnalyticsProvider.getAnalytics().logEvent("editorTemplateSelected", new String[]{template.getId()});
			
			String packId = template.getAssetsPackId();
			if (packId != null && !ContentPacksHolder.getInstance().getInstaller().isInstalled(packId)) {
				if (NetworkUtils.isOnline(this)) {
					installTemplatePack(packId, position);
				} else {
					Toast.makeText(this, getText(com.ixneren.contentpacks.R.string.content_packs_lib_error_no_network), Toast.LENGTH_SHORT).show();
				}
				return;
			}
			
	    Collage collage = editorView.getCollage();
	    applyTemplate(collage, template);
	    editorView.setCollage(collage, false);
	    editorView.saveUndoState();
		}
  }

  /**
   * Normally the number of hole images. When there are none, floating photos are counted instead,
   * capped at the maximum layout size. Example: 12 floating photos with a maximum of 9 give 9.
   */
  private int computeHoleCount() {
    int holes = editorView.getNumberOfHoleImages();
  	if (holes == 0) {
  		for (Image image: editorView.getCollage().getFloatingImages()) {
  			if (image.getType() == Image.TYPE_PHOTO) {
  				holes++;
  			}
  		}
  		
  		holes = Math.min(holes, layoutProvider.getMaxHoleCount());
  	} 
  	return holes;
  }

  /**
   * Returns false without changing anything if the template's pack is not installed. Otherwise it
   * moves images between holes and floating as the template needs, keeps hand-set widths in
   * proportion, copies the background and border settings, adds the template's decorations and
   * returns true. updateImagesForLayout uses the return value to decide whether a fallback layout
   * is needed.
   */
  private boolean applyTemplate(Collage collage, CollageTemplate template) {
    if (template.getAssetsPackId() != null) {
      String packId = template.getAssetsPackId();
      if (!ContentPacksHolder.getInstance().getInstaller().isInstalled(packId)) {
      	AppLog.getLogger().logMessage(packId + " was just installed but the installer denies it!");
        return false;
      }
    }

    boolean adaptOldImages = false;
    collage.setFromTemplate(true);

    Collage templateCollage = template.getCollage(this);
    Layout templateLayout = layoutProvider.getLayout(templateCollage);

  	// Decorations from an earlier template are removed first, so switching templates does not pile
  	// them up.
  	for (int i = collage.getFloatingImages().size() - 1; i >= 0; i--) {
			if (collage.getFloatingImages().get(i).hasTag("from_template")) {
				collage.getFloatingImages().remove(i);
			}
		}

    if (templateLayout != null) {
      if (templateLayout.getHoles().isEmpty() && !collage.getImagesInHoles().isEmpty()) {
        // go from holes to no-holes
        adaptOldImages = collage.getFloatingImages().size() > 0; 
        // A template without holes turns every hole image into a floating image with a random
        // placement. adaptOldImages remembers that floating images existed, so the layout icons
        // are refreshed at the end.
        while (collage.getImagesInHoles().size() > 0) {
          Image image = collage.getImagesInHoles().remove(0);
          placeFloatingImageRandomly(collage, image);
        }
      } else if (!templateLayout.getHoles().isEmpty() && collage.getImagesInHoles().isEmpty()) {
        // go from no-holes to holes
        for (int i = 0; i < collage.getFloatingImages().size(); i++) {
          Image image = collage.getFloatingImages().get(i);
          
          if (!image.hasTag("from_template") && image.getType() == Image.TYPE_PHOTO) {
          	image.setRotate(image.getNaturalRotate());
          	image.setCenterXRatio(0.5f);
          	image.setCenterYRatio(0.5f);
          	image.setWidthRatio(0, false);
        
          	collage.addImageInHole(image);
            collage.getFloatingImages().remove(i);
            i--;
            // Stops once every hole of the template is filled. Any floating photos left over stay
            // floating.
            if (collage.getImagesInHoles().size() == templateLayout.getHoles().size()) {
              break;
            }
          }
        }
      }

      Layout oldLayoutWithModifiedHoles = layoutProvider.getLayout(collage);
      List<Hole> oldHoles = oldLayoutWithModifiedHoles.getHoles();
      List<Hole> newHoles = templateLayout.getHoles();
      // Hand-set widths keep their real size by scaling with the ratio of old hole width to new
      // hole width. Example: ratio 0.8 with an old hole width of 0.5 and a new one of 0.25 gives
      // 1.6. Automatic widths are reset to 0.
      for (int i = 0; i < Math.min(collage.getImagesInHoles().size(), oldHoles.size());i++) {
        Hole oldHole = oldHoles.get(i);
        Hole newHole = newHoles.get(i);
        Image image = collage.getImagesInHoles().get(i);
        if (image.isWidthRatioManual()) {
          image.setWidthRatio(image.getWidthRatio() * oldHole.getWidth() / newHole.getWidth(), true);
        } else {
        	image.setWidthRatio(0, false);
        }
      }
      
      collage.setLayoutId(templateLayout.getId());
    }

    // A colour is copied only when it is non-zero and a texture only when one is set. Shape and
    // frame are always copied, so the template can also clear them.
    if (templateCollage.getBackground() != null) {
      Background background = templateCollage.getBackground();
      if (background.getColor() != 0) {
        collage.getBackground().setColor(background.getColor());
      }
      
      if (background.getTextureId() != null) {
        collage.getBackground().setTexture(background.getTextureId());
      }
      
      collage.getBackground().setShapeId(background.getShapeId());
      collage.getBackground().setFrameId(background.getFrameId());
    }
    
    // Spacing and border values come from the template only when it has holes, or when its layout
    // could not be resolved.
    if (templateLayout == null || !templateLayout.getHoles().isEmpty()) {
	    collage.setAreaShrinkFactor(templateCollage.getAreaShrinkFactor());
	    collage.setMarginFactor(templateCollage.getMarginFactor());
	    
	    collage.setBorderWidthRatio(templateCollage.getBorderWidthRatio());
	    collage.setBorderColor(templateCollage.getBorderColor());
	    collage.setRoundCornerFactor(templateCollage.getRoundCornerFactor());
    }

    // reset template images to collage defaults
    for (int i = 0; i < collage.getImagesInHoles().size(); i++) {
      Image image = collage.getImagesInHoles().get(i);
      image.setBorderWidthRatio(null);
      image.setBorderColor(null);
    }
    
    // Template text images without a path get their bitmap rendered now from their stored
    // TextSpec.
    for (Image image: templateCollage.getFloatingImages()) {
      if (image.getType() == Image.TYPE_TEXT && image.getPath() == null) {
        regenerateTextImage(image);
      }
      collage.addFloatingImage(image);
    }
    
    if (adaptOldImages) {
      int imageCount = 0;
      for (Image image: collage.getFloatingImages()) {
        if (image.getType() == Image.TYPE_PHOTO) imageCount++;
      }
      refreshLayoutIcons(FloatMath.min(imageCount, layoutProvider.getMaxHoleCount()));
    } 
    
    // In template mode the border and margin items are hidden, and patch stays only if there are
    // hole images.
    setToolbarItemPresent(patchButtonItem, !collage.getImagesInHoles().isEmpty());
    setToolbarItemPresent(borderButtonItem, false);
    setToolbarItemPresent(marginButtonItem, false);
    
    return true;
  }

  /**
   * The centre is random between 0.2 and 0.8, the width between 0.3 and 0.6 of the collage, and
   * the rotation within 45 degrees of the natural rotation. Example: Math.random() returning 0.5
   * every time gives centre 0.5, width 0.45 and the natural rotation unchanged.
   */
  private void placeFloatingImageRandomly(Collage collage, Image image) {
    collage.addFloatingImage(image);
    image.setCenterXRatio(remap(0, 1, (float) Math.random(), 0.2f, 0.8f));
    image.setCenterYRatio(remap(0, 1, (float) Math.random(), 0.2f, 0.8f));
    image.setWidthRatio(remap(0, 1, (float) Math.random(), 0.3f, 0.6f), false);
    float expectedRotation = image.getNaturalRotate();
    image.setRotate(remap(0, 1, (float) Math.random(), expectedRotation - 45, expectedRotation + 45));
  }

  /**
   * Renders the stored TextSpec the same way as applyTextResult and points the image at the new
   * PNG. Any failure, including bad JSON, is logged and leaves the path unchanged.
   */
  private void regenerateTextImage(Image img) {
    String extraProperties = img.getExtraProperties();
    Gson gson = new Gson();
    try {
      TextSpec textSpec = gson.fromJson(extraProperties, TextSpec.class);
      TextRenderer textRenderer = new TextRenderer(textSpec);
      DisplayMetrics outMetrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
      Bitmap bmp = textRenderer.render(this,
          (int) (outMetrics.widthPixels * .6f));
      String relativeDocumentPath = DocumentStore
          .newDocKey(this, documentId);
      if (relativeDocumentPath != null) {
        String fullDocumentPath = DocumentStore.getDocFilePath(
            this, documentId, relativeDocumentPath);
        OutputStream fos = new FileOutputStream(fullDocumentPath);
        bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
        fos.close();
        img.setPath("file:" + relativeDocumentPath);
      }
    } catch (Throwable t) {
      Logger2.logError(TAG, "Error generating text bitmap: " + t);
    }

  }

  /**
   * The result callback passes on the install outcome with the original palette position. The
   * cancel action does nothing.
   */
  private void installTemplatePack(final String packId, final int position) {
    ContentPacksHolder.getInstance().getInstaller().showInstallDialog(this, packId, new Callback<Boolean>() {
      @Override
      public void onValue(Boolean value) {
        onTemplatePackInstalled(packId, position, value.booleanValue());
      }
    }, new Runnable() {
      @Override
      public void run() {
      }
    });
  }

  /**
   * On success the sticker picker reloads its packs and the same template position is selected
   * again, now with its pack installed. A failure is reported and logged.
   */
  private void onTemplatePackInstalled(final String packId, int position, boolean success) {
    if (success) {
      stickerPackPicker.loadPacks(this);
      selectTemplate(position);
    } else {
  		AnalyticsProvider.getAnalytics().trackUserEvent("packInstallFailed" + packId);
  		AppLog.getLogger().logException(new IllegalStateException("Pack install failed for: " + packId));
      AlertUtils.showAlert(this, R.string.failed_to_load_template);
    }
  }

  /**
   * Refuses to start when storage is low. Otherwise it shows progress, disables the menu, hides
   * the editor and releases its bitmaps. onPostExecute or a back-press cancel shows the editor
   * again and reloads the bitmaps.
   */
  private void startExport(int exportMode) {
    if (!ShareHelper.hasEnoughStorage()) {
      ShareHelper.showNoStorageError(this);
      return;
    }

    showProgress(R.string.preparing_collage);
    hideAllPalettes();
    setOptionsEnabled(false);
    editorView.setVisibility(View.GONE);
    editorView.releaseBitmaps();
    exportTask = new ExportTask(exportMode);
    exportTask.executeOnExecutor(executor, new Void[0]);
  }

  /**
   * After confirmation, the collage is rendered on the shared executor at the width the wallpaper
   * manager wants and set as the wallpaper. Throwable is caught, so any failure during rendering,
   * not only an IOException, ends in the error toast with the menu enabled again.
   */
  private void setAsWallpaper() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    dialog.setTitle(R.string.confirm_set_as_wallpaper);
    dialog.setNegativeButton(getString(android.R.string.no), null);
    dialog.setPositiveButton(getString(android.R.string.yes),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            new AsyncTask<Void, Void, Boolean>() {
              @Override
              protected void onPreExecute() {
                setOptionsEnabled(false);
              }

              @Override
              protected Boolean doInBackground(Void... params) {
                try {
                  WallpaperManager wallpaperManager = WallpaperManager
                      .getInstance(EditorActivity.this);
                  int wallpaperSuggestedWidth = wallpaperManager
                      .getDesiredMinimumWidth();

                  Logger2.logDebug(TAG, "wallpaper returned: "
                      + wallpaperSuggestedWidth);

                  Bitmap bmp = new CollageRenderer()
                      .renderCollage(EditorActivity.this,
                          editorView.getCollage(),
                          wallpaperSuggestedWidth, 0,
                          DocumentStore.getDocPath(EditorActivity.this,
                              documentId), layoutProvider, shapeProvider, frameProvider, textureProvider, stickerResolver, null);
                  wallpaperManager.setBitmap(bmp);
                  return true;
                } catch (Throwable e) {
                  Logger2.logError(TAG, "failed setting wallpaper.", e);
                  return false;
                }
              }

              @Override
              protected void onPostExecute(Boolean result) {
                onWallpaperSet(result);
              }

              protected void onWallpaperSet(Boolean success) {
                setOptionsEnabled(true);
                if (!success) {
                  Toast.makeText(
                      EditorActivity.this,
                      getString(R.string.error_setting_as_wallpaper),
                      Toast.LENGTH_LONG).show();
                }
              }
            }.executeOnExecutor(executor, new Void[0]);

          }
        });

    dialog.show();
  }

  private boolean isBackgroundPaletteVisible() {
    return backgroundPalette.getVisibility() == View.VISIBLE;
  }

  private boolean isFramePaletteVisible() {
    return framePalette.getVisibility() == View.VISIBLE;
  }

  /**
   * The photo picker receives the document folder, so the folder is created first. In PHOTOS mode
   * the current photos are preselected, so the result is the full wanted set that
   * applyPickedImages treats as a replacement. Patches open on the search tab. Background and
   * replace allow only one image.
   */
  private void pickPhotos(PickMode mode) {
    pickMode = mode;
    hideAllPalettes();

    DocumentStore.ensureDocDir(this, documentId);

    PhotoPickerActivity.Builder builder = PhotoPickerFactory
        .createPhotoPicker(this, DocumentStore.getDocPath(this,
            documentId));

    Collage collage = editorView.getCollage();
    Layout layout = layoutProvider.getLayout(collage);

    if (mode == PickMode.PHOTOS) {
      ArrayList<String> initialImages = new ArrayList<>();
      if (layout.getHoles().size() == 0) {
        for (Image image : collage.getFloatingImages()) {
          if (image.getType() == Image.TYPE_PHOTO) {
            initialImages.add(image.getPath());
          }
        }
      } else {
        for (Image image : collage.getImagesInHoles()) {
          initialImages.add(image.getPath());
        }
      }

      builder.setSelectedPaths(initialImages);
    } else if (mode == PickMode.STICKER) {
      builder.setTitle(getResources().getString(R.string.select_photos));
      builder.setSearchEnabled();
      builder.setStartTab(PhotoPickerActivity.Builder.TabType.SEARCH);
    } else {
      // background or replace
      builder.setTitle(getResources().getString(R.string.select_photo));
      builder.setSingleImage();
    }
    Intent intent = builder.getIntent();

    startActivityForResult(intent,  REQUEST_PICK_PHOTOS);
  }
  
  private void openSoundPicker() {
    BaseApplication.getConfig().startPicker(this, REQUEST_PICK_SOUND);
  }

  /**
   * Called from ExportTask's background thread. Unsaved edits are written first, so the export
   * reads the current definition.
   */
  private ThumbnailInfo exportCollageWithProgress(int outputExportMode,
      Callback<Integer> progress) throws IOException {
    if (hasUnsavedChanges()) {
      Logger2.logDebug(TAG, "saving document before creating share-file");
      saveDocument();
    }

    return DocumentStore.exportCollage(this, documentId, editorView.getCollage(), outputExportMode, progress);
  }

  private void toggleFillPalette() {
    editorView.clearSelection();
    hideSelectedImageMenu();
    if (isBackgroundPaletteVisible()) {
      hideFillPalette();
    } else {
      showFillPalette();
    }
  }
  
  private void toggleFramePalette() {
    editorView.clearSelection();
    hideSelectedImageMenu();
    if (isFramePaletteVisible()) {
      hideFramePalette();
    } else {
      showFramePalette();
    }
  }

  /**
   * When the palette opens, the list scrolls to the collage's sound and the rows are rebound, so
   * the radio button reflects the current choice.
   */
  private void toggleSoundsPalette() {
    if (isSoundsPaletteVisible()) {
      hideSoundsPalette();
    } else {
      showPalette(soundsPalette);
      setIconSelected(R.drawable.ic_music);
      soundsList.smoothScrollToPosition(findCurrentSoundIndex());
      soundAdapter.notifyDataSetChanged();
    }
  }

  private void toggleAnimationsPalette() {
    if (isAnimationsPaletteVisible()) {
      hideAnimationsPalette();
    } else {
      showAnimationsPalette();
    }
  }

  /**
   * Icons are built only the first time, since the animation list is fixed. The collage's
   * animation is highlighted every time the palette opens.
   */
  private void showAnimationsPalette() {
    List<MovieAnimation> animationList = animationProvider.getAll();
    if (animationsPalette.getNumberOfIcons() == 0) {
      List<IconItem> icons = new ArrayList<>();
      for (MovieAnimation anim : animationList) {
        icons.add(new IconItem(anim.getIconResId(), anim.getTitleResId()));
      }

      animationsPalette.setIcons(icons);
    }

    String collageAnimId = editorView.getCollageAnimationId();
    for (int i = 0; i < animationList.size(); i++) {
      if (collageAnimId.equals(animationList.get(i).getId())) {
        animationsPalette.setSelectedIndex(i);
        break;
      }
    }

    showPalette(animationsPalette);
    setIconSelected(R.drawable.ic_animation);
  }

  /**
   * Rebuilt on every opening so frames from newly installed packs appear. The order (none, frames,
   * shapes from 1) must match selectBackgroundShape's index arithmetic. A frame without an icon
   * file falls back to its resource icon.
   */
  private void showFramePalette() {
	backgroundShapeList.clearIcons();
	BackgroundShape noneshape = shapeProvider.getShapeAt(0);
	 IconItem none =
	          new HorizontalIconListView.IconItem(noneshape.getOrder());
	none.setText(getString(R.string.none));
	none.setScaleType(ScaleType.CENTER);
	backgroundShapeList.addIcon(none);
	
	for (Frame frame: frameProvider.getFrames()) {
		String path = frameProvider.getFrameIconPath(this, frame.getId());
		if (path == null) {
		  backgroundShapeList.addIcon(frameProvider.getFrameIconResId(this, frame.getId()));
		} else {
			backgroundShapeList.addIcon(path);
		}
	}
	
    for (int i = 1; i < shapeProvider.getShapeCount(); i++) {
  	      BackgroundShape shape = shapeProvider.getShapeAt(i);
  	      backgroundShapeList.addIcon(shape.getOrder());
    }
    
    showPalette(framePalette);
    setIconSelected(R.drawable.ic_frame);
  }

  private void hideFramePalette() {
  	hidePalette(framePalette);
  }

  private void showFillPalette() {

    // The palette is rebuilt only when its icon count differs from the textures plus the three
    // fixed entries (none, colour picker, photo).
    if (backgroundFillList.getNumberOfIcons() != textureProvider.getTextureCount() + 3) {
      List<IconItem> icons = new ArrayList<>(textureProvider.getTextureCount() + 3);
      IconItem none =
          new HorizontalIconListView.IconItem(R.drawable.ic_cancel);
      none.setText(getString(R.string.none));
      none.setScaleType(ScaleType.CENTER);
      icons.add(none);
      icons.add(new HorizontalIconListView.IconItem(
          R.drawable.color_picker));
      icons.add(new HorizontalIconListView.IconItem(R.drawable.ic_picture));
      for (Texture texture: textureProvider.getTextures(this)) {
      	if (texture.getImageResId() == 0) {
      		icons.add(new HorizontalIconListView.IconItem(textureProvider.getTexturePath(this, texture.getId())));
      	} else {
      		icons.add(new HorizontalIconListView.IconItem(texture.getImageResId()));
      	}
      }

      backgroundFillList.setIcons(icons);
    }
    
    showPalette(backgroundPalette);
    setIconSelected(R.drawable.ic_fill);
  }

  private void hideFillPalette() {
    hidePalette(backgroundPalette);
  }

  private void toggleBorderPalette() {
    editorView.clearSelection();
    hideSelectedImageMenu();
    if (isBorderPaletteVisible()) {
      hideBorderPalette();
    } else {
      showBorderPalette();
    }
  }

  private boolean isBorderPaletteVisible() {
    return borderPalette.getVisibility() == View.VISIBLE;
  }

  /**
   * The seek bars are bound lazily on the first opening. Progress from 0 to 1000 maps to a corner
   * factor from 0 to 1 and a border width from 0 to 0.075. Example: progress 500 gives width
   * 0.0375. Dragging sends each value with false, and releasing sends the final value with true.
   */
  private void showBorderPalette() {
    if (borderRoundCornerSeekBar == null) {
      borderRoundCornerSeekBar = (SeekBar) findViewById(R.id.palette_border_round_corner);
      borderRoundCornerSeekBar.setMax(1000);
      borderRoundCornerSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
          float value = remap(0, 1000, seekBar.getProgress(), 0, 1);
          editorView.setDefaultRoundCornerFactor(value, true);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
          float value = remap(0, 1000, seekBar.getProgress(), 0, 1);
          editorView.setDefaultRoundCornerFactor(value, false);
        }
      });
    }

    if (borderWidthSeekBar == null) {
      borderWidthSeekBar = (SeekBar) findViewById(R.id.palette_border_width);
      borderWidthSeekBar.setMax(1000);
      borderWidthSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
          if (!syncingSeekBars) {
            float value = remap(0, 1000, seekBar.getProgress(), 0, 0.075f);
            editorView.setDefaultBorderWidthRatio(value, true);
          }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
          if (!syncingSeekBars) {
            float value = remap(0, 1000, progress, 0, 0.075f);
            editorView.setDefaultBorderWidthRatio(value, false);
          }
        }
      });
    }

    // The bars are set from the editor's current defaults. Example: a width of 0.03 sets progress
    // 0.03 / 0.075 * 1000 = 400.
    float roundCorner = editorView.getDefaultRoundCornerFactor();
    int seekBarProgress = (int) remap(0, 1, roundCorner, 0, 1000);
    borderRoundCornerSeekBar.setProgress(seekBarProgress);

    syncingSeekBars = true;
    float borderWidth = editorView.getDefaultBorderWidthRatio();
    seekBarProgress = (int) remap(0, 0.075f, borderWidth, 0, 1000);
    borderWidthSeekBar.setProgress(seekBarProgress);
    syncingSeekBars = false;

    showPalette(borderPalette);
    setIconSelected(R.drawable.ic_border);
  }

  private void hideBorderPalette() {
    hidePalette(borderPalette);
  }
  
  private void toggleMarginPalette() {
    editorView.clearSelection();
    hideSelectedImageMenu();
    if (isMarginPaletteVisible()) {
      hideMarginPalette();
    } else {
      showMarginPalette();
    }
  }

  private boolean isMarginPaletteVisible() {
    return marginPalette.getVisibility() == View.VISIBLE;
  }

  /**
   * Lazily bound like the border bars. Progress from 0 to 1000 maps to an area shrink from 0 to
   * 0.5 and a margin from 0 to 1. Example: a shrink of 0.125 sets progress 250.
   */
  private void showMarginPalette() {
    if (marginAreaWidthSeekBar == null) {
      marginAreaWidthSeekBar = (SeekBar) findViewById(R.id.palette_margin_area_width);
      marginAreaWidthSeekBar.setMax(1000);
      marginAreaWidthSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
          float value = remap(0, 1000, seekBar.getProgress(), 0, 0.5f);
          editorView.setAreaShrinkFactor(value, true);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
          float value = remap(0, 1000, seekBar.getProgress(), 0, 0.5f);
          editorView.setAreaShrinkFactor(value, false);
        }
      });
    }

    if (marginMarginWidthSeekBar == null) {
      marginMarginWidthSeekBar = (SeekBar) findViewById(R.id.palette_margin_margin_width);
      marginMarginWidthSeekBar.setMax(1000);
      marginMarginWidthSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
          float value = remap(0, 1000, seekBar.getProgress(), 0, 1f);
          editorView.setMarginFactor(value, true);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
          float value = remap(0, 1000, seekBar.getProgress(), 0, 1f);
          editorView.setMarginFactor(value, false);
        }
      });
    }
    
    float areaShrinkFactor = editorView.getAreaShrinkFactor();
    int seekBarProgress = (int) remap(0, 0.5f, areaShrinkFactor, 0, 1000);
    marginAreaWidthSeekBar.setProgress(seekBarProgress);

    float marginFactor = editorView.getMarginFactor();
    seekBarProgress = (int) remap(0, 1f, marginFactor, 0, 1000);
    marginMarginWidthSeekBar.setProgress(seekBarProgress);

    showPalette(marginPalette);
    setIconSelected(R.drawable.ic_margin);
  }
  
  private void hideMarginPalette() {
    hidePalette(marginPalette);
  }

  private boolean isSwapPaletteVisible() {
    return swapPalette.getVisibility() == View.VISIBLE;
  }

  private boolean isSoundsPaletteVisible() {
    return soundsPalette.getVisibility() == View.VISIBLE;
  }

  private boolean isAnimationsPaletteVisible() {
    return animationsPalette.getVisibility() == View.VISIBLE;
  }

  private void showSwapPalette() {
    showPalette(swapPalette);
  }

  /**
   * Closing the swap palette also ends swap mode in the editor, so hideAllPalettes cancels a swap
   * that was only half done.
   */
  private void hideSwapPalette() {
    hidePalette(swapPalette);
    editorView.setSwapMode(false);
  }

  private boolean isStickersPaletteVisible() {
    return stickersPalette.getVisibility() == View.VISIBLE;
  }

  private void toggleStickersPalette() {
    editorView.clearSelection();
    hideSelectedImageMenu();
    if (isStickersPaletteVisible()) {
      hideStickersPalette();
    } else {
      showStickersPalette();
    }
  }

  private void showStickersPalette() {
    showPalette(stickersPalette);
    setIconSelected(R.drawable.ic_sticker);
  }

  private void hideStickersPalette() {
    hidePalette(stickersPalette);
  }

  private boolean isLayoutsPaletteVisible() {
    return layoutsPalette.getVisibility() == View.VISIBLE;
  }
  
  private boolean isTemplatesPaletteVisible() {
		return templatesPalette.getVisibility() == View.VISIBLE;
	}

  /**
   * Shown once, when PromoPrefs lacks flag 'h' and the share action's view can be found in the
   * toolbar. The flag is saved when the overlay finishes, and tipDialog lets onBackPressed dismiss
   * it.
   */
  private void showShareTip() {
  	PromoPrefs promoPrefs = PromoPrefs.getInstance(this);
  	if (!promoPrefs.hasFlag('h')) {
  		View actionBarShare = ToolbarUtils.findMenuItemView(toolbar, getString(R.string.action_share));
  		if (actionBarShare != null) {
  			TipOverlay overlay = new TipOverlay(this);
				overlay.setTarget(actionBarShare, getString(R.string.tip_actionbar_share));
				overlay.setListener(new ActivityOverlayController.OnFinishedListener() {
					@Override
					public void onFinished(boolean tapped) {
						tipDialog = null;
						PromoPrefs.getInstance(EditorActivity.this).addFlag('h').saveAsync();
					}
				});
				tipDialog = overlay;
				tipDialog.show();
  		}
  	}
  }

  /**
   * Closing the layouts palette, like closing the templates palette, is when the one-time share
   * tip appears.
   */
  private void toggleLayoutsPalette() {
    editorView.clearSelection();
    hideSelectedImageMenu();
    if (isLayoutsPaletteVisible()) {
      hideLayoutsPalette();
      showShareTip();
    } else {
      showLayoutsPalette();
    }
  }
  
  private void toggleTemplatesPalette() {
		editorView.clearSelection();
		hideSelectedImageMenu();
		if (isTemplatesPaletteVisible()) {
			hideTemplatesPalette();
			showShareTip();
		} else {
			showTemplatesPalette();
		}
	}

  /**
   * The icons are refreshed for the current photo count before showing, then the palette scrolls
   * to the collage's layout.
   */
  private void showLayoutsPalette() {
  	int photoCount = computeHoleCount();
  	refreshLayoutIcons(photoCount);

    showPalette(layoutsPalette);
    
    layoutsPalette.scrollToIconStart(layoutIndexOf(editorView.getCollage()));
    setIconSelected(R.drawable.ic_layout);
	}
  
  private void showTemplatesPalette() {
  	int photoCount = computeHoleCount();
  	refreshLayoutIcons(photoCount);
    showPalette(templatesPalette);
    setIconSelected(R.drawable.ic_template);
	}
  
  /**
   * The icons are the texture-only layout followed by the layouts for the count. The palette is
   * rebuilt only when the icon count or any icon from index 1 differs. The template icons are
   * refreshed only in that case too.
   */
  private void refreshLayoutIcons(int photoCount) {
		List<Layout> availableLayouts = layoutProvider.getLayoutsWithHoles(photoCount);
		
		int[] iconResIds = new int[availableLayouts.size() + 1];

		Layout textureOnlyLayout = layoutProvider.getLayoutById("0");
		iconResIds[0] = textureOnlyLayout.getIconResourceId();
		int layoutIndex = 1;
		for (Layout l : availableLayouts) {
			iconResIds[layoutIndex++] = l.getIconResourceId();
		}

		boolean forceRefresh = false;
		if (layoutsPalette.getNumberOfIcons() != iconResIds.length) {
			forceRefresh = true;
		} else {
			for (int i = 1; i < iconResIds.length; i++) {
					if (layoutsPalette.getIcon(i).getResId() != iconResIds[i]) {
					forceRefresh = true;
				}
			}
		}

		if (forceRefresh) {
			layoutsPalette.setIcons(iconResIds);
			refreshTemplateIcons(photoCount);
		}
	}
  
  private void hideLayoutsPalette() {
    hidePalette(layoutsPalette);
  }
  
  private void hideTemplatesPalette() {
		hidePalette(templatesPalette);
	}

  /**
   * With no templates for the count, the templates palette is set to GONE instead of being filled.
   */
  private void refreshTemplateIcons(int photoCount) {
    List<CollageTemplate> templates = templateHelper.getTemplates(photoCount, null, layoutProvider, this);
		if (templates.isEmpty()){
			templatesPalette.setVisibility(View.GONE);
			return;
		}
			
		int[] iconResIds = new int[templates.size()];
		int index = 0;
		for (CollageTemplate t : templates){
			iconResIds[index++] = t.getIconResourceId();
		}
		
		templatesPalette.setIcons(iconResIds);
	}
  
	/**
	 * Edits the selected image's own border. The listeners read selectedImage at each call, so
	 * they follow later selections. Width progress maps from 0 to 0.15 and corners from 0 to 1.
	 * The start values are the image's own settings, else the editor defaults for photos, else 0.
	 * Example: a width of 0.03 sets progress 200.
	 */
	private void showImageBorderPalette() {
    showPalette(imageBorderPalette);

    if (imageBorderWidthSeekBar == null) {
      imageBorderWidthSeekBar = (SeekBar) findViewById(R.id.palette_image_border_width);
      imageBorderWidthSeekBar.setMax(1000);
      imageBorderWidthSeekBar
          .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
              float value = remap(0, 1000, seekBar.getProgress(), 0, 0.15f);
              editorView.setImageBorderWidthRatio(selectedImage,
                  value, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {
              float value = remap(0, 1000, progress, 0, 0.15f);
              editorView.setImageBorderWidthRatio(selectedImage,
                  value, false);
            }
          });
    }
    
    if (imageBorderRoundCornerSeekBar == null) {
      imageBorderRoundCornerSeekBar = (SeekBar) findViewById(R.id.palette_image_border_round_corner);
      imageBorderRoundCornerSeekBar.setMax(1000);
      imageBorderRoundCornerSeekBar
          .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
              float value = remap(0, 1000, seekBar.getProgress(), 0, 1f);
              editorView.setImageRoundCornerFactor(selectedImage,
                  value, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {
              float value = remap(0, 1000, seekBar.getProgress(), 0, 1f);
              editorView.setImageRoundCornerFactor(selectedImage,
                  value, false);
            }
          });
    }

    float roundCorner = selectedImage.hasRoundCornerFactor() ? selectedImage.getRoundCornerFactor().floatValue()
        : (selectedImage.getType() == Image.TYPE_PHOTO ? editorView
            .getDefaultRoundCornerFactor() : 0);
    int seekBarProgress = (int) remap(0, 1, roundCorner, 0, 1000);
    imageBorderRoundCornerSeekBar.setProgress(seekBarProgress);
    
    float borderWidth = selectedImage.hasBorderWidthRatio() ? selectedImage
        .getBorderWidthRatio().floatValue() : (selectedImage.getType() == Image.TYPE_PHOTO ? editorView
            .getDefaultBorderWidthRatio() : 0);
    seekBarProgress = (int) remap(0, 0.15f, borderWidth, 0, 1000);
    imageBorderWidthSeekBar.setProgress(seekBarProgress);
  }

  private void hideSoundsPalette() {
    hidePalette(soundsPalette);
  }

  private void hideAnimationsPalette() {
    hidePalette(animationsPalette);
  }

  private void hideImageBorderPalette() {
    hidePalette(imageBorderPalette);
  }

  /**
   * Acts only when the palette is hidden. It first closes every other palette, so only one is open
   * at a time. The shadow's bottom margin is set to the palette's height, the palette slides up
   * over 200 ms and the shadow appears when the slide ends.
   */
  private void showPalette(final View palette) {
    if (palette.getVisibility() != View.VISIBLE) {
      hideAllPalettes();

      shadowLayoutParams.setMargins(0, 0, 0, palette.getHeight());
      paletteShadow.requestLayout();
      paletteShadow.setVisibility(View.INVISIBLE);

      TranslateAnimation s = new TranslateAnimation(0, 0, palette.getHeight(),
          0);
      s.setDuration(200);
      s.setAnimationListener(new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          paletteShadow.setVisibility(View.VISIBLE);
        }
      });

      palette.startAnimation(s);
      palette.setVisibility(View.VISIBLE);
    }
  }

  private boolean isImageBorderPaletteVisible() {
    return imageBorderPalette.getVisibility() == View.VISIBLE;
  }

  /**
   * The palette stays VISIBLE during the 200 ms slide down and is set INVISIBLE only when the
   * animation ends. Until then the is...Visible checks still report it as open. Clearing the
   * toolbar selection comes first, so the highlight goes at once.
   */
  private void hidePalette(final View palette) {
    if (palette.getVisibility() == View.VISIBLE) {
      clearToolbarSelection();

      shadowLayoutParams.setMargins(0, 0, 0, 0);
      paletteShadow.requestLayout();
      paletteShadow.setVisibility(View.INVISIBLE);

      TranslateAnimation s = new TranslateAnimation(0, 0, 0, palette.getHeight());
      s.setDuration(200);
      s.setAnimationListener(new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          palette.setVisibility(View.INVISIBLE);
          paletteShadow.setVisibility(View.VISIBLE);
        }
      });

      palette.startAnimation(s);
    }
  }

  private void togglePlayback() {
    if (isMoviePlayerVisible()) {
      hideMoviePlayer(true);
    } else {
      hideAllPalettes();
      showMoviePlayer();
    }
  }

  /**
   * Does nothing when the player is already showing. Otherwise it builds a fresh script from the
   * current collage, so every edit since the last play is included, and then fades the player in.
   */
  private void showMoviePlayer() {
    if (isMoviePlayerVisible()) {
      return;
    }

    hideMoviePlayer(false);
    hideSelectedImageMenu();

    TimelineBuilder script = editorView.createVideoRenderer();
    moviePlayer.setScript(script);

    moviePlayer.setVisibility(View.VISIBLE);
    AlphaAnimation a = new AlphaAnimation(0, 1);
    a.setDuration(300);
    moviePlayer.startAnimation(a);
    moviePlayer.start(300);
  }

  private void stopSoundPreview() {
    playbackController.pause();
  }

  /**
   * Called only from onDestroy. Nulling the controller makes a second call a no-op.
   */
  private void releaseMovieScript() {
    if (playbackController != null) {
      playbackController.stop();
      playbackController = null;
    }
  }

  /**
   * Compares by reference with the shared play and stop items. Returns -1 when the current toolbar
   * has neither, which happens in the isVcm and default toolbars.
   */
  private int findPlayToolbarIndex() {
    // find the pos of play button
    int pos = -1;
    for (int i = 0; i < toolbarIcons.getNumberOfIcons(); i++) {
      if (toolbarIcons.getIcon(i) == playButtonItem || toolbarIcons.getIcon(i) == stopButtonItem) {
        pos = i;
        break;
      }
    }
    
    return pos;
  }
  
  /**
   * The preview is always paused, even when the player is already hidden. A visible player resets
   * the play or stop control, then hides and releases either at once or after a 200 ms fade.
   */
  private void hideMoviePlayer(boolean animate) {
    stopSoundPreview();

    if (!isMoviePlayerVisible()) {
      return;
    }
    
    if (isVcm) {
      playStopButton.setState(PlayStopButton.ButtonState.PLAY);
    } else {
      toolbarIcons.replaceIcon(findPlayToolbarIndex(), playButtonItem);
    }
    
    if (!animate) {
      moviePlayer.setVisibility(View.GONE);
      moviePlayer.release();
      return;
    }
    
    AlphaAnimation a = new AlphaAnimation(1, 0);
    a.setDuration(200);
    a.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        moviePlayer.setVisibility(View.GONE);
        moviePlayer.release();
      }
    });
    moviePlayer.startAnimation(a);
  }

  private boolean isMoviePlayerVisible() {
    return moviePlayer.getVisibility() == View.VISIBLE;
  }

  /**
   * Closes every palette and the player, the player with animation. showPalette calls it before
   * opening a palette.
   */
  void hideAllPalettes() {
    hideFillPalette();
    hideFramePalette();
    hideStickersPalette();
    hideLayoutsPalette();
    hideTemplatesPalette();
    hideBorderPalette();
    hideMarginPalette();
    hideImageBorderPalette();
    hideSwapPalette();
    hideSoundsPalette();
    hideAnimationsPalette();
    hideMoviePlayer(true);
  }

  /**
   * Highlights the first toolbar icon with the given drawable. The highlight is cleared when the
   * current toolbar has no such icon, for example music outside the isVcm toolbar.
   */
  private void setIconSelected(int drawableResId) {
    for (int i = 0; i < toolbarIcons.getNumberOfIcons(); i++) {
      if (toolbarIcons.getIcon(i).getResId() == drawableResId) {
        toolbarIcons.setSelectedIndex(i);
        return;
      }
    }

    toolbarIcons.setSelectedIndex(-1);
  }

  private void clearToolbarSelection() {
    toolbarIcons.setSelectedIndex(-1);
  }

  /**
   * The picker starts from the current background colour. A chosen colour follows the same rule as
   * textures: a fullscreen layout without spacing is shrunk by 0.125. Nulling the field on dismiss
   * keeps onStop from dismissing a dialog that is already gone.
   */
  private void openBackgroundColorPicker() {
    colorPickerDialog = new ColorPickerDialog(this, editorView.getCollageBackgroundColor(), new ColorPickerDialog.OnColorSelectedListener() {
      @Override
      public void onColorSelected(int color) {
        editorView.setCollageColor(color, true);
        
        if (editorView.getCollage().getLayout().isFullscreen() && editorView.getMarginFactor() == 0 && editorView.getAreaShrinkFactor() == 0) {
          editorView.setAreaShrinkFactor(0.125f, true);
        }
      }
    });

    colorPickerDialog.setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        colorPickerDialog = null;
      }
    });
    
    colorPickerDialog.show();
  }

  /**
   * Starts from the selected image's own border colour if it has one, else from the default. The
   * result is applied only to that image.
   */
  private void openImageBorderColorPicker() {
    int color = editorView.getDefaultBorderColor();
    if (selectedImage != null && selectedImage.hasBorderColor()) {
      color = selectedImage.getBorderColor().intValue();
    }
    
    colorPickerDialog = new ColorPickerDialog(this, color,
        new ColorPickerDialog.OnColorSelectedListener() {
          @Override
          public void onColorSelected(int color) {
            editorView.setImageBorderColor(
                selectedImage, color, true);
          }
        });
    
    colorPickerDialog.setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        colorPickerDialog = null;
      }
    });

    colorPickerDialog.show();
  }

  private void openDefaultBorderColorPicker() {
    int color = editorView.getDefaultBorderColor();
    colorPickerDialog = new ColorPickerDialog(this, color,
        new ColorPickerDialog.OnColorSelectedListener() {
          @Override
          public void onColorSelected(int color) {
            editorView.setDefaultBorderColor(color, true);
          }
        });
    
    colorPickerDialog.setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        colorPickerDialog = null;
      }
    });
    
    colorPickerDialog.show();
  }

  /**
   * The picker opens preset with the image's stored TextSpec. If the stored JSON cannot be read,
   * it opens empty instead of failing. applyTextResult tells an edit from a new text through the
   * edit extra.
   */
  private void editTextImage(Image image) {
    Logger2.assertTrue(image.getType() == Image.TYPE_TEXT);

    TextPickerActivity.IntentBuilder intentBuilder = new TextPickerActivity.IntentBuilder(this);
    String extraProperties = image.getExtraProperties();
    Gson gson = new Gson();
    try {
      intentBuilder.putTextSpec(gson.fromJson(extraProperties, TextSpec.class));
    } catch (Throwable t) {
      // open the picker without a preset text spec
    }
    
    Intent intent = intentBuilder.build();
    startActivityForResult(intent, REQUEST_EDIT_TEXT);
  }

  private void openTextPicker() {
    hideAllPalettes();
    Intent intent = new Intent(this, TextPickerActivity.class);
    startActivityForResult(intent, REQUEST_EDIT_TEXT);
  }

  /**
   * A floating image is removed directly. For a hole image, the other hole paths are kept in
   * order, skipping only the first image equal to the selection, and the layout is rebuilt.
   * Example: holes A, B and C with B selected give [A, C], so a 2-hole layout is chosen.
   */
  private void removeSelectedImage() {
    hideSelectedImageMenu();
    if (selectedFloatingImage) {
      editorView.removeFloatingImage(selectedImage, true);
    } else {
      List<String> photos = new ArrayList<>();
      Collage collage = editorView.getCollage();
      boolean afterMatch = false;
      for (Image image : collage.getImagesInHoles()) {
        String photo = image.getPath();
        if (afterMatch) {
          photos.add(photo);
          continue;
        }
        
        if (selectedImage.equals(image)) {
          afterMatch = true;
          continue;
        }
        
        photos.add(photo);
      }

      updateImagesForLayout(photos, collage);
      editorView.setCollage(collage, false);
    }
  }

  /**
   * Uses the external photo editor when LoadStatus reports one. Otherwise the built-in face editor
   * opens. Both results end in applyImageFromGallery.
   */
  private void editSelectedImage() {
    hideSelectedImageMenu();
    
    if (LoadStatus.hasExternalPhotoEditor()) {
    	String path = selectedImage.getPath();
    	Intent intent = BaseApplication.getInstance().createIntent(path);
    	startActivityForResult(intent, REQUEST_EDIT_EXTERNAL);
    } else {
      FaceEditorLauncher.launchFaceEditor(this, REQUEST_EDIT_GALLERY_PHOTO, selectedImage.getPath(), ReferrerSource.PLUGIN_EDIT_CONTEXTUAL);
    }
  }

  /**
   * The copy keeps every property of the original except its centre, which is placed randomly
   * between 0.4 and 0.6, so it does not cover the original exactly.
   */
  private void duplicateSelectedImage() {
    hideSelectedImageMenu();
    Image newImage = selectedImage.clone();
    float centerXRatio = remap(0, 1, (float) Math.random(), 0.4f, 0.6f);
    float centerYRatio = remap(0, 1, (float) Math.random(), 0.4f, 0.6f);
    newImage.setCenterXRatio(centerXRatio);
    newImage.setCenterYRatio(centerYRatio);
    editorView.addFloatingImage(newImage, true, true);
  }

  /**
   * The edited file replaces the selected image. Only the difference between the new file's EXIF
   * rotation and the old natural rotation is added. Example: an old natural rotation of 90 and a
   * new EXIF of 0 give -90. A missing path or file shows an error.
   */
  private void applyImageFromGallery(int resultCode, Intent data) {
    if (resultCode == RESULT_OK && data != null) {
      String path = AlertUtils.getPathFromUri(this, data.getData());
      if (path != null && FileUtils.exists(path)) {
      	if (selectedImage != null) {
      		final int oldNaturalRotation = (int) selectedImage.getNaturalRotate();
      		final int newExifRotation = BitmapHelper.getExifRotation(path);
      		int extraRotation = newExifRotation - oldNaturalRotation;
      		editorView.updateImage(selectedImage, path, null, null, extraRotation, true);
      	}
      } else {
      	AlertUtils.showAlert(this, R.string.failed_to_load_image);
        Logger2.logError(TAG, "Failed to find returned file at: " + path);
      }
    }
  }
  
  private void onImageFromGalleryResult(int resultCode, Intent data) {
    applyImageFromGallery(resultCode, data);
  }

  private void mirrorSelectedImage() {
    hideSelectedImageMenu();
    editorView.setImageMirrored(selectedImage, true);
  }

  private void replaceSelectedPhoto() {
    hideSelectedImageMenu();
    pickPhotos(PickMode.REPLACE_PHOTO);
  }

  /**
   * Builds a readable dump of every field of the selected image, then logs it and shows it in an
   * alert.
   */
  private void showImageDebugInfo() {
    String debugInfo = "Image{" + "centerXRatio="
        + selectedImage.getCenterXRatio() + ", centerYRatio="
        + selectedImage.getCenterYRatio() + ", widthRatio="
        + selectedImage.getWidthRatio() + ", rotate="
        + selectedImage.getRotate() + ", layer=" + selectedImage.getLayer()
        + ", crop=" + selectedImage.getCrop() + ", naturalRotate="
        + selectedImage.getNaturalRotate() + ", type="
        + selectedImage.getType() + ", tags=" + selectedImage.getTags()
        + ", filePath='" + selectedImage.getPath() + '\''
        + ", extraProperties='" + selectedImage.getExtraProperties() + '\''
        + ", isWidthRatioManual="
        + selectedImage.isWidthRatioManual() + ", isMirrored="
        + selectedImage.isMirrored() + ", roundCornerFactor="
        + selectedImage.getRoundCornerFactor() + ", borderWidthRatio="
        + selectedImage.getBorderWidthRatio() + ", borderColor="
        + selectedImage.getBorderColor() + ", filterId="
        + "'" + selectedImage.getFilterId() + '\'' + ", filteredPath="
        + "'" + selectedImage.getFilteredPath() + '\'' + '}';
    Logger2.logDebug(TAG, debugInfo);
    AlertUtils.showAlert(this, "Image debug info", debugInfo);
  }

  private void editSelectedText() {
    hideSelectedImageMenu();
    editTextImage(selectedImage);
  }

  /**
   * With more than two hole images, swap mode waits for a target chosen from the swap palette.
   * With exactly two, the holes swap at once with a click sound. With fewer, nothing happens.
   */
  private void startSwapMode() {
    hideSelectedImageMenu();
    if (editorView.getNumberOfHoleImages() > 2) {
      showSwapPalette();
      editorView.setSwapMode(true);
    } else if (editorView.getNumberOfHoleImages() == 2) {
      editorView.playSoundEffect(SoundEffectConstants.CLICK);
      editorView.swapSelectedHoles();
    }
  }

  /**
   * Sends the resolved file path and natural rotation, and the existing crop if any, so the crop
   * screen reopens at the previous state. applyCropResult reads the same keys back, with defaults
   * 0.5, 0.5, 1 and 0.
   */
  private void openCropPicker() {
    hideSelectedImageMenu();
    Intent intent = new Intent(this, CropActivity.class);
    String filePath = StickerBitmaps.resolvePath(selectedImage.getEffectivePath(), 
        DocumentStore.getDocPath(this, documentId));
    intent.putExtra("fp", filePath);
    Crop crop = selectedImage.getCrop();
    float naturalRotate = selectedImage.getNaturalRotate();
    intent.putExtra("nr", naturalRotate);
    if (crop != null) {
      intent.putExtra("sp", crop.getSerializedPath());
      intent.putExtra("x", crop.getImageCenterX());
      intent.putExtra("y", crop.getImageCenterY());
      intent.putExtra("s", crop.getImageScale());
      intent.putExtra("r", crop.getImageRotate());
    }

    startActivityForResult(intent, REQUEST_CROP_PICK);
  }

  /**
   * Paths marked "file:" are turned into absolute paths inside the document folder before being
   * passed on. The filter output goes to a new document key. If no key can be made, nothing
   * starts. Otherwise the editor is hidden and its bitmaps released until applyImageEditResult
   * restores them.
   */
  private void openFilterPicker() {
    hideSelectedImageMenu();
    String sourcePath = selectedImage.getPath();
    String filteredPath = selectedImage.getFilteredPath();

    if (sourcePath.startsWith("file:")) {
      sourcePath = sourcePath.substring("file:".length());
      sourcePath = DocumentStore.getDocFilePath(this, documentId, sourcePath);
    }

    if (filteredPath != null && filteredPath.startsWith("file:")) {
      filteredPath = filteredPath.substring("file:".length());
      filteredPath = DocumentStore.getDocFilePath(this, documentId, filteredPath);
    }

    FilterImageActivity.FilterImageIntentBuilder intentBuilder = new FilterImageActivity.FilterImageIntentBuilder(this);
    intentBuilder.setSourcePath(sourcePath);
    intentBuilder.setResultPath(filteredPath);
    intentBuilder.setFilterName(selectedImage.getFilterId());
    String key = DocumentStore.newDocKey(this, documentId);
    if (key != null) {
      String outputPath = DocumentStore.getDocFilePath(this,
        documentId, key);
      intentBuilder.setOutputPath(outputPath);
      Intent intent = intentBuilder.build();

      startActivityForResult(intent, REQUEST_EDIT_PHOTO);

      editorView.setVisibility(View.GONE);
      editorView.releaseBitmaps();
    }
  }

  private void applyCropResult(Intent data) {

    String cropPath = data.getStringExtra("sp");
    float x = data.getFloatExtra("x", .5f);
    float y = data.getFloatExtra("y", .5f);
    float scale = data.getFloatExtra("s", 1f);
    float rotate = data.getFloatExtra("r", 0);

    Crop crop = new Crop(cropPath, x, y, scale, rotate);
    editorView.setImageCrop(selectedImage, crop, true);
  }

  /**
   * The editor is shown again even on cancel, because openFilterPicker hid it. The output's file
   * name is stored as a "file:" path relative to the document folder. Example: ".../doc/abc.jpg"
   * becomes "file:abc.jpg". The original path stays and the filtered one is added.
   */
  private void applyImageEditResult(int resultCode, Intent data) {
    editorView.setVisibility(View.VISIBLE);
    editorView.refreshHoleBitmaps();

    if (resultCode != RESULT_OK || data == null) {
      return;
    }

    String filteredPath = data.getStringExtra("b");
    String filterName = data.getStringExtra("c");
    
    if (filteredPath != null) {
      String relative = filteredPath.substring(filteredPath.lastIndexOf('/') + 1);
      filteredPath = "file:" + relative; 
    }

    if (selectedImage != null) {
      editorView.updateImage(selectedImage, selectedImage.getPath(), filteredPath, filterName, 0, true);
    }
  }

  /**
   * Outside isVcm, the animation and sound are cleared first, so they are not saved. Nothing is
   * written for an empty collage that was never saved. Otherwise provider caches for the document
   * are cleared, the JSON is written and a thumbnail rendered. The undo stack is marked saved and
   * fromIntent cleared, so hasUnsavedChanges becomes false.
   */
  private void saveDocument() {
    if (!isVcm) {
      editorView.setCollageAnimationId(null, false);
      editorView.setCollageSoundId(null, false);
    }

    Collage collage = editorView.getCollage();
    if (isDocumentEmpty()) {
      return;
    }

    for (CollageLayoutProvider provider : ItemRegistry.getAll()) {
      provider.clearCache(this, documentId);
    }

    String json = CollageJson.serializeCollage(collage);
    DocumentStore.writeDef(this, documentId, json);


    // The thumbnail width is the editor's shorter side divided by getThumbnailSizeDivisor(). Example: a
    // 1080 x 1600 view with a value of 2 gives 540.
    int maxWidth = Math.min(editorView.getWidth(),
        editorView.getHeight()) / BaseApplication.getInstance().getThumbnailSizeDivisor();

    CollageRenderer renderer = new CollageRenderer();
    Bitmap bmp = renderer.renderCollage(this, collage,
        maxWidth, 0,
        DocumentStore.getDocPath(EditorActivity.this,
            documentId), layoutProvider, shapeProvider, frameProvider, textureProvider, stickerResolver, null);
    DocumentStore.saveThumb(this, documentId, bmp);

    editorView.markUndoSaved();
    fromIntent = false;
  }

  /**
   * Empty means no images at all and no document stored yet, so an untouched new collage is never
   * written.
   */
  private boolean isDocumentEmpty() {
    Collage collage = editorView.getCollage();
    return collage.getFloatingImages().size()
        + collage.getImagesInHoles().size() == 0
        && !DocumentStore.docExists(this, documentId);
  }

  /**
   * Each export starts with a determinate bar at 0 and the first message. onProgressUpdate moves
   * to the second message at 100.
   */
  private void showProgress(int text) {
    progressText.setText(text);
    progressBar.setIndeterminate(false);
    progressBar.setProgress(0);
    progressLayout.setVisibility(View.VISIBLE);
  }

  private void hideProgress() {
    progressLayout.setVisibility(View.GONE);
  }

  /**
   * The play control becomes a stop control. isVcm uses its own button, and the others swap the
   * toolbar item found by reference.
   */
  @Override
  public void onPlayStarted(VideoPlaybackController videoPlaybackController) {
    if (isVcm) {
      playStopButton.setState(PlayStopButton.ButtonState.STOP);
    } else {
      toolbarIcons.replaceIcon(findPlayToolbarIndex(), stopButtonItem);
    }
  }
  
  /**
   * The player closes when playback ends. The first time in isVcm, a tip follows, and dismissing
   * it opens the animations palette.
   */
  @Override
  public void onPlayStopped(VideoPlaybackController videoPlaybackController) {
    hideMoviePlayer(true);
    if (isVcm && !PromoPrefs.getInstance(this).hasFlag(TIP_ANIMATION_STYLE)) {
      showTipOnce(TIP_ANIMATION_STYLE, R.layout.dialog_tip_animation_style, new OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          showAnimationsPalette();
        }
      });
    }
  }

  /**
   * Seeking closes the sound and animation palettes, so they do not cover the player.
   */
  @Override
  public void onSeekStarted(VideoPlaybackController videoPlaybackController) {
    hideSoundsPalette();
    hideAnimationsPalette();
  }

  /**
   * Promotes the video collage app from within the photo collage editor.
   */
  private class PromoDialog extends Dialog {

    /**
     * The dialog has no title. Cancel only closes it, download opens the store page for the
     * package from BaseApplication, and preview plays the current collage with a random sound and
     * animation.
     */
    public PromoDialog(final Context context) {
      super(context);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.dialog_tip_pomote_vcm_in_pcm);
      findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss();
        }
      });
      findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss();
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"vcmPromoInstallClick"});
          AlertUtils.openAppInStore(EditorActivity.this, ReferrerSource.PLUGIN_PLAY, BaseApplication.videoCollageMakerPackage);
        }
      });
      // The preview sets sound and animation with false, as selectAnimation and selectSound do
      // not, and then playSoundPreview with true opens the player. Example for the animation:
      // Math.random() returning 0.7 gives 0.7 * 3 = 2.1, index 2.
      findViewById(R.id.preview).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss();
  		AnalyticsProvider.getAnalytics().logEvent("editorIconClick", new String[]{"vcmPromoPreviewClick"});
          hideAllPalettes();
          
          int pos = (int)(Math.random() * soundProvider.getSoundCount());
          String soundId = soundProvider.getSoundAt(pos).getId();
          editorView.setCollageSoundId(soundId, false);

          CollageAnimations.AnimationType[] animationIds = new CollageAnimations.AnimationType[] {CollageAnimations.AnimationType.LARGE_PAN, CollageAnimations.AnimationType.BEATER, CollageAnimations.AnimationType.DROP_INTO_HOLE};
          int animationPos = (int)(Math.random() * animationIds.length);
          editorView.setCollageAnimationId(animationIds[animationPos].name(), false);

          playSoundPreview(soundId, true);
        }
      });
    }
  }

  private void showMoviePlayerDialog() {
    currentDialog = new PromoDialog(this);
    currentDialog.show();
  }
  
  /**
   * Shows the tip only if its flag is not set. On dismissal, and only while currentDialog is still
   * set, the flag is saved, the field cleared and the follow-up listener run.
   */
  private void showTipOnce(final char promoFlag, final int layoutResId, final OnDismissListener onDismissListener) {
    final PromoPrefs promoPrefs = PromoPrefs.getInstance(this);
    if (!promoPrefs.hasFlag(promoFlag)) {
      currentDialog = new TipDialog(this, layoutResId);
      currentDialog.setOnDismissListener(new OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          if (currentDialog != null) {
            promoPrefs.addFlag(promoFlag);
            promoPrefs.save();
            currentDialog = null;
            
            if (onDismissListener != null) {
              onDismissListener.onDismiss(dialog);
            }
          }
        }
      });

      currentDialog.show();
    }
  }
  
  /**
   * The selection, the context menu and the player are cleared first, so nothing refers to an
   * image that the undo removes. The preview is reloaded only when both sound ids exist and they
   * differ.
   */
  private void undoOrRedo(boolean undo) {
    editorView.clearSelection();
    hideSelectedImageMenu();
    hideMoviePlayer(true);

    String oldSoundId = editorView.getCollageSoundId();
    if (undo) {
      editorView.undo();
    } else {
      editorView.redo();
    }

    String newSoundId = editorView.getCollageSoundId();
    if (oldSoundId != null && newSoundId != null && !oldSoundId.equals(newSoundId)) {
      playSoundPreview(newSoundId, false);
    }
    
    setMarginPaletteVisible(editorView.getNumberOfHoleImages());
  }

  /**
   * Undo and redo appear together as soon as either is possible, and each is enabled separately.
   * Done is hidden for isVcm. In a template collage with hole images, the border and margin items
   * are hidden.
   */
  private void updateButtons() {
    int visibility = editorView.canUndo() || editorView.canRedo() ? View.VISIBLE
        : View.INVISIBLE;
    undoButton.setVisibility(visibility);
    redoButton.setVisibility(visibility);
    doneButton.setVisibility(isVcm ? View.INVISIBLE : View.VISIBLE);
    undoButton.setEnabled(editorView.canUndo());
    redoButton.setEnabled(editorView.canRedo());
    
    boolean hasTemplateBeenSelected = editorView.isFromTemplate() && editorView.getNumberOfHoleImages() > 0;
    setToolbarItemPresent(borderButtonItem, !hasTemplateBeenSelected);
    setToolbarItemPresent(marginButtonItem, !hasTemplateBeenSelected && editorView.getNumberOfHoleImages() > 0);
  }

  private void setToolbarItemPresent(IconItem iconItem, boolean present) {
    toolbarIcons.setIconPresent(iconItem, present);
  }

  private void dismissShareDialog() {
  	if (shareDialog != null) {
  		shareDialog.dismiss();
  		shareDialog = null;
  	}
  	
  }

  /**
   * A new catalog resolves the id on each call. Resource sounds play by resource id and others
   * from their file path. An unknown id leaves the controller's current source unchanged. show
   * opens the player afterwards.
   */
  private void playSoundPreview(String soundId, final boolean show) {
    SoundCatalog provider = new SoundCatalog(this);
    Sound sound = provider.getSoundById(soundId);
    if (sound != null) {
      AssetUri soundUri = sound.getUri();
      if (soundUri.isFromResources()) {
        playbackController.setResourceId(soundUri.getResourceId(this));
      } else {
        String soundPath = provider.getSoundPath(this, soundId);
        Logger2.logDebug(TAG, "SOUNDPATH RETURNED: " + soundId + " -> " + soundPath);
        playbackController.setUri(Uri.fromFile(new File(soundPath)));
      }
    }

    if (show) {
      showMoviePlayer();
    }
  }

  /**
   * Every editor change refreshes the buttons. An open layouts or templates palette also gets its
   * icons refreshed, since the photo count may have changed.
   */
  @Override
  public void onUndoStackChanged() {
    updateButtons();
    
    if (isLayoutsPaletteVisible() || isTemplatesPaletteVisible()) {
      refreshLayoutIcons(computeHoleCount());
    }
  }

  private void setOptionsEnabled(boolean enabled) {
    optionsEnabled = enabled;
    supportInvalidateOptionsMenu();
  }

  /**
   * Returns the list position of the collage's sound. If the sound is gone, the event is logged
   * and a random position returned. Example: 10 sounds with Math.random() returning 0.37 give 3.
   */
  public int findCurrentSoundIndex() {
    String currentSoundId = editorView.getCollageSoundId();
    int soundCount = soundProvider.getSounds().size();
    for (int i = 0; i < soundCount; i++) {
      Sound sound = soundProvider.getSoundAt(i);
      if (currentSoundId.equals(sound.getId()))
        return i;
    }
    
    AnalyticsProvider.getAnalytics().trackUserEvent("deletedSoundThatWasUsedInAnotherCollage");
    Logger2.logWarning(TAG, "can't find sound, returning random sound.");
    return (int) (Math.random() * soundCount);
  }

  /**
   * Sticker paths are skipped. "file:" paths are resolved against the document folder, and any
   * image for which LocalMediaResolver returns a different path is rewritten to it. Returns true
   * when at least one path changed.
   */
  private boolean switchToLocalCopies(Collage collage) {
    Logger2.logDebug(null, "Possibly changing to local copies of images.");
    List<Image> images = new LinkedList<>();
    images.addAll(collage.getFloatingImages());
    images.addAll(collage.getImagesInHoles());
    String docPath = DocumentStore.getDocPath(this, documentId);
    boolean changed = false;
    for (Image image : images) {
      String path = image.getPath();
      if (path.startsWith("sticker:")) {
        continue;
      }

      if (path.startsWith("file:")) {
        path = FileUtils.joinPath(docPath, new String[]{path.substring("file:".length())});
      }

      String localPath = LocalMediaResolver.getLocalPath(docPath, path);
      if (localPath != null && !localPath.equals(path)) {
        Logger2.logDebug(TAG, "Changing old path: " + image.getPath() + " to new path: " + localPath);
        image.setPath(localPath);
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public void onResumed(VideoPlaybackController videoPlaybackController) {
  }

  /**
   * Holds a snapshot of the provider's sounds taken at construction, so refreshSoundList must
   * replace the adapter after imports and deletes. Item ids are list positions.
   */
  private class SoundListAdapter extends BaseAdapter {
    List<Sound> sounds;

    public SoundListAdapter() {
      sounds = new ArrayList<>(soundProvider.getSounds());
    }

    @Override
    public int getCount() {
      return sounds.size();
    }

    @Override
    public Object getItem(int position) {
      return sounds.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      Sound sound = (Sound)getItem(position);
      if (sound == null) {
        Logger2.logWarning(TAG, "called with null fontName");
        return null;
      }

      View view = null;
      if (convertView == null) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.palette_sound_picker_list_item, null);
        if (view == null) {
          Logger2.logWarning(TAG, "could not create view");
          return null;
        }
      } else {
        view = convertView;
      }

      TextView name = (TextView) view.findViewById(R.id.name);
      TextView duration = (TextView) view.findViewById(R.id.duration);
      RadioButton radio = (RadioButton) view.findViewById(R.id.sound_radio);
      name.setText(sound.getTitle());
      int currentSoundDuration = sound.getDuration();
      // The duration is shown as MM:SS only when positive. Otherwise the field is left empty.
      duration.setText(currentSoundDuration > 0 
          ? "(" + DurationFormat.format(Locale.getDefault(), 
              currentSoundDuration, DurationFormat.Style.MM_SS) + ")" : "");
      String soundId = sound.getId();
      // The radio button marks the collage's current sound. The icon shows mute, new or normal.
      radio.setChecked(soundId.equals(editorView.getCollageSoundId()));
      if (soundId.equals("sound_mute")) {
        name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_music_none,
            0, 0, 0);
      } else if (soundProvider.isNewSound(sound)){
        name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_music_small_new, 0, 0, 0);
      } else {
      	name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_music_small, 0, 0, 0);
      }
      return view;
    }
  }
  
  /**
   * Locks the orientation while running, so the activity is not recreated mid-export, and forwards
   * the export's percentage to the progress bar. onPostExecute restores the editor, then opens a
   * share dialog whose media type follows exportMode: 0 is a photo, anything else a video.
   */
  private final class ExportTask extends AsyncTask<Void, Integer, ThumbnailInfo> {
    private final int exportMode;

    private ExportTask(int outputMode) {
      this.exportMode = outputMode;
    }

    @Override
    protected void onPreExecute() {
      AlertUtils.lockOrientation(EditorActivity.this);
    }
    
    @Override
    protected ThumbnailInfo doInBackground(Void... params) {
      ThumbnailInfo exportedImage = null;
      try {
        exportedImage = exportCollageWithProgress(exportMode,
          new Callback<Integer>() {
            @Override
            public void onValue(Integer value) {
              ExportTask.this.publishProgress(new Integer[]{value});
            }
         });
        // A null export ends the task without looking up a share uri. onPostExecute then shows the
        // failure toast.
        if (exportedImage == null) {
          return null;
        }
        exportedImage.setUri(ShareHelper.getShareUri(EditorActivity.this, exportedImage));
      } catch (IOException e) {
        Logger2.logError(TAG, "Error exporting collage: ", e);
        exportedImage = null;
      }

      Logger2.logDebug(TAG, "Image/Video Created in: " + exportedImage);
      return exportedImage;
    }
    
    @Override
    protected void onProgressUpdate(Integer... progressValues) {
      progressBar.setProgress(progressValues[0].intValue());
      // At 100 the export has written its output. The bar turns indeterminate with a second
      // message for the remaining work.
      if (progressValues[0].intValue() == 100) {
        progressBar.setIndeterminate(true);
        progressText.setText(R.string.preparing_collage2);
      }
    }

    /**
     * Only clears the field. onBackPressed has already restored the editor before cancelling.
     */
    @Override
    protected void onCancelled() {
    	exportTask = null;
    }
    
    @Override
    protected void onPostExecute(ThumbnailInfo exportedImage) {
      exportTask = null;
      editorView.setVisibility(View.VISIBLE);
      editorView.refreshHoleBitmaps();

      hideProgress();
      setOptionsEnabled(true);

      AlertUtils.unlockOrientation(EditorActivity.this);

      // The UI is restored before the activity-gone check, but no share dialog or toast is shown
      // for an activity that is finishing.
      if (AlertUtils.isActivityGone(EditorActivity.this)) {
        Logger2.logWarning(TAG, "activity finishing or destroyed");
        return;
      }

      if (exportedImage != null && FileUtils.exists(exportedImage.getPath())) {
        ShareDialog.ShareMediaType mediaType = exportMode == 0 ? ShareDialog.ShareMediaType.PHOTO
            : ShareDialog.ShareMediaType.VIDEO;
        shareDialog = ShareHelper.shareSingle(EditorActivity.this, exportedImage, mediaType);
      } else {
        Logger2.logWarning(TAG, "failed exporting collage");
        Toast.makeText(EditorActivity.this, R.string.error_saving_to_gallery,
            Toast.LENGTH_LONG).show();
      }
    }

  }
  
  /**
   * Deletes an imported sound and reloads the catalog in the background. An IOException counts as
   * a failure. On success the list is rebuilt, otherwise an error is shown, and the outcome is
   * logged either way.
   */
  private final class SoundDeleteTask extends AsyncTask<Void, Void, Boolean> {
    private final Sound sound;

    private SoundDeleteTask(Sound sound) {
      this.sound = sound;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
      try {
        boolean result = SoundCatalog.deleteImportedSound(EditorActivity.this, sound);
        SoundCatalog.loadSounds(EditorActivity.this);
        return result;
      } catch (IOException e) {
        Logger2.logError(TAG, "Error deleting sound: ", e);
        return false;
      }
    }

    @Override
    protected void onPostExecute(Boolean deleteStatus) {
      onDeleted(deleteStatus);
    }

    protected void onDeleted(Boolean deleteStatus) {
      if (deleteStatus) {
        refreshSoundList();
      } else {
        AlertUtils.showAlert(EditorActivity.this, R.string.error_deleting_sound);
      }
      
      AnalyticsProvider.getAnalytics().logEvent("deleteSound", new String[]{String.valueOf(deleteStatus)});
    }
  }
}
