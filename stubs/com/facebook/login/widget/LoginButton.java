// Stand-in for the Facebook SDK 4 LoginButton (com.facebook.login.widget.LoginButton): there is
// no Facebook login here; a click ends the login cancelled (FacebookCallback.onCancel).
package com.facebook.login.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Unlike the SDK's button, no login activity opens here. A click logs and calls onCancel at once,
 * and registerCallback ignores its CallbackManager.
 */
public class LoginButton extends Button {
    private String[] readPermissions = new String[0];
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (TextUtils.isEmpty(getText())) {
            setText("Log in with Facebook");
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("LoginButton", "Facebook login " + Arrays.toString(readPermissions) + " cancelled: no Facebook login here");
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    public void setReadPermissions(String... permissions) {
        readPermissions = permissions != null ? permissions : new String[0];
    }

    /** The fragment whose onActivityResult would get the login result; no login activity runs here. */
    public void setFragment(Fragment fragment) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
