/*
 * Hosts the editing screen of one stored slideshow and routes every user action to a
 * SlideshowEditor session, which holds the slideshow, saves it and tells the slide strip what
 * changed. onCreateView loads the document by id, builds the player, panels, toolbars and slide
 * editor, then waits for the first layout before it loads the preview and, when asked through the
 * arguments, starts rendering. Toolbar and palette actions change the session and then reload the
 * movie with refreshPreview. Results from picker activities come back through onActivityResult and
 * are sorted by request code. Rendering needs the bound VideoRenderingService and a showing
 * RenderDialog; the rendering listener, the exporter and StartShareIntentTask carry a finished
 * movie on to the share page.
 */
package com.ixneren.slideshow;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.ColorPickerDialog;
import com.ixneren.common.android.HorizontalIconListView;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.SaveButton;
import com.ixneren.common.android.media.TimelinePlayer;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.media.model.Sound;
import com.ixneren.common.android.media.model.Sticker;
import com.ixneren.common.android.soundpicker.SoundPicker;
import com.ixneren.common.android.textrendering.TextRenderer;
import com.ixneren.common.android.textrendering.TextSpec;
import com.ixneren.common.android.video.GlMoviePlayerView;
import com.ixneren.common.android.video.MoviePlayerController;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.audio.AudioData;
import com.ixneren.content.packs.ContentPacks;
import com.ixneren.content.packs.ui.StickerPicker;
import com.ixneren.photopicker.PhotoPickerActivity;
import com.ixneren.slideshow.effects.Overlay;
import com.ixneren.slideshow.effects.SlideTransitions;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.SlideTitle;
import com.ixneren.slideshow.model.Slideshow;
import com.ixneren.slideshow.paywall.PaywallLimits;
import com.ixneren.slideshow.paywall.PaywallManager;
import com.ixneren.slideshow.paywall.RestrictionDialog;
import com.ixneren.slideshow.res.R;
import com.ixneren.slideshow.resources.ResourceIds;
import com.ixneren.slideshow.transition.Transition;
import com.ixneren.slideshow.transition.TransitionRegistry;
import com.ixneren.textpicker.PreferredFontsPicker;
import com.ixneren.textpicker.TextPickerActivity;
import com.ixneren.video.rendering.FileVideoRenderer;
import com.ixneren.video.rendering.VideoCodec;
import com.ixneren.video.rendering.VideoProfile;
import com.ixneren.video.rendering.VideoQuality;
import com.ixneren.video.rendering.VideoRenderingJob;
import com.ixneren.video.rendering.VideoRenderingService;
import com.ixneren.video.rendering.VideoRenderingServiceConnection;
import com.ixneren.video.rendering.VideoMuxer;
import com.ixneren.video.rendering.VideoTrimActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The editor of one slideshow, shown by MainActivity in its editor tab: the movie player on top,
 * the slide strip (SlideListView: reorder, duplicate, delete with undo, per-slide transition and
 * title buttons), a toolbar of palettes (music, style, overlay, durations, aspect ratio,
 * voice-over, add photos, sort, preview) and the slide editor (SlideEditView: background,
 * stickers incl. GIFs, texts, duration). "Make movie" renders the slideshow with
 * VideoRenderingService and opens the share page (StartShareIntentTask).
 * <p>
 * Paywall limits are checked wherever slides or length grow, before a render and for the
 * render quality (PaywallLimits); going over shows the restriction dialog.
 */
public class SlideshowEditorFragment extends Fragment {
	static final String TAG = "SlideshowEditorFragment";
	static Interpolator decelerateInterpolator = new DecelerateInterpolator();

	/**
	 * Argument keys: the document id that names the slideshow to load, and a flag that starts
	 * render-and-share once the first layout is done.
	 */
	private static final String ARG_DOCUMENT_ID = "did";
	private static final String ARG_OPEN_SHARE = "ssi";

	/**
	 * Each picker activity gets its own code so that onActivityResult can tell the results apart;
	 * the codes must stay distinct from each other and from REQUEST_SHARE.
	 */
	private static final int REQUEST_FONTS = 201;
	private static final int REQUEST_SOUND = 202;
	private static final int REQUEST_GIF_STICKER = 203;
	private static final int REQUEST_TEXT = 204;
	private static final int REQUEST_BACKGROUND = 205;
	private static final int REQUEST_CUSTOM_BACKGROUND = 206;
	private static final int REQUEST_VIDEO_TRIM = 207;
	/**
	 * Package-visible so code outside this class can start the share activity under it; its result
	 * only closes the render dialog.
	 */
	static final int REQUEST_SHARE = 12;

	/**
	 * Only SLIDESHOW shows the slide strip, the toolbar and the make-movie button; the other two
	 * modes hide the palette and the button, and VOICE_OVER also shows the recorder container.
	 */
	public enum EditorMode {
		SLIDESHOW,
		ANIMATION_PREVIEW,
		VOICE_OVER
	}

	/** The toolbar entries, in their order on screen. */
	private enum Tool {
		/**
		 * The toolbar listener turns a tapped icon index into Tool.values()[index], so this order
		 * must match the icon array built in setupToolbar one for one.
		 */
		MUSIC, STYLE, OVERLAY, DURATION, ASPECT_RATIO, VOICE_OVER, ADD_PHOTOS, SORT, PREVIEW
	}

	/** The slide editor's own actions. */
	private enum SlideTool {
		/**
		 * Indexed by ordinal from the slide editor toolbar like Tool is, so this order must match
		 * the icons set in setupSlideEditor.
		 */
		STICKER, GIF, TEXT, BACKGROUND, DURATION, PREVIEW, DONE
	}

	// read and written by StartShareIntentTask, ShareTargetListener, SharedSlideshowExporter
	String documentId;
	/**
	 * Filled on queryThread, not the UI thread; it stays null until that query has returned.
	 */
	List<ResolveInfo> shareActivities;
	/**
	 * Started once per created view, so code that needs shareActivities can join it first.
	 */
	Thread queryThread;
	/**
	 * Null when no render page is open. startRender does nothing while it is null, and onFinished
	 * opens the share page only while it is non-null and showing.
	 */
	RenderDialog renderDialog;
	TextView statusLabel;
	SaveButton saveButton;
	ContentPacks contentCatalog;
	/**
	 * The live editing session; every change to the slideshow made on this screen goes through it
	 * so that saving and the strip stay in step.
	 */
	SlideshowEditor slideshowSession;

	/**
	 * Changed only by setEditorMode, which also sets what is visible for each mode.
	 */
	private EditorMode editorMode = EditorMode.SLIDESHOW;
	private View rootView;
	private SlideListView slideList;
	private GlMoviePlayerView moviePlayer;
	private MoviePlayerController player;
	/**
	 * A copy of the player's layout params as inflated, used by setEditorMode to put the player
	 * back where it was.
	 */
	private RelativeLayout.LayoutParams defaultPlayerParams;
	private SlideEditPanel editPanel;
	private VoiceOverController voiceOverController;
	private View voiceOverContainer;
	private PreferredFontsPicker fontsPicker;
	private HorizontalIconListView toolbar;
	private FrameLayout paletteContainer;
	private View fab;
	private SoundPicker soundPicker;

	private View slideEditContainer;
	private SlideEditView slideEditView;
	private HorizontalIconListView slideEditToolbar;
	/**
	 * -1 while no slide is open in the slide editor; closeSlideEditor uses that value to skip
	 * writing back a slide.
	 */
	private int editedSlideIndex = -1;

	/** Index of the slide whose transition or title panel is open. */
	private int panelSlideIndex = -1;
	/**
	 * Copy of the slide list taken when a finger touches the strip; the duplicate handler compares
	 * against it to find which slide is the new copy.
	 */
	private List<Slide> slidesBeforeTouch;

