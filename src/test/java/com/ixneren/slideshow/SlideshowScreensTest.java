/*
 * Opens the plan, purchase, account, restriction, about and help screens under Robolectric and
 * checks where their buttons lead and what they show; no purchase is ever completed, and
 * isPaywallRequired stays false. It also draws title styles from the effects2 TransitionRegistry
 * into bitmaps or timelines and measures the result: where ink appears for layout and alignment,
 * and alpha for how long a title stays visible. Settings are reset and the rendering service bound
 * before each test.
 */
package com.ixneren.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.effects2.TitleParams;
import com.ixneren.slideshow.effects2.TransitionRegistry;
import com.ixneren.slideshow.model.SlideTitle;
import com.ixneren.slideshow.resources.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

/**
 * The account, plan, restriction and information screens open with their views and lead where
 * they should; with no store here nothing gets unlocked and the limits stay.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideshowScreensTest {

	/**
	 * Resets stored settings before each test so that no test sees state left by another.
	 */
	@Before
	public void freshSettings() throws Exception {
		SlideshowTestData.resetSettings();
		SlideshowTestData.bindRenderingService();
	}

	@Test
	public void planScreensLeadToThePurchaseScreenAndStayUnpaid() {
		Activity comparison = Robolectric.buildActivity(PlanComparisonActivity.class).setup().get();
		// The upgrade button must start the purchase screen.
		comparison.findViewById(ResourceIds.Id.upgrade_now_button).performClick();
		assertEquals(PurchasePlanActivity.class.getName(),
				shadowOf(comparison).getNextStartedActivity().getComponent().getClassName());

		Activity sale = Robolectric.buildActivity(Sale2017Activity.class).setup().get();
		sale.findViewById(ResourceIds.Id.sale_buy).performClick();
		Intent buy = shadowOf(sale).getNextStartedActivity();
		assertEquals(PurchasePlanActivity.class.getName(), buy.getComponent().getClassName());
		// The sale screen must pass a non-null "epp" extra along to the purchase screen.
		assertNotNull(buy.getStringExtra("epp"));

		// Opening the purchase screen and idling it must not change the paywall flag.
		Robolectric.buildActivity(PurchasePlanActivity.class, buy).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AppSettings.getInstance(RuntimeEnvironment.getApplication()).isPaywallRequired());
	}

	@Test
	public void settingsAndAccountShowTheFreePlan() {
		Robolectric.buildActivity(SettingsActivity.class).setup();
		Activity account = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		TextView signIn = (TextView) account.findViewById(ResourceIds.Id.user_description);
		// With no account signed in, the description shows the not_signed_in string.
		assertEquals(account.getString(ResourceIds.StringIds.not_signed_in), signIn.getText().toString());
		assertFalse(AppSettings.getInstance(account).isPaywallRequired());
	}

	@Test
	public void leavingTheRestrictionDialogWithoutBuyingKeepsTheLimit() {
		// The photo picker's "one photo too many" page: RESULT_CANCELED lets no more photos be picked.
		Activity activity = Robolectric.buildActivity(ShowRestrictionDialogActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Clicking cancel on the dialog finishes the activity with RESULT_CANCELED.
		dialog.findViewById(ResourceIds.Id.cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void creditsAndTermsShowTheirPages() {
		Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(ResourceIds.Id.credits).performClick();
		// Each page is built from the intent its about-screen button started, so these checks
		// cover what that intent carries.
		Activity credits = Robolectric.buildActivity(CreditsActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
		about.findViewById(ResourceIds.Id.terms_privacy).performClick();
		Activity terms = Robolectric.buildActivity(TermsActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();

		// The credits page's loaded HTML must name a library it credits.
		String html = shadowOf((WebView) credits.findViewById(ResourceIds.Id.webview)).getLastLoadData().data;
		assertTrue(html, html.contains("Gson"));
		// The remote config default, no server reached.
		assertEquals("https://docs.google.com/document/d/example-terms-document/edit",
				shadowOf((WebView) terms.findViewById(ResourceIds.Id.webview)).getLastLoadedUrl());
	}

	@Test
	public void aboutAndHelpLeadToTheirPages() {
		Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(ResourceIds.Id.credits).performClick();
		assertEquals(CreditsActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		Robolectric.buildActivity(WhatsNewActivity.class).setup();

		Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		help.findViewById(ResourceIds.Id.item_faq).performClick();
		// The FAQ item closes help with RESULT_OK and the value 101 in the "more_actions" extra.
		assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());
		assertEquals(101, shadowOf(help).getResultIntent().getIntExtra("more_actions", 0));
	}

	private static TitleParams title(String text, String style) {
		// A Random seeded with 1 gives every run the same random choices, so the measured ink is
		// the same each time.
		return new TitleParams(new SlideTitle(text, style), Color.WHITE, new Random(1));
	}

	/** First and last column with ink in a 640x360 still of the title. */
	private static int[] inkColumns(String style, String text) {
		Bitmap b = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
		TransitionRegistry.getInstance().getTransition(style).drawFrame(RuntimeEnvironment.getApplication(), new Canvas(b), title(text, style));
		// Starts at 640 and -1, so a frame with no ink comes back as {640, -1} and every span
		// check fails.
		int[] ink = {640, -1};
		for (int x = 0; x < 640; x++) {
			for (int y = 0; y < 360; y++) {
				// A column counts as inked if any pixel in it has alpha above 0.
				if (Color.alpha(b.getPixel(x, y)) > 0) {
					ink[0] = Math.min(ink[0], x);
					ink[1] = Math.max(ink[1], x);
				}
			}
		}
		return ink;
	}

	@Test
	public void zoomTitleStillSpansItsShareOfTheFrame() {
		int[] ink = inkColumns("zoom", "Hi");
		// Of 640 columns, the ink must span more than 200.
		assertTrue(ink[0] + ".." + ink[1], ink[1] - ink[0] > 200);
	}

	@Test
	public void rightToLeftTitleWithDigitsIsAlignedRight() {
		// The last inked column must be beyond 560, within 80 px of the right edge.
		assertTrue(inkColumns("rising_lines", "\u05e9\u05dc\u05d5\u05dd 2024")[1] > 560);
	}

	@Test
	public void scatterTitleShowsUntilTheClipEnds() {
		TimelineBuilder2 tb = new TimelineBuilder2(16 / 9f);
		// If 1000 and 3000 are the start and the length, the clip runs to frame 3999, its last.
		TransitionRegistry.getInstance().getTransition("scatter").addClip(RuntimeEnvironment.getApplication(), tb, 1000, 3000, title("Hello", "scatter"));
		float alpha = 0;
		for (VideoClip layer : tb.getLayers()) {
			// Only layers that contain frame 3999 are checked, and the highest alpha among them
			// must be about 1, that is, fully visible.
			if (layer.containsFrame(3999)) {
				alpha = Math.max(alpha, layer.getAlphaAtFrame(3999));
			}
		}
		assertEquals(1f, alpha, 0.01f);
	}
}
