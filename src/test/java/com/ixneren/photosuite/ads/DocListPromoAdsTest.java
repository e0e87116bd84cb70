/*
 * Checks where DocListPromoAds places an ad cell in a grid row, how it counts placed ads by
 * position, and that it reports loading until its request ends. The config defaults that
 * DocListPromoAds provides are loaded and installed as the preference reader, and the placement
 * string is set, before the ads object is built.
 */
package com.ixneren.photosuite.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixneren.ads.PlacementStrings;
import com.ixneren.common.android.PreferenceRegistry;
import com.ixneren.common.android.RemoteConfigImpl;
import com.ixneren.common.android.gallerygrid.GalleryRowItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Native ad rows in the document list: where they go, and the loading state the gallery waits on.
 */
@RunWith(RobolectricTestRunner.class)
public class DocListPromoAdsTest {
    @Test
    public void firstAdGoesToTheLastCellOfItsRowAndStopsLoadingOnNoFill() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteConfigImpl config = new RemoteConfigImpl();
        config.loadDefaults(activity, DocListPromoAds.getConfigDefaults());
        PreferenceRegistry.setReader(config);
        PlacementStrings.setString(PlacementStrings.Placement.FB_DOC_LIST, "fb-doc-list");
        DocListPromoAds ads = new DocListPromoAds(activity, 1, 4, android.R.drawable.ic_menu_gallery, null, null);

        // Not the last cell of a 3-column row: no ad there.
        assertFalse(ads.fillAdRow(activity, 1, 10, new GalleryRowItem(3), 3, 1, 3));
        // Only the value 2, the last index of a three-wide row, takes the ad; placing it starts a
        // request, so isLoading turns true.
        assertTrue(ads.fillAdRow(activity, 1, 10, new GalleryRowItem(3), 3, 2, 3));
        assertTrue(ads.isLoading());
        // The placed ad counts for position 4 but not for position 3.
        assertEquals(0, ads.countAdsBefore(3));
        assertEquals(1, ads.countAdsBefore(4));

        // Draining the main looper lets the request end without an ad, after which isLoading
        // returns false.
        ShadowLooper.idleMainLooper();
        assertFalse(ads.isLoading());
    }
}
