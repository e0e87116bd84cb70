// Part of the FirebaseUI Auth stand-in (com.firebase.ui.auth): the sign-in screen that
// AuthUI's sign-in intent opens. There is no sign-in service here, so it ends at once,
// cancelled, with no response (IdpResponse.fromResultIntent gives null: "user pressed back").
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class SignInActivity extends Activity {
    static final String EXTRA_PROVIDERS = "com.firebase.ui.auth.providers";
    static final String EXTRA_SMART_LOCK = "com.firebase.ui.auth.smartLock";
    static final String EXTRA_LOGO = "com.firebase.ui.auth.logo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("AuthUI", "sign-in with " + getIntent().getStringArrayListExtra(EXTRA_PROVIDERS)
                + " cancelled: no sign-in service here");
        setResult(RESULT_CANCELED);
        finish();
    }
}
