/*
 * Finds which of several app packages is installed on the device, and supplies a fixed default
 * configuration pair.
 */
package com.ixneren.photosuite.editor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixneren.common.android.IxnerenAppInfo;

public class FaceChangerHelper {
    private static final String TAG = "m";
    public static final String FACE_CHANGER_PACKAGE = IxnerenAppInfo.FACE_CHANGER.getPackageName();
    
    /**
     * Returns the ApplicationInfo of the first candidate the package manager knows, in argument
     * order; for ("a", "b") with only b installed it returns b's info, and with no match or no
     * candidates it returns null.
     */
    public static ApplicationInfo findFirstInstalledApp(Context context, String... candidates) {
        PackageManager pm = context.getPackageManager();
        for (String packageName : candidates) {
            try {
                return pm.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed, try the next candidate
            }
        }
        
        return null;
    }
    
    /**
     * Builds a new two-element array on each call: a key name followed by its value as a string.
     */
    public static String[] getDefaultConfig() {
        return new String[] {
            "gmailMaxAttachmentSizeMB",
            "20"
        };
    }
}