	/**
	 * Bound in onStart and unbound in onStop; startRenderAndShare binds it itself when it is not
	 * bound at that moment.
	 */
	private VideoRenderingServiceConnection renderer = new VideoRenderingServiceConnection();
	/**
	 * Made again for each render-and-share so it works on the current session; startRender takes
	 * its result handler from it.
	 */
	private SharedSlideshowExporter exporter;
	/**
	 * Kept so finishRendering can take it off the service once the job ends, is cancelled or
	 * fails.
	 */
	private VideoRenderingService.RenderingListener renderingListener;

	/**
	 * Keeps the document id and the open-share flag in the arguments bundle, which the fragment
	 * keeps when it is re-created.
	 */
	static SlideshowEditorFragment newInstance(String documentId, boolean openShare) {
		SlideshowEditorFragment fragment = new SlideshowEditorFragment();
		Bundle args = new Bundle();
		args.putString(ARG_DOCUMENT_ID, documentId);
		args.putBoolean(ARG_OPEN_SHARE, openShare);
		fragment.setArguments(args);
		return fragment;
	}

	MainActivity getMainActivity() {
		return (MainActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set-up order matters: the session must exist before getAspectRatio is called, and
		// slideEditContainer (from setupSlideEditor) must exist before showFab can run.
		rootView = inflater.inflate(ResourceIds.LayoutResources.sm_fragment_editor, container, false);
		documentId = getArguments().getString(ARG_DOCUMENT_ID);
		contentCatalog = ContentPacks.getInstance(getActivity());

		Slideshow slideshow = SlideshowStorage.loadSlideshow(getActivity(), documentId);
		// A document that cannot be loaded is logged and swapped for a new empty slideshow, so the
		// editor still opens instead of failing on null later.
		if (slideshow == null) {
			AppLog.getLogger().logException(new IllegalStateException("Can't load slideshow " + documentId));
			slideshow = Slideshow.createSlideshow();
		}

		slideList = rootView.findViewById(ResourceIds.Id.slide_list);
		// The session is tied to the strip view here, before the strip's aspect ratio is set from
		// the session's own aspect ratio id.
		slideshowSession = new SlideshowEditor(slideList, slideshow, documentId, false);
		slideList.setAspectRatio(getAspectRatio());
		setupSlideList();

		moviePlayer = rootView.findViewById(ResourceIds.Id.movie_player);
		moviePlayer.setShowTimeLine(GlMoviePlayerView.TimeLineMode.THIN_LINE);
		moviePlayer.setMovieScaleType(GlMoviePlayerView.ScaleType.FIT_CENTER);
		moviePlayer.setShowShareButton(false);
		// The controller drives the view; playback, pausing and the voice-over recorder all go
		// through this one object.
		player = new MoviePlayerController(moviePlayer, new TimelinePlayer(getActivity()));
		// The copy constructor makes a new params object, so later changes to the view's params
		// cannot change the saved original.
		defaultPlayerParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) moviePlayer.getLayoutParams());

		fontsPicker = new PreferredFontsPicker(this, (ViewGroup) rootView.findViewById(ResourceIds.Id.font_selector), REQUEST_FONTS);
		editPanel = new SlideEditPanel(this, slideList, rootView, moviePlayer, fontsPicker);

		voiceOverContainer = rootView.findViewById(ResourceIds.Id.palette_voice);
		voiceOverController = new VoiceOverController(this, (ViewGroup) voiceOverContainer, moviePlayer, player);

		paletteContainer = rootView.findViewById(R.id.sm_palette_container);
		setupToolbar();
		setupSlideEditor();

