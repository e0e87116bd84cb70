/*
 * Drives MainActivity and the editor screens it opens under Robolectric with native graphics,
 * checking that slideshows are created, listed, deleted, edited and saved. Most tests make a
 * slideshow directly with MainActivity.createSlideshow, open it by passing its id as the "did"
 * extra, act through clicks, synthetic touch events or reflection, and then reload it from
 * SlideshowStorage to see what was persisted. Helpers cover the shared steps: building touch
 * events, opening the editor and its first slide, and closing with Back so the editor saves before
 * the reload. After each step the main looper is idled so that posted UI work runs before anything
 * is asserted.
 */
package com.ixneren.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixneren.common.android.HorizontalIconListView;
import com.ixneren.common.android.media.model.Crop;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.ui.RangeBar;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.Point2;
import com.ixneren.content.packs.ui.DownloadPacksCardsActivity;
import com.ixneren.photopicker.PhotoPickerActivity;
import com.ixneren.slideshow.effects.RenderContext;
import com.ixneren.slideshow.effects.TransitionVideoBuilder;
import com.ixneren.slideshow.model.SlideTitle;
import com.ixneren.slideshow.res.R;
import com.ixneren.slideshow.resources.ResourceIds;
import com.ixneren.slideshow.transition.TransitionRegistry;
import com.ixneren.slideshow.model.Slideshow;
import com.ixneren.video.rendering.VideoTrimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The slideshow maker's main jobs through MainActivity: a new slideshow from picked photos,
 * editing (a slide moved, a title set) saved and reopened with "did", and the free tier's limit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/**
	 * Looks up the editor fragment in the platform (not support) FragmentManager; findFragmentById
	 * yields null when no editor is attached, so later calls would then fail with a
	 * NullPointerException.
	 */
	private static SlideshowEditorFragment editor(MainActivity activity) {
		return (SlideshowEditorFragment) activity.getFragmentManager().findFragmentById(ResourceIds.Id.fragment_container_editor);
	}

	/**
	 * Runs before every test so that purchase state, such as the credits marked in
	 * withThePaywallLiftedMoreSlidesFit, and the free-tier limit do not leak from one test into
	 * the next.
	 */
	@org.junit.Before
	public void freshSettings() throws Exception {
		SlideshowTestData.resetSettings();
		SlideshowTestData.bindRenderingService();
	}

	@Test
	public void threePickedPhotosBecomeASlideshowOpenInTheEditor() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ArrayList<String> photos = SlideshowTestData.photos(activity, 3);

		// A null id asks for a brand-new slideshow; the picker's result is delivered by hand
		// below, since nothing under Robolectric answers startActivityForResult.
		activity.startNewSlideshow(null, PhotoPickerActivity.Builder.TabType.GALLERY);
		ShadowActivity shadow = shadowOf(activity);
		Intent picker = shadow.getNextStartedActivityForResult().intent;
		assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
		// receiveResult calls onActivityResult at once, so the slideshow is created and saved
		// before the following lines read storage.
		shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", photos));

		// Exactly one id is expected because the settings and store were reset in freshSettings.
		List<String> ids = SlideshowStorage.listSlideshowIds(activity, SlideshowStorage.SlideshowKind.USER_GENERATED);
		assertEquals(1, ids.size());
		assertEquals(MainActivity.Tab.EDITOR, activity.getCurrentTab());
		Slideshow saved = SlideshowStorage.loadSlideshow(activity, ids.get(0));
		assertEquals(3, saved.size());
		// Slide order follows pick order: the third path picked becomes slide index 2.
		assertEquals(photos.get(2), saved.getSlide(2).getBackground().getPath());
		assertEquals(3, editor(activity).slideshowSession.getSlideCount());
	}

	@Test
	public void theGalleryListsASlideshowAndATapOpensIt() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String id = MainActivity.createSlideshow(context, SlideshowTestData.photos(context, 2));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lets the gallery's posted loading run so its cells exist before the search for one.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.Tab.GALLERY, activity.getCurrentTab());

		// Climbs from the first "selected" view up to the nearest ancestor with a click listener,
		// which is the gallery cell itself.
		View cell = activity.findViewById(ResourceIds.Id.selected);
		while (!cell.hasOnClickListeners()) {
			cell = (View) cell.getParent();
		}
		cell.performClick();
		// Advances the looper clock 150 ms so that delayed work started by the click runs and the
		// editor opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

		assertEquals(MainActivity.Tab.EDITOR, activity.getCurrentTab());
		assertEquals(2, editor(activity).slideshowSession.getSlideCount());
	}

	@Test
	@Config(qualifiers = "h1000dp")
	public void aSelectedSlideshowIsDeletedAndTheGalleryGoesOn() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		MainActivity.createSlideshow(context, SlideshowTestData.photos(context, 1));
		MainActivity.createSlideshow(context, SlideshowTestData.photos(context, 2));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		View cell = activity.findViewById(ResourceIds.Id.selected);
		// The first long-clickable ancestor is the cell; a long click puts it into selection mode,
		// which exposes the delete button clicked next.
		while (!cell.isLongClickable()) {
			cell = (View) cell.getParent();
		}
		cell.performLongClick();
		activity.findViewById(ResourceIds.Id.selected_delete).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Two slideshows were created and one was deleted, so one is left.
		assertEquals(1, SlideshowStorage.countSlideshows(activity, SlideshowStorage.SlideshowKind.USER_GENERATED));
		// The gallery, its rows bound again, still lists the other one.
		assertNotNull(activity.findViewById(ResourceIds.Id.selected));
	}

	@Test
	public void movedSlideAndTitleAreSavedAndReopenedWithDid() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ArrayList<String> photos = SlideshowTestData.photos(context, 3);
		String id = MainActivity.createSlideshow(context, photos);

		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class,
				new Intent(context, MainActivity.class).putExtra("did", id)).setup();
		SlideshowEditorFragment editor = editor(first.get());
		// Swapping 0 and 2 leaves slide 1 in place, so the title set next stays on the middle
		// photo.
		editor.slideshowSession.swapSlides(0, 2);
		editor.setSlideTitle(1, new SlideTitle("Summer", "reveal"));
		// Back closes the editor, which saves the edits; the idle lets the switch to the gallery
		// finish.
		first.get().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.Tab.GALLERY, first.get().getCurrentTab());
		// The gallery, hidden while the slideshow was open, lists it.
		assertNotNull(first.get().findViewById(ResourceIds.Id.selected));

		// A second activity loads the slideshow from storage, so these assertions check what was
		// saved, not the first activity's memory.
		MainActivity reopened = Robolectric.buildActivity(MainActivity.class,
				new Intent(context, MainActivity.class).putExtra("did", id)).setup().get();
		assertEquals(MainActivity.Tab.EDITOR, reopened.getCurrentTab());
		SlideshowEditor session = editor(reopened).slideshowSession;
		assertEquals(photos.get(2), session.getSlide(0).getBackground().getPath());
		assertEquals(photos.get(0), session.getSlide(2).getBackground().getPath());
		assertEquals("Summer", session.getSlide(1).getTitle().getText());
	}

	@Test
	public void aTitleFontIsChosenAndSaved() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String id = MainActivity.createSlideshow(context, SlideshowTestData.photos(context, 2));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent(context, MainActivity.class).putExtra("did", id)).setup();
		MainActivity activity = controller.get();
		editor(activity).setSlideTitle(0, new SlideTitle("Summer", "reveal"));
		// As a tap on slide 0's title button opens the title panel.
		Method openTitle = SlideListView.class.getDeclaredMethod("openSlideTitleEditor",
				int.class, float.class, float.class, float.class);
		// Reflection needs setAccessible before it can invoke a method that is not public.
		openTitle.setAccessible(true);
		openTitle.invoke(activity.findViewById(ResourceIds.Id.slide_list), 0, 50f, 50f, 20f);
		shadowOf(Looper.getMainLooper()).idle();

		// The title toolbar's second icon is "font".
		View toolbar = activity.findViewById(ResourceIds.Id.edit_title_toolbar);
		// Places the tap 1.5 toolbar heights from the left, which is the middle of the second icon
		// when each icon is as wide as the toolbar is tall.
		float x = toolbar.getHeight() * 1.5f;
		// A down at time 0 and an up at time 10 at the same spot make a tap on the toolbar.
		toolbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
		toolbar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup fonts = (ViewGroup) activity.findViewById(ResourceIds.Id.preferred_fonts_list);
		// Child 1 is the second font row; its text is the font name that must be saved.
		TextView font = (TextView) fonts.getChildAt(1).findViewById(ResourceIds.Id.font_row_text);
		// the names read on the list's background
		assertNotEquals(font.getCurrentTextColor(), ((ColorDrawable) activity.findViewById(ResourceIds.Id.preferred_fonts).getBackground()).getColor());
		font.performClick();
		controller.pause(); // the editor saves when the app goes to the background

		SlideTitle saved = SlideshowStorage.loadSlideshow(context, id).getSlide(0).getTitle();
		// The saved font name must match the text of the row that was clicked.
		assertEquals(font.getText().toString(), saved.getFontName());
	}

	@Test
	public void aSlidePreviewBuildsItsMovieAndCloses() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String id = MainActivity.createSlideshow(context, SlideshowTestData.photos(context, 1));
		// As the slide editor's "preview" tool opens it.
		Intent intent = new SlideEditViewVideoPlayerActivity.Builder(context)
				.withSlide(SlideshowStorage.loadSlideshow(context, id).getSlide(0)).withDraftId(id).withAspectRatio(1f).build();
		// The preview activity is built from the Builder's intent; the idle lets it start building
		// its movie before the check that it is still open.
		SlideEditViewVideoPlayerActivity preview = Robolectric.buildActivity(SlideEditViewVideoPlayerActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(preview.isFinishing());

		preview.findViewById(ResourceIds.Id.button_close).performClick();
		assertTrue(preview.isFinishing());
	}

	@Test
	public void zoomAndRotateLeavesTheOutgoingSlideUnzoomedUntilItStarts() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Slideshow slideshow = SlideshowStorage.loadSlideshow(context, MainActivity.createSlideshow(context, SlideshowTestData.photos(context, 2)));
		// Pan and zoom are turned off so that no zoom of the slide's own adds to the scale
		// measured below.
		slideshow.setAllowPanAndZoomOnImages(false);
		// The new slideshow's shuffled entry for slide 0 may add layers before its clip (Airplane does).
		slideshow.getSlide(0).setEntryTransitionId("cut");
		slideshow.getSlide(1).setEntryTransitionId("zoomAndRotate");
		// Layer 0 is slide 0's clip because a "cut" entry adds no layers in front of it.
		VideoClip first = new TransitionVideoBuilder().buildVideo(new RenderContext(context, slideshow, "k", 1f)).getLayers().get(0);
		// Samples the scale at slide 0's duration in milliseconds, the point where slide 1's entry
		// begins, and it must still be 1 within 0.01.
		assertEquals(1f, first.getScaleXAtFrame(slideshow.getSlideDurationMs(0)), 0.01f);
	}

	@Test
	public void freeTierRefusesOneSlideTooMany() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String photo = SlideshowTestData.photo(context, "one", 0xFF336699);
		// Thirty copies of one photo fill the free tier, so adding one more is refused.
		String id = MainActivity.createSlideshow(context, Collections.nCopies(30, photo));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class,
				new Intent(context, MainActivity.class).putExtra("did", id)).setup().get();
		SlideshowEditorFragment editor = editor(activity);

		// addSlides returns false on refusal, leaves the count at 30 and shows the restriction
		// dialog.
		assertFalse(editor.addSlides(Collections.singletonList(photo)));
		assertEquals(30, editor.slideshowSession.getSlideCount());
		assertNotNull(ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// the photo picker is told the same limit: 30 minus what the slideshow holds
		activity.startNewSlideshow(id, PhotoPickerActivity.Builder.TabType.GALLERY);
		// The picker gets the remaining allowance in its extra: 30 allowed minus 30 held gives 0.
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(0, picker.getIntExtra("com.ixneren.photopicker.exni", -1));
	}

	@Test
	public void withThePaywallLiftedMoreSlidesFit() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Marking purchased credits lifts the free-tier limit, so a 31st slide is accepted.
		AppSettings.getInstance(context).markPurchasedCredits();
		String photo = SlideshowTestData.photo(context, "one", 0xFF336699);
		String id = MainActivity.createSlideshow(context, Collections.nCopies(30, photo));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class,
				new Intent(context, MainActivity.class).putExtra("did", id)).setup().get();
		assertTrue(editor(activity).addSlides(Collections.singletonList(photo)));
		assertEquals(31, editor(activity).slideshowSession.getSlideCount());
	}

	private static void tap(View view, float x, float y) {
		// Both events share one uptime base, so the up is exactly 50 ms after the down, well below
		// the platform's long-press timeout, and counts as a tap.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Moves the main looper clock 500 ms so that delayed callbacks started by the tap have run
		// before the caller looks at the result.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Lets the view's wall-clock animations end and draws a frame, as the screen would. */
	private static void drawFrame(View view) throws InterruptedException {
		// Waits in real time, then draws into a throwaway bitmap the size of the view.
		Thread.sleep(300);
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private static MainActivity openEditor(Context context, List<String> paths) {
		// Creates the slideshow in storage, then opens MainActivity on it through the "did" extra.
		String id = MainActivity.createSlideshow(context, paths);
		return Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("did", id)).setup().get();
	}

	/** Taps the first slide in the strip beside its title button: the slide editor opens on it. */
	private static SlideEditView openFirstSlide(MainActivity activity) {
		SlideListView list = (SlideListView) activity.findViewById(ResourceIds.Id.slide_list);
		Point2 title = list.getTitleButtonCenter(0);
		// Taps two button radii to the right of the title button's centre, which lands on the
		// slide and not on its title button.
		tap(list, title.x + 2 * list.getTitleButtonRadius(), title.y);
		return (SlideEditView) activity.findViewById(ResourceIds.Id.slide_edit);
	}

	/** Back closes the open panel or slide editor, then the editor, which saves the slideshow. */
	private static Slideshow closeAndReload(MainActivity activity) {
		// The id is read first because the second Back closes the editor that holds it.
		String id = editor(activity).documentId;
		activity.onBackPressed();
		activity.onBackPressed();
		// Lets the save and the switch back to the gallery finish before storage is read.
		shadowOf(Looper.getMainLooper()).idle();
		return SlideshowStorage.loadSlideshow(activity, id);
	}

	@Test
	public void aSlidesOwnTransitionIsChosenOnItsButtonAndSaved() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		MainActivity activity = openEditor(context, SlideshowTestData.photos(context, 2));
		SlideListView list = (SlideListView) activity.findViewById(ResourceIds.Id.slide_list);
		// The starting transition is kept so the test can check that the wheel really changed it.
		String before = editor(activity).slideshowSession.getSlide(1).getEntryTransitionId();
		Point2 button = list.getCustomButtonCenter(1);
		tap(list, button.x, button.y);
		// a tap on the wheel's ring below its centre turns it to another transition
		IconWheelView wheel = (IconWheelView) activity.findViewById(ResourceIds.Id.select_animation_wheel);
		// Taps 8 px inside the outer ring, straight below the wheel's centre.
		tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f + wheel.getOuterCircleRadius() - 8);
		// The wheel's selected position indexes the registry, and that transition's name is what
		// the slide should store.
		String chosen = TransitionRegistry.getInstance().get(wheel.getSelectedPosition()).getName();
		assertNotEquals(before, chosen);

		assertEquals(chosen, closeAndReload(activity).getSlide(1).getEntryTransitionId());
	}

	@Test
	public void aPhotoStickersBorderIsChangedAndSaved() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		MainActivity activity = openEditor(context, SlideshowTestData.photos(context, 1));
		String photo = SlideshowTestData.photo(context, "sticker", 0xFF00FF00);
		editor(activity).slideshowSession.getSlide(0).addTopImage(new Image(0, photo, null, 0.5f, 0.5f, 0.5f, false, 0, 0));
		// The sticker is added to the model before the slide editor opens, so the editor shows it.
		SlideEditView slide = openFirstSlide(activity);
		Rect rect = slide.getImageRect();
		drawFrame(slide);
		// A first draw, then a tap at the image centre, selects the sticker that sits there.
		tap(slide, rect.centerX(), rect.centerY());
		// The selected photo's handle sits on its bottom-right corner (the photo is 64x48); its
		// options open over the handle with "Border", the last, right there.
		float handleX = rect.left + rect.width() * 0.75f;
		float handleY = rect.top + rect.width() * (0.5f + 0.25f * 48 / 64);
		drawFrame(slide);
		tap(slide, handleX, handleY);
		drawFrame(slide);
		tap(slide, handleX, handleY);

		((SeekBar) activity.findViewById(ResourceIds.Id.palette_slide_image_border_width)).setProgress(40);
		activity.findViewById(ResourceIds.Id.palette_slide_image_border_color).performClick();
		// the colour picker: the first swatch, then OK
		ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		View swatch = ((ViewGroup) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).getChildAt(0);
		swatch.performClick();
		((ViewGroup) picker.getChildAt(2)).getChildAt(1).performClick();

		Image saved = closeAndReload(activity).getSlide(0).getTopImages().get(0);
		assertEquals(0.04f, saved.getBorderWidthRatio(), 0.0001f);
		// The saved colour must match the clicked swatch's background, compared as an int.
		assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), (int) saved.getBorderColor());
	}

	@Test
	public void aShapedCropReopensAtTheZoomItWasSavedWith() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		MainActivity activity = openEditor(context, SlideshowTestData.photos(context, 1));
		Image image = editor(activity).slideshowSession.getSlide(0).getBackground();
		// a triangle twice as tall as wide: its fitted width is capped by the image rect's height
		image.setCrop(new Crop("M-0.5 -1 L0.5 -1 L0 1 Z", 0.5f, 0.5f, 2f, 0));
		ImageCropView crop = new ImageCropView(openFirstSlide(activity));
		crop.setImage(image);
		// the UI thread sets the zoom once the loader thread has the photo in
		Field scale = ImageCropView.class.getDeclaredField("scale");
		scale.setAccessible(true);
		// Polls for up to 500×10 ms = 5 s, idling the main looper each time so that the posted
		// zoom can be applied.
		for (int i = 0; i < 500 && scale.getFloat(crop) == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals(2f, crop.createCrop().getImageScale(), 0.001f);
	}

	@Test
	public void theCropEditorLaysOutTheLoadedPhotoOnTheUiThreadOnly() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		MainActivity activity = openEditor(context, SlideshowTestData.photos(context, 1));
		ImageCropView crop = new ImageCropView(openFirstSlide(activity));
		crop.setImage(editor(activity).slideshowSession.getSlide(0).getBackground());
		// Waits up to 5 s for each thread whose class is nested in ImageCropView, which covers the
		// photo loader.
		for (Thread loader : Thread.getAllStackTraces().keySet()) {
			if (loader.getClass().getEnclosingClass() == ImageCropView.class) {
				loader.join(5000);
			}
		}
		Field scale = ImageCropView.class.getDeclaredField("scale");
		scale.setAccessible(true);

		// the loader is done, but draws and touches still see the state from before it
		assertEquals(0f, scale.getFloat(crop), 0f);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotEquals(0f, scale.getFloat(crop), 0f);
	}

	/** One finger at x,y and one r away from it at the given angle. */
	private static void twoFingers(View view, int action, float x, float y, float r, double degrees) {
		// Two pointers with ids 0 and 1; the first is at (x, y), and the second is r away at the
		// angle given. Because screen y points down, a larger angle turns clockwise: at 0° it sits
		// at (x + r, y), and at 50° at about (x + 0.643r, y + 0.766r).
		MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		props[0].id = 0;
		props[1].id = 1;
		MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		coords[0].x = x;
		coords[0].y = y;
		coords[1].x = x + r * (float) Math.cos(Math.toRadians(degrees));
		coords[1].y = y + r * (float) Math.sin(Math.toRadians(degrees));
		// This overload takes pointer count 2, then meta state, button state, x and y precision of
		// 1, device, edge flags, source and flags, all set to 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void aPhotoTurnedWithTwoFingersTurnsAsFarAsTheFingers() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		MainActivity activity = openEditor(context, SlideshowTestData.photos(context, 1));
		SlideEditView slide = openFirstSlide(activity);
		Rect rect = slide.getImageRect();
		// A radius of a quarter of the image width keeps both fingers on the photo.
		float x = rect.centerX(), y = rect.centerY(), r = rect.width() / 4f;
		// Shifting 1 into the pointer-index bits marks the down and up below as the second
		// finger's.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		slide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		twoFingers(slide, MotionEvent.ACTION_POINTER_DOWN | second, x, y, r, 0);
		// the first 5 degrees start the turn, then the second finger turns 45 more
		twoFingers(slide, MotionEvent.ACTION_MOVE, x, y, r, 5);
		twoFingers(slide, MotionEvent.ACTION_MOVE, x, y, r, 50);
		twoFingers(slide, MotionEvent.ACTION_POINTER_UP | second, x, y, r, 50);
		slide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));

		// A 5° start and a move to 50° should leave a saved rotation of 45°, within half a degree.
		assertEquals(45f, closeAndReload(activity).getSlide(0).getBackground().getRotate(), 0.5f);
	}

	@Test
	public void theStickerPalettesExtensionsButtonOpensThePacksDownload() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		MainActivity activity = openEditor(context, SlideshowTestData.photos(context, 1));
		openFirstSlide(activity);
		HorizontalIconListView tools = (HorizontalIconListView) activity.findViewById(ResourceIds.Id.toolbar_icons);
		// Taps the middle of the first of seven equal slots, at half of one seventh of the width.
		tap(tools, tools.getWidth() / 7f / 2, tools.getHeight() / 2f); // the first of seven: Sticker
		activity.findViewById(R.id.palette_stickers_open_extensions).performClick();
		assertEquals(DownloadPacksCardsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aVideoSlidesTrimIsSavedAndACancelledOneChangesNothing() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File video = new File(context.getCacheDir(), "clip.mp4");
		// An empty file gives the clip a real path; its duration and size come from the metadata
		// registered below.
		video.createNewFile();
		// A 60 s 640x360 clip as the media framework reports it.
		DataSource source = DataSource.toDataSource(context, Uri.parse(video.getAbsolutePath()));
		ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
		ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
		ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
		ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
		MainActivity activity = openEditor(context, Arrays.asList(video.getAbsolutePath(), SlideshowTestData.photo(context, "one", 0xFF336699)));
		SlideEditView slide = openFirstSlide(activity);
		// Tapping a video slide's image opens the trim screen for a result, which is caught below.
		tap(slide, slide.getImageRect().centerX(), slide.getImageRect().centerY());
		Intent trim = shadowOf(activity).getNextStartedActivityForResult().intent;
		VideoTrimActivity screen = Robolectric.buildActivity(VideoTrimActivity.class, trim).setup().get();
		// the range dragged right, the speed bar's last step (2x), then back, which accepts
		RangeBar range = (RangeBar) screen.findViewById(R.id.frame_strip_range_bar);
		// Presses at a quarter of the bar's width and drags 50 px right, which moves the start of
		// the range.
		range.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, range.getWidth() / 4f, 10, 0));
		range.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, range.getWidth() / 4f + 50, 10, 0));
		range.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, range.getWidth() / 4f + 50, 10, 0));
		View speed = screen.findViewById(R.id.speed_seekbar);
		// A tap on the bar's last pixel selects its final step.
		tap(speed, speed.getWidth() - 1, speed.getHeight() / 2f);
		screen.onBackPressed();
		// The trim screen's result is passed to the main activity by hand, just as the screen
		// returned it.
		shadowOf(activity).receiveResult(trim, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		// The offset is read from the trim screen's bar, so the saved value can be checked against
		// exactly what the drag produced.
		int offset = range.getProgressFrom();
		assertTrue(offset > 0);

		tap(slide, slide.getImageRect().centerX(), slide.getImageRect().centerY());
		// A cancelled second trim must leave the first trim's offset and speed as they were.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		Image saved = closeAndReload(activity).getSlide(0).getBackground();
		assertEquals(offset, saved.getVideoOffsetMs());
		assertEquals(2f, saved.getVideoSpeedFactor(), 0f);
	}
}
