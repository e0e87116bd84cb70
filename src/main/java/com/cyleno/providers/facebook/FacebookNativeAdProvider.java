/*
 * Wraps one Facebook Audience Network NativeAd for the mediation layer. init stores the ids, load
 * creates and starts a fresh NativeAd with this object as its callback, and the Facebook callbacks
 * are forwarded to the stored mediation listener. After a load, the ad's content is read on demand
 * through NativeAdData, and its view is tied to click tracking with registerView. A callback that
 * arrives while no listener is set is dropped, and destroy drops both the ad and the listener.
 */
package com.cyleno.providers.facebook;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.cyleno.common.android.ErrorReporter;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdError;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.MediationException;
import com.cyleno.mediation.NativeAd2;
import com.cyleno.mediation.NativeAdData;

/**
 * Facebook Audience Network native ad provider. It relays the Facebook callbacks to the mediation
 * listener and hands the loaded ad's texts and images out as NativeAdData.
 */
public class FacebookNativeAdProvider implements com.facebook.ads.AdListener, Proguard.KeepMethods, NativeAd2 {
    private String slotAdSourceId;
    private String placementId;
    private NativeAd nativeAd;
    private AdListener listener;

    /**
     * Expects exactly two arguments: slotAdSourceId, then the Facebook placement id.
     */
    public void init(Object... args) throws MediationException {
        // A wrong count fails here instead of in load; both values are cast to String, so a
        // non-String argument throws ClassCastException.
        if (args.length != 2) {
            throw new MediationException("Expecting slotAdSourceId and placement id, got: " + args.length + " args.");
        }
        this.slotAdSourceId = (String) args[0];
        this.placementId = (String) args[1];
    }

    @Override
    public void load(Context context) {
        try {
            Logger2.logEntered(slotAdSourceId + " / " + placementId);
            // Each load builds a new NativeAd, so getNativeAdData and registerView then refer to
            // this latest one.
            nativeAd = new NativeAd(context, placementId);
            nativeAd.setAdListener(this);
            nativeAd.loadAd();
        } catch (Throwable t) {
            Logger2.errorWithThrowable("error:", t);
            ErrorReporter.getInstance().report(t);
            if (listener != null) {
                listener.onFailedToLoad(AdError.INTERNAL_ERROR);
            }
        }
    }

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        // With no ad yet, destroy leaves the listener in place; after it runs, getNativeAdData
        // returns null and registerView does nothing.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
            listener = null;
        }
    }

    /**
     * Null until an ad has loaded.
     */
    @Override
    public NativeAdData getNativeAdData() {
        // The field is copied to a final local so the returned object keeps reading this ad even
        // if destroy later clears the field; each getter reads the ad at call time.
        final NativeAd ad = nativeAd;
        if (ad == null || !ad.isAdLoaded()) {
            return null;
        }
        return new NativeAdData() {
            @Override
            public String getTitle() {
                return ad.getAdTitle();
            }

            @Override
            public String getBody() {
                return ad.getAdBody();
            }

            @Override
            public String getCallToAction() {
                return ad.getAdCallToAction();
            }

            @Override
            public String getSocialContext() {
                return ad.getAdSocialContext();
            }

            @Override
            public String getSubtitle() {
                return ad.getAdSubtitle();
            }

            @Override
            public String getAdChoicesUrl() {
                return ad.getAdChoicesLinkUrl();
            }

            @Override
            public Image getIcon() {
                return image(ad.getAdIcon());
            }

            @Override
            public Image getImage() {
                return image(ad.getAdCoverImage());
            }

            @Override
            public Image getAdChoicesIcon() {
                return image(ad.getAdChoicesIcon());
            }
        };
    }

    /**
     * Wraps a Facebook image so its URL is read when asked for; a missing image maps to null
     * rather than to a wrapper.
     */
    private static NativeAdData.Image image(final NativeAd.Image fbImage) {
        if (fbImage == null) {
            return null;
        }
        return new NativeAdData.Image() {
            @Override
            public String getUrl() {
                return fbImage.getUrl();
            }
        };
    }

    @Override
    public Object getProviderSpecificNativeAdInstance() {
        return nativeAd;
    }

    @Override
    public String getProviderSpecificSlotId() {
        return placementId;
    }

    @Override
    public void registerView(View anchorView) {
        if (nativeAd != null) {
            nativeAd.registerViewForInteraction(anchorView);
        }
    }

    @Override
    public void unregisterView() {
        if (nativeAd != null) {
            nativeAd.unregisterView();
        }
    }

    /**
     * Facebook counts the impression itself once the registered view is shown.
     */
    @Override
    public void reportImpression() {
    }

    @Override
    public void onError(Ad ad, com.facebook.ads.AdError error) {
        try {
            Logger2.warn("reason: " + error.getErrorMessage() + " (" + error.getErrorCode() + ")");
            if (listener != null) {
                // Facebook's numeric code goes through the shared mapping, so an unlisted code
                // arrives as UNKNOWN.
                listener.onFailedToLoad(FacebookErrorMapper.toAdError(error.getErrorCode()));
            }
        } catch (Throwable t) {
            // Exceptions thrown by the listener are reported and swallowed so they don't escape
            // into the SDK's callback.
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            if (listener != null) {
                // The provider name passed on is the literal class name.
                listener.onLoaded("FacebookNativeAdProvider");
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        try {
            if (listener != null) {
                listener.onClicked();
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
    }

    /**
     * No impression callback reaches the mediation listener.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
