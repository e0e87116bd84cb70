package com.cyleno.providers.facebook;

import com.cyleno.mediation.AdError;

public class FacebookErrorMapper {
    /**
     * Translates a Facebook Audience Network error code into the mediation AdError; any other
     * code becomes UNKNOWN. Both Facebook providers use this mapping.
     */
    static AdError toAdError(int fbErrorCode) {
        switch (fbErrorCode) {
            case com.facebook.ads.AdError.NETWORK_ERROR_CODE:
                return AdError.NETWORK_ERROR;
            case com.facebook.ads.AdError.NO_FILL_ERROR_CODE:
                return AdError.NO_FILL;
            case com.facebook.ads.AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE:
                return AdError.LOAD_TOO_FREQUENTLY;
            case com.facebook.ads.AdError.SERVER_ERROR_CODE:
                return AdError.SERVER_ERROR;
            case com.facebook.ads.AdError.INTERNAL_ERROR_CODE:
                return AdError.INTERNAL_ERROR;
            default:
                return AdError.UNKNOWN;
        }
    }
}
