// Stand-in for the Facebook SDK 4 AccessToken (com.facebook.AccessToken): nobody is signed in to
// Facebook here, so there is never a current token.
package com.facebook;

public final class AccessToken {
    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
