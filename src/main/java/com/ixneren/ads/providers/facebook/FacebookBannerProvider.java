/*
 * Wraps a Facebook banner AdView behind the mediation BannerProvider interface. init takes a
 * default placement id followed by optional pairs of Activity simple class name and placement id.
 * load picks the placement for the given Activity and sizes the banner from its isTablet resource.
 * It destroys any earlier AdView, then builds and loads a new one with this object as its
 * AdListener. The atomic loading flag rejects overlapping loads until onAdLoaded or
 * notifyFailedToLoad clears it, and those two forward the result to the listener set through
 * setListener.
 */
package com.ixneren.ads.providers.facebook;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ixneren.common.android.DebugUtil;
import com.ixneren.common.android.Logger2;
import com.mopub.mobileads.FacebookDebugHelper;
import com.cyleno.AdsSettings;
import com.ixneren.ads.mediation.AdInitException;
import com.ixneren.ads.mediation.AdProviderListener;
import com.ixneren.ads.mediation.BannerProvider;
import com.ixneren.common.android.DebugSettings;
import com.cyleno.common.android.ErrorReporter;
import com.ixneren.common.Proguard;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FacebookBannerProvider implements AdListener, BannerProvider, Proguard.KeepMethods {
    private static final String logTag = FacebookBannerProvider.class.getSimpleName();

    static {
        // Runs once when the class is loaded, enabling test devices only when "facebook" is in the
        // debug list of test ad providers.
        FacebookDebugHelper.setTestDevices(DebugSettings.getTestAdProviders().contains("facebook"));
    }

    private AdView adView;
    private AdProviderListener listener;

    private String defaultPlacementId;
    private String placementId;
    /**
     * Keys are Activity simple class names from init; values are their placement ids.
     */
    private Map<String, String> activityPlacements = new HashMap<String, String>();

    /**
     * True from the start of load until a success or failure callback, so only one banner request
     * is in flight.
     */
    private AtomicBoolean loading = new AtomicBoolean();

    public void init(Object... params) throws AdInitException {
        int numParams = params.length;
        // Argument counts of 1, 3, 5 and so on pass. For example, 2 fails because 2 % 2 is 0, 3
        // passes, and 0 fails the first test.
        if (numParams < 1 || (numParams > 1 && ((numParams % 2) != 1))) {
            throw new AdInitException("Expecting default placement id, optionally followed by activity,placement pairs. got: " + numParams + " args.");
        }
        defaultPlacementId = (String) params[0];

        // A repeated activity name keeps its last placement id, since HashMap.put overwrites.
        // Non-String arguments throw ClassCastException here.
        for (int i = 1; i < numParams; i = i + 2) {
            activityPlacements.put((String) params[i], (String) params[i + 1]);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        DebugUtil.assertMainThread();

        // The flag is cleared before the listener runs, so the listener may call load again from
        // inside this callback.
        loading.set(false);
        try {
            if (listener != null) {
                listener.onLoaded("FacebookBannerProvider");
            }
        } catch (Throwable t) {
            Logger2.logError(logTag, "error:", t);
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public void load(Context context) {
        DebugUtil.assertMainThread();
        // getAndSet checks and sets in one step. A second call while loading returns without
        // notifying the listener at all.
        if (loading.getAndSet(true)) {
            Logger2.logDebug(logTag, "already loading. aborting");
            return;
        }
        try {
            // A Context that is not an Activity throws here. The catch below then reports failure
            // and clears the flag.
            Activity activity = (Activity) context;

            boolean isTablet = activity.getResources().getBoolean(R.bool.isTablet);

            String activityName = activity.getClass().getSimpleName();
            // Lookup is by simple name, so an activity class MainActivity matches the init key
            // "MainActivity".
            placementId = activityPlacements.get(activityName);
            if (placementId == null) {
                placementId = defaultPlacementId;
                Logger2.logDebug(logTag, "can't find specific placement id for activity, using default placement id");
            }

            Logger2.logDebug(logTag, "activity: " + activityName + " placementId: " + placementId);

            // The old view is destroyed before it is replaced, so a view taken earlier from
            // getView is no longer usable.
            if (adView != null) {
                adView.destroy();
            }
            // Tablets get the 90-height banner and other devices the 50-height one.
            adView = new AdView(activity, placementId, isTablet ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);

            // The global child-directed setting is changed only when isForKids gives a value,
            // otherwise the SDK keeps its current setting.
            if (AdsSettings.isForKids() != null) {
                AdSettings.setIsChildDirected(AdsSettings.isForKids());
            }

            Logger2.logDebug(logTag, "Loading ad.");
            // The listener is attached before loadAd so that no callback is missed.
            adView.setAdListener(this);
            adView.loadAd();
        } catch (Throwable t) {
            Logger2.logError(logTag, "error:", t);
            ErrorReporter.getInstance().report(t);
            notifyFailedToLoad(false);
        }
    }

    @Override
    public void setListener(AdProviderListener listener) {
        this.listener = listener;
    }


    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        try {
            if (adView != null) {
                adView.destroy();
                listener = null;
            }
        } catch (Throwable t) {
            Logger2.logError(logTag, "could not destroy: ", t);
        }

    }

    @Override
    public View getView() {
        // Returns null before the first load.
        return adView;
    }

    /**
     * Clears the loading flag so a later load can run. Listener exceptions are logged and
     * reported, not passed on to the caller.
     */
    private void notifyFailedToLoad(boolean outOfAds) {
        loading.set(false);
        try {
            if (listener != null) {
                listener.onFailedToLoad(outOfAds);
            }
        } catch (Throwable t) {
            Logger2.logError(logTag, "error:", t);
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        DebugUtil.assertMainThread();
        Logger2.logWarning(logTag, "reason: " + error.getErrorMessage());
        // Only NO_FILL is reported as out of ads, and every other error as a plain failure.
        notifyFailedToLoad(error == AdError.NO_FILL);
    }


}
