/*
 * Runs IxnerenAds under Robolectric on offers written straight into its cache. cacheOffers writes
 * two offers and the id lists for the wall, full-screen and incentivized screens, then starts
 * IxnerenAds and waits for both of its background reads. Each test then drives one screen and
 * checks the store intent it starts, the callbacks it runs and the preferences it saves. The last
 * test feeds install-referrer broadcasts and checks what is logged.
 */
package com.ixneren.ads.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.common.android.AlertUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The house ads: IxnerenAds serves the offers cached on this machine (the offline path: the cache
 * is fresh, so nothing is fetched) to the offer wall and the other offer screens, and the installs
 * that came from them are reported.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    private Application app;
    /**
     * Absolute path of the copied PNG, used as both image URLs of every offer.
     */
    private String image;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        File png = new File(app.getFilesDir(), "offer.png");
        // Read from the module's source folder, so the test must run with the module as its
        // working directory.
        Files.copy(new File("src/main/res/drawable/app_of_the_day_banner_1.png").toPath(), png.toPath());
        image = png.getAbsolutePath();
    }

    /** Writes the cached ads the way AdLoader keeps them, then starts IxnerenAds on them. */
    private void cacheOffers(String wallIds, String fullScreenIds, String incentivizedIds) throws IOException {
        // Offer .pcm is free and com.other.app is not. The id lists passed in decide which of the
        // two each screen gets.
        String offers = "[" + offer(".pcm", "Collage Maker", true) + "," + offer("com.other.app", "Other App", false) + "]";
        String json = "{\"offers\":" + offers + ",\"offerwallName\":\"main\",\"offerwallOfferIds\":[" + wallIds
                + "],\"fullScreenOfferIds\":[" + fullScreenIds + "],\"incentivizedDownloadIds\":[" + incentivizedIds + "]}";
        // sav8 in AlertUtils' cache directory is where the cached ads are read from.
        File dir = AlertUtils.getCacheDirectory(app);
        dir.mkdirs();
        FileWriter writer = new FileWriter(new File(dir, "sav8"));
        writer.write(json);
        writer.close();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("last_refresh_time", System.currentTimeMillis()).commit();

        IxnerenAds.initApp(app);
        // Offers load in the background, so this polls for up to 300 rounds of pumping the looper
        // and sleeping 10 ms.
        for (int i = 0; i < 300 && IxnerenAds.get().getOffers() == null; i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertNotNull("cached offers not loaded", IxnerenAds.get().getOffers());
        // The set of tracked incentivized downloads is read in the background too, by a task on
        // AsyncTask's serial executor: a task queued after it runs once it is done.
        final CountDownLatch read = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                read.countDown();
            }
        });
        try {
            // Waits at most 10 s for the queued task, and a timeout fails the test.
            assertTrue("incentivized downloads not read", read.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private String offer(String id, String title, boolean free) {
        // Plain concatenation, so ids and titles must not contain quotes.
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"description\":\"About " + title
                + "\",\"imageUrl\":\"" + image + "\",\"fullScreenUrl\":\"" + image + "\",\"isFree\":" + free + "}";
    }

    @Test
    public void offerWallListsTheOffersAndOpensTheClickedOne() throws IOException {
        // Wall order follows the id list: .pcm first, com.other.app second.
        cacheOffers("\".pcm\",\"com.other.app\"", "", "");
        final AtomicInteger clicks = new AtomicInteger();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(IxnerenAds.get().showOfferWall(host, new Runnable() {
            @Override
            public void run() {
                clicks.incrementAndGet();
            }
        }));
        // showOfferWall starts OfferWallActivity from the host, and the test builds that activity
        // itself from the started intent.
        Intent wallIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(OfferWallActivity.class.getName(), wallIntent.getComponent().getClassName());

        // setup runs the wall through create and resume, so its list is filled.
        OfferWallActivity wall = Robolectric.buildActivity(OfferWallActivity.class, wallIntent).setup().get();
        ListView list = wall.getListView();
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Collage Maker", ((TextView) first.findViewById(R.id.appTitle)).getText().toString());
        assertEquals("About Other App", ((TextView) second.findViewById(R.id.appDesc)).getText().toString());
        // For the paid offer the free badge is hidden with INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.free).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.free).getVisibility());

        // Clicking row 1 opens the store page of com.other.app.
        shadowOf(list).performItemClick(1);

        Intent open = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The referrer is URL-encoded: source IxnerenAds-Offer, medium IxnerenAds_v8, campaign the
        // host's package, and content 1, the same as the clicked row's index.
        assertEquals("market://details?id=com.other.app&referrer=utm_source%3DIxnerenAds-Offer%26utm_medium%3DIxnerenAds_v8"
                + "%26utm_campaign%3D" + app.getPackageName() + "%26utm_content%3D1", open.getDataString());
        // The runnable given to showOfferWall runs once for the click.
        assertEquals(1, clicks.get());
    }

    @Test
    public void offerWallWithoutOffersIsNotShown() throws IOException {
        cacheOffers("", "", "");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With an empty wall id list there is no wall, and show refuses.
        assertFalse(IxnerenAds.get().hasOfferWall());
        assertFalse(IxnerenAds.get().showOfferWall(host));
        // Started without an intent and with no offers, the wall finishes itself at once.
        OfferWallActivity wall = Robolectric.buildActivity(OfferWallActivity.class).setup().get();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void fullScreenOfferOpensAndItsClickGoesToTheStore() throws IOException {
        cacheOffers("", "\".pcm\"", "");
        final AtomicInteger done = new AtomicInteger();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(IxnerenAds.get().showFullScreenOffer(host, new Runnable() {
            @Override
            public void run() {
                done.incrementAndGet();
            }
        }));
        Intent intent = shadowOf(host).getNextStartedActivity();
        FullScreenOfferActivity offer = Robolectric.buildActivity(FullScreenOfferActivity.class, intent).setup().get();
        assertFalse(offer.isFinishing());

        offer.findViewById(R.id.fsImage).performClick();

        Intent open = shadowOf(offer).getNextStartedActivity();
        // The .pcm offer leads to com.ixneren.pcm in the store, with the FullScreenOffer source.
        assertTrue(open.getDataString(), open.getDataString().startsWith("market://details?id=com.ixneren.pcm&referrer=utm_source%3DIxnerenAds-FullScreenOffer"));
        // Clicking the image runs the completion callback once and closes the offer.
        assertEquals(1, done.get());
        assertTrue(offer.isFinishing());
    }

    @Test
    public void fullScreenOfferBackButtonCancelsTheCallback() throws IOException {
        cacheOffers("", "\"com.other.app\"", "");
        final AtomicInteger done = new AtomicInteger();
        // Set through the static setter, since this activity is built without an intent.
        FullScreenOfferActivity.setCompletionCallback(new Runnable() {
            @Override
            public void run() {
                done.incrementAndGet();
            }
        });
        FullScreenOfferActivity offer = Robolectric.buildActivity(FullScreenOfferActivity.class).setup().get();
        offer.findViewById(R.id.backButton).performClick();
        assertTrue(offer.isFinishing());
        // Back closes the offer without running the callback.
        assertEquals(0, done.get());
    }

    @Test
    public void moreAppsDialogLeadsToTheOfferWall() throws IOException {
        cacheOffers("\".pcm\"", "", "");
        MoreAppsDialogActivity dialog = Robolectric.buildActivity(MoreAppsDialogActivity.class).setup().get();
        dialog.findViewById(R.id.show).performClick();
        assertEquals(OfferWallActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        // The dialog closes as the wall opens.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void incentivizedDownloadIsTrackedUntilTheAppIsInstalled() throws IOException {
        cacheOffers("", "", "\".pcm\"");
        // epi holds the id of a string resource, here adslib_free, which the screen uses in its
        // product text.
        Intent intent = new Intent(app, IncentivizedDownloadActivity.class).putExtra("epi", R.string.adslib_free);
        IncentivizedDownloadActivity screen = Robolectric.buildActivity(IncentivizedDownloadActivity.class, intent).setup().get();
        assertEquals("Download a free app to get FREE", ((TextView) screen.findViewById(R.id.product_text)).getText().toString());

        screen.findViewById(R.id.download).performClick();

        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("market://details?id=com.ixneren.pcm&referrer="));
        // The offered package is kept in preferences, so a later start of IxnerenAds knows to
        // watch for its install.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString("incentivized_download_offered", "").contains("com.ixneren.pcm"));

        // At the next start IxnerenAds listens for the install, and reports it once it comes.
        IxnerenAds.initApp(app);
        Intent installed = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.ixneren.pcm"));
        // Registration happens in the background, so this polls until a receiver for PACKAGE_ADDED
        // exists before broadcasting.
        for (int i = 0; i < 300 && shadowOf(app).getReceiversForIntent(installed).isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        app.sendBroadcast(installed);
        // The broadcast needs a looper pass to be delivered before the flag is checked.
        ShadowLooper.idleMainLooper();
        // reported_ followed by the package name marks the install as reported.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("reported_com.ixneren.pcm", false));
    }

    @Test
    public void anInstallFromAHouseAdIsTrackedAndOthersAreNot() {
        // The store's install broadcast reaches the receiver declared in the manifest.
        install("utm_source%3DIxnerenAds-Offer%26utm_medium%3DIxnerenAds_v8%26utm_campaign%3Dcom.example.wall%26utm_content%3D2");
        // Campaign com.example.wall and content 2 come from the referrer, and the installing app
        // is this one.
        assertTrue(logged("tracking: com.example.wall, Installed, " + app.getPackageName() + ", 2"));
        assertTrue(logged("tracking: Convertions, IxnerenAds_v8, " + app.getPackageName()));

        ShadowLog.clear();
        // A referrer without the house source leaves no tracking log.
        install("utm_source=google&utm_campaign=search");
        assertFalse(logged("tracking:"));
    }

    private void install(String referrer) {
        // setPackage limits the broadcast to this app's receivers, and idling the looper delivers
        // it.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()).putExtra("referrer", referrer));
        ShadowLooper.idleMainLooper();
    }

    private static boolean logged(String text) {
        // Matches a substring in any log message since the last clear.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
