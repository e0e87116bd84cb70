/*
 * Supplies a single permission name, "user_photos", through the PermissionsProvider interface.
 */
package com.ixneren.collagemaker.lib;

import com.ixneren.facebook.PermissionsProvider;

public class FacebookPhotosPermission implements PermissionsProvider {
    @Override
    public String[] getPermissions() {
        // A new array is built on each call.
        return new String[] {"user_photos"};
    }
}
