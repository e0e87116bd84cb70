/*
 * Drives CyleNo's mediation end to end under Robolectric. setUp starts an HTTP server on a free
 * local port whose /mi path answers with whatever text the current test put in instructions, and
 * points the mediation server setting at it. Each test then requests a banner, interstitial or
 * native ad and waits for the listener's answer by pumping the main looper. The last tests
 * exercise the instruction parser and the loader's cache directly. A test that triggers a load
 * must set instructions first, because the handler reads the field at request time.
 */
package com.cyleno.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyleno.CyleNo;
import com.cyleno.common.android.RemotePrefs;
import com.cyleno.common.android.RemotePrefsHolder;
import com.cyleno.mediation.logic.NativeDisplayPercent;
import com.ixneren.ads.AdTypeToggles;
import com.ixneren.ads.PlacementStrings;
import com.ixneren.ads.appoftheday.AppOfTheDayController;
import com.ixneren.ads.lib.BannerManager;
import com.ixneren.ads.lib.R;
import com.ixneren.common.Callbacks;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Ad requests through CyleNo's mediation: the instructions come from a server on this machine
 * (the base-server setting points there) and the ad networks' stand-ins have no fill.
 */
@RunWith(RobolectricTestRunner.class)
public class CyleNoMediationTest {
    private HttpServer server;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile.
     */
    private volatile String instructions;
    private Application app;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port. Later code reads the real port from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mi", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Read on each request, so the value a test sets just before a load is the one
                // served.
                byte[] body = instructions.getBytes("UTF-8");
                exchange.getResponseHeaders().add("X-piq-country", "US");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();

