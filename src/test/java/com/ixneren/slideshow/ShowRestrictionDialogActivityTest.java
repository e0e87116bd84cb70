package com.ixneren.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.ixneren.slideshow.resources.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The photo picker's "one photo too many" page: leaving the restriction dialog without buying
 * keeps the limit (RESULT_CANCELED), so the picker lets no more photos be picked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowRestrictionDialogActivityTest {

	@Before
	public void freshSettings() throws Exception {
		SlideshowTestData.resetSettings();
	}

	@Test
	public void leavingWithoutBuyingKeepsTheLimit() {
		ShowRestrictionDialogActivity activity = Robolectric.buildActivity(ShowRestrictionDialogActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		View cancel = dialog.findViewById(ResourceIds.Id.dialog_cancel);
		if (cancel != null) {
			cancel.performClick();
		} else {
			dialog.cancel();
		}
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}
}
