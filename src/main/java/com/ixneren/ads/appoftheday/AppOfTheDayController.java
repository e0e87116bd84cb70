/*
 * Keeps one native ad for the app-of-the-day placement in a static instance and acts as that ad's
 * default listener. It records whether a load finished and passes the outcome to one optional
 * Boolean callback. The constructor also picks one of four banner drawables by name, once for the
 * life of the instance. AppOfTheDayActivity takes over the ad's listener while it shows the ad and
 * gives it back to this controller when it is destroyed.
 */
package com.ixneren.ads.appoftheday;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyleno.mediation.AdError;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.NativeAd;
import com.ixneren.ads.PlacementStrings;
import com.ixneren.common.Callbacks;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.AlertUtils;

import java.util.Random;

public class AppOfTheDayController implements AdListener {
	
	private static AppOfTheDayController instance;
	private final NativeAd nativeAd;
	private Callbacks.Callback<Boolean> listener;
	private int bannerResourceId;
	private boolean loaded;
	
	
	private AppOfTheDayController (Context context) {
        // The ad is built on the application context, so the singleton keeps no reference to the
        // activity that first asked for it.
        nativeAd = new NativeAd(context.getApplicationContext(), PlacementStrings.getString(PlacementStrings.Placement.PIQ_APP_OF_THE_DAY));
		nativeAd.setListener(this);
		
		// nextInt(4) yields 0 to 3, so a draw of 2 looks up the drawable app_of_the_day_banner_2;
		// getIdentifier returns 0 when no drawable has that name.
		int bannerNumber = new Random().nextInt(4);
		String bannerResourceName = "app_of_the_day_banner_" + bannerNumber;
		bannerResourceId = context.getResources().getIdentifier(bannerResourceName, "drawable", AlertUtils.getPackageName(context));
	}
	
	
	public static AppOfTheDayController getInstance (Context context) {
		if (instance == null) {
			instance = new AppOfTheDayController(context);
		}
		
		return instance;
	}
	
	public NativeAd getNativeAd () {
		return nativeAd;
	}
	
	public int getBannerResourceId () {
		return bannerResourceId;
	}
	
	public boolean isLoaded () {
		return loaded;
	}
	
	public void setListener(Callbacks.Callback<Boolean> listener) {
		this.listener = listener;
	}
	
	/**
	 * Results come back through onLoaded or onFailedToLoad below, as long as this controller is
	 * still the ad's listener.
	 */
	public void load () {
        nativeAd.loadAd();
	}

    @Override
    public void onLoaded(String adTag) {
        AppLog.logCall();

        loaded = true;
        if (listener != null) {
            listener.onValue(true);
        }
    }

    @Override
    public void onFailedToLoad(AdError adError) {
        AppLog.logCall();

        // The callback gets true here as well, while loaded stays false, so only isLoaded() tells
        // a failed load from a successful one.
        if (listener != null) {
            listener.onValue(true);
        }
	}

	@Override
	public void onClicked() {
	}
	
	@Override
	public void onDismissed() {
	}
	
	public void startAppOfTheDayActivity (Activity context) {
		Intent intent = new Intent(context, AppOfTheDayActivity.class);
		context.startActivity(intent);
	}

    public void trackBannerClick () {
        AnalyticsProvider.getAnalytics().logEvent("appOfTheDay", new String[]{"bannerClicked"});
    }

    public void trackBannerShow () {
        AnalyticsProvider.getAnalytics().logEvent("appOfTheDay", new String[]{"bannerShown"});
    }

}
