/*
 * Runs one slideshow through delete, undo, delete again and clean-up against Robolectric's
 * application, checking after each step which ids are listed. A second slideshow stays untouched
 * as the control. AppSettings is reset before the test so it does not carry another test's
 * application.
 */
package com.ixneren.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/**
 * The kind of a slideshow lives in its id: moving it to DELETED (gallery delete) renames it, undo
 * moves it back, and the clean-up job purges what stayed deleted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideshowStorageTest {

	@Before
	public void freshSettings() throws Exception {
		SlideshowTestData.resetSettings();
	}

	@Test
	public void deleteUndoAndCleanUp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String photo = SlideshowTestData.photo(context, "p", 0xFF884422);
		// Both slideshows are made from the same photo, so they differ only in id; kept must
		// survive every later step.
		String kept = MainActivity.createSlideshow(context, Collections.singletonList(photo));
		String id = MainActivity.createSlideshow(context, Collections.singletonList(photo));

		// The renamed id is returned, and only kept is still listed among user slideshows.
		String deleted = SlideshowStorage.changeSlideshowKind(context, id, SlideshowStorage.SlideshowKind.DELETED);
		assertTrue(deleted.startsWith("_x_"));
		assertEquals(Collections.singletonList(kept), SlideshowStorage.listSlideshowIds(context, SlideshowStorage.SlideshowKind.USER_GENERATED));

		// Undo on the renamed id gives back exactly the first id, so the rename is reversible.
		assertEquals(id, SlideshowStorage.changeSlideshowKind(context, deleted, SlideshowStorage.SlideshowKind.USER_GENERATED));
		assertEquals(2, SlideshowStorage.countSlideshows(context, SlideshowStorage.SlideshowKind.USER_GENERATED));

		SlideshowStorage.changeSlideshowKind(context, id, SlideshowStorage.SlideshowKind.DELETED);
		CleanUpJobService.cleanUp(context);
		// Listing with a null kind must give only kept: the slideshow deleted again just before is
		// purged, not merely hidden.
		assertEquals(Collections.singletonList(kept), SlideshowStorage.listSlideshowIds(context, null));
	}
}
