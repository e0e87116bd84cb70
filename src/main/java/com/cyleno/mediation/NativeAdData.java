package com.cyleno.mediation;

/**
 * The texts and images of a loaded native ad, as a native provider hands them over. Any of them
 * may be null when the network sent none.
 */
public interface NativeAdData {
    String getTitle();

    String getBody();

    String getCallToAction();

    String getSocialContext();

    String getSubtitle();

    String getAdChoicesUrl();

    Image getIcon();

    Image getImage();

    Image getAdChoicesIcon();

    interface Image {
        String getUrl();
    }
}
