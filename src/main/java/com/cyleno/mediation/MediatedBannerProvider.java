/*
 * Banner mediator that reloads through loadInBackground on a java.util.Timer. resume and getView
 * start the timer, and pause and destroy cancel it. Each tick hops to the activity's UI thread and
 * calls load again. Loading needs an Activity context, because the refresh path casts the stored
 * context to Activity.
 */
package com.cyleno.mediation;

import android.app.Activity;
import android.content.Context;

import com.cyleno.common.android.ActivityUtils;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Forwards lifecycle calls to the loaded provider held in loadedProvider, and reloads the banner on a
 * timer while resumed.
 */
public class MediatedBannerProvider extends AbstractMediatedProvider implements Proguard.KeepMethods, BannerProvider {
    /**
     * Non-null only while a refresh schedule is active. Cancelling resets it to null so that a
     * later resume or getView can schedule again.
     */
    private Timer refreshTimer;

    public MediatedBannerProvider(Context context, String slotId) {
        super(context, slotId);
    }

    public void init(Object... params) {

    }

    @Override
    public void load(Context context) {
        Logger2.logEntry();
        Logger2.assertConditionMessage(context instanceof Activity,
                "Loading banner should be done from activity context");
        loadInBackground(context);
    }

    @Override
    public void pause() {
        Logger2.logEntry();
        BannerProvider provider = (BannerProvider) loadedProvider;

        if (provider != null) {
            provider.pause();
        }
        cancelBannerRefreshTimer();
        Logger2.logExit();
    }

    @Override
    public void resume() {
        Logger2.logEntry();
        BannerProvider provider = (BannerProvider) loadedProvider;
        if (provider != null) {
            provider.resume();
        }
        scheduleBannerRefreshTimer();
        Logger2.logExit();
    }

    @Override
    public void destroy() {
        Logger2.logEntry();
        BannerProvider provider = (BannerProvider) loadedProvider;
        if (provider != null) {
            provider.destroy();
        }
        cancelBannerRefreshTimer();
        Logger2.logExit();
    }

    @Override
    public BannerView2 getView() {
        // Requesting the view also starts refreshing, so the banner refreshes even if resume is
        // never called.
        scheduleBannerRefreshTimer();
        BannerProvider provider = (BannerProvider) loadedProvider;
        if (provider != null) {
            return provider.getView();
        }
        return null;
    }

    private void scheduleBannerRefreshTimer() {
        Logger2.logEntry();
        // The null check keeps repeated resume and getView calls from stacking timers, and a
        // refreshRate of zero or less turns refreshing off. refreshRate is in seconds: 30 gives a
        // first reload after 30000 ms and then one every 30000 ms.
        if (refreshTimer == null && refreshRate > 0) {
            Logger2.debugMessage("Scheduling banner refresh in: " + refreshRate);
            refreshTimer = new Timer("BannerRefresh");
            refreshTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    refreshBanner();
                }
            }, refreshRate * 1000, refreshRate * 1000);
        }
    }

    /**
     * Runs on the timer's background thread, so the reload is posted to the UI thread. It is
     * skipped when the activity is null or dead, or when no provider has loaded yet.
     */
    private void refreshBanner() {
        Logger2.logEntry();
        final Activity activity = (Activity) context;
        if (isValidActivity(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BannerProvider provider = (BannerProvider) loadedProvider;
                    if (provider != null) {
                        Logger2.debugMessage("Refreshing banner");
                        load(activity);
                    } else {
                        Logger2.debugMessage("No provider, not refreshing banner.");
                    }
                }
            });
        } else {
            Logger2.debugMessage("Activity null or finishing, not refreshing ad");
        }
    }

    private void cancelBannerRefreshTimer() {
        Logger2.logEntry();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    private boolean isValidActivity(final Activity activity) {
        if (activity == null || ActivityUtils.isActivityDead(activity)) {
            Logger2.debugMessage("Activity is null or finishing.");
            return false;
        }
        return true;
    }
}
