/*
 * Opens DownloadPacksCardsActivity with intents from its IntentBuilder and reads back the
 * description text of each card its list shows. setUp turns ad types off, resets the pack and
 * catalog singletons and initializes ContentPacksHolder; the @After method turns every ad type
 * back on. listedPacks waits for the progress bar to leave VISIBLE before reading the adapter, and
 * the tests compare the names with those expected with no tag filter, a required tag and an
 * excluded tag.
 */
package com.ixneren.content.packs.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.ads.AdTypeToggles;
import com.ixneren.content.catalog.CatalogProvider;
import com.ixneren.content.packs.ContentPackPreferences;
import com.ixneren.content.packs.ContentPacks;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.library.resources.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pack download screen lists the catalog's packs that can be downloaded, filtered by tag. */
@RunWith(RobolectricTestRunner.class)
public class DownloadPacksCardsActivityTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Nulls the static field named instance so the next getInstance builds a fresh store instead of
   * reusing another test's.
   */
  private static void clearSingleton(Class<?> type) throws Exception {
    java.lang.reflect.Field instance = type.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  @Before
  public void setUp() throws Exception {
    // The ad networks are not part of this job.
    AdTypeToggles.disableAll();
    clearSingleton(ContentPacks.class);
    clearSingleton(ContentPackPreferences.class);
    clearSingleton(CatalogProvider.class);
    // A null listener is passed: this screen registers no install notices.
    ContentPacksHolder.getInstance().init(context, "http://127.0.0.1:1/packs/",
        new File(context.getExternalFilesDir(null), "packs").getAbsolutePath(), null);
  }

  @After
  public void restoreAds() {
    // The toggles are process-wide: give the next tests the default (all ad types on).
    for (AdTypeToggles.AdType type : AdTypeToggles.AdType.values()) {
      AdTypeToggles.setEnabled(type, true);
    }
  }

  private List<String> listedPacks(Intent intent) {
    // setup drives the activity through create, start and resume, so its views exist before the
    // wait below.
    DownloadPacksCardsActivity activity = Robolectric.buildActivity(DownloadPacksCardsActivity.class, intent).setup().get();
    // Idles the main looper every 20 ms, up to 200 rounds or about four seconds, while the
    // progress bar is VISIBLE; if it never hides, the loop just ends and whatever the adapter
    // holds is read.
    for (int i = 0; i < 200 && activity.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    ListView cards = activity.findViewById(R.id.cards_container);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < cards.getAdapter().getCount(); i++) {
      // With no view to reuse, the adapter builds a new card each time, enough to read its text
      // without laying out the list.
      View card = cards.getAdapter().getView(i, null, cards);
      names.add(((TextView) card.findViewById(R.id.card_description)).getText().toString());
    }
    return names;
  }

  @Test
  public void packsToDownloadAreListedWithoutThePreinstalledOnes() {
    List<String> names = listedPacks(new DownloadPacksCardsActivity.IntentBuilder(context).build());

    // Only the two packs that are not preinstalled, in the adapter's order; stickers_basic is left
    // out.
    assertEquals(Arrays.asList("Summer stickers", "Fabric backgrounds"), names);
  }

  @Test
  public void requiredAndExcludedTagsFilterThePacks() {
    DownloadPacksCardsActivity.IntentBuilder required = new DownloadPacksCardsActivity.IntentBuilder(context);
    required.setRequiredTags(new String[] {"textures"});
    // A required tag keeps only the pack tagged textures; excluding the same tag leaves just the
    // other pack.
    assertEquals(Arrays.asList("Fabric backgrounds"), listedPacks(required.build()));

    DownloadPacksCardsActivity.IntentBuilder excluded = new DownloadPacksCardsActivity.IntentBuilder(context);
    excluded.setExcludedTags(new String[] {"textures"});
    assertEquals(Arrays.asList("Summer stickers"), listedPacks(excluded.build()));
  }
}
