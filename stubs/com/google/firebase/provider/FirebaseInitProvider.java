// Stand-in for Firebase's start-up provider (com.google.firebase.provider.FirebaseInitProvider):
// declared in the manifest, it is created with the app and keeps the application context that the
// local Firebase stand-ins (database, storage, FirebaseUI) work with.
package com.google.firebase.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class FirebaseInitProvider extends ContentProvider {
    private static volatile Context applicationContext;

    /**
     * The application context. Where the provider has not run (a host that doesn't start manifest
     * providers), it is the process's current application.
     */
    public static Context getApplicationContext() {
        Context context = applicationContext;
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                context = null;
            }
            if (context == null) {
                throw new IllegalStateException("Firebase is not initialized: no application is running");
            }
            applicationContext = context;
        }
        return context;
    }

    @Override
    public boolean onCreate() {
        applicationContext = getContext().getApplicationContext();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
