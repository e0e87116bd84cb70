/*
 * Gate for both photoshoot notification types, driven by the photoshoot preference flag.
 */
package com.ixneren.photosuite.jobs;

import android.content.Context;

import com.ixneren.common.android.photoshoot.PhotoshootPrefs;

class PhotoshootCondition implements Condition2 {
    /**
     * Built eagerly when the class loads and shared by both photoshoot types in the
     * NotificationType registry.
     */
    private static PhotoshootCondition INSTANCE = new PhotoshootCondition();

    static PhotoshootCondition getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isEnabled(Context caller) {
        // Enabled exactly when the photoshoot preferences report the flag as on.
        return PhotoshootPrefs.getInstance(caller).isSpnEnabled();
    }
}