        app = RuntimeEnvironment.getApplication();
        // The remote prefs count as just refreshed (no fetch), and the mediation server setting
        // points at the local server.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("PIQ_LAST_REMPREF_REFRESH_TIME", System.currentTimeMillis())
                .putString("REMOTE_mediation_instuctions_base_server", "http://127.0.0.1:" + server.getAddress().getPort())
                .commit();
        CyleNo.init(app, "test-account");
        RemotePrefsHolder.setRemotePrefs(new RemotePrefs() {
            @Override
            public String getRemoteUrl() {
                return "http://127.0.0.1:" + server.getAddress().getPort() + "/prefs";
            }
        });
        RemotePrefsHolder.getRemotePrefs().init(app);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once. setUp starts a new server, on a new port, before
        // each test.
        server.stop(0);
    }

    @Test
    public void bannerOfAScreenFallsThroughTheWaterfallToNoFill() {
        instructions = "#/mi/\n"
                + "let admob = new AdmobBannerProvider(src1, admob-unit)\n"
                + "let fb = new FacebookBannerProvider(src2, fb-placement)\n"
                + "let amazon = new AmazonBannerProvider(src3, amazon-key, 5000, false)\n"
                + "return new BannerWaterfall($admob, $fb, $amazon)\n"
                + "#/end\n";
        Activity activity = hostWithBannerSpace();
        BannerManager.setSlotId("banner-slot");

        BannerManager.create(activity);

        // create puts the banner view right after the marker in the marker's parent. The parent
        // then holds two children, with the banner at index 1.
        ViewGroup parent = (ViewGroup) activity.findViewById(R.id.banner_marker).getParent();
        assertEquals(2, parent.getChildCount());
        BannerView banner = (BannerView) parent.getChildAt(1);
        RecordingListener listener = new RecordingListener();
        // The listener is attached after create. The answer still arrives through it, because it
        // only comes once the looper is pumped in await.
        banner.setAdListener(listener);
        // Each provider in the waterfall gets no fill, so the waterfall as a whole ends in
        // NO_FILL.
        assertEquals(AdError.NO_FILL, listener.await());
        // No ad view was added to the banner, and the wrapper was left visible.
        assertEquals(0, banner.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_marker_wrapper).getVisibility());
    }

    @Test
    public void aReloadedBannerReplacesTheShownOne() {
        // With this provider the banner loads, and the load is reported under the name
        // MediatedProvider::TestBannerProvider.
        instructions = "#/mi/\nreturn new TestBannerProvider(false)\n#/end\n";
        Activity activity = hostWithBannerSpace();
        BannerManager.setSlotId("filled-slot");
        BannerManager manager = BannerManager.create(activity);
        BannerView banner = (BannerView) ((ViewGroup) activity.findViewById(R.id.banner_marker).getParent()).getChildAt(1);
        RecordingListener first = new RecordingListener();
        banner.setAdListener(first);
        assertEquals("MediatedProvider::TestBannerProvider", first.awaitLoaded());
        assertEquals(1, banner.getChildCount());

        RecordingListener second = new RecordingListener();
        // Swapping in a new listener before the reload means the second answer can only come from
        // the reload.
        banner.setAdListener(second);
        manager.reloadAd(activity);

        assertEquals("MediatedProvider::TestBannerProvider", second.awaitLoaded());
        // The banner still has one child, so the reloaded ad took the place of the first one.
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void withBannersOffTheBannerSpaceIsRemoved() {
        Activity activity = hostWithBannerSpace();
        // The toggle is set back in finally, so a failure here cannot leave banners off for later
        // tests.
        AdTypeToggles.setEnabled(AdTypeToggles.AdType.BANNER, false);
        try {
            BannerManager.create(activity);
        } finally {
            AdTypeToggles.setEnabled(AdTypeToggles.AdType.BANNER, true);
        }
        // With banners off, create hides the wrapper and adds no banner view, leaving only the
        // marker.
        assertEquals(View.GONE, activity.findViewById(R.id.banner_marker_wrapper).getVisibility());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_marker).getParent()).getChildCount());
    }

    /** A screen laid out the way BannerManager's hosts are: a wrapper holding the marker. */
    private static Activity hostWithBannerSpace() {
        // setup takes the activity through its lifecycle to resumed before the layout is replaced.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout wrapper = new LinearLayout(activity);
        wrapper.setId(R.id.banner_marker_wrapper);
        View marker = new View(activity);
        marker.setId(R.id.banner_marker);
        wrapper.addView(marker);
        activity.setContentView(wrapper);
        return activity;
    }

    @Test
    public void interstitialRequestEndsInNoFillAndShowsNothing() {
        instructions = "#/mi/\n"
                + "let admob = new AdmobInterstitialProvider(src1, admob-unit)\n"
                + "let fb = new FacebookInterstitialProvider(src2, fb-placement)\n"
                + "let mopub = new MoPubInterstitialProvider(src3, mopub-unit)\n"
                + "let amazon = new AmazonInterstitialProvider(src4, amazon-key, 5000, true)\n"
                + "return new InterstitialWaterfall($admob, $fb, $mopub, $amazon)\n"
                + "#/end\n";
        // As OnLoadInterstitial makes it: on the screen that shows it.
        Interstitial interstitial = new Interstitial(Robolectric.buildActivity(Activity.class).setup().get(), "interstitial-slot");
        RecordingListener listener = new RecordingListener();
        interstitial.setListener(listener);

        // Expected to answer NO_FILL after all four providers have been tried.
        interstitial.loadAd();

        assertEquals(AdError.NO_FILL, listener.await());
        // After no fill the interstitial is not ready, and show reports false.
        assertFalse(interstitial.isReady());
        assertFalse(interstitial.show());
    }

    @Test
    public void appOfTheDayNativeAdEndsInNoFillAndStaysUnloaded() {
        instructions = "#/mi/\n"
                + "let fb = new FacebookNativeAdProvider(src1, fb-native)\n"
                + "return new NativeWaterfall($fb)\n"
                + "#/end\n";
        // The placement is set before the controller is created and loaded, so it requests this
        // slot.
        PlacementStrings.setString(PlacementStrings.Placement.PIQ_APP_OF_THE_DAY, "native-slot");
        AppOfTheDayController controller = AppOfTheDayController.getInstance(app);
        final AtomicReference<Boolean> answer = new AtomicReference<>();
        controller.setListener(new Callbacks.Callback<Boolean>() {
            @Override
            public void onValue(Boolean value) {
                answer.set(value);
            }
        });

        controller.load();

        // Up to 500 rounds of pumping the looper and sleeping 10 ms, a bit over five seconds.
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            idle();
        }
        // The callback answers TRUE, yet the controller stays unloaded and its native ad has no
        // title.
        assertEquals(Boolean.TRUE, answer.get());
        assertFalse(controller.isLoaded());
        assertFalse(controller.getNativeAd().isReady());
        assertNull(controller.getNativeAd().getTitle());
    }

    @Test
    public void instructionsWithAnUnknownProviderEndInUnknownError() {
        // NoSuchProvider names no known class, and the mediation reports this as UNKNOWN rather
        // than NO_FILL.
        instructions = "#/mi/\nreturn new NoSuchProvider(x)\n#/end\n";
        Interstitial interstitial = new Interstitial(app, "bad-slot");
        RecordingListener listener = new RecordingListener();
        interstitial.setListener(listener);

        interstitial.loadAd();

        assertEquals(AdError.UNKNOWN, listener.await());
    }

    @Test
    public void parserMapsShortNamesAndVariables() throws Exception {
        MediationInstructions parser = new MediationInstructions();
        // Comment lines are skipped, let stores its value as text, and a bare class name resolves
        // to com.cyleno.mediation.logic.NativeDisplayPercent.
        Object provider = parser.parse("#/mi/\nlet bannerRefreshRateSeconds = 30\n// comment\nreturn new NativeDisplayPercent(0)\n#/end");
        assertTrue(provider instanceof NativeDisplayPercent);
        assertEquals("30", parser.getVariables().get("bannerRefreshRateSeconds"));

        try {
            // A script without a return instruction has no result and must be rejected.
            parser.parse("#/mi/\nlet a = 1\n#/end");
            fail("no return instruction");
        } catch (MediationInstructionsException expected) {
        }
        try {
            // A name after $ refers to a variable defined by let. A name that was never defined is
            // an error.
            parser.parse("#/mi/\nreturn $undefined\n#/end");
            fail("undefined variable");
        } catch (MediationInstructionsException expected) {
        }
    }

    @Test
    public void cachedInstructionsServeWhenTheServerIsGone() throws Exception {
        instructions = "#/mi/\nreturn new TestInterstitialProvider()\n#/end\n";
        // The first fetch reaches the server. The second is made after the server stops and must
        // still return the same text, which can only come from what the first fetch left stored
        // for cached-slot.
        String first = new MediationInstructionsLoader(app, "cached-slot").fetch();
        server.stop(0);

        String second = new MediationInstructionsLoader(app, "cached-slot").fetch();

        assertEquals(first, second);
        // The cached text must still parse as valid instructions.
        assertNotNull(parseAs(second));
    }

    private static void idle() {
        // Runs the main looper's queued tasks. The sleep lets the server and background threads
        // make progress between rounds.
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Object parseAs(String text) throws MediationInstructionsException {
        return new MediationInstructions().parse(text);
    }

    /**
     * Records the outcome of a load. await and awaitLoaded poll until either reference is set, for
     * at most 500 rounds.
     */
    private static class RecordingListener implements AdListener {
        final AtomicReference<AdError> failure = new AtomicReference<>();
        final AtomicReference<String> loaded = new AtomicReference<>();

        String awaitLoaded() {
            for (int i = 0; i < 500 && failure.get() == null && loaded.get() == null; i++) {
                idle();
            }
            // awaitLoaded fails on an error answer, and returns null if nothing came in time.
            assertNull("failed", failure.get());
            return loaded.get();
        }

        AdError await() {
            for (int i = 0; i < 500 && failure.get() == null && loaded.get() == null; i++) {
                idle();
            }
            // await requires a failure and no load.
            assertEquals("loaded", null, loaded.get());
            assertNotNull("no answer from the mediation", failure.get());
            return failure.get();
        }

        @Override
        public void onLoaded(String adProviderName) {
            loaded.set(adProviderName);
        }

        @Override
        public void onFailedToLoad(AdError error) {
            failure.set(error);
        }

        @Override
        public void onClicked() {
        }

        @Override
        public void onDismissed() {
        }
    }
}
