/*
 * Shows a mediation BannerView beside the layout's banner_marker view and manages its lifecycle
 * for one activity. create builds an instance: if the banner ad type is off, the marker space is
 * removed and no banner is made; otherwise showBanner adds a banner to the marker's parent.
 * setSlotId must be called before create. After hideBanner, removeBanner or destroy, the removed
 * flag stops showBanner, while resume, pause and reloadAd forward to the banner only when one
 * exists.
 */
package com.ixneren.ads.lib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cyleno.mediation.BannerView;
import com.ixneren.ads.AdTypeToggles;
import com.ixneren.common.android.Logger2;

public class BannerManager {
	private BannerView banner;
	private View bannerMarker;
    private View bannerMarkerWrapper;

	private boolean removed = false;
	/**
	 * Static, so every instance uses it; it is read each time a banner view is built.
	 */
	private static String slotId;
	
	public static void setSlotId(String id) {
		slotId = id;
	}
	
	private BannerManager(Activity activity) {
		bannerMarker = activity.findViewById(R.id.banner_marker);
        bannerMarkerWrapper =activity.findViewById(R.id.banner_marker_wrapper);

		if (!AdTypeToggles.isEnabled(AdTypeToggles.AdType.BANNER)) {
			Logger2.logError("Ads", "May not show ads. will remove ad screen space.");
			BannerManager.removeScreenSpace(activity);
			return;
		}
		
		Logger2.assertTrue(slotId != null, "Set slot id (static) before initializing a BannerManager");
		Logger2.assertTrue(bannerMarker != null);

		showBanner(activity);
	}

	
	/**
	 * The banner goes into the marker's parent as a sibling of the marker. An earlier banner is
	 * paused, destroyed and detached first, so only one stays attached.
	 */
	private void showBanner(Activity activity) {
		if (removed) {
			Logger2.logError("Ads", "called, but already removed.");
			return;
		}
		Logger2.markTrace();
		ViewGroup parent = (ViewGroup) bannerMarker.getParent();
		if (banner != null) {
			Logger2.logError("Ads", "removing old view");
			banner.pause();
			banner.destroy();
			parent.removeView(banner);
		}
		
		
		BannerView newBanner = new BannerView(activity.getApplicationContext(), slotId);
		// The view is built with the application context while loadAd receives the activity
		// itself.
		newBanner.loadAd(activity);
		
		Logger2.logError("Ads", "adding ad view");
		parent.addView(newBanner);
		
		banner = newBanner;
		bannerMarker.setVisibility(View.VISIBLE);
        if (bannerMarkerWrapper != null) {
            bannerMarkerWrapper.setVisibility(View.VISIBLE);
        }

	}

	public static BannerManager create(Activity activity) {
		return new BannerManager(activity);
	}
	
	public void removeBanner(Activity activity) {
		hideBanner(activity, false);
	}

	/*
	Hides the banner, optionally keeping the screen space it took
	 */
	public void hideBanner(Activity activity, boolean keepScreenSpace) {
		// Set first so any later showBanner call returns without adding a view.
		removed = true;

		Logger2.traceOnly("keepScreenSpace? " + keepScreenSpace);

		if (banner != null) {
			banner.pause();
			banner.destroy();
		}

		if (keepScreenSpace) {
			if (banner != null) {
				if (bannerMarkerWrapper != null) {
					// Pins the wrapper's layout height to its current height before the banner
					// goes away. For example, a wrapper 50 px tall keeps its 50 px.
					bannerMarkerWrapper.getLayoutParams().height = bannerMarkerWrapper.getHeight();
				}
				banner.setVisibility(View.GONE);
				if (bannerMarker != null) {
					bannerMarker.setVisibility(View.GONE);
				}
			}
		} else {
			// Without keepScreenSpace the marker and wrapper become GONE so the content can take
			// their place.
			removeScreenSpace(activity);

			if (banner != null) {
				banner.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Use with care.
	 * Hides the banner marker and its wrapper so that more space is made available to the user.
	 * This must be called once the layout is set, so that findViewById will work.
	 */
	public static void removeScreenSpace(Activity activity) {
		Logger2.markTrace();

		// Looks the views up fresh, so this works from the constructor and without an instance.
		View bannerMarker = activity.findViewById(R.id.banner_marker);
		View bannerMarkerWrapper = activity.findViewById(R.id.banner_marker_wrapper);

		Logger2.assertTrue(bannerMarkerWrapper != null, "can't remove ad screen space if no wrapper was specified in the layout file.");

		if (bannerMarker != null) {
			bannerMarker.setVisibility(View.GONE);
		}
		if (bannerMarkerWrapper != null) {
			bannerMarkerWrapper.setVisibility(View.GONE);
		}
	}

	public void resume() {
		if (banner != null) {
			banner.resume();
		}
	}

	public void pause() {
		if (banner != null) {
			banner.pause();
		}
	}
	public void destroy() {
		removed = true;
		if (banner != null) {
			banner.destroy();
		}
	}
	
	public void reloadAd(Activity activity) {
		if (banner != null) {
			banner.loadAd(activity);
		}		
	}
}
