package com.ixneren.ads.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ixneren.common.android.Analytics2;
import com.ixneren.common.android.AnalyticsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The store's install broadcast reaches the receiver declared in the manifest, which reports
 * installs that came from the house ads' referrer.
 */
@RunWith(RobolectricTestRunner.class)
public class IxnerenAdsInstallReceiverTest {
    @Test
    public void installFromAHouseAdIsTrackedAndOthersAreNot() {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsProvider.setAnalytics(new Analytics2(app, "test"));

        install(app, "utm_source%3DIxnerenAds-Offer%26utm_medium%3DIxnerenAds_v8%26utm_campaign%3Dcom.example.wall%26utm_content%3D2");
        assertTrue(logged("tracking: com.example.wall, Installed, " + app.getPackageName() + ", 2"));
        assertTrue(logged("tracking: Convertions, IxnerenAds_v8, " + app.getPackageName()));

        ShadowLog.clear();
        install(app, "utm_source=google&utm_campaign=search");
        assertFalse(logged("tracking:"));
    }

    private static void install(Application app, String referrer) {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()).putExtra("referrer", referrer));
        ShadowLooper.idleMainLooper();
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
