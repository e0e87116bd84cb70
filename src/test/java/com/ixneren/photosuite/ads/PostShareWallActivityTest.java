/*
 * Exercises PostShareWallActivity with one house offer written into the ad library's on-disk
 * cache. The test loads the wall's ads and requires that none is ready, then opens the wall with a
 * recommended-items message and checks its title text. It scrolls the grid to its last item,
 * clicks the offer titled "Collage Maker", checks the store URL that is opened, and checks that
 * pausing finishes the wall.
 */
package com.ixneren.photosuite.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.ads.PlacementStrings;
import com.ixneren.ads.lib.IxnerenAds;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.gallerygrid.ContentGridView;
import com.ixneren.photosuite.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The wall after sharing: go-back message, the (unfilled) recommended ad, and a cached house
 * offer that leads to the store.
 */
@RunWith(RobolectricTestRunner.class)
public class PostShareWallActivityTest {

    @Test
    public void wallShowsTheMessageAndAnOfferThatOpensTheStore() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        cacheOneOffer(app);
        PlacementStrings.setString(PlacementStrings.Placement.FB_POST_SHARE_WALL, "fb-wall");
        PostShareWallActivity.loadAds(app);
        ShadowLooper.idleMainLooper();
        // Loading is started and the looper drained, yet no wall ad may be ready before the screen
        // opens.
        assertFalse(PostShareWallActivity.isAdReady());

        Intent intent = new PostShareWallActivity.IntentFactory(app)
                .withRecommendedItems(R.string.photosuite_post_share_wall_continue_editing);
        ActivityController<PostShareWallActivity> controller = Robolectric.buildActivity(PostShareWallActivity.class, intent).setup();
        PostShareWallActivity wall = controller.get();
        ShadowLooper.idleMainLooper();

        TextView message = (TextView) wall.findViewById(R.id.title_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(wall.getString(R.string.photosuite_post_share_wall_continue_editing), message.getText().toString());

        // The offer card comes after the extension rows: scroll to the end of the wall.
        ContentGridView grid = (ContentGridView) ((ViewGroup) wall.findViewById(R.id.main_content_container)).getChildAt(0);
        // Scrolling to the last adapter position gives the cells near the end of the grid views
        // that findText can search.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        View offerTitle = findText(grid, "Collage Maker");
        assertNotNull("offer card", offerTitle);
        clickableAncestor(offerTitle).performClick();
        String url = shadowOf(wall).getNextStartedActivity().getDataString();
        // The referrer's "=" appears percent-encoded as %3D in the URL.
        assertTrue(url, url.startsWith("market://details?id=com.ixneren.pcm&referrer=utm_source%3DPromoCard-PostShareWall"));

        controller.pause();
        // Pausing alone is enough to finish the wall.
        assertTrue(wall.isFinishing());
    }

    private static void cacheOneOffer(Application app) throws IOException {
        File png = new File(app.getFilesDir(), "offer.png");
        // Copies a bundled PNG into the files directory so the offer's imageUrl is a local path;
        // Files.copy fails if the target already exists.
        Files.copy(new File("src/main/res/drawable/app_of_the_day_banner_2.png").toPath(), png.toPath());
        // One offer with empty offerwall and full-screen id lists; its title is the text the test
        // later searches for.
        String json = "{\"offers\":[{\"id\":\".pcm\",\"title\":\"Collage Maker\",\"description\":\"Photo collages\",\"imageUrl\":\""
                + png.getAbsolutePath() + "\"}],\"offerwallName\":\"main\",\"offerwallOfferIds\":[],\"fullScreenOfferIds\":[]}";
        File dir = AlertUtils.getCacheDirectory(app);
        dir.mkdirs();
        FileWriter writer = new FileWriter(new File(dir, "sav8"));
        writer.write(json);
        writer.close();
        // Setting the refresh time to now marks the cached offers as fresh, so they are read from
        // the file rather than fetched.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("last_refresh_time", System.currentTimeMillis()).commit();
        IxnerenAds.initApp(app);
        // Polls up to 300 rounds of 10 ms, about 3 seconds, for the offers to load; if they never
        // do, the loop just ends and the later assertions fail.
        for (int i = 0; i < 300 && IxnerenAds.get().getOffers() == null; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The helper declares only IOException, so an interruption is rethrown as an
                // AssertionError.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null if none does.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickableAncestor(View view) {
        // Walks up through the parents until it reaches a clickable view, which is the one whose
        // click handler opens the store.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
