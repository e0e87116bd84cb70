// Stand-in for the Facebook SDK 4 entry point (com.facebook.FacebookSdk): there is no Facebook
// service here; the stand-in SDK is always ready, nobody is signed in.
package com.facebook;

public final class FacebookSdk {
    private static volatile boolean debugEnabled;

    public static boolean isInitialized() {
        return true;
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
