// Stand-in for the Facebook SDK 4 AppInviteDialog (com.facebook.share.widget.AppInviteDialog):
// there is no Facebook app here to host the invite dialog, so it can't be shown.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
    public static boolean canShow() {
        return false;
    }

    public static void show(Activity activity, AppInviteContent content) {
        Log.w("AppInviteDialog", "no Facebook app to invite through; not shown: " + content);
    }
}
