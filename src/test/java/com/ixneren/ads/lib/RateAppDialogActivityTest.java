package com.ixneren.ads.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateAppDialogActivityTest {

    @Test
    public void rateOpensTheStorePageAndCloses() {
        // setup() takes the activity through create, start and resume, so the layout is inflated
        // before any view is looked up.
        RateAppDialogActivity dialog = Robolectric.buildActivity(RateAppDialogActivity.class).setup().get();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.noButton).getVisibility());

        dialog.findViewById(R.id.rateButton).performClick();

        // getNextStartedActivity pops the intent that the click recorded; nothing is really
        // launched.
        Intent store = shadowOf(dialog).getNextStartedActivity();
        assertEquals("market://details?id=" + dialog.getPackageName(), store.getDataString());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void plusOneVariantOffersOnlyPlusOneAndOk() {
        // The extra is set on an explicit intent because buildActivity passes this intent to the
        // activity as the one that started it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateAppDialogActivity.class).putExtra("a", true);
        RateAppDialogActivity dialog = Robolectric.buildActivity(RateAppDialogActivity.class, intent).setup().get();

        assertEquals(View.GONE, dialog.findViewById(R.id.rateButton).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.noButton).getVisibility());
        assertEquals(dialog.getString(R.string.adslib_plus_one_us), ((TextView) dialog.findViewById(R.id.rate_dialog_title)).getText().toString());
        Button later = (Button) dialog.findViewById(R.id.laterButton);
        assertEquals(dialog.getString(android.R.string.ok), later.getText().toString());

        later.performClick();
        assertTrue(dialog.isFinishing());
    }
}