		fab = rootView.findViewById(ResourceIds.Id.fab_container);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startRenderAndShare();
			}
		});

		// Started early so the list of share apps is usually ready by the time a render ends.
		queryShareActivities();

		// Runs once: the listener removes itself on the first layout pass, then loads the preview
		// and, if the flag is set, starts render-and-share.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				refreshPreview();
				if (getArguments().getBoolean(ARG_OPEN_SHARE, false)) {
					// The flag is cleared in the arguments bundle itself, so a view that is built
					// again later does not start sharing a second time.
					getArguments().putBoolean(ARG_OPEN_SHARE, false);
					startRenderAndShare();
				}
			}
		});
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Called after onCreateView, so getTitle can already read the loaded slideshow's title.
		getActivity().setTitle(getTitle());
	}

	@Override
	public void onStart() {
		super.onStart();
		// Binding while visible lets startRender find the service already bound in the usual case.
		renderer.bind(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		renderer.unbind(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		pausePlayer();
		voiceOverController.onPause();
		// Pausing saves the slideshow, so edits survive when the user leaves the app or the tab.
		saveSlideshow();
	}

	@Override
	public void onResume() {
		super.onResume();
		voiceOverController.onResume();
	}

	// ---- what others call

	String getTitle() {
		// Falls back to the app name both before the session exists and when the slideshow has no
		// title.
		String title = slideshowSession != null ? slideshowSession.getSlideshow().getTitle() : null;
		return title != null ? title : getString(ResourceIds.StringIds.app_name);
	}

	EditorMode getEditorMode() {
		return editorMode;
	}

	void setEditorMode(EditorMode mode) {
		editorMode = mode;
		// In any mode but SLIDESHOW the strip is made INVISIBLE while the toolbar is made GONE, so
		// the strip keeps its space in the layout and the toolbar does not.
		boolean slideshowMode = mode == EditorMode.SLIDESHOW;
		slideList.setVisibility(slideshowMode ? View.VISIBLE : View.INVISIBLE);
		toolbar.setVisibility(slideshowMode ? View.VISIBLE : View.GONE);
		voiceOverContainer.setVisibility(mode == EditorMode.VOICE_OVER ? View.VISIBLE : View.GONE);
		if (slideshowMode) {
			// Each time a new copy of defaultPlayerParams is handed to the view, so the stored one
			// is never the object the view holds.
			moviePlayer.setLayoutParams(new RelativeLayout.LayoutParams(defaultPlayerParams));
			moviePlayer.setVisibility(View.VISIBLE);
			showFab();
		} else {
			hidePalette();
			hideFab();
		}
		// The options menu can differ per mode; the check skips it once the fragment is detached.
		if (getActivity() != null) {
			getActivity().invalidateOptionsMenu();
		}
	}

	int getSlideIndex() {
		return panelSlideIndex;
	}

	/**
	 * Load then resume, so the given timeline starts playing at once instead of waiting for a tap.
	 */
	void playVideo(TimelineBuilder2 timeline) {
		player.load(timeline);
		player.resumePlayback();
	}

	void pausePlayer() {
		if (player != null) {
			player.pauseAll();
		}
	}

	/**
	 * Stops the controller outright, unlike pausePlayer, which only pauses and also copes with a
	 * null player.
	 */
	void detachPlayerVideo() {
		player.stop();
	}

	/** The wheel of the transition panel picked a transition for the slide. */
	void setSlideTransition(int slideIndex, int wheelPosition) {
		// The wheel position picks from TransitionRegistry; the slide stores only the transition's
		// name as its entry transition id.
		Transition transition = TransitionRegistry.getInstance().get(wheelPosition);
		Slide slide = slideshowSession.getSlide(slideIndex);
		// If the same transition is picked again nothing is changed, so the slideshow is not
		// marked changed and the strip is not redrawn for nothing.
		if (!transition.getName().equals(slide.getEntryTransitionId())) {
			slide.setEntryTransitionId(transition.getName());
			// markChanged gets true only when the first slide, index 0, is the one changed.
			slideshowSession.markChanged(slideIndex == 0);
			slideList.invalidate();
		}
	}

	void setSlideTitle(int slideIndex, SlideTitle title) {
		slideshowSession.setSlideTitle(slideIndex, title);
	}

	void showTitleColorPicker() {
		new ColorPickerDialog(getActivity(), editPanel.getTitleColor(), new ColorPickerDialog.OnColorSelectedListener() {
			@Override
			public void onColorSelected(int color) {
				editPanel.setTitleColor(color);
			}
		}).show();
	}

	void hideFab() {
		fab.setVisibility(View.GONE);
	}

	void showFab() {
		// The button comes back only in SLIDESHOW mode and while the slide editor is closed; any
		// other state keeps it hidden even when a caller asks for it.
		if (editorMode == EditorMode.SLIDESHOW && slideEditContainer.getVisibility() != View.VISIBLE) {
			fab.setVisibility(View.VISIBLE);
		}
	}

	/** Closes every panel and goes back to the slide strip. */
	void hideAllPanels() {
		// The slide editor is closed with commit, so its edits are kept. The mode is set last so
		// that refreshPreview, which returns in any mode but SLIDESHOW, can load the movie.
		if (editPanel.isActive()) {
			editPanel.hide();
		}
		if (editorMode == EditorMode.VOICE_OVER) {
			voiceOverController.hide();
		}
		if (slideEditContainer.getVisibility() == View.VISIBLE) {
			closeSlideEditor(true);
		}
		// setEditorMode also calls showFab, so the button comes back once the slide editor is
		// gone.
		setEditorMode(EditorMode.SLIDESHOW);
		refreshPreview();
	}

	/**
	 * Opens the voice-over recorder: the movie plays without its old voice-over while the user
	 * talks; the recording becomes the slideshow's voice-over file.
	 */
	void startVoiceOverRecording() {
		hidePalette();
		Slideshow slideshow = slideshowSession.getSlideshow();
		voiceOverContainer.setVisibility(View.VISIBLE);
		// The decorator id must be the name of an Overlay.OverlayType constant, since Enum.valueOf
		// throws IllegalArgumentException for any other string.
		player.load(SlideshowRenderer.createSlideshowVideo(getActivity(), slideshow,
				getAspectRatio().getRatio(), slideshow.getAnimationId(), documentId,
				EnumSet.of(Overlay.OverlayType.valueOf(slideshow.getDecoratorId())), false));
		// Each callback writes into the slideshow and marks it changed with false, so a recording
		// or a volume change is saved like any other edit.
		voiceOverController.attach(documentId, slideshow, new VoiceOverController.VoiceOverListener() {
			@Override
			public void onVoiceRecorded(String voiceFileName) {
				slideshowSession.getSlideshow().setVoiceOverFileName(voiceFileName);
				slideshowSession.markChanged(false);
			}

			@Override
			public void onVolumeChanged(float volume) {
				slideshowSession.getSlideshow().setVoiceOverVolume(volume);
				slideshowSession.markChanged(false);
			}
		});
	}

	/** Back first closes what is open; false when the editor itself may close. */
	boolean handleBack() {
		// Order of what Back closes: the sound picker's own screens, then the transition or title
		// panel (its own back step first, else hide), then the slide editor with its edits kept,
		// then any palette or non-slideshow mode.
		if (soundPicker != null && soundPicker.handleBackPressed()) {
			return true;
		}
		if (editPanel.isActive()) {
			// When the panel's handleBack returns false it had no inner step left, so the whole
			// panel is hidden.
			if (!editPanel.handleBack()) {
				editPanel.hide();
			}
			return true;
		}
		if (slideEditContainer.getVisibility() == View.VISIBLE) {
			closeSlideEditor(true);
			return true;
		}
		if (editorMode != EditorMode.SLIDESHOW || paletteContainer.getVisibility() == View.VISIBLE) {
			hideAllPanels();
			return true;
		}
		return false;
	}

	void saveSlideshow() {
		// Can be called from onPause before the session exists or after the fragment is detached;
		// both cases are skipped.
		if (slideshowSession == null || getActivity() == null) {
			return;
		}
		// A gallery refresh is flagged only when save returns true.
		if (slideshowSession.save(getActivity())) {
			AppSettings.getInstance(getActivity()).setGalleryRefreshPending(true);
		}
	}

	/**
	 * Appends one slide per picked photo or video, unless that takes the slideshow over the free
	 * tier's number of slides: then nothing is added and the restriction dialog shows.
	 */
	boolean addSlides(List<String> paths) {
		// The limit is checked on the count after adding, minus one: with 8 slides and 3 paths,
		// count is 11 and canUseCount is asked about 10. A refusal adds none of the paths, not
		// only those over the limit.
		int count = slideshowSession.getSlideCount() + paths.size();
		if (!PaywallLimits.canUseCount(getActivity(), count - 1)) {
			PaywallManager.getInstance().showRestrictionDialog(getActivity(), RestrictionDialog.Restriction.UNLIMITED_NUMBER_OF_SLIDES);
			return false;
		}
		// Each path is turned into a slide with the current aspect ratio, and all are added in one
		// call, then the strip scrolls to the new slides at the end.
		List<Slide> slides = new ArrayList<>(paths.size());
		for (String path : paths) {
			slides.add(MainActivity.createSlide(path, getAspectRatio()));
		}
		slideshowSession.addSlides(slides);
		slideList.scrollToEnd();
		refreshPreview();
		return true;
	}

	// ---- slide strip

	private void setupSlideList() {
		slideList.setShowCustomAnimationButton(true);
		slideList.setOnTouchDownListener(new SlideListView.TouchDownListener() {
			@Override
			public void onTouchDown() {
				// A copy, not the session's list, so later changes to the slideshow do not change
				// this snapshot.
				slidesBeforeTouch = new ArrayList<>(slideshowSession.getSlideshow().getSlides());
				hidePalette();
			}
		});
		slideList.setOnStartEditSlideListener(new SlideListView.StartEditSlideListener() {
			@Override
			public void onStartEdit(int slideIndex) {
				openSlideEditor(slideIndex);
			}

			@Override
			public void onStartAnimationEdit(int slideIndex, float x, float y, float radius) {
				// Remembered so getSlideIndex can tell other code which slide the open panel
				// belongs to.
				panelSlideIndex = slideIndex;
				pausePlayer();
				editPanel.show(SlideEditPanel.SelectorMode.TRANSITION, slideIndex, slideshowSession.getSlide(slideIndex),
						getAspectRatio(), new SlideEditPanel.AnimationOrigin(x, y, radius));
			}

			@Override
			public void onStartTitleEdit(int index, float x, float y, float radius) {
				panelSlideIndex = index;
				pausePlayer();
				editPanel.show(SlideEditPanel.SelectorMode.TITLE, index, slideshowSession.getSlide(index),
						getAspectRatio(), new SlideEditPanel.AnimationOrigin(x, y, radius));
			}
		});
		slideList.setOnRemoveSlideListener(new SlideListView.RemoveSlideListener() {
			@Override
			public void onSlideRemoved() {
				refreshPreview();
			}
		});
		slideList.setOnDuplicateSlideListener(new SlideListView.DuplicateSlideListener() {
			@Override
			public void onSlideDuplicated() {
				// A copy counts like any other slide: over the free tier it is taken back.
				if (!PaywallLimits.canUseCount(getActivity(), slideshowSession.getSlideCount() - 1)) {
					// The new copy is the first slide that was not in the snapshot: with slides A,
					// B and a copy C after A, giving A, C, B, index 1 is removed. With no
					// snapshot, the slide at index 0 is removed.
					List<Slide> slides = slideshowSession.getSlideshow().getSlides();
					for (int i = 0; i < slides.size(); i++) {
						if (slidesBeforeTouch == null || !slidesBeforeTouch.contains(slides.get(i))) {
							slideshowSession.removeSlide(i);
							break;
						}
					}
					PaywallManager.getInstance().showRestrictionDialog(getActivity(), RestrictionDialog.Restriction.UNLIMITED_NUMBER_OF_SLIDES);
					return;
				}
				refreshPreview();
			}
		});
		slideList.setOnSnackbarVisibilityChangedListener(new SlideListView.SnackbarVisibilityListener() {
			@Override
			public void onVisibilityChanged(boolean visible) {
				// The make-movie button is hidden while the strip's snackbar (used for undo)
				// shows, and comes back once it is gone.
				if (visible) {
					hideFab();
				} else {
					showFab();
				}
			}
		});
	}

	AspectRatio getAspectRatio() {
		// The session stores the ratio as a label string; this looks it up each time, so it always
		// follows the current setting.
		return AspectRatio.findByLabel(slideshowSession.getAspectRatioId());
	}

	/** Loads the whole movie into the player (it starts on a tap). */
	private void refreshPreview() {
		// Nothing is loaded for an empty slideshow, outside SLIDESHOW mode or after detach, so the
		// voice-over movie or a missing activity is never touched.
		if (slideshowSession.getSlideCount() == 0 || editorMode != EditorMode.SLIDESHOW || getActivity() == null) {
			return;
		}
		moviePlayer.setMovieAspectRatio(getAspectRatio().getRatio());
		// Only loads the movie; playback waits for a tap or the PREVIEW tool.
		player.load(SlideshowRenderer.createVideo(getActivity(), slideshowSession.getSlideshow(), documentId));
	}

	// ---- toolbar and palettes

	private void setupToolbar() {
		toolbar = rootView.findViewById(ResourceIds.Id.secondary_toolbar_icons);
		// The icon order here must match the Tool enum, since a tap is turned into a Tool by its
		// index.
		toolbar.setIcons(new HorizontalIconListView.IconItem[]{
				new HorizontalIconListView.IconItem(ResourceIds.Drawable2.ic_music, R.string.sm_tool_music),
				new HorizontalIconListView.IconItem(ResourceIds.Drawable2.t_dissolve, R.string.sm_tool_style),
				new HorizontalIconListView.IconItem(ResourceIds.Drawable2.s_none, R.string.sm_tool_overlay),
				new HorizontalIconListView.IconItem(ResourceIds.Drawable2.ic_time, R.string.sm_tool_duration),
				new HorizontalIconListView.IconItem(ResourceIds.Drawable2.ic_aspect_square, R.string.sm_tool_aspect_ratio),
				new HorizontalIconListView.IconItem(ResourceIds.Drawable2.ic_mic_white, R.string.sm_tool_voice_over),
				new HorizontalIconListView.IconItem(ResourceIds.Drawable2.ic_add, R.string.sm_tool_add_photos),
				new HorizontalIconListView.IconItem(ResourceIds.Drawable2.ic_photo, R.string.sm_tool_sort),
				new HorizontalIconListView.IconItem(R.drawable.ic_play, R.string.sm_tool_preview)});
		toolbar.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
			@Override
			public void onIconClick(int index) {
				// An index past the last Tool constant would throw ArrayIndexOutOfBoundsException,
				// so the icon count must not be larger than Tool.values().length.
				onTool(Tool.values()[index]);
			}
		});
	}

	private void onTool(Tool tool) {
		// Every tap is logged under the Tool constant's name before it is handled.
		AnalyticsProvider.getAnalytics().logEvent("editorTool", new String[]{tool.name()});
		switch (tool) {
			case MUSIC:
				showMusicPalette();
				break;
			case STYLE:
				showStylePalette();
				break;
			case OVERLAY:
				showOverlayPalette();
				break;
			case DURATION:
				showDurationPalette();
				break;
			case ASPECT_RATIO:
				showAspectRatioPalette();
				break;
			case VOICE_OVER:
				startVoiceOverRecording();
				break;
			case ADD_PHOTOS:
				// Adding photos goes back through MainActivity's picker flow with this document's
				// id, not through a result handled here.
				getMainActivity().startNewSlideshow(documentId, PhotoPickerActivity.Builder.TabType.GALLERY);
				break;
			case SORT:
				showSortDialog();
				break;
			case PREVIEW:
				// The movie is reloaded first so the preview shows the latest edits, then started.
				refreshPreview();
				player.resumePlayback();
				break;
		}
	}

	private void hidePalette() {
		if (paletteContainer != null) {
			// Removing the views ends whatever palette was open; every showPalette call goes
			// through here first.
			paletteContainer.removeAllViews();
			paletteContainer.setVisibility(View.GONE);
		}
		// Cleared with the views, so handleBack and the REQUEST_SOUND result never reach a picker
		// that is no longer shown.
		soundPicker = null;
	}

	private View showPalette(int layoutResId) {
		hidePalette();
		paletteContainer.setVisibility(View.VISIBLE);
		// With attachToRoot true, inflate returns paletteContainer itself, so callers look up the
		// palette's views inside the container.
		return LayoutInflater.from(getActivity()).inflate(layoutResId, paletteContainer, true);
	}

	private void showMusicPalette() {
		hidePalette();
		paletteContainer.setVisibility(View.VISIBLE);
		soundPicker = new SoundPicker(this, paletteContainer, REQUEST_SOUND, documentId,
				SoundPicker.ImportMode.ALLOW_IMPORT_AND_MERGE);
		String soundId = slideshowSession.getSoundId();
		// An empty string stands for no sound when the slideshow has none.
		soundPicker.setSelectedSound(soundId != null ? soundId : "", SoundPicker.SoundSource.IXNEREN);
		soundPicker.setOnSoundSelectedListener(new SoundPicker.OnSoundSelectedListener() {
			@Override
			public void onSoundSelected(Sound sound) {
				// The sound picked becomes the slideshow's sound and the movie is reloaded with
				// it.
				slideshowSession.setSoundId(sound.getId(), false);
				refreshPreview();
			}
		});
	}

	/** The slideshow-wide transition style; it sets every slide's entry transition. */
	private void showStylePalette() {
		View palette = showPalette(R.layout.sm_palette_icon_list);
		HorizontalIconListView list = palette.findViewById(R.id.sm_palette_icons);
		final SlideTransitions.TransitionType[] types = SlideTransitions.TransitionType.values();
		HorizontalIconListView.IconItem[] items = new HorizontalIconListView.IconItem[types.length];
		// Every style uses the same icon; only the label, made by styleLabel, tells them apart.
		for (int i = 0; i < types.length; i++) {
			items[i] = new HorizontalIconListView.IconItem(ResourceIds.Drawable2.t_dissolve, styleLabel(types[i]));
		}
		list.setIcons(items);
		list.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
			@Override
			public void onIconClick(int index) {
				// The style is stored by name as the slideshow's animation id; the strip is
				// redrawn because it shows the transitions.
				slideshowSession.setAnimationId(SlideTransitions.nameOf(types[index]));
				slideList.invalidate();
				refreshPreview();
			}
		});
	}

	private static String styleLabel(SlideTransitions.TransitionType type) {
		// Underscores become spaces and only the first letter is made upper case: a constant named
		// FADE_IN would read "Fade in".
		String name = type.name().replace('_', ' ').toLowerCase();
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/**
	 * Overlays. CUSTOM asks for a background photo, SOLID_COLOR for a colour; the others apply at
	 * once.
	 */
	private void showOverlayPalette() {
		View palette = showPalette(R.layout.sm_palette_icon_list);
		HorizontalIconListView list = palette.findViewById(R.id.sm_palette_icons);
		final List<OverlayRegistry.OverlayEntry> entries = OverlayRegistry.getEntries();
		HorizontalIconListView.IconItem[] items = new HorizontalIconListView.IconItem[entries.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new HorizontalIconListView.IconItem(entries.get(i).getIconRes(), entries.get(i).getNameRes());
		}
		list.setIcons(items);
		list.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
			@Override
			public void onIconClick(int index) {
				final String name = entries.get(index).getName();
				// CUSTOM does not change the overlay here; the choice is made in onActivityResult
				// under REQUEST_CUSTOM_BACKGROUND, once a photo has come back.
				if (Overlay.OverlayType.CUSTOM.name().equals(name)) {
					PhotoPickerActivity.Builder builder = new PhotoPickerActivity.Builder(getActivity());
					builder.setSingleImage();
					builder.setLocalBasePath(MainActivity.getMediaDir(getActivity()));
					startActivityForResult(builder.getIntent(), REQUEST_CUSTOM_BACKGROUND);
				} else if (Overlay.OverlayType.SOLID_COLOR.name().equals(name)) {
					new ColorPickerDialog(getActivity(), slideshowSession.getSlideshow().getCustomBackgroundColor(),
							new ColorPickerDialog.OnColorSelectedListener() {
								@Override
								public void onColorSelected(int color) {
									slideshowSession.setCustomBackgroundColor(color);
									slideshowSession.setDecoratorId(name);
									refreshPreview();
								}
							}).show();
				} else {
					slideshowSession.setDecoratorId(name);
					refreshPreview();
				}
			}
		});
	}

	/**
	 * The movie length: the slides share the chosen time. Over the free tier's length the bar
	 * shows the lock and the change is refused with the restriction dialog.
	 */
	private void showDurationPalette() {
		View palette = showPalette(ResourceIds.LayoutResources.sm_palette_time);
		final DurationSeekBar seekBar = palette.findViewById(ResourceIds.Id.seekBarSlideshowDuration);
		final TextView totalLabel = palette.findViewById(ResourceIds.Id.label_slideshow_time);
		final TextView averageLabel = palette.findViewById(ResourceIds.Id.label_average_slide_time);
		// At least one slide is assumed, so an empty slideshow still gets a range greater than
		// zero.
		int slides = Math.max(1, slideshowSession.getSlideCount());
		seekBar.setRange(slides * Slideshow.MIN_PHOTO_SLIDE_DURATION_MS, slides * Slideshow.MAX_PHOTO_SLIDE_DURATION_MS);
		int freeMillis = PaywallLimits.getFreeLimitMillis(getActivity());
		// Integer.MAX_VALUE means no free-tier length limit, and then no lock mark is drawn on the
		// bar.
		if (freeMillis != Integer.MAX_VALUE) {
			seekBar.setPaywallDurationMs(freeMillis);
		}
		// The bar starts at the slideshow's current total length.
		seekBar.setDurationMs(SlideshowRenderer.computeDuration(slideshowSession.getSlideshow()));
		updateDurationLabels(totalLabel, averageLabel);
		seekBar.setOnSeekBarChangeListener(new DurationSeekBar.OnSeekBarChangeListener() {
			@Override
			public void onDurationChanged(int durationMs, boolean fromUser) {
			}

			@Override
			public void onSeekStarted(DurationSeekBar bar) {
				pausePlayer();
			}

			@Override
			public void onSeekEnded(DurationSeekBar bar) {
				// The check and the change happen only when the drag ends; onDurationChanged does
				// nothing, so the labels do not follow the drag.
				int target = bar.getDurationMs();
				if (!PaywallLimits.canUseDuration(getActivity(), target)) {
					PaywallManager.getInstance().showRestrictionDialog(getActivity(), RestrictionDialog.Restriction.UNLIMITED_LENGTH);
					// After a refusal the bar goes back to the length the slideshow still has,
					// since nothing was changed.
					bar.setDurationMs(SlideshowRenderer.computeDuration(slideshowSession.getSlideshow()));
					return;
				}
				// The session spreads the target total over the slides; the strip is redrawn and
				// the labels are recomputed from the result.
				slideshowSession.distributeDurations(target);
				slideList.invalidate();
				updateDurationLabels(totalLabel, averageLabel);
				refreshPreview();
			}
		});
	}

	private void updateDurationLabels(TextView totalLabel, TextView averageLabel) {
		Slideshow slideshow = slideshowSession.getSlideshow();
		// Milliseconds go to seconds as a float: 12500 ms shows as 12.5.
		totalLabel.setText(getString(R.string.sm_movie_length_seconds, SlideshowRenderer.computeDuration(slideshow) / 1000f));
		averageLabel.setText(getString(R.string.sm_slide_length_seconds, SlideshowRenderer.computeSlideDuration(slideshow) / 1000f));
	}

	private void showAspectRatioPalette() {
		View palette = showPalette(R.layout.sm_palette_icon_list);
		HorizontalIconListView list = palette.findViewById(R.id.sm_palette_icons);
		final AspectRatio[] ratios = {AspectRatio.RATIO_1x1, AspectRatio.RATIO_4x3, AspectRatio.RATIO_3x4,
				AspectRatio.RATIO_16x9, AspectRatio.RATIO_9x16};
		// The wide and tall ratios reuse the 4:3 and 3:4 icons, so the icons array must keep the
		// same order and length as ratios.
		int[] icons = {ResourceIds.Drawable2.ic_aspect_square, ResourceIds.Drawable2.ic_aspect_4_3, ResourceIds.Drawable2.ic_aspect_3_4,
				ResourceIds.Drawable2.ic_aspect_4_3, ResourceIds.Drawable2.ic_aspect_3_4};
		HorizontalIconListView.IconItem[] items = new HorizontalIconListView.IconItem[ratios.length];
		for (int i = 0; i < ratios.length; i++) {
			// Labels are the ratio labels with x turned into a colon, so 16x9 reads 16:9.
			items[i] = new HorizontalIconListView.IconItem(icons[i], ratios[i].getLabel().replace('x', ':'));
		}
		list.setIcons(items);
		list.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
			@Override
			public void onIconClick(int index) {
				// Strip, thumbnails and preview are updated only when setAspectRatioId returns
				// true; otherwise nothing else is touched.
				if (slideshowSession.setAspectRatioId(ratios[index].getLabel())) {
					slideList.setAspectRatio(ratios[index]);
					slideList.clearThumbnails();
					refreshPreview();
				}
			}
		});
	}

	private void showSortDialog() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(ResourceIds.LayoutResources.sm_dialog_sort_slides);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Both buttons share this listener; the oldest-first button passes true and the
				// other passes false. The strip is reset only when the sort reports true.
				if (slideshowSession.sortSlidesByBackground(v.getId() == R.id.sm_sort_oldest_first)) {
					slideList.resetSlideStates();
					slideList.invalidate();
					refreshPreview();
				}
			}
		};
		dialog.findViewById(R.id.sm_sort_oldest_first).setOnClickListener(listener);
		dialog.findViewById(R.id.sm_sort_newest_first).setOnClickListener(listener);
		dialog.show();
	}

	// ---- slide editor (background, stickers, texts, duration of one slide)

	private void setupSlideEditor() {
		slideEditContainer = rootView.findViewById(R.id.sm_slide_edit_container);
		slideEditView = rootView.findViewById(ResourceIds.Id.slide_edit);
		slideEditView.setDocumentContext(documentId);
		slideEditView.setSlideEditViewListener(new SlideEditView.SlideEditViewListener() {
			@Override
			public void onTextEdit(TextSpec textSpecs, int selectedIndex, boolean userTap) {
				TextPickerActivity.IntentBuilder builder = new TextPickerActivity.IntentBuilder(getActivity());
				builder.putTextSpec(textSpecs);
				builder.putTextIndex(selectedIndex);
				builder.putOpenTextEditor();
				startActivityForResult(builder.build(), REQUEST_TEXT);
			}

			@Override
			public void onImageTapped() {
				Image video = slideEditView.getSlide().getBackground();
				// Tapping the slide's background opens the trim screen with its current offset,
				// play time, speed, volume and crop. The rotation is passed negated and the width
				// ratio inverted, so a width ratio of 0.5 is sent as 2.
				startActivityForResult(new VideoTrimActivity.VideoTrimIntentBuilder(getActivity())
						.setVideoPath(video.getPath())
						.setVideoFileOffsetMs(video.getVideoOffsetMs())
						.setPlayDurationMs(slideEditView.getSlide().getDurationMs())
						.setSpeedFactor(video.getVideoSpeedFactor())
						.setVolume(video.getVideoVolume())
						.setCropInfo(getAspectRatio().getRatio(), -video.getRotate(), 1 / video.getWidthRatio(),
								video.getCenterXRatio(), video.getCenterYRatio())
						.enableSpeedControl()
						.build(), REQUEST_VIDEO_TRIM);
			}

			@Override
			public void onTouchStart() {
				hidePalette();
			}

			@Override
			public void onCropStarted() {
				// The slide editor toolbar is hidden during a crop and shown again when the crop
				// ends.
				slideEditToolbar.setVisibility(View.GONE);
			}

			@Override
			public void onCropFinished() {
				slideEditToolbar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onBackgroundChanged() {
			}

			@Override
			public void onImageSelected(int selectedIndex) {
				// The border palette works on the photo object in the edited slide's top images
				// list, so its changes go straight into the edited copy.
				showImageBorderPalette(slideEditView.getSlide().getTopImages().get(selectedIndex));
			}
		});
		slideEditToolbar = rootView.findViewById(ResourceIds.Id.toolbar_icons);
		// The icon order here must match the SlideTool enum, as in the main toolbar.
		slideEditToolbar.setIcons(new HorizontalIconListView.IconItem[]{
				new HorizontalIconListView.IconItem(R.drawable.ic_sticker, R.string.sm_tool_sticker),
				new HorizontalIconListView.IconItem(R.drawable.ic_gif, R.string.sm_tool_gif),
				new HorizontalIconListView.IconItem(ResourceIds.Drawable2.ic_text, R.string.sm_tool_text),
				new HorizontalIconListView.IconItem(ResourceIds.Drawable2.ic_picture, R.string.sm_tool_background),
				new HorizontalIconListView.IconItem(ResourceIds.Drawable2.ic_time, R.string.sm_tool_duration),
				new HorizontalIconListView.IconItem(R.drawable.ic_play, R.string.sm_tool_preview),
				new HorizontalIconListView.IconItem(ResourceIds.Drawable2.ic_done, R.string.sm_done)});
		slideEditToolbar.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
			@Override
			public void onIconClick(int index) {
				onSlideTool(SlideTool.values()[index]);
			}
		});
	}

	private void openSlideEditor(int slideIndex) {
		pausePlayer();
		editedSlideIndex = slideIndex;
		// The editor works on a clone, so the session's slide stays as it was until
		// closeSlideEditor commits it.
		Slide slide = slideshowSession.getSlide(slideIndex).clone();
		// Video slides open the editor in VIDEO kind; every other slide type opens as REGULAR.
		SlideEditView.SlideKind kind = slide.getType() == Slide.SlideType.VIDEO ? SlideEditView.SlideKind.VIDEO : SlideEditView.SlideKind.REGULAR;
		slideEditView.setSlide(slide, slideList.getSlideBitmap(slideIndex), getAspectRatio(), kind);
		slideEditContainer.setVisibility(View.VISIBLE);
		hideFab();
	}

	/** With commit the edited copy replaces the slide; its new thumbnail flies back into the strip. */
	private void closeSlideEditor(boolean commit) {
		hidePalette();
		slideEditContainer.setVisibility(View.GONE);
		if (editedSlideIndex < 0) {
			return;
		}
		Slide slide = null;
		Bitmap thumbnail = null;
		if (commit) {
			// Pending edits are pushed into the slide before isModified is asked, so the last
			// change is not lost.
			slideEditView.commitEditor();
			if (slideEditView.isModified()) {
				slide = slideEditView.getSlide();
				slideshowSession.setSlide(getActivity(), editedSlideIndex, slide);
				slideList.refreshThumbnail(slide);
			}
		}
		// Called whether or not anything was committed; the slide passed is null when the edit was
		// discarded or nothing changed.
		slideList.onSlideThumbnailReady(editedSlideIndex, slide, thumbnail);
		slideEditView.release();
		// Reset after release so a second close, for example from hideAllPanels, returns early.
		editedSlideIndex = -1;
		showFab();
		refreshPreview();
	}

	private void onSlideTool(SlideTool tool) {
		switch (tool) {
			case STICKER:
				showStickerPalette();
				break;
			case GIF:
				// The picked GIF comes back under REQUEST_GIF_STICKER and is added in
				// onActivityResult.
				startActivityForResult(new Intent(getActivity(), GifPickerActivity.class), REQUEST_GIF_STICKER);
				break;
			case TEXT:
				TextPickerActivity.IntentBuilder builder = new TextPickerActivity.IntentBuilder(getActivity());
				builder.putOpenTextEditor();
				startActivityForResult(builder.build(), REQUEST_TEXT);
				break;
			case BACKGROUND:
				PhotoPickerActivity.Builder picker = new PhotoPickerActivity.Builder(getActivity());
				picker.setSingleImage();
				picker.setVideosEnabled();
				picker.setAllowVideos();
				picker.setLocalBasePath(MainActivity.getMediaDir(getActivity()));
				startActivityForResult(picker.getIntent(), REQUEST_BACKGROUND);
				break;
			case DURATION:
				showSlideDurationPalette();
				break;
			case PREVIEW:
				// Edits are committed into the edited copy before the preview so it plays them,
				// while the editor stays open.
				slideEditView.commitEditor();
				startActivity(new SlideEditViewVideoPlayerActivity.Builder(getActivity())
						.withSlide(slideEditView.getSlide())
						.withDraftId(documentId)
						.withAspectRatio(getAspectRatio().getRatio())
						.build());
				break;
			case DONE:
				closeSlideEditor(true);
				break;
		}
	}

	private void showStickerPalette() {
		hidePalette();
		paletteContainer.setVisibility(View.VISIBLE);
		StickerPicker stickerPicker = new StickerPicker(getActivity(), paletteContainer);
		stickerPicker.setListener(new StickerPicker.StickerPickerListener() {
			@Override
			public void onStickerSelected(Sticker sticker) {
				hidePalette();
				// The palette is closed first, then the sticker is placed with the movie's aspect
				// ratio.
				slideEditView.addStickerImage(sticker, getAspectRatio().getRatio());
			}

			@Override
			public void onModeSelected(StickerPicker.PickerMode mode) {
				getMainActivity().openExtensions();
			}
		});
		stickerPicker.setVisible(true);
	}

	/** The border of a photo on the edited slide: its width (a share of the slide width) and colour. */
	private void showImageBorderPalette(final Image image) {
		View palette = showPalette(ResourceIds.LayoutResources.sm_palette_slide_image_border);
		SeekBar width = palette.findViewById(ResourceIds.Id.palette_slide_image_border_width);
		// The bar is set to the border width for a slide 1000 units wide; dragging sets the width
		// ratio to progress/1000, so a progress of 25 gives 0.025.
		width.setProgress((int) SlideshowRenderer.computeBorderWidth(image, 1000));
		width.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The change goes into the image object at once, so the edited slide redraws with
				// it while dragging.
				image.setBorderWidthRatio(progress / 1000f);
				slideEditView.invalidate();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		palette.findViewById(ResourceIds.Id.palette_slide_image_border_color).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ColorPickerDialog(getActivity(), SlideshowRenderer.resolveBorderColor(image), new ColorPickerDialog.OnColorSelectedListener() {
					@Override
					public void onColorSelected(int color) {
						image.setBorderColor(color);
						slideEditView.invalidate();
					}
				}).show();
			}
		});
	}

	/** The edited slide's own duration, or back to automatic. */
	private void showSlideDurationPalette() {
		View palette = showPalette(ResourceIds.LayoutResources.sm_palette_time_slide);
		final DurationSeekBar seekBar = palette.findViewById(ResourceIds.Id.seekbar_single_slide_duration);
		final TextView label = palette.findViewById(ResourceIds.Id.label_slide_time);
		final CheckBox auto = palette.findViewById(ResourceIds.Id.checkbox_slide_duration_auto);
		final Slide slide = slideEditView.getSlide();
		boolean video = slide.getType() == Slide.SlideType.VIDEO;
		// Video slides get the video duration bounds and every other slide the photo bounds.
		seekBar.setRange(video ? Slideshow.MIN_VIDEO_SLIDE_DURATION_MS : Slideshow.MIN_PHOTO_SLIDE_DURATION_MS,
				video ? Slideshow.MAX_VIDEO_SLIDE_DURATION_MS : Slideshow.MAX_PHOTO_SLIDE_DURATION_MS);
		seekBar.setDurationMs(slide.getDurationMs());
		label.setText(getString(R.string.sm_slide_length_seconds, slide.getDurationMs() / 1000f));
		// The auto box starts checked when the slide has no duration chosen by the user.
		auto.setChecked(slide.getUserPreferredDurationMs() == Slide.USER_DURATION_NOT_SET);
		auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only checking acts: the current duration is applied with false and the user
				// choice is cleared. Unchecking, including the setChecked(false) after a seek,
				// does nothing here.
				if (isChecked) {
					slideEditView.setSlideDuration(slide.getDurationMs(), false);
					slide.resetUserPreferredDurationMs();
				}
			}
		});
		seekBar.setOnSeekBarChangeListener(new DurationSeekBar.OnSeekBarChangeListener() {
			@Override
			public void onDurationChanged(int durationMs, boolean fromUser) {
				label.setText(getString(R.string.sm_slide_length_seconds, durationMs / 1000f));
			}

			@Override
			public void onSeekStarted(DurationSeekBar bar) {
			}

			@Override
			public void onSeekEnded(DurationSeekBar bar) {
				// The other slides' share is the total minus the session's copy of this slide:
				// with 30000 ms in all, 5000 ms for this slide and the bar at 8000 ms, 33000 ms is
				// checked.
				int others = SlideshowRenderer.computeDuration(slideshowSession.getSlideshow())
						- slideshowSession.getSlide(editedSlideIndex).getDurationMs();
				if (!PaywallLimits.canUseDuration(getActivity(), others + bar.getDurationMs())) {
					PaywallManager.getInstance().showRestrictionDialog(getActivity(), RestrictionDialog.Restriction.UNLIMITED_LENGTH);
					bar.setDurationMs(slide.getDurationMs());
					return;
				}
				// Passing true records the length as the user's choice, and the auto box is
				// unchecked to match.
				slideEditView.setSlideDuration(bar.getDurationMs(), true);
				auto.setChecked(false);
			}
		});
	}

	// ---- results

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each case checks the result code and data it needs; a result with an unknown code is
		// ignored.
		switch (requestCode) {
			case REQUEST_FONTS:
				editPanel.onActivityResult(resultCode, data);
				break;
			case REQUEST_SOUND:
				// The sound result is handed on only while the music palette is still open.
				if (soundPicker != null && data != null) {
					soundPicker.onPickSoundResult(requestCode, data, REQUEST_SOUND);
				}
				break;
			case REQUEST_GIF_STICKER:
				if (resultCode == Activity.RESULT_OK && data != null) {
					// The GIF picker returns only a sticker id; it is looked up in the content
					// catalogue and skipped if not found.
					Sticker sticker = contentCatalog.getSticker(GifPickerActivity.getStickerId(data));
					if (sticker != null) {
						slideEditView.addStickerImage(sticker, getAspectRatio().getRatio());
					}
				}
				break;
			case REQUEST_TEXT:
				if (resultCode == Activity.RESULT_OK && data != null) {
					applyTextResult(data);
				}
				break;
			case REQUEST_BACKGROUND:
				if (resultCode == Activity.RESULT_OK && data != null) {
					// Only the first picked path is used, set as background with rotation 0.
					ArrayList<String> paths = data.getStringArrayListExtra("images");
					if (paths != null && !paths.isEmpty()) {
						slideEditView.setBackgroundPathAndRotation(paths.get(0), 0);
					}
				}
				break;
			case REQUEST_CUSTOM_BACKGROUND:
				if (resultCode == Activity.RESULT_OK && data != null) {
					ArrayList<String> paths = data.getStringArrayListExtra("images");
					if (paths != null && !paths.isEmpty()) {
						// The photo is made into an image with the current aspect ratio before the
						// decorator is switched to CUSTOM, then the movie is reloaded.
						slideshowSession.setCustomBackgroundImage(SlideshowRenderer.createImageFromPath(paths.get(0), getAspectRatio()));
						slideshowSession.setDecoratorId(Overlay.OverlayType.CUSTOM.name());
						refreshPreview();
					}
				}
				break;
			case REQUEST_VIDEO_TRIM:
				if (resultCode == Activity.RESULT_OK && data != null) {
					slideEditView.setVideoSettings(VideoTrimActivity.getVideoFileOffsetMs(data),
							VideoTrimActivity.getSpeedFactorExtra(data), VideoTrimActivity.getVolumeExtra(data));
				}
				break;
			case REQUEST_SHARE:
				// Coming back from the share activity closes the render page.
				dismissRenderDialog();
				break;
			default:
				break;
		}
	}

	/** The text is drawn to a PNG in the slideshow folder and placed (or replaced) on the slide. */
	private void applyTextResult(Intent data) {
		// Without a text spec in the result nothing is drawn or added.
		TextSpec textSpec = data.getParcelableExtra("ixneren_textpicker_text_result");
		if (textSpec == null) {
			return;
		}
		Bitmap bitmap = new TextRenderer(textSpec).render(getActivity(), 800);
		// The file name comes from the slideshow storage; if it gives null, or the text could not
		// be drawn, nothing is written.
		String name = SlideshowStorage.randomDigitsId(getActivity(), documentId);
		if (name == null || bitmap == null) {
			return;
		}
		try {
			OutputStream out = new FileOutputStream(SlideshowStorage.getSlideshowFilePath(getActivity(), documentId, name));
			// PNG is lossless, so the quality value of 100 has no effect on the file.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			Logger2.logError(TAG, "could not save text image", e);
			return;
		}
		// The picker reports whether an existing text was edited: then the image at its index is
		// replaced, else a new text image is added.
		if (TextPickerActivity.hasEditExtra(data)) {
			slideEditView.updateTextImage(textSpec, "file:" + name, TextPickerActivity.getTextIndex(data));
		} else {
			slideEditView.addTextImage(textSpec, "file:" + name);
		}
	}

	// ---- render and share

	/** Lists the apps that take a video, for the share page; StartShareIntentTask waits for it. */
	private void queryShareActivities() {
		// The application context is taken on the UI thread, so the thread does not hold the
		// activity.
		final Context context = getActivity().getApplicationContext();
		queryThread = new Thread("queryShareActivities") {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("video/mp4");
				// Written from the worker thread; readers must join queryThread before they rely
				// on it.
				shareActivities = context.getPackageManager().queryIntentActivities(intent, 0);
			}
		};
		queryThread.start();
	}

	/**
	 * Checks the free tier (number of slides, length, quality), then renders the movie, unless the
	 * one made before still matches, and shows the share page.
	 */
	void startRenderAndShare() {
		// Closing the panels commits an open slide edit, so the save right after and the render
		// both include it.
		hideAllPanels();
		saveSlideshow();
		Activity activity = getActivity();
		Slideshow slideshow = slideshowSession.getSlideshow();
		// Checked in order: number of slides, then length. Any refusal shows its dialog and stops
		// before the render page opens.
		if (!PaywallLimits.canUseCount(activity, slideshow.size() - 1)) {
			PaywallManager.getInstance().showRestrictionDialog(activity, RestrictionDialog.Restriction.UNLIMITED_NUMBER_OF_SLIDES);
			return;
		}
		int durationMs = SlideshowRenderer.computeDuration(slideshow);
		if (!PaywallLimits.canUseDuration(activity, durationMs)) {
			PaywallManager.getInstance().showRestrictionDialog(activity, RestrictionDialog.Restriction.UNLIMITED_LENGTH);
			return;
		}
		VideoQuality quality = AppSettings.getInstance(activity).getRenderQuality();
		if (!PaywallLimits.canUseQuality(activity, quality)) {
			quality = VideoQuality.STANDARD_QUALITY;
		}

		// A new exporter is made for each attempt, bound to this session and the service
		// connection.
		exporter = new SharedSlideshowExporter(documentId, slideshowSession, renderer);
		// The page must be showing before startRender runs, since startRender gives up while
		// renderDialog is null.
		showRenderDialog();
		// When the exporter reports the earlier movie still matches, no render is started and the
		// share page is filled straight away.
		if (exporter.isUpToDate(activity)) {
			new StartShareIntentTask(this, activity.getApplicationContext()).execute();
			return;
		}
		// If the service is not bound yet, rendering starts from the connection callback instead
		// of now.
		if (!renderer.isBound()) {
			renderer.bindWithListener(activity, new ServiceConnection() {
				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					startRender();
				}

				@Override
				public void onServiceDisconnected(ComponentName name) {
				}
			});
			return;
		}
		startRender();
	}

	/**
	 * The GL timeline of the movie goes to the rendering service: frames through MediaCodec into a
	 * video-only file, muxed with the movie's audio into tmp_rendered.mp4; the exporter then
	 * copies it to the gallery path and StartShareIntentTask fills the share page.
	 */
	private void startRender() {
		final Activity activity = getActivity();
		// Also stops when the user closed the render page before the service connected.
		if (activity == null || renderDialog == null) {
			return;
		}
		VideoRenderingService service = renderer.getService();
		// Only one job runs at a time; a busy service closes the page and shows an alert instead.
		if (service.isRendering()) {
			dismissRenderDialog();
			AlertUtils.showAlert(activity, ResourceIds.StringIds.error_another_video_currently_rendering);
			return;
		}
		Slideshow slideshow = slideshowSession.getSlideshow();
		VideoQuality quality = AppSettings.getInstance(activity).getRenderQuality();
		if (!PaywallLimits.canUseQuality(activity, quality)) {
			quality = VideoQuality.STANDARD_QUALITY;
		}
		// The profile comes from the aspect ratio and the allowed quality, so a quality over the
		// free tier drops to STANDARD_QUALITY.
		VideoProfile profile = getAspectRatio().getProfile(quality);
		TimelineBuilder2 script = SlideshowRenderer.createVideo(activity, slideshow, documentId);
		String videoOnly = SlideshowStorage.getSlideshowFilePath(activity, documentId, "video_only.mp4");
		// The same timeline gives the frames and the audio; frames go to video_only.mp4, the muxed
		// result to the temporary rendered path, and the length is the slideshow's total in
		// milliseconds.
		VideoRenderingJob job = new VideoRenderingJob(documentId,
				new FileVideoRenderer(activity, script, VideoCodec.getBestCodec(), profile),
				new VideoMuxer(),
				AudioData.fromMovieScript(script),
				videoOnly,
				SlideshowStorage.getTmpRenderedPath(activity, documentId),
				(long) SlideshowRenderer.computeDuration(slideshow));

		// Every end of the job (cancel, error, finish) calls finishRendering, so the listener
		// never stays on the service after its job.
		renderingListener = new VideoRenderingService.RenderingListener() {
			@Override
			public void onCancelled(String jobId) {
				finishRendering();
			}

			@Override
			public void onError(String jobId, Throwable error) {
				finishRendering();
				dismissRenderDialog();
				if (getActivity() != null) {
					AlertUtils.showAlert(getActivity(), ResourceIds.StringIds.error_copying_to_gallery);
				}
			}

			@Override
			public void onFinished(String jobId) {
				finishRendering();
				// The share page is filled only if the render page is still up; after "notify when
				// done" it is hidden, so nothing opens here.
				if (getActivity() != null && renderDialog != null && renderDialog.isShowing()) {
					new StartShareIntentTask(SlideshowEditorFragment.this, getActivity().getApplicationContext()).execute();
				}
			}

			@Override
			public void onProgress(String jobId, int progress, long elapsedTimeMs) {
				if (renderDialog != null) {
					renderDialog.setProgress(progress);
				}
			}
		};
		// The listener and result handler are set before submitJob, so they are in place when the
		// job starts.
		service.addListener(renderingListener);
		service.setResultHandler(exporter.createCallback(activity.getApplicationContext()));
		service.submitJob(activity.getApplicationContext(), job);
		AnalyticsProvider.getAnalytics().logEvent("renderSlideshow", new String[]{quality.getCode()});
	}

	private void finishRendering() {
		// The service is only asked when it is still bound; the field is cleared either way.
		if (renderer.isBound() && renderingListener != null) {
			renderer.getService().removeListener(renderingListener);
		}
		renderingListener = null;
	}

	private void showRenderDialog() {
		// Any older page is closed first, so at most one render page exists.
		dismissRenderDialog();
		renderDialog = new RenderDialog(getActivity());
		renderDialog.show();
	}

	void dismissRenderDialog() {
		// Safe to call more than once; after it renderDialog is null, which startRender and the
		// listener check.
		if (renderDialog != null) {
			if (renderDialog.isShowing()) {
				renderDialog.dismiss();
			}
			renderDialog = null;
		}
	}

	/**
	 * The render-and-share page: progress while the movie is made, then the share targets
	 * (StartShareIntentTask adds them under render_share_grid_container).
	 */
	class RenderDialog extends Dialog {
		private final ProgressBar progressBar;
		private final TextView progressText;

		RenderDialog(Context context) {
			// A full-screen dialog whose layout holds the progress bar, the cancel and notify
			// buttons and the share grid.
			super(context, ResourceIds.Style.FullWithLightDialog);
			setContentView(ResourceIds.LayoutResources.sm_dialog_render_and_share);
			progressBar = findViewById(ResourceIds.Id.render_progress_bar);
			progressText = findViewById(ResourceIds.Id.render_progress_bar_text);
			findViewById(ResourceIds.Id.render_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel stops a running job only when the service is bound and busy, and
					// always closes the page.
					if (renderer.isBound() && renderer.getService().isRendering()) {
						renderer.getService().cancelRendering();
					}
					dismissRenderDialog();
				}
			});
			// hide() keeps renderDialog set but not showing, so onFinished skips the share page
			// while rendering goes on.
			findViewById(ResourceIds.Id.render_notify_when_done).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// the service keeps rendering and notifies when the movie is ready
					hide();
				}
			});
			setOnCancelListener(null);
		}

		void setProgress(int progress) {
			progressBar.setProgress(progress);
			// The progress value is both the bar position and the number put into the progress
			// text.
			progressText.setText(getContext().getString(R.string.sm_render_progress, progress));
		}

		/** Where the share grid slides in from: the bottom of the progress area. */
		float getOffsetY() {
			View wrapper = findViewById(ResourceIds.Id.render_progress_wrapper);
			// Zero when the wrapper is missing from the layout or not laid out yet.
			return wrapper != null ? wrapper.getHeight() : 0;
		}
	}
}
