// Stand-in for Facebook Audience Network's NativeAd (com.facebook.ads.NativeAd): a load ends in
// onError with AdError.NO_FILL, so the ad never holds a title, text or image and nothing is shown.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.EnumSet;
import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private AdListener adListener;

    public enum MediaCacheFlag {
        ICON;

        public static final EnumSet<MediaCacheFlag> ALL = EnumSet.allOf(MediaCacheFlag.class);
    }

    /** An image of a loaded ad (none here). */
    public static class Image {
        public String getUrl() {
            return null;
        }
    }

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        NoFill.report(placementId, new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSubtitle() {
        return null;
    }

    public String getAdChoicesLinkUrl() {
        return null;
    }

    public Image getAdChoicesIcon() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    /** Clicks on the views would open the ad; an ad that never loaded has nothing to open. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }

    /** Drops the listener: no callback comes after this. */
    public void destroy() {
        adListener = null;
    }

    /** Shows the image in the view; with no image (always, here) the view is cleared. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image == null && imageView != null) {
            imageView.setImageDrawable(null);
        }
    }
}
