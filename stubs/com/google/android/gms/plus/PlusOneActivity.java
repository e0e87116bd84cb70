// Part of the Google+ PlusOneButton stand-in (com.google.android.gms.plus): the screen a +1 click
// leads to. Nobody can sign in to Google+ here, so it ends at once, cancelled.
package com.google.android.gms.plus;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class PlusOneActivity extends Activity {
    static final String EXTRA_URL = "com.google.android.gms.plus.url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("PlusOneButton", "+1 of " + getIntent().getStringExtra(EXTRA_URL) + " cancelled: nobody is signed in to Google+");
        setResult(RESULT_CANCELED);
        finish();
    }
}
