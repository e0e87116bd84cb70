package com.ixneren.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixneren.slideshow.resources.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The account, plan and information screens open with their views and lead where they should;
 * with no store here nothing gets unlocked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideshowScreensTest {

	@Before
	public void freshSettings() throws Exception {
		SlideshowTestData.resetSettings();
		SlideshowTestData.bindRenderingService();
	}

	@Test
	public void planScreensLeadToThePurchaseScreenAndStayUnpaid() {
		Activity comparison = Robolectric.buildActivity(PlanComparisonActivity.class).setup().get();
		comparison.findViewById(ResourceIds.Id.upgrade_now_button).performClick();
		assertEquals(PurchasePlanActivity.class.getName(),
				shadowOf(comparison).getNextStartedActivity().getComponent().getClassName());

		Activity sale = Robolectric.buildActivity(Sale2017Activity.class).setup().get();
		sale.findViewById(ResourceIds.Id.sale_buy).performClick();
		Intent buy = shadowOf(sale).getNextStartedActivity();
		assertEquals(PurchasePlanActivity.class.getName(), buy.getComponent().getClassName());
		assertNotNull(buy.getStringExtra("epp"));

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
		assertEquals(account.getString(ResourceIds.StringIds.not_signed_in), signIn.getText().toString());
		assertFalse(AppSettings.getInstance(account).isPaywallRequired());
	}

	@Test
	public void aboutAndHelpLeadToTheirPages() {
		Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(ResourceIds.Id.credits).performClick();
		assertEquals(CreditsActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		Robolectric.buildActivity(CreditsActivity.class).setup();
		Robolectric.buildActivity(TermsActivity.class).setup();
		Robolectric.buildActivity(WhatsNewActivity.class).setup();

		Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		help.findViewById(ResourceIds.Id.item_faq).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());
		assertEquals(101, shadowOf(help).getResultIntent().getIntExtra("more_actions", 0));
	}
}
