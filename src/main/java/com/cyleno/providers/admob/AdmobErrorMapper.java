/*
 * Translates Google Mobile Ads request error codes into mediation AdError values. The four known
 * codes map one to one, and any other code becomes UNKNOWN.
 */
package com.cyleno.providers.admob;

import com.google.android.gms.ads.AdRequest;
import com.cyleno.mediation.AdError;

public class AdmobErrorMapper {
    static AdError toAdError(int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return AdError.INTERNAL_ERROR;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return AdError.INVALID_REQUEST;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return AdError.NETWORK_ERROR;
            case AdRequest.ERROR_CODE_NO_FILL:
                return AdError.NO_FILL;
            default:
                return AdError.UNKNOWN;
        }
    }
}
