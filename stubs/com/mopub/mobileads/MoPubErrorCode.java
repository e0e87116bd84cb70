// Stand-in for MoPub's MoPubErrorCode (com.mopub.mobileads.MoPubErrorCode): why an ad failed to
// load. Every load here fails with NO_FILL.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
