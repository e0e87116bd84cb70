// Stand-in for FirebaseUI Auth's IdpResponse (com.firebase.ui.auth.IdpResponse): the outcome a
// sign-in screen returns. The stand-in sign-in screen returns none (cancelled).
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    static final String EXTRA_PROVIDER_TYPE = "com.firebase.ui.auth.providerType";
    static final String EXTRA_ERROR_CODE = "com.firebase.ui.auth.errorCode";

    private final String providerType;
    private final int errorCode;

    private IdpResponse(String providerType, int errorCode) {
        this.providerType = providerType;
        this.errorCode = errorCode;
    }

    /** The response a sign-in result carries, or null when it carries none (cancelled). */
    public static IdpResponse fromResultIntent(Intent resultData) {
        if (resultData == null || !resultData.hasExtra(EXTRA_ERROR_CODE)) {
            return null;
        }
        return new IdpResponse(resultData.getStringExtra(EXTRA_PROVIDER_TYPE), resultData.getIntExtra(EXTRA_ERROR_CODE, 0));
    }

    public String getProviderType() {
        return providerType;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
