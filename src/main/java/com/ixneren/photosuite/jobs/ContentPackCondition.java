/*
 * Gate for both content-pack notification types, driven by a single user preference.
 */
package com.ixneren.photosuite.jobs;

import android.content.Context;

import com.ixneren.content.packs.ContentPackPreferences;

public class ContentPackCondition implements Condition2 {
    private static ContentPackCondition instance;
    /**
     * Created on first use and then reused; NotificationType registers this same instance for both
     * content-pack types.
     */
    public static ContentPackCondition getInstance() {
        if (instance == null) {
            instance = new ContentPackCondition();
        }
        return instance;
    }

    @Override
    public boolean isEnabled(Context context) {
        // Enabled exactly when the content-pack preferences have notifications turned on.
        return ContentPackPreferences.getInstance(context).isShowNotifications();
    }
}
