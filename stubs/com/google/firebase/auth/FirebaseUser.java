// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase.auth.FirebaseUser): a signed-in
// user. Nobody signs in here, so there is never one.
package com.google.firebase.auth;

import android.net.Uri;

import java.util.List;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract Uri getPhotoUrl();

    public abstract List<String> getProviders();
}
